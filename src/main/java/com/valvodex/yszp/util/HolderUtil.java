/*
 * Binds possibly null strings and image URLs to Android views. Null text clears the view, and a
 * null URL leaves the image untouched. Image loading is passed to ImagUtil.
 */
package com.valvodex.yszp.util;

import android.content.Context;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class HolderUtil {
	
	public static final String TAG = "HolderUtil";
	
	public static void setTextView(TextView tv,String data){
		if(tv == null){
			return;
		}
		// A null value sets empty text, so old text in the view is replaced rather than kept.
		if(data != null){
			tv.setText(data);
		}else{
			tv.setText("");
		}
	}
	
	/**
	 * Unlike setTextView, et is not null-checked, so callers must pass a view.
	 */
	public static void setEdit(EditText et,String data){
		
		if(data != null){
			et.setText(data);
		}else{
			et.setText("");
		}
	}
	
	public static void setImageView(ImageView iv,String imageurl,Context context){
		if(imageurl != null){
			ImagUtil.showRoundRadiusImage(context, imageurl, 1, iv);
		}
	}
	
	public static void setImageViewRound(ImageView iv,String imageurl,Context context,int rouund){
		if(imageurl != null){
			ImagUtil.showRoundRadiusImage(context, imageurl, rouund, iv);
		}
	}
	
	public static void setCircleImagView(ImageView iv,String imageurl,Context context){
		if(imageurl != null){
			ImagUtil.showCircleImage(context, imageurl, iv);
		}
	}
	
	/**
	 * Joins the non-null entries with parse. A null first entry makes the result start with parse:
	 * [null,"b"] with "," gives ",b", while ["a",null,"c"] gives "a,c". An empty array sets empty
	 * text.
	 */
	public static void  setTextViewWithAppend(TextView tv,String[] datas,String parse){
		StringBuilder builder = new StringBuilder();
		String result = "";
		String substring ="";
		if(datas.length > 0){
			
			for(int i =0;i < datas.length;i++){
				if(i == 0){
					if(datas[0] != null){
						builder.append(datas[0]);
					}
				}else{
					if(datas[i] != null){
						builder.append(parse+datas[i]);
					}
				}
			}
			
			substring = builder.toString();
			Log.w(TAG, "result  == "+substring);
			result = substring.substring(0, substring.length());
			
		}
		
		tv.setText(result);
	}
}

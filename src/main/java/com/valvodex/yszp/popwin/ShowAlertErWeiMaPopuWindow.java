/*
 * Full-width panel offering three actions: copy a text to the clipboard, save a remote image, or
 * open a call confirmation. The constructor builds a second, centred alert whose confirm step
 * places a phone call after a CALL_PHONE permission check. It then looks up the panel's views and
 * wires their click handlers. Each action also closes this panel.
 */
package com.valvodex.yszp.popwin;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.valvodex.yszp.R;
import com.valvodex.yszp.util.ClipUtil;
import com.valvodex.yszp.util.ImagUtil;

import java.io.Serializable;

public class ShowAlertErWeiMaPopuWindow extends BasePopu2Window implements Serializable{
	private RelativeLayout linbodadianhua;

	private TextView tv_erweima;
	private ImageView img_save_erweima;

	private ShowAlertPopuWindow alertPopuWindow;
	void initAlert(){
	}
	public ShowAlertErWeiMaPopuWindow(final Activity context, LayoutInflater inflater)  {
		// Height is 315dp converted to pixels; bg 0 leaves the background unset, and true enables
		// both outside touch and focus.
		super(context,inflater, R.layout.pop_alert_ask,
				ViewGroup.LayoutParams.MATCH_PARENT,ConvertUtils.dp2px(315F),0,true);
		pwMyPopWindow.setAnimationStyle(R.style.selectusertypepop_anim_style);
		this.context=context;
		alertPopuWindow=new ShowAlertPopuWindow(context,inflater, "\u786e\u5b9a\u62e8\u6253\u53f7\u7801:13800000000", new ShowAlertPopuWindow.AlertListener() {
			@Override
			public void alertConfirmListener() {
				alertPopuWindow.cancel();
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:13800000000"));
				// Without the permission, API 23 and later only requests it with code 125 and
				// places no call on this tap; below 23, nothing happens.
				if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					if(Build.VERSION.SDK_INT>=23){
						context.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 125/*MY_PERMISSIONS_REQUEST_CALL_PHONE*/);
					}
				}else{
					context.startActivity(intent);
				}

			}

			@Override
			public void showWilldo() {

			}
		});

		// init must run before listen, because listen attaches handlers to the views that init
		// looks up.
		init();
		listen();
	}
	/**
	 * @Description 监听
	 */
	private void listen(){
		tv_erweima.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Copies from the TextView itself, then closes the panel.
				ClipUtil.clip(context,tv_erweima);
				cancel();
			}
		});
		img_save_erweima.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImagUtil.downloadImage2Local("http://images.example/App_Themes/default/images/wechat_qr.gif", (Activity) context);
				cancel();
			}
		});
		linbodadianhua.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(alertPopuWindow!=null) {
					// This panel is dismissed before the confirmation alert is shown centred over
					// the same anchor view.
					cancel();
					alertPopuWindow.showInScreenCenter(linbodadianhua);
				}
			}
		});

	}

	/**
	 * @Description 初始化
	 */
	private void init() {
		img_save_erweima = (ImageView) root.findViewById(R.id.img_save_erweima);
		linbodadianhua = (RelativeLayout) root.findViewById(R.id.linbodadianhua);
		tv_telshow = (TextView) root.findViewById(R.id.tv_telshow);
		tv_erweima = (TextView) root.findViewById(R.id.tv_erweima);

	}
	private TextView tv_telshow;

	public interface AlertListener{
		void alertConfirmListener();
		void showWilldo();
	}
}

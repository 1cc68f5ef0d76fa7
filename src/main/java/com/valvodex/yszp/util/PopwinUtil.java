package com.valvodex.yszp.util;

import android.graphics.Color;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.valvodex.yszp.widgets.wheelview.LoopView;

import java.util.List;

public class PopwinUtil {

	/**
	 * 
	 * @param data1        数据
	 * @param l            滚轮控件
	 * @param size         文字大小
	 * @param itemCount    可见条数
	 * @param initialindex 默认选中的位置
	 */
	public  static  void setLoopView(final List<String> data1, LoopView l, float size, int itemCount, int initialindex) {
		// 设置原始数据
		l.setItems(data1);
		l.setCenterTextColor(Color.parseColor("#2b2b2b"));
		l.setDividerColor(Color.parseColor("#e9e9e9"));
		l.setTextSize(size);
		l.setCurrentPosition(initialindex);//默认的指定的 index
		l.setItemsVisibleCount(itemCount);
		l.setNotLoop();//禁止循环滚动
	}


	
	/**
	 * These are per instance, so each PopwinUtil cancels only its own earlier animation.
	 */
	AlphaAnimation mShowAnimation;//透明度 由小到大, 显示的动画
	AlphaAnimation  mHideAnimation;//由大到小 隐藏的动画

	public void setShowAnimation(View sharepopuLayout, int duration){//透明度 由小到大, 显示的动画 方法
	    // A null view or a negative duration is ignored.
	    if(sharepopuLayout!=null&& duration>=0){//Params: fromAlpha – 开始时 view 的透明度.   toAlpha – 结束时 view 的透明度, 参数的值域 [0.0, 1.0]
	        if(mShowAnimation!=null){
	            mShowAnimation.cancel();//取消透明程度改变的动画
	        }
	        mShowAnimation = new AlphaAnimation(0f, 1f);
	        mShowAnimation.setDuration(duration);
	        // fillAfter keeps the final alpha once the animation ends. Visibility is left
	        // unchanged, so a hidden view still takes up layout space.
	        mShowAnimation.setFillAfter(true);
	        sharepopuLayout.startAnimation(mShowAnimation);//执行透明程度改变的动画
	    }
	}

	public void setHideAnimation(View sharepopuLayout, int duration){//由大到小 隐藏的动画
	    if(sharepopuLayout!=null&& duration>=0){
	        if(mHideAnimation!=null){
	            mHideAnimation.cancel();
	        }
	        // Starting a hide does not cancel a running show animation, only the previous hide.
	        mHideAnimation = new AlphaAnimation(1f, 0f);
	        mHideAnimation.setDuration(duration);
	        mHideAnimation.setFillAfter(true);
	        sharepopuLayout.startAnimation(mHideAnimation);
	    }
	}


}

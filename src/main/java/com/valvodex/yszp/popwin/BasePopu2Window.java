/*
 * Wraps a PopupWindow built from an inflated layout and shows it at the bottom, in the centre, or
 * at a position computed from an anchor view. The constructor configures the window once, and the
 * show methods then place it. showFromBottom and showInScreenCenter also dim the host Activity
 * window to alph. A dismiss listener set in the constructor restores full opacity however the
 * popup closes, so each dim is undone. The context must be an Activity, because the dimming casts
 * it to one.
 */
package com.valvodex.yszp.popwin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.valvodex.yszp.R;

public class BasePopu2Window {
	protected LayoutInflater inflater;
	protected int popuresurce;
	protected Context context;
	/**
	 * Window alpha applied while the popup is shown by showFromBottom or showInScreenCenter;
	 * subclasses may change it before showing.
	 */
	protected float alph = 0.5f;

	protected View root;
	public PopupWindow pwMyPopWindow;
	public View viewmeng;
	public BasePopu2Window(Context context,LayoutInflater inflater,int popuresurce,int width,int heigh,int bg,boolean canoutclick){
		this.inflater=inflater;
		this.popuresurce=popuresurce;
		root = inflater.inflate(popuresurce, null);
		this.context=context;
		// The inflated root becomes the popup content; width and height may be exact pixels or
		// LayoutParams constants such as MATCH_PARENT.
		pwMyPopWindow = new PopupWindow(root, width, heigh);
		// A bg of 0 means no resource, so the background is left unset.
		if(bg!=0){
		pwMyPopWindow.setBackgroundDrawable(context.getResources().getDrawable(
				bg));
		}
		pwMyPopWindow.setOutsideTouchable(canoutclick);
		// 设置能点击外边
		pwMyPopWindow.setFocusable(canoutclick);
		// 点击返回取消
		pwMyPopWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
		// 动画
		pwMyPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				backgroundAlpha(1f);
			}

		});
		// With ADJUST_RESIZE the popup is resized, rather than covered, when the soft keyboard
		// opens.
		pwMyPopWindow.setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		pwMyPopWindow.setTouchInterceptor(new View.OnTouchListener(){
            // 只记录触摸事件，不拦截
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {


                Log.d("OnTouchListener",
					"ev =" + motionEvent.getAction() + " x=" + view.getPivotX() + " y=" + view.getPivotY());
              
                // Returning false leaves the touch to the popup's own handling, so the interceptor
                // only observes.
                return false;
            }
        });
	
	}
	public void setClickOutSideEnable(boolean enable){
		pwMyPopWindow.setOutsideTouchable(enable);
	}
    
	/**
	 * @Description 设置屏幕背景透明效果
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Changing the Activity window's alpha dims everything behind the popup; a context that is
		// not an Activity throws ClassCastException here.
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		((Activity) context).getWindow().setAttributes(lp);
	}
	public void cancel() {
		if (pwMyPopWindow != null) {
			pwMyPopWindow.dismiss();
		}
	}

	public void showFromBottom(View parent) {
		if (pwMyPopWindow != null) {
			pwMyPopWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			backgroundAlpha(alph);
		}
	}


	/**
	 * @Description 在屏幕中央弹出（依附父节点）
	 * @param parent
	 */
	public void showInScreenCenter(View parent) {
		try {
			// A null parent skips showing and dimming without error; any exception thrown while
			// showing is printed and swallowed, and the dim is then skipped as well.
			if (pwMyPopWindow != null&&parent!=null) {
				pwMyPopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
				backgroundAlpha(alph);
			}
		} catch (Exception e) {
		e.printStackTrace();
		}
	}
	public void showBelowViewof(View parent) {
		// Measuring with 0, an UNSPECIFIED spec, gives the content's natural width before the root
		// has been laid out by a first show.
		root.measure(0, 0);
		int w2 = root.getMeasuredWidth();
		int[] location = new int[2];
		parent.getLocationOnScreen(location);// 获得当前控件的位置（x，y）
      	if (pwMyPopWindow != null) {
			pwMyPopWindow.setAnimationStyle(R.style.selectusertypepop_anim_style);
			// Centres the popup horizontally on the anchor, shifted 20px right, with its top 10px
			// below the anchor's middle. For an anchor at (100, 500) sized 200x80 and a 120px
			// popup: x = 100+100-60+20 = 160, y = 500+40+10 = 550. The animation style set just
			// above stays in effect for later shows.
			pwMyPopWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] +
			parent.getWidth() /2-w2 /2 +20, location[1] +
			parent.getHeight() / 2 +10);
		}
	}

	

	public void showBelowViewofHoricenter(View parent,int fix) {
		root.measure(0, 0);
		int w2 = root.getMeasuredWidth();
		int[] location = new int[2];
		parent.getLocationOnScreen(location);// 获得当前控件的位置（x，y）
		if (pwMyPopWindow != null) {
			pwMyPopWindow.setAnimationStyle(R.style.selectusertypepop_anim_style);
			// Same centring but shifted 20px left, with fix as the gap below the anchor's middle.
			// With an anchor at (100, 500) sized 200x80, a 120px popup and fix 30: x =
			// 100+100-60-20 = 120, y = 500+40+30 = 570.
			pwMyPopWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] +
			parent.getWidth() /2-w2 /2 -20, location[1] +
			parent.getHeight() / 2 +fix);
		}
	}


	public void showUpView(View parent,int fix) {
		root.measure(0, 0);
		int w2 = root.getMeasuredWidth();
		int[] location = new int[2];
		parent.getLocationOnScreen(location);// 获得当前控件的位置（x，y）
		if (pwMyPopWindow != null) {
			pwMyPopWindow.setAnimationStyle(R.style.selectusertypepop_anim_style);
			// Places the popup's top above the anchor's top by half the anchor height plus fix.
			// With the same numbers, y = 500-40-30 = 430, while x is computed as in
			// showBelowViewofHoricenter.
			pwMyPopWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] +
			parent.getWidth() /2-w2 /2 -20, location[1] -
			parent.getHeight() / 2 -fix);
		}
	}

	public View getRoot() {
		return root;
	}
}

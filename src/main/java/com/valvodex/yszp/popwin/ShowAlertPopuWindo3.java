/*
 * Two-button confirmation dialog with a title, a message and an optional description line, on an
 * overlay-dimming popup of 320x190dp. Each constructor inflates the layout, looks up the views,
 * and attaches default handlers. Cancel dismisses the popup. Confirm calls the AlertListener, if
 * one is set, and then dismisses. The setters change text, visibility or handlers after
 * construction; they rely on the view fields that init fills, which both constructors do first.
 */
package com.valvodex.yszp.popwin;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.valvodex.yszp.R;

import java.io.Serializable;

public class ShowAlertPopuWindo3 extends BasePopuWindow implements Serializable{
	private TextView tv_cancel;
	private TextView tv_confirm;
	private TextView tv_alert;
	private TextView tv_des;
	private String alertStr;
	private TextView tv_alert_title;
	private AlertListener alertListener;
	/**
	 * The replacement handler only calls leftTextDo and does not dismiss the popup; a later
	 * setAlertListener call reinstalls the default handler and discards this one.
	 */
	public void setLeftDoListner(final LeftDoListner leftDoListner) {
		if(leftDoListner!=null){
			tv_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					leftDoListner.leftTextDo();
				}
			});
		}
	
		
	}

	/**
	 * A null Boolean throws NullPointerException when unboxed.
	 */
	public void setVisible4des(Boolean visible4des) {
		if(visible4des){
			tv_des.setVisibility(View.VISIBLE);
		}else{
			tv_des.setVisibility(View.GONE);	
		}
		
	}
	/**
	 * No message or listener is given here, so tv_alert shows no message until setAlertStr is
	 * called, and confirm only dismisses.
	 */
	public ShowAlertPopuWindo3(Activity context, LayoutInflater inflater)  {
		super(context,inflater, R.layout.pop_alert_picker3,
				ConvertUtils.dp2px(320F),ConvertUtils.dp2px(190F),R.drawable.white_line_range_radius,true);
		pwMyPopWindow.setAnimationStyle(R.style.selectusertypepop_anim_style);
		this.context=context;
		init();
		listen();
	}

	public void setAlertStr(String alertStr) {
		this.alertStr = alertStr;
		tv_alert.setText(alertStr);
	}
	public void setTv_alert_title(String string) {
	tv_alert_title.setText(string);
	}
	/**
	 * Re-running listen rebinds both buttons. showWilldo is not called on this path, only from
	 * init when the constructor is given a listener.
	 */
	public void setAlertListener(AlertListener alertListener) {
		this.alertListener = alertListener;
		listen();
	}

	public ShowAlertPopuWindo3(Activity context, LayoutInflater inflater, String alertStr, AlertListener alertListener) {
		super(context,inflater, R.layout.pop_alert_picker3,
				ConvertUtils.dp2px(320F),ConvertUtils.dp2px(190F),R.drawable.white_line_range_radius,true);
		pwMyPopWindow.setAnimationStyle(R.style.selectusertypepop_anim_style);
		this.context=context;
		// The listener and text must be stored before init, which displays alertStr and calls
		// showWilldo once.
		this.alertListener=alertListener;
		this.alertStr = alertStr;
		init();
		listen();
	}

	public void setRightTvText(String text){
		if(text!=null){
			tv_confirm.setText(text);
		}
	}
	public void setLeftTvText(String text){
		if(text!=null){
			tv_cancel.setText(text);
		}
	}
	/**
	 * Only outside touch is turned off; focus stays as the constructor set it.
	 */
	public void setOutSideNovis(){
		pwMyPopWindow.setOutsideTouchable(false);
	}
	/**
	 * @Description 监听
	 */
	private void listen() {
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(alertListener!=null){
				alertListener.alertConfirmListener();
				}
				cancel();
			}
		});
	}
	/**
	 * @Description 初始化
	 */
	private void init() {
		tv_cancel= (TextView) root.findViewById(R.id.tv_cancel);
		tv_confirm= (TextView) root.findViewById(R.id.tv_confirm);
		tv_alert = (TextView) root.findViewById(R.id.tv_alert);
		tv_des = (TextView) root.findViewById(R.id.tv_des);
		tv_alert_title = (TextView) root.findViewById(R.id.tv_alert_title);
		tv_alert.setText(alertStr);
		if (alertListener!=null){
			alertListener.showWilldo();
		}
	}

	public interface AlertListener{
		void alertConfirmListener();
		void showWilldo();
	}
	public interface  LeftDoListner {
		void leftTextDo();
	}
}

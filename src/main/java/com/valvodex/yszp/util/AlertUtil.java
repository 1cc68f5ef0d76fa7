/*
 * Gathers the app's user-facing notices: it maps server error codes to toasts or a logout, shows
 * and hides the waiting popup held by BaseActivity or the dialog held by ExpandActivity, starts
 * and finishes a separate waiting activity, and builds loading dialogs. An errAlert call that
 * passes its null check ends with an EventBus post, so screens listening for it can drop their
 * waiting layer. The show and hide calls act only when the activity is of the expected subclass,
 * and do nothing for any other activity.
 */
package com.valvodex.yszp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.alnorio.widget.loading.dialog.LoadingDialog;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.mains.BaseActivity;
import com.valvodex.yszp.pages.mains.ExpandActivity;
import com.valvodex.yszp.pages.others.Float4WaitingActivity;
import com.valvodex.yszp.widgets.CustomDialogFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有的提醒的工具
 */
public class AlertUtil {
    private static AlertDialog alertDialog;
    private static boolean isshowguoqi;

    /**
     * 关闭当前页面的等待动画
     *
     * @param contexts
     */
    public static void closeFLoatActivity(BaseActivity contexts) {
        // Delegates to hideBaseDialog, which cancels the popup only once the activity has created
        // it.
        hideBaseDialog(contexts);
    }

    /**
     * 用来处理接口的返回错误
     *
     * @param errcode
     */
    public static void errAlert(Context context, String errcode) {
        // Both arguments must be non-null; otherwise nothing is shown and no close event is
        // posted.
        if (errcode == null || context == null) return;
        //密码错误
        if (errcode.equals("401002")) {
            ToastUtil.showerr("密码错误",context);
        }
        //登录太频繁
        if (errcode.equals("403003")) {
            ToastUtil.showerr("登录太频繁",context);
        }
        //请输入正确的手机号
        if (errcode.equals("422004")) {
            ToastUtil.showerr("请输入正确的手机号",context);
        }
        //验证码获取太频繁
        if (errcode.equals("422005")) {
            ToastUtil.showerr("验证码获取太频繁",context);
        }
        //每日验证码获取不能超过5次
        if (errcode.equals("422006")) {
            ToastUtil.showerr("每日验证码获取不能超过5次",context);
        }
        //验证码发送失败
        if (errcode.equals("422007")) {
            ToastUtil.showerr("验证码发送失败",context);
        }
        //验证码发送失败
        if (errcode.equals("422008")) {
            ToastUtil.showerr("验证码发送失败",context);
        }
        //验证码错误
        if (errcode.equals("422009")) {
            ToastUtil.showerr("验证码错误",context);
        }
        //验证码错误
        if (errcode.equals("422010")) {
            ToastUtil.showerr("验证码错误",context);
        }
        //验证失败
        if (errcode.equals("422001")) {
            ToastUtil.showerr("验证失败",context);
        }
        //用户不存在
        if (errcode.equals("401011")) {
            ToastUtil.showerr("用户不存在",context);
        }
        //登录失效，清除登录信息并跳转登录
        if (errcode.equals("401012") || errcode.equals("403000")) {

            // Clearing the shared token and user in YszpConstant logs the session out for every
            // later request, even when the context cannot navigate.
            YszpConstant.TOKEN_USERTOKEN = null;
            YszpConstant.baseUser = null;

            // Opening the login screen needs an Activity; with any other context the session is
            // still cleared but no screen opens.
            if(context instanceof Activity) {
                 MainUtil.Companion.goLogin((Activity)context);
            }

        }
        //请绑定微信
        if (errcode.equals("202013")) {
            ToastUtil.showerr("请绑定微信",context);
        }
        //不做提示
        if (errcode.equals("202014")) {

        }
        //该手机号已绑定请更换
        if (errcode.equals("422015")) {
            ToastUtil.showerr("该手机号已绑定请更换",context);
        }
        //该微信已绑定其他账号请先解绑
        if (errcode.equals("422016")) {
            ToastUtil.showerr("该微信已绑定其他账号请先解绑",context);
        }
        //支付失败
        if (errcode.equals("422100")) {
            ToastUtil.showerr("支付失败",context);
        }

        //通知关闭等待浮层
        EventsObj eventsObj=new EventsObj();
        // The flag is set whether or not a code above matched, so every error response reaches the
        // listeners.
        eventsObj.setClosefloatActivty("1");
        EventBus.getDefault().post(eventsObj);
    }


    /**********************基础动画的弹出和关闭************************/
    public static void showBaseDialog(Activity activity, View view) {
        // Does nothing for non-BaseActivity activities or before the waiting popup exists; the
        // view is the anchor handed to showInScreenCenter.
        if (activity != null && activity instanceof BaseActivity) {
            BaseActivity basea = (BaseActivity) activity;
            if (basea.showWaitingPopuWindow != null) {
                basea.showWaitingPopuWindow.showInScreenCenter(view);
            }
        }
    }

    /**
     * 居中显示等待动画，并传入显示参数
     *
     * @param activity
     * @param view
     * @param isfullScreen
     */
    public static void showBaseDialog(Activity activity, View view,boolean isfullScreen) {
        if (activity != null && activity instanceof BaseActivity) {
            BaseActivity basea = (BaseActivity) activity;
            basea.showWaitingPopuWindow.showInScreenCenter(view);
            basea.showWaitingPopuWindow.setViewNotSee(isfullScreen);
        }
    }

    public static void hideBaseDialog(Activity activity) {
        // Same type and null checks as showBaseDialog, so hiding before the popup exists does
        // nothing.
        if (activity != null && activity instanceof BaseActivity) {
            BaseActivity basea = (BaseActivity) activity;
            if (basea.showWaitingPopuWindow != null) {
                basea.showWaitingPopuWindow.cancel();
            }
        }
    }

    /**
     * 不用延迟
     */
    public static void hideBaseDialogNoDelay(Activity activity) {
        // Targets ExpandActivity's dialog rather than BaseActivity's popup; dismiss is called only
        // while the dialog is showing, and any exception is printed and swallowed so callers never
        // see it.
        try {
            if (activity != null && activity instanceof ExpandActivity) {
                ExpandActivity basea = (ExpandActivity) activity;
                if (basea.dialog != null && basea.dialog.isShowing()) {
                    basea.dialog.dismiss();
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 等待界面
     */
    public static void showAlert(Activity contexts) {
        // Opens Float4WaitingActivity as a screen of its own on top of the caller; closeAlert is
        // the matching call that finishes it.
        contexts.startActivity(new Intent(contexts, Float4WaitingActivity.class));

    }

    public static Dialog showDialogCustom(Activity act){
       // Builds a cancelable loading dialog with an empty message from CustomDialogFactory; it is
       // only created here, so the caller must show it.
       return  LoadingDialog.make(act, new CustomDialogFactory())
                .setMessage("")
                .setCancelable(true)
                .create();
    }

    public static Dialog showDialog(Activity act, String msg,boolean cancelable){
        return LoadingDialog.make(act)
                .create();
    }

    /**
     * 显示等待动画（text 未使用）
     *
     * @param contexts
     * @param text
     */
    public static void showAlertWithStr(Activity contexts, String text) {
        // getCurrentFocus returns null when no view has focus, and that null then becomes the
        // anchor passed to the popup.
        showBaseDialog(contexts, contexts.getCurrentFocus());
    }


    /**
     * 用来关闭等待界面
     */
    public static void closeAlert() {
        // Finishes Float4WaitingActivity through ActivityUtils by class, without needing a
        // reference to it, so any code can call it after showAlert.
        ActivityUtils.finishActivity(Float4WaitingActivity.class);
    }
}

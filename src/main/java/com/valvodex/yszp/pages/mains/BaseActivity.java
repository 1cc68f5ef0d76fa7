/*
 * Shared base for the app's screens. onCreate reads resouceId, sets it as the content view, binds
 * views with ButterKnife, opens the "sharezp" preferences and builds two alert popups and a
 * waiting popup. Only then does it call initdata and setlistener, so subclass code can use all of
 * these. Permission results with request code 331 are split into granted and denied lists and
 * passed to the static permissionListener. shareListener shows a toast for each share outcome, and
 * controlKeyboardLayout scrolls a root view so a chosen view stays above the soft keyboard.
 */
package com.valvodex.yszp.pages.mains;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.valvodex.yszp.interfaces.UploadImageListener;
import com.valvodex.yszp.popwin.ShowAlertPopuWindow;
import com.valvodex.yszp.popwin.ShowWaitingPopuWindow;
import com.valvodex.yszp.util.AndPermission;
import com.valvodex.yszp.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Assigned to this in onCreate. It is the context the share toasts use, so it is only set once
     * onCreate has run.
     */
    public Activity activity;
    /** 子类在 super.onCreate 之前设置布局 */
    protected int resouceId;
    protected FragmentManager fm;
    public SharedPreferences sharedPreferences;
    public Dialog dialog;
    public ShowAlertPopuWindow showAlertPopuWindow;
    /** 向导里“跳过”的确认框，页面按 ShowAlertPopuWindow.LeftDoListner 设置 */
    public ShowAlertPopuWindow showAlertPopuWindow2;
    public ShowWaitingPopuWindow showWaitingPopuWindow;
    protected Serializable inputdata;
    /** 上传头像后显示的 ImageView，由页面设置 */
    public ImageView cir2Userhead;
    /** 头像上传完成后接收服务器地址 */
    public UploadImageListener uploadImageListener;
    /**
     * Static, so one listener is shared by every activity that extends this class. Whichever
     * activity receives a result with code 331 reports it to the listener assigned last.
     */
    public static AndPermission.PermissionListener permissionListener;
    /** 各页面用 AndPermission 申请权限时使用的 requestCode */
    private static final int PERMISSION_REQUEST_CODE = 331;

    /**
     * The toasts pass the activity field, which onCreate sets.
     */
    protected UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showerr("分享成功", activity);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showerr("分享失败", activity);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showerr("取消分享", activity);
        }
    };

    /**
     * Runs inside onCreate after the content view, ButterKnife binding, preferences and popups are
     * ready, and before setlistener.
     */
    protected abstract void initdata(Bundle savedInstanceState);

    protected abstract void setlistener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // resouceId is read here, so a subclass has to assign it before calling super.onCreate.
        setContentView(resouceId);
        ButterKnife.bind(this);
        fm = getSupportFragmentManager();
        sharedPreferences = getSharedPreferences("sharezp", MODE_PRIVATE);
        showAlertPopuWindow = new ShowAlertPopuWindow(this, getLayoutInflater());
        showAlertPopuWindow2 = new ShowAlertPopuWindow(this, getLayoutInflater());
        showWaitingPopuWindow = new ShowWaitingPopuWindow(this, getLayoutInflater());
        initdata(savedInstanceState);
        setlistener();
    }

    /**
     * AndPermission（requestCode 331）申请权限的结果交给 permissionListener
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass call above. When no listener
        // is registered there is nothing to report.
        if (requestCode != PERMISSION_REQUEST_CODE || permissionListener == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // permissions and grantResults are read as parallel arrays, index by index.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // All or nothing. A single denial sends only the denied list to onFailed, and the granted
        // ones are not reported. An empty permissions array leaves both lists empty, so onSucceed
        // is called with an empty list.
        if (denied.isEmpty()) {
            permissionListener.onSucceed(requestCode, granted);
        } else {
            permissionListener.onFailed(requestCode, denied);
        }
    }

    /**
     * 软键盘弹出时把 root 上移，使 scrollToView 露出；收起时复位
     */
    public void controlKeyboardLayout(final View root, final View scrollToView, final EditText editText) {
        // A new global-layout listener is added on each call, and it runs on every layout pass of
        // root.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                // The root view's height minus the bottom of the visible frame is the height
                // hidden at the bottom. For example, 1920 minus a visible bottom of 1100 gives
                // 820. That is more than 100, so the keyboard is treated as open. Smaller gaps
                // such as a navigation bar fall under the 100 px threshold.
                int invisibleHeight = root.getRootView().getHeight() - rect.bottom;
                if (invisibleHeight > 100 && editText.hasFocus()) {
                    int[] location = new int[2];
                    scrollToView.getLocationInWindow(location);
                    // The bottom of scrollToView in window coordinates, minus the visible bottom,
                    // plus the current scroll. Example: view bottom 1300, visible bottom 1100,
                    // scroll 0 gives 200. After scrolling, the view bottom reads 1100, and 1100 −
                    // 1100 + 200 still gives 200, so later layout passes keep the same offset.
                    int scrollHeight = location[1] + scrollToView.getHeight() - rect.bottom + root.getScrollY();
                    if (scrollHeight > 0) {
                        root.scrollTo(0, scrollHeight);
                    }
                } else {
                    // When the keyboard is closed, or the EditText has lost focus, the root
                    // scrolls back to the top.
                    root.scrollTo(0, 0);
                }
            }
        });
    }
}

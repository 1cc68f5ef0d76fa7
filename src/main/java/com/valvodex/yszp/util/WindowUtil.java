/*
 * Provides static helpers for window and cutout handling, ROM detection, soft-keyboard control,
 * activity and page navigation, RecyclerView setup, and height fixing for lists and grids inside
 * scrolling parents. getSystem reads the system build.prop and returns one of the SYS_* tags or
 * null. getIsLiuHai and getTopHeightWithSysyTtem branch on that tag to a per-ROM probe that loads
 * hidden classes by reflection or checks a package feature, and they turn failures into false or
 * zero. setAnimsview and setOtherSee share the static isview flag, so the expand-and-collapse
 * state they toggle belongs to the class rather than to any one view. The list and grid helpers
 * inflate each adapter view, measure it and write the summed height into the layout params.
 */
package com.valvodex.yszp.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.githang.statusbar.StatusBarCompat;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.valvodex.yszp.R;
import com.valvodex.yszp.adapters.RecycleImagRecycleAdapter;
import com.valvodex.yszp.beans.KotlinBeans;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.mains.App;
import com.valvodex.yszp.pages.mains.CollegeMainactivity;
import com.valvodex.yszp.pages.mains.JobseekerMainactivity;
import com.valvodex.yszp.pages.mains.MainFragment;
import com.valvodex.yszp.pages.pays.PayFragment;
import com.valvodex.yszp.pages.setting.BinPhoneFragment;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 其他帮助方法
 */
@SuppressWarnings("ALL")
public class WindowUtil {

    // build.prop 中用于识别ROM的属性名
    private static final String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    /**
     * getSystem tests each of these keys only for presence in build.prop; the value a key holds is
     * never read.
     */
    private static final String KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion";
    private static final String KEY_EMUI_VERSION = "ro.build.version.emui";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_OPPO_SYS_VERSION = "ro.build.version.opporom";
    private static final String KEY_VIVO_SYS_VERSION = "ro.vivo.os.version";

    /**
     * 系统ROM模块
     */
    //表示手机厂商和手机版本：小米，基于Android
    public static final String SYS_MIUI = "sys_miui";
    //表示手机厂商和手机版本：魅族的FLYME版本
    public static final String SYS_FLYME = "sys_flyme";
    //表示手机厂商和手机版本：华为，基于Android
    public static final String SYS_EMUI = "sys_emui";
    // 表示手机厂商和手机版本：OPPO,基于Android
    public static final String SYS_OPPO = "sys_oppo";
    // 表示手机厂商和手机的版本：VIVO,基于VIVO
    public static final String SYS_VIVO = "sys_vivo";
    // 表示手机平台和手机的版本：原生Android
    public static final String SYS_P = "sys_p";

    /**
     * 设置控件到标题栏下面,用于一些不能设屏幕顶端的控件
     */
    public static void setTopViewGroupOffest(ViewGroup view) {
        // Keeps the left, right and bottom padding and replaces the top padding with
        // App.topheight; the local named top holds the right padding and is written back in the
        // right slot. Example: padding 8,4,8,0 with App.topheight 72 becomes 8,72,8,0, so the old
        // top value is discarded rather than added to.
        int left = view.getPaddingLeft();
        int top = view.getPaddingRight();
        view.setPadding(left, App.topheight, top, view.getPaddingBottom());
    }

    /**
     * Works like the one-argument form but adds height to App.topheight, so App.topheight 72 and
     * height 20 give a top padding of 92.
     */
    public static void setTopViewGroupOffest(ViewGroup view, int height) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingRight();
        view.setPadding(left, App.topheight + height, top, view.getPaddingBottom());
    }

    /**
     * 按ROM获取刘海高度，仅华为返回实际刘海高度，其余返回0
     *
     * @param context
     * @return
     */
    public static int getTopHeightWithSysyTtem(Context context) {
        // Starts at 0 and returns it for a null tag and for every tag except SYS_EMUI. With that
        // tag, and hasNotchInHuawei true, it returns element 1 of getNotchSize, which stays 0 when
        // the reflective lookup there fails.
        int top = 0;
        String systemFlagEnum = getSystem();
        if (systemFlagEnum == null) return top;
        if (systemFlagEnum.equals(SYS_MIUI)
                || systemFlagEnum.equals(SYS_VIVO)
                || systemFlagEnum.equals(SYS_VIVO)) {
            return top;
        }
        if (systemFlagEnum.equals(SYS_EMUI)) {
            if (hasNotchInHuawei(context)) {
                int[] notchSize = getNotchSize(context);
                // Element 1 of the pair is the height; element 0, the width, is not used here.
                return notchSize[1];
            }
            return top;
        }
        if (systemFlagEnum.equals(SYS_OPPO)) {
            return top;
        }
        return top;
    }

    /**
     * Dispatches on the getSystem tag: a null tag or SYS_MIUI uses the platform cutout, while
     * SYS_VIVO, SYS_EMUI and SYS_OPPO use their own probes. Any other tag, such as SYS_FLYME,
     * falls through to false. An exception from a probe is printed and also yields false.
     */
    public static boolean getIsLiuHai(Context context) {
        boolean isLiuHai = false;
        try {
            String systemFlagEnum = getSystem();
            if (systemFlagEnum == null || systemFlagEnum.equals(SYS_MIUI)) {
                // 未识别的ROM和小米通过Android P的DisplayCutout判断
                DisplayCutout isandroidP = isAndroidP((Activity) context);
                // The cast above needs context to be an Activity; any other Context throws
                // ClassCastException, which the catch turns into false. Below API 28 isAndroidP
                // returns null, so this branch reports false there.
                return isandroidP != null;
            } else if (systemFlagEnum.equals(SYS_VIVO)) {
                return hasNotchInVivo(context);
            } else if (systemFlagEnum.equals(SYS_EMUI)) {
                return hasNotchInHuawei(context);
            } else if (systemFlagEnum.equals(SYS_OPPO)) {
                return hasNotchInOppo(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLiuHai;
    }

    /**
     * 读取build.prop判断当前手机的ROM类型，无法识别时返回null
     *
     * @return
     */
    public static String getSystem() {
        // Loads build.prop from the system root directory. If it cannot be read, the catch prints
        // the error and the method returns null, the same value as an unrecognised ROM.
        try {
            Properties properties = new Properties();
            properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
            // The checks run in a fixed order and the first match wins: MIUI keys, then EMUI keys,
            // then the Flyme display id, then VIVO, then OPPO. A build.prop carrying keys of two
            // ROMs is tagged by the earlier check.
            if (properties.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    ||
                    properties.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    ||
                    properties.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null) {
                return SYS_MIUI;
            }
            if (properties.getProperty(KEY_EMUI_API_LEVEL, null) != null
                    ||
                    properties.getProperty(KEY_EMUI_VERSION, null) != null
                    ||
                    properties.getProperty(KEY_EMUI_CONFIG_HW_SYS_VERSION, null) != null) {
                return SYS_EMUI;
            }
            // getMeizuFlymeOSFlag falls back to an empty string when its lookup fails, which keeps
            // toLowerCase from failing here. The lowercase test matches the word in any case
            // anywhere in the display id.
            if (getMeizuFlymeOSFlag().toLowerCase().contains("flyme")) {
                return SYS_FLYME;
            }
            if (properties.getProperty(KEY_VIVO_SYS_VERSION, null) != null) {
                return SYS_VIVO;
            }
            if (properties.getProperty(KEY_OPPO_SYS_VERSION, null) != null) {
                return SYS_OPPO;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no check matched or the file could not be read; this method has no path
        // that returns SYS_P.
        return null;
    }

    /**
     * 获取魅族系统操作版本标识符
     *
     * @return
     */
    public static String getMeizuFlymeOSFlag() {
        // Reads ro.build.display.id through the hidden SystemProperties API and gets an empty
        // string back when reflection fails.
        return getSystemProperty("ro.build.display.id", "");
    }

    /**
     * Calls the hidden android.os.SystemProperties.get(String, String) by reflection, passing the
     * class object as the receiver, which the static method ignores. Any failure, from a missing
     * class to a refused hidden-API call, returns defaultValue.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            String value = (String) get.invoke(clz, key, defaultValue);
            return value;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 判断华为手机是否有刘海屏
     */

    public static boolean hasNotchInHuawei(Context ctx) {
        // Loads HwNotchSizeUtil through the context's class loader and calls its static
        // hasNotchInScreen. Where the class does not exist, the ClassNotFoundException is caught
        // and printed, and the result stays false.
        boolean ret = false;
        try {
            ClassLoader cl = ctx.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            if (get != null) {
                ret = (Boolean) get.invoke(HwNotchSizeUtil);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 获取刘海尺寸：width、height
     * int[0]值为刘海宽度 int[1]值为刘海高度
     *
     * @return
     */
    public static int[] getNotchSize(Context context) {
        // Returns the array produced by HwNotchSizeUtil.getNotchSize, with index 0 the width and
        // index 1 the height. Any Throwable from loading or calling it leaves the {0, 0} default.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {

            return ret;
        }
        return ret;
    }

    /**
     *
     * @param activity
     * @return Android P及以上返回屏幕的DisplayCutout，否则返回null
     */
    public static DisplayCutout isAndroidP(Activity activity) {
        // Returns the cutout of the activity's root window insets on API 28 and above, and null
        // below it. getRootWindowInsets is null until the decor view is attached, so calling this
        // before the window is shown also gives null on a device with a cutout.
        DisplayCutout displayCutout = null;
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        if (decorView != null && Build.VERSION.SDK_INT >= 28) {
            WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
            if (rootWindowInsets != null) {
                displayCutout = rootWindowInsets.getDisplayCutout();
            }
        }
        return displayCutout;
    }

    /**
     * 判断OPPO是否有刘海屏
     *
     * @param context
     * @return
     */

    public static boolean hasNotchInOppo(Context context) {
        // A plain PackageManager feature check with no reflection and no try block; it is true
        // only when the system declares that feature name.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimension status_bar_height by name in the android package.
        // getIdentifier returns 0 when it is absent, and the result then stays 0; otherwise the
        // value is in pixels for the current density.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 判断VIVO是否为刘海屏
     *
     * @param context
     * @return
     */

    public static boolean hasNotchInVivo(Context context) {
        // Loads FtFeature through the context's class loader and scans its declared methods for
        // one named isFeatureSupport, ignoring case, then invokes the match statically and returns
        // its result. A missing class or method, or an exception from the call, leaves false.
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method[] declaredMethods = FtFeature.getDeclaredMethods();
            if (declaredMethods != null) {
                for (int i = 0; i < declaredMethods.length; i++) {
                    if (declaredMethods[i] != null && declaredMethods[i].getName().equalsIgnoreCase("isFeatureSupport")) {
                        // Returns from inside the loop, so later methods with the same name are
                        // never tried.
                        return (boolean) declaredMethods[i].invoke(FtFeature, 0x00000020);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Performs the same lookup as getStatusBarHeight: the pixel height of the framework
     * status_bar_height dimension, or 0 when the identifier is not found.
     */
    public static int ministatusheight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * 判断app是否在后台运行
     *
     * @param context
     * @return
     */
    public static boolean isAppIsInBackground(Context context) {
        // Starts from true and clears the flag once the app's package is found in the foreground.
        // Above API 20 it scans every running process with IMPORTANCE_FOREGROUND and checks each
        // package in its pkgList. The loop keeps going after a match, which does not change the
        // result.
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT > 20) {
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am
                    .getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                // 只检查前台进程
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    //根据进程的信息获取当前进程的包名
                    String[] pkgList = processInfo.pkgList;
                    for (String pkg : pkgList) {
                        if (pkg.equals(context.getPackageName())) {
                            isInBackground = false;
                        }
                    }
                }
            }
        } else {
            //                     5.0以下的版本
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            // Below API 21 only the single top task is read; the app counts as foreground when
            // that task's top activity belongs to its package.
            ComponentName componentName = taskInfo.get(0).topActivity;
            if (componentName.getPackageName().equals(context.getPackageName())) {
                isInBackground = false;
            }
        }

        return isInBackground;
    }

    public static void finishallActivitys() {
        // Delegates to ActivityUtils, which finishes the activities it tracks.
        ActivityUtils.finishAllActivities();
    }

    /**
     * 设置Banner
     *
     * @param banners
     */
    public static void setBanner(List<KotlinBeans.BannerInner> banners, Banner banner) {
        // A null or empty list returns at once and leaves the banner as it was. Otherwise the
        // method collects one image source string per item and hands them to MyImageLoader. It
        // then sets the banner to autoplay with a 3000 ms interval and calls start after every
        // setting, so the settings apply to that start.
        if (banners == null || banners.size() == 0) {
            return;
        }
        List<String> images = new ArrayList<>();
        for (KotlinBeans.BannerInner bannerbean : banners) {
            // Images keep the order of banners, and no item is filtered out, so a null source is
            // added like any other.
            images.add(bannerbean.getImages_src());
        }
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new MyImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播间隔时间
        banner.setDelayTime(3000);
        //设置是否自动轮播（不设置则默认自动）
        banner.isAutoPlay(true);
        //设置指示器的位置，小点点，左中右。
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Adds a TextWatcher that compares the trimmed text length with length after each edit.
     * Example with length 6: "12345" colours line with lhbg, "123456" with lhgreen, and "1234567"
     * back to lhbg; leading and trailing spaces are not counted. btn is enabled in both branches,
     * and a null line is skipped.
     */
    public static void setEditextLineListen(EditText editext, View line, final int length, final Context context, String str, TextView btn) {
        editext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editext.getText().toString().trim().length() == length) {
                    if (null != line) {
                        line.setBackgroundColor(context.getResources().getColor(R.color.lhgreen));
                    }
                    btn.setEnabled(true);
                } else {
                    if (null != line) {
                        line.setBackgroundColor(context.getResources().getColor(R.color.lhbg));
                    }
                    btn.setEnabled(true);
                }
            }

        });

    }

    /**
     * 初始化图片横向滑动框！
     */
    public static List<String> initPhotoarecyle(List<String> phtoots, Activity activity, RecyclerView view) {
        // Sets a horizontal LinearLayoutManager, then picks the adapter mode from the list size.
        // An empty list gets a fixed placeholder image URL appended, which changes the caller's
        // own list, and the adapter is built with true. A non-empty list is passed with false. The
        // returned list is the adapter's tagsList field.
        LinearLayoutManager linearLayout = new LinearLayoutManager(activity);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        view.setLayoutManager(linearLayout);
        RecycleImagRecycleAdapter adapter;
        if (phtoots.size() == 0) {
            phtoots.add("http://img.zcool.cn/community/01635d571ed29832f875a3994c7836.png@900w_1l_2o_100sh.jpg");
            adapter = new RecycleImagRecycleAdapter(true, phtoots, activity);
        } else {
            adapter = new RecycleImagRecycleAdapter(false, phtoots, activity);
        }
        view.setAdapter(adapter);
        // The scroll comes after setAdapter, so the position refers to the new adapter's items.
        view.scrollToPosition(1);
        return adapter.tagsList;
    }

    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Asks to show the keyboard for mEditText with SHOW_FORCED, then calls toggleSoftInput
        // with the same forced flag and HIDE_IMPLICIT_ONLY, both through the given context's
        // InputMethodManager.
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the EditText's window token, with no flags.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);

    }


    /**
     * 关闭软件盘
     *
     * @param activity
     */
    public static void closeKeybord2(Activity activity) {
        // peekDecorView returns null when the window's decor has not been created yet, and then
        // nothing is hidden. Otherwise the decor's window token is used, so it does not matter
        // which field has focus.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * 判断软件盘是否显示
     *
     * @param activity
     * @return
     */
    public static boolean isSoftInputShow(Activity activity) {
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Infers visibility from an active InputMethodManager plus a focused view in the
            // window; the keyboard itself is not measured. The method returns false when the decor
            // view does not exist yet.
            return inputmanger.isActive() && activity.getWindow().getCurrentFocus() != null;
        }
        return false;
    }


    /**
     * 隐藏底部虚拟按键
     *
     * @param activity
     */
    public static void hideNavKey(final Context activity) {
        // Casts the context to Activity, so any other Context type throws ClassCastException. On
        // API 12 to 18 it passes View.GONE as the system UI visibility value. On API 19 and above
        // it hides the navigation bar with sticky immersive mode, so a swipe shows the bar only
        // for a moment. Below API 12 no flag is set. Every path then colours the status bar white
        // through StatusBarCompat, passing true as its light-status-bar flag.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            ((Activity) activity).getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // 隐藏导航栏并保持沉浸式
            ((Activity) activity).getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        StatusBarCompat.setStatusBarColor(((Activity) activity), activity.getResources().getColor(R.color.white), true);

    }


    /**
     * 动画控件当前是否处于展开状态
     */
    static boolean isview;

    /**
     * Collapses subview only while the shared static isview is true. It scales both axes from 1 to
     * 0 over 200 ms with a decelerating curve, pivoting on the top edge at a tenth of the width.
     * isview is cleared at once, before the animation ends. Visibility is left as it is, so the
     * view stays VISIBLE at zero scale.
     */
    public static void setOtherSee(View subview) {
        //菜单缩小再回去
        try {
            if (isview) {
                // The division is done on ints before the value becomes a float: a 305 px wide
                // view gives a pivot of 30, not 30.5.
                subview.setPivotX(subview.getWidth() / 10);
                subview.setPivotY(0f);
                AnimatorSet animatorSet;
                ObjectAnimator objectAnimatorX;
                ObjectAnimator objectAnimatorY;
                animatorSet = new AnimatorSet();
                objectAnimatorX = ObjectAnimator.ofFloat(subview, "scaleX", 1.0f, 0.0f);
                objectAnimatorY = ObjectAnimator.ofFloat(subview, "scaleY", 1.0f, 0.0f);
                animatorSet.setDuration(200);
                animatorSet.setInterpolator(new DecelerateInterpolator());
                animatorSet.play(objectAnimatorX).with(objectAnimatorY);
                animatorSet.start();
                isview = false;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each click on view makes animview visible and toggles it. When isview is true it shrinks
     * from scale 1 to 0; otherwise it grows from 0 to 1, both over 200 ms around the same top-left
     * pivot. The flag is one static field for the class, so setOtherSee and every view wired this
     * way read and flip the same state.
     */
    public static void setAnimsview(View view, final View animview) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    animview.setVisibility(View.VISIBLE);
                    if (isview) {
                        // Uses the same pivot as setOtherSee, so collapse and expand run around
                        // one point, a tenth of the width from the left on the top edge.
                        animview.setPivotX(animview.getWidth() / 10);
                        animview.setPivotY(0f);
                        AnimatorSet animatorSet;
                        ObjectAnimator objectAnimatorX;
                        ObjectAnimator objectAnimatorY;
                        animatorSet = new AnimatorSet();
                        objectAnimatorX = ObjectAnimator.ofFloat(animview, "scaleX", 1.0f, 0.0f);
                        objectAnimatorY = ObjectAnimator.ofFloat(animview, "scaleY", 1.0f, 0.0f);
                        animatorSet.setDuration(200);
                        animatorSet.setInterpolator(new DecelerateInterpolator());
                        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
                        animatorSet.start();
                        // The flag flips right after start. A second click during the animation
                        // starts the opposite one, which jumps to its fixed start scale rather
                        // than continuing from the current scale.
                        WindowUtil.isview = false;
                    } else {
                        animview.setPivotX(animview.getWidth() / 10);
                        animview.setPivotY(0f);
                        AnimatorSet animatorSet;
                        ObjectAnimator objectAnimatorX;
                        ObjectAnimator objectAnimatorY;
                        animatorSet = new AnimatorSet();
                        objectAnimatorX = ObjectAnimator.ofFloat(animview, "scaleX", 0.0f, 1.0f);
                        objectAnimatorY = ObjectAnimator.ofFloat(animview, "scaleY", 0.0f, 1.0f);
                        animatorSet.setDuration(200);
                        animatorSet.setInterpolator(new DecelerateInterpolator());
                        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
                        animatorSet.start();
                        // Marks the view as expanded, so the next click or a setOtherSee call
                        // collapses it.
                        WindowUtil.isview = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 监听输入框字数并显示 当前字数/最大字数
     *
     * @param editText
     * @param max
     * @param textView
     */
    public static void listenEditChangeNume(EditText editText, final int max, final TextView textView) {
        // Updates a counter on each text change. While the length is at most max, textView shows
        // "n/max" with n coloured #ff6f58; for max 200 and 150 characters it reads 150/200. Once
        // the length passes max, a toast appears instead, the counter keeps its last value and the
        // text is not shortened.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // length < max + 1 means length <= max for any max below Integer.MAX_VALUE. At
                // that value, max + 1 overflows to a negative number and the toast branch runs.
                if (s.toString().length() < max + 1) {
                    SpannableStringBuilder tipsnumber = new SpanUtils().append(String.valueOf(s.toString().length()))
                            .setForegroundColor(Color.parseColor("#ff6f58"))
                            .append("/" + max)
                            .create();
                    textView.setText(tipsnumber);
                } else {
                    // Runs again on each keystroke past the limit, so each one shows the toast
                    // anew.
                    ToastUtils.showLong("长度超出范围");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取页面回调
     *
     * @param activity
     * @param cls
     * @param REQUEST_CODE
     */
    public static void gotoAcivityWithForResult(Activity activity, Class<?> cls, int REQUEST_CODE) {
        // The result comes back to the onActivityResult of activity, tagged with REQUEST_CODE.
        Intent intent = new Intent(activity, cls);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * 获取页面回调 动画
     *
     * @param activity
     * @param cls
     * @param REQUEST_CODE
     */
    public static void gotoAcivityWithForResultWithBundle(Bundle bundle, Activity activity, Class<?> cls, int REQUEST_CODE) {
        // The bundle goes to startActivityForResult as its options argument, for example
        // transition options, not as intent extras. The started activity therefore cannot read it
        // through getIntent.
        Intent intent = new Intent(activity, cls);
        activity.startActivityForResult(intent, REQUEST_CODE, bundle);
    }

    /**
     * 获取返回回调
     */
    public static void backlasetActivityWithResult(Activity activity, int RESULT_CODE, String result) {
        /**
         * 在上一个页面的onActivityResult中获取
         * */
        Intent intent = new Intent();
        // The previous activity must read the extra under this exact key, acitivtyresult.
        intent.putExtra("acitivtyresult", result);
        // setResult has to come before finish for the code and intent to reach the previous
        // activity.
        activity.setResult(RESULT_CODE, intent);
        activity.finish();
    }

    /**
     * 关闭当前页面
     *
     * @param cls
     */
    public static void backLastActivity(Activity activity, Class<?> cls) {
        // Closes the given activity directly with finish.
        activity.finish();
    }

    public static void finishActivity(Activity activity) {
        // Finishes this specific instance through ActivityUtils.
        ActivityUtils.finishActivity(activity);
    }

    /**
     * @param cls           跳转去的Activity
     * @param finishCurrent 跳转后是否杀掉当前页面
     */
    public static void goToActivity(Activity current, Class<?> cls, boolean finishCurrent) {
        // Starts cls through ActivityUtils, which chooses the context to launch from itself. If
        // asked, it then finishes by the class of current rather than by the instance, so
        // ActivityUtils decides which open activities of that class close. The start comes first,
        // so the new page launches before the old one goes.
        ActivityUtils.startActivity(cls);
        if (finishCurrent) {
            ActivityUtils.finishActivity(current.getClass());
        }
    }
    /**
     * 携带Bundle跳转 Activity
     * @param bundle
     * @param current
     * @param cls
     * @param finish
     */
    public static void goToActivityWithBundle(Bundle bundle,Activity current, Class<?> cls, boolean finish ) {
        // Unlike goToActivity, this finishes first and starts second; ActivityUtils receives the
        // bundle as extras for cls.
        if (finish) {
            ActivityUtils.finishActivity(current.getClass());
        }

        ActivityUtils.startActivity(bundle,cls);
    }
    public static void goToActivityWithBundleWithAnimate(Bundle bundle,Activity current, Class<?> cls, boolean finish ) {
        if (finish) {
            ActivityUtils.finishActivity(current.getClass());
        }

        ActivityUtils.startActivity(bundle,cls);
        // Calling overridePendingTransition right after the start replaces the default transition
        // with the system fade-in and fade-out animations.
        current.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

    /**
     * 支付跳转页面选择支付方式，未登录时跳转登录
     */
    public static void gotoSelectPayPayge(String isemail, String countid, String counttitle, String countprice, String paytype, Activity activity) {
        // Returns quietly when checkIsloginOrGoLogin reports false, and that method handles any
        // page change on that path. Otherwise the five strings, nulls included, go into the bundle
        // under fixed keys that the opened page must read by the same names. goPage then opens
        // PayFragment by class name.
        if (!MainUtil.Companion.checkIsloginOrGoLogin(activity)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("isemail", isemail);
        bundle.putString("countid", countid);
        bundle.putString("paytype", paytype);
        bundle.putString("counttitle", counttitle);
        bundle.putString("countprice", countprice);
        MainUtil.Companion.goPage(PayFragment.class.getName(), bundle, activity);
    }
    /**
     * 跳转主页面
     *
     * @param activity
     */
    public static void goMainPage(Activity activity) {
        // Opens MainFragment through goPage by class name, passing exitEventString set to main.
        Bundle bundle = new Bundle();
        bundle.putString("exitEventString", "main");
        MainUtil.Companion.goPage(MainFragment.class.getName(), bundle, activity);
    }
    /**
     * 按选择的身份跳转对应的主页面并关闭当前页面
     *
     * @param activity
     */
    public static void goMainPage(Activity activity,int qiehuanpage) {
        // Picks the main activity from YszpConstant.USER_SELECT_IDENTITY: exactly "1" selects
        // JobseekerMainactivity, and any other value selects CollegeMainactivity. Both branches
        // finish the current activity before startActivity. finish only schedules the close, so
        // the launch still goes through, and qiehuanpage travels as an int extra.
        Intent intent=new Intent();
        if(YszpConstant.USER_SELECT_IDENTITY.equals("1")){
            intent.setClass(activity,JobseekerMainactivity.class);
            activity.finish();
        }else {
            intent.setClass(activity,CollegeMainactivity.class);
            activity.finish();
        }
        intent.putExtra("qiehuanpage",qiehuanpage);
        activity.startActivity(intent);

    }

    /**
     * 跳转绑定手机页面并携带微信信息
     *
     * @param activity
     * @param openid
     */
    public static void goBindWeiXin(Activity activity, String openid,
                                    String weixintoken, String weixinname, String iconurl) {
        // Each value is put only when it is non-null, so a null argument leaves no entry.
        // getString on the receiving side returns null for it either way.
        Bundle bundle = new Bundle();
        if (openid != null) {
            bundle.putString("openid", openid);
        }
        if (weixintoken != null) {
            bundle.putString("weixintoken", weixintoken);
        }
        if (weixinname != null) {
            bundle.putString("weixinname", weixinname);
        }
        if (iconurl != null) {
            bundle.putString("iconurl", iconurl);
        }
        MainUtil.Companion.goPage(BinPhoneFragment.class.getName(), bundle, activity);
    }



    /**
     * RecycleList 流式布局
     */

    public static void useRecycleList(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // Items flow left to right along a row, wrap to a new line when the row is full, start at
        // the left edge and stretch to the height of their line. The manager is set before the
        // adapter.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        // 按正常方向换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //方向 主轴为水平方向，起点在左端。
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //交叉轴方向拉伸
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        //主轴起点对齐
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * LinearLayout list 纵向列表
     */
    public static void useRecycleListSimple(Context context, RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        // Sets a vertical LinearLayoutManager, then the adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        //纵向排列
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /*获得屏幕的宽度*/
    public static int getWindowWith(Context context) {
        new DisplayMetrics();
        // Reads widthPixels from the application context's display metrics, which follow the
        // current orientation.
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    /*获得屏幕的高度*/
    public static int getWindowHight(Context context) {
        new DisplayMetrics();
        // Height counterpart of getWindowWith, in pixels for the current orientation.
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }


    /**
     * 当listview嵌套到scrollview中时，
     * 根据子项计算listview的高度，避免显示异常。
     *
     * @param listView
     */
    public static void fixListViewHeight(ListView listView) {
        // 如果没有设置数据适配器，则ListView没有子项，返回。
        ListAdapter listAdapter = listView.getAdapter();
        // A missing adapter leaves the layout unchanged. Otherwise the method sums the measured
        // height of every item view, plus one divider between each pair. Example: three items of
        // 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            if (listItem != null) {
                // measure(0, 0) passes UNSPECIFIED specs of size 0 on both axes, so each item
                // reports its natural size with no width limit. getView gets no convertView, so it
                // builds a fresh view for each position.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With an empty adapter the loop adds nothing and the divider term is multiplied by -1.
        params.height = totalHeight + listView.getDividerHeight()
                * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }


    /**
     * 当listview嵌套到scrollview中时，
     * 根据子项计算listview的高度，并额外增加指定dp的高度。
     *
     * @param listView
     */
    public static void fixListViewHeight(ListView listView, int leftmargin) {
        // 如果没有设置数据适配器，则ListView没有子项，返回。
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            if (listItem != null) {
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
        }
        int Listviewheight = 0;
        // leftmargin is taken in dp and converted to px before it is added; 10 dp at density 3
        // adds 30 px to the same sum fixListViewHeight computes.
        Listviewheight = ConvertUtils.dp2px(leftmargin);

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + listView.getDividerHeight()
                * (listAdapter.getCount() - 1) + Listviewheight;
        listView.setLayoutParams(params);
    }


    /**
     * 当listview嵌套到scrollview中时，
     * 按可用宽度测量子项并设置listview的高度。
     *
     * @param listView
     */
    public static void fixListViewHeightNew(ListView listView, int discount) {
        // Writes the height from getListviewHeight into the existing layout params and reapplies
        // them, so the list lays out again at that height.
        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = getListviewHeight(listView, discount);
        listView.setLayoutParams(layoutParams);


    }


    /*
     * 以(屏幕宽度 - discount)为最大宽度测量每个子项，累加高度和分割线高度
     * */

    private static int getListviewHeight(ListView mListview, int discount) {
        // A missing adapter returns 0. Each item is measured with an AT_MOST width of the screen
        // width minus discount dp, so text wraps as it would at that width. A 1080 px screen with
        // discount 20 at density 3 gives a limit of 1020 px. The heights are summed, plus one
        // divider per gap.
        int totalheight = 0;
        ListAdapter adapter = mListview.getAdapter();
        if (adapter == null) {
            return totalheight;
        }
        int desiredwidth = View.MeasureSpec.makeMeasureSpec(mListview.getResources().getDisplayMetrics().widthPixels - ConvertUtils.dp2px(discount), View.MeasureSpec.AT_MOST);

        for (int i = 0; i < adapter.getCount(); i++) {
            View listcontent = adapter.getView(i, null, mListview);

            // A height spec of 0 is UNSPECIFIED, so the item's height is not limited.
            listcontent.measure(desiredwidth, 0);
            totalheight += listcontent.getMeasuredHeight();

        }
        totalheight += mListview.getDividerHeight() * (adapter.getCount() - 1);
        return totalheight;

    }

    /**
     * Sets the given pixel height directly, with no measuring.
     */
    public static void resetListViewHeight(ListView mgoodsList, int height) {
        ViewGroup.LayoutParams layoutParams = mgoodsList.getLayoutParams();
        layoutParams.height = height;
        mgoodsList.setLayoutParams(layoutParams);
    }

    /**
     * 根据列数和行数计算GridView的高度
     *
     * @param grideview
     */
    public static void fixGrildviewHeight(GridView grideview) {
        //先获得adapter
        ListAdapter gradadapter = grideview.getAdapter();
        // A missing adapter leaves the grid unchanged. The column count and horizontal spacing
        // come from GridView's private fields mRequestedNumColumns and mRequestedHorizontalSpacing
        // by reflection. If reflection fails, the spacing is set to 0.
        if (gradadapter == null) {
            return;
        }
        //通过反射读取GridView私有的列数和间距
        Class aClass = grideview.getClass();
        int gradenumber = 0;
        int horizonspan = 0;
        try {
            Field mRequestedNumColumns = aClass.getDeclaredField("mRequestedNumColumns");

            mRequestedNumColumns.setAccessible(true);
            gradenumber = (int) mRequestedNumColumns.get(grideview);

            Field mRequestedHorizontalSpacing = aClass.getDeclaredField("mRequestedHorizontalSpacing");
            mRequestedHorizontalSpacing.setAccessible(true);
            horizonspan = (int) mRequestedHorizontalSpacing.get(grideview);
        } catch (Exception e) {
            e.printStackTrace();
            horizonspan = 0;
        }
        // A column count of 0 or less falls back to getNumColumns, raised to at least 1 so the
        // division below cannot be by zero.
        if (gradenumber <= 0) {
            gradenumber = Math.max(1, grideview.getNumColumns());
        }


        int totalheight = 0;   //最终值
        //计算出总行数
        int count;
        // Rounds the row count up: 7 items in 3 columns give 7 / 3 = 2 plus 1 for the remainder,
        // so 3 rows; 6 items give exactly 2.
        if (gradadapter.getCount() % gradenumber > 0) {
            count = gradadapter.getCount() / gradenumber + 1;
        } else {
            count = gradadapter.getCount() / gradenumber;
        }

        // Takes the adapter view at position i for row i, measures it with unspecified specs and
        // adds its height, one view per row.
        for (int i = 0; i < count; i++) {
            View listcontent = gradadapter.getView(i, null, grideview);

            listcontent.measure(0, 0);
            totalheight += listcontent.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = grideview.getLayoutParams();
        // Adds the horizontal spacing once per gap between rows: three rows of 200 px with spacing
        // 10 give 600 + 20 = 620 px. An empty adapter gives 0 rows and a spacing term of -1 times
        // the spacing.
        params.height = totalheight + horizonspan * (count - 1);

        grideview.setLayoutParams(params);

    }


    /**
     * 对FragmentUtils.add的封装
     */
    public static void showFragment(FragmentManager fragmentManager, @NonNull Fragment f, @IdRes int containerId) {
        // Thin wrapper that passes f and containerId to FragmentUtils.add on the given manager.
        FragmentUtils.add(fragmentManager, f, containerId);
    }

    /**
     * 默认刘海高度
     */
    public static int getLiuHaiGaodu(Context context) {
        // Returns the constant 32 whatever the context; nothing is measured.
        return 32;
    }
 }

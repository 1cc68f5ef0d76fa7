/*
 * Lets a TextView switch between maxline lines and unlimited lines, showing a toggle button only
 * when the laid-out text reaches the limit, and also reads the screen height. setMaxTextView
 * registers a one-shot pre-draw listener and then sets the text. When the listener runs it counts
 * lines, shows or hides the button, and installs a click handler. That handler switches the line
 * limit, passes an angle to ImagUtil for the arrow icon and posts an UndergoChange event. The
 * static isopenlookmore flag is written by every call and every click.
 */
package com.valvodex.yszp.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvodex.yszp.beans.UndergoChange;

import org.greenrobot.eventbus.EventBus;

public class ScreenUtil {

    /**
     * Shared by every TextView passed to either setMaxTextView, so it reflects only the most
     * recent pre-draw check or click. It is false while a collapsed text has its button shown, and
     * true when the text is expanded or needs no button.
     */
    public static boolean isopenlookmore=true;

    /**
     *
     * @param textView 要操作的textView
     * @param maxline  操作textView 的展开最大行
     * @param showtext 放到textView 上的文本内容
     * @param rel_lookmore 查看按钮的整个布局： 显示或隐藏
     * @param img_lookemore 查看按钮的箭头图标，展开收起时旋转
     */
    public static void setMaxTextView(final TextView textView, final int maxline, final String showtext, final RelativeLayout rel_lookmore, final ImageView img_lookemore){
        // The listener is registered before setText so that it fires on the first pre-draw after
        // the new text is laid out, when getLineCount reflects showtext rather than the old
        // content.
        ViewTreeObserver vto =textView.getViewTreeObserver();
        vto.addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener(){

                    @Override
                    public boolean onPreDraw() {
                        // Removing itself first makes the check run once per call; otherwise it
                        // would rerun on every frame and install a fresh click handler each time,
                        // resetting the expanded state.
                        textView.getViewTreeObserver().removeOnPreDrawListener(this);
                        //获取实际的行数
                        int line = textView.getLineCount();
                        // Example: with maxline 3, text laying out to 3 or more lines shows the
                        // button and 2 lines hides it. Equality counts as reaching the limit, so
                        // text that exactly fits also gets a button.
                        if(line >= maxline){
                            rel_lookmore.setVisibility(View.VISIBLE);
                            // A one-element array gives the click listener a mutable flag even
                            // though captured locals must be effectively final. Each pre-draw
                            // check starts a new flag in the collapsed state.
                            final boolean[] isopen = {false};
                            //点击事件
                            rel_lookmore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Expanding lifts the line limit and passes 180 to the icon
                                    // helper; collapsing restores maxline and passes 360, so two
                                    // clicks bring both the text and the icon back to where they
                                    // started.
                                    if(!isopen[0]){
                                        textView.setMaxLines(Integer.MAX_VALUE);  //无限制行数
                                        ImagUtil.tranImageAnge(180,img_lookemore);
                                        isopenlookmore = isopen[0] = true;
                                    }else{
                                        textView.setMaxLines(maxline);
                                        ImagUtil.tranImageAnge(360,img_lookemore);
                                        isopenlookmore = isopen[0] = false;
                                    }
                                    // Posted after either toggle so that UndergoChange subscribers
                                    // learn the text height has changed.
                                    EventBus.getDefault().post(new UndergoChange());
                                }
                            });
                            isopenlookmore = false;
                        }else{
                            rel_lookmore.setVisibility(View.GONE);
                            isopenlookmore = true;
                        }
                        // Returning false cancels this draw pass, and the view root schedules
                        // another, so the first frame actually drawn already has the button
                        // visibility set above.
                        return false;
                    }
                });
        textView.setText(showtext);
    }

    /**
     * Same measurement and toggle flow as the overload above, and it writes the same static flag.
     */
    public static void setMaxTextView(final TextView textView, final int maxline, final String showtext, final RelativeLayout rel_lookmore, final ImageView img_lookemore, final BaseAdapter adapter){
        ViewTreeObserver vto =textView.getViewTreeObserver();
        vto.addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener(){

                    @Override
                    public boolean onPreDraw() {
                        textView.getViewTreeObserver().removeOnPreDrawListener(this);
                        //获取实际的行数
                        int line = textView.getLineCount();
                        if(line >= maxline){
                            rel_lookmore.setVisibility(View.VISIBLE);
                            final boolean[] isopen = {false};
                            //点击事件
                            rel_lookmore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if(!isopen[0]){
                                        textView.setMaxLines(Integer.MAX_VALUE);  //无限制行数
                                        ImagUtil.tranImageAnge(180,img_lookemore);
                                        isopenlookmore = isopen[0] = true;
                                    }else{
                                        textView.setMaxLines(maxline);
                                        ImagUtil.tranImageAnge(360,img_lookemore);
                                        isopenlookmore = isopen[0] = false;
                                    }
                                    EventBus.getDefault().post(new UndergoChange());
                                }
                            });
                            isopenlookmore = false;
                        }else{
                            rel_lookmore.setVisibility(View.GONE);
                            isopenlookmore = true;
                        }
                        return false;
                    }
                });
        textView.setText(showtext);
    }

    /**
     * 获得屏幕高度
     */
    public static int getScreenHeightPx(Context context)  {
        // Reads the DisplayMetrics of the window manager's default display; heightPixels is in
        // physical pixels, not dp.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}

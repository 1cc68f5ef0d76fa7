/*
 * View setup helpers. One wires a ViewPager to a MyPagerAdapter built from the titles and
 * fragments, then hands the pager to the CustomPagerIndicator2. The other fills an empty-state
 * view's text and, for type 1, makes the whole view clickable.
 */
package com.valvodex.yszp.util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvodex.yszp.adapters.MyPagerAdapter;
import com.valvodex.yszp.widgets.CustomPagerIndicator2;

import java.util.List;

public class InitUtil {

    /**
     * 带标题的 ViewPager 与指示器绑定
     */
    public static void initViewPager(ViewPager viewPager, CustomPagerIndicator2 indicator, String[] titles, List<Fragment> fragments, FragmentManager fm) {
        viewPager.setAdapter(new MyPagerAdapter(fm, titles, fragments));
        indicator.setViewPager(viewPager);
    }

    /**
     * 无数据时的提示：文字写入容器里的第一个 TextView；type 为 1（招聘方还没有职位）时点击去发布职位
     */
    public static void initNoDdataShow(View root, String txt, int type, final Activity activity) {
        TextView textView = findTextView(root);
        // When there is no TextView or txt is null, the text is left unchanged.
        if (textView != null && txt != null) {
            textView.setText(txt);
        }
        // Other type values set no listener, and they also leave alone any listener set earlier on
        // root.
        if (type == 1) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainUtil.Companion.checkHasPermissionPostJob(activity);
                }
            });
        }
    }

    /**
     * Depth-first walk. It returns the view itself if it is a TextView, else the first match among
     * the children in index order, going into each child before the next. It gives null when there
     * is none.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView tv = findTextView(group.getChildAt(i));
                if (tv != null) {
                    return tv;
                }
            }
        }
        return null;
    }
}

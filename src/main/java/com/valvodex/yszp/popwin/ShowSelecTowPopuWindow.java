/*
 * Shows a two-wheel picker over two caller-supplied string lists and reports the selected indices
 * rather than the text. The lists are stored by reference and drawn into the left and right wheels
 * by init. If either list is null, the window shows an error toast and no wheels or buttons are
 * wired. setDefaultValue positions both wheels by matching text with 时 and 分 suffixes, and confirm
 * dismisses the window and passes both indices to the Doforchoose callback.
 */
package com.valvodex.yszp.popwin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.valvodex.yszp.R;
import com.valvodex.yszp.util.PopwinUtil;
import com.valvodex.yszp.util.ToastUtil;
import com.valvodex.yszp.widgets.wheelview.LoopView;

import java.util.ArrayList;
import java.util.List;

public class ShowSelecTowPopuWindow extends BasePopuWindow {

    private List<String> data_left = new ArrayList<>();
    private List<String> data_right = new ArrayList<>();
    private LoopView lpv_year;
    private LoopView lpv_month;
    private TextView tv_cancel;
    private TextView tv_confrim;
    private Doforchoose doforchoose;
    private TextView textView;

    public ShowSelecTowPopuWindow(Context context, LayoutInflater inflater, List<String> data_left, List<String> data_right) {
        super(context, inflater, R.layout.selecttime_popupwindow, ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(280), R.drawable.white_line_range_noradius, true);
        if (textView != null) {
            textView = textView;
        }
        this.data_left = data_left;
        this.data_right = data_right;
        if(data_left!=null&&data_right!=null){
            init();
            listen();
        }else{
            ToastUtil.showerr("配置数据存在确实项，请检查ShowSelecTowPopuWindow",context);
        }
    }

    /**
     * Appends the hour and minute suffixes before searching, so callers pass bare numbers and the
     * lists must hold entries like "5时" and "30分". This needs the wheels found by init, so it only
     * works when both lists were non-null.
     */
    public void setDefaultValue(String hour, String min) {
        lpv_year.setCurrentPosition(getPositonByStr(hour + "时", data_left));
        lpv_month.setCurrentPosition(getPositonByStr(min + "分", data_right));
    }

    /**
     * Counts entries until one matches, so a hit returns its index. A miss returns the last index
     * (size - 1), and an empty list or a null argument returns -1. For example, searching
     * {"0时","1时"} for "7时" returns 1.
     */
    int getPositonByStr(String str, List<String> list) {
        int result = -1;
        if (str != null && list != null) {
            for (String temp : list) {
                result++;
                if (temp.equals(str)) {
                    break;
                }
            }
            return result;
        } else {
            return -1;
        }

    }

    private void listen() {

    }

    private void setLpv(List<String> data_month, LoopView loopView) {
        final float textW = tv_cancel.getTextSize();
        // Wheel text follows the cancel button's size, converted from px to sp.
        int textSize = px2sp(context, textW);
        PopwinUtil.setLoopView(data_month, loopView, textSize, 9, 0);
    }

    //获取选中的 月份索引
    private int getMoth_indexSelect() {
        return lpv_month.getSelectedItem();
    }

    //获取选中的 年份 索引
    private int getYear_indexSelect() {
        return lpv_year.getSelectedItem();
    }


    /**
     * Rounds half up; for example 30 px at a scaledDensity of 2.0 gives 15.5, which truncates to
     * 15.
     */
    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    private void init() {
        try {
            lpv_year = root.findViewById(R.id.lpv_year);
            lpv_month = root.findViewById(R.id.lpv_month);
            tv_cancel = root.findViewById(R.id.tv_cancel);
            tv_confrim = root.findViewById(R.id.tv_confrim);
            setLpv(data_left, lpv_year);
            setLpv(data_right, lpv_month);
            tv_confrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Dismisses first, then reports the row indices, which callers map back
                        // into their own lists.
                        pwMyPopWindow.dismiss();
                        if (doforchoose != null) {
                            doforchoose.dosomesth(getYear_indexSelect(), getMoth_indexSelect());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        pwMyPopWindow.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setDoforchoose(Doforchoose doforchoose) {
        this.doforchoose = doforchoose;
    }

    public interface Doforchoose {
        void dosomesth(int indexleft,int indexright);
    }
}

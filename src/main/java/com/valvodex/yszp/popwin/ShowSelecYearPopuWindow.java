/*
 * Shows a single-wheel year picker spanning the years of two timestamps and writes the chosen year
 * text into a caller's TextView. The constructor derives minYear and maxYear through
 * TimeUtil.getYear. init then finds the views, fills the wheel with one "<year>年" entry per year
 * and wires the buttons. setDeFaultYear can preselect an entry by exact text, and confirm notifies
 * the optional Doforchoose callback after writing the text.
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
import com.valvodex.yszp.util.TimeUtil;
import com.valvodex.yszp.widgets.wheelview.LoopView;

import java.util.ArrayList;
import java.util.List;

public class ShowSelecYearPopuWindow extends BasePopuWindow {

    private List<String> data_year = new ArrayList<>();
    private LoopView lpv_data;
    private TextView tv_cancel;
    private TextView tv_confrim;
    private Doforchoose doforchoose;
    private TextView textView;
    private long maxTime;
    private long minTime;

    private int maxYear;
    private int minYear;

    /**
     * The bounds are computed before init because initYear reads them. A null textView makes
     * confirm do nothing and leaves the window open.
     */
    public ShowSelecYearPopuWindow(Context context, LayoutInflater inflater, TextView textView, long maxTime, long minTime) {
        super(context, inflater, R.layout.selectone_popupwindow, ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(280), R.drawable.white_line_range_noradius, true);
        if (textView != null) {
            this.textView = textView;
        }
        this.maxTime = maxTime;
        this.minTime = minTime;
        getMinAndMax();
        init();
        listen();

    }

    void getMinAndMax() {
        maxYear = TimeUtil.getYear(maxTime);
        minYear = TimeUtil.getYear(minTime);
    }

    /**
     * Searches for the exact entry text, suffix included, such as a year followed by 年. When
     * nothing matches, -1 is still passed to the wheel.
     */
    public void setDeFaultYear(String deFaultYear) {
        int result_indexYear = -1;
        for (int i = 0; i < data_year.size(); i++) {
            if (deFaultYear.equals(data_year.get(i))) {
                result_indexYear = i;
                break;
            }
        }
        lpv_data.setCurrentPosition(result_indexYear);
    }

    private void initYear() {
        try {
            if (data_year.size() > 0) {
                data_year.clear();
            }
            // The range is inclusive: a span of three years gives three entries, and a minYear
            // greater than maxYear gives none, which makes confirm do nothing.
            for (int i = minYear; i < maxYear + 1; i++) {
                data_year.add(i + "年");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void listen() {

    }

    /**
     * Wheel text follows the cancel button's size, converted from px to sp, so tv_cancel must
     * already be assigned.
     */
    private void setLpv(List<String> data_month, LoopView loopView) {
        final float textW = tv_cancel.getTextSize();
        int textSize = px2sp(context, textW);
        PopwinUtil.setLoopView(data_month, loopView, textSize, 9, 0);
    }


    //获取选中的 年份 索引
    private int getYear_indexSelect() {
        return lpv_data.getSelectedItem();
    }


    /**
     * Rounds half up; for example 48 px at a scaledDensity of 3.0 gives 16.5, which truncates to
     * 16.
     */
    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    private void init() {
        try {
            lpv_data = root.findViewById(R.id.lpv_data);
            tv_cancel = root.findViewById(R.id.tv_cancel);
            tv_confrim = root.findViewById(R.id.tv_confrim);
            initYear();
            setLpv(data_year, lpv_data);
            tv_confrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (textView != null) {
                            if (data_year.size() > 0) {

                                // Dismisses, then uses the wheel's selected position directly as
                                // the index into data_year.
                                pwMyPopWindow.dismiss();
                                textView.setText(data_year.get(lpv_data.getSelectedItem()));
                                if (doforchoose != null) {
                                    // Always reports 0, so the callback signals that a choice was
                                    // made but not which year.
                                    doforchoose.dosomesth(0);
                                }
                            }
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
        void dosomesth(int index);
    }
}

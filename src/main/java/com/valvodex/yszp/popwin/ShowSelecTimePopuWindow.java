/*
 * Shows a two-wheel year and month picker bounded by two timestamps, and writes the chosen value
 * into a caller's TextView. The constructor turns maxTime and minTime into year and month bounds.
 * init then fills the year wheel from minYear to maxYear and the month wheel with 1 to 12, and
 * listen makes each year scroll rebuild the month wheel within those bounds. Callers may append
 * extra year entries through addData, which also swaps in a listener that treats the last entry as
 * having no months. Callers may also preselect values with setDeFaultYearAndMonth. Confirm formats
 * the year and month strings through TimeUtil and notifies the optional Doforchoose callback.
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
import com.valvodex.yszp.util.ToastUtil;
import com.valvodex.yszp.widgets.wheelview.LoopView;
import com.valvodex.yszp.widgets.wheelview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class ShowSelecTimePopuWindow extends BasePopuWindow {

    private List<String> data_year = new ArrayList<>();
    private List<String> data_month = new ArrayList<>();
    private LoopView lpv_year;
    private LoopView lpv_month;
    private TextView tv_cancel;
    private TextView tv_confrim;
    private Doforchoose doforchoose;
    private TextView textView;
    private long maxTime;
    private long minTime;

    /**
     * These bounds come from maxTime and minTime; they stay 0 when TimeUtil returns fewer than two
     * values.
     */
    private int maxYear;
    private int maxMonth;
    private int minYear;
    private int minMonth;

    /**
     * The order matters: the bounds must exist before init builds the year list, and init must
     * find the wheels before listen attaches to lpv_year. A null textView leaves the field null,
     * and then confirm does nothing.
     */
    public ShowSelecTimePopuWindow(Context context, LayoutInflater inflater, TextView textView, long maxTime, long minTime) {
        super(context, inflater, R.layout.selecttime_popupwindow, ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(280), R.drawable.white_line_range_noradius, true);
        if (textView != null) {
            this.textView = textView;
        }
        this.maxTime = maxTime;
        this.minTime = minTime;
        getMinAndMax();
        init();
        listen();

    }

    /**
     * Index 0 of each array is taken as the year and index 1 as the month, so an array {y, m}
     * gives year y and month m.
     */
    void getMinAndMax() {
        int[] maxData = TimeUtil.getYearAndMonth(maxTime);
        int[] minData = TimeUtil.getYearAndMonth(minTime);
        if (maxData.length > 1) {
            maxYear = maxData[0];
            maxMonth = maxData[1];
        }
        if (minData.length > 1) {
            minYear = minData[0];
            minMonth = minData[1];
        }

    }

    /**
     * Appends a year entry, such as the "至今" entry handled elsewhere, refreshes the wheel and
     * replaces the listener set in listen. The last entry clears the month wheel, the entry before
     * it offers 1 to maxMonth, the first offers minMonth to 12, and the rest offer 1 to 12.
     * Branches are tested in that order, so with two entries index 0 takes the maxMonth branch.
     */
    public void addData(String str) {
        data_year.add(str);
        setLpv(data_year, lpv_year);
        lpv_year.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                if (index == data_year.size() - 1) {
                    data_month.clear();
                    setLpv(data_month, lpv_month);
                } else if (index == data_year.size() - 2) {
                    initMoth(1, maxMonth);
                } else if (index == 0) {
                    initMoth(minMonth, 12);
                } else {
                    initMoth(1, 12);
                }
            }
        });


    }

    /**
     * Selects the wheel rows whose text equals deFaultYear and month; an unmatched value leaves
     * that wheel where it is. The month index is searched in the month list as it stands on entry,
     * before the rebuild below.
     */
    public void setDeFaultYearAndMonth(String deFaultYear, String month) {
        int result_indexYear = -1;
        int result_indexMonth = -1;
        for (int i = 0; i < data_year.size(); i++) {
            if (deFaultYear.equals(data_year.get(i))) {
                result_indexYear = i;
                break;
            }
        }
        if (month != null) {
            for (int i = 0; i < data_month.size(); i++) {
                if (month.equals(data_month.get(i))) {
                    result_indexMonth = i;
                    break;
                }
            }
        }
        //必须要设置下面维度列表
        if (result_indexYear != -1) {
            lpv_year.setCurrentPosition(result_indexYear);
            // When the list ends in "至今", the last real year is second to last; otherwise it is
            // the last entry. Only that year limits months to 1..maxMonth, and any other year
            // keeps the current month list.
            String lastyear = data_year.get(data_year.size() - 1);
            if (lastyear.equals("至今")) {
                if (result_indexYear == data_year.size() - 2) {
                    initMoth(1, maxMonth);
                }
            } else {
                if (result_indexYear == data_year.size() - 1) {
                    initMoth(1, maxMonth);
                }
            }
        }

        if (result_indexMonth != -1) {
            lpv_month.setCurrentPosition(result_indexMonth);
        }

        // Choosing "至今" empties the month wheel, and confirm reads that as a choice with no month.
        if (deFaultYear.equals("至今")) {
            data_month.clear();
            setLpv(data_month, lpv_month);
        }

    }

    /**
     * Builds one "<year>年" entry per year from minYear to maxYear inclusive, so a span of three
     * years gives three entries. If minYear exceeds maxYear the list stays empty.
     */
    private void initYear() {
        try {
            if (data_year.size() > 0) {
                data_year.clear();
            }
            for (int i = minYear; i < maxYear + 1; i++) {
                data_year.add(i + "年");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the month list as "<n>月" entries from 'from' to 'until' inclusive and pushes it to
     * lpv_month; for example (3, 5) yields three entries. When from is greater than until the list
     * empties and the wheel is not refreshed.
     */
    private void initMoth(int from, int until) {
        if (data_month.size() > 0) {
            data_month.clear();
        }
        for (int i = from; i < until + 1; i++) {
            data_month.add(i + "月");
            setLpv(data_month, lpv_month);
        }
    }

    private void listen() {

        // This is the default year listener, and addData replaces it. Index 0 is tested first, so
        // a single-year list gets minMonth..12 rather than 1..maxMonth.
        lpv_year.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                if (index == 0) {
                    initMoth(minMonth, 12);
                } else if (index == data_year.size() - 1) {
                    initMoth(1, maxMonth);
                } else {
                    initMoth(1, 12);
                }

            }
        });

    }

    /**
     * Wheel text size follows the cancel button's size, converted from px to sp, so tv_cancel must
     * already have been found by init.
     */
    private void setLpv(List<String> data_month, LoopView loopView) {
        final float textW = tv_cancel.getTextSize();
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
     * Divides by scaledDensity and rounds half up by adding 0.5 before truncating; for example 42
     * px at 3.0 gives 14.5, which truncates to 14.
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
            initYear();
            // Months start as 1 to 12 whatever the bounds; the year listener narrows them once the
            // user scrolls.
            initMoth(1, 12);

            setLpv(data_year, lpv_year);
            setLpv(data_month, lpv_month);


            tv_confrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (textView != null) {
                            if (data_year.size() > 0) {

                                if (data_month.size() > 0) {
                                    // Joins the two selected strings, such as a year entry
                                    // followed by "3月". Only a result containing 年 is formatted by
                                    // TimeUtil.unconvertTime3 and shown.
                                    String result = data_year.get(getYear_indexSelect()) + data_month.get(getMoth_indexSelect());
                                    if (result.contains("年")) {
                                        String dst = TimeUtil.unconvertTime3(result);
                                        pwMyPopWindow.dismiss();
                                        textView.setText(dst);
                                    }
                                } else {
                                    // With no months, only the "至今" entry is accepted; any other
                                    // year shows an error toast and leaves the window open.
                                    String result = data_year.get(getYear_indexSelect());
                                    if (result.equals("至今")) {
                                        pwMyPopWindow.dismiss();
                                        textView.setText(result);
                                    } else {
                                        ToastUtil.showerr("请选择月份", context);
                                    }
                                }

                                // The callback fires whenever the year list is non-empty,
                                // including after the toast path.
                                if (doforchoose != null) {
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

    /**
     * This class always passes 0 to the callback after confirm.
     */
    public interface Doforchoose {
        void dosomesth(int index);
    }
}

/*
 * Three-column wheel picker that reports the chosen row of each column. The constructor keeps the
 * three lists and builds the wheels only when all of them are non-null; otherwise it shows a
 * toast. setDefaultValue maps strings to rows by comparing their digits. Confirm closes the popup
 * and passes the three selected indexes to Doforchoose, and cancel only closes it.
 */
package com.valvodex.yszp.popwin;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.valvodex.yszp.R;
import com.valvodex.yszp.util.PopwinUtil;
import com.valvodex.yszp.util.ToastUtil;
import com.valvodex.yszp.widgets.wheelview.LoopView;

import java.util.List;

/**
 * 三列滚轮选择（年/月/日），确定后回调三个选中的索引
 */
public class ShowSelecThreePopuWindow extends BasePopuWindow {

    private List<String> data_left;
    private List<String> data_mid;
    private List<String> data_right;
    private LoopView lpv_left;
    private LoopView lpv_mid;
    private LoopView lpv_right;
    private TextView tv_cancel;
    private TextView tv_confrim;
    private Doforchoose doforchoose;

    public ShowSelecThreePopuWindow(Activity context, LayoutInflater inflater, List<String> data_left, List<String> data_mid, List<String> data_right) {
        super(context, inflater, R.layout.selectthree_popuwindow, ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(280), R.drawable.white_line_range_noradius, true);
        this.data_left = data_left;
        this.data_mid = data_mid;
        this.data_right = data_right;
        // If any list is null, init is skipped and the wheels stay null, which setDefaultValue
        // checks for.
        if (data_left != null && data_mid != null && data_right != null) {
            init();
        } else {
            ToastUtil.showerr("配置数据存在缺失项，请检查ShowSelecThreePopuWindow", context);
        }
    }

    //如 ("2020","05","18") 对应 "2020年","05月","18号"
    public void setDefaultValue(String left, String mid, String right) {
        // Covers the case where init was skipped.
        if (lpv_left == null) {
            return;
        }
        lpv_left.setCurrentPosition(getPositonByStr(left, data_left));
        lpv_mid.setCurrentPosition(getPositonByStr(mid, data_mid));
        lpv_right.setCurrentPosition(getPositonByStr(right, data_right));
    }

    //按数字比较，"05" 与 "05月"、"5月" 都算相同
    int getPositonByStr(String str, List<String> list) {
        if (str != null) {
            String value = str.replaceAll("\\D", "");
            for (int i = 0; i < list.size(); i++) {
                String item = list.get(i).replaceAll("\\D", "");
                if (!value.isEmpty() && !item.isEmpty() && Integer.parseInt(item) == Integer.parseInt(value)) {
                    return i;
                }
            }
        }
        return 0;
    }

    private void setLpv(List<String> data, LoopView loopView) {
        // The wheel text size copies the cancel button's size, converted from px to sp. tv_cancel
        // must therefore be found before any setLpv call.
        float textW = tv_cancel.getTextSize();
        int textSize = ShowSelecTowPopuWindow.px2sp(context, textW);
        PopwinUtil.setLoopView(data, loopView, textSize, 9, 0);
    }

    private void init() {
        try {
            // The left, middle and right wheels use the lpv_province, lpv_city and lpv_aera views.
            lpv_left = root.findViewById(R.id.lpv_province);
            lpv_mid = root.findViewById(R.id.lpv_city);
            lpv_right = root.findViewById(R.id.lpv_aera);
            tv_cancel = root.findViewById(R.id.tv_cancel);
            tv_confrim = root.findViewById(R.id.tv_confrim);
            setLpv(data_left, lpv_left);
            setLpv(data_mid, lpv_mid);
            setLpv(data_right, lpv_right);
            tv_confrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The popup closes before the callback runs, and any exception in the
                        // callback is caught and printed.
                        pwMyPopWindow.dismiss();
                        if (doforchoose != null) {
                            // Passes row indexes, not text. The caller maps them back into its own
                            // lists.
                            doforchoose.dosomesth(lpv_left.getSelectedItem(), lpv_mid.getSelectedItem(), lpv_right.getSelectedItem());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwMyPopWindow.dismiss();
                }
            });
        } catch (Exception e) {
            // A failure part way through setup leaves the views found so far and nothing wired
            // after the failing step.
            e.printStackTrace();
        }
    }

    public void setDoforchoose(Doforchoose doforchoose) {
        this.doforchoose = doforchoose;
    }

    public interface Doforchoose {
        void dosomesth(int indexleft, int indexmid, int indexright);
    }
}

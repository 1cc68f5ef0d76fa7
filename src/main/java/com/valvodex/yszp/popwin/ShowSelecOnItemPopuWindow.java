/*
 * Shows a full-width, 280 dp tall picker with one non-looping wheel over a string array. init
 * fills the wheel at a text size matching the cancel button and wires confirm and cancel. Confirm
 * writes the selected entry into the target TextView, records its position in index and passes the
 * position to Doforchoose. setDeFautByString moves the wheel to a matching entry before the popup
 * is shown, and subclasses only choose the array.
 */
package com.valvodex.yszp.popwin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.valvodex.yszp.R;
import com.valvodex.yszp.adapters.OnitemAdapter;
import com.valvodex.yszp.util.PopwinUtil;
import com.valvodex.yszp.widgets.wheelview.LoopView;

import java.util.Arrays;
import java.util.List;

public class ShowSelecOnItemPopuWindow extends BasePopuWindow {
    private LoopView lpv_data;
    private TextView tv_cancel;
    private TextView tv_confrim;
    private String [] data ;
    private TextView textView ;
    private Doforchoose doforchoose;
    /**
     * Position of the last preset or confirmed choice. It stays 0 until setDeFautByString finds a
     * match or confirm runs with a target TextView.
     */
    public int index =0;
    public ShowSelecOnItemPopuWindow(Context context, LayoutInflater inflater, String [] data, TextView textView){
        super(context,inflater,R.layout.selectone_popupwindow,
                -1, ConvertUtils.dp2px(280),
                R.drawable.white_line_range_noradius,true);
        this.data = data;
        if(textView != null){
            this.textView =textView;
        }
        init();
        listen();
    }

    /**
     * Jumps the wheel to the first entry equal to defaut. With no match, the wheel goes to
     * position 0 while index keeps its previous value. data must be non-null and free of null
     * entries, because each entry's equals is called.
     */
    public void setDeFautByString(String defaut){
        int orn =0;
        for (int i =0;i<data.length;i++){
            if(data[i].equals(defaut)){
                index = i;
                orn =i ;
                break;
            }
        }
        lpv_data.setCurrentPosition(orn);
    }

    private void listen(){

    }


    private void setLpv(List<String> items0){
        // getTextSize returns pixels, so the size is converted to sp for setLoopView; for example,
        // 42 px at a scaledDensity of 3.0 gives 42/3 + 0.5 = 14.5, truncated to 14.
        float size = tv_cancel.getTextSize();
        size = px2sp(context,size);
        PopwinUtil.setLoopView(items0,lpv_data,size,2,0);
        lpv_data.setNotLoop();

    }
    private int getSelect(){
        return lpv_data.getSelectedItem();
    }

    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the cast rounds positive values to the nearest integer: 40 px at 3.0
        // gives 13.33 + 0.5 = 13.83, cast to 13.
        return (int) (pxValue / fontScale + 0.5f);
    }


    private void init(){
        try {
            lpv_data = (LoopView) root.findViewById(R.id.lpv_data);

            tv_cancel = (TextView)root.findViewById(R.id.tv_cancel);
            tv_confrim = (TextView)root.findViewById(R.id.tv_confrim);
            new OnitemAdapter(context, data);
            // With null data the wheel stays empty.
            if(data != null){
                setLpv(Arrays.asList(data));
            }

            tv_confrim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Dismisses before reading the selection; any exception from indexing data
                        // is only printed.
                        pwMyPopWindow.dismiss();
                        if(textView != null){
                            textView.setText(data[getSelect()]);
                            index = getSelect();
                        }
                        // Unlike index, Doforchoose is notified even when there is no target
                        // TextView.
                        if(doforchoose != null){
                            doforchoose.dosomesth(getSelect());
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

    public void setDoforchoose ( Doforchoose doforchoose){
        this.doforchoose = doforchoose;
    }

    public static interface Doforchoose{
        void dosomesth(int pos);
    }
}

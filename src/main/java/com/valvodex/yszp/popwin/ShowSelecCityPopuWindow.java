/*
 * Shows a full-width, 280 dp tall three-wheel picker for province, city and area. A
 * comma-separated code string (the first constructor uses "420000,420100,420111") is split into
 * the three public code fields. It is then handed to ZpTask4InitCityData on the AsyncTask thread
 * pool, which returns the name lists and start positions that fill the LoopViews. Confirm writes
 * "province-city-area" into the target TextView, copies the selected codes from the task and calls
 * Doforchoose. Both constructors set codestr before init because init reads it.
 */
package com.valvodex.yszp.popwin;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.valvodex.yszp.R;
import com.valvodex.yszp.tasks.ZpTask4InitCityData;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.PopwinUtil;
import com.valvodex.yszp.util.ZpBaseTask;
import com.valvodex.yszp.widgets.wheelview.LoopView;
import com.umeng.commonsdk.debug.UMLog;

import java.util.ArrayList;
import java.util.List;

public class ShowSelecCityPopuWindow extends BasePopuWindow {

    private LoopView lpv_province;
    private LoopView lpv_city;
    private LoopView lpv_aera;
    private TextView tv_cancel;
    private TextView tv_confrim;
    private String[] codes ;
    /**
     * Holds the province, city and area codes separated by commas. If split gives fewer than three
     * parts, or codestr is null, init's try block stops early, so the data load and the cancel
     * handler are never set up.
     */
    public String codestr;
    private Doforchoose doforchoose;

    private TextView textView ;
    private List<String> data_province =new ArrayList<>();
    private List<String> data_city=new ArrayList<>();
    private List<String> data_area=new ArrayList<>();
    /**
     * Until confirm succeeds with a target TextView, these hold the codes split from codestr;
     * after that, they hold the task's selected codes.
     */
    public String citycode;
    public String provincecode;
    public String areacode;

    public ShowSelecCityPopuWindow(Context context, LayoutInflater inflater, TextView textView){
        super(context,inflater,R.layout.selectthree_popuwindow,
                -1, ConvertUtils.dp2px(280),
                R.drawable.white_line_range_noradius,true);
        if(textView != null){
            this.textView =textView;
        }
        codestr = "420000,420100,420111";
        init();
        listen();
    }

    /**
     * defaultCode must use the same three-part comma-separated form as codestr.
     */
    public ShowSelecCityPopuWindow(Context context, LayoutInflater inflater, TextView textView, String defaultCode){
        super(context,inflater,R.layout.selectthree_popuwindow,
                -1, ConvertUtils.dp2px(280),
                R.drawable.white_line_range_noradius,true);
       if(textView != null){
           this.textView =textView;
       }
       codestr = defaultCode;
        init();
        listen();
    }

    /**
     * Starts a new load for the given codes and replaces the confirm handler with one bound to
     * this task, so confirm reads codes from the most recent call. The wheels fill only when
     * taskDonListen runs; until then, the name lists stay empty.
     */
    public void sedDefaultCodes(String defaultCode){
        ZpTask4InitCityData zpTask4InitCityData = new ZpTask4InitCityData(context, new ZpBaseTask.TaskDoneListener() {
            @Override
            public void taskDonListen(Object obj) {
                if (obj != null) {
                    try {
                        // The result is read as an array of at least six entries: three
                        // List<String> name lists for province, city and area, then three Integer
                        // start positions. A null entry is skipped. Any cast or index error is
                        // printed and passed to MyExceptionHandler.saveExceptionTodb and UMLog.aq.
                        Object[] arr = (Object[]) obj;
                        if (arr[0] != null) {
                            data_province = (List<String>) arr[0];
                            PopwinUtil.setLoopView(data_province, lpv_province, 17.3f, 9, 0);
                        }
                        if (arr[1] != null) {
                            data_city = (List<String>) arr[1];
                            PopwinUtil.setLoopView(data_city, lpv_city, 17.3f, 9, 0);
                        }
                        if (arr[2] != null) {
                            data_area = (List<String>) arr[2];
                            PopwinUtil.setLoopView(data_area, lpv_aera, 17.3f, 9, 0);
                        }
                        // Positions are applied after all lists are set, so each index refers to
                        // the newly loaded list.
                        if(arr[3] != null){
                            lpv_province.setCurrentPosition((Integer) arr[3]);
                        }
                        if(arr[4] != null){
                            lpv_city.setCurrentPosition((Integer) arr[4]);
                        }
                        if(arr[5] != null){
                            lpv_aera.setCurrentPosition((Integer) arr[5]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyExceptionHandler.saveExceptionTodb("1",e);
                        UMLog.aq(R.layout.selectthree_popuwindow,e.getMessage(),e.getLocalizedMessage());
                    }

                }
            }
        });
        // The task gets all three wheels before it starts; the confirm handler later reads the
        // selected codes back through the task's getters.
        zpTask4InitCityData.setLpv_aera(lpv_aera);
        zpTask4InitCityData.setLpv_city(lpv_city);
        zpTask4InitCityData.setLpv_province(lpv_province);
        zpTask4InitCityData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,defaultCode);

        tv_confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Dismisses first. Text and codes are updated only when a target TextView
                    // exists, so without one Doforchoose is never called. If a list is still empty
                    // because the load has not finished, get throws and the exception is only
                    // printed.
                    pwMyPopWindow.dismiss();
                    if(textView != null){
                        textView.setText(
                                ""+data_province.get(lpv_province.getSelectedItem())+"-"+data_city.get(lpv_city.getSelectedItem())+"-"+data_area.get(lpv_aera.getSelectedItem())
                        );
                        areacode = zpTask4InitCityData.getSelectAreaeCode();
                        citycode = zpTask4InitCityData.getSelectCityCode();
                        provincecode = zpTask4InitCityData.getSelectProvinceCode();
                        if(doforchoose != null){
                            // Always passes 0; callers read the choice from the public code fields
                            // instead.
                            doforchoose.dosomesth(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void init(){
        try {
            lpv_province = (LoopView) root.findViewById(R.id.lpv_province);
            lpv_city = (LoopView) root.findViewById(R.id.lpv_city);
            lpv_aera = (LoopView) root.findViewById(R.id.lpv_aera);
            tv_cancel = (TextView)root.findViewById(R.id.tv_cancel);
            tv_confrim = (TextView)root.findViewById(R.id.tv_confrim);
            codes = codestr.split(",");
            provincecode = codes[0];
            citycode = codes[1];
            areacode = codes[2];

            // Runs after the wheels are found and the code fields are set, because the task and
            // its callback use them.
            sedDefaultCodes(codestr);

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

    private void listen(){

    }
    public static interface Doforchoose{
        void dosomesth(int pos);
    }
}

/*
 * Shows a full-width share panel whose targets come from RecycleShareAdapter in a horizontal list.
 * The constructor copies the share title, content, link and image, and routes the extra id by
 * type; initPop() then hands all of them to the adapter. listen() uses the adapter, so init() must
 * run before it. The cancel row and the adapter's cancal callback both close the popup.
 */
package com.valvodex.yszp.popwin;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.valvodex.yszp.R;
import com.valvodex.yszp.adapters.RecycleShareAdapter;

//分享弹窗
public class ShowSharePopuWindow extends BasePopuWindow {
    private static final String TAG = "ShowSharePopuWindow";
    String title, content, url, imurl;//分享的参数
    private   RelativeLayout rel_cancel ;
    RecyclerView recy_data;
    private RecycleShareAdapter adapter;
    /**
     * Only 0 and 2 change behaviour here, by deciding which id field receives mjobid.
     */
    int  type  ;//0 分享职位，1，分享推荐简历，2分享大学
    String jobid;
    String collegid;

    public ShowSharePopuWindow(Context context, LayoutInflater inflater, String mtitle, String mcontent, String murl, String imurl,int mtype,  String mjobid) {
        //这个是popupwindow背景的图片
        super(context, inflater, R.layout.pop_share, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, R.drawable.transant_pop_noradius, true);
        // 初始化窗口数据！
            this.context=context;
            title=mtitle;
            content=mcontent;
            url=murl;
            this.imurl=imurl;
            type=mtype;
            // Example: type 2 with mjobid "15" sets collegid to "15" and leaves jobid null; type
            // 1, or any null id, sets neither field, so the adapter gets no extra id.
            if(type==0&&mjobid!=null){
                jobid=mjobid;
            }else  if(type==2&&mjobid!=null){
                collegid=mjobid;
            }

                init();
        listen();
    }

    void init() {
        recy_data=(RecyclerView)root.findViewById(R.id.recy_data);
        rel_cancel=(RelativeLayout)root.findViewById(R.id.rel_cancel);
        initPop();
    }

    private void initPop() {
        LinearLayoutManager manager=new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy_data.setLayoutManager(manager);
        // The adapter receives the share fields and type before the optional id setter runs, and
        // before it is attached to the list.
        adapter=new RecycleShareAdapter(title,url,imurl,context,content,type);
        if(type==0&&jobid!=null) {
            adapter.setJobid(jobid);
        }else if(type==2&&collegid!=null) {
            adapter.setCollegeid(collegid);
        }
        recy_data.setAdapter(adapter);
        // Starts the horizontal list at its first target.
        recy_data.scrollToPosition(0) ;
    }

    //在初始化后设置你的popupWindow内容！主要就是一些按钮的监听
    void listen() {
        rel_cancel.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        // Lets the adapter close the popup itself, for example after one of its targets is used.
        adapter.setShareListner(new RecycleShareAdapter.ShareListner() {
            @Override
            public void cancal() {
                cancel();
            }
        });
    }

}

/*
 * Shows a small 190×90 dp reminder popup on a transparent background, with a text line, a close
 * area and a clickable body. The constructor looks up the views in init and wires only the close
 * area in listen. The body reacts only after setListner supplies a listener, which runs clickRoot
 * and then closes the popup. The caller passes the layout, which must contain lin_pop, tv_txt and
 * rel_close.
 */
package com.valvodex.yszp.popwin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.valvodex.yszp.R;
import com.valvodex.yszp.util.PopwinUtil;

public class ShowFillRemindWindow extends BasePopuWindow {
    TextView tv_txt;
    RelativeLayout rel_close;
    LinearLayout lin_pop;
    String id;
    /**
     * Hides the context field inherited from the base class; the constructor assigns this one.
     */
    Context context;
    PopwinUtil popwinUtil;
    private static final String TAG = "ShowFillRemindWindow";

    public ShowFillRemindWindow(Context context, LayoutInflater inflater,int layout) {
        super(context,inflater,layout,
                ConvertUtils.dp2px(190), ConvertUtils.dp2px(90),
                R.color.transparent,false);
        this.context = context;
        pwMyPopWindow.setAnimationStyle(R.style.selectusertypepop_anim_showhide_style);
        init();
        listen();
    }

    
    void init(){
        lin_pop = (LinearLayout)root.findViewById(R.id.lin_pop);
        tv_txt =(TextView)root.findViewById(R.id.tv_txt);
        rel_close =(RelativeLayout)root.findViewById(R.id.rel_close);
        popwinUtil = new PopwinUtil();
    }

    void listen(){
        rel_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });


    }
    /**
     * A null listener leaves the body with no click handler, so tapping it does nothing.
     */
    public void setListner(FillRemindListner listner) {
        if(listner!=null){
            lin_pop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listner.clickRoot() ;
                    cancel();
                }
            });
        }
    }

    /**
     * A null string keeps whatever text is already shown.
     */
    public void setText(String str){
        if(str != null){
            tv_txt.setText(str);
        }
    }

    /**
     * Delegates unchanged to the base implementation.
     */
    @Override
    public void showFromBottom(View rootView) {
        super.showFromBottom(rootView);
    }

    public interface FillRemindListner{
        void clickRoot();
    }
}

/*
 * Shows a 90×50 dp white popup with a single report entry. setJubId stores the id to report.
 * Pressing the entry closes the popup and, when MainUtil.Companion.checkIsloginOrGoLogin returns
 * true, opens JubaoFragment with the id in a Bundle under YszpConstant.JUBAO_KEY. Navigation
 * requires the stored context to be an Activity; any other context only shows an error toast.
 */
package com.valvodex.yszp.popwin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.valvodex.yszp.R;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.abouts.JubaoFragment;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.ToastUtil;

public class ShowMoreItemWindow extends BasePopuWindow {

    RelativeLayout rel_jubao;
    String id;
    public ShowMoreItemWindow(Context context, LayoutInflater inflater) {
        super(context,inflater,R.layout.pop_moreitem,
                ConvertUtils.dp2px(90), ConvertUtils.dp2px(50),
                R.color.white,true);
        pwMyPopWindow.setAnimationStyle(R.style.selectusertypepop_anim_style);
        this.context = context;
        init();
        listen();
    }

    public void setJubId(String id) {
        this.id = id;
    }

    void init(){
        rel_jubao = (RelativeLayout)root.findViewById(R.id.rel_jubao);
    }

    void listen(){
        // Acts on ACTION_DOWN in a touch listener rather than a click, so the action fires as soon
        // as the finger lands. Returning true consumes every event of the gesture.
        rel_jubao.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(context instanceof Activity){ //说明上下文有效
                        // Without an id from setJubId, the press does nothing and the popup stays
                        // open.
                        if(id !=null){
                            // cancel runs before the login check, so the popup closes even when
                            // navigation does not happen.
                            cancel();
                            Bundle bundle = new Bundle();
                            bundle.putString(YszpConstant.JUBAO_KEY, id);
                            if(MainUtil.Companion.checkIsloginOrGoLogin((Activity)context)){
                                MainUtil.Companion.goPage(JubaoFragment.class.getName(),bundle, (Activity) context);
                            }
                        }
                    }else {
                        ToastUtil.showerr("不支持的类型",context);
                    }
                }

                return true;
            }
        });
    }





}

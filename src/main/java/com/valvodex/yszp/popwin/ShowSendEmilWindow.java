/*
 * Shows a popup where the user types an email address, prefilled from the cached "countemil"
 * value, and sends it back to the caller. The constructor stores the two ids, then init() binds
 * the views and fills in the cached address, then listen() wires the send button, so init() must
 * run first. A tap passes through checkSendWord(); only a valid address with both ids present
 * closes the popup and reaches the registered listener.
 */
package com.valvodex.yszp.popwin;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.valvodex.yszp.R;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.ACache;
import com.valvodex.yszp.util.ToastUtil;
import com.valvodex.yszp.util.WindowUtil;

//填写邮箱并发送的弹窗
public class ShowSendEmilWindow extends BasePopuWindow {
    /**
     * Can be set at any time before the send tap; if it is never set, a valid address is accepted
     * and the popup closes but the address goes nowhere.
     */
    public void setShowSendEmilWindowListner(ShowSendEmilWindowListner showSendEmilWindowListner) {
        this.showSendEmilWindowListner = showSendEmilWindowListner;
    }

    private ShowSendEmilWindowListner showSendEmilWindowListner;
    TextView tv_send_email ;
    EditText ecit_input_emil ;
    String countid;
    String sectionid;
    public ShowSendEmilWindow(Context context, LayoutInflater inflater, String mcountid,String msectionid) {
        super(context, inflater, R.layout.activity_float_sendemail, ConvertUtils.dp2px(320.0f), ConvertUtils.dp2px( 215.0f), R.drawable.white_line_range_radius, true);
         pwMyPopWindow.setAnimationStyle(R.style.selectusertypepop_anim_style);
        // 初始化窗口数据！
        this.context=context;
        countid=mcountid;
        sectionid=msectionid;
        init();
        listen();
    }

    void init() {
        tv_send_email = (TextView) root.findViewById(R.id.tv_send_email);
        String countemil= ACache.get(context).getAsString("countemil");
        ecit_input_emil=(EditText)root.findViewById(R.id.ecit_input_emil);
        // Skips both a missing cache entry and the literal text "null", so neither is shown in the
        // field.
        if(countemil!=null&&!countemil.equals("null")){
            ecit_input_emil.setText(countemil);
        }
    }

    /**
     * Returns true only when countid and sectionid are both non-null and the trimmed input passes
     * RegexUtils.isEmail; a null id shows an error toast and returns false, while a bad address
     * returns whatever ToastUtil.showerr returns.
     */
    boolean checkSendWord(){
        if(countid!=null&&sectionid!=null){
            String emil=ecit_input_emil.getText().toString().trim();
            if(!RegexUtils.isEmail(emil)){
                return ToastUtil.showerr("请填写有效邮箱",context);
            }
        }else {
            ToastUtil.showerr("提交数据信息有误",context);
            return false;
        }
        return true;
    }

    //接口用来把输入的邮箱传给调用方
    public interface ShowSendEmilWindowListner {
        public void dosomething(String emil );
    }

    //在初始化后设置你的popupWindow内容！主要就是一些按钮的监听
    void listen() {
        tv_send_email.setOnClickListener(new ClickProxy(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup closes and the keyboard is hidden before the listener runs; the cast
                // requires the popup to be built with an Activity context.
                if(checkSendWord()){
                    cancel();
                    WindowUtil.closeKeybord2((Activity) context);
                    if(showSendEmilWindowListner!=null) {
                        showSendEmilWindowListner.dosomething(ecit_input_emil.getText().toString().trim());
                    }
                }
            }
        }));
    }



}

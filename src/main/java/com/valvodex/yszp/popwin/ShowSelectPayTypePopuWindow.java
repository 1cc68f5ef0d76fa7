/*
 * Shows a payment-method chooser with two options and the amount text, then starts the chosen
 * payment through MainUtil. Tapping an option resets both check icons via clear, marks its own
 * icon and stores "1" or "2" in select. The pay button needs setId beforehand, plus setApi for
 * option "1" or setZhifuhander for option "2"; without them no payment is started.
 */
package com.valvodex.yszp.popwin;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.valvodex.yszp.R;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.Serializable;

/**
 * 选择支付方式的弹窗
 */
public class ShowSelectPayTypePopuWindow extends BasePopuWindow implements Serializable {

    RelativeLayout rel_selewx;
    RelativeLayout rel_selezhifubao;
    ImageView img_righticon_zf;
    ImageView img_righticon_wx;
    TextView tv_btn_pay;
    private IWXAPI api;
    private Handler zhifuhander;


    private String moneytext;
    private String id;
    /**
     * "1" picks the weixinpay path with api, and "2" picks the zhifubao path with zhifuhander.
     */
    private String select = "1";//默认选中的方式


    /**
     * Takes an Activity because the pay handler casts context to Activity; the window is 330 by
     * 310 dp.
     */
    public ShowSelectPayTypePopuWindow(Activity context, LayoutInflater inflater, String moneytext) {
        super(context, inflater, R.layout.pop_select_pay, ConvertUtils.dp2px(330), ConvertUtils.dp2px(310), R.drawable.white_radius_big_bg, true);
        pwMyPopWindow.setAnimationStyle(R.style.selectusertypepop_anim_style);
        this.context = context;
        init(moneytext);
        listen();

    }

    public void setId(String id) {
        this.id = id;
    }

    public void setApi(IWXAPI api) {
        this.api = api;
    }

    public void setZhifuhander(Handler zhifuhander) {
        this.zhifuhander = zhifuhander;
    }

    private void listen() {
        rel_selewx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear();
                select = "1";
                img_righticon_wx.setImageResource(R.mipmap.image_selected);

            }
        });
        rel_selezhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clear();
                select = "2";
                img_righticon_zf.setImageResource(R.mipmap.image_selected);
            }
        });
        tv_btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing id shows an error toast; a missing api or handler for the chosen
                // option starts nothing and shows no message.
                if (id != null) {
                    if (select.equals("1") && api != null) {
                        MainUtil.Companion.weixinpay(id, null, null, (Activity) context, api, "2");//购买商品
                    } else if (select.equals("2") && zhifuhander != null) {
                        MainUtil.Companion.zhifubao(id, null, null, (Activity) context, zhifuhander, "2");//购买商品
                    }
                } else {
                    ToastUtil.showerr("缺少商品必要信息", context);
                }

                // cancel runs after every tap on pay, whether or not a payment was started.
                cancel();
            }

        });

    }

    private void init(String moneytext) {
        rel_selewx = root.findViewById(R.id.rel_selewx);
        rel_selezhifubao = root.findViewById(R.id.rel_selezhifubao);
        img_righticon_zf = root.findViewById(R.id.img_righticon_zf);
        img_righticon_wx = root.findViewById(R.id.img_righticon_wx);
        tv_btn_pay = root.findViewById(R.id.tv_btn_pay);
        TextView tv_showmoney = root.findViewById(R.id.tv_showmoney);
        tv_showmoney.setText(moneytext);

    }

    /**
     * Resets both icons so that only the option marked next shows as selected.
     */
    private void clear() {
        img_righticon_wx.setImageResource(R.mipmap.image_nor);
        img_righticon_zf.setImageResource(R.mipmap.image_nor);
    }


}

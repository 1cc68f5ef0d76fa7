/*
 * Checkout page that pays for a service by WeChat or Alipay. On start it reads a String array from
 * the intent (index 0 toggles the invite code field, 1 holds an invite code, 3 the service id) and
 * asks pay/order for an order, storing its id and showing its name and price. Tapping a payment
 * row sets select and moves the check icon; submit picks up a typed invite code and calls
 * weixinpay or zhifubao, both requesting pay/pay with that order id. The WeChat path hands a
 * PayReq to the WeChat SDK and closes on an EventBus event; the Alipay path runs the SDK's
 * authorization on a worker thread and reports through mHandler.
 */
package com.valvodex.yszp.pages.vip;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.Data;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.beans.ZpResponseLatest;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.mains.BaseActivity;
import com.valvodex.yszp.proxys.ApiUseProxy;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.AlertUtil;
import com.valvodex.yszp.util.DataUtil;
import com.valvodex.yszp.util.PageUtil;
import com.valvodex.yszp.util.ToastUtil;
import com.valvodex.yszp.util.WindowUtil;
import com.valvodex.yszp.widgets.BaseHead;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VipPayActivity extends BaseActivity {

    //region  定义/静态变量
    String id;
    String title;
    String url;
    String isemail;
    String showtype;//是否显示邀请码输入框
    /**
     * Starts as the code from the intent and is replaced on submit by any non-empty text in the
     * invite field.
     */
    String yaoqincaode;
    String serveid;
    /**
     * Null until the genOrderId reply arrives; both payment methods send whatever value it holds
     * at submit time.
     */
    String orderid;
    /**
     * Created in initdata with the app id constant and used to send the WeChat payment request.
     */
    private IWXAPI api;
    //endregion

    //region  控件变量
    @BindView(R.id.lin_root)
    LinearLayout lin_root;

    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.edit_input_invite_code)
    EditText edit_input_invite_code;

    @BindView(R.id.tv_btn_post)
    TextView tv_btn_post;

    @BindView(R.id.rel_selewx)
    RelativeLayout rel_selewx;

    @BindView(R.id.img_righticon_wx)
    ImageView img_righticon_wx;

    @BindView(R.id.img_righticon_zf)
    ImageView img_righticon_zf;

    @BindView(R.id.rel_selezhifubao)
    RelativeLayout rel_selezhifubao;

    @BindView(R.id.base_head)
    BaseHead base_head;
    //endregion

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        resouceId = R.layout.select_pay_vip_item;
        // 隐藏安卓自带标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initdata(@Nullable Bundle savedInstanceState) {
        WindowUtil.setTopViewGroupOffest(lin_root);
        EventBus.getDefault().register(this);
        api= WXAPIFactory.createWXAPI(activity, YszpConstant.WEI_XIN_APPID);
        WindowUtil.setTopViewGroupOffest(lin_root);
        inputdata = getIntent().getSerializableExtra(YszpConstant.PAGE_INPUT_DATAKEY);
        if (inputdata != null) {
            // The array must have at least four entries; index 2 is not read.
            String[] insert = (String[]) inputdata;
            showtype = insert[0];
            yaoqincaode = insert[1];
            serveid = insert[3];
            // The order request is asynchronous, so orderid, title and price fill in later.
            genOrderId();

        }

        // Values other than "0" and "1" leave the field's visibility as set in the layout.
        if (showtype.equals("0")) {
            edit_input_invite_code.setVisibility(View.GONE);
        } else if (showtype.equals("1")) {
            edit_input_invite_code.setVisibility(View.VISIBLE);
        }


    }

    void weixinpay(){
        Map<String, String> map = new HashMap<>();
        // The loading dialog stays up until a closefloatActivty event arrives in onMessageEvent.
        AlertUtil.showBaseDialog(activity,tv_btn_post);
        map.put("type", "wechat");
        map.put("orderid", orderid);
        map.put("app", "android");
        if(yaoqincaode!=null){
            map.put("invitecode", yaoqincaode);
        }
        map.put("invitecode", yaoqincaode);

        ApiUseProxy.task("get", com.valvodex.yszp.util.NetWorkManager.host("https://api.example/") + "pay/pay", map, activity, new ApiUseProxy.DoTaskListener() {
            @Override
            public void callback(Object obj) {
                if (obj != null) {
                    String srt = obj.toString();
                    // Only a reply containing "appid" is treated as signed WeChat payment
                    // parameters; any other reply goes to DataUtil.covertString.
                    if(srt!=null&&srt.contains("appid")){
                        try {
                            Gson gson = new Gson();
                            ZpResponseLatest retdata = gson.fromJson(srt, new TypeToken<ZpResponseLatest>() {
                            }.getType());
                            if (retdata != null) {
                                // The status code is compared as the string "200".
                                if (retdata.getStatus_code().equals("200")) {
                                    PayReq request = new PayReq();
                                    Data value = retdata.getData();

                                    // Each PayReq field is copied only when present, so an absent
                                    // value leaves the field at its default.
                                    if(value.getAppid()!=null){
                                        request.appId = value.getAppid();
                                    }

                                    if(value.getPartnerid()!=null){
                                        request.partnerId = value.getPartnerid();
                                    }
                                    if(value.getPrepayid()!=null){
                                        request.prepayId= value.getPrepayid();
                                    }

                                    if(value.getNoncestr()!=null){
                                        request.nonceStr= value.getNoncestr();
                                    }

                                    if(value.getTimestamp()!=null){
                                        request.timeStamp= value.getTimestamp();
                                    }

                                    // The WeChat SDK app-payment request uses the fixed package
                                    // value "Sign=WXPay".
                                    request.packageValue = "Sign=WXPay";
                                    if(value.getSign()!=null){
                                        request.sign= value.getSign();
                                    }
                                    request.extData = id;

                                    // The flag is set once the request is built, before any
                                    // outcome is known; the outcome arrives later through
                                    // EventBus.
                                    YszpConstant.vippay="1";//成为vip

                                    if (api != null) {
                                        api.sendReq(request);
                                    }


                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }



                    }else {
                        DataUtil.covertString(srt,activity);
                    }

                }
            }
        });

    }



    void zhifubao() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "alipay");
        map.put("orderid", orderid);
        map.put("app", "android");
        if(yaoqincaode!=null){
            map.put("invitecode", yaoqincaode);
        }
        ApiUseProxy.task("get", com.valvodex.yszp.util.NetWorkManager.host("https://api.example/") + "pay/pay", map, activity, new ApiUseProxy.DoTaskListener() {
            @Override
            public void callback(Object obj) {
                if (obj != null) {
                    String srt = obj.toString();
                    Gson gson = new Gson();
                    ZpResponseLatest retdata = gson.fromJson(srt, new TypeToken<ZpResponseLatest>() {
                    }.getType());
                    if (retdata != null) {
                        if (retdata.getStatus_code().equals("200")) {
                            Data value = retdata.getData();
                            // The server-supplied auth string is passed unchanged to
                            // AuthTask.authV2.
                            String autho = value.getAuth();
                            Runnable authRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // 构造AuthTask 对象
                                    AuthTask authTask = new AuthTask(activity);
                                    // 调用授权接口，获取授权结果
                                    Map<String, String> result = authTask.authV2(autho, true);

                                    // authV2 blocks until the user finishes, so its result map is
                                    // carried back to the main thread in a Message.
                                    Message msg = new Message();
                                    msg.what = SDK_AUTH_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            // 必须异步调用
                            Thread authThread = new Thread(authRunnable);
                            authThread.start();
                        }
                    } else {
                        // Only a null parse result is reported; a non-200 status ends without a
                        // message.
                        ToastUtil.showerr("信息出错", activity);
                    }


                }
            }
        });

    }


    /**
     * Must equal the case label in mHandler, which tests the literal 2.
     */
    private int SDK_AUTH_FLAG = 2;
    /**
     * Built with the looper of the thread that creates the activity, the main thread, so
     * handleMessage may update views.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(@NonNull Message msg) {
            // Runs for every message, before the result is examined.
            AlertUtil.hideBaseDialog(activity);
            switch (msg.what) {

                case 2:

                    @SuppressWarnings("unchecked")
                    String resultStatus = ((Map<String, String>) msg.obj).get("resultStatus");
                    // 9000 为成功，6001 为取消
                    if (resultStatus != null) {
                        if (resultStatus.equals("9000")) {
                            // On result 9000 an EventsObj with updatevipemp "1" is posted for
                            // other subscribers, then the page finishes 1000 ms after the toast.
                            EventsObj obj = new EventsObj();
                            obj.setUpdatevipemp("1");
                            EventBus.getDefault().post(obj);

                            ToastUtil.showerr("恭喜您成为VIP会员", activity);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                        } else if (resultStatus.equals("6001")) {
                            ToastUtil.showerr("取消支付", activity);
                        } else {
                            ToastUtil.showerr("支付失败", activity);
                        }

                    }

                    break;


            }
        }
    };


    /**
     * Sends style "yszp_serve" and the service id; on status "200" it stores the order id and
     * shows name and price, e.g. price 30 becomes ¥30. Any other reply changes nothing, leaving
     * orderid null.
     */
    protected void genOrderId() {
        Map<String, String> map = new HashMap<>();
        map.put("style", "yszp_serve");
        map.put("id", serveid);

        ApiUseProxy.task("get", com.valvodex.yszp.util.NetWorkManager.host("https://api.example/") + "pay/order", map, activity, new ApiUseProxy.DoTaskListener() {
            @Override
            public void callback(Object obj) {
                if (obj != null) {
                    String srt = obj.toString();
                    Gson gson = new Gson();
                    ZpResponseLatest retdata = gson.fromJson(srt, new TypeToken<ZpResponseLatest>() {
                    }.getType());
                    if (retdata != null) {
                        if (retdata.getStatus_code().equals("200")) {
                            orderid = retdata.getData().getOrderid();
                            tv_title.setText(retdata.getData().getOrdername());
                            tv_price.setText("¥"+retdata.getData().getOrderprice());
                        }
                    }


                }
            }
        });


    }


    @Override
    protected void setlistener() {


        tv_btn_post.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    String usit=edit_input_invite_code.getText().toString();
                    // An empty field keeps the code that came with the intent.
                    if(usit.length()>0){
                        yaoqincaode=usit;
                    }
                    // == compares references; it matches because select is only ever assigned the
                    // literals "1" and "2", and equal string literals share one interned instance.
                    if (select == "1") {
                        weixinpay();
                    } else if (select == "2") {
                        zhifubao();
                    }


                }catch (Exception e){
                    e.printStackTrace();
           }
            }
        }));


        rel_selewx.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Both icons are reset before the tapped one is marked, so at most one shows
                    // as selected.
                    clear();
                    select = "1";
                    img_righticon_wx.setImageResource(R.mipmap.image_selected);
                }catch (Exception e){
                    e.printStackTrace();
                }



            }
        }));

        rel_selezhifubao.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    clear();
                    select = "2";
                    img_righticon_zf.setImageResource(R.mipmap.image_selected);

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }));


        base_head.leftRel.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageUtil.back(activity);
            }
        }));


    }

    /**
     * Defaults to "1", so WeChat is used if the user never taps a payment row.
     */
    String select = "1";

    /**
     * paysuccess is checked first, so an event carrying both fields only finishes the page.
     */
    @Subscribe
    public void onMessageEvent(EventsObj ob) {
        //微信回调处理
        if (ob != null) {
            if (ob.getPaysuccess() != null) {
                this.finish();
            } else if(ob.getClosefloatActivty()!=null) {
                AlertUtil.hideBaseDialog(activity);
            }
        }

    }

    void clear() {
        img_righticon_wx.setImageResource(R.mipmap.image_nor);
        img_righticon_zf.setImageResource(R.mipmap.image_nor);

    }


    @Override
    protected void onDestroy() {
        // Pairs with the register call in initdata.
        EventBus.getDefault().unregister(this);  // 反注册EventBus
        super.onDestroy();
    }

}

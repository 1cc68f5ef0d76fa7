/*
 * Lets the user withdraw part of a balance passed in by the launching page. The balance arrives as
 * a Double intent extra and is shown with a currency sign. Every edit of the amount field reruns
 * checkData, which updates the hint row and enables the submit button only for a whole number from
 * 100 up to the balance. Submit posts the typed amount to the transfer endpoint and toasts the
 * server's message. If that message reports an unbound WeChat account, a WeChat login starts, and
 * its result returns as an EventBus event that triggers bindweixin; the activity is registered
 * with EventBus from initdata until onDestroy.
 */
package com.valvodex.yszp.pages.vip;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.beans.KotlinBeans;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.mains.BaseActivity;
import com.valvodex.yszp.proxys.ApiUseProxy;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.CovertGosnUtil;
import com.valvodex.yszp.util.LoginUtil;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.NetWorkManager;
import com.valvodex.yszp.util.PageUtil;
import com.valvodex.yszp.util.ToastUtil;
import com.valvodex.yszp.util.WindowUtil;
import com.valvodex.yszp.util.ZpHttpUtil;
import com.valvodex.yszp.widgets.BaseHead;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class TixianActivity extends BaseActivity {

    //region  定义/静态变量
    Double money;

    //endregion
    //region  控件变量
    @BindView(R.id.rel_root)
    RelativeLayout rel_root;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.base_head)
    BaseHead base_head;

    @BindView(R.id.tv_btn_post)
    TextView tv_btn_post;

    @BindView(R.id.edit_input_money)
    EditText edit_input_money;

    @BindView(R.id.rel_showhint)
    RelativeLayout rel_showhint;
    @BindView(R.id.tv_txt)
    TextView tv_txt;

    //endregion

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        resouceId = R.layout.page_tixian;
        // requestWindowFeature must run before any content view is attached, so it comes before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initdata(@Nullable Bundle savedInstanceState) {
        WindowUtil.setTopViewGroupOffest(rel_root);
        EventBus.getDefault().register(this);
        inputdata = getIntent().getSerializableExtra(YszpConstant.PAGE_INPUT_DATAKEY);
        // The caller must pass a Double under PAGE_INPUT_DATAKEY; checkData compares every entered
        // amount against this value.
        money = (Double) inputdata;
        // Double's string form keeps a decimal, so a balance of 250 is shown as ¥250.0元.
        tv_price.setText("¥"+money+"元");

        // Focus goes to the price label so the amount field does not start focused.
        getFoucs();
    }

    /**
     * Makes the label focusable in touch mode first, because requestFocus has no effect on a view
     * that cannot take focus.
     */
    void getFoucs() {
        tv_price.setFocusable(true);
        tv_price.setFocusableInTouchMode(true);
        tv_price.requestFocus();
    }

    @Override
    protected void setlistener() {
        edit_input_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // checkData both updates the hint row and returns the enabled state, so the button
                // tracks each keystroke.
                tv_btn_post.setEnabled(checkData());

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tv_btn_post.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getdataFromNet();


            }
        }));

        base_head.leftRel.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageUtil.back(activity);
            }
        }));
    }


    void getdataFromNet() {
        Map<String, String> map = new HashMap<>();
        // The raw text is sent, not the parsed number; it has passed checkData because the button
        // is enabled only then.
        map.put("money", edit_input_money.getText().toString());
        map.put("type", "1");
        ApiUseProxy.task("post", "api/ransfer", map, activity, new ApiUseProxy.DoTaskListener() {
            @Override
            public void callback(Object obj) {
                if (obj != null) {
                    String srt = obj.toString();
                    try {
                        Gson gson = new Gson();
                        // Any msg in the reply is toasted, whether the transfer succeeded or not.
                        KotlinBeans.OutData1 retdata = gson.fromJson(srt, new TypeToken<KotlinBeans.OutData1>() {
                        }.getType());
                        if(retdata!=null&&retdata.getMsg()!=null){
                            ToastUtil.showerr(retdata.getMsg(), activity);
                            // Only this exact message starts the WeChat login; the "bindweixin"
                            // tag lets the returned event be routed back to onMessageEvent.
                            if(retdata.getMsg().equals("微信号未绑定")){
                               LoginUtil.weixinlogin(activity,"bindweixin");
                            }
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                        // A reply that cannot be parsed is printed and stored through
                        // MyExceptionHandler under tag "1", with no toast.
                        MyExceptionHandler.saveExceptionTodb("1",e);
                    }

                } else {
                    ToastUtil.showerr("没获取到数据", activity);
                }
            }
        });
    }

    /**
     * Shows the hint row with a reason whenever it returns false. Examples with a balance of
     * 250.0: "" or "abc" or "150.5" gives the enter-amount hint, "50" the below-100 hint, "300"
     * the over-balance hint, and "120" hides the hint and returns true. Integer.parseInt rejects
     * surrounding spaces, so " 120" fails to parse even though its trimmed length is non-zero.
     */
    Boolean checkData() {
       String str= edit_input_money.getText().toString();
       if(str!=null && str.trim().length()>0){
           Integer it;
           try {
               it=Integer.parseInt(str);
           } catch (NumberFormatException e) {
               rel_showhint.setVisibility(View.VISIBLE);
               tv_txt.setText("请输入金额");
               return false;
           }
           if(it<100){
               rel_showhint.setVisibility(View.VISIBLE);
               tv_txt.setText("金额小于100,无法提现");
               return false;
           }
           // The Integer is unboxed and widened to double for comparison with the Double balance.
           if(it>money){
               rel_showhint.setVisibility(View.VISIBLE);
               tv_txt.setText("金额不能超过余额");
               return false;
           }
           rel_showhint.setVisibility(View.GONE);
           return true;
       }
            // Reached for empty or whitespace-only input.
            rel_showhint.setVisibility(View.VISIBLE);
            tv_txt.setText("请输入金额");
            return false;
    }

    /**
     * Acts only on events that carry a bindweixin map; any of the four keys that is absent is
     * passed on as null.
     */
    @Subscribe
    public void onMessageEvent(EventsObj ob) {
        //微信回调处理
        if (ob.getBindweixin() != null) {
            Map<String, String> map = ob.getBindweixin();
            String access_token = map.get("access_token");
            String unionid = map.get("unionid");
            String name = map.get("name");
            String iconurl = map.get("iconurl");

            bindweixin(access_token, unionid, name, iconurl);
        }

    }

    void bindweixin(String access_token, String unionid, String name, String iconurl) {
        // Sends the stored user token together with the WeChat account data, asynchronously
        // through Retrofit.
        Call<ResponseBody> call = NetWorkManager.getApiService2().weiappend(ZpHttpUtil.getToken(YszpConstant.TOKEN_USERTOKEN),
                access_token, unionid, name, iconurl);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-null result from CovertGosnUtil counts as a successful bind; the first
                // argument is a label for this call.
                Object objget = CovertGosnUtil.covertResponse("TixianFragment,weiappend", response, activity);
                if (objget != null) {
                    ToastUtil.showerr("绑定成功", activity);
                }
            }

            // A transport failure ends here and leaves the screen unchanged.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initdata.
        EventBus.getDefault().unregister(this);  // 反注册EventBus
        super.onDestroy();
    }
}

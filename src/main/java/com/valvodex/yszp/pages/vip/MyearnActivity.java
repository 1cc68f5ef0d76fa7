/*
 * Shows the user's earnings page. After restyling the shared title bar, it requests api/ranking,
 * fills three amount labels from the returned data, and gives the same data to a
 * MyearnPagerAdapter shown in a ViewPager with a DynamicPagerIndicator. The balance parsed from
 * that response is kept in cur_money and passed to TixianActivity when the withdraw label is
 * tapped. Failures show the server's message or a fixed error toast, and parsing errors are logged
 * through MyExceptionHandler.
 */
package com.valvodex.yszp.pages.vip;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.valvodex.yszp.R;
import com.valvodex.yszp.adapters.MyearnPagerAdapter;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.beans.KotlinBeans;
import com.valvodex.yszp.pages.mains.BaseActivity;
import com.valvodex.yszp.proxys.ApiUseProxy;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.PageUtil;
import com.valvodex.yszp.util.ToastUtil;
import com.valvodex.yszp.util.WindowUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyearnActivity extends BaseActivity {

    @BindView(R.id.lin_root)
    LinearLayout lin_root;
    @BindView(R.id.rel_root)
    RelativeLayout rel_root;
    @BindView(R.id.img_left)
    ImageView img_left;
    @BindView(R.id.tv_mid_title)
    TextView tv_mid_title;
    @BindView(R.id.rel_rightimg)
    RelativeLayout rel_rightimg;
    @BindView(R.id.tv_earn_money)
    TextView tv_earn_money;
    @BindView(R.id.tv_earn_todaymoney)
    TextView tv_earn_todaymoney;
    @BindView(R.id.tv_earn_totalmoney)
    TextView tv_earn_totalmoney;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_tixian)
    TextView tv_tixian;
    @BindView(R.id.rel_back)
    RelativeLayout rel_back;
    @BindView(R.id.dynamic_pager_indicator2)
    DynamicPagerIndicator dynamic_pager_indicator2;

    /**
     * Balance handed to TixianActivity; it stays 0.0 until a successful response is parsed, so a
     * tap before loading passes zero.
     */
    Double cur_money=0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate because the base class reads it; the title feature below
        // follows the same rule.
        this.resouceId = R.layout.page_myearn;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initdata(Bundle savedInstanceState) {
        WindowUtil.setTopViewGroupOffest(lin_root);
        // Restyles the shared header for this page: transparent background, white back icon and
        // title, and the right-side button hidden.
        rel_root.setBackgroundColor(getResources().getColor(R.color.transparent));
        img_left.setImageResource(R.mipmap.back_button_white);
        tv_mid_title.setText("我的收益");
        tv_mid_title.setTextColor(getResources().getColor(R.color.white));
        rel_rightimg.setVisibility(View.GONE);
        getdataFromNet();
    }

    /**
     * Called only from the network callback inside its try block, so a NumberFormatException from
     * a non-numeric balance is caught and logged there.
     */
    void showMidData(KotlinBeans.MidData midData){
        tv_earn_money.setText(midData.getNewmoney()+"元");
        if(midData.getNewmoney()!=null){
            // For newmoney "12.50", cur_money becomes 12.5, while the label shows 12.50元
            // unchanged.
            cur_money=Double.parseDouble(midData.getNewmoney());
        }
        tv_earn_todaymoney.setText(midData.getTodayMoney()+"元");
        tv_earn_totalmoney.setText(midData.getNewmoney()+"元");
    }

    void getdataFromNet() {
        // The null argument sends no request parameters; the listener receives the response.
        ApiUseProxy.task("get", "api/ranking", null, activity, new ApiUseProxy.DoTaskListener() {
            @Override
            public void callback(Object r) {
                if (r != null) {
                    String ms = r.toString();
                    try {
                        // Success is found by a substring match on "status":1, so the exact
                        // spacing of the server's JSON matters.
                        if(ms.contains("\"status\":1")){
                            Gson gson = new Gson();
                            KotlinBeans.OutData2 nowFragmentEntity = gson.fromJson(ms, new TypeToken<KotlinBeans.OutData2>() {
                            }.getType());
                            if(nowFragmentEntity!=null) {
                                KotlinBeans.MidData data = nowFragmentEntity.getData();
                                if(data!=null){
                                    showMidData(data);
                                    // The adapter is built from the whole response data, and the
                                    // indicator is attached after setAdapter so it can read the
                                    // pager's pages.
                                    MyearnPagerAdapter myearnPagerAdapter=new MyearnPagerAdapter(getSupportFragmentManager(),data);
                                    viewpager.setAdapter(myearnPagerAdapter);
                                    dynamic_pager_indicator2.setViewPager(viewpager);
                                }
                            }
                        }else{
                            // Non-success bodies are parsed as OutData1 only to read msg; a null
                            // msg shows nothing.
                            Gson gson = new Gson();
                            KotlinBeans.OutData1 outData1 = gson.fromJson(ms, new TypeToken<KotlinBeans.OutData1>() {
                            }.getType());
                            if(outData1!=null&&outData1.getMsg()!=null){
                                ToastUtil.showerr(outData1.getMsg(),activity);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyExceptionHandler.saveExceptionTodb("1", e);
                    }
                } else {
                    // A null result gets a fixed error toast, unlike InviteFriendActivity, which
                    // ignores it.
                    ToastUtil.showerr("没获取到数据", activity);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void setlistener() {
        tv_tixian.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the Double as the page input for TixianActivity.
                PageUtil.goPage(activity,TixianActivity.class,cur_money);
            }
        }));
        rel_back.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageUtil.back(activity);
            }
        }));
    }

    @Subscribe
    public void onMessageEvent(EventsObj eventsObj){

    }
}

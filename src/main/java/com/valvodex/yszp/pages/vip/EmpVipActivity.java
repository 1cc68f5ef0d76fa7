/*
 * Shows a recruiter's VIP membership page. getVipInfo fetches "myvip" through ApiUseProxy, parses
 * it with Gson and, when data is present, showPageData fills four service counts and chooses a
 * bottom layout from vip_status and vip_time. Buttons open the invite page, the payment page with
 * the serve price and id, or a QR popup. An EventsObj carrying updatevipemp triggers a reload.
 * toPayPage reads data, so a pay click relies on a response having already set it.
 */
package com.valvodex.yszp.pages.vip;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.Data;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.beans.ZpResponseLatest;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.mains.BaseActivity;
import com.valvodex.yszp.popwin.ShowAlertErWeiMaPopuWindow;
import com.valvodex.yszp.proxys.ApiUseProxy;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.DataUtil;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.PageUtil;
import com.valvodex.yszp.util.WindowUtil;
import com.valvodex.yszp.widgets.MutiColorTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EmpVipActivity extends BaseActivity {


    @BindView(R.id.lin_root)
    LinearLayout lin_root;
    @BindView(R.id.tv_mid_title)
    TextView tv_mid_title;

    @BindView(R.id.rel_rightimg)
    RelativeLayout rel_rightimg;
    @BindView(R.id.rel_back)
    RelativeLayout rel_back;
    /**
     * Holds the last parsed response data; it is set only in getVipInfo's callback and read by
     * showPageData and toPayPage.
     */
    Data data;
    @BindView(R.id.tv_showisvip)
    TextView tv_showisvip;
    @BindView(R.id.tv_pricetitle)
    MutiColorTextView tv_pricetitle;
    @BindView(R.id.tv_viptipshint)
    TextView tv_viptipshint;
    @BindView(R.id.tv_invite_num)
    TextView tv_invite_num;
    @BindView(R.id.tv_mailing_num)
    TextView tv_mailing_num;
    /**
     * Taken from the launching intent and null when the extra is absent; the no-pay click uses
     * that to choose the flag passed to toPayPage.
     */
    String yaoqingcode;
    @BindView(R.id.tv_post_job)
    TextView tv_post_job;
    @BindView(R.id.tv_resum_num)
    TextView tv_resum_num;

    @BindView(R.id.lin_bottom_haspayed1)
    LinearLayout lin_bottom_haspayed1;
    @BindView(R.id.lin_bottom_haspayed2)
    LinearLayout lin_bottom_haspayed2;

    @BindView(R.id.rel_bottom_nopay)
    RelativeLayout rel_bottom_nopay;
    @BindView(R.id.tv_money_continue)
    TextView tv_money_continue;

    @BindView(R.id.lin_show_about_vip)
    LinearLayout  lin_show_about_vip;
    /**
     * Fixed value passed to both invite buttons; yaoqingcode from the intent is not used for them.
     */
    String myyaoqingmacode = "123456";
    @BindView(R.id.rel_invite_friend2)
    RelativeLayout rel_invite_friend2;
    @BindView(R.id.rel_invite_friend)
    RelativeLayout rel_invite_friend;
    @BindView(R.id.lin_zixun)
    LinearLayout lin_zixun;
    ShowAlertErWeiMaPopuWindow showAlertErWeiMaPopuWindow;
    void initPop()
    {
        // Built in initdata after getVipInfo has been started, so the consult click checks it for
        // null.
        showAlertErWeiMaPopuWindow = new ShowAlertErWeiMaPopuWindow(activity,getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        resouceId = R.layout.page_empvip;
        requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initdata(Bundle savedInstanceState) {
        //设置顶部
        WindowUtil.setTopViewGroupOffest(lin_root);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        tv_mid_title.setText("招聘VIP会员");
        rel_rightimg.setVisibility(View.GONE);
        yaoqingcode= getIntent().getStringExtra(YszpConstant.PAGE_INPUT_DATAKEY);
        getVipInfo();
        initPop();
    }
    void getVipInfo()
    {
        // A "get" call to "myvip" with null params; a null callback result is ignored.
        ApiUseProxy.task("get","myvip", null, activity, new  ApiUseProxy.DoTaskListener() {
            @Override
            public void callback(Object obj_responese) {
                if (obj_responese == null) return;
                String response = obj_responese.toString();
                ZpResponseLatest responseData = null;

                try {
                    // Gson parse errors and view errors are caught here, printed and saved with
                    // tag "1".
                    responseData = new Gson().fromJson(response, new TypeToken<ZpResponseLatest>() {
                    }.getType());
                    if (responseData != null) {
                        data = responseData.getData();
                        if (data != null)
                        {
                            showPageData();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    MyExceptionHandler.saveExceptionTodb("1",e);
                }
            }
        });
    }

    void showPageData()
    {
        tv_post_job.setText(String.valueOf(data.getServe4()));
        tv_resum_num.setText(String.valueOf(data.getServe1()));
        tv_invite_num.setText(String.valueOf(data.getServe2()));
        tv_mailing_num.setText(String.valueOf(data.getServe3()));

        // Status 0 is a non-member and 1 a member; for any other value only the four counts are
        // updated.
        if (data.getVip_status() == 0)//不是vip
        {
            tv_showisvip.setText("您还不是vip会员");
            shownothuiyuan();
            // The title and the price formatted by generDoubleSaveTwoPoint are rendered in two
            // styles.
            tv_pricetitle.setTextStyle(activity,data.getServe().getTitle(), DataUtil.generDoubleSaveTwoPoint(data.getServe().getPrice()),
                    R.style.order_remark_normal,
                    R.style.order_remark_emphasize);


        }
        else if (data.getVip_status() == 1)
        {

            // vip_time 0 shows the hint with the text it already has, together with the non-member
            // layout.
            if (data.getVip_time() == 0)
            {
                tv_viptipshint.setVisibility(View.VISIBLE);

                shownothuiyuan();
            }
            else
            {
                // The limit is 60*60*24*30 = 2592000. For example, vip_time 86400 shows the
                // renewal layout, while 3000000 shows the member layout, and exactly 2592000 still
                // counts as expiring.
                if (data.getVip_time() <=60*60*24*30)//一个月到期
                {
                    tv_viptipshint.setVisibility(View.VISIBLE);
                    tv_viptipshint.setText("您的会员即将到期，请及时续费！");
                    tv_showisvip.setText("会员到期时间："+data.getVip_datatime());
                    showxufei();
                }
                else
                {
                    tv_viptipshint.setVisibility(View.GONE);
                    tv_showisvip.setText("会员到期时间："+data.getVip_datatime());
                    showhuiyuan();
                }
            }
        }

    }

    /**
     * Hides the no-pay bar and the first paid bar and leaves lin_bottom_haspayed2 as it was.
     */
    void showxufei()
    {
        rel_bottom_nopay.setVisibility(View.GONE);
        lin_bottom_haspayed1.setVisibility(View.GONE);
    }


    /**
     * Hides the second paid bar and the no-pay bar and leaves lin_bottom_haspayed1 as it was.
     */
    void showhuiyuan()
    {
        lin_bottom_haspayed2.setVisibility(View.GONE);
        rel_bottom_nopay.setVisibility(View.GONE);
    }

    /**
     * Hides the VIP details and shows the no-pay bar; the paid bars are not changed here.
     */
    void shownothuiyuan()
    {
        lin_show_about_vip.setVisibility(View.GONE);
        rel_bottom_nopay.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setlistener() {
        rel_invite_friend2.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PageUtil.goPage(activity,InviteFriendActivity.class,myyaoqingmacode);
            }
        }));
        rel_invite_friend.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageUtil.goPage(activity,InviteFriendActivity.class,myyaoqingmacode);
            }
        }));

        rel_back.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }));

        rel_bottom_nopay.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null yaoqingcode passes isNotyaoqing false ("0"); a null one passes true
                // ("1").
                if (yaoqingcode != null)
                    toPayPage(false);
                else
                    toPayPage(true);
            }
        }));
        tv_money_continue.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPayPage(false);
            }
        }));

        lin_zixun.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if(showAlertErWeiMaPopuWindow != null)
                    {
                        showAlertErWeiMaPopuWindow.showInScreenCenter(lin_zixun);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    void toPayPage(Boolean isNotyaoqing)
    {
        // Extras in order: flag "1" or "0", yaoqingcode, serve price as text, serve id.
        PageUtil.goPage(activity, VipPayActivity.class,new String[]{isNotyaoqing?"1"
                :"0",yaoqingcode,data.getServe().getPrice()+"",data.getServe().getId()});
    }

    //region OTHER

    @Subscribe
    public void onMessageEvent(EventsObj obj) {
        // Only events carrying updatevipemp reload the membership data; other events are ignored.
        if (obj != null)
        {
            if (obj.getUpdatevipemp() != null)
            {
                getVipInfo();
            }
        }

    }


    @Override
    protected void onDestroy() {
        // Removes the registration made in initdata.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
//endregion

}

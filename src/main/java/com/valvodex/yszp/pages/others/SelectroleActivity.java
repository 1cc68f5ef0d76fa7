/*
 * Lets the user pick an identity, job seeker "1" or recruiter "2", before entering the app.
 * Tapping a row shows its check image, hides the other and sets select plus the global identity
 * name in YszpConstant. The OK button then copies select to YszpConstant.USER_SELECT_IDENTITY. A
 * job seeker whose static resumecomplete is still "0" is sent to resume filling. Any other choice
 * is saved to ACache under IDENTITY_KEY, and the main page opens after 1.2 seconds. The activity
 * is an EventBus subscriber from initdata until onDestroy.
 */
package com.valvodex.yszp.pages.others;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.mains.BaseActivity;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.ACache;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.ToastUtil;
import com.valvodex.yszp.util.WindowUtil;
import com.valvodex.yszp.widgets.BaseHead;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectroleActivity extends BaseActivity {


    //本次选择的身份
    private String select;
    @BindView(R.id.rel_root)
    RelativeLayout rel_root;
    @BindView(R.id.base_head)
    BaseHead baseHead;
    @BindView(R.id.img_findjob_unselect)
    ImageView imgFindjobUnselect;
    @BindView(R.id.img_findjob_select)
    ImageView imgFindjobSelect;
    @BindView(R.id.rel_select_findjob)
    RelativeLayout relSelectFindjob;
    @BindView(R.id.img_recruit_unselect)
    ImageView imgRecruitUnselect;
    @BindView(R.id.img_recruit_select)
    ImageView imgRecruitSelect;
    @BindView(R.id.rel_select_rcruit)
    RelativeLayout relSelectRcruit;
    @BindView(R.id.tv_select_ok)
    TextView tvSelectOk;
    /**
     * Static and public, so its value outlives this activity; while it is "0", a job-seeker choice
     * leads to resume filling instead of the main page.
     */
    public static String resumecomplete = "0";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        resouceId = R.layout.activity_selectrole;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Back is routed to MainUtil's backDesk; super is not called, so the default finish does
        // not happen.
        MainUtil.Companion.backDesk(activity);
    }

    /**
     * After 1200 ms it opens the main page and finishes this activity, so it is not returned to.
     */
    private void goin() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainUtil.Companion.goMainPage(SelectroleActivity.this);
                finish();
            }
        }, 1200);
    }


    @Override
    protected void onStart() {
        // Zero resources for both sides turn off the transition animation for this screen.
        overridePendingTransition(0, 0);
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initdata.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initdata(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        WindowUtil.setTopViewGroupOffest(rel_root);//刘海屏给margin
        String selectd = getIntent().getStringExtra("selectd");
        // Only "0" preselects job seeker. Any other value, or a missing extra, leaves select null
        // until a row is tapped. The preselection does not set USER_SELECT_IDENTITY_NAME.
        if (selectd != null && selectd.equals("0")) {
            select = "1";//默认选中求职
            imgFindjobSelect.setVisibility(View.VISIBLE);
        }
        // Hides the header's left area.
        baseHead.leftRel.setVisibility(View.GONE);

    }

    @Override
    protected void setlistener() {
        //选择身份
        relSelectFindjob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgFindjobSelect.setVisibility(View.VISIBLE);
                imgRecruitSelect.setVisibility(View.GONE);
                select = "1";
                YszpConstant.USER_SELECT_IDENTITY_NAME = "jobseekers";
            }
        });
        relSelectRcruit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgFindjobSelect.setVisibility(View.GONE);
                imgRecruitSelect.setVisibility(View.VISIBLE);
                select = "2";
                YszpConstant.USER_SELECT_IDENTITY_NAME = "recruiters";

            }
        });


        //进入主页
        tvSelectOk.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null means no row was tapped and nothing was preselected.
                if (select == null) {
                    ToastUtil.showerr("请选择你的身份", activity);
                } else {
                    YszpConstant.USER_SELECT_IDENTITY = select;
                    // E.g. select "1" with resumecomplete "0" calls goFillResume, saves nothing to
                    // ACache and leaves this activity open. Select "2" is saved and goin runs.
                    if (select.equals("1") && resumecomplete.equals("0")) {
                        MainUtil.Companion.goFillResume(activity);
                    } else {
                        //将信息保存到小型数据缓存
                        ACache.get(activity).put(YszpConstant.IDENTITY_KEY, select);
                        goin();
                    }
                }
            }
        }));
    }


    @Subscribe
    public void onMessageEvent(EventsObj e) {
    }
}

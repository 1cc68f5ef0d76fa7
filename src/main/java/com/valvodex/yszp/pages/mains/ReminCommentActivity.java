/*
 * Shows a prompt with three choices: open the app market, go to the feedback page, or dismiss.
 * Each choice writes the value "1" under YszpConstant.CASHNAME_SHOWRECOMEND into ACache and then
 * finishes the activity. The open-market and feedback choices pass 5184000 as the third argument,
 * while the dismiss choice passes 604800.
 */
package com.valvodex.yszp.pages.mains;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.valvodex.yszp.R;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.abouts.AdvanceFabackFragment;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.ACache;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.OpenAppMarketUtils;

public class ReminCommentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        resouceId = R.layout.activity_remindcomment;
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(activity, getResources().getColor(R.color.transparent),true);
        // A touch outside the activity's window does not finish it.
        this.setFinishOnTouchOutside(false);
    }

    @Override
    protected void initdata(Bundle savedInstanceState) {
        // Views are looked up by hand here, so initdata must run before setlistener; otherwise the
        // listeners below would be set on null fields.
        tv_openmarket=(TextView) findViewById(R.id.tv_openmarket);
        tv_jubiao=(TextView) findViewById(R.id.tv_jubiao);
        tv_cancel=(TextView) findViewById(R.id.tv_cancel);
    }


    TextView tv_openmarket,tv_jubiao,tv_cancel;
    @Override
    protected void setlistener() {
        tv_openmarket.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenAppMarketUtils.gotoMarket(activity);
                ACache.get(activity).put(YszpConstant.CASHNAME_SHOWRECOMEND, "1",5184000);
                finish();
            }
        }));
        tv_jubiao.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The feedback page opens only when the check returns true; the flag is still
                // written and the activity still finishes either way.
                if(MainUtil.Companion.checkIsloginOrGoLogin(activity)){
                    MainUtil.Companion.goPage(AdvanceFabackFragment.class.getName(),new Bundle(),activity);
                }
                ACache.get(activity).put(YszpConstant.CASHNAME_SHOWRECOMEND, "1",5184000);
                finish();
            }
        }));
        tv_cancel.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ACache.get(activity).put(YszpConstant.CASHNAME_SHOWRECOMEND, "1",604800);
                finish();
            }
        }));
    }
}

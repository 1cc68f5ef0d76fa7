/*
 * Runs an introduction pager of three image pages with a row of three dots marking the current
 * page. initview builds one SpalshFragment per entry in imageSource, records in sharedPreferences
 * that the intro has been seen, and puts the fragments into a FragAdapter on the ViewPager. The
 * page-change listener repaints the dots through setSelectBottomCircle, which also shows
 * tv_fellnowon only on the last page. Tapping tv_fellnowon goes to the main page.
 */
package com.valvodex.yszp.pages.mains;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import com.valvodex.yszp.R;
import com.valvodex.yszp.adapters.FragAdapter;
import com.valvodex.yszp.pages.others.SpalshFragment;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.MainUtil;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {
    /**
     * Every fragment built by getSplashFragment is appended here as well as to the pager's own
     * list.
     */
    List<SpalshFragment> arrFragments = new ArrayList<>();
    @BindView(R.id.tv_fellnowon)
    TextView tv_fellnowon;
    @BindView(R.id.view_firs)
    View view_firs;
    @BindView(R.id.view_sec)
    View view_sec;
    @BindView(R.id.view_third)
    View view_third;
    @BindView(R.id.mainview_pager)
    protected ViewPager viewPager;

    /**
     * Page order and count come from this array. setSelectBottomCircle and the three dot views
     * handle exactly indices 0 to 2, so adding an image needs a new dot and a new case.
     */
    private int[] imageSource = {R.mipmap.page, R.mipmap.page1, R.mipmap.page2};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        resouceId = R.layout.activity_splash;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initdata(Bundle savedInstanceState) {
        initview();

    }

    private void initview() {

        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < imageSource.length; i++) {
            Fragment fragment = getSplashFragment(imageSource[i], i);
            list.add(fragment);
        }
        // isfirstin is set to false as soon as the pages are built, before the user reaches the
        // last page; commit writes synchronously.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isfirstin", false);
        editor.commit();

        //添加适配器
        fm = getSupportFragmentManager();
        FragAdapter adapter = new FragAdapter(fm, list);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // Paints the dots for page 0 directly instead of waiting for a page-change callback.
        clearall();
        view_firs.setBackgroundResource(R.drawable.cricle_gray_solid);
    }

    /**
     * Passes the image id under "splashbundle" and the page index under "splashpostion"; for i = 1
     * the fragment gets R.mipmap.page1 and 1.
     */
    private SpalshFragment getSplashFragment(int resouce, int index) {
        SpalshFragment splashfragment = new SpalshFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("splashbundle", resouce);
        bundle.putInt("splashpostion", index);
        splashfragment.setArguments(bundle);
        arrFragments.add(splashfragment);
        return splashfragment;
    }

    @Override
    protected void setlistener() {
        tv_fellnowon.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainUtil.Companion.goMainPage(activity);
            }
        }));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setSelectBottomCircle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Resets every dot to white, so exactly one gray dot remains after a selection.
     */
    void clearall() {
        view_firs.setBackgroundResource(R.drawable.cricle_white_solid);
        view_sec.setBackgroundResource(R.drawable.cricle_white_solid);
        view_third.setBackgroundResource(R.drawable.cricle_white_solid);
    }

    /**
     * Any position other than 0, 1 or 2 leaves all dots white and the button's visibility
     * unchanged.
     */
    public void setSelectBottomCircle(int position) {
        clearall();
        switch (position) {
            case 0:
                tv_fellnowon.setVisibility(View.GONE);
                view_firs.setBackgroundResource(R.drawable.cricle_gray_solid);
                break;
            case 1:
                tv_fellnowon.setVisibility(View.GONE);
                view_sec.setBackgroundResource(R.drawable.cricle_gray_solid);
                break;
            case 2:
                tv_fellnowon.setVisibility(View.VISIBLE);
                view_third.setBackgroundResource(R.drawable.cricle_gray_solid);
                break;
        }
    }
}

/*
 * Runs the main tabbed screen for the college-side user. It builds four tab fragments in a pager
 * that cannot be swiped, and changes tabs only through selectFoolter, which recolours the bottom
 * bar, posts delayed refresh events and may start a first-use guide overlay. Each guide is a chain
 * of overlays advanced by touch listeners; finishing a chain is saved in the "fist_hint"
 * preferences and copied into YszpConstant static flags. On setup the activity registers on the
 * default EventBus, reads those flags and requests version info, which may open FloatActivity as
 * an update prompt. onMessageEvent reacts to EventsObj broadcasts until onDestroy unregisters it.
 */
package com.valvodex.yszp.pages.mains;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.valvodex.yszp.R;
import com.valvodex.yszp.adapters.FragAdapter;
import com.valvodex.yszp.beans.ConfigVersionObj;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.beans.ZpResponseLatest;
import com.valvodex.yszp.enumartion.EventsConstant;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.couse.CourseHostFragment;
import com.valvodex.yszp.pages.message.Message4CollegeFragment;
import com.valvodex.yszp.pages.others.FloatActivity;
import com.valvodex.yszp.proxys.ClickProxy;
import com.valvodex.yszp.util.ACache;
import com.valvodex.yszp.util.CovertGosnUtil;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.NetWorkManager;
import com.valvodex.yszp.util.PageUtil;
import com.valvodex.yszp.util.ToastUtil;
import com.valvodex.yszp.util.UpdateUtil;
import com.valvodex.yszp.util.WindowUtil;
import com.valvodex.yszp.widgets.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollegeMainactivity extends BaseActivity {
    @BindView(R.id.rel_new_hand_show1)
    RelativeLayout relNewhandShow1;
    @BindView(R.id.rel_new_hand_show2)
    RelativeLayout relNewhandShow2;
    @BindView(R.id.rel_new_hand_show3)
    RelativeLayout relNewhandShow3;
    @BindView(R.id.rel_new_hand_show4)
    RelativeLayout relNewhandShow4;
    @BindView(R.id.rel_new_hand_show5)
    RelativeLayout relNewhandShow5;
    @BindView(R.id.img_shaixuanzhiwei)
    ImageView imgShaixuanzhiwei;
    @BindView(R.id.rel_new_hand_show6)
    RelativeLayout relNewhandShow6;
    @BindView(R.id.rel_new_hand_show7)
    RelativeLayout relNewhandShow7;
    @BindView(R.id.img_seeker_main)
    ImageView imgSeekerMain;
    @BindView(R.id.rel_new_hand_show8)
    RelativeLayout relNewhandShow8;
    @BindView(R.id.rel_new_hand_show9)
    RelativeLayout relNewhandShow9;
    @BindView(R.id.rel_new_hand_show10)
    RelativeLayout relNewhandShow10;
    @BindView(R.id.rel_new_hand_show11)
    RelativeLayout relNewhandShow11;
    @BindView(R.id.img_collegr_info)
    ImageView imgCollegrInfo;
    @BindView(R.id.rel_new_hand_show12)
    RelativeLayout relNewhandShow12;
    @BindView(R.id.rel_new_hand_show13)
    RelativeLayout relNewhandShow13;
    @BindView(R.id.lin_bottom_contains)
    LinearLayout linBottomContains;
    @BindView(R.id.img_waiting)
    ImageView imgWaiting;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.img_home)
    ImageView imgHome;
    @BindView(R.id.rel_home)
    RelativeLayout relHome;
    @BindView(R.id.img_college)
    ImageView imgCollege;
    @BindView(R.id.tv_college)
    TextView tvCollege;
    @BindView(R.id.rel_college)
    RelativeLayout relCollege;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_main_no_tice_point)
    TextView tvMainNoticePoint;
    @BindView(R.id.rel_message)
    RelativeLayout relMessage;
    @BindView(R.id.rel_me)
    RelativeLayout relMe;
    @BindView(R.id.view_bg)
    public View view_bg;
    String countid;
    String sectionid;
    /**
     * Static and written on every selectFoolter call, including calls that change nothing, so code
     * elsewhere sees the last tab requested rather than the tab actually shown.
     */
    public static int currentpage;
    /**
     * Cleared only inside the delayed runnable. A second switch to the home tab within those 500
     * ms can therefore queue a second "-updateindexdata-" event.
     */
    boolean isfirst = true;
    boolean isfist_person = true;

    /**
     * Tab to open on start, taken from the "showpersonalpage" extra. It defaults to 0, the first
     * fragment.
     */
    int currentPosition = 0;

    /**
     * Assigned in initFirstVisitboolean and later used by the guide touch listeners and by the
     * version callback, so it must be set before either of them can run.
     */
    private SharedPreferences sharedPreferencesFirst;
    /**
     * Indexed by tab position 0..3, which must match the fragment order in initview4College and
     * the child order of linBottomContains.
     */
    private int[] imageSelectSource = new int[]{R.mipmap.tabar_icon_talents_selected, R.mipmap.tabar_icon_course_selected, R.mipmap.tabar_icon_info_selected, R.mipmap.tabar_icon_me_selected};
    private int[] imageUnSelectSource = new int[]{R.mipmap.tabar_icon_talents_nor, R.mipmap.tabar_icon_course_nor, R.mipmap.tabar_icon_info_nor, R.mipmap.tabar_icon_me_nor};
    /**
     * Kept as a field so onMessageEvent can pass new-message events straight to this fragment.
     */
    Message4CollegeFragment message4CollegeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id is assigned before delegating to BaseActivity.onCreate, so the base call
        // can read it.
        resouceId = R.layout.activity_main;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initdata(Bundle savedInstanceState) {
        // The activity registers with EventBus first, so broadcasts posted during the rest of
        // setup are received. The preferences are read before versionAndHotChanges because its
        // response callback writes to sharedPreferencesFirst.
        EventBus.getDefault().register(this);
        initFirstVisitboolean();
        versionAndHotChanges();
        currentPosition = getIntent().getIntExtra("showpersonalpage", 0);
        MainUtil.Companion.getCollegeUserInfo(activity);
        initview4College();
    }


    /**
     * Tab order is fixed: index 0 is IndexFragmentnew, 1 is the course host, 2 is messages and 3
     * is MyCollegeFragment.
     */
    private void initview4College() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new IndexFragmentnew());
        fragments.add(new CourseHostFragment());
        message4CollegeFragment = new Message4CollegeFragment();
        fragments.add(message4CollegeFragment);
        fragments.add(new MyCollegeFragment());
        fm = getSupportFragmentManager();
        FragAdapter fragAdapter = new FragAdapter(fm, fragments);
        viewPager.setAdapter(fragAdapter);
        // A limit of 4 is at least the 3 pages beside any tab, so all four fragments stay alive
        // and keep their state across tab switches.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setNoScroll(true);
        // After setAdapter the pager is already on item 0. When currentPosition is 0, the guard in
        // selectFoolter therefore skips the restyling and the delayed home refresh on this call.
        selectFoolter(currentPosition);
        // Any non-zero "qiehuanpage" extra overrides currentPosition and ends on tab 3.
        if (getIntent() != null && getIntent().getIntExtra("qiehuanpage", 0) != 0) {
            changePage(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity instance is reused here, so the user-info event is broadcast again before
        // the tab is switched.
        UpdateUtil.eventsNotice("-collegeuerinfo-");
        changePage(intent);
    }

    /**
     * Any non-zero "qiehuanpage" gives tab 3. A zero or absent extra, or a null intent, gives tab
     * 0.
     */
    private void changePage(Intent intent) {
        if (intent != null) {
            if (intent.getIntExtra("qiehuanpage", 0) != 0) {
                //跳转到我的页面
                selectFoolter(3);
            } else {
                selectFoolter(0);
            }
        } else {
            selectFoolter(0);
        }
    }

    private void initFirstVisitboolean() {
        sharedPreferencesFirst = getSharedPreferences("fist_hint", MODE_PRIVATE);
        if (sharedPreferencesFirst != null) {
            // Both flags default to true when the key is absent, so on a fresh install both guide
            // sequences are shown once their tab is selected.
            YszpConstant.isfirst_567 = sharedPreferencesFirst.getBoolean("isfirstin_567", true);
            YszpConstant.isfirst_111213 = sharedPreferencesFirst.getBoolean("isfirstin_111213", true);
        }
    }

    /**
     * Starts the second guide chain. Touches then move through overlays 11, 13 and 12, in that
     * order.
     */
    private void initFirst111213Show() {
        relNewhandShow11.setVisibility(View.VISIBLE);


    }

    /**
     * Starts the first guide chain. Touches then move through overlays 5, 6 and 7.
     */
    private void initFirst567Show() {
        relNewhandShow5.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setlistener() {
        // Returning true consumes the touch, so it never reaches the views beneath the overlay.
        relNewhandShow5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                relNewhandShow5.setVisibility(View.GONE);
                relNewhandShow6.setVisibility(View.VISIBLE);
                return true;
            }
        });

        relNewhandShow6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                relNewhandShow6.setVisibility(View.GONE);
                relNewhandShow7.setVisibility(View.VISIBLE);
                return true;
            }
        });

        relNewhandShow7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                relNewhandShow7.setVisibility(View.GONE);
                // Last step of the first chain. The flag is saved with apply, which writes
                // asynchronously, and the static flag is cleared at once, so the chain does not
                // start again in this process or on later launches.
                SharedPreferences.Editor editor = sharedPreferencesFirst.edit();
                editor.putBoolean("isfirstin_567", false);
                editor.apply();
                YszpConstant.isfirst_567 = false;
                return true;
            }
        });

        relNewhandShow11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                relNewhandShow11.setVisibility(View.GONE);
                relNewhandShow13.setVisibility(View.VISIBLE);
                return true;
            }
        });

        relNewhandShow13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                relNewhandShow13.setVisibility(View.GONE);
                relNewhandShow12.setVisibility(View.VISIBLE);
                return true;
            }
        });

        relNewhandShow12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                relNewhandShow12.setVisibility(View.GONE);
                // Last step of the second chain. It is saved the same way as the first, under
                // "isfirstin_111213".
                SharedPreferences.Editor editor = sharedPreferencesFirst.edit();
                editor.putBoolean("isfirstin_111213", false);
                editor.apply();
                YszpConstant.isfirst_111213 = false;
                return true;
            }
        });

        relHome.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An exception thrown during a tab switch is printed and passed to
                // MyExceptionHandler with code "1" instead of escaping the click handler.
                try {
                    selectFoolter(0);
                    PageUtil.avilabelshowRecomend(activity);

                } catch (Exception e) {
                    e.printStackTrace();
                    MyExceptionHandler.saveExceptionTodb("1", e);
                }
            }
        }));

        relCollege.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    selectFoolter(1);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyExceptionHandler.saveExceptionTodb("1", e);
                }
            }
        }));
        relMessage.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    selectFoolter(2);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyExceptionHandler.saveExceptionTodb("1", e);
                }
            }
        }));
        relMe.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    selectFoolter(3);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyExceptionHandler.saveExceptionTodb("1", e);
                }
            }
        }));

    }

    @Override
    public void onBackPressed() {
        // Back is routed to MainUtil.Companion.backDesk instead of super.onBackPressed, so the
        // default handling never finishes this activity.
        MainUtil.Companion.backDesk(this);
    }

    /**
     * Selecting the tab already shown only updates currentpage. For example, tapping messages
     * while on tab 2 skips the recolouring, updateNewMessageShow and the guide check.
     */
    private void selectFoolter(int page) {
        currentpage = page;
        if (page != viewPager.getCurrentItem()) {
            clearAllUnSelect();
            if (linBottomContains != null) {
                // Each bottom item is a ViewGroup whose child 0 is the icon and child 1 is the
                // label. The tab index picks both the child and the selected icon.
                ViewGroup childAt1 = (ViewGroup) linBottomContains.getChildAt(page);
                ((ImageView) childAt1.getChildAt(0)).setImageResource(imageSelectSource[page]);
                ((TextView) childAt1.getChildAt(1)).setTextColor(getResources().getColor(R.color.lhgreen));
            }
            // The home image view is set explicitly here, apart from the selected and unselected
            // icon arrays used above.
            if (page == 0) {
                imgHome.setImageResource(R.mipmap.tabar_icon_home_selected);
            } else {
                imgHome.setImageResource(R.mipmap.tabar_icon_home_nor);
            }
            if (page == 2) {
                MainUtil.Companion.updateNewMessageShow();
                // The first guide chain is offered only when the message tab opens and its flag is
                // still true.
                if (YszpConstant.isfirst_567) {
                    initFirst567Show();
                }

            } else if (page == 1) {
                // The course-data event is posted 500 ms later through a Handler on the calling
                // thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UpdateUtil.eventsNotice(EventsConstant.OBJ_DATA_GET_COLLEGE_HOST_DATA);
                    }
                }, 500);
            } else if (page == 0) {
                // 首次进入首页时刷新首页数据
                if (isfirst) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UpdateUtil.eventsNotice("-updateindexdata-");
                            isfirst = false;
                        }
                    }, 500);
                }

            } else if (page == 3) {
                if (isfist_person) {
                    isfist_person = false;
                }
                // The second guide chain is offered only when tab 3 opens and its flag is still
                // true.
                if (YszpConstant.isfirst_111213) {
                    initFirst111213Show();
                }

            }
            if (viewPager != null) {
                // The pager changes page only after all side effects above have run.
                viewPager.setCurrentItem(page);
            }

        }


    }

    private void clearAllUnSelect() {
        // The loop index also indexes imageUnSelectSource, so the bar can hold at most four
        // children. Children whose first child is not an ImageView are left unchanged.
        for (int i = 0; i < linBottomContains.getChildCount(); i++) {
            ViewGroup childAt = (ViewGroup) linBottomContains.getChildAt(i);
            View child = childAt.getChildAt(0);
            if (child != null && (child instanceof ImageView)) {
                ((ImageView) child).setImageResource(imageUnSelectSource[i]);
                setTextColorNoSelected(((TextView) childAt.getChildAt(1)));
            }
        }
    }

    private void setTextColorNoSelected(TextView childAt) {
        childAt.setTextColor(getResources().getColor(R.color.light_gray));
    }

    /**
     * Uses EventBus's default thread mode, so it runs on the thread that posted the event. The
     * fields are tested in a fixed order and only the first non-null one is acted on.
     */
    @Subscribe
    public void onMessageEvent(EventsObj eventsObj) {
        if (eventsObj != null) {
            try {

                if (eventsObj.getShowmengban() != null) {
                    //首页弹窗遮罩显示
                    if ("1".equals(eventsObj.getShowmengban())) {
                        // The value "1" hides the bottom bar. Any other non-null value shows it
                        // again.
                        linBottomContains.setVisibility(View.GONE);
                    } else {
                        linBottomContains.setVisibility(View.VISIBLE);
                    }
                } else if (eventsObj.getDownload() != null) {
                    ToastUtil.showerr("已开启下载，可在通知栏中查看下载进度", this);
                    doDowload();
                } else if (eventsObj.getChangeMainPage() != null) {
                    // The value "3", for example, selects tab 3. A non-numeric value throws
                    // NumberFormatException, which the outer catch only prints.
                    selectFoolter(Integer.parseInt(eventsObj.getChangeMainPage()));//切换主页标签
                } else if (eventsObj.getFinishMain() != null) {
                    finish();//结束page
                } else if (eventsObj.getCollegeNewMes() != null) {
                    //查找最新消息
                    if (eventsObj.getTuijian_syscount() >= 1 || YszpConstant.COLLEGE_LOOK_ME >= 1 || YszpConstant.COLLEGE_DELIVER_ME >= 1) {
                        //判断该用户是否含有新系统消息
                        //判断该用户浏览投递是否含有新消息
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvMainNoticePoint.setVisibility(View.VISIBLE);
                            }
                        }, 500);
                        if (message4CollegeFragment != null) {
                            //处理系统推荐消息
                            message4CollegeFragment.doWithCollegeNewMs(eventsObj);
                        }
                    } else {

                        // INVISIBLE keeps the dot's layout space, so the bottom bar does not shift
                        // when it toggles.
                        tvMainNoticePoint.setVisibility(View.INVISIBLE);
                    }
                } else if (eventsObj.getOjbdata() != null) {
                    // Markers are matched by substring, so one string holding both "-pennewhand-"
                    // and "-loginout-" triggers both actions.
                    if (eventsObj.getOjbdata().contains("-pennewhand-")) {
                        initFirst111213Show();
                    }
                    if (eventsObj.getOjbdata().contains("-loginout-")) {
                        finish();
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    private void versionAndHotChanges() {
        checkVersion();
    }


    /**
     * Nothing is requested unless doBeforNet allows it. The request sends the login type and the
     * installed version code.
     */
    private void checkVersion() {
        if (!MainUtil.Companion.doBeforNet(this)) {
            return;
        }
        NetWorkManager.getApiService().configVersion(YszpConstant.APP_LOGIN_TYPE, String.valueOf(AppUtils.getAppVersionCode()))
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ZpResponseLatest data = CovertGosnUtil.covertResponse("MainFragment，configVersion", response, activity);
                        // The force-update flag is reset to 0 synchronously before the response is
                        // inspected, so it stays 0 unless this reply sets status "2".
                        SharedPreferences.Editor editor = sharedPreferencesFirst.edit();
                        editor.putInt("isforceupdatekey", 0);
                        editor.commit();
                        if (data != null) {
                            if (data.getData() != null) {
                                YszpConstant.force = data.getData().getStatus();
                                YszpConstant.DOWN_LOAD_APK_URL = data.getData().getUrl();
                                Bundle bundle = new Bundle();
                                if (data.getData().getDes() != null) {
                                    bundle.putString("updatecontent", data.getData().getDes());
                                }
                                // A prompt can appear only when both the status and the URL are
                                // present. A status other than "1" or "2" does nothing.
                                if (YszpConstant.force != null && YszpConstant.DOWN_LOAD_APK_URL != null) {
                                    if (YszpConstant.force.equals("1")) {
                                        //可更新
                                        bundle.putBoolean("isshownatdo", false);
                                        //弹窗控制，定时器
                                        if (ACache.get(activity).getAsString(YszpConstant.CHECKVERDIONTIME + data.getData().getNumber()) == null) {
                                            WindowUtil.goToActivityWithBundle(bundle, activity, FloatActivity.class, false);
                                        }
                                        ACache.get(activity).put(YszpConstant.CHECKVERDIONTIME + data.getData().getNumber(), String.valueOf(System.currentTimeMillis()), YszpConstant.CASH_TIME);
                                    } else if (YszpConstant.force.equals("2")) {
                                        //强制更新
                                        bundle.putBoolean("isshownatdo", true);

                                        // A forced update records 1 under "isforceupdatekey" and
                                        // opens the prompt with no cache check, so it appears on
                                        // every check.
                                        SharedPreferences.Editor editor2 = sharedPreferencesFirst.edit();
                                        editor2.putInt("isforceupdatekey", 1);
                                        editor2.commit();
                                        WindowUtil.goToActivityWithBundle(bundle, activity, FloatActivity.class, false);

                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Failure handling is left entirely to CovertGosnUtil.
                        CovertGosnUtil.doWithFailNet(activity, call, t);
                    }
                });
    }

    private void doDowload() {
        // This method only broadcasts "-begindownloadapk-"; the subscriber that starts the
        // download is not in this class.
        UpdateUtil.eventsNotice("-begindownloadapk-");
    }

    @Override
    protected void onDestroy() {

        // Unregistering before super.onDestroy stops events from being delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }
}

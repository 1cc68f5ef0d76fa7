/*
 * Runs the job seeker's main screen: a four-tab bottom bar over a non-swiping ViewPager that holds
 * home, course, message and personal fragments. initdata registers for EventBus events, loads the
 * first-visit guide flags from preferences into static YszpConstant fields, asks the server for
 * version info, builds the pages and picks the starting tab from the intent. setlistener shows the
 * first guide overlay for the current tab and wires tap chains that hide overlays and save their
 * flags. Every tab switch goes through selectFoolter, which repaints the bar, starts per-tab
 * loading and moves the pager. EventBus messages can hide the bar, start a download, switch tabs,
 * set the badge or finish the screen.
 */
package com.valvodex.yszp.pages.mains;

import android.app.Activity;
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
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.beans.ZpResponseLatest;
import com.valvodex.yszp.enumartion.EventsConstant;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.couse.CourseHostFragment;
import com.valvodex.yszp.pages.message.Message4UserFragment;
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
import retrofit2.Response;

public class JobseekerMainactivity extends BaseActivity {


    @BindView(R.id.view_bg)
    public View view_bg;

    @BindView(R.id.vp)
    NoScrollViewPager viewPager;
    @BindView(R.id.img_seeker_main)
    ImageView imgSeekerMain;
    @BindView(R.id.lin_bottom_contains)
    LinearLayout linBottomContains;
    @BindView(R.id.img_collegr_info)
    ImageView imgCollegrInfo;
    @BindView(R.id.img_college)
    ImageView imgCollege;
    @BindView(R.id.img_shaixuanzhiwei)
    ImageView imgShaixuanzhiwei;
    @BindView(R.id.img_home)
    ImageView imgHome;
    @BindView(R.id.img_waiting)
    ImageView imgWaiting;
    @BindView(R.id.tv_college)
    TextView tvCollege;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_main_notice_point)
    TextView tvMainNoticePoint;
    @BindView(R.id.rel_new_hand_show_1)
    RelativeLayout relNewhandShow1;
    @BindView(R.id.rel_new_hand_show_2)
    RelativeLayout relNewhandShow2;
    @BindView(R.id.rel_new_hand_show_3)
    RelativeLayout relNewhandShow3;
    @BindView(R.id.rel_new_hand_show_4)
    RelativeLayout relNewhandShow4;
    @BindView(R.id.rel_new_hand_show_8)
    RelativeLayout relNewhandShow8;
    String countid;
    String sectionid;

    @BindView(R.id.rel_new_hand_show_5)
    RelativeLayout relNewhandShow5;
    @BindView(R.id.rel_new_hand_show_6)
    RelativeLayout relNewhandShow6;
    @BindView(R.id.rel_new_hand_show_7)
    RelativeLayout relNewhandShow7;
    @BindView(R.id.rel_new_hand_show_9)
    RelativeLayout relNewhandShow9;
    @BindView(R.id.rel_new_hand_show_10)
    RelativeLayout relNewhandShow10;
    @BindView(R.id.rel_new_hand_show_11)
    RelativeLayout relNewhandShow11;
    @BindView(R.id.rel_new_hand_show_12)
    RelativeLayout relNewhandShow12;
    @BindView(R.id.rel)
    RelativeLayout relHome;
    @BindView(R.id.rel_college)
    RelativeLayout relCollege;
    @BindView(R.id.rel_message)
    RelativeLayout relMessage;
    @BindView(R.id.rel_me)
    RelativeLayout relMe;
    @BindView(R.id.rel_new_hand_show_13)
    RelativeLayout relNewhandShow13;

    /**
     * Allows the home index refresh to be posted only once; it becomes false inside the delayed
     * runnable, not when the runnable is posted.
     */
    boolean isfirst = true;
    /**
     * Makes sure the user info is requested only on the first switch to tab 3 for this activity
     * instance.
     */
    boolean isfist_person = true;
    /**
     * Only changePage sets this; setlistener reads it to choose which guide overlay to show first.
     */
    int currentPosition = 0;
    /**
     * The "fist_hint" preference file holds the four guide flags and the isforceupdatekey value.
     */
    private SharedPreferences sharedPreferencesFirst;
    /**
     * Both icon arrays are indexed by tab position 0 to 3, so their order must match the order of
     * the children in linBottomContains.
     */
    private int[] imageSelectSource = {R.mipmap.tabar_icon_home_selected, R.mipmap.tabar_icon_course_selected, R.mipmap.tabar_icon_info_selected, R.mipmap.tabar_icon_me_selected};
    private int[] imageUnSelectSource = {R.mipmap.tabar_icon_home_nor, R.mipmap.tabar_icon_course_nor, R.mipmap.tabar_icon_info_nor, R.mipmap.tabar_icon_me_nor};

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key is handled only by MainUtil.backDesk.
        MainUtil.Companion.backDesk(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the layout id is already in place when the base class's
        // onCreate runs.
        resouceId = R.layout.activity_main;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initdata(Bundle savedInstanceState) {
        // 注册事件通知中心 事件在onMessageEvent
        EventBus.getDefault().register(this);
        // Flags are loaded before anything that reads them. changePage runs last because
        // selectFoolter needs the pager adapter that initview4User installs.
        initFirstVisitboolean();
        versionAndHotChanges();
        initview4User();
        changePage(getIntent());
    }

    private void initFirstVisitboolean() {
        sharedPreferencesFirst = activity.getSharedPreferences("fist_hint", Activity.MODE_PRIVATE);
        if (null != sharedPreferencesFirst) {
            // Every flag defaults to true, so on a fresh install each guide overlay is shown until
            // it is dismissed.
            YszpConstant.isfirst_1 = sharedPreferencesFirst.getBoolean("isfirstin_1", true);
            YszpConstant.isfirst_2 = sharedPreferencesFirst.getBoolean("isfirstin_2", true);
            YszpConstant.isfirst_34 = sharedPreferencesFirst.getBoolean("isfirstin_34", true);
            YszpConstant.isfirst_8910 = sharedPreferencesFirst.getBoolean("isfirstin_8910", true);
        }
    }

    private void versionAndHotChanges() {
        checkVersion();
    }

    /**
     * 版本更新检查
     */
    private void checkVersion() {
        if (MainUtil.Companion.doBeforNet(this)) {
            // The version code is sent as a decimal string together with the login type. The
            // callback runs on the main thread, which the UI work inside it needs.
            NetWorkManager.getApiService().configVersion(YszpConstant.APP_LOGIN_TYPE, AppUtils.getAppVersionCode() + "").enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    ZpResponseLatest obj = CovertGosnUtil.covertResponse("MainFragment，configVersion", response, JobseekerMainactivity.this);
                    // The force-update marker is reset to 0 on every response, even one that
                    // cannot be parsed. It only returns to 1 when the server again sends status
                    // "2".
                    SharedPreferences.Editor editor = sharedPreferencesFirst.edit();
                    editor.putInt("isforceupdatekey", 0);
                    editor.commit();
                    if (null != obj) {
                        if (null != obj.getData()) {
                            YszpConstant.force = obj.getData().getStatus();
                            YszpConstant.DOWN_LOAD_APK_URL = obj.getData().getUrl();
                            Bundle bundle = new Bundle();
                            if (null != obj.getData().getDes()) {
                                bundle.putString("updatecontent", obj.getData().getDes());
                            }
                            // With status "1" the prompt is optional and shown only when no
                            // CHECKVERDIONTIME entry is cached. With status "2" the prompt is
                            // forced and always shown. Any other status, or a null URL, shows
                            // nothing.
                            if (null != YszpConstant.force && null != YszpConstant.DOWN_LOAD_APK_URL)
                                if (YszpConstant.force.equals("1")) {
                                    bundle.putBoolean("isshownatdo", false);
                                    // The check runs before the put below in the same response, so
                                    // the first response after the cache expires still shows the
                                    // prompt, and later ones inside the CASH_TIME window do not.
                                    if (null == ACache.get(activity).getAsString(YszpConstant.CHECKVERDIONTIME)) {
                                        WindowUtil.goToActivityWithBundle(bundle, activity, FloatActivity.class, false);
                                    }
                                } else if (YszpConstant.force.equals("2")) {
                                    bundle.putBoolean("isshownatdo", true);
                                    SharedPreferences.Editor editor2 = sharedPreferencesFirst.edit();
                                    editor2.putInt("isforceupdatekey", 1);
                                    editor2.commit();
                                    WindowUtil.goToActivityWithBundle(bundle, activity, FloatActivity.class, false);
                                }
                        }
                        // The timestamp is stored whenever a response object parses, even when its
                        // data is null, and that starts a new quiet period for optional prompts.
                        ACache.get(JobseekerMainactivity.this).put(YszpConstant.CHECKVERDIONTIME, String.valueOf(System.currentTimeMillis()), YszpConstant.CASH_TIME);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Network failures are passed to the shared handler, and the version state
                    // stays as it was.
                    CovertGosnUtil.doWithFailNet(JobseekerMainactivity.this, call, t);
                }
            });
        }

    }

    /**
     * 根据intent中的qiehuanpage切换底部页面，非0时切到第4页，否则切到首页
     *
     * @param intent
     */
    private void changePage(Intent intent) {
        // A missing extra reads as 0. Any nonzero value, for example 5, opens tab 3.
        // currentPosition is set before the switch so that setlistener sees the same tab.
        if (null != intent) {
            if (intent.getIntExtra("qiehuanpage", 0) != 0) {
                currentPosition = 3;
                selectFoolter(3);
            } else {
                currentPosition = 0;
                selectFoolter(0);
            }

        } else {
            currentPosition = 0;
            selectFoolter(0);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When a running instance gets a new intent, qiehuanpage is checked again so callers can
        // bring this screen to the front on a chosen tab.
        changePage(intent);
    }

    private void initFirst1Show() {
        // Each of these helpers shows only the first overlay of its guide chain; the later steps
        // are shown by the touch listeners below.
        relNewhandShow1.setVisibility(View.VISIBLE);
    }

    private void initFirst34Show() {
        relNewhandShow3.setVisibility(View.VISIBLE);
    }

    private void initFirst8910Show() {
        relNewhandShow8.setVisibility(View.VISIBLE);
    }

    private void initFirst2Show() {
        relNewhandShow2.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setlistener() {
        // At start only the tab 0 and tab 3 guides can appear; the course and message guides wait
        // for their tab to be clicked.
        if (currentPosition == 0 && YszpConstant.isfirst_1) {
            initFirst1Show();
        }
        if (currentPosition == 3 && YszpConstant.isfirst_8910) {
            initFirst8910Show();
        }
        // Returning true consumes the event, so the overlay blocks touches to the views under it.
        // The first touch event, usually ACTION_DOWN, is enough to dismiss it.
        relNewhandShow1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                JobseekerMainactivity.this.relNewhandShow1.setVisibility(View.GONE);
                SharedPreferences.Editor editor = sharedPreferencesFirst.edit();
                editor.putBoolean("isfirstin_1", false);
                // The preference is saved with apply, which is asynchronous, and the static flag
                // is cleared at once so later checks in this session skip the overlay.
                editor.apply();
                YszpConstant.isfirst_1 = false;
                return true;
            }
        });
        relNewhandShow2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                JobseekerMainactivity.this.relNewhandShow2.setVisibility(View.GONE);
                SharedPreferences.Editor editor = sharedPreferencesFirst.edit();
                editor.putBoolean("isfirstin_2", false);
                editor.apply();
                YszpConstant.isfirst_2 = false;
                return true;
            }
        });
        relNewhandShow3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                JobseekerMainactivity.this.relNewhandShow3.setVisibility(View.GONE);
                // Overlay 3 leads to overlay 4, and the flag is saved only when 4 is dismissed. If
                // the app stops between the two, the chain starts again at 3.
                JobseekerMainactivity.this.relNewhandShow4.setVisibility(View.VISIBLE);
                return true;
            }
        });
        relNewhandShow4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                JobseekerMainactivity.this.relNewhandShow4.setVisibility(View.GONE);
                SharedPreferences.Editor editor = sharedPreferencesFirst.edit();
                editor.putBoolean("isfirstin_34", false);
                editor.apply();
                YszpConstant.isfirst_34 = false;
                return true;
            }
        });
        relNewhandShow8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                JobseekerMainactivity.this.relNewhandShow8.setVisibility(View.GONE);
                // The tab 3 guide runs 8, then 10, then 9. Only dismissing 9 clears
                // isfirstin_8910.
                JobseekerMainactivity.this.relNewhandShow10.setVisibility(View.VISIBLE);
                return true;
            }
        });
        relNewhandShow10.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                JobseekerMainactivity.this.relNewhandShow10.setVisibility(View.GONE);
                JobseekerMainactivity.this.relNewhandShow9.setVisibility(View.VISIBLE);
                return true;
            }
        });
        relNewhandShow9.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                JobseekerMainactivity.this.relNewhandShow9.setVisibility(View.GONE);
                SharedPreferences.Editor editor = sharedPreferencesFirst.edit();
                editor.putBoolean("isfirstin_8910", false);
                editor.apply();
                YszpConstant.isfirst_8910 = false;
                return true;
            }
        });
        relHome.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Selecting the tab first means the overlay appears over the new page. While
                    // the flag is still true, the guide appears again on every click of this tab.
                    selectFoolter(0);
                    if (YszpConstant.isfirst_1) {
                        initFirst1Show();
                    }
                    PageUtil.avilabelshowRecomend(activity);
                } catch (Exception e) {
                    // Errors are printed and also saved through MyExceptionHandler under the tag
                    // "1", so one bad tab switch does not crash the activity.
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
                    if (YszpConstant.isfirst_2) {
                        initFirst2Show();
                    }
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
                    if (YszpConstant.isfirst_34) {
                        initFirst34Show();
                    }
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
                    if (YszpConstant.isfirst_8910) {
                        initFirst8910Show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyExceptionHandler.saveExceptionTodb("1", e);
                }
            }
        }));
    }

    /**
     * 设置底部菜单点击选中状态
     */
    private void selectFoolter(int whichone) {
        // The static currentpage is updated even when the tab does not change, so other code that
        // reads it always sees the last tab requested.
        currentpage = whichone;
        // Selecting the tab already shown does nothing else. At startup the pager is already on
        // item 0, so changePage choosing tab 0 skips the repaint and the index refresh. That is
        // why initview4User marks the home icon by hand.
        if (whichone != viewPager.getCurrentItem()) {
            clearAllUnSelect();
            if (null != linBottomContains) {
                // Each child of the bar must be a ViewGroup holding an ImageView at index 0 and a
                // TextView at index 1, otherwise the casts throw.
                ViewGroup selectRelativeLaout = (ViewGroup) (linBottomContains.getChildAt(whichone));
                ImageView selectImage = (ImageView) selectRelativeLaout.getChildAt(0);
                selectImage.setImageResource(imageSelectSource[(whichone)]);
                setTextColorSelectedState((TextView) selectRelativeLaout.getChildAt(1));
            }
            // imgHome is bound on its own and is set here apart from the icon loop above.
            if (whichone == 0) {
                imgHome.setImageResource(R.mipmap.tabar_icon_home_selected);
            } else {
                imgHome.setImageResource(R.mipmap.tabar_icon_home_nor);
            }
            // Tab 2 refreshes the message display on every switch. Tab 1 asks for college data 500
            // ms after each switch. Tab 0 asks for an index refresh only once. Tab 3 loads the
            // user info only once.
            if (whichone == 2) {
                MainUtil.Companion.updateNewMessageShow();
            } else if (whichone == 1) {
                // The delay gives the pager time to show the fragment before the event that makes
                // it load is sent.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UpdateUtil.eventsNotice(EventsConstant.OBJ_DATA_GET_COLLEGE_HOST_DATA);
                    }
                }, 500);
            } else if (whichone == 0) {
                if (isfirst) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            UpdateUtil.eventsNotice("-updateindexdata-");
                            isfirst = false;
                        }
                    }, 500);
                }
            } else if (whichone == 3) {

                if (isfist_person) {
                    MainUtil.Companion.getJobSeekerUserInfo(activity);
                    isfist_person = false;
                }
            }
            if (null != viewPager) {
                // The pager moves after the events are posted, but the delayed ones still run
                // after the page change.
                viewPager.setCurrentItem(whichone);
            }
        }
    }

    private void clearAllUnSelect() {
        // Every child is reset by its own index, so the bar must not hold more children than the
        // four array entries.
        for (int i = 0; i < linBottomContains.getChildCount(); i++) {
            ViewGroup allRelativeLaout = (ViewGroup) (linBottomContains.getChildAt(i));
            View Imageview1 = allRelativeLaout.getChildAt(0);
            // A child whose first view is not an ImageView is skipped, and its label colour is
            // left as it was.
            if (null != Imageview1)
                if (Imageview1 instanceof ImageView) {
                    ImageView imageView = (ImageView) Imageview1;
                    imageView.setImageResource(imageUnSelectSource[i]);
                    setTextColorNoSelected((TextView) allRelativeLaout.getChildAt(1));
                }
        }
    }

    private void setTextColorSelectedState(TextView child) {
        child.setTextColor(getResources().getColor(R.color.lhgreen));
    }

    private void setTextColorNoSelected(TextView child) {
        child.setTextColor(getResources().getColor(R.color.light_gray));
    }

    /**
     * @Description: 初始化界面数据
     */
    private void initview4User() {
        // The order of the fragments here sets the tab indices: 0 home, 1 course, 2 message, 3
        // personal.
        List<Fragment> fragmentList = new ArrayList<>();
        Bundle bundlenew = new Bundle();
        bundlenew.putInt("isshowheadindexjobkey", 1);
        IndexFragmentnew indexFragment = new IndexFragmentnew();
        imgHome.setImageResource(R.mipmap.tabar_icon_home_selected);
        fragmentList.add(indexFragment);
        CourseHostFragment courseHostFragment = new CourseHostFragment();
        // Section and count arguments are passed to the course page only when both ids are
        // non-null.
        if ((null != countid) && (null != sectionid)) {
            Bundle bundle = new Bundle();
            bundle.putString("sectionid", sectionid);
            bundle.putString("countid", countid);
            courseHostFragment.setArguments(bundle);
        }
        fragmentList.add(courseHostFragment);
        Message4UserFragment fragmentCollegeInfo = new Message4UserFragment();
        fragmentList.add(fragmentCollegeInfo);
        MyUserFragment myUserFragment = new MyUserFragment();
        fragmentList.add(myUserFragment);
        // fm is taken from the base class, and the adapter keeps the fragment list in the order
        // given.
        fm = getSupportFragmentManager();
        FragAdapter fragAdapter = new FragAdapter(fm, fragmentList);
        viewPager.setNoScroll(true);
        viewPager.setAdapter(fragAdapter);
        // A limit of 4 with only four pages keeps every fragment alive, so switching tabs never
        // rebuilds one.
        viewPager.setOffscreenPageLimit(4);

    }

    @Subscribe
    public void onMessageEvent(EventsObj obj) {
        if (null != obj) {
            try {
                // The branches exclude each other and the first non-null field decides. An event
                // carrying both showmengban and download only changes the bar's visibility.
                if (null != obj.getShowmengban()) {
                    // "1" hides the bottom bar, for example while a mask is shown, and any other
                    // non-null value shows it again.
                    if ("1".equals(obj.getShowmengban())) {
                        linBottomContains.setVisibility(View.GONE);
                    } else {
                        linBottomContains.setVisibility(View.VISIBLE);
                    }
                } else if (null != obj.getDownload()) {
                    ToastUtil.showerr("已开启下载，可在通知栏中查看下载进度", this);
                    doDowload();
                } else if (null != obj.getChangeMainPage()) {
                    // A non-numeric string throws NumberFormatException, and the catch below only
                    // prints it. An index outside 0 to 3 fails inside selectFoolter and is caught
                    // the same way.
                    selectFoolter(Integer.parseInt(obj.getChangeMainPage()));
                } else if (null != obj.getFinishMain()) {
                    finish();
                } else if (null != obj.getJobseekersNewMes()) {
                    // The red badge is hidden only when all three counts are below 1. For example,
                    // counts 0, 0, 2 keep it visible.
                    if (obj.getTuijian_syscount() < 1 && obj.getInvitcount() < 1 && obj.getTuijian_lookmecount() < 1) {
                        tvMainNoticePoint.setVisibility(View.INVISIBLE);
                    } else {
                        tvMainNoticePoint.setVisibility(View.VISIBLE);
                    }
                } else if (null != obj.getOjbdata()) {
                    // The two markers are checked separately, so one string can both start the tab
                    // 3 guide and finish the activity.
                    if (obj.getOjbdata().contains("-pennewhand-"))
                        initFirst8910Show();
                    if (obj.getOjbdata().contains("-loginout-"))
                        finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static, so every instance shares it and it outlives the activity that set it.
     */
    public static int currentpage;

    private void doDowload() {
        // The download is not started here; it is requested through an event string that
        // UpdateUtil sends out.
        UpdateUtil.eventsNotice("-begindownloadapk-");
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the register call in initdata, so events
        // stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

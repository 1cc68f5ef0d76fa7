package com.valvodex.yszp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.valvodex.yszp.beans.Data;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.couse.CounSimpleListFragment3;
import com.valvodex.yszp.pages.couse.Count4SoundFragment;
import com.valvodex.yszp.pages.couse.CourseHostFragment;
import com.valvodex.yszp.pages.couse.CouserMainDetailFragment;
import com.valvodex.yszp.pages.login.WeixinLoginFragment;
import com.valvodex.yszp.pages.mains.App;
import com.valvodex.yszp.pages.mains.CollegeMainactivity;
import com.valvodex.yszp.pages.mains.FirstActivity;
import com.valvodex.yszp.pages.search.SearchCourseResultFragment;
import com.valvodex.yszp.pages.search.SearchFragment;
import com.valvodex.yszp.pages.setting.SettingFragment;
import com.valvodex.yszp.services.PlayerService;
import com.valvodex.yszp.util.DaoUtil;
import com.valvodex.yszp.util.NetWorkManager;
import com.valvodex.yszp.widgets.wheelview.LoopView;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import yszpbackend.BackendServer;
import yszpbackend.SharedBackend;

import retrofit2.Retrofit;

/** Runs the app under Robolectric against the backend stand-in of stubs/, reached through the yszp.server setting. */
@RunWith(YszpTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer backend;
    protected App app;

    @Before
    public void startAppAndBackend() throws Exception {
        backend = SharedBackend.get();
        // App.onCreate ran before this test could name the server: let it build its clients again
        NetWorkManager.getInstance().init();
        resetEventBus();
        YszpConstant.baseUser = null;
        YszpConstant.TOKEN_USERTOKEN = null;
        YszpConstant.userinfo_jobseekers = null;
        YszpConstant.userinfo_college = null;
        YszpConstant.userinfo = new Data(); // as in a fresh process (a logout nulls it)
        YszpConstant.showrecomend_must = false; // list taps set it; it brings up the rate prompt
        UMShareAPI.grantedInfo = null; // the share SDK stand-in: nothing installed or granted
        UMShareAPI.shareGranted = false;
        app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
    }

    /** Starts the app from its launcher and logs in with an SMS code (job B3's path); returns the screen it lands on. */
    protected Activity startAndLogin(String phone) throws Exception {
        Activity login = follow(launch(FirstActivity.class, new Intent()));
        startRequestedServices();
        enterCode(login, phone);
        click(login, R.id.tv_login);
        return await(login);
    }

    /** Types the phone, asks for the SMS code and types it in. */
    protected static void enterCode(Activity a, String phone) throws Exception {
        ((EditText) a.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.edt_code)).setText(sendCode(a, phone));
    }

    /** Taps the page's "send code"; answers the new code (a new String, though its digits may repeat the last). */
    protected static String sendCode(Activity a, String phone) throws Exception {
        String before = backend.lastSmsCode(phone);
        click(a, R.id.tv_sendcode);
        waitFor("the SMS code", () -> backend.lastSmsCode(phone) != before);
        return backend.lastSmsCode(phone);
    }

    /** Starts the app from its launcher (no saved user) and answers the page it opens. */
    protected Activity start(Class<?> page) throws Exception {
        launch(FirstActivity.class, new Intent());
        startRequestedServices();
        return open(page);
    }

    /** WeChat is on the phone. */
    protected static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** WeChat is on the phone and the share SDK's WeChat share goes through. */
    protected static void wechatCanShare() {
        installWechat();
        UMShareAPI.shareGranted = true;
    }

    /** The WeChat sign-in stand-in grants this account. */
    protected static void signInWeixin(String unionid) {
        Map<String, String> info = new HashMap<>();
        info.put("unionid", unionid);
        info.put("access_token", "token-" + unionid);
        info.put("name", "name-" + unionid);
        info.put("iconurl", "http://img.example/" + unionid + ".png");
        UMShareAPI.grantedInfo = info;
    }

    /** The login screen the app opens at start when WeChat is installed. */
    protected Activity weixinLoginScreen() throws Exception {
        installWechat();
        return start(WeixinLoginFragment.class);
    }

    /** On the role choice: takes the employer role; answers the employer main screen. */
    protected static Activity takeEmployerRole(Activity role) throws Exception {
        click(role, R.id.rel_select_rcruit);
        click(role, R.id.tv_select_ok);
        return open(CollegeMainactivity.class);
    }

    /** Me tab → Settings, loaded. */
    protected static Activity openSettings(Activity main) throws Exception {
        click(main, R.id.rel_me);
        click(main, R.id.lin_go_settingpage);
        Activity settings = open(SettingFragment.class);
        waitFor("the user info", () -> text(settings, R.id.tv_changebingphone).length() > 0);
        return settings;
    }

    /** A tap, past ClickProxy's debounce. */
    protected static void click(Activity a, int id) throws Exception {
        click(a.findViewById(id));
    }

    protected static void click(View v) throws Exception {
        Long last = lastClicks.get(v); // ClickProxy drops a second tap within 800 ms of real time
        if (last != null && System.nanoTime() - last < 850_000_000L) Thread.sleep(850 - (System.nanoTime() - last) / 1_000_000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(v.performClick());
        lastClicks.put(v, System.nanoTime());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final Map<View, Long> lastClicks = new WeakHashMap<>();

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        launched.add(c);
        return c.setup().get();
    }

    private static final List<ActivityController<?>> launched = new ArrayList<>();

    /** Closes the test's screens, so that nothing of them runs while the next test starts. */
    @After
    public void closeScreens() {
        for (int i = launched.size() - 1; i >= 0; i--) {
            try {
                launched.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished, or its own onDestroy fails here: it is gone either way
            }
        }
        launched.clear();
    }

    /** Waits for {@code from} to start the next screen (after a server answer) and starts it. */
    protected Activity await(Activity from) throws Exception {
        waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from);
    }

    /** Waits for the app to start {@code target} (an activity, or a page ExpandActivity hosts), skipping others, and starts it. */
    @SuppressWarnings("unchecked")
    protected static Activity open(Class<?> target) throws Exception {
        Intent[] hit = new Intent[1];
        waitFor(target.getSimpleName(), () -> {
            for (Intent i; hit[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (target.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName()) || target.getName().equals(i.getStringExtra("showpage"))) hit[0] = i;
            return hit[0] != null;
        });
        // the system hands the new activity a copy of the intent's extras, not the sender's objects
        Parcel p = Parcel.obtain();
        hit[0].writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return launch((Class<? extends Activity>) Class.forName(copy.getComponent().getClassName()), copy);
    }

    /** Stops the course audio (PlayerService) and video players. */
    protected void stopMedia() {
        if (PlayerService.mediaPlayer != null) app.sendBroadcast(new Intent("lyzp.CloseAndOver"));
        shadowOf(Looper.getMainLooper()).idle();
        destroyStoppedServices();
        Jzvd.releaseAllVideos();
    }

    /** Starts the activity that {@code from} asked for, as the system would. */
    @SuppressWarnings("unchecked")
    protected Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        return launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    /** Drags a pull-to-refresh layout down (refresh) or up (load more). */
    protected static void pull(View layout, boolean down) {
        long t = SystemClock.uptimeMillis();
        float y = layout.getHeight() / 2f, dy = down ? 400 : -400;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
        for (int i = 1; i <= 4; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50, y + dy * i / 4, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private final List<ServiceController<? extends Service>> services = new ArrayList<>();

    /** Creates and starts the services the app asked for, as the system would. */
    @SuppressWarnings("unchecked")
    protected void startRequestedServices() throws Exception {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
            services.add(Robolectric.buildService(type, i).create().startCommand(0, 1));
        }
    }

    /** Destroys the services that stopped themselves, as the system would; answers whether there were any. */
    protected boolean destroyStoppedServices() {
        return services.removeIf(s -> shadowOf(s.get()).isStoppedBySelf() && s.destroy() != null);
    }

    /**
     * Runs the main looper until the condition holds: network answers arrive on other threads, and the app's
     * own delays (postDelayed) run on the looper's clock, which moves 50 ms per 10 ms waited.
     */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (int i = 0; !Boolean.TRUE.equals(condition.call()); i++) {
            if (i > 1500) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher again (a later start of the app, with its saved user; earlier screens no longer get events) and follows where it routes. */
    protected Activity relaunch(Intent intent) throws Exception {
        while (shadowOf(app).getNextStartedActivity() != null) ;
        resetEventBus();
        FirstActivity first = launch(FirstActivity.class, intent);
        startRequestedServices();
        return await(first);
    }

    private static void resetEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    // ---- other clients (another device, the mini program), through the backend's HTTP API ----

    /** POSTs a form to the backend (it reads a GET's query alike) as another client would; answers its data. */
    protected static Map<?, ?> api(String path, String token, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) form.append(i > 0 ? "&" : "").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("yszp.server") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (token != null) c.setRequestProperty("Authorization", token);
        try (OutputStream o = c.getOutputStream()) { o.write(form.toString().getBytes(StandardCharsets.UTF_8)); }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            Map<?, ?> res = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
            assertEquals(path + ": " + res, "200", res.get("status_code"));
            return (Map<?, ?>) res.get("data");
        }
    }

    /** Logs {@code phone} in on the server by SMS code, as another device would; answers its token. */
    protected static String serverLogin(String phone) throws Exception {
        api("sms/sendmobilecode", null, "phone", phone, "type", "login");
        Map<?, ?> t = api("auth/smslogin", null, "phone", phone, "code", backend.lastSmsCode(phone));
        return t.get("token_type") + "" + t.get("access_token");
    }

    /** A job seeker with a complete resume in Wuhan; answers its token and resume id. */
    protected static String[] serverSeeker(String phone, String name) throws Exception {
        String token = serverLogin(phone);
        Map<?, ?> r = api("addresumeinfo", token, "resume_name", name, "resume_sex", "2", "resume_birthday", "1999-01-01", "resume_educ", "200003",
                "resume_undergo", "100001", "resume_address", "420000,420100,420111", "resume_phone", phone, "expects_position", "100101",
                "expects_city", "420100", "expects_salary_s", "4000", "expects_salary_e", "6000");
        return new String[]{token, String.valueOf(r.get("resume_id"))};
    }

    /** A recruiter with a complete school profile in Wuhan; answers its token and school id. */
    protected static String[] serverRecruiter(String phone, String school) throws Exception {
        return serverRecruiter(phone, school, "420000,420100,420111");
    }

    /** A recruiter with a complete school profile at {@code address} (province, city, district); answers its token and school id. */
    protected static String[] serverRecruiter(String phone, String school, String address) throws Exception {
        String token = serverLogin(phone);
        return new String[]{token, (String) api("editschoolinfo", token, "school_name", school, "school_address", address, "school_address_detailed", "长安街1号",
                "recruitid_name", "王老师", "recruitid_tel", phone, "school_foundtime", "2010-09-01", "school_classnum", "6").get("school_id")};
    }

    /** A job of the recruiter in Wuhan; answers its id. */
    protected static String position(String token, String name, String type) throws Exception {
        return String.valueOf(api("editpositioninfo", token, "position_name", name, "position_type", type, "position_salary_s", "4000",
                "position_salary_e", "6000", "position_welfare", "2,3", "position_synopsis", name + "的工作内容",
                "position_address", "420000,420100,420111", "position_address_detailed", "珞喻路1号", "position_educ", "200003").get("position_id"));
    }

    /** The recruiter invites the seeker (by resume id) to an interview for the job (F14's request); answers the delivery id. */
    protected static String invite(String boss, String resumeId, String job, String address) throws Exception {
        return String.valueOf(api("inviteresume", boss, "resume_users_id", resumeId, "position_id", job, "invite_date", "2030-01-02", "invite_time", "10:00",
                "invite_name", "王老师", "invite_phone", "13740000999", "invite_address_detailed", address).get("deliver_id"));
    }

    /** The user's latest order on the server. */
    protected static Map<?, ?> order(String phone) {
        List<?> orders = (List<?>) backend.userState(phone).get("orders");
        return (Map<?, ?>) orders.get(orders.size() - 1);
    }

    /** The saved user fills in a complete resume from another client. */
    protected static void fillResumeElsewhere(String phone) throws Exception {
        api("addresumeinfo", DaoUtil.getLatestLoginUser().getToken(), "resume_name", "李静", "resume_sex", "2", "resume_birthday", "1995-05-01", "resume_educ", "103000",
                "resume_undergo", "100110", "resume_address", "420000,420100,420111", "resume_phone", phone,
                "expects_position", "106000", "expects_city", "420100", "expects_salary_s", "106000", "expects_salary_e", "108000");
    }

    /** The texts a view tree shows. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The Me tab, once it shows the seeker's resume. */
    protected static void me(Activity main, String name) throws Exception {
        click(main, R.id.rel_me);
        waitFor("the Me tab", () -> name.equals(text(main, R.id.tv_login)));
    }

    /** Me tab → the head → the resume overview (CvFragment) of the seeker {@code name}. */
    protected Activity openResume(Activity main, String name) throws Exception {
        me(main, name);
        click(main, R.id.lin_hit_head_left);
        Activity cv = follow(main);
        waitFor("the overview", () -> text(cv, R.id.tv_name).endsWith(name));
        return cv;
    }

    /** The popup on screen. */
    protected static View popup() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(w != null && w.isShowing());
        return w.getContentView();
    }

    /** Turns a wheel of the popup to an item, where the user's scroll leaves it. */
    protected static void turn(int wheel, int index) {
        ((LoopView) popup().findViewById(wheel)).setCurrentPosition(index);
    }

    protected static void waitToast(String text) throws Exception {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Confirms the app's latest ShowAlertPopuWindow. */
    protected void confirmPopup() throws Exception {
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        click(pop.getContentView().findViewById(R.id.tv_confirm));
    }

    /** Taps the shown text: the clickable view around it. */
    protected static void tap(View root, String text) throws Exception {
        View v = find(root, text);
        if (v == null) throw new AssertionError(text + " not in " + texts(root));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A tap on a list or grid item. */
    protected static void tapItem(AdapterView<?> list, int position) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row {@code i} of a RecyclerView, scrolled into view. */
    protected static View row(RecyclerView rv, int i) throws Exception {
        rv.scrollToPosition(i);
        waitFor("row " + i, () -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The activity's fragment of this type (its own or a child of one), once it has its view. */
    protected static <T extends Fragment> T fragment(Activity a, Class<T> type) throws Exception {
        Fragment[] hit = new Fragment[1];
        waitFor(type.getSimpleName(), () -> (hit[0] = find(((FragmentActivity) a).getSupportFragmentManager().getFragments(), type)) != null);
        return type.cast(hit[0]);
    }

    private static Fragment find(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) if (type.isInstance(f) && f.getView() != null) return f;
        for (Fragment f : fragments) {
            Fragment child = f != null && f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The app's Retrofit calls (OkHttp posts each callback to the main looper before it counts the call done). */
    protected static Dispatcher appCalls() throws Exception {
        Object calls = Proxy.getInvocationHandler(NetWorkManager.getApiService());
        Field retrofit = calls.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        return ((OkHttpClient) ((Retrofit) retrofit.get(calls)).callFactory()).dispatcher();
    }

    /** Waits until the app's requests to the server are all answered and handled. */
    protected static void settle() throws Exception {
        Dispatcher d = appCalls();
        int[] quiet = {0};
        waitFor("the server's answers", () -> d.runningCallsCount() + d.queuedCallsCount() == 0 ? ++quiet[0] >= 3 : (quiet[0] = 0) > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** On the course search page the app opened: searches {@code keyword}; answers the result page, loaded. */
    protected static Activity searchCourses(String keyword) throws Exception {
        Activity search = open(SearchFragment.class);
        AutoCompleteTextView box = search.findViewById(R.id.auto_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = open(SearchCourseResultFragment.class);
        ListView list = result.findViewById(R.id.list_base);
        waitFor("the search result", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return result;
    }

    /** From the course tab of a main screen: search bar, keyword, first result → the course detail (H3's path). */
    protected static Activity openCourse(Activity main, String keyword) throws Exception {
        click(fragment(main, CourseHostFragment.class).getView().findViewById(R.id.lin_searchbar));
        return firstCourse(searchCourses(keyword));
    }

    /** On the course search's result page: taps the first course; answers its detail, loaded. */
    protected static Activity firstCourse(Activity result) throws Exception {
        shadowOf((ListView) result.findViewById(R.id.list_base)).performItemClick(0);
        Activity detail = open(CouserMainDetailFragment.class);
        waitFor("the course", () -> text(detail, R.id.tv_title).length() > 0 && fragment(detail, CounSimpleListFragment3.class) != null);
        return detail;
    }

    /** The syllabus of a course detail, once its sections show. */
    protected static RecyclerView syllabus(Activity detail) throws Exception {
        RecyclerView[] rv = new RecyclerView[1];
        waitFor("the sections", () -> (rv[0] = fragment(detail, CounSimpleListFragment3.class).getView().findViewById(R.id.recyclerView)).getChildCount() > 0);
        return rv[0];
    }

    /** Opens an audio section of the detail; PlayerService runs (as the system would start it) and plays it. */
    protected Activity listen(Activity detail, int section) throws Exception {
        click(row(syllabus(detail), section).findViewById(R.id.lin_contains));
        Activity sound = backend.holding(() -> {
            Activity a = open(Count4SoundFragment.class);
            startRequestedServices();
            return a;
        });
        waitFor("playing", () -> PlayerService.isbegin && PlayerService.mediaPlayer.isPlaying() && text(sound, R.id.tv_totaltime).equals("05:00"));
        return sound;
    }

    /** A photo in the phone's gallery folder; answers its path. */
    protected static String photo(String name) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "storage/emulated/0/DCIM");
        dir.mkdirs();
        File f = new File(dir, name + ".png");
        BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        img.setRGB(10, 10, 0xff8800);
        ImageIO.write(img, "png", f);
        return f.getAbsolutePath();
    }

    /** The user picks these photos in the gallery (Album) the app opened. */
    protected static void pick(String... paths) throws Exception {
        assertNotNull(open(AlbumActivity.class));
        ArrayList<AlbumFile> files = new ArrayList<>();
        for (String p : paths) {
            AlbumFile f = new AlbumFile();
            f.setPath(p);
            f.setMediaType(AlbumFile.TYPE_IMAGE);
            files.add(f);
        }
        AlbumActivity.sResult.onAction(files);
    }
}

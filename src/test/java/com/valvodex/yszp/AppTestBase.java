package com.valvodex.yszp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valvodex.yszp.beans.Data;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.mains.App;
import com.valvodex.yszp.pages.mains.FirstActivity;
import com.valvodex.yszp.util.NetWorkManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import yszpbackend.BackendServer;
import yszpbackend.SharedBackend;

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
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        YszpConstant.baseUser = null;
        YszpConstant.TOKEN_USERTOKEN = null;
        YszpConstant.userinfo_jobseekers = null;
        YszpConstant.userinfo_college = null;
        YszpConstant.userinfo = new Data(); // as in a fresh process (a logout nulls it)
        // the tests share one backend and log the seeded users in many times: no SMS rate limits
        backend.setSmsInterval(0);
        app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
    }

    /** Starts the app from its launcher and logs in with an SMS code (job B3's path); returns the screen it lands on. */
    protected Activity startAndLogin(String phone) throws Exception {
        Activity login = follow(launch(FirstActivity.class, new Intent()));
        startRequestedServices();
        ((EditText) login.findViewById(R.id.edt_phone)).setText(phone);
        String before = backend.lastSmsCode(phone);
        click(login, R.id.tv_sendcode);
        waitFor("the SMS code", () -> backend.lastSmsCode(phone) != before); // a new code (a new String)
        ((EditText) login.findViewById(R.id.edt_code)).setText(backend.lastSmsCode(phone));
        click(login, R.id.tv_login);
        waitFor("the next screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login);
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

    /** Starts the activity that {@code from} asked for, as the system would. */
    @SuppressWarnings("unchecked")
    protected Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        return launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    /** Creates and starts the services the app asked for, as the system would. */
    @SuppressWarnings("unchecked")
    protected void startRequestedServices() throws Exception {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(i.getComponent().getClassName());
            Robolectric.buildService(type, i).create().startCommand(0, 1);
        }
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
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        FirstActivity first = launch(FirstActivity.class, intent);
        startRequestedServices();
        waitFor("the route", () -> shadowOf(first).peekNextStartedActivity() != null);
        return follow(first);
    }

    /** The saved user's request to the server from another client (the service's WeChat mini program); form fields as key, value, ... */
    protected static void callServerAsUser(String path, String... form) throws Exception {
        okhttp3.FormBody.Builder body = new okhttp3.FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        okhttp3.Request.Builder req = new okhttp3.Request.Builder().url(System.getProperty("yszp.server") + path)
                .header("Authorization", com.valvodex.yszp.util.DaoUtil.getLatestLoginUser().getToken());
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(form.length > 0 ? req.post(body.build()).build() : req.build()).execute()) {
            assertTrue(r.body().string(), r.isSuccessful());
        }
    }

    /** The saved user fills in a complete resume from another client. */
    protected static void fillResumeElsewhere(String phone) throws Exception {
        callServerAsUser("addresumeinfo", "resume_name", "李静", "resume_sex", "2", "resume_birthday", "1995-05-01", "resume_educ", "103000",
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
}

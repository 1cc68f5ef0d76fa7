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

import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.mains.App;
import com.valvodex.yszp.pages.mains.FirstActivity;
import com.valvodex.yszp.util.NetWorkManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import yszpbackend.BackendServer;

/** Runs the app under Robolectric against the backend stand-in of stubs/, reached through the yszp.server setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer backend;
    protected App app;

    @Before
    public void startAppAndBackend() throws Exception {
        if (backend == null) {
            backend = new BackendServer();
            System.setProperty("yszp.server", "http://127.0.0.1:" + backend.start(0) + "/");
        }
        // App.onCreate ran before this test could name the server: let it build its clients again
        NetWorkManager.getInstance().init();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        YszpConstant.baseUser = null;
        YszpConstant.TOKEN_USERTOKEN = null;
        YszpConstant.userinfo_jobseekers = null;
        YszpConstant.userinfo_college = null;
        app = (App) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
    }

    /** Starts the app from its launcher and logs in with an SMS code (job B3's path); returns the screen it lands on. */
    protected Activity startAndLogin(String phone) throws Exception {
        Activity login = follow(launch(FirstActivity.class, new Intent()));
        startRequestedServices();
        ((EditText) login.findViewById(R.id.edt_phone)).setText(phone);
        click(login, R.id.tv_sendcode);
        waitFor("the SMS code", () -> backend.lastSmsCode(phone) != null);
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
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

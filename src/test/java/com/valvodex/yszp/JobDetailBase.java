package com.valvodex.yszp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.valvodex.yszp.pages.job.JobDetailFragment;
import com.valvodex.yszp.pages.mains.FirstActivity;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the tests of jobs D1–D8 (JobDetailTest, ApplyTest). */
abstract class JobDetailBase extends AppTestBase {

    @Before
    public void quickSms() { backend.setSmsInterval(0); }

    @After
    public void reset() { backend.setSmsInterval(60); UMShareAPI.shareGranted = false; }

    /**
     * Starts the app and logs in by SMS code like startAndLogin, waiting for the code the app asked for (the user's
     * earlier code, from the HTTP set-up, is not the one).
     */
    protected Activity signIn(String phone) throws Exception {
        String earlier = backend.lastSmsCode(phone);
        Activity login = follow(launch(FirstActivity.class, new Intent()));
        startRequestedServices();
        ((EditText) login.findViewById(R.id.edt_phone)).setText(phone);
        click(login, R.id.tv_sendcode);
        waitFor("the SMS code", () -> backend.lastSmsCode(phone) != null && !backend.lastSmsCode(phone).equals(earlier));
        ((EditText) login.findViewById(R.id.edt_code)).setText(backend.lastSmsCode(phone));
        click(login, R.id.tv_login);
        waitFor("the next screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login);
    }

    // ---- driving the app ----

    /** Taps the job in the home feed and answers the job detail, loaded. */
    static Activity openJob(Activity main, String job) throws Exception {
        click(scrollTo(main.findViewById(R.id.recy_main), job).findViewById(R.id.lin_contains));
        Activity detail = open(JobDetailFragment.class);
        waitFor("the job", () -> job.equals(text(detail, R.id.tv_jobname)));
        return detail;
    }

    /** The list item that shows the text, once loaded; the list is scrolled down to it as the user would. */
    static View scrollTo(ViewGroup list, String text) throws Exception {
        View[] found = new View[1];
        waitFor(text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            if (found[0] == null) list.scrollBy(0, list.getHeight() / 2);
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the shown text: the clickable view around it. */
    static void tap(View root, String text) throws Exception {
        List<View> hits = new ArrayList<>();
        collect(root, text, hits);
        assertFalse(text + " not in " + texts(root), hits.isEmpty());
        View v = hits.get(0);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    private static void collect(View v, String text, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, out);
    }

    /** A finger put on and lifted from the view, in the part-th fifth of its width (a star of a rating bar). */
    static void touch(View v, int part) throws Exception {
        float x = v.getWidth() * (part - 0.5f) / 5, y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits for the app to start {@code target} (an activity, or a page ExpandActivity hosts), skipping others, and starts it. */
    @SuppressWarnings("unchecked")
    static Activity open(Class<?> target) throws Exception {
        Intent[] hit = new Intent[1];
        waitFor(target.getSimpleName(), () -> {
            for (Intent i; hit[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (target.getName().equals(i.getComponent().getClassName()) || target.getName().equals(i.getStringExtra("showpage"))) hit[0] = i;
            return hit[0] != null;
        });
        return launch((Class<? extends Activity>) Class.forName(hit[0].getComponent().getClassName()), hit[0]);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitToast(String text) throws Exception {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A photo in the phone's gallery folder; answers its path. */
    static String photo(String name) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "storage/emulated/0/DCIM");
        dir.mkdirs();
        File f = new File(dir, name + ".png");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(120, 90, java.awt.image.BufferedImage.TYPE_INT_RGB);
        img.setRGB(10, 10, 0xff8800);
        javax.imageio.ImageIO.write(img, "png", f);
        return f.getAbsolutePath();
    }

    /** The user picks these photos in the gallery (Album) the app opened. */
    static void pick(String... paths) throws Exception {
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

    // ---- the other side, through the backend's HTTP API ----

    static String login(String phone) throws Exception {
        api("sms/sendmobilecode", null, "phone", phone, "type", "login");
        Map<?, ?> t = api("auth/smslogin", null, "phone", phone, "code", backend.lastSmsCode(phone));
        return t.get("token_type") + "" + t.get("access_token");
    }

    /** A seeker with a complete resume; answers its token. */
    static String seeker(String phone, String name) throws Exception {
        String token = login(phone);
        api("addresumeinfo", token, "resume_name", name, "resume_sex", "2", "resume_birthday", "1999-01-01",
                "resume_educ", "200003", "resume_undergo", "100001", "resume_address", "420000,420100,420111", "resume_phone", phone,
                "expects_position", "100107", "expects_city", "420100", "expects_salary_s", "4000", "expects_salary_e", "6000");
        return token;
    }

    /** A recruiter with a complete school profile; answers its token. */
    static String recruiter(String phone, String school) throws Exception {
        String token = login(phone);
        api("editschoolinfo", token, "school_name", school, "school_address", "420000,420100,420111", "school_address_detailed", "珞喻路1号",
                "recruitid_name", "王老师", "recruitid_tel", phone);
        return token;
    }

    /** A job of the recruiter; answers its id. */
    static String position(String token, String name, String type) throws Exception {
        return String.valueOf(api("editpositioninfo", token, "position_name", name, "position_type", type, "position_salary_s", "4000",
                "position_salary_e", "6000", "position_welfare", "2,3", "position_synopsis", name + "的工作内容",
                "position_address", "420000,420100,420111", "position_address_detailed", "珞喻路1号", "position_educ", "200003").get("position_id"));
    }

    /** POSTs a form to the backend; answers its data. */
    static Map<?, ?> api(String path, String token, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) form.append(i > 0 ? "&" : "").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("yszp.server") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (token != null) c.setRequestProperty("Authorization", token);
        try (OutputStream o = c.getOutputStream()) { o.write(form.toString().getBytes("UTF-8")); }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int n; (n = in.read()) >= 0; ) b.write(n);
        Map<?, ?> res = new Gson().fromJson(b.toString("UTF-8"), Map.class);
        assertEquals(path + ": " + res, "200", res.get("status_code"));
        return (Map<?, ?>) res.get("data");
    }
}

package com.valvodex.yszp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.google.gson.Gson;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.mains.CollegeMainactivity;
import com.valvodex.yszp.pages.mains.MyCollegeFragment;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the employer-side tests (jobs F1–F14). */
abstract class EmployerBase extends AppTestBase {
    @Before
    public void quickSms() { backend.setSmsInterval(0); } // seeded recruiters log in from other tests too

    @After
    public void normalSms() { backend.setSmsInterval(60); }

    /** A user the app logs in by SMS code and who takes the employer role; with a complete school profile when {@code school} is given. */
    protected Activity recruiter(String phone, String school) throws Exception {
        Activity role = startAndLogin(phone);
        if (school != null) school(YszpConstant.TOKEN_USERTOKEN, phone, school);
        click(role, R.id.rel_select_rcruit);
        click(role, R.id.tv_select_ok);
        Activity main = open(CollegeMainactivity.class);
        waitFor("the school profile", () -> YszpConstant.userinfo_college != null);
        return main;
    }

    /** A seeded recruiter (complete school, jobs) logged in by SMS code. */
    protected Activity seededRecruiter(String phone) throws Exception {
        Activity main = startAndLogin(phone);
        waitFor("the school profile", () -> YszpConstant.userinfo_college != null);
        return main;
    }

    /** Waits for the app to start {@code target} (an activity, or a page ExpandActivity hosts), skipping others, and starts it. */
    @SuppressWarnings("unchecked")
    protected Activity open(Class<?> target) throws Exception {
        Intent[] hit = new Intent[1];
        waitFor(target.getSimpleName(), () -> {
            for (Intent i; hit[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (target.getName().equals(i.getComponent().getClassName()) || target.getName().equals(i.getStringExtra("showpage"))) hit[0] = i;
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

    /** The Me tab (MyCollegeFragment) of the employer's main screen. */
    protected static View me(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof MyCollegeFragment) return f.getView();
        throw new AssertionError("no Me tab");
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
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

    protected static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps tab {@code i} of a DynamicPagerIndicator. */
    protected static void tab(Activity a, int indicator, int i) throws Exception {
        DynamicPagerIndicator ind = a.findViewById(indicator);
        click(((ViewGroup) ind.mAutoScrollHorizontalScrollView.getChildAt(0)).getChildAt(i));
    }

    /** Taps row {@code i} of a list. */
    protected static void tapRow(AbsListView list, int i) throws Exception {
        Thread.sleep(850); // ClickProxy drops a second tap within 800 ms of real time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(list.performItemClick(list.getChildAt(i), i, i));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A photo in the phone's gallery folder; answers its path. */
    protected String photo(String name) throws Exception {
        File dir = new File(app.getCacheDir(), "storage/emulated/0/DCIM");
        dir.mkdirs();
        File f = new File(dir, name + ".png");
        BufferedImage img = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        img.setRGB(10, 10, 0xff8800);
        ImageIO.write(img, "png", f);
        return f.getAbsolutePath();
    }

    /** The user picks these photos in the gallery (Album) the app opened. */
    protected void pick(String... paths) throws Exception {
        open(AlbumActivity.class);
        ArrayList<AlbumFile> files = new ArrayList<>();
        for (String p : paths) {
            AlbumFile f = new AlbumFile();
            f.setPath(p);
            f.setMediaType(AlbumFile.TYPE_IMAGE);
            files.add(f);
        }
        AlbumActivity.sResult.onAction(files);
    }

    // ---- the server side of other users, through the backend's HTTP API ----

    /** Logs {@code phone} in on the server as another device would; answers its token. */
    protected static String serverLogin(String phone) throws Exception {
        api("sms/sendmobilecode", null, "phone", phone, "type", "login");
        Map<?, ?> t = api("auth/smslogin", null, "phone", phone, "code", backend.lastSmsCode(phone));
        return t.get("token_type") + "" + t.get("access_token");
    }

    protected static void school(String token, String phone, String name) throws Exception {
        api("editschoolinfo", token, "school_name", name, "school_foundtime", "2010", "school_classnum", "6", "school_address", "420000,420100,420111",
                "school_address_detailed", "珞喻路1号", "school_synopsis", "一所示范幼儿园。", "recruitid_name", "王老师", "recruitid_tel", phone);
    }

    /** A job of the school behind {@code token}; answers its id. */
    protected static String job(String token, String name) throws Exception {
        return String.valueOf(api("editpositioninfo", token, "position_name", name, "position_type", "100101", "position_salary_s", "4000",
                "position_salary_e", "6000", "position_synopsis", "负责班级一日保教工作，组织开展教育教学活动。", "position_address", "420000,420100,420111",
                "position_address_detailed", "珞喻路1号", "position_undergo_s", "100001", "position_undergo_e", "100003", "position_educ", "200003").get("position_id"));
    }

    /** A job seeker with a complete resume; answers its token. */
    protected static String seeker(String phone, String name) throws Exception {
        String token = serverLogin(phone);
        api("addresumeinfo", token, "resume_name", name, "resume_sex", "2", "resume_birthday", "1999-01-01", "resume_educ", "200003",
                "resume_undergo", "100001", "resume_address", "420000,420100,420111", "resume_phone", phone, "resume_synopsis", "热爱幼教。",
                "expects_position", "100101", "expects_city", "420100", "expects_salary_s", "4000", "expects_salary_e", "6000");
        return token;
    }

    /** POSTs a form to the backend; answers its data. */
    protected static Map<?, ?> api(String path, String token, String... kv) throws Exception {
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

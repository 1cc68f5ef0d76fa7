package com.valvodex.yszp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.abouts.AboutZpFragment;
import com.valvodex.yszp.pages.abouts.AdvanceFabackFragment;
import com.valvodex.yszp.pages.abouts.UserXieYiFragment;
import com.valvodex.yszp.pages.college.CollegeFragment;
import com.valvodex.yszp.pages.job.JobSeekerWhoSeeMeFragment;
import com.valvodex.yszp.pages.mains.ReminCommentActivity;
import com.valvodex.yszp.util.ACache;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Jobs J1–J6: settings and cache, about, user agreement, feedback, the rate-the-app prompt and the WeChat mini program. */
public class SettingsTest extends JobDetailBase {

    /** J1: Settings shows the bound phone and the cache size; clearing deletes the course downloads at once and, once confirmed, the app's caches. */
    @Test
    public void j1SettingsClearsCache() throws Exception {
        // Together the three files hold 8192 bytes, so the shown size is never zero.
        File cached = file(app.getCacheDir(), "page.json", 4096);
        File video = file(new File(YszpConstant.DEFAULT_CACHE_DIR_2), "course-5031.mp4", 2048);
        File sound = file(new File(YszpConstant.DEFAULT_SOUND_DIR_2), "course-5021.wav", 2048);
        Activity settings = settings("13791000001");
        // The middle four digits are masked: 13791000001 shows as 137****0001.
        assertEquals("137****0001", text(settings, R.id.tv_changebingphone));
        assertTrue(text(settings, R.id.tv_showcash), text(settings, R.id.tv_showcash).matches("\\d+\\.\\d\\d(KB|MB)"));
        click(settings, R.id.lin_messageset);
        // The message settings row opens no page.
        assertNull(shadowOf(app).getNextStartedActivity());

        click(settings, R.id.lin_clearecash);
        // Course downloads go at the first tap, before any confirmation.
        assertFalse(video.exists() || sound.exists());
        PopupWindow confirm = shadowOf(app).getLatestPopupWindow();
        assertTrue(texts(confirm.getContentView()).contains("确定要清空缓存吗？"));
        click(confirm.getContentView().findViewById(R.id.tv_confirm));
        assertEquals("已清空", text(settings, R.id.tv_showcash));
        // The app cache dir is cleared only after the confirm button.
        assertFalse(cached.exists());
    }

    /** J2: About (from Settings) shows the app's version and opens the user agreement. */
    @Test
    public void j2AboutShowsVersion() throws Exception {
        Activity settings = settings("13791000002");
        click(settings, R.id.lin_aboutzp);
        Activity about = open(AboutZpFragment.class);
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // The expected version comes from the package, so the test need not change with each
        // release.
        assertEquals(info.versionName, text(about, R.id.tv_version));
        assertEquals("用户协议 & 隐私条款", text(about, R.id.tv_xieyi));
        click(about, R.id.tv_xieyi);
        open(UserXieYiFragment.class);
    }

    /** J3: the agreement link of the WeChat login page opens the agreement, the H5 page type=6. */
    @Test
    public void j3UserAgreement() throws Exception {
        Activity login = weixinLoginScreen();
        click(login, R.id.lin_goxieyi);
        Activity agreement = open(UserXieYiFragment.class);
        assertTrue(texts(agreement.findViewById(R.id.base_head)).contains("用户协议 & 隐私条款"));
        assertEquals(YszpConstant.SHARE_URL_HEAD + "type=6", shadowOf((WebView) agreement.findViewById(R.id.web_web)).getLastLoadedUrl());
    }

    /** J4: feedback with a screenshot: the picture is uploaded, the server keeps the text and the picture's address, the page closes. */
    @Test
    public void j4FeedbackWithScreenshot() throws Exception {
        String phone = "13791000004";
        Activity main = recruiterMain(phone);
        click(main, R.id.rel_me);
        click(main, R.id.lin_go_fadeuppage);
        Activity feedback = open(AdvanceFabackFragment.class);
        ((EditText) feedback.findViewById(R.id.edit_content)).setText("职位列表加载慢");
        // The last tile of the picture list opens the picker; pick then supplies the file.
        click(feedback.findViewById(R.id.recycler_listdata).findViewById(R.id.lin_showadtlast));
        pick(photo("j4"));
        click(feedback, R.id.tv_btn_upadvanceback);
        waitToast("意见反馈成功");
        waitFor("the page to close", feedback::isFinishing);
        Map<?, ?> sent = feedbacks(phone).get(0);
        assertEquals("职位列表加载慢", sent.get("details"));
        // The images field is a comma-terminated list; one picture gives "url,".
        assertTrue(String.valueOf(sent.get("images")), String.valueOf(sent.get("images")).matches("http://.*/files/[^,]+,"));
    }

    /** J4 rule: feedback needs a text; a text alone goes without pictures. */
    @Test
    public void feedbackNeedsText() throws Exception {
        String phone = "13791000005";
        Activity main = recruiterMain(phone);
        click(main, R.id.rel_me);
        click(main, R.id.lin_go_fadeuppage);
        Activity feedback = open(AdvanceFabackFragment.class);
        // With no text, the toast appears and nothing is sent.
        click(feedback, R.id.tv_btn_upadvanceback);
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edit_content)).setText("希望增加夜间模式");
        click(feedback, R.id.tv_btn_upadvanceback);
        waitToast("意见反馈成功");
        assertEquals(1, feedbacks(phone).size());
        // Without pictures the server gets no images field.
        assertNull(feedbacks(phone).get(0).get("images"));
    }

    /** J3 rule: without a network the agreement page says so and loads nothing. */
    @Test
    public void agreementNeedsNetwork() throws Exception {
        Activity login = weixinLoginScreen();
        // A null active network means offline.
        shadowOf((ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(login, R.id.lin_goxieyi);
        Activity agreement = open(UserXieYiFragment.class);
        assertEquals("网络中断，请检查您的网络环境!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((WebView) agreement.findViewById(R.id.web_web)).getLastLoadedUrl());
    }

    /** J5: after a tap in "who saw me", going back to the home tab asks for a rating; "go rate" opens the app's market page and keeps the prompt away. */
    @Test
    public void j5RatePromptOpensMarket() throws Exception {
        String boss = recruiter("13791000105", "J五幼儿园");
        seeker("13791000006", "J五求职者");
        // The recruiter opening this résumé puts the seeker's "who saw me" entry in place.
        api("resumeinfo", boss, "id", String.valueOf(backend.userState("13791000006").get("id")));
        Activity main = startAndLogin("13791000006");
        click(main, R.id.rel_me);
        click(main, R.id.lin_seeme);
        Activity seeMe = open(JobSeekerWhoSeeMeFragment.class);
        click(scrollTo(seeMe.findViewById(R.id.recycle), "J五幼儿园").findViewById(R.id.rel_contains));
        open(CollegeFragment.class);
        // Returning to the home tab after the list tap brings up the prompt.
        click(main, R.id.rel_home);
        Activity prompt = open(ReminCommentActivity.class);
        click(prompt, R.id.tv_openmarket);
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.valvodex.yszp", market.getDataString());
        assertTrue(prompt.isFinishing());
        // ACache holds "1" under this key while the prompt stays away.
        assertEquals("1", ACache.get(app).getAsString(YszpConstant.CASHNAME_SHOWRECOMEND));
        click(main, R.id.rel_home);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** J5 rules: "later" keeps the prompt away too; without a market app it says so; "feedback" opens the feedback page (J4). */
    @Test
    public void ratePromptChoices() throws Exception {
        Activity main = recruiterMain("13791000007");
        YszpConstant.showrecomend_must = true; // as the list taps set it
        click(main, R.id.rel_home);
        click(open(ReminCommentActivity.class), R.id.tv_cancel);
        assertEquals("1", ACache.get(app).getAsString(YszpConstant.CASHNAME_SHOWRECOMEND));
        click(main, R.id.rel_home);
        assertNull(shadowOf(app).getNextStartedActivity());

        ACache.get(app).put(YszpConstant.CASHNAME_SHOWRECOMEND, (String) null, 0); // a week later: its time ran out
        click(main, R.id.rel_home);
        Activity prompt = open(ReminCommentActivity.class);
        // checkActivities(true) makes startActivity throw when no activity can take the intent, as
        // on a device without a market app.
        shadowOf(app).checkActivities(true);
        click(prompt, R.id.tv_openmarket);
        assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast());

        // Clear the key again so the prompt returns for the third choice.
        ACache.get(app).put(YszpConstant.CASHNAME_SHOWRECOMEND, (String) null, 0);
        click(main, R.id.rel_home);
        click(open(ReminCommentActivity.class), R.id.tv_jubiao);
        open(AdvanceFabackFragment.class);
    }

    /** J6: the mini-program entry of the Me tab reaches the WeChat SDK, which (no WeChat here) refuses to launch it; nothing else opens. */
    @Test
    public void j6MiniProgramReachesWechatSdk() throws Exception {
        Activity main = recruiterMain("13791000008");
        click(main, R.id.rel_me);
        click(main, R.id.rel_minprogram);
        List<ShadowLog.LogItem> sdk = ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10");
        // The SDK's log is the only sign the request reached it, since nothing starts.
        assertTrue(sdk.toString(), sdk.stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ---- helpers ----

    /** A recruiter with a complete school (made on the server) logged in by the app; answers the employer main screen. */
    private Activity recruiterMain(String phone) throws Exception {
        // The last two digits keep school names apart: "13791000008" gives "J测试幼儿园08".
        recruiter(phone, "J测试幼儿园" + phone.substring(9));
        return startAndLogin(phone);
    }

    private Activity settings(String phone) throws Exception {
        return openSettings(recruiterMain(phone));
    }

    private static File file(File dir, String name, int size) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        // A zero-filled array gives a file of exactly size bytes.
        Files.write(f.toPath(), new byte[size]);
        return f;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<?, ?>> feedbacks(String phone) {
        return (List<Map<?, ?>>) backend.userState(phone).get("feedbacks");
    }
}

package com.valvodex.yszp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alipay.sdk.app.AuthTask;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.couse.CounSimpleListFragment3;
import com.valvodex.yszp.pages.couse.Count4PicAndTxtFragment;
import com.valvodex.yszp.pages.couse.Count4SoundTxtFragment;
import com.valvodex.yszp.pages.couse.Count4ViedoActivity;
import com.valvodex.yszp.pages.couse.CountCategoryFragment;
import com.valvodex.yszp.pages.couse.CountJianJieFragment4;
import com.valvodex.yszp.pages.couse.CountMynewFragment;
import com.valvodex.yszp.pages.couse.CourseHostFragment;
import com.valvodex.yszp.pages.mains.CollegeMainactivity;
import com.valvodex.yszp.pages.mains.ExpandActivity;
import com.valvodex.yszp.pages.pays.PayFragment;
import com.valvodex.yszp.pages.search.SearchCourseResultFragment;
import com.valvodex.yszp.pages.search.SearchFragment;
import com.valvodex.yszp.services.DownLoadFileService;
import com.valvodex.yszp.services.PlayerService;
import com.valvodex.yszp.util.ACache;
import com.valvodex.yszp.widgets.SoundBottomView;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Jobs H1–H13: the course academy (学院). Seed catalogue: 501 paid text/audio/e-mail, 502 free audio, 503 paid video/e-mail, 504–511 free text. */
public class CourseTest extends AppTestBase {

    @After
    public void stopPlayers() {
        stopMedia();
        AuthTask.testResult = null;
    }

    /** H1: after login, opening the course tab (seeker's, then employer's) fetches collegeIndex; the next start shows that from the cache. */
    @Test
    public void h1CourseHome() throws Exception {
        serverSeeker("13780000001", "课程甲");
        Activity seeker = startAndLogin("13780000001");
        click(seeker, R.id.rel_college);
        View home = home(seeker);
        waitFor("the course home", () -> text(home, R.id.tv_all4).length() > 0);
        assertEquals(Arrays.asList("全部", "教学技能", "班级管理", "园所管理", "家园沟通"), categories(home));
        assertEquals(1, ((ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertTrue(rows(home.findViewById(R.id.list_free)).contains("新手幼师的班级常规"));
        assertTrue(rows(home.findViewById(R.id.list_special)).contains("绘本教学的五个步骤"));
        assertTrue(rows(home.findViewById(R.id.list_zuixinhaoke)).contains("家长开放日活动设计"));

        ACache.get(app).put("coursehostdatakey", null); // the employer screen starts without the cache
        click(seeker, R.id.rel_me);
        click(seeker, R.id.tv_select_college);
        Activity college = open(CollegeMainactivity.class);
        click(college, R.id.rel_college);
        waitFor("the employer's course home", () -> text(home(college), R.id.tv_all4).length() > 0);
        Activity again = start(CollegeMainactivity.class);
        assertEquals(Arrays.asList("全部", "教学技能", "班级管理", "园所管理", "家园沟通"), categories(home(again)));
    }

    /** H2: "see all" of the new courses opens the categories; the list pages by 10; another category lists its own courses. */
    @Test
    public void h2BrowseCategories() throws Exception {
        Activity main = courseTab("13780000002");
        pay(openCourse(main, "绘本"), null);
        waitFor("the course home", () -> text(home(main), R.id.tv_all4).length() > 0);
        click(home(main).findViewById(R.id.tv_zuixinhaoke_lookall));
        Activity category = open(CountCategoryFragment.class);
        assertEquals("全部课程", text(category, R.id.tv_title));
        View tab = page(category, 0);
        RecyclerView all = tab.findViewById(R.id.recyclerview);
        waitFor("page 1", () -> all.getAdapter() != null && all.getAdapter().getItemCount() == 10);
        assertEquals("家长开放日活动设计", texts(row(all, 0)).get(0));
        row(all, 9);
        pullUp(tab.findViewById(R.id.refreshLayout));
        waitFor("page 2", () -> all.getAdapter().getItemCount() == 11);
        assertEquals("绘本教学的五个步骤", texts(row(all, 10)).get(0));

        ((ViewPager) category.findViewById(R.id.view_pager)).setCurrentItem(3);
        RecyclerView school = page(category, 3).findViewById(R.id.recyclerview);
        waitFor("园所管理", () -> school.getAdapter() != null);
        assertEquals(1, school.getAdapter().getItemCount());
        assertEquals("园长必修：招生与家长工作", texts(row(school, 0)).get(0));
    }

    /** H3: a keyword on the course search lists the courses the server matched; a result opens its detail. */
    @Test
    public void h3SearchCourses() throws Exception {
        click(home(courseTab("13780000003")).findViewById(R.id.lin_searchbar));
        Activity result = searchCourses("绘本");
        Activity detail = firstCourse(result);
        assertEquals(Arrays.asList("绘本教学的五个步骤", "从选书到延伸活动，手把手教你上好一节绘本课。", "¥49.00", "¥99.00", "购买"),
                rows(result.findViewById(R.id.list_base)));
        assertEquals("绘本教学的五个步骤", text(detail, R.id.tv_title));
    }

    /** H3 rules: an empty keyword is refused; a keyword nothing matches says so. */
    @Test
    public void searchRules() throws Exception {
        Activity main = courseTab("13780000004");
        click(home(main).findViewById(R.id.lin_searchbar));
        Activity search = open(SearchFragment.class);
        AutoCompleteTextView box = search.findViewById(R.id.auto_search);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
        assertFalse(started().contains(SearchCourseResultFragment.class.getName()));
        box.setText("无此课程");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity result = open(SearchCourseResultFragment.class);
        waitFor("the answer", () -> result.findViewById(R.id.show_nodata).getVisibility() == View.VISIBLE);
        assertEquals("未找到相关的课程", text(result, R.id.show_nodata));
    }

    /** H4: the detail shows the course, its intro page (assets/index.html fed with the synopsis) and the syllabus, whose paid sections stay locked. */
    @Test
    public void h4CourseDetail() throws Exception {
        Activity detail = openCourse(courseTab("13780000005"), "绘本");
        assertEquals("¥ 49.00", text(detail, R.id.tv_nowmoney));
        assertEquals("¥ 99.00", text(detail, R.id.tv_oldmoney));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lin_paycontains).getVisibility());
        WebView intro = fragment(detail, CountJianJieFragment4.class).getView().findViewById(R.id.webView);
        assertEquals("file:///android_asset/index.html", shadowOf(intro).getLastLoadedUrl());
        pageCallsShow(intro);
        assertEquals("javascript:contactlist(\"适合新入职幼儿教师。\")", shadowOf(intro).getLastLoadedUrl());

        RecyclerView rv = syllabus(detail);
        assertEquals(4, rv.getAdapter().getItemCount());
        View audio = row(rv, 1);
        assertEquals("第二讲 课堂导入", texts(audio).get(0));
        assertEquals(View.VISIBLE, audio.findViewById(R.id.img_isbuy).getVisibility());
        click(audio.findViewById(R.id.lin_contains));
        assertEquals("购买后才能查看~", ShadowToast.getTextOfLatestToast());
        assertTrue(started().isEmpty());
    }

    /** H5: favouriting a course is kept by the server (a reopened detail shows it); a second tap takes it back. */
    @Test
    public void h5FavouriteCourse() throws Exception {
        Activity detail = openCourse(courseTab("13780000006"), "绘本");
        click(detail, R.id.lini_unpay_save);
        waitFor("saved", () -> "已收藏".equals(text(detail, R.id.tv_uppay_save)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        Activity again = reopen(detail);
        assertEquals("已收藏", text(again, R.id.tv_uppay_save));
        Thread.sleep(800);
        click(again, R.id.lini_unpay_save);
        waitFor("unsaved", () -> "收藏".equals(text(again, R.id.tv_uppay_save)));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
    }

    /** H6: the order is made on the server; once the server has it paid, Alipay's success refreshes the detail, opens the syllabus and mails the materials. */
    @Test
    public void h6BuyCourse() throws Exception {
        Activity detail = openCourse(courseTab("13780000007"), "招生");
        Activity pay = pay(detail, "yuan@example.cn");
        assertTrue(pay.isFinishing());
        assertEquals("资料邮件已发送", ShadowToast.getTextOfLatestToast());
        assertEquals("yuan@example.cn", mails("13780000007").get(0).get("to"));
        assertEquals(View.GONE, detail.findViewById(R.id.lin_paycontains).getVisibility());
        assertEquals(View.GONE, row(syllabus(detail), 0).findViewById(R.id.img_isbuy).getVisibility());
    }

    /** H6 rules: a course with materials needs a valid e-mail; WeChat (not installed) and a cancelled Alipay leave the order unpaid and the course locked. */
    @Test
    public void purchaseGate() throws Exception {
        Activity detail = openCourse(courseTab("13780000008"), "招生");
        click(detail, R.id.lin_paycontains);
        Activity pay = open(PayFragment.class);
        waitFor("the order", () -> text(pay, R.id.tv_money).length() > 0);
        assertEquals("园长必修：招生与家长工作", text(pay, R.id.tv_title));
        assertEquals("￥199.00", text(pay, R.id.tv_money));
        click(pay, R.id.tv_btn_post);
        assertEquals("请填写有效邮箱", ShadowToast.getTextOfLatestToast());
        ((EditText) pay.findViewById(R.id.edit_content)).setText("yuan@example.cn");
        click(pay, R.id.tv_btn_post);
        waitFor("the WeChat order", () -> "wechat".equals(order("13780000008").get("paytype")));
        click(pay, R.id.rel_selezhifubao);
        Thread.sleep(800);
        click(pay, R.id.tv_btn_post);
        waitFor("Alipay's answer", () -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, order("13780000008").get("paid"));
        assertFalse(pay.isFinishing());
        assertEquals(View.VISIBLE, reopen(detail).findViewById(R.id.lin_paycontains).getVisibility());
    }

    /** H7: a bought video section plays; leaving it saves the share watched, the next visit resumes there, the end saves 100%. */
    @Test
    public void h7WatchVideo() throws Exception {
        Activity main = courseTab("13780000009");
        bought("503");
        Activity detail = openCourse(main, "招生");
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, DownLoadFileService.class),
                Robolectric.buildService(DownLoadFileService.class).create().get().onBind(null));
        click(row(syllabus(detail), 0).findViewById(R.id.lin_contains));
        Activity video = open(Count4ViedoActivity.class);
        assertEquals("招生季准备", text(video, R.id.tv_tilte));
        JzvdStd player = video.findViewById(R.id.jzplayer);
        assertTrue(player.jzDataSource.getCurrentUrl().toString().matches("http://.*/files/\\d+\\.mp4\\?e=\\d+"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor("the downloaded copy", () -> player.jzDataSource.getCurrentUrl().toString().startsWith("/"));
        play(player, 750_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
        video.onBackPressed();
        waitFor("the progress saved", () -> "10".equals(progress("503", "5031")));
        assertTrue(texts(row(syllabus(reopen(detail)), 0)).contains("完成度:10%"));

        click(row(syllabus(detail), 0).findViewById(R.id.lin_contains));
        Activity again = open(Count4ViedoActivity.class);
        JzvdStd player2 = again.findViewById(R.id.jzplayer);
        play(player2, 750_000);
        waitFor("the resumed position", () -> player2.getCurrentPositionWhenPlaying() >= 75_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(700));
        waitFor("the end", () -> player2.currentState == Jzvd.CURRENT_STATE_AUTO_COMPLETE);
        waitFor("100% saved", () -> "100".equals(progress("503", "5031")));
    }

    /** H8: an audio section plays through PlayerService: pause, seek, next/previous, the playlist, the mini-bar on the course home; progress is saved. */
    @Test
    public void h8ListenAudio() throws Exception {
        Activity main = courseTab("13780000010");
        Activity detail = openCourse(main, "班级常规");
        Activity sound = listen(detail, 0);
        assertEquals("1/2", text(sound, R.id.tv_sound_list_num));
        click(sound, R.id.img_isstop);
        assertFalse(PlayerService.mediaPlayer.isPlaying());
        click(sound, R.id.img_isstop);
        assertTrue(PlayerService.mediaPlayer.isPlaying());
        drag(sound.findViewById(R.id.seek), 50);
        assertTrue(PlayerService.mediaPlayer.getCurrentPosition() >= PlayerService.mediaPlayer.getDuration() / 2);

        click(sound, R.id.rel_next_sound);
        waitFor("the next section", () -> "午睡与离园".equals(text(sound, R.id.tv_sound_title)) && PlayerService.mediaPlayer.isPlaying());
        assertEquals("2/2", text(sound, R.id.tv_sound_list_num));
        assertFalse(sound.findViewById(R.id.rel_next_sound).isClickable());
        click(sound, R.id.rel_last_sound);
        waitFor("the previous section", () -> "1/2".equals(text(sound, R.id.tv_sound_list_num)) && PlayerService.mediaPlayer.isPlaying());
        click(sound, R.id.lin_sound_list);
        PopupWindow list = shadowOf(app).getLatestPopupWindow();
        shadowOf((ListView) list.getContentView().findViewById(R.id.list_sound)).performItemClick(1);
        waitFor("the chosen section", () -> "午睡与离园".equals(text(sound, R.id.tv_sound_title)) && PlayerService.mediaPlayer.isPlaying());

        sound.onBackPressed();
        detail.onBackPressed();
        SoundBottomView bar = miniBar(main);
        waitFor("the mini-bar", () -> "午睡与离园".equals(bar.tv_bottom_sound_title.getText().toString()));
        click(bar.rel_del_bottom);
        assertTrue("the player stops itself", destroyStoppedServices());
        assertNull(PlayerService.mediaPlayer);
        assertEquals("完成度:50%", texts(row(syllabus(reopen(detail)), 0)).get(2));
    }

    /** H9: the transcript page shows the playing section's text (fed to assets/index_4sounttex.html) and its play time. */
    @Test
    public void h9ReadTranscript() throws Exception {
        Activity sound = listen(openCourse(courseTab("13780000011"), "班级常规"), 1);
        click(sound, R.id.lin_sound_text);
        Activity transcript = open(Count4SoundTxtFragment.class);
        WebView web = transcript.findViewById(R.id.web_web);
        waitFor("the transcript page", () -> "file:///android_asset/index_4sounttex.html".equals(shadowOf(web).getLastLoadedUrl()));
        assertEquals("午睡与离园", text(transcript, R.id.tv_title));
        pageCallsShow(web);
        assertEquals("javascript:contactlist('午睡巡视与离园交接。')", shadowOf(web).getLastLoadedUrl());
        waitFor("the play time", () -> text(transcript, R.id.tv_playtime).endsWith("/05:00"));
    }

    /** H10: a text/image section opens on its page with the server's text. */
    @Test
    public void h10ReadTextSection() throws Exception {
        Activity detail = openCourse(courseTab("13780000012"), "区域活动");
        click(row(syllabus(detail), 0).findViewById(R.id.lin_contains));
        Activity page = open(Count4PicAndTxtFragment.class);
        WebView web = page.findViewById(R.id.web_web);
        waitFor("the section", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("动静分区、材料投放。", shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertTrue(texts(page.findViewById(R.id.base_head)).contains("区域的划分"));
    }

    /** H11: a bought course's materials go to the e-mail typed in the popup; a malformed address is refused before anything is sent. */
    @Test
    public void h11MaterialsByEmail() throws Exception {
        Activity main = courseTab("13780000013");
        bought("503");
        Activity detail = openCourse(main, "招生");
        click(row(syllabus(detail), 1).findViewById(R.id.lin_contains));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View box = popup.getContentView();
        ((EditText) box.findViewById(R.id.ecit_input_emil)).setText("yuan@example");
        click(box.findViewById(R.id.tv_send_email));
        assertEquals("请填写有效邮箱", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        assertTrue(mails("13780000013").isEmpty());
        ((EditText) box.findViewById(R.id.ecit_input_emil)).setText("yuan@example.cn");
        click(box.findViewById(R.id.tv_send_email));
        assertFalse(popup.isShowing());
        waitFor("the mail", () -> !mails("13780000013").isEmpty());
        assertEquals("yuan@example.cn", mails("13780000013").get(0).get("to"));
    }

    /** H12: "my courses" lists what the server has as bought and as favourited; empty lists say so. */
    @Test
    public void h12MyCourses() throws Exception {
        Activity main = courseTab("13780000014");
        click(home(main).findViewById(R.id.rel_subscribe));
        Activity mine = open(CountMynewFragment.class);
        waitFor("the empty lists", () -> mine.findViewById(R.id.img_nonodata).getVisibility() == View.VISIBLE);
        bought("503");
        api("college/coursecollectstatus", YszpConstant.TOKEN_USERTOKEN, "id", "501", "status", "1");
        click(home(main).findViewById(R.id.rel_subscribe));
        Activity again = open(CountMynewFragment.class);
        assertEquals("我的学习", text(again, R.id.tv_title));
        List<ListView> lists = Arrays.asList(page(again, 0).findViewById(R.id.listBase), page(again, 1).findViewById(R.id.listBase));
        waitFor("both lists", () -> lists.get(0).getAdapter() != null && lists.get(1).getAdapter() != null);
        assertEquals(1, lists.get(0).getAdapter().getCount());
        assertTrue(rows(lists.get(0)).contains("园长必修：招生与家长工作"));
        assertEquals(1, lists.get(1).getAdapter().getCount());
        assertTrue(rows(lists.get(1)).contains("绘本教学的五个步骤"));
    }

    /** H13: "consult" on a course opens the QR popup: the WeChat id is copied; the phone number is called after a confirm. */
    @Test
    public void h13ConsultationQr() throws Exception {
        Activity detail = openCourse(courseTab("13780000015"), "区域活动");
        click(detail, R.id.lini_payed_ask);
        PopupWindow qr = shadowOf(app).getLatestPopupWindow();
        click(qr.getContentView().findViewById(R.id.tv_erweima));
        assertEquals("13800000000", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertFalse(qr.isShowing());
        click(detail, R.id.lini_payed_ask);
        click(qr.getContentView().findViewById(R.id.linbodadianhua));
        confirmPopup();
        assertTrue(started().contains(Intent.ACTION_CALL + " tel:13800000000"));
    }

    // ---- helpers ----

    /** A new user logs in by SMS code, takes the employer role and opens the course tab. */
    private Activity courseTab(String phone) throws Exception {
        Activity main = takeEmployerRole(startAndLogin(phone));
        click(main, R.id.rel_college);
        return main;
    }

    /** The same detail page opened again: what the server has now. */
    private Activity reopen(Activity detail) throws Exception {
        Activity again = launch(ExpandActivity.class, detail.getIntent());
        waitFor("the course", () -> text(again, R.id.tv_title).length() > 0 && fragment(again, CounSimpleListFragment3.class) != null);
        return again;
    }

    /** Buys the course on the pay page: Alipay reports success and the server gets the order paid (the test's own call). */
    private Activity pay(Activity detail, String email) throws Exception {
        click(detail, R.id.lin_paycontains);
        Activity pay = open(PayFragment.class);
        waitFor("the order", () -> text(pay, R.id.tv_money).length() > 0);
        click(pay, R.id.rel_selezhifubao);
        if (email != null) ((EditText) pay.findViewById(R.id.edit_content)).setText(email);
        AuthTask.lastAuthInfo = null;
        AuthTask.testResult = Collections.singletonMap("resultStatus", "9000");
        click(pay, R.id.tv_btn_post);
        waitFor("Alipay", () -> AuthTask.lastAuthInfo != null);
        assertTrue(backend.markOrderPaid(AuthTask.lastAuthInfo.replaceAll(".*out_trade_no%22%3A%22(\\w+)%22.*", "$1")));
        waitFor("the paid course", () -> detail.findViewById(R.id.lin_alreadypay).getVisibility() == View.VISIBLE);
        return pay;
    }

    /** The logged-in user bought the course elsewhere (its order made and paid on the server). */
    private void bought(String courseId) throws Exception {
        assertTrue(backend.markOrderPaid(String.valueOf(api("pay/order", YszpConstant.TOKEN_USERTOKEN, "style", "yszp_course", "id", courseId).get("orderid"))));
    }

    /** Robolectric has no display or decoder: hand the player the surface, the video's length and its first frame, as a device would. */
    private static void play(JzvdStd player, int millis) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(millis, 0));
        MediaPlayer before = media();
        JZMediaManager.instance().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        // The library's thread makes the new player and gives it its file only afterwards: until then Robolectric's player
        // has no media info, so the main looper (the player's progress task) must not run and ask it for its duration.
        for (int i = 0; media() == before || shadowOf(media()).getMediaInfo() == null; i++) {
            if (i > 1500) fail("timed out waiting for the new player's data source");
            Thread.sleep(10);
        }
        waitFor("the video prepared", () -> media() != null && shadowOf(media()).getState() == ShadowMediaPlayer.State.STARTED);
        shadowOf(media()).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        waitFor("the video playing", () -> player.currentState == Jzvd.CURRENT_STATE_PLAYING);
    }

    private static MediaPlayer media() {
        return ((JZMediaSystem) JZMediaManager.instance().jzMediaInterface).mediaPlayer;
    }

    /** The user pulls the list up past its end. */
    private static void pullUp(View layout) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 10;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, y - 100, y - 800, y - 800};
        for (int i = 0; i < 4; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], x, ys[i], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user drags the seek bar to {@code percent}. */
    private static void drag(SeekBar bar, int percent) throws Exception {
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        bar.setProgress(percent);
        l.onProgressChanged(bar, percent, true);
        l.onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page's script calling the app's bridge once loaded (Robolectric runs no JavaScript). */
    private static void pageCallsShow(WebView web) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("myjavascript");
        Method show = bridge.getClass().getMethod("show");
        show.setAccessible(true);
        show.invoke(bridge);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SoundBottomView miniBar(Activity main) throws Exception {
        ViewGroup parent = home(main).findViewById(R.id.rel_data_parent);
        for (int i = 0; i < parent.getChildCount(); i++) if (parent.getChildAt(i) instanceof SoundBottomView) return (SoundBottomView) parent.getChildAt(i);
        throw new AssertionError("no mini-bar");
    }

    /** The view of the page's tab {@code i}. */
    private static View page(Activity a, int i) throws Exception {
        Fragment f = ((FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter()).getItem(i);
        waitFor("tab " + i, () -> f.getView() != null);
        return f.getView();
    }

    /** The texts of all rows of a list. */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.addAll(texts(list.getAdapter().getView(i, null, list)));
        return out;
    }

    /** The pages (or actions and data) the app started since last asked. */
    private List<String> started() {
        List<String> out = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
            out.add(i.getStringExtra("showpage") != null ? i.getStringExtra("showpage") : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getDataString());
        return out;
    }

    private static List<String> categories(View home) {
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.tv_all, R.id.tv_all1, R.id.tv_all2, R.id.tv_all3, R.id.tv_all4}) out.add(text(home, id));
        return out;
    }

    /** The course tab of a main screen. */
    private static View home(Activity main) throws Exception {
        return fragment(main, CourseHostFragment.class).getView();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> mails(String phone) {
        return (List<Map<String, Object>>) backend.userState(phone).get("mails");
    }

    /** The user's progress on a section as the server has it. */
    private static String progress(String course, String section) throws Exception {
        for (Object x : (List<?>) api("college/coursedetails", YszpConstant.TOKEN_USERTOKEN, "id", course).get("section"))
            if (section.equals(((Map<?, ?>) x).get("section_id"))) return String.valueOf(((Map<?, ?>) x).get("section_schedule"));
        return null;
    }
}

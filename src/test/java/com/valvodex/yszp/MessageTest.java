/*
 * Checks the message features end to end against the test backend: the seeker and recruiter
 * message tabs with their badges, system messages, the message detail page and push links. Each
 * test first builds server state through helpers and direct API calls, logs in on the device and
 * opens the message tab. It then waits on view state, or reads the next started activity's intent
 * and its "showpage" extra, which names the fragment that page will host. The recruiter and seeker
 * helpers return arrays: the first element is the caller token given to api, and the second is a
 * school key or a resume id.
 */
package com.valvodex.yszp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.valvodex.yszp.pages.college.CollegeFragment;
import com.valvodex.yszp.pages.couse.CouserMainDetailFragment;
import com.valvodex.yszp.pages.job.JobDetailFragment;
import com.valvodex.yszp.pages.mains.ExpandActivity;
import com.valvodex.yszp.pages.mains.WebActivity;
import com.valvodex.yszp.pages.message.Message4CollegeFragment;
import com.valvodex.yszp.pages.message.Message4UserFragment;
import com.valvodex.yszp.pages.message.SysMessDetailFragment;
import com.valvodex.yszp.pages.message.SysMessagenewFragment;
import com.valvodex.yszp.pages.resums.CvManageDetailByCollegeFragment;
import com.valvodex.yszp.pages.resums.CvManageDetailBySeekerFragment;
import com.valvodex.yszp.pages.resums.CvdetailsFragment;
import com.valvodex.yszp.util.ACache;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.widgets.BaseHead;
import com.valvodex.yszp.widgets.CustomPagerIndicator2;

import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs G1–G5 (messages). The events messages come from (views, applications, invitations, purchases) are made by the
 * other side through the backend's HTTP API, as that side's app would; operator notices through BackendServer.postSystemMessage.
 */
public class MessageTest extends AppTestBase {

    /** G1: the seeker's tab lists who viewed the resume (C7) and the interview notices (D7), with badges from the server's counts. */
    @Test
    public void g1SeekerMessageTab() throws Exception {
        String boss = serverRecruiter("13770000100", "消息一幼")[0], pos = position(boss, "消息一教师", "100101");
        String[] me = serverSeeker("13770000001", "消息测试甲");
        // Having the recruiter fetch this resume is what puts the "who viewed me" row and its
        // unread count on the seeker's side.
        api("resumeinfo", boss, "id", me[1]);
        // The returned delivery id is checked later as the "deleryid" extra of the detail page the
        // interview row opens.
        String deliver = invite(boss, me[1], pos, "珞喻路1号");

        Activity main = startAndLogin("13770000001");
        click(main, R.id.rel_message);
        Message4UserFragment tab = fragment(main, Message4UserFragment.class);
        BaseHead head = tab.getView().findViewById(R.id.base_head);
        CustomPagerIndicator2 tabs = tab.getView().findViewById(R.id.dynamic_pager_indicator);
        // Both badges come from the server's unread counts after login, so they are polled, not
        // asserted once.
        waitFor("the unread badges", () -> tabs.getCustomPagerTab(1).getImg_notic_point().getVisibility() == View.VISIBLE
                && head.tv_notice_point.getVisibility() == View.VISIBLE);
        // The bottom-bar dot is asserted only after the wait, because it depends on the same
        // counts as the two tab badges.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_main_notice_point).getVisibility());
        waitFor("who viewed me and the interview notice", () -> texts(tab.getC1().getView()).containsAll(List.of("消息一幼", "刚刚看了你"))
                && texts(tab.getC2().getView()).contains("消息一教师"));

        click(item(tab.getC2().getView(), "消息一教师").findViewById(R.id.lin_contains));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CvManageDetailBySeekerFragment.class.getName(), detail.getStringExtra("showpage"));
        assertEquals(deliver, detail.getStringExtra("deleryid"));
        click(head.rel_right);
        assertEquals(SysMessagenewFragment.class.getName(), shadowOf(main).getNextStartedActivity().getStringExtra("showpage"));
    }

    /** G1 rule: with notifications off the tab asks to turn them on: "go" opens the app's settings, "later" keeps it away for a week. */
    @Test
    public void g1NotificationBanner() throws Exception {
        serverSeeker("13770000003", "消息测试丙");
        // The notification setting is turned off before login, so the tab reads it as off when it
        // first opens.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Activity main = startAndLogin("13770000003");
        click(main, R.id.rel_message);
        PopupWindow banner = shadowOf(app).getLatestPopupWindow();
        assertTrue(banner.isShowing());
        assertTrue(texts(banner.getContentView()).contains("开启消息通知"));
        // The confirm button must open this app's details page in system settings, addressed by a
        // "package:" URI.
        click(banner.getContentView().findViewById(R.id.tv_confirm));
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Leaving and reopening the tab after "go" shows the banner again, because only "later"
        // stores a time.
        click(main, R.id.rel_home);
        click(main, R.id.rel_message);
        assertTrue(banner.isShowing());
        click(banner.getContentView().findViewById(R.id.tv_cancel));
        // "Later" records its time under "setalertTime" in ACache, and that stored value is what
        // keeps the banner hidden on the next visit.
        assertNotNull(ACache.get(main).getAsString("setalertTime"));
        click(main, R.id.rel_home);
        click(main, R.id.rel_message);
        assertFalse(banner.isShowing());
    }

    /** G2: the recruiter's tab lists recommended talent, who viewed its job and who applied; an application opens the resume (F11), then the application (F10). */
    @Test
    public void g2RecruiterMessageTab() throws Exception {
        String boss = serverRecruiter("13770000101", "消息二幼")[0], pos = position(boss, "消息二教师", "100101");
        String[] seeker = serverSeeker("13770000002", "消息测试乙");
        // The seeker viewing the position feeds the recruiter's "viewed my job" list, and applying
        // feeds the "applied" list and its badge.
        api("positioninfo", seeker[0], "id", pos);
        api("deliverresume", seeker[0], "id", pos);

        Activity main = startAndLogin("13770000101");
        click(main, R.id.rel_message);
        Message4CollegeFragment tab = fragment(main, Message4CollegeFragment.class);
        // The applied-to-me badge is the first child of the second tab's container, not a view
        // with its own id.
        waitFor("the applied-to-me badge", () -> ((ViewGroup) tab.getView().findViewById(R.id.rel_tab_2)).getChildAt(0).getVisibility() == View.VISIBLE);
        waitFor("the three lists", () -> texts(tab.getP0().getView()).contains("消息测试乙")
                && texts(tab.getP1().getView()).containsAll(List.of("消息测试乙", "刚刚查看了职位"))
                && texts(tab.getP2().getView()).containsAll(List.of("消息测试乙", "刚刚投递了职位", "消息二教师")));

        View applied = item(tab.getP2().getView(), "消息测试乙").findViewById(R.id.rel_all_contain);
        click(applied);
        Activity resume = follow(main);
        assertEquals(CvdetailsFragment.class.getName(), resume.getIntent().getStringExtra("showpage"));
        assertEquals(seeker[1], resume.getIntent().getStringExtra("cvbasekey"));
        // Opening the resume has the server change the application's status, so the seeker's own
        // delivery list is polled until its first entry reads "2".
        waitFor("the application marked viewed", () -> "2".equals(((Map<?, ?>) ((List<?>) api("jobseekers/positiondeliver", seeker[0]).get("data")).get(0)).get("deliver_status")));
        // With the status changed, the same row now opens the application detail instead of the
        // resume.
        click(item(tab.getP2().getView(), "消息测试乙").findViewById(R.id.rel_all_contain));
        assertEquals(CvManageDetailByCollegeFragment.class.getName(), shadowOf(main).getNextStartedActivity().getStringExtra("showpage"));
    }

    /** G2/G3 rules: without a posted job no talent is recommended; system messages are kept per role, and clearing one box keeps the other. */
    @Test
    public void recruiterWithoutJobsAndPerRoleSystemMessages() throws Exception {
        serverRecruiter("13770000102", "消息三幼");
        // Only a recruiter-role message is posted here, so the list shown on the recruiter side
        // holds just that one.
        backend.postSystemMessage("13770000102", "recruiters", "招聘会通知", "4", "files/help.html");
        Activity main = startAndLogin("13770000102");
        click(main, R.id.rel_message);
        Message4CollegeFragment tab = fragment(main, Message4CollegeFragment.class);
        // The recommended-talent list shows this prompt instead of rows because the account has
        // posted no position.
        waitFor("the no-jobs prompt", () -> texts(tab.getP0().getView()).contains("您还没有发布过职位，\n发布职位才能获得精准的人才推荐"));

        click(((BaseHead) tab.getView().findViewById(R.id.base_head)).rel_right);
        Activity sys = follow(main);
        waitFor("the recruiter's system messages", () -> texts(sys.findViewById(R.id.recycle)).contains("招聘会通知"));
        // Clearing takes a confirm popup, and the empty-list text appears only after the server
        // answers.
        click(sys, R.id.rel_tv);
        confirmPopup();
        waitFor("the empty list", () -> texts(sys.getWindow().getDecorView()).contains("暂无系统消息"));
        // After the recruiter box is cleared, the server still holds one message, for the
        // "jobseekers" role under the same phone, so clearing touched only the recruiter's box.
        List<?> left = (List<?>) backend.userState("13770000102").get("messages");
        assertEquals(1, left.size());
        assertEquals("jobseekers", ((Map<?, ?>) left.get(0)).get("who"));
    }

    /** G3: the seeker's system messages come from the server; each opens its job, school, course or web page, and reading them clears the badge. */
    @Test
    public void g3SystemMessages() throws Exception {
        String[] boss = serverRecruiter("13770000103", "消息四幼");
        String pos = position(boss[0], "消息四教师", "100101"), school = boss[1];
        String[] me = serverSeeker("13770000004", "消息测试丁");
        backend.markOrderPaid((String) api("pay/order", me[0], "style", "yszp_course", "id", "501").get("orderid"));
        // Messages of type "1" carry a position id and type "2" a school key; the clicks below
        // check where each one leads.
        backend.postSystemMessage("13770000004", "jobseekers", "新职位推荐", "1", pos);
        backend.postSystemMessage("13770000004", "jobseekers", "园所宣讲会", "2", school);

        Activity main = startAndLogin("13770000004");
        click(main, R.id.rel_message);
        BaseHead head = fragment(main, Message4UserFragment.class).getView().findViewById(R.id.base_head);
        waitFor("the system-message badge", () -> head.tv_notice_point.getVisibility() == View.VISIBLE);
        click(head.rel_right);
        Activity sys = follow(main);
        waitFor("the list", () -> ((RecyclerView) sys.findViewById(R.id.recycle)).getAdapter() != null);
        // The badge clears only after the system-message list has loaded, so reading the list
        // counts as reading the messages.
        waitFor("the badge cleared", () -> head.tv_notice_point.getVisibility() != View.VISIBLE);

        click(item(sys.findViewById(R.id.recycle), "新职位推荐").findViewById(R.id.rel_root));
        // Only the job page is launched through follow; later clicks read the intent the
        // system-message activity recorded instead.
        Activity job = follow(sys);
        assertEquals(JobDetailFragment.class.getName(), job.getIntent().getStringExtra("showpage"));
        waitFor("the job", () -> texts(job.getWindow().getDecorView()).contains("消息四教师"));
        click(item(sys.findViewById(R.id.recycle), "园所宣讲会").findViewById(R.id.rel_root));
        Intent next = shadowOf(sys).getNextStartedActivity();
        assertEquals(CollegeFragment.class.getName(), next.getStringExtra("showpage"));
        assertEquals(school, next.getStringExtra("collegekey"));
        click(item(sys.findViewById(R.id.recycle), "购买成功").findViewById(R.id.rel_root));
        next = shadowOf(sys).getNextStartedActivity();
        assertEquals(CouserMainDetailFragment.class.getName(), next.getStringExtra("showpage"));
        assertEquals("501", next.getStringExtra("countid"));
        click(item(sys.findViewById(R.id.recycle), "欢迎加入园所直聘").findViewById(R.id.rel_root));
        next = shadowOf(sys).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        // A relative path in a message is opened under the server base taken from the
        // "yszp.server" property.
        assertEquals(System.getProperty("yszp.server") + "files/help.html", next.getStringExtra("weburl"));
    }

    /** G3 rule: a load-more tried without a network keeps its page, so the next one brings page 2. */
    @Test
    public void systemMessagesLoadMoreAfterNoNetwork() throws Exception {
        serverSeeker("13770000009", "消息测试己");
        // Twelve messages make two pages: page 1 holds 10 and page 2 the other 2.
        for (int i = 1; i <= 12; i++) backend.postSystemMessage("13770000009", "jobseekers", "通知" + i, "4", "files/help.html");
        Activity main = startAndLogin("13770000009");
        click(main, R.id.rel_message);
        click(((BaseHead) fragment(main, Message4UserFragment.class).getView().findViewById(R.id.base_head)).rel_right);
        Activity sys = follow(main);
        RecyclerView list = sys.findViewById(R.id.recycle);
        waitFor("page 1", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        ConnectivityManager net = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo on = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        list.scrollBy(0, 100000); // to the end of page 1
        // This offline load-more must show the network toast without changing the page number it
        // will ask for next.
        pull(sys.findViewById(R.id.refreshLayout), false);
        assertEquals("网络中断，请检查您的网络环境!", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the load-more ends after 2 s
        shadowOf(net).setActiveNetworkInfo(on);
        pull(sys.findViewById(R.id.refreshLayout), false);
        // If the failed attempt had moved the page number on, the next request would ask for page
        // 3, which holds no rows, and the count would stay at 10; more than 10 shows that page 2
        // was fetched.
        waitFor("page 2", () -> list.getAdapter().getItemCount() > 10);
    }

    /** G4: nothing in the app opens the message detail page; hosted as its siblings are (MainUtil.goPage) it shows the message's URL. */
    @Test
    public void g4MessageDetailLoadsItsUrl() throws Exception {
        serverSeeker("13770000005", "消息测试戊");
        Activity main = startAndLogin("13770000005");
        Bundle b = new Bundle();
        b.putString("messageurl", System.getProperty("yszp.server") + "files/help.html");
        // The page is started the way the app starts its other hosted pages, with only
        // "messageurl" in the bundle.
        MainUtil.Companion.goPage(SysMessDetailFragment.class.getName(), b, main);
        Activity detail = follow(main);
        WebView web = detail.findViewById(R.id.web_web);
        assertEquals(System.getProperty("yszp.server") + "files/help.html", shadowOf(web).getLastLoadedUrl());
        // The title view stays invisible on this page while the web view loads the given URL.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tv_title).getVisibility());
    }

    /**
     * G5: push links, delivered to the ExpandActivity on top as the (missing) push receiver would (onNewIntent), open the
     * delivery, resume, job, school, course or web page they name; a link without its data or of an unknown kind opens nothing.
     */
    @Test
    public void g5PushLinks() throws Exception {
        String[] boss = serverRecruiter("13770000104", "消息五幼");
        String pos = position(boss[0], "消息五教师", "100101");
        String[] me = serverSeeker("13770000006", "消息测试己");
        String deliver = invite(boss[0], me[1], pos, "珞喻路1号");
        Activity main = startAndLogin("13770000006");
        click(main, R.id.rel_message);
        click(((BaseHead) fragment(main, Message4UserFragment.class).getView().findViewById(R.id.base_head)).rel_right);
        // Replaying the intent that the system-message click recorded gives a live ExpandActivity,
        // which then receives each push through onNewIntent.
        ActivityController<ExpandActivity> page = Robolectric.buildActivity(ExpandActivity.class, shadowOf(main).getNextStartedActivity()).setup();

        // An invitation push opens the seeker's delivery detail, and opening it marks the
        // invitation read on the server.
        page.newIntent(push("messagetype", "InviteResume", "deliver_id", deliver));
        Activity invite = follow(page.get());
        assertEquals(CvManageDetailBySeekerFragment.class.getName(), invite.getIntent().getStringExtra("showpage"));
        waitFor("the invitation read", () -> ((Number) api("message/jobseekers", me[0], "style", "count").get("invite_count")).intValue() == 0);

        page.newIntent(push("messagetype", "ResumeDeliver", "resumeid", me[1], "deliver_status", "1", "position_id", pos));
        Intent next = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(CvdetailsFragment.class.getName(), next.getStringExtra("showpage"));
        // The three resume extras are joined with "/" so one assertion checks the resume id, the
        // status "1" and the position id together.
        assertEquals(me[1] + "/1/" + pos, next.getStringExtra("cvbasekey") + "/" + next.getStringExtra("cvtype") + "/" + next.getStringExtra("cvpositionid"));
        // Each row holds a style key, its data, the expected "showpage" (null means a WebActivity)
        // and the extra that must carry the data back.
        String[][] styles = {{"1", pos, JobDetailFragment.class.getName(), "jobintentkey"}, {"2", boss[1], CollegeFragment.class.getName(), "collegekey"},
                {"3", "502", CouserMainDetailFragment.class.getName(), "countid"}, {"4", "http://h5/a", null, "weburl"}, {"5", "http://h5/b", null, "weburl"}};
        for (String[] s : styles) {
            page.newIntent(push("messagestylekey", s[0], "messagestyledatakey", s[1], "titlekey", "推送"));
            next = shadowOf(page.get()).getNextStartedActivity();
            if (s[2] != null) assertEquals(s[2], next.getStringExtra("showpage"));
            else assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(s[1], next.getStringExtra(s[3]));
        }
        // These three pushes each lack their data or have an unknown kind; none of them may start
        // an activity.
        page.newIntent(push("messagestylekey", "1"));                       // a style without its data
        page.newIntent(push("messagestylekey", "9", "messagestyledatakey", "x"));
        page.newIntent(push("messagetype", "Other"));
        // Every intent from the loop was already taken off the queue, so any intent left here
        // would have come from one of the three pushes.
        assertNull(shadowOf(page.get()).getNextStartedActivity());
    }

    // ---- helpers ----

    private static Intent push(String... kv) {
        Intent i = new Intent();
        // Arguments are read as key and value pairs; an odd count would throw when reading the
        // missing value.
        for (int k = 0; k < kv.length; k += 2) i.putExtra(kv[k], kv[k + 1]);
        return i;
    }

    /** The row of the list in {@code root} that shows {@code text}, scrolled into view. */
    private static View item(View root, String text) throws Exception {
        // The root may be the list itself or a page that holds it under the id "recycle".
        RecyclerView list = root instanceof RecyclerView ? (RecyclerView) root : root.findViewById(R.id.recycle);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are fetched one at a time by index and scrolled into view, so rows beyond the
            // first screen can still be matched by their text.
            View row = row(list, i);
            if (texts(row).contains(text)) return row;
        }
        // Failing with an AssertionError here makes a missing row a test failure with the text
        // named, rather than a null view later.
        throw new AssertionError("no row shows " + text);
    }
}

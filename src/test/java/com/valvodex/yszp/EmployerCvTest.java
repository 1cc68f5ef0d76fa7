/*
 * Drives the recruiter's resume screens under Robolectric: each test seeds accounts, jobs,
 * applications and status changes by calling the backend directly, then clicks through the app and
 * checks both the screen text and the backend's stored state. Checks of loaded content are wrapped
 * in waitFor with a label and a condition, not asserted at once. resumeManage opens resume
 * management and waits for rows. application taps a row of the all-applications tab, and list
 * finds a tab's ListView by its fragment's status argument. serve1 and userId read the backend's
 * stored user record by phone number.
 */
package com.valvodex.yszp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.valvodex.yszp.beans.CityData;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.college.CollegCvManageFragment;
import com.valvodex.yszp.pages.college.CollegeCvSaveFragment;
import com.valvodex.yszp.pages.resums.CvInviteInterviewFragment;
import com.valvodex.yszp.pages.resums.CvManageDetailByCollegeFragment;
import com.valvodex.yszp.pages.resums.CvdetailsFragment;
import com.valvodex.yszp.pages.resums.ManageCvfragment;
import com.valvodex.yszp.widgets.BaseHead;

import java.util.List;
import java.util.Map;

import android.view.inputmethod.EditorInfo;

import com.valvodex.yszp.pages.search.SearchResultFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

public class EmployerCvTest extends EmployerBase {

    /** F10: resume management lists all applications, the invited and the rejected ones; a row opens its application. */
    @Test
    public void f10ManagesApplications() throws Exception {
        // main stays the recruiter's home screen, and resumeManage(main) later clicks its Me tab.
        Activity main = recruiter("13760000010", "珞南幼儿园");
        // The static token is read after recruiter(...) returns and is passed to the
        // recruiter-side api calls; job(...) answers the new job's id, sent as position_id below.
        String token = YszpConstant.TOKEN_USERTOKEN, job = job(token, "主班老师");
        // Three applicants give the all tab its expected count of 3; the first is neither invited
        // nor rejected, so it appears in the all tab alone.
        apply(seeker("13760000011", "王小丫"), job);
        apply(seeker("13760000012", "李小芳"), job);
        apply(seeker("13760000013", "赵小燕"), job);
        // Inviting the second applicant puts exactly one row in the interview tab, and these field
        // values reappear in the joined string asserted on the detail page.
        api("inviteresume", token, "resume_users_id", userId("13760000012"), "position_id", job, "invite_date", "2030-01-02", "invite_time", "10:30",
                "invite_name", "王老师", "invite_phone", "13760000010", "invite_address_detailed", "珞喻路1号");
        // Rejecting the third applicant puts exactly one row in the rejected tab.
        api("eliminateresume", token, "resume_users_id", userId("13760000013"), "position_id", job);
        Activity manage = resumeManage(main);
        // Statuses 1, 3 and 4 pick the all, interview and rejected tabs; list() throws
        // AssertionError unless that tab's fragment is already in the fragment manager when the
        // page opens.
        ListView all = list(manage, 1), interview = list(manage, 3), out = list(manage, 4);
        waitFor("all applications", () -> all.getCount() == 3);
        // Indicator position 1 is the interview tab (status 3) and position 2 the rejected tab
        // (status 4).
        tab(manage, R.id.dynamic_pager_indicator1, 1);
        waitFor("the invited", () -> interview.getCount() == 1);
        assertTrue(texts(interview).contains("李小芳"));
        tab(manage, R.id.dynamic_pager_indicator1, 2);
        waitFor("the rejected", () -> out.getCount() == 1);
        assertTrue(texts(out).contains("赵小燕"));
        tab(manage, R.id.dynamic_pager_indicator1, 1);
        tapRow(interview, 0);
        // A row of the interview tab opens the application detail page, not the resume page that
        // rows of the all tab open.
        Activity detail = open(CvManageDetailByCollegeFragment.class);
        waitFor("the application", () -> text(detail, R.id.tv_title).equals("面试"));
        // The expected text joins name, job, date and time, address, contact and phone with single
        // spaces; date and time sit together in tv_mianshi_time, as sent in invite_date and
        // invite_time.
        assertEquals("李小芳 主班老师 2030-01-02 10:30 珞喻路1号 王老师 13760000010", text(detail, R.id.tv_name) + " " + text(detail, R.id.tv_position) + " "
                + text(detail, R.id.tv_mianshi_time) + " " + text(detail, R.id.tv_mianshi_address) + " " + text(detail, R.id.tv_concat_person) + " "
                + text(detail, R.id.tv_concat_phone));
        // From the application detail this area leads on to the candidate's resume.
        click(detail, R.id.lin_cotains);
        Activity cv = open(CvdetailsFragment.class);
        waitFor("the resume", () -> text(cv, R.id.tv_cvname).equals("李小芳"));
    }

    /** F11: the candidate's resume hides the phone until a package quota reveals it; then the phone is called; the candidate is rejected. */
    @Test
    public void f11ViewsResumeRevealsPhoneCallsAndRejects() throws Exception {
        Activity main = recruiter("13760000020", "水果湖幼儿园");
        String token = YszpConstant.TOKEN_USERTOKEN;
        apply(seeker("13760000021", "孙小梅"), job(token, "保健医生"));
        Activity cv = application(resumeManage(main), 0);
        waitFor("the resume", () -> text(cv, R.id.tv_cvname).equals("孙小梅"));
        // The job is named differently from the intent shown here, so intent, city and salary come
        // from the applicant's resume.
        assertEquals("期望职位:幼儿教师 武汉市 4000-6000元/月", text(cv, R.id.tv_desc_head) + " " + text(cv, R.id.tv_intentcity) + " " + text(cv, R.id.tv_intentsalary));
        assertEquals("查看联系方式", text(cv, R.id.tv_bottom_show));
        // The quota is read before the reveal so that its drop can be checked, for example 5
        // before and 4 after.
        int quota = serve1("13760000020");
        click(cv, R.id.lin_phone_contact);
        waitFor("the phone", () -> text(cv, R.id.tv_bottom_show).equals("电话联系"));
        assertEquals(quota - 1, serve1("13760000020"));
        // With the phone revealed, the same area asks for confirmation and then starts an
        // ACTION_CALL intent whose data is tel: followed by the applicant's phone.
        click(cv, R.id.lin_phone_contact);
        confirmPopup();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13760000021", call.getDataString());
        click(cv, R.id.lin_taotai);
        confirmPopup();
        waitToast("已淘汰");
        assertTrue(shown(cv, R.id.lin_yitaotai));
        // Status 4 is the same rejected status that list(manage, 4) reads, and its first entry
        // must be this applicant.
        List<?> rejected = (List<?>) api("recruiters/resumemanage", token, "status", "4").get("data");
        assertEquals("孙小梅", ((Map<?, ?>) rejected.get(0)).get("resume_name"));
    }

    /** F11: with the package quota used up the phone stays hidden; a revealed phone is only called once the call permission is granted. */
    @Test
    public void f11RevealNeedsQuotaAndCallNeedsPermission() throws Exception {
        Activity main = recruiter("13760000030", "积玉桥幼儿园");
        String token = YszpConstant.TOKEN_USERTOKEN, job = job(token, "园长助理");
        // The quota sets how many applicants are made, quota + 1, so it is read first.
        int quota = serve1("13760000030");
        // Phones are built as long values because 13760000030 exceeds the int range; with quota 3
        // the applicants get 13760000031 to 13760000034, numbered 1 to 4.
        for (long i = 1; i <= quota + 1; i++) apply(seeker(String.valueOf(13760000030L + i), "候选人" + i), job);
        // Revealing the first quota applicants through the api spends the whole quota and leaves
        // only the last one unrevealed.
        for (long i = 1; i <= quota; i++) api("checkresumestatus", token, "id", userId(String.valueOf(13760000030L + i)));
        assertEquals(0, serve1("13760000030"));
        Activity manage = resumeManage(main);
        // The test relies on the list placing the latest application first: row 0 is applicant
        // quota + 1, the unrevealed one.
        Activity cv = application(manage, 0);
        waitFor("the resume", () -> text(cv, R.id.tv_cvname).equals("候选人" + (quota + 1)));
        // Answers is registered before the click so that the refusal event is counted, and waiting
        // on its counter ties the check to the app handling the refusal.
        Answers answers = new Answers();
        EventBus.getDefault().register(answers);
        click(cv, R.id.lin_phone_contact);
        waitFor("the refusal", () -> answers.refused > 0);
        assertEquals("查看联系方式", text(cv, R.id.tv_bottom_show));
        assertFalse(shown(cv, R.id.img_phone));

        // The unrevealed resume page is closed before row 1 is opened.
        cv.finish();
        Activity revealed = application(manage, 1);
        // Row 1 is applicant quota, revealed through the api, so its phone icon shows without
        // spending quota.
        waitFor("the resume", () -> text(revealed, R.id.tv_cvname).equals("候选人" + quota));
        assertTrue(shown(revealed, R.id.img_phone));
        // With CALL_PHONE denied and the started-activity queue emptied, the confirmed click must
        // not start a call.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(app).clearNextStartedActivities();
        click(revealed, R.id.lin_phone_contact);
        confirmPopup();
        // Some activity must still be started, or getAction() fails on null; the resume page must
        // also have asked for CALL_PHONE first.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(revealed).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** F12: a resume saved from its page is listed in the saved resumes, and clearing empties the list. */
    @Test
    public void f12SavesResumes() throws Exception {
        Activity main = recruiter("13760000040", "虎泉幼儿园");
        String token = YszpConstant.TOKEN_USERTOKEN;
        apply(seeker("13760000041", "钱小雨"), job(token, "英语老师"));
        Activity cv = application(resumeManage(main), 0);
        waitFor("the resume", () -> text(cv, R.id.tv_cvname).equals("钱小雨"));
        click(cv, R.id.rel_favorite);
        waitToast("收藏成功");
        // main still shows the Me tab that resumeManage opened, so its saved-resumes entry can be
        // clicked directly.
        click(main, R.id.lin_resume_saves);
        Activity saved = open(CollegeCvSaveFragment.class);
        ListView list = saved.findViewById(R.id.list_base);
        waitFor("the saved resume", () -> list.getCount() == 1);
        assertTrue(texts(list).contains("钱小雨"));
        // The head's right text is the clear action; after confirmation the empty view shows and
        // the backend's saved list has size 0.
        click(((BaseHead) saved.findViewById(R.id.base_head)).rightTv);
        confirmPopup();
        waitFor("the empty list", () -> shown(saved, R.id.lin_nodata));
        assertEquals(0, ((List<?>) api("recruiters/resumecollect", token).get("data")).size());
    }

    /** F13: the talent search, in the chosen city, finds a candidate by keyword and opens the resume. */
    @Test
    public void f13SearchesTalent() throws Exception {
        // A seeded recruiter is used because the searched candidate must already exist in the
        // backend data.
        Activity main = seededRecruiter("13800000002");
        click(main, R.id.rel_message);
        click(main, R.id.lin_search_person);
        Activity search = open(SearchResultFragment.class);
        assertEquals("searchresume", search.getIntent().getStringExtra("searchtagkey"));
        click(search, R.id.lin_addr);
        GridView hot = search.findViewById(R.id.city_hot_city);
        // Position 4 of the hot-city grid is checked by name before it is tapped, so a reordered
        // grid fails here rather than giving wrong results.
        assertEquals("武汉市", ((CityData) hot.getItemAtPosition(4)).getName());
        tapRow(hot, 4);
        EditText box = search.findViewById(R.id.auto_search);
        box.setText("张晓雨");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = search.findViewById(R.id.list_base);
        // The size check comes first, so get(0) is never called on an empty list while results
        // load.
        waitFor("the results", () -> texts(list).size() > 0 && texts(list).get(0).equals("张晓雨"));
        assertFalse(texts(list).contains("暂时没有符合条件的简历"));
        tapRow(list, 0);
        Activity cv = open(CvdetailsFragment.class);
        waitFor("the resume", () -> text(cv, R.id.tv_cvname).equals("张晓雨"));
    }

    /** F14: the recruiter invites a candidate to an interview; the candidate's application then carries the invitation. */
    @Test
    public void f14InvitesToInterview() throws Exception {
        Activity main = recruiter("13760000050", "白沙洲幼儿园");
        String token = YszpConstant.TOKEN_USERTOKEN, seeker = seeker("13760000051", "周小兰");
        // deliver is the application id, used at the end to read the application as the applicant
        // sees it.
        String deliver = apply(seeker, job(token, "生活老师"));
        Activity cv = application(resumeManage(main), 0);
        waitFor("the resume", () -> text(cv, R.id.tv_cvname).equals("周小兰"));
        click(cv, R.id.lin_mianshi);
        Activity invite = open(CvInviteInterviewFragment.class);
        // The date popup is confirmed unchanged, and the date it puts in the field is read back
        // rather than fixed in the test.
        click(invite, R.id.lin_mianshitime);
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confrim));
        click(invite, R.id.lin_detaitime);
        turn(R.id.lpv_year, 0); // the wheels' first hour and last minute
        // Index 59 on the second wheel gives minute 59, so with hour index 0 the field reads
        // 00:59.
        turn(R.id.lpv_month, 59);
        click(popup().findViewById(R.id.tv_confrim));
        String date = text(invite, R.id.tv_mianshitime);
        assertEquals("00:59", text(invite, R.id.tv_detailtime_));
        click(invite, R.id.tv_sendcvinvite);
        waitToast("邀请成功");
        // The resume page cv stays open below the form and shows the interview time once the
        // invitation is sent.
        waitFor("the interview time", () -> shown(cv, R.id.lin_mianshitime));
        assertEquals(date + " 00:59", text(cv, R.id.tv_mianshitime_show));

        // 1.0 is boxed to a Double, so the backend's count must come back as a Double equal to 1.
        assertEquals(1.0, api("message/jobseekers", seeker).get("invite_count"));
        Map<?, ?> seen = api("jobseekers/positiondeliverdetails", seeker, "id", deliver);
        assertEquals("3", seen.get("deliver_status"));
        Map<?, ?> inv = (Map<?, ?>) seen.get("invite_data");
        // Contact, phone and address were never typed, so these are the form's prefilled values:
        // the recruiter's own phone and a full province-city-district-street address.
        assertEquals(date + " 00:59 王老师 13760000050 湖北省-武汉市-洪山区-珞喻路1号", inv.get("invite_date") + " " + inv.get("invite_time") + " "
                + inv.get("invite_name") + " " + inv.get("invite_phone") + " " + inv.get("invite_address_detailed"));
    }

    /** F14: the invitation form refuses a missing date, time, contact or phone, and a malformed phone; nothing is sent. */
    @Test
    public void f14InviteRefusesMissingFields() throws Exception {
        Activity main = recruiter("13760000052", "鹦鹉洲幼儿园");
        String token = YszpConstant.TOKEN_USERTOKEN;
        apply(seeker("13760000053", "吴小青"), job(token, "音乐老师"));
        Activity cv = application(resumeManage(main), 0);
        waitFor("the resume", () -> text(cv, R.id.tv_cvname).equals("吴小青"));
        click(cv, R.id.lin_mianshi);
        Activity invite = open(CvInviteInterviewFragment.class);
        // Each send stops at the first missing field, in the order date, time, contact, phone,
        // phone format, and the test fills one field after each refusal.
        click(invite, R.id.tv_sendcvinvite);
        waitToast("请选择面试的日期");
        click(invite, R.id.lin_mianshitime);
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confrim));
        click(invite, R.id.tv_sendcvinvite);
        waitToast("请选择面试的具体时间");
        click(invite, R.id.lin_detaitime);
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confrim));
        EditText name = invite.findViewById(R.id.edt_concatname), phone = invite.findViewById(R.id.edt_concatphone2);
        // The contact is emptied because the form opens with one filled in.
        name.setText("");
        click(invite, R.id.tv_sendcvinvite);
        waitToast("请填写联系人");
        name.setText("王老师");
        phone.setText("");
        click(invite, R.id.tv_sendcvinvite);
        waitToast("请填写联系电话");
        // Seven digits do not form a valid mobile number, so the format check refuses them.
        phone.setText("1234567");
        click(invite, R.id.tv_sendcvinvite);
        waitToast("请填写正确的手机号");
        // No application has status 3 afterwards, so none of the refused sends reached the
        // backend.
        assertEquals(0, ((List<?>) api("recruiters/resumemanage", token, "status", "3").get("data")).size());
    }

    /** Counts the server's refusals the app has handled (AlertUtil.errAlert closes the waiting layer). */
    public static class Answers {
        int refused;

        @Subscribe
        public void on(EventsObj e) {
            // Only events whose close flag is "1" count; other EventsObj events on the default bus
            // are ignored.
            if ("1".equals(e.getClosefloatActivty())) refused++;
        }
    }

    /** Me tab → resume management, once it lists applications. */
    private static Activity resumeManage(Activity main) throws Exception {
        click(main, R.id.rel_me);
        click(main, R.id.lin_resume_manage);
        Activity manage = open(CollegCvManageFragment.class);
        ListView all = list(manage, 1);
        // Waiting for at least one row lets callers tap row 0 at once.
        waitFor("the applications", () -> all.getCount() > 0);
        return manage;
    }

    /** Opens application {@code row} of resume management's list of all; answers the resume page. */
    private static Activity application(Activity manage, int row) throws Exception {
        // Row indexes refer to the all tab, status 1.
        tapRow(list(manage, 1), row);
        return open(CvdetailsFragment.class);
    }

    /** The list of the resume-management tab for status 1 (all), 3 (interview) or 4 (rejected). */
    private static ListView list(Activity manage, int status) {
        // Tabs are told apart by each ManageCvfragment's managecv argument, and a missing tab
        // fails the test with its status named.
        for (Fragment f : ((FragmentActivity) manage).getSupportFragmentManager().getFragments())
            if (f instanceof ManageCvfragment && f.getArguments().getInt("managecv") == status) return f.getView().findViewById(R.id.listBase);
        throw new AssertionError("no tab " + status);
    }

    /** The seeker applies for the job; answers the application id. */
    private static String apply(String seeker, String job) throws Exception {
        return String.valueOf(api("deliverresume", seeker, "id", job).get("deliver_id"));
    }

    private static int serve1(String phone) {
        // serve1 is the recruiter's remaining reveal quota, which drops by one per revealed phone.
        return ((Number) backend.userState(phone).get("serve1")).intValue();
    }

    private static String userId(String phone) {
        // The id goes through longValue, so a parsed number such as 42.0 becomes "42", the form
        // sent as resume_users_id.
        return String.valueOf(((Number) backend.userState(phone).get("id")).longValue());
    }
}

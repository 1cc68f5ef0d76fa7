/*
 * Drives the job seeker's app through applying, the list of own applications, interview notices
 * and reviewing an employer. Each test first builds the employer side and the seeker's account
 * through backend calls (recruiter, position, seeker, api, invite). It then logs in as the seeker
 * and taps through the screens. Results arrive asynchronously, so waitFor and waitToast poll until
 * a label changes before the test asserts. Most tests end by checking the server's own data
 * through api, so both the UI and the stored state are verified.
 */
package com.valvodex.yszp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.valvodex.yszp.pages.college.CollegeFragment;
import com.valvodex.yszp.pages.college.CollegeInterviewNoticeFragment;
import com.valvodex.yszp.pages.job.JobDetailFragment;
import com.valvodex.yszp.pages.job.Mysendcvjobfragment;
import com.valvodex.yszp.pages.mains.CollegeMainactivity;
import com.valvodex.yszp.pages.message.Message4UserFragment;
import com.valvodex.yszp.pages.newhandfills.FillinfoSeekerBase;
import com.valvodex.yszp.pages.resums.CvInterviceCommentFragment;
import com.valvodex.yszp.pages.resums.CvManageDetailBySeekerFragment;
import com.valvodex.yszp.pages.resums.MySendCvFragment;
import com.valvodex.yszp.widgets.CustomPagerIndicator2;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs D2, D6, D7, D8: apply, my applications, interview notices, reviews. The employer's side (jobs, viewing a resume,
 * the interview invitation of F14) and the seekers' resumes are made through the backend's HTTP API.
 */
public class ApplyTest extends JobDetailBase {

    /** D2: one-click apply from the job detail; the button shows applied and the employer sees the application. */
    @Test
    public void d2Apply() throws Exception {
        // The token returned here authorises every later api call made as this employer.
        String boss = recruiter("13740000920", "D二测试幼儿园");
        position(boss, "D二保育员", "100102");
        seeker("13740000020", "D二求职者");
        // openJob goes from the logged-in main activity to the detail page of the named job.
        Activity detail = openJob(startAndLogin("13740000020"), "D二保育员");
        assertEquals("投递简历", text(detail, R.id.tv_sencv));
        click(detail, R.id.lin_sencv);
        // Sending is asynchronous, so the test polls for the applied label instead of asserting
        // right after the click.
        waitFor("applied", () -> "已投递".equals(text(detail, R.id.tv_sencv)));
        // The button is disabled once the application is sent, so a second tap cannot apply twice.
        assertFalse(detail.findViewById(R.id.lin_sencv).isEnabled());
        // The employer's list is read back as a parsed map, and its toString shows key=value
        // pairs; both the resume name and the job name must appear in it.
        String seen = api("recruiters/resumemanage", boss).get("data").toString();
        assertTrue(seen, seen.contains("resume_name=D二求职者") && seen.contains("position_name=D二保育员"));
    }

    /** D2 rule: without a complete resume (a recruiter browsing the jobs) apply opens the resume wizard and sends nothing. */
    @Test
    public void d2ApplyWithoutResumeOpensWizard() throws Exception {
        String boss = recruiter("13740000921", "D二乙测试幼儿园");
        position(boss, "D二厨师", "100107");
        // The logged-in account is a second recruiter with no seeker resume, which is the
        // precondition of this case.
        recruiter("13740000922", "D二丙测试幼儿园");
        Activity main = startAndLogin("13740000922");
        // A recruiter account lands on CollegeMainactivity; the rest of the test depends on this.
        assertTrue(main instanceof CollegeMainactivity);
        Activity detail = openJob(main, "D二厨师");
        click(detail, R.id.lin_sencv);
        // The apply tap must lead to FillinfoSeekerBase instead of sending anything.
        open(FillinfoSeekerBase.class);
        assertEquals("投递简历", text(detail, R.id.tv_sencv));
        // "[]" is the toString of an empty list, so the employer received no application.
        assertEquals("[]", api("recruiters/resumemanage", boss).get("data").toString());
    }

    /** D2 error path: the job went offline while the seeker looked at it; the server refuses and the button stays. */
    @Test
    public void d2ApplyToOfflineJobRefused() throws Exception {
        String boss = recruiter("13740000923", "D二丁测试幼儿园");
        String job = position(boss, "D二财务", "100108");
        seeker("13740000023", "D二丁求职者");
        Activity detail = openJob(startAndLogin("13740000023"), "D二财务");
        // The status changes after the detail page has loaded, so the page is stale and still
        // offers the apply button.
        api("editpositionstatus", boss, "id", job, "position_status", "2");
        click(detail, R.id.lin_sencv);
        // The refusal only shows as a toast; the label check that follows proves the button was
        // not switched to applied.
        waitToast("投递失败");
        assertEquals("投递简历", text(detail, R.id.tv_sencv));
        assertEquals("[]", api("recruiters/resumemanage", boss).get("data").toString());
    }

    /** D6: my applications with the status tabs; an application the employer viewed opens its progress. */
    @Test
    public void d6MyApplications() throws Exception {
        String boss = recruiter("13740000930", "D六测试幼儿园");
        String a = position(boss, "D六教师甲", "100101"), b = position(boss, "D六教师乙", "100101");
        String me = seeker("13740000030", "D六求职者");
        // Both applications are sent through the API, so only the list screens are driven through
        // the UI.
        api("deliverresume", me, "id", a);
        api("deliverresume", me, "id", b);
        // Only job a is opened by the employer, which gives the viewed tab one entry and leaves b
        // out of it.
        api("resumeinfo", boss, "id", resumeId(me), "position_id", a);

        Activity main = startAndLogin("13740000030");
        click(main, R.id.rel_me);
        click(main, R.id.lin_mydelivery);
        Activity page = open(MySendCvFragment.class);
        // Tab 1 is the list of all applications and tab 2 the viewed ones; list picks each by the
        // argument its fragment was created with.
        ListView all = list(page, 1), viewed = list(page, 2);
        scrollTo(all, "D六教师甲");
        scrollTo(all, "D六教师乙");
        // The tab is selected by its label on the indicator before the viewed list is read.
        tap(page.findViewById(R.id.dynamic_pager_indicator1), "被查看");
        View item = scrollTo(viewed, "D六教师甲");
        assertFalse(texts(viewed).contains("D六教师乙"));
        // performItemClick with the row's own adapter position has the same effect as tapping that
        // row.
        viewed.performItemClick(item, viewed.getPositionForView(item), 0);

        Activity detail = open(CvManageDetailBySeekerFragment.class);
        // The progress page fills in after a server call, so the job name is awaited before the
        // visibility checks.
        waitFor("the progress", () -> "D六教师甲".equals(text(detail, R.id.tv_name)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lin_content_2).getVisibility());
        assertFalse(text(detail, R.id.tv_look_time).isEmpty());
        // Without an invitation the lin_stauts_3 section stays hidden; D7 expects it visible once
        // an invitation exists.
        assertEquals(View.GONE, detail.findViewById(R.id.lin_stauts_3).getVisibility());
    }

    /** D7: the employer's interview invitation (F14, made here through the HTTP API) shows in the messages tab and opens its details. */
    @Test
    public void d7InterviewNotice() throws Exception {
        String boss = recruiter("13740000940", "D七测试幼儿园");
        String job = position(boss, "D七保健医", "100104");
        String me = seeker("13740000040", "D七求职者");
        api("deliverresume", me, "id", job);
        // The invitation is created as the employer for this resume and job, with the address that
        // the detail page must show later.
        invite(boss, resumeId(me), job, "珞喻路1号三楼");

        Activity main = startAndLogin("13740000040");
        click(main, R.id.rel_message);
        Message4UserFragment messages = fragment(main, Message4UserFragment.class);
        // Index 1 of the messages indicator is the interview-notice tab; the tab view is clicked
        // directly.
        click(((CustomPagerIndicator2) messages.getView().findViewById(R.id.dynamic_pager_indicator)).getCustomPagerTab(1));
        ViewGroup notices = fragment(main, CollegeInterviewNoticeFragment.class).getView().findViewById(R.id.recycle);
        // The tap goes to the row's lin_contains child, not to the row itself.
        click(scrollTo(notices, "D七保健医").findViewById(R.id.lin_contains));

        Activity detail = open(CvManageDetailBySeekerFragment.class);
        // The invitation fields arrive asynchronously; once the time is shown, the address and the
        // contact are compared right away.
        waitFor("the invitation", () -> "2030-01-02 10:00".equals(text(detail, R.id.tv_mianshi_time)));
        assertEquals("珞喻路1号三楼", text(detail, R.id.tv_mianshi_address));
        assertEquals("王老师", text(detail, R.id.tv_concat_person));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lin_stauts_3).getVisibility());
    }

    /** D8: after the interview the seeker rates the employer (three ratings and a text, each required) and the review shows on the employer's page. */
    @Test
    public void d8ReviewEmployer() throws Exception {
        String boss = recruiter("13740000950", "D八测试幼儿园");
        String job = position(boss, "D八舞蹈教师", "100106");
        String me = seeker("13740000050", "D八求职者");
        api("deliverresume", me, "id", job);
        invite(boss, resumeId(me), job, "珞喻路1号");

        Activity main = startAndLogin("13740000050");
        click(main, R.id.rel_me);
        click(main, R.id.lin_mydelivery);
        Activity page = open(MySendCvFragment.class);
        // Status 3 is the interview tab, the one that list(page, 3) reads below.
        tap(page.findViewById(R.id.dynamic_pager_indicator1), "面试");
        ListView interviews = list(page, 3);
        View item = scrollTo(interviews, "D八舞蹈教师");
        interviews.performItemClick(item, interviews.getPositionForView(item), 0);
        Activity detail = open(CvManageDetailBySeekerFragment.class);
        // The review button is only used after the invitation section is visible.
        waitFor("the invitation", () -> detail.findViewById(R.id.lin_stauts_3).getVisibility() == View.VISIBLE);
        click(detail, R.id.tv_gopingjia);

        Activity review = open(CvInterviceCommentFragment.class);
        // The first submit has nothing filled in. Each later submit fills exactly one gap, which
        // checks the order of the validation messages: overall experience, then work environment,
        // then text.
        click(review, R.id.tv_btn);
        assertEquals("请为综合体验打分", ShadowToast.getTextOfLatestToast());
        // touch sets the star bar to the given number of stars.
        touch(review.findViewById(R.id.star_pre), 4);
        touch(review.findViewById(R.id.star_int), 5);
        click(review, R.id.tv_btn);
        assertEquals("请为工作环境打分", ShadowToast.getTextOfLatestToast());
        touch(review.findViewById(R.id.star_env), 3);
        click(review, R.id.tv_btn);
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) review.findViewById(R.id.edt_content)).setText("环境很好，面试官很耐心");
        click(review, R.id.tv_btn);
        waitToast("评价成功");
        // The detail activity is still open under the review page; its button label changes to
        // edit review once the saved review is reflected.
        waitFor("the review on the application", () -> "修改评价".equals(text(detail, R.id.tv_gopingjia)));

        // The path goes from the application to its job, then to the employer's page.
        click(detail, R.id.lin_cotains);
        Activity jobDetail = open(JobDetailFragment.class);
        waitFor("the job", () -> "D八舞蹈教师".equals(text(jobDetail, R.id.tv_jobname)));
        click(jobDetail, R.id.lin_emp_info);
        Activity college = open(CollegeFragment.class);
        // The employer page builds its tabs after loading, so the test waits for the review tab's
        // label before tapping it.
        waitFor("the employer page", () -> texts(college.findViewById(R.id.dynamic_pager_indicator2)).contains("面试评价"));
        tap(college.findViewById(R.id.dynamic_pager_indicator2), "面试评价");
        View reviews = college.findViewById(R.id.viewpager);
        waitFor("the review", () -> texts(reviews).contains("面试体验:  环境很好，面试官很耐心"));
        // Ratings are shown as decimals, so 4, 5 and 3 appear as 4.0, 5.0 and 3.0.
        assertTrue(texts(reviews).toString(), texts(reviews).contains("4.0") && texts(reviews).contains("5.0") && texts(reviews).contains("3.0"));
    }

    // ---- helpers ----

    private static String resumeId(String seekerToken) throws Exception {
        // The seeker's own profile call returns the resume id. String.valueOf turns a numeric JSON
        // value into text, and a missing key into "null".
        Map<?, ?> r = api("jobseekers/user", seekerToken);
        return String.valueOf(r.get("resume_id"));
    }

    /** The list of the Mysendcvjobfragment tab with the given status (1 all, 2 viewed, 3 interview). */
    private static ListView list(Activity page, int status) {
        // The page must be a FragmentActivity, or the cast fails. Every Mysendcvjobfragment must
        // carry arguments. The first tab whose sendjobkey matches is returned.
        for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments())
            if (f instanceof Mysendcvjobfragment && f.getArguments().getInt("sendjobkey") == status) return f.getView().findViewById(R.id.listBase);
        // Fails when no attached tab has that status, for example when the pager has not created
        // it yet.
        throw new AssertionError("no tab " + status);
    }
}

/*
 * Tests the recruiter's job screens: posting through the form and its description, welfare and
 * place sub-editors, refusals of incomplete input, the gate that sends an incomplete profile to
 * the profile wizard, and sharing a posted job. It also covers the online and offline lists of job
 * management and the actions on an own job's detail. postJob and wheel hold the form filling
 * shared by the posting and sharing tests, and each sub-editor is saved with its head's right
 * button before the form is sent. Results are checked on screen and through the backend's job
 * list, search and detail endpoints.
 */
package com.valvodex.yszp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.college.CollegeJobManageFragment;
import com.valvodex.yszp.pages.college.Managejobfragment;
import com.valvodex.yszp.pages.job.JobDesEditFragment;
import com.valvodex.yszp.pages.job.JobDetailFragment;
import com.valvodex.yszp.pages.job.JobFuliFragment;
import com.valvodex.yszp.pages.job.JobPlaceEditFragment;
import com.valvodex.yszp.pages.job.JobPostNewFragment;
import com.valvodex.yszp.pages.job.JobPostSuccessFragment;
import com.valvodex.yszp.pages.newhandfills.FillinfoAddCollegemes;
import com.valvodex.yszp.widgets.BaseHead;
import com.valvodex.yszp.widgets.wheelview.LoopView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EmployerJobTest extends EmployerBase {
    /**
     * This text is 22 characters, above the 20-character minimum the description editor enforces,
     * and it is expected back as the posted job's position_synopsis.
     */
    private static final String DESCRIPTION = "负责中班配班工作，协助主班老师组织一日活动。";

    /** F6: a school with a complete profile posts a job through the form and its sub-editors; the job is then found by search. */
    @Test
    public void f6PostsJob() throws Exception {
        Activity done = postJob(recruiter("13760000005", "花山幼儿园"), "配班教师");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(done.getWindow().getDecorView()).contains("职位发布成功"));
        // Search is called with a null token, and the job name must match exactly one result.
        List<?> found = (List<?>) api("search", null, "search", "配班教师").get("data");
        assertEquals(1, found.size());
        Map<?, ?> job = (Map<?, ?>) found.get(0);
        assertEquals("花山幼儿园", job.get("school_name"));
        // Each part follows a pick in postJob: job type index 0, salary index 2, experience index
        // 2, education index 3, the first two welfare tags, the region of the unchanged city
        // popup, the typed street and DESCRIPTION.
        assertEquals("幼儿教师 5000-8000 1-3年 大专 五险一金,包吃 420000,420100,420111 花山大道8号 " + DESCRIPTION,
                job.get("position_type_name") + " " + job.get("position_salary_s") + "-" + job.get("position_salary_e") + " " + job.get("position_undergo_name")
                        + " " + job.get("position_educ_name") + " " + job.get("position_welfare_name") + " " + job.get("position_address") + " "
                        + job.get("position_address_detailed") + " " + job.get("position_synopsis"));
    }

    /** F6: the job form and its sub-editors refuse missing input, and nothing is posted. */
    @Test
    public void f6JobFormRefusesIncompleteInput() throws Exception {
        Activity main = recruiter("13760000061", "板桥幼儿园");
        click(main, R.id.rel_me);
        click(main, R.id.tv_post_job);
        Activity form = open(JobPostNewFragment.class);
        // The send button is the head's right text; each press stops at the first missing field,
        // name before job type.
        TextView send = ((BaseHead) form.findViewById(R.id.base_head)).rightTv;
        click(send);
        waitToast("请填写职位名称");
        ((EditText) form.findViewById(R.id.edt_jobname)).setText("后勤");
        click(send);
        waitToast("请选择职位类别");
        // The sub-editors refuse on their own: a five-character description is under the minimum,
        // and the place editor needs a city.
        click(form, R.id.lin_jobdesc);
        Activity des = open(JobDesEditFragment.class);
        ((EditText) des.findViewById(R.id.edt_content)).setText("负责后勤。");
        click(((BaseHead) des.findViewById(R.id.base_head)).rightTv);
        waitToast("至少20个字");
        click(form, R.id.lin_address);
        Activity place = open(JobPlaceEditFragment.class);
        click(((BaseHead) place.findViewById(R.id.base_head)).rightTv);
        waitToast("请选择城市");
        // Joining both fields and expecting the empty string checks that neither refused
        // sub-editor wrote back to the form.
        assertEquals("", text(form, R.id.tv_jobdesc) + text(form, R.id.tv_address));
        assertEquals(0, ((List<?>) api("recruiters/positionlist", YszpConstant.TOKEN_USERTOKEN, "status", "1").get("data")).size());
    }

    /** F6, F13, F1: without a complete profile the Me tab asks for it, and posting a job or searching talent opens the profile wizard. */
    @Test
    public void incompleteProfileGatesPostingAndTalentSearch() throws Exception {
        // A null school name leaves the profile incomplete.
        Activity main = recruiter("13760000060", null);
        click(main, R.id.rel_me);
        assertEquals("#请完善园所信息#", text(main, R.id.tv_login_or_logname));
        click(main, R.id.tv_post_job);
        // Posting a job and searching talent both open the profile wizard with exitEventString 2.
        assertEquals("2", open(FillinfoAddCollegemes.class).getIntent().getStringExtra("exitEventString"));
        click(main, R.id.rel_message);
        click(main, R.id.lin_search_person);
        assertEquals("2", open(FillinfoAddCollegemes.class).getIntent().getStringExtra("exitEventString"));
    }

    /** F7: after posting, sharing needs WeChat; with it the job's share card goes out and the page closes. */
    @Test
    public void f7SharesPostedJob() throws Exception {
        Activity done = postJob(recruiter("13760000006", "关山幼儿园"), "保育老师");
        // The first share fails with the install toast; wechatCanShare then makes sharing
        // possible, and the second share succeeds and finishes the page.
        click(done, R.id.lin_share_wechat);
        waitToast("请先安装微信");
        wechatCanShare();
        click(done, R.id.lin_share_wechat);
        waitToast("分享成功");
        waitFor("the page to close", done::isFinishing);
    }

    /** F8: job management lists the online and the offline jobs; clearing the offline tab deletes them. */
    @Test
    public void f8ManagesJobs() throws Exception {
        Activity main = recruiter("13760000007", "卓刀泉幼儿园");
        String token = YszpConstant.TOKEN_USERTOKEN;
        job(token, "舞蹈老师");
        // One job stays online and the other is set to position_status 2 through the api, giving
        // one row in each tab.
        api("editpositionstatus", token, "id", job(token, "美术老师"), "position_status", "2");
        click(main, R.id.rel_me);
        click(main, R.id.lin_position_manage);
        Activity manage = open(CollegeJobManageFragment.class);
        // Type 1 is the online tab and type 2 the offline one, and both fragment views must exist
        // once the page opens.
        View online = tab(manage, 1), offline = tab(manage, 2);
        ListView onlineList = online.findViewById(R.id.listbase), offlineList = offline.findViewById(R.id.listbase);
        waitFor("the lists", () -> onlineList.getCount() == 1 && offlineList.getCount() == 1);
        assertTrue(texts(onlineList).contains("舞蹈老师"));
        assertTrue(texts(offlineList).contains("美术老师"));
        // In the offline tab this view clears the offline jobs after confirmation; the online job
        // is untouched, as the closing counts check.
        click(offline.findViewById(R.id.tv_postnewjob));
        confirmPopup();
        waitFor("the cleared list", () -> offline.findViewById(R.id.rel_nodata_img).getVisibility() == View.VISIBLE);
        assertEquals(0, jobs(token, "2"));
        assertEquals(1, jobs(token, "1"));
    }

    /** F9: the own job's detail takes it offline, reposts it, edits it and deletes it. */
    @Test
    public void f9OwnJobDetail() throws Exception {
        Activity main = recruiter("13760000008", "街道口幼儿园");
        String token = YszpConstant.TOKEN_USERTOKEN;
        String id = job(token, "厨师");
        click(main, R.id.rel_me);
        click(main, R.id.lin_position_manage);
        ListView list = tab(open(CollegeJobManageFragment.class), 1).findViewById(R.id.listbase);
        // getChildCount counts laid-out rows, which must exist because a row's view is clicked
        // next.
        waitFor("the list", () -> list.getChildCount() == 1);
        click(list.getChildAt(0).findViewById(R.id.rel_contains));
        Activity detail = open(JobDetailFragment.class);
        // joblistfrom 1 marks the detail as opened from the own job list, which shows the online
        // actions.
        assertEquals("1", detail.getIntent().getStringExtra("joblistfrom"));
        waitFor("the job", () -> text(detail, R.id.tv_jobname).equals("厨师"));
        assertTrue(shown(detail, R.id.lin_fromcollege_online));

        // Taking the job offline switches the detail to the offline actions and sets
        // position_status to 2; reposting returns it to 1.
        click(detail, R.id.lin_fromcollege_offline);
        confirmPopup();
        waitToast("下线成功");
        assertTrue(shown(detail, R.id.lin_fromcollege_offlinejob));
        assertEquals("2", status(token, id));
        click(detail, R.id.lin_fromcollege_repost);
        confirmPopup();
        waitToast("上线成功");
        assertEquals("1", status(token, id));

        click(detail, R.id.lin_fromcollege_bianji);
        Activity form = open(JobPostNewFragment.class);
        assertEquals("厨师", text(form, R.id.edt_jobname));
        assertEquals("湖北省-武汉市-洪山区-珞喻路1号", text(form, R.id.tv_address));
        ((EditText) form.findViewById(R.id.edt_jobname)).setText("营养厨师");
        click(((BaseHead) form.findViewById(R.id.base_head)).rightTv);
        waitToast("修改成功");
        // The detail page left open below the form shows the new name after saving.
        waitFor("the edited job", () -> text(detail, R.id.tv_jobname).equals("营养厨师"));

        click(detail, R.id.lin_fromcollege_deljob);
        confirmPopup();
        waitToast("删除成功");
        assertEquals(0, jobs(token, "1") + jobs(token, "2"));
    }

    private static int jobs(String token, String status) throws Exception {
        // Counts the recruiter's jobs in one status, 1 online or 2 offline.
        return ((List<?>) api("recruiters/positionlist", token, "status", status).get("data")).size();
    }

    private static Object status(String token, String id) throws Exception {
        // The parsed position_status is compared by the test with the strings 1 and 2.
        return api("recruiters/positioninfo", token, "id", id).get("position_status");
    }

    /** The root view of the job-management tab of {@code type} (1 online, 2 offline). */
    private static View tab(Activity manage, int type) {
        // Tabs are told apart by the managekey argument, and a missing tab fails the test with its
        // type named.
        for (Fragment f : ((FragmentActivity) manage).getSupportFragmentManager().getFragments())
            if (f instanceof Managejobfragment && f.getArguments().getInt("managekey") == type) return f.getView();
        throw new AssertionError("no tab " + type);
    }

    /** Fills and sends the job form from the Me tab; answers the success page. */
    private Activity postJob(Activity main, String name) throws Exception {
        click(main, R.id.rel_me);
        click(main, R.id.tv_post_job);
        Activity form = open(JobPostNewFragment.class);
        ((EditText) form.findViewById(R.id.edt_jobname)).setText(name);
        // These wheel indexes decide the values the posting test expects back from search.
        wheel(form, R.id.lin_jobtype, 0);
        wheel(form, R.id.lin_salary, 2);
        wheel(form, R.id.lin_undergo, 2);
        wheel(form, R.id.lin_educ, 3);

        click(form, R.id.lin_jobdesc);
        Activity des = open(JobDesEditFragment.class);
        ((EditText) des.findViewById(R.id.edt_content)).setText(DESCRIPTION);
        click(((BaseHead) des.findViewById(R.id.base_head)).rightTv);

        click(form, R.id.lin_fuli);
        Activity fuli = open(JobFuliFragment.class);
        RecyclerView tags = fuli.findViewById(R.id.recycler_selected);
        // Tapping the first two tags selects the two welfare entries expected in the posted job.
        click(tags.getChildAt(0).findViewById(R.id.tv_text));
        click(tags.getChildAt(1).findViewById(R.id.tv_text));
        // The welfare editor's head is found under base_coll, not base_head.
        click(((BaseHead) fuli.findViewById(R.id.base_coll)).rightTv);

        click(form, R.id.lin_address);
        Activity place = open(JobPlaceEditFragment.class);
        click(place, R.id.lin_select_city);
        // The city popup is confirmed without turning it, so the job gets the popup's default
        // region.
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confrim));
        ((EditText) place.findViewById(R.id.edt_addr_des)).setText("花山大道8号");
        click(((BaseHead) place.findViewById(R.id.base_head)).rightTv);

        // The form is sent last, after each sub-editor has been saved.
        click(((BaseHead) form.findViewById(R.id.base_head)).rightTv);
        return open(JobPostSuccessFragment.class);
    }

    /** Picks item {@code index} in the wheel popup that {@code row} opens. */
    private void wheel(Activity a, int row, int index) throws Exception {
        click(a, row);
        // The latest popup is the one the row click just opened, and its wheel position is set
        // before confirming.
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        ((LoopView) pop.getContentView().findViewById(R.id.lpv_data)).setCurrentPosition(index);
        click(pop.getContentView().findViewById(R.id.tv_confrim));
    }
}

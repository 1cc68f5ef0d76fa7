/*
 * Tests the recruiter's profile screens: the Me tab's entries, the profile hub with logo upload
 * and preview, basic information, the principal's introduction, environment photos with the photo
 * viewer, and the forms' refusals. Photos are supplied by pick(photo(...)) after an upload control
 * is clicked. Each save is checked on screen and against the backend's stored school record, read
 * by school(phone). hub opens the profile hub from the Me tab before a test clicks its entries.
 */
package com.valvodex.yszp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.college.CollegCvManageFragment;
import com.valvodex.yszp.pages.college.CollegeAdminEditFragment;
import com.valvodex.yszp.pages.college.CollegeCvSaveFragment;
import com.valvodex.yszp.pages.college.CollegeFragment;
import com.valvodex.yszp.pages.college.CollegeInfoBaseEditFragment;
import com.valvodex.yszp.pages.college.CollegeInfoFragment;
import com.valvodex.yszp.pages.college.CollegeInfoStyleDetailFragment;
import com.valvodex.yszp.pages.college.CollegeJobManageFragment;
import com.valvodex.yszp.pages.college.CollegeStyleFragment;
import com.valvodex.yszp.pages.job.JobPostNewFragment;
import com.valvodex.yszp.pages.vip.EmpVipActivity;
import com.valvodex.yszp.pages.vip.ServerAddsDetailFragment;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class EmployerProfileTest extends EmployerBase {

    /** F1: the employer's Me tab shows the school and its VIP badge; its entries open the profile, jobs, resumes, packages and VIP pages. */
    @Test
    public void f1MeTabShowsSchoolAndOpensEntries() throws Exception {
        Activity main = seededRecruiter("13800000001");
        click(main, R.id.rel_me);
        waitFor("the school name", () -> text(main, R.id.tv_login_or_logname).equals("武汉市江城幼儿园"));
        View me = me(main); // the job cards of the home tab hold views named img_logo_V too
        assertEquals(View.VISIBLE, me.findViewById(R.id.img_logo_V).getVisibility());
        // entries and pages are parallel: clicking entries[i] must start pages[i], and three
        // entries lead to the same ServerAddsDetailFragment.
        int[] entries = {R.id.lin_hit_head_left, R.id.tv_post_job, R.id.lin_position_manage, R.id.lin_resume_manage, R.id.lin_resume_saves,
                R.id.lin_resume_meal, R.id.lin_resume_interviewresumeminder, R.id.lin_resume_deliverreminder, R.id.lin_vip};
        Class<?>[] pages = {CollegeInfoFragment.class, JobPostNewFragment.class, CollegeJobManageFragment.class, CollegCvManageFragment.class,
                CollegeCvSaveFragment.class, ServerAddsDetailFragment.class, ServerAddsDetailFragment.class, ServerAddsDetailFragment.class, EmpVipActivity.class};
        // Clearing the queue first makes each getNextStartedActivity answer the activity started
        // by that loop's click.
        shadowOf(app).clearNextStartedActivities();
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            Intent next = shadowOf(app).getNextStartedActivity();
            // Pages hosted as fragments carry their class name in the showpage extra; a page
            // without it, such as EmpVipActivity, is matched by the started component's class.
            String page = next.getStringExtra("showpage") != null ? next.getStringExtra("showpage") : next.getComponent().getClassName();
            assertEquals(pages[i].getName(), page);
        }
    }

    /** F2: the profile hub shows the school; a logo picked in the gallery is uploaded and saved; the preview opens the school page. */
    @Test
    public void f2ProfileHubChangesLogoAndPreviews() throws Exception {
        Activity hub = hub(recruiter("13760000001", "光谷幼儿园"));
        assertEquals("园所名称:     光谷幼儿园", text(hub, R.id.tv_college_name));
        click(hub, R.id.rel_changehead);
        pick(photo("logo"));
        waitToast("图片上传成功");
        // The stored logo must be an http URL of a numbered .jpg under files, showing that the
        // upload took place and not just the pick.
        assertTrue(String.valueOf(school("13760000001").get("school_logo")).matches("http://.*/files/\\d+\\.jpg"));
        click(hub, R.id.rel_yulan);
        Activity preview = open(CollegeFragment.class);
        waitFor("the preview", () -> text(preview, R.id.tv_college_title).equals("光谷幼儿园"));
    }

    /** F3: editing the basic information saves it on the server and the hub shows it. */
    @Test
    public void f3EditsBasicInfo() throws Exception {
        Activity hub = hub(recruiter("13760000002", "东湖幼儿园"));
        click(hub, R.id.lin_edit_base);
        Activity edit = open(CollegeInfoBaseEditFragment.class);
        ((EditText) edit.findViewById(R.id.edt_inputname)).setText("东湖实验幼儿园");
        ((EditText) edit.findViewById(R.id.edit_classnum)).setText("9");
        click(edit, R.id.rel_right);
        waitFor("the page to close", edit::isFinishing);
        assertEquals("东湖实验幼儿园", school("13760000002").get("school_name"));
        // The class count is stored as the string 9, and the hub shows it with its unit.
        assertEquals("9", school("13760000002").get("school_classnum"));
        assertEquals("园所名称:     东湖实验幼儿园", text(hub, R.id.tv_college_name));
        assertEquals("班级规模:     9个", text(hub, R.id.tv_classnum));
    }

    /** F4: the principal's photo, name and introduction are saved and shown in the hub. */
    @Test
    public void f4EditsPrincipalIntro() throws Exception {
        Activity hub = hub(recruiter("13760000003", "南湖幼儿园"));
        click(hub, R.id.lin_nodatashow_collegeadmindesc);
        Activity edit = open(CollegeAdminEditFragment.class);
        click(edit, R.id.img_collegelogo);
        pick(photo("principal"));
        ((EditText) edit.findViewById(R.id.edt_name)).setText("周园长");
        ((EditText) edit.findViewById(R.id.edt_descript)).setText("从事幼教十五年。");
        click(edit, R.id.rel_right);
        waitFor("the page to close", edit::isFinishing);
        Map<?, ?> school = school("13760000003");
        assertEquals("周园长", school.get("principal_name"));
        assertEquals("从事幼教十五年。", school.get("principal_synopsis"));
        // The principal's photo is checked against the same URL pattern as the logo.
        assertTrue(String.valueOf(school.get("principal_image")).matches("http://.*/files/\\d+\\.jpg"));
        assertEquals("周园长", text(hub, R.id.tv_college_adminname));
        assertEquals("从事幼教十五年。", text(hub, R.id.tv_admin_desc));
    }

    /** F5: environment photos picked in the gallery are uploaded and saved; the photo viewer shows them and deletes one. */
    @Test
    public void f5UploadsEnvironmentPhotosAndViewerDeletesOne() throws Exception {
        Activity main = recruiter("13760000004", "汤逊湖幼儿园");
        Activity hub = hub(main);
        click(hub, R.id.rel_nodatashow_collegestyle);
        Activity style = open(CollegeStyleFragment.class);
        GridView grid = style.findViewById(R.id.gv_pic_board);
        // Child 0 of the empty board is the upload cell.
        click(grid.getChildAt(0).findViewById(R.id.rel_upload));
        pick(photo("hall"), photo("yard"));
        // Three cells are two photos plus the upload cell, and the backend then stores two
        // banners.
        assertEquals(3, grid.getAdapter().getCount());
        click(style, R.id.rel_right);
        waitFor("the page to close", style::isFinishing);
        List<?> banners = (List<?>) school("13760000004").get("school_banner");
        assertEquals(2, banners.size());
        // the hub shows them once opened again, after the Me tab has reloaded the profile
        waitFor("the reloaded profile", () -> "1".equals(YszpConstant.userinfo_college.getSchool_banner_is()));
        // The stale hub is closed and reopened from the Me tab once the flag is 1, so the new hub
        // reads the reloaded photos.
        hub.finish();
        click(main, R.id.lin_hit_head_left);
        hub = open(CollegeInfoFragment.class);
        click(hub, R.id.lin_collge_view);
        Activity style2 = open(CollegeStyleFragment.class);
        GridView grid2 = style2.findViewById(R.id.gv_pic_board);
        // With photos present, child 0 of the board is a photo and opens the viewer on the first
        // of them.
        click(grid2.getChildAt(0).findViewById(R.id.imageview));
        Activity viewer = open(CollegeInfoStyleDetailFragment.class);
        // The viewer title is position/total: 1/2 on the first of two photos, 1/1 after deleting
        // it.
        assertEquals("1/2", text(viewer, R.id.tv_title));
        click(viewer, R.id.rel_delete);
        assertEquals("1/1", text(viewer, R.id.tv_title));
        // Two cells are the remaining photo plus the upload cell.
        waitFor("the photo to leave the board", () -> grid2.getAdapter().getCount() == 2);
        click(style2, R.id.rel_right);
        waitFor("the page to close", style2::isFinishing);
        // Only the second uploaded banner remains, since the viewer deleted the first.
        assertEquals(banners.subList(1, 2), school("13760000004").get("school_banner"));
    }

    /** F3, F4, F5: the profile forms refuse missing or out-of-range input and save nothing. */
    @Test
    public void profileFormsRefuseMissingInput() throws Exception {
        Activity hub = hub(recruiter("13760000009", "青山幼儿园"));
        click(hub, R.id.lin_edit_base);
        Activity base = open(CollegeInfoBaseEditFragment.class);
        EditText name = base.findViewById(R.id.edt_inputname), classes = base.findViewById(R.id.edit_classnum);
        name.setText("");
        click(base, R.id.rel_right);
        waitToast("请填写园所名称");
        name.setText("青山区幼儿园");
        // 0 and 101 lie just outside the accepted range 1 to 100, and both give the same refusal.
        for (String n : new String[]{"0", "101"}) {
            classes.setText(n);
            click(base, R.id.rel_right);
            waitToast("请填写班级数量1-100");
        }
        classes.setText("8");
        ((EditText) base.findViewById(R.id.edit_concat_person)).setText("");
        click(base, R.id.rel_right);
        waitToast("请填写联系人");
        // Each form is closed without saving before the next one is opened from the hub.
        base.finish();

        click(hub, R.id.lin_nodatashow_collegeadmindesc);
        Activity admin = open(CollegeAdminEditFragment.class);
        click(admin, R.id.rel_right);
        waitToast("请填写姓名");
        ((EditText) admin.findViewById(R.id.edt_name)).setText("吴园长");
        click(admin, R.id.rel_right);
        waitToast("请填写个人简介");
        admin.finish();

        click(hub, R.id.rel_nodatashow_collegestyle);
        Activity style = open(CollegeStyleFragment.class);
        click(style, R.id.rel_right);
        waitToast("请选择图片");

        // The backend keeps the original name and no principal or banners, so none of the refused
        // forms saved anything.
        Map<?, ?> school = school("13760000009");
        assertEquals("青山幼儿园", school.get("school_name"));
        assertEquals(null, school.get("principal_name"));
        assertEquals(null, school.get("school_banner"));
    }

    /** Me tab → the profile hub. */
    private static Activity hub(Activity main) throws Exception {
        click(main, R.id.rel_me);
        // lin_hit_head_left on the Me tab is the entry to the hub.
        click(main, R.id.lin_hit_head_left);
        return open(CollegeInfoFragment.class);
    }

    private static Map<?, ?> school(String phone) {
        // The school record inside the backend's stored user state for that phone.
        return (Map<?, ?>) backend.userState(phone).get("school");
    }
}

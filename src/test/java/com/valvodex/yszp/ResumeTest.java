/*
 * Exercises the job seeker's resume screens end to end. Each test builds a seeker with a complete
 * resume by calling the app's own API service directly, restarts the app on the seeker main page,
 * then drives the resume's editors, wheel pickers and popups. Results are checked both on screen
 * and in the resume the test backend holds for that phone, read through resume and entries. The
 * privacy and refresh tests also log in a seeded employer by password and run its resume search to
 * see whether the seeker can be found. Gallery, a fake media-store provider, supplies one
 * generated JPEG so the album page has a photo to pick.
 */
package com.valvodex.yszp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.interfaces.APIService;
import com.valvodex.yszp.pages.mains.FirstActivity;
import com.valvodex.yszp.pages.mains.JobseekerMainactivity;
import com.valvodex.yszp.util.NetWorkManager;
import com.valvodex.yszp.util.TimeUtil;
import com.valvodex.yszp.widgets.BaseHead;
import com.valvodex.yszp.widgets.wheelview.LoopView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;
import retrofit2.Response;

/** Jobs E1–E9: the job seeker's resume overview, editors, preview, refresh and privacy. */
public class ResumeTest extends AppTestBase {

    /** E1: the overview shows the server's resume; a photo picked in the album is uploaded and becomes the avatar. */
    @Test
    public void e1OverviewShowsResumeAndAvatarUploads() throws Exception {
        // The one-argument openResume passes the name "王小丫".
        Activity cv = openResume(seeker("13750000001", "王小丫"));
        List<String> shown = texts(cv.getWindow().getDecorView());
        // Labels are compared as whole strings, padding spaces included. Completeness reads 90%
        // before a photo and 100% after it, as the last check shows.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("简历完成度90%", "姓        名:  王小丫", "期望职位:  幼儿教师",
                "期望薪资:  5千-8千", "汉口蓓蕾幼儿园", "湖北第二师范学院", "上传头像")));

        File photo = new File(app.getExternalCacheDir(), "me.jpg");
        // A blank 640x480 JPEG in the external cache is the only photo the fake gallery reports.
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Gallery.photo = photo.getAbsolutePath();
        // Registers Gallery under the media store authority so the album's queries reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        click(cv, R.id.rel_changehead);
        Activity album = follow(cv);
        RecyclerView grid = album.findViewById(com.yanzhenjie.album.R.id.recycler_view);
        // The tap goes to child 1, so at least two children must be laid out first.
        waitFor("the album grid", () -> grid.getChildCount() > 1);
        click(grid.getChildAt(1));
        // The change-head label switching to "点击更换" marks the upload as done; the album page is
        // finishing by then.
        waitFor("the new avatar", () -> text(cv, R.id.tv_changeUserhead).equals("点击更换"));
        assertTrue(album.isFinishing());
        ImageView head = cv.findViewById(R.id.img_head);
        // getCurrent unwraps any container drawable, and a Glide bitmap drawable means the loaded
        // image is in place.
        waitFor("the avatar image", () -> head.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
        // The stored avatar path lies under files/ on the server.
        assertTrue(String.valueOf(resume("13750000001").get("resume_images")).contains("files/"));
        assertEquals("简历完成度100%", ((BaseHead) cv.findViewById(R.id.base_head)).midTv.getText().toString());
    }

    /** E2: the basic-info editor sends name, sex, birthday, education, experience and district; the overview shows the server's names. */
    @Test
    public void e2EditBasicInfo() throws Exception {
        Activity cv = openResume(seeker("13750000002", "王小丫"));
        click(cv, R.id.lin_edit_base);
        Activity ed = follow(cv);
        ((EditText) ed.findViewById(R.id.edt_name)).setText("王晓雅");
        // Row 0 of the gender wheel is "男", and it is saved as "1".
        choose(ed, R.id.lin_gender, R.id.lpv_data, 0);
        click(ed, R.id.lin_born);
        // The year wheel starts at 1950, so 45 rows reach 1995; month row 0 is January.
        turn(R.id.lpv_year, 1995 - 1950);
        turn(R.id.lpv_month, 0);
        click(popup().findViewById(R.id.tv_confrim));
        choose(ed, R.id.lin_edu, R.id.lpv_data, 3);
        choose(ed, R.id.lin_workexp, R.id.lpv_data, 5);
        choose(ed, R.id.lin_addr, R.id.lpv_aera, 3);
        // The editor shows names, while the server stores codes: "本科" as 200004, "5年以上" as 100005,
        // and the district as comma-joined province, city and district codes.
        assertEquals(Arrays.asList("男", "1995-01", "本科", "5年以上"), Arrays.asList(text(ed, R.id.tv_gender), text(ed, R.id.tv_born), text(ed, R.id.tv_edu), text(ed, R.id.tv_workxp)));
        click(((BaseHead) ed.findViewById(R.id.base_head)).rightTv);
        waitFor("the saved base info", () -> "王晓雅".equals(resume("13750000002").get("resume_name")));
        Map<String, Object> re = resume("13750000002");
        assertEquals(Arrays.asList("1", "1995-01-01", "200004", "100005", "420000,420100,420111"), Arrays.asList(re.get("resume_sex"),
                re.get("resume_birthday"), re.get("resume_educ"), re.get("resume_undergo"), re.get("resume_address")));
        // Saving closes the editor, and the overview picks up the server's names, with 洪山区 in the
        // city line.
        assertTrue(ed.isFinishing());
        waitFor("the overview", () -> text(cv, R.id.tv_sex).endsWith("男") && text(cv, R.id.tv_city).contains("洪山区"));
        assertEquals("姓        名:  王晓雅", text(cv, R.id.tv_name));
    }

    /** E3: the job-intent editor picks a position type, a city on the city page and a salary range. */
    @Test
    public void e3EditJobIntent() throws Exception {
        Activity cv = openResume(seeker("13750000003", "王小丫"));
        click(cv, R.id.lin_edit_jobintent);
        Activity ed = follow(cv);
        // Row 2 of the position wheel is 园长, stored as 100103.
        choose(ed, R.id.lin_job, R.id.lpv_data, 2);
        click(ed, R.id.lin_city);
        Activity city = follow(ed);
        // The fourth hot city is 深圳市, stored as 440300; the city page closes on the tap.
        tapItem(city.findViewById(R.id.city_hot_city), 3);
        assertTrue(city.isFinishing());
        // Salary row 3 is 8000 to 12000, shown as "8千-1.2万": 8000 becomes 8千 and 12000 becomes
        // 1.2万.
        choose(ed, R.id.lin_money, R.id.lpv_data, 3);
        click(((BaseHead) ed.findViewById(R.id.base_head)).rightTv);
        waitFor("the saved intent", () -> "100103".equals(resume("13750000003").get("expects_position")));
        Map<String, Object> re = resume("13750000003");
        assertEquals(Arrays.asList("440300", "8000", "12000"), Arrays.asList(re.get("expects_city"), re.get("expects_salary_s"), re.get("expects_salary_e")));
        assertEquals(Arrays.asList("期望职位:  园长", "期望城市:  深圳市", "期望薪资:  8千-1.2万"),
                Arrays.asList(text(cv, R.id.tv_intentjob), text(cv, R.id.tv_intentcity), text(cv, R.id.tv_intentsalary)));
    }

    /** E4: the self-description editor offers the dictionary's templates; the chosen one is saved. */
    @Test
    public void e4EditDescriptionFromTemplate() throws Exception {
        Activity cv = openResume(seeker("13750000004", "王小丫"));
        click(cv, R.id.lin_edit_desc);
        Activity ed = follow(cv);
        // The bottom bar opens the templates, next moves to the one titled 专业扎实, and use copies
        // its text into the editor.
        click(ed, R.id.rel_bottom_view);
        click(ed, R.id.btn_next);
        assertEquals("专业扎实", text(ed, R.id.tv_title_role));
        click(ed, R.id.btn_use);
        String template = "学前教育专业毕业，熟悉五大领域教学，具备弹唱跳画等基本功。";
        assertEquals(template, text(ed, R.id.edt_content));
        click(ed, R.id.rel_save);
        waitFor("the saved description", () -> template.equals(resume("13750000004").get("resume_synopsis")));
        assertEquals(template, text(cv, R.id.tv_decrip_content));
    }

    /** E5: work experience: add one with the employer looked up by name, edit it, delete it. */
    @Test
    public void e5WorkExperienceAddEditDelete() throws Exception {
        String phone = "13750000005";
        Activity cv = openResume(seeker(phone, "王小丫"));
        click(cv, R.id.lin_edit_undergo);
        Activity list = follow(cv);
        click(list, R.id.tv_bottom_btn_addworkexp);
        Activity add = follow(list);
        click(add, R.id.lin_selecemp);
        Activity emp = follow(add);
        ((EditText) emp.findViewById(R.id.edt_empnameinput)).setText("江城");
        ListView found = emp.findViewById(R.id.list_searchdata);
        waitFor("the employer names", () -> found.getAdapter() != null && found.getAdapter().getCount() > 0);
        // The first search hit is expected to be 武汉市江城幼儿园.
        tapItem(found, 0);
        assertEquals("武汉市江城幼儿园", text(add, R.id.tv_empname));
        ((EditText) add.findViewById(R.id.edt_jobname)).setText("主班教师");
        click(add, R.id.lin_inwork_time);
        // 2019 - 1950 = 69 rows on the year wheel.
        turn(R.id.lpv_year, 2019 - 1950);
        turn(R.id.lpv_month, 0);
        click(popup().findViewById(R.id.tv_confrim));
        click(add, R.id.lin_outwork_time);
        // Dragging past the end of the year wheel lands on its last item, which shows as 至今 and is
        // stored as 2100-01-01.
        dragToLast(popup().findViewById(R.id.lpv_year));
        click(popup().findViewById(R.id.tv_confrim));
        assertEquals("2019-01 至今", text(add, R.id.tv_inwork_time) + " " + text(add, R.id.tv_outwork_time));
        ((EditText) add.findViewById(R.id.edt_content)).setText("带大班，组织主题活动。");
        click(((BaseHead) add.findViewById(R.id.base_head)).rightTv);
        // Two entries, because the seeded resume already holds one; the new one is second.
        waitFor("the new entry", () -> entries(phone, "undergolist").size() == 2);
        Map<String, Object> e = entries(phone, "undergolist").get(1);
        assertEquals(Arrays.asList("武汉市江城幼儿园", "主班教师", "2019-01-01", "2100-01-01"),
                Arrays.asList(e.get("undergo_name"), e.get("undergo_position"), e.get("undergo_time_s"), e.get("undergo_time_e")));

        ListView rows = list.findViewById(R.id.list_base);
        waitFor("the list", () -> rows.getChildCount() == 2);
        // Child 1 of the list is the new entry, and the seeded one stays at index 0.
        click(rows.getChildAt(1));
        Activity edit = follow(list);
        assertEquals("2019-01 至今", text(edit, R.id.tv_inwork_time) + " " + text(edit, R.id.tv_outwork_time));
        ((EditText) edit.findViewById(R.id.edt_jobname)).setText("年级组长");
        click(((BaseHead) edit.findViewById(R.id.base_head)).rightTv);
        waitFor("the edited entry", () -> "年级组长".equals(entries(phone, "undergolist").get(1).get("undergo_position")));
        // Editing keeps the same undergo_id, so the entry is updated in place rather than added
        // again.
        assertEquals(e.get("undergo_id"), entries(phone, "undergolist").get(1).get("undergo_id"));

        click(rows.getChildAt(1));
        Activity del = follow(list);
        // Deleting needs the confirmation popup.
        click(del, R.id.tv_del);
        confirmPopup();
        waitFor("the deletion", () -> entries(phone, "undergolist").size() == 1);
        waitFor("the overview", () -> ((ListView) cv.findViewById(R.id.lin_undergo)).getAdapter().getCount() == 1);
    }

    /** E6: education: add one (still studying; the end-date wheel opens at this year), edit it, delete it. */
    @Test
    public void e6EducationAddEditDelete() throws Exception {
        String phone = "13750000006";
        Activity cv = openResume(seeker(phone, "王小丫"));
        click(cv, R.id.lin_edit_educ);
        Activity list = follow(cv);
        // Rank row 4 is 硕士及以上, stored as 200005; the start is January 2022.
        Activity add = newEducation(list, 4, 2022);
        click(add, R.id.rel_educ_end_time);
        // The end-date year wheel opens at the current year: a current year Y gives a selected
        // index of Y - 1950.
        assertEquals(TimeUtil.getYearAndMonth2(YszpConstant.curent_time)[0] - 1950, ((LoopView) popup().findViewById(R.id.lpv_year)).getSelectedItem()); // opens at this year
        dragToLast(popup().findViewById(R.id.lpv_year));
        click(popup().findViewById(R.id.tv_confrim));
        click(((BaseHead) add.findViewById(R.id.base_head)).rightTv);
        waitFor("the new entry", () -> entries(phone, "educlist").size() == 2);
        Map<String, Object> e = entries(phone, "educlist").get(1);
        assertEquals(Arrays.asList("华中师范大学", "学前教育", "200005", "2022-01-01", "2100-01-01"),
                Arrays.asList(e.get("educ_school"), e.get("educ_type"), e.get("educ_rank"), e.get("educ_date_s"), e.get("educ_date_e")));

        ListView rows = list.findViewById(R.id.list_base);
        waitFor("the list", () -> rows.getChildCount() == 2);
        // A list row shows the major and the rank joined by " | ".
        assertTrue(texts(rows.getChildAt(1)).toString(), texts(rows.getChildAt(1)).contains("学前教育 | 硕士及以上"));
        click(rows.getChildAt(1));
        Activity edit = follow(list);
        // The editor shows the stored end date of 2100 as 至今.
        assertEquals(Arrays.asList("硕士及以上", "2022-01", "至今"), Arrays.asList(text(edit, R.id.tv_show_educ_educ),
                text(edit, R.id.tv_show_starttime), text(edit, R.id.tv_show_endtime)));
        ((EditText) edit.findViewById(R.id.edit_educ_project_name)).setText("特殊教育");
        click(((BaseHead) edit.findViewById(R.id.base_head)).rightTv);
        waitFor("the edited entry", () -> "特殊教育".equals(entries(phone, "educlist").get(1).get("educ_type")));

        click(rows.getChildAt(1));
        Activity del = follow(list);
        click(del, R.id.tv_del);
        confirmPopup();
        waitFor("the deletion", () -> entries(phone, "educlist").size() == 1);
        waitFor("the overview", () -> ((ListView) cv.findViewById(R.id.lin_educ)).getAdapter().getCount() == 1);
    }

    /** E7: the overview's header button opens the preview of the resume as held. */
    @Test
    public void e7PreviewMyResume() throws Exception {
        Activity cv = openResume(seeker("13750000007", "王小丫"));
        // The overview's header right button opens the preview.
        click(((BaseHead) cv.findViewById(R.id.base_head)).rightTv);
        Activity preview = follow(cv);
        List<String> shown = texts(preview.getWindow().getDecorView());
        // Education code 200003 shows as 大专 and city 420100 as 武汉市, as seeded by seeker.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("姓        名:  王小丫", "最高学历:  大专", "期望城市:  武汉市",
                "喜欢孩子，擅长美术。", "汉口蓓蕾幼儿园", "湖北第二师范学院")));
    }

    /** E8: "refresh" on the Me tab of a hidden resume asks first; cancelling keeps it hidden, confirming unhides and refreshes it. */
    @Test
    public void e8RefreshAsksToUnhideFirst() throws Exception {
        String phone = "13750000008";
        Activity main = seeker(phone, "刷新测");
        // The resume is hidden through the API directly, as status "2", before the Me tab is
        // opened.
        send(NetWorkManager.getApiService().editresumestatus(YszpConstant.TOKEN_USERTOKEN, "2"));
        me(main, "刷新测");
        // The server's refresh marker before refreshing; it must change afterwards.
        Object before = resume(phone).get("refreshed");
        click(main, R.id.tv_fillresume_orupdateresume);
        assertTrue(texts(popup()).contains("简历已隐藏"));
        click(popup().findViewById(R.id.tv_cancel));
        // Cancelling leaves the resume hidden, with status "2".
        assertEquals("2", resume(phone).get("resume_status"));
        click(main, R.id.tv_fillresume_orupdateresume);
        confirmPopup();
        waitFor("the refresh", () -> "1".equals(resume(phone).get("resume_status")));
        assertNotEquals(before, resume(phone).get("refreshed"));
        waitToast("刷新成功");
        // An empty keyword lists every findable resume, newest first, so the freshly refreshed
        // seeker comes first.
        assertEquals("刷新测", employerSearch(employer(), "").get(0));
    }

    /** E9: privacy settings hide the resume (after a confirmation) and show it again; employers' searches follow. */
    @Test
    public void e9HideAndShowResume() throws Exception {
        String phone = "13750000009";
        Activity main = seeker(phone, "隐私测");
        me(main, "隐私测");
        String employer = employer();
        assertEquals(Arrays.asList("隐私测"), employerSearch(employer, "隐私测"));
        click(main, R.id.rel_priv);
        Activity priv = follow(main);
        // The same switch image hides and shows the resume; only hiding asks for confirmation.
        click(priv, R.id.img_tran);
        confirmPopup();
        waitFor("the hidden resume", () -> "2".equals(resume(phone).get("resume_status")));
        // The switch reads checked while the resume is hidden.
        assertTrue(((Switch) priv.findViewById(R.id.swt_opcl)).isChecked());
        assertTrue(employerSearch(employer, "隐私测").isEmpty());
        click(priv, R.id.img_tran);
        waitFor("the shown resume", () -> "1".equals(resume(phone).get("resume_status")));
        assertFalse(((Switch) priv.findViewById(R.id.swt_opcl)).isChecked());
        assertEquals(Arrays.asList("隐私测"), employerSearch(employer, "隐私测"));
    }

    /** E2, E4: the forms' required-field checks stop the save with the code's messages. */
    @Test
    public void basicInfoAndDescriptionRefuseMissingInput() throws Exception {
        Activity cv = openResume(seeker("13750000010", "王小丫"));
        click(cv, R.id.lin_edit_base);
        Activity base = follow(cv);
        ((EditText) base.findViewById(R.id.edt_name)).setText(" ");
        click(((BaseHead) base.findViewById(R.id.base_head)).rightTv);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) base.findViewById(R.id.edt_name)).setText("王小丫");
        ((EditText) base.findViewById(R.id.edt_phone)).setText("12345");
        click(((BaseHead) base.findViewById(R.id.base_head)).rightTv);
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(base.isFinishing());

        click(cv, R.id.lin_edit_desc);
        Activity desc = follow(cv);
        ((EditText) desc.findViewById(R.id.edt_content)).setText("  ");
        click(desc, R.id.rel_save);
        assertEquals("请输入描述", ShadowToast.getTextOfLatestToast());
        assertEquals("喜欢孩子，擅长美术。", resume("13750000010").get("resume_synopsis"));
    }

    /** E5, E6: an entry needs its employer / school, and cannot end before it starts. */
    @Test
    public void experienceFormsRefuseMissingOrReversedDates() throws Exception {
        String phone = "13750000011";
        Activity cv = openResume(seeker(phone, "王小丫"));
        click(cv, R.id.lin_edit_undergo);
        Activity works = follow(cv);
        click(works, R.id.tv_bottom_btn_addworkexp);
        Activity work = follow(works);
        // Saving an untouched work form is refused for its missing employer.
        click(((BaseHead) work.findViewById(R.id.base_head)).rightTv);
        assertEquals("请填写单位名称", ShadowToast.getTextOfLatestToast());

        click(cv, R.id.lin_edit_educ);
        Activity list = follow(cv);
        // Starts January 2020, then the end is set to January 2019, one year earlier.
        Activity edu = newEducation(list, 3, 2020);
        click(edu, R.id.rel_educ_end_time);
        turn(R.id.lpv_year, 2019 - 1950);
        turn(R.id.lpv_month, 0);
        click(popup().findViewById(R.id.tv_confrim));
        click(((BaseHead) edu.findViewById(R.id.base_head)).rightTv);
        assertEquals("毕业时间不能早于入学时间", ShadowToast.getTextOfLatestToast());
        // Only the seeded entry remains on the server.
        assertEquals(1, entries(phone, "educlist").size());
    }

    // ---- helpers ----

    /** From the education list, a new entry: school and major typed, the rank at {@code rank} and the start January {@code startYear} picked. */
    private Activity newEducation(Activity list, int rank, int startYear) throws Exception {
        // The education list uses the same add-button id as the work list.
        click(list, R.id.tv_bottom_btn_addworkexp);
        Activity edu = follow(list);
        ((EditText) edu.findViewById(R.id.edit_school_place_name)).setText("华中师范大学");
        ((EditText) edu.findViewById(R.id.edit_educ_project_name)).setText("学前教育");
        choose(edu, R.id.rel_educ_educ, R.id.lpv_data, rank);
        click(edu, R.id.rel_educ_start_time);
        // The year wheel starts at 1950, so startYear - 1950 rows reach the start year.
        turn(R.id.lpv_year, startYear - 1950);
        turn(R.id.lpv_month, 0);
        click(popup().findViewById(R.id.tv_confrim));
        return edu;
    }

    /** The resume the server holds for a phone. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> resume(String phone) {
        // Null if the phone has no resume yet.
        return (Map<String, Object>) backend.userState(phone).get("resume");
    }

    /**
     * One of the resume's lists by key, such as undergolist or educlist, read fresh on each call
     * so polling sees new entries; a resume must already exist.
     */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> entries(String phone, String list) {
        return (List<Map<String, Object>>) resume(phone).get(list);
    }

    /**
     * A job seeker of my own range with a complete resume: the app logs the new user in, the resume reaches the server
     * through the calls the A4 wizard makes, and the app is started again; returns the seeker's main screen.
     */
    private Activity seeker(String phone, String name) throws Exception {
        startAndLogin(phone);
        APIService api = NetWorkManager.getApiService();
        String t = YszpConstant.TOKEN_USERTOKEN;
        // The same API calls the A4 wizard makes. The codes are picked so that other tests can
        // read names from them: 200003 shows as 大专, 420100 as 武汉市, and 5000 to 8000 as 5千-8千.
        send(api.addresumeinfo(t, null, name, "2", "1996-03-01", "200003", "100003", "420000,420100,420106", phone,
                "喜欢孩子，擅长美术。", "100101", "420100", "5000", "8000"));
        send(api.editundergoinfo(t, null, "汉口蓓蕾幼儿园", "配班教师", "负责中班配班工作。", "2018-07-01", "2021-06-01"));
        send(api.editeducinfo(t, null, "湖北第二师范学院", "学前教育", "200003", "2015-09-01", "2018-06-01"));
        // Launching FirstActivity restarts the app, and await yields the page it settles on,
        // expected to be the seeker main page.
        Activity main = await(launch(FirstActivity.class, new Intent()));
        assertTrue(main instanceof JobseekerMainactivity);
        return main;
    }

    private static String send(Call<ResponseBody> call) throws Exception {
        // Runs the call synchronously on the test thread and fails on any non-success status; the
        // body is returned as a string.
        Response<ResponseBody> r = call.execute();
        assertTrue(r.isSuccessful());
        return r.body().string();
    }

    private Activity openResume(Activity main) throws Exception {
        return openResume(main, "王小丫");
    }

    /** A seeded employer logged in by password on its own device; answers its token. */
    private static String employer() throws Exception {
        Map<?, ?> t = api("auth/login", null, "username", "13800000003", "password", "yszp123456");
        // The token is token_type joined directly to access_token, with nothing added between
        // them.
        return t.get("token_type") + "" + t.get("access_token");
    }

    /** The names the employer's resume search (searchresume) finds, newest first. */
    private static List<String> employerSearch(String employer, String keyword) throws Exception {
        List<String> names = new ArrayList<>();
        // Only page 1 of the results is read.
        for (Object r : (List<?>) api("searchresume", employer, "search", keyword, "page", "1").get("data")) names.add((String) ((Map<?, ?>) r).get("resume_name"));
        return names;
    }

    /** Opens a one-wheel picker, turns it and confirms. */
    private static void choose(Activity a, int opener, int wheel, int index) throws Exception {
        click(a, opener);
        // The wheel lists load in the background, so they are given time before the turn.
        awaitLoaders();
        turn(wheel, index);
        click(popup().findViewById(R.id.tv_confrim));
    }

    /** Drags a wheel past its last item; it stops there and reports the item. */
    private static void dragToLast(View wheel) {
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A 100000-pixel upward drag overshoots any wheel. The second move, in the same place
        // about two seconds later, leaves no velocity, so the release does not fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 100000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, y - 100000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2100, MotionEvent.ACTION_UP, x, y - 100000, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's background loaders (e.g. the region wheels) finish. */
    private static void awaitLoaders() throws Exception {
        // Five rounds of a 50 ms sleep and a main-looper idle, about 250 ms in total: the sleep
        // lets background threads finish, and the idle delivers their results to the UI thread.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The device's media store, holding one photo. */
    public static class Gallery extends ContentProvider {
        /**
         * Path of the photo that every image query reports; set before the provider is registered.
         */
        static String photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor's columns are exactly the ones the caller asked for.
            MatrixCursor c = new MatrixCursor(projection);
            // Queries that are not for images, or made with no photo set, get an empty cursor.
            if (photo == null || !uri.getPath().contains("images")) return c;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                String col = projection[i];
                // Each requested column is answered from the one photo: its path, a JPEG type, the
                // bucket "Camera", the file's length, and 0 for any other column.
                row[i] = col.equals(MediaStore.MediaColumns.DATA) ? photo : col.equals(MediaStore.MediaColumns.MIME_TYPE) ? "image/jpeg"
                        : col.equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? "Camera" : col.equals(MediaStore.MediaColumns.SIZE) ? new File(photo).length() : 0;
            }
            c.addRow(row);
            return c;
        }

        /**
         * ContentProvider requires the remaining methods; they store nothing and report no type,
         * no new row and zero rows changed.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}

/*
 * Drives the app's onboarding flows end to end under Robolectric against the test backend that the
 * base class exposes as backend. The flows are the intro slides, the role choice, the seeker and
 * employer first-profile wizards with their refusal messages, the newbie guide overlays and the
 * version-update offer. Each test logs in with its own phone number, taps views by id, then checks
 * both the screen and what backend.userState reports for that phone. Several app fields keep role
 * and wizard state in statics, so forgetEarlierRuns resets them before every test. The private
 * helpers wrap the picker popups, direct wizard launches and the repeated refusal checks.
 */
package com.valvodex.yszp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.mains.CollegeMainactivity;
import com.valvodex.yszp.pages.mains.ExpandActivity;
import com.valvodex.yszp.pages.mains.JobseekerMainactivity;
import com.valvodex.yszp.pages.mains.SplashActivity;
import com.valvodex.yszp.pages.newhandfills.FillinfResum1;
import com.valvodex.yszp.pages.newhandfills.FillinfResum2;
import com.valvodex.yszp.pages.newhandfills.FillinfoAddCollegemes;
import com.valvodex.yszp.pages.newhandfills.FillinfoSeekerBase;
import com.valvodex.yszp.pages.newhandfills.FillinfoSeekerDesyouself;
import com.valvodex.yszp.pages.newhandfills.FillinfoSeekerJobintent;
import com.valvodex.yszp.pages.newhandfills.FillinfoUploadCollegepic;
import com.valvodex.yszp.pages.others.FloatActivity;
import com.valvodex.yszp.pages.others.SelectroleActivity;
import com.valvodex.yszp.util.ACache;
import com.valvodex.yszp.util.DaoUtil;
import com.valvodex.yszp.util.FormInputUtil;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Navigation and server checks go through helpers inherited from AppTestBase, such as launch,
 * click, follow, await, waitFor, startAndLogin and the backend field.
 */
public class OnboardingTest extends AppTestBase {

    /**
     * Runs before every test: the fields reset here are static, so values set by an earlier test
     * in the same JVM would otherwise carry into the next one.
     */
    @Before
    public void forgetEarlierRuns() {
        YszpConstant.USER_SELECT_IDENTITY = null;
        SelectroleActivity.resumecomplete = "0";
        FormInputUtil.alreadyon = null;
        // The chained assignment evaluates right to left, so all five education fields end up null
        // in a single statement.
        FormInputUtil.fbestEduSchoolName = FormInputUtil.fbsetEduProjectName = FormInputUtil.fbestEduTimeS = FormInputUtil.fbestEduTimeE = FormInputUtil.fbestEdu = null;
    }

    /** A2: the intro pages through three slides, the dot follows, and the last slide's button opens the chosen role's main page. */
    @Test
    public void introSlidesLeadToMainPage() throws Exception {
        // A seeker with a finished resume, so the last slide's button is expected to reach
        // JobseekerMainactivity rather than a role or wizard page.
        seekerMain("13710000003");
        SplashActivity intro = launch(SplashActivity.class, new Intent());
        ViewPager pager = intro.findViewById(R.id.mainview_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Dot ids in slide order, so dot d belongs to page d.
        int[] dots = {R.id.view_firs, R.id.view_sec, R.id.view_third};
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            for (int d = 0; d < 3; d++) {
                // getCreatedFromResId gives the drawable resource the background was inflated
                // from, so the check compares resources rather than pixel colours.
                int bg = shadowOf(intro.findViewById(dots[d]).getBackground()).getCreatedFromResId();
                // Exactly one dot is gray; on page 1, for example, the dots read white, gray,
                // white.
                assertEquals(d == page ? R.drawable.cricle_gray_solid : R.drawable.cricle_white_solid, bg);
            }
            // The start button is visible only on the third slide, page index 2.
            assertEquals(page == 2, intro.findViewById(R.id.tv_fellnowon).getVisibility() == View.VISIBLE);
        }
        // The default of true would make a missing key fail, so the intro must already have
        // written false for isfirstin into the sharezp preferences.
        assertFalse(intro.getSharedPreferences("sharezp", 0).getBoolean("isfirstin", true));
        click(intro, R.id.tv_fellnowon);
        assertTrue(follow(intro) instanceof JobseekerMainactivity);
    }

    /** A3: choosing the employer role stores it and opens the employer side; no choice is refused. */
    @Test
    public void chooseRoleStoresIdentity() throws Exception {
        String phone = "13710000002";
        Activity role = startAndLogin(phone);
        // Confirming before either role row is tapped must be refused with this toast.
        click(role, R.id.tv_select_ok);
        assertEquals("请选择你的身份", ShadowToast.getTextOfLatestToast());
        click(role, R.id.rel_select_rcruit);
        assertEquals(View.VISIBLE, role.findViewById(R.id.img_recruit_select).getVisibility());
        click(role, R.id.tv_select_ok);
        // The recruiter role is cached locally as "2" under IDENTITY_KEY.
        assertEquals("2", ACache.get(role).getAsString(YszpConstant.IDENTITY_KEY));
        assertTrue(await(role) instanceof CollegeMainactivity);
        // The server learns the role asynchronously, so it is polled rather than read once; the
        // backend stores this role as "recruiters".
        waitFor("the server to know the role", () -> "recruiters".equals(backend.userState(phone).get("identity")));
    }

    /** A4: the job seeker's first-resume wizard, from the role choice: pickers fill the fields, each saving step stores on the server, it ends on the seeker main page. */
    @Test
    public void seekerWizardSavesResume() throws Exception {
        String phone = "13710000004";
        Activity role = startAndLogin(phone);
        click(role, R.id.rel_select_findjob);
        click(role, R.id.tv_select_ok);
        Activity base = follow(role);
        // The wizard step is hosted in a container page whose showpage extra names the step's
        // class, the same way open builds it below.
        assertEquals(FillinfoSeekerBase.class.getName(), base.getIntent().getStringExtra("showpage"));
        // The login phone is pre-filled in the form.
        assertEquals(phone, text(base, R.id.edit_phone));
        // The pickers read these dictionaries, so they must be loaded before any choose call; the
        // province list must also be non-empty, not just non-null.
        waitFor("the dictionaries", () -> DaoUtil.getEducNames() != null && DaoUtil.getHotcityDatas() != null && !DaoUtil.getAllProvince().isEmpty());
        ((EditText) base.findViewById(R.id.edit_name)).setText("陈晨");
        // One row on from the education wheel's start. The assertion expects that start to be
        // "大专", so the result is the name right after it in getEducNames.
        String educ = choose(base, R.id.rel_resume_best_educ, R.id.lpv_data, 1, R.id.tv_show_best_educ);
        assertEquals(DaoUtil.getEducNames()[Arrays.asList(DaoUtil.getEducNames()).indexOf("大专") + 1], educ);
        // The experience picked one row on must differ from "1年".
        String undergo = choose(base, R.id.rel_resume_showork_expeirece, R.id.lpv_data, 1, R.id.tv_showork_expeirece);
        assertNotEquals("1年", undergo);
        // Only the city wheel is turned: the province part stays 湖北省 while the city is no longer
        // 武汉市. This shows the row went to the city wheel and not to the province wheel.
        String place = choose(base, R.id.rel_resume_work_placee, R.id.lpv_city, 1, R.id.tv_show_work_place);
        assertTrue(place, place.startsWith("湖北省-") && !place.startsWith("湖北省-武汉市-"));
        click(base, R.id.img_next);

        Activity intent = follow(base);
        click(intent, R.id.rel_intent_work_place);
        // The work-place row opens a separate city page, and tapping a hot city writes its name
        // back into the intent page.
        Activity cities = follow(intent);
        GridView hot = cities.findViewById(R.id.city_hot_city);
        String city = DaoUtil.getHotcityDatas().get(0).getName();
        // Position 0 is clicked directly on the GridView, so no child view is needed; it must
        // match getHotcityDatas().get(0).
        hot.performItemClick(null, 0, 0);
        assertEquals(city, text(intent, R.id.tv_show_intent_work_place));
        click(intent, R.id.img_next);

        Activity describe = follow(intent);
        ((EditText) describe.findViewById(R.id.edit_content)).setText("三年幼儿园配班经验，喜欢和孩子们一起做手工。");
        click(describe, R.id.img_next);
        Activity work = await(describe);
        // By now the base, intent and description steps have reached the server, so the stored
        // name, education code and expected city code are checked.
        Map<?, ?> resume = (Map<?, ?>) backend.userState(phone).get("resume");
        assertEquals("陈晨", resume.get("resume_name"));
        // Education is stored as a code, not a name: the shown name's index in getEducNames picks
        // the matching entry in getEducs.
        assertEquals(DaoUtil.getEducs().get(Arrays.asList(DaoUtil.getEducNames()).indexOf(educ)).getCode(), resume.get("resume_educ"));
        assertEquals(DaoUtil.getHotcityDatas().get(0).getCode(), resume.get("expects_city"));
        // The seeker role is on the server as "jobseekers" by this point.
        assertEquals("jobseekers", backend.userState(phone).get("identity"));

        click(work, R.id.rel_work_place_name);
        Activity employers = follow(work);
        ((EditText) employers.findViewById(R.id.edt_empnameinput)).setText("江城");
        // Typing "江城" starts an employer search. The list has no adapter until results come back,
        // so the test waits for it before tapping the first hit.
        ListView found = employers.findViewById(R.id.list_searchdata);
        waitFor("the matching employers", () -> found.getAdapter() != null);
        found.performItemClick(null, 0, 0);
        assertEquals("武汉市江城幼儿园", text(work, R.id.tv_work_place_name));
        ((EditText) work.findViewById(R.id.edit_job_name)).setText("配班老师");
        ((EditText) work.findViewById(R.id.edit_job_content)).setText("带小班，组织日常活动。");
        // Negative rows drag the wheel toward earlier years, so the start is two years before the
        // wheel's initial year and the end, left at 0 rows, comes after it.
        String start = choose(work, R.id.tv_show_starttime, R.id.lpv_year, -2, R.id.tv_show_starttime);
        choose(work, R.id.tv_show_endtime, R.id.lpv_year, 0, R.id.tv_show_endtime);
        click(work, R.id.img_next);

        Activity school = await(work);
        List<?> undergos = (List<?>) ((Map<?, ?>) backend.userState(phone).get("resume")).get("undergolist");
        assertEquals("武汉市江城幼儿园", ((Map<?, ?>) undergos.get(0)).get("undergo_name"));
        // The shown start is year and month, and the server stores it with a day appended; a shown
        // "2021-05", for example, is saved as "2021-05-01".
        assertEquals(start + "-01", ((Map<?, ?>) undergos.get(0)).get("undergo_time_s"));
        ((EditText) school.findViewById(R.id.edit_school_place_name)).setText("武汉幼儿师范学校");
        ((EditText) school.findViewById(R.id.edit_educ_project_name)).setText("学前教育");
        // The school step reuses the start- and end-time text ids of the work step, but it has its
        // own opener rows.
        choose(school, R.id.rel_educ_start_time, R.id.lpv_year, -5, R.id.tv_show_starttime);
        choose(school, R.id.rel_educ_end_time, R.id.lpv_year, 0, R.id.tv_show_endtime);
        String rank = choose(school, R.id.rel_educ_educ, R.id.lpv_data, 1, R.id.tv_show_educ_educ);
        // img_over ends the wizard, and the page it ends on is the seeker main page.
        click(school, R.id.img_over);
        Activity main = await(school);
        assertTrue(main instanceof JobseekerMainactivity);
        // First entry of the resume's educlist as the server holds it.
        Map<?, ?> educ0 = (Map<?, ?>) ((List<?>) ((Map<?, ?>) backend.userState(phone).get("resume")).get("educlist")).get(0);
        assertEquals("武汉幼儿师范学校", educ0.get("educ_school"));
        assertEquals(DaoUtil.getEducs().get(Arrays.asList(DaoUtil.getEducNames()).indexOf(rank)).getCode(), educ0.get("educ_rank"));

        Activity cv = openResume(main, "陈晨"); // E1: the resume shows the wizard's default job intent and salary by name
        assertEquals(Arrays.asList("期望职位:  配班/主教老师", "期望薪资:  2000-4000元"), Arrays.asList(text(cv, R.id.tv_intentjob), text(cv, R.id.tv_intentsalary)));
    }

    /** A5: the employer's first-profile wizard, from the Me tab's head: school details with the region picker, then photos uploaded and saved. */
    @Test
    public void employerWizardSavesSchoolAndPhotos() throws Exception {
        String phone = "13710000005";
        // The employer's main page, reached from the role page left open after login.
        Activity main = takeEmployerRole(startAndLogin(phone));
        click(main, R.id.rel_me);
        // A new employer has no school yet, so the Me tab's name line shows this placeholder;
        // waiting for it also waits for the profile request.
        waitFor("the employer's info", () -> "#请完善园所信息#".equals(text(main, R.id.tv_login_or_logname)));
        click(main, R.id.lin_hit_head_left);
        Activity form = follow(main);
        assertEquals(FillinfoAddCollegemes.class.getName(), form.getIntent().getStringExtra("showpage"));
        // The contact phone is pre-filled with the login phone.
        assertEquals(phone, text(form, R.id.edit_cocat_phone));
        ((EditText) form.findViewById(R.id.edit_name)).setText("江夏小橡树幼儿园");
        // Three rows toward earlier values on the founding-year wheel; only the first four
        // characters, the year, are stored as school_foundtime.
        String year = choose(form, R.id.rel_create_time, R.id.lpv_data, -3, R.id.tv_create_time);
        ((EditText) form.findViewById(R.id.edit_class_num)).setText("8");
        // One row on from the province wheel's start lands on 广东省. The saved address then begins
        // with that province's administrative code 440000 and a comma.
        assertEquals("广东省", choose(form, R.id.rel_college_city, R.id.lpv_province, 1, R.id.tv_show_college_city).split("-")[0]);
        ((EditText) form.findViewById(R.id.edit_address)).setText("科技园路8号");
        ((EditText) form.findViewById(R.id.edit_mes_detail)).setText("小班化教学，重视户外活动。");
        ((EditText) form.findViewById(R.id.edit_cocat_name)).setText("赵园长");
        click(form, R.id.img_next);
        Activity photos = await(form);
        Map<?, ?> school = (Map<?, ?>) backend.userState(phone).get("school");
        assertEquals("江夏小橡树幼儿园", school.get("school_name"));
        assertEquals(year.substring(0, 4), school.get("school_foundtime"));
        assertTrue(String.valueOf(school.get("school_address")).startsWith("440000,"));
        assertEquals("赵园长", school.get("recruitid_name"));

        GridView grid = photos.findViewById(R.id.gv_pic_board);
        // The upload cell is built straight from the adapter for position 1 instead of being
        // looked up among the grid's children, so the click does not depend on the grid's layout.
        click(grid.getAdapter().getView(1, null, grid).findViewById(R.id.rel_upload));
        // peekNextStartedActivity leaves the album intent in the started-activity queue instead of
        // removing it.
        assertEquals(AlbumActivity.class.getName(), shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
        pick(photo("class"), photo("yard")); // the album answers with the two photos the user ticked
        assertEquals(3, grid.getAdapter().getCount()); // the two photos and the "add" cell
        click(photos, R.id.img_over);
        // The banner list only appears once upload and save finish, hence the wait; it must then
        // hold one entry per picked photo.
        waitFor("the photos on the server", () -> ((Map<?, ?>) backend.userState(phone).get("school")).get("school_banner") != null);
        assertEquals(2, ((List<?>) ((Map<?, ?>) backend.userState(phone).get("school")).get("school_banner")).size());
        for (Object url : (List<?>) ((Map<?, ?>) backend.userState(phone).get("school")).get("school_banner")) {
            // Each stored URL is fetched over HTTP, which shows the file really reached the server
            // and is not empty.
            try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url.toString()).build()).execute()) {
                assertTrue(url.toString(), r.isSuccessful() && r.body().bytes().length > 0);
            }
        }
    }

    /** A4's rules: each step refuses its missing required fields, and a job that ends before it starts; nothing reaches the server. */
    @Test
    public void seekerWizardRefusesMissingFields() throws Exception {
        String phone = "13710000009";
        // Only the login is needed here; each step is then opened on its own, so every refusal is
        // seen on an otherwise empty page.
        startAndLogin(phone);
        Activity base = open(FillinfoSeekerBase.class, "1");
        // The name is checked first. Once it is filled, the region becomes the refusal shown,
        // which fixes the order of the checks.
        refused(base, R.id.img_next, "请填写姓名");
        ((EditText) base.findViewById(R.id.edit_name)).setText("周敏");
        refused(base, R.id.img_next, "请选择所在地区");
        refused(open(FillinfoSeekerJobintent.class, "1"), R.id.img_next, "请选择期望工作地点");
        refused(open(FillinfoSeekerDesyouself.class, "1"), R.id.img_next, "请输入描述");
        Activity work = open(FillinfResum1.class, "1-1");
        refused(work, R.id.img_next, "请填写单位名称");
        click(work, R.id.rel_work_place_name);
        Activity employer = follow(work);
        // The employer page also refuses an empty name. Saving a typed name returns it to the work
        // step without choosing a search hit.
        refused(employer, R.id.rel_save, "请填写单位名称");
        ((EditText) employer.findViewById(R.id.edt_empnameinput)).setText("光谷艺术幼儿园");
        click(employer, R.id.rel_save);
        assertEquals("光谷艺术幼儿园", text(work, R.id.tv_work_place_name));
        ((EditText) work.findViewById(R.id.edit_job_name)).setText("舞蹈老师");
        // The start stays at the wheel's initial year and the end goes one year earlier, so the
        // end falls before the start.
        choose(work, R.id.tv_show_starttime, R.id.lpv_year, 0, R.id.tv_show_starttime);
        choose(work, R.id.tv_show_endtime, R.id.lpv_year, -1, R.id.tv_show_endtime);
        refused(work, R.id.img_next, "离职时间不能早于入职时间");
        refused(open(FillinfResum2.class, "1-1"), R.id.img_over, "请填写学校名称");
        // No step reached the server: the phone still has no resume.
        assertNull(backend.userState(phone).get("resume"));
    }

    /** A5's rules: the school form refuses missing name, year, a class count outside 1-100 and a wrong phone; the photo step needs a photo. */
    @Test
    public void employerWizardRefusesMissingFields() throws Exception {
        String phone = "13710000010";
        startAndLogin(phone);
        Activity form = open(FillinfoAddCollegemes.class, "2");
        refused(form, R.id.img_next, "请填写园所名称");
        ((EditText) form.findViewById(R.id.edit_name)).setText("汉阳晨星幼儿园");
        refused(form, R.id.img_next, "请选择开园时间");
        // Zero rows keeps the wheel's first shown value, and that still counts as a chosen year.
        choose(form, R.id.rel_create_time, R.id.lpv_data, 0, R.id.tv_create_time);
        ((EditText) form.findViewById(R.id.edit_class_num)).setText("0");
        // 0 is outside 1-100 and is refused; 6 then passes.
        refused(form, R.id.img_next, "班级数量为1-100数字");
        ((EditText) form.findViewById(R.id.edit_class_num)).setText("6");
        choose(form, R.id.rel_college_city, R.id.lpv_province, 0, R.id.tv_show_college_city);
        ((EditText) form.findViewById(R.id.edit_address)).setText("汉阳大道1号");
        ((EditText) form.findViewById(R.id.edit_mes_detail)).setText("双语特色。");
        ((EditText) form.findViewById(R.id.edit_cocat_name)).setText("钱老师");
        ((EditText) form.findViewById(R.id.edit_cocat_phone)).setText("1234");
        // A four-digit contact phone fails the phone check; all other fields are valid by now, so
        // this is the refusal shown.
        refused(form, R.id.img_next, "请正确填写手机号");
        refused(open(FillinfoUploadCollegepic.class, "2-2"), R.id.img_over, "请选择图片");
        // Neither refused step sent anything: the phone has no school on the server.
        assertNull(backend.userState(phone).get("school"));
    }

    /** A6: a guide overlay shows once per key, a tap dismisses it, and "新手指南" in the Me tab shows the guides again. */
    @Test
    public void newbieGuideShowsOnceAndReopens() throws Exception {
        Activity main = seekerMain("13710000006");
        // Guide state lives in the fist_hint preferences, under isfirstin_1 for the home overlay
        // and isfirstin_8910 for the three Me-tab overlays.
        SharedPreferences hints = main.getSharedPreferences("fist_hint", 0);
        View home = main.findViewById(R.id.rel_newhand_show1);
        assertEquals(View.VISIBLE, home.getVisibility());
        // touch sends a single down event, and that alone dismisses the overlay.
        touch(home);
        assertEquals(View.GONE, home.getVisibility());
        assertFalse(hints.getBoolean("isfirstin_1", true));
        click(main, R.id.rel_me);
        // Each Me-tab overlay must be visible when reached and gone after its own touch, in the
        // order 8, 10, 9.
        for (int id : new int[]{R.id.rel_newhand_show8, R.id.rel_newhand_show10, R.id.rel_newhand_show9}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
            touch(main.findViewById(id));
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }
        // The shared key is expected false only after all three overlays are gone.
        assertFalse(hints.getBoolean("isfirstin_8910", true));

        // A fresh main page reads the stored keys, so neither overlay comes back.
        Activity later = launch(JobseekerMainactivity.class, new Intent());
        assertEquals(View.GONE, later.findViewById(R.id.rel_newhand_show1).getVisibility());
        click(later, R.id.rel_me);
        assertEquals(View.GONE, later.findViewById(R.id.rel_newhand_show8).getVisibility());
        click(later, R.id.rel_look_newhand);
        // The guide offer is a popup window, and its content is searched for the prompt text.
        View alert = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(texts(alert).contains("即将进入新手引导"));
        click(alert.findViewById(R.id.tv_confirm));
        assertEquals(View.VISIBLE, later.findViewById(R.id.rel_newhand_show8).getVisibility());
        // Confirming writes true back under isfirstin_1; the default of false in this read means
        // the key must actually be stored.
        assertTrue(hints.getBoolean("isfirstin_1", false));
    }

    /** A7: status 2 forces the update page (back does nothing); accepting downloads the server's APK and opens its installer. */
    @Test
    public void forcedUpdateDownloadsApk() throws Exception {
        // The backend advertises a newer version for this test only; the finally block restores it
        // so later tests see no offer.
        backend.setLatestVersion(5, 3, "修复已知问题");
        try {
            Activity main = seekerMain("13710000007");
            Activity offer = open(FloatActivity.class);
            assertTrue(texts(offer.getWindow().getDecorView()).contains("修复已知问题"));
            // The forced offer hides the "not now" choice.
            assertEquals(View.GONE, offer.findViewById(R.id.tv_notdonow).getVisibility());
            // The forced state is also recorded as 1 under isforceupdatekey.
            assertEquals(1, main.getSharedPreferences("fist_hint", 0).getInt("isforceupdatekey", 0));
            // Back neither reports itself handled nor finishes the page.
            assertFalse(offer.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            assertFalse(offer.isFinishing());
            click(offer, R.id.tv_update);
            assertTrue(offer.isFinishing());
            Intent[] install = new Intent[1];
            // Each poll takes one intent off the started-activity queue, so intents ahead of the
            // installer are used up until a VIEW intent appears. The one-element array carries
            // that intent out of the lambda.
            waitFor("the installer", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null
                    && Intent.ACTION_VIEW.equals(install[0].getAction()));
            // This is the standard MIME type that opens the package installer for an APK.
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            try (okhttp3.Response served = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(YszpConstant.DOWN_LOAD_APK_URL).build()).execute()) {
                // The downloaded file in the app's external files directory must match, byte for
                // byte, what the download URL serves.
                assertArrayEquals(served.body().bytes(), Files.readAllBytes(new File(app.getExternalFilesDir(null), "yszp_update.apk").toPath()));
            }
        } finally {
            backend.setLatestVersion(0, 0, "");
        }
    }

    /** A7: status 1 offers the update once a day; "暂不更新" closes the offer without downloading. */
    @Test
    public void optionalUpdateIsOfferedOnce() throws Exception {
        backend.setLatestVersion(5, 1, "新增课程");
        try {
            Activity main = seekerMain("13710000008");
            Activity offer = open(FloatActivity.class);
            // The optional offer keeps the "not now" choice visible.
            assertEquals(View.VISIBLE, offer.findViewById(R.id.tv_notdonow).getVisibility());
            click(offer, R.id.rel_notdonow);
            assertTrue(offer.isFinishing());
            // The time of the last version check is recorded by the first main page, and the
            // second launch must overwrite it.
            String checked = ACache.get(main).getAsString(YszpConstant.CHECKVERDIONTIME);
            while (shadowOf(app).getNextStartedActivity() != null) ;
            launch(JobseekerMainactivity.class, new Intent());
            waitFor("the second version check", () -> !checked.equals(ACache.get(main).getAsString(YszpConstant.CHECKVERDIONTIME)));
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                // No activity started after the second check may be the update offer; an intent
                // without a component is compared as null.
                assertFalse(FloatActivity.class.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName()));
            }
            // Declining downloaded nothing, so the update file does not exist.
            assertFalse(new File(app.getExternalFilesDir(null), "yszp_update.apk").exists());
        } finally {
            backend.setLatestVersion(0, 0, "");
        }
    }

    /** A new user who filled in a resume elsewhere, started again from the launcher: the seeker main page. */
    private Activity seekerMain(String phone) throws Exception {
        // The resume is filled outside the app, and the relaunch then has to route the user to the
        // seeker main page.
        startAndLogin(phone);
        fillResumeElsewhere(phone);
        Activity main = relaunch(new Intent());
        assertTrue(main instanceof JobseekerMainactivity);
        return main;
    }

    /** Taps {@code opener}, turns the picker's wheel {@code wheel} by rows and confirms; answers what {@code shown} then shows. */
    private String choose(Activity a, int opener, int wheel, int rows, int shown) throws Exception {
        click(a, opener);
        // Picker popups load their wheel lists on AsyncTask's shared pool. Casting it to
        // ThreadPoolExecutor exposes its active count and queue, so the lists are loaded before
        // the wheel is turned.
        ThreadPoolExecutor background = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        waitFor("the picker's lists", () -> background.getActiveCount() == 0 && background.getQueue().isEmpty());
        View picker = shadowOf(app).getLatestPopupWindow().getContentView();
        turnWheel(picker.findViewById(wheel), rows);
        click(picker.findViewById(R.id.tv_confrim));
        // The result is read from the page after confirming, not from the popup.
        return text(a, shown);
    }

    /** Drags a wheel picker by whole rows (up = later items) and runs its frames until it settles. */
    private static void turnWheel(View wheel, int rows) {
        // Measured unconstrained because the popup's wheel may not have been laid out yet; the
        // measured height sets the row size.
        wheel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // A measured height of 480, for example, gives 60 pixels per row, and rows = -2 then drags
        // down 60 pixels twice.
        float dy = Math.signum(rows) * wheel.getMeasuredHeight() / 8f; // one row: the wheel shows 7 or 9
        for (int r = 0; r < Math.abs(rows); r++) {
            long t = SystemClock.uptimeMillis();
            // Each drag starts at y 400, and a positive dy moves the finger up, to 400 - dy.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400 - dy / 2, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, 400 - dy, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, 10, 400 - dy, 0)); // held still: no fling
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 400 - dy, 0));
            // Forty 16 ms frames, about 640 ms of clock, each followed by computeScroll so the
            // wheel's scroller advances and snaps to a row before the next drag.
            for (int f = 0; f < 40; f++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                wheel.computeScroll();
            }
        }
        // Runs whatever the settled wheel posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a wizard page the way MainUtil.goPage does. */
    private Activity open(Class<?> page, String exitEvent) {
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The loop before this drains earlier started intents so refused sees only what this page
        // starts. The step is hosted in ExpandActivity, with showpage naming its class and
        // exitEventString passed as given.
        return launch(ExpandActivity.class, new Intent().putExtra("showpage", page.getName()).putExtra("exitEventString", exitEvent));
    }

    /** Taps {@code button}: the page shows {@code message} and stays. */
    private void refused(Activity a, int button, String message) throws Exception {
        click(a, button);
        // A refusal means exactly this toast text, no newly started activity, and the page still
        // open.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    /**
     * Only a down event is sent, at (1, 1) inside the view, and no up follows.
     */
    private static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }
}

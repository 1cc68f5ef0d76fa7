package com.valvodex.yszp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valvodex.yszp.pages.college.CollegeJobManageFragment;
import com.valvodex.yszp.pages.login.CodeLoginFragment;
import com.valvodex.yszp.pages.mains.CollegeMainactivity;
import com.valvodex.yszp.pages.mains.ExpandActivity;
import com.valvodex.yszp.pages.mains.FirstActivity;
import com.valvodex.yszp.pages.mains.JobseekerMainactivity;
import com.valvodex.yszp.pages.others.SelectroleActivity;
import com.valvodex.yszp.util.DaoUtil;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

/**
 * Job A1: where the launcher routes, depending on the saved user and the role the server knows.
 */
public class LaunchTest extends AppTestBase {

    /**
     * A1: with no saved user the launcher opens the SMS-code login (WeChat is not installed here).
     * Also the README's start command: it leaves the first screen's visible texts in target/first-screen.txt.
     */
    @Test
    public void withoutSavedUserOpensCodeLogin() throws Exception {
        FirstActivity first = launch(FirstActivity.class, new Intent());
        // Starts the services the first screen asked for, before following it to the next screen.
        startRequestedServices();
        Activity next = follow(first);
        assertTrue(next instanceof ExpandActivity);
        assertEquals(CodeLoginFragment.class.getName(), next.getIntent().getStringExtra("showpage"));
        List<String> shown = texts(next.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("获取验证码"));
        // Five levels up from target/test-classes/com/valvodex/yszp/LaunchTest.class is target;
        // moving this class to another package changes the count.
        File build = new File(getClass().getClassLoader().getResource("com/valvodex/yszp/LaunchTest.class").toURI()).getParentFile()
                .getParentFile().getParentFile().getParentFile().getParentFile();
        // One text per line, ending with a newline, in UTF-8 since the texts are Chinese.
        Files.write(new File(build, "first-screen.txt").toPath(), String.join("\n", shown).concat("\n").getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A1: a new user, once logged in, has no role yet and is asked to choose one. A saved user is routed by user/identity:
     * no role, or a job seeker with an incomplete resume, chooses a role; a complete one goes to the seeker main page.
     */
    @Test
    public void savedSeekerIsRoutedByResume() throws Exception {
        assertTrue(startAndLogin("13710000001") instanceof SelectroleActivity);
        Activity again = relaunch(new Intent());
        assertTrue(again instanceof SelectroleActivity);
        // With no role on the server, neither role is preselected.
        assertNull(again.getIntent().getStringExtra("selectd"));
        api("jobseekers/user", DaoUtil.getLatestLoginUser().getToken()); // took the job-seeker role in the mini program, resume still empty
        again = relaunch(new Intent());
        assertTrue(again instanceof SelectroleActivity);
        // A seeker with an empty resume gets "0", which preselects the job-seeker choice, shown by
        // its visible mark.
        assertEquals("0", again.getIntent().getStringExtra("selectd"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_findjob_select).getVisibility());
        fillResumeElsewhere("13710000001");
        assertTrue(relaunch(new Intent()) instanceof JobseekerMainactivity);
    }

    /** A1: a saved recruiter goes to the employer main page; the 园所在线 link (Fromyuansuozaixian=1) opens job management. */
    @Test
    public void savedRecruiterOpensEmployerSideOrJobManagement() throws Exception {
        String phone = "13710000011";
        takeEmployerRole(startAndLogin(phone)); // the employer main page opens (OnboardingTest.chooseRoleStoresIdentity: as the next screen)
        // Routing reads the identity from the server; relaunching before it is stored would route
        // to role choice instead.
        waitFor("the server to know the role", () -> "recruiters".equals(backend.userState(phone).get("identity")));
        assertTrue(relaunch(new Intent()) instanceof CollegeMainactivity);
        Activity manage = relaunch(new Intent().putExtra("Fromyuansuozaixian", "1"));
        assertEquals(CollegeJobManageFragment.class.getName(), manage.getIntent().getStringExtra("showpage"));
        assertTrue(texts(manage.getWindow().getDecorView()).contains("在招职位"));
    }
}

package com.valvodex.yszp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.mains.MyCollegeFragment;

import java.time.Duration;

/** Helpers of the employer-side tests (jobs F1–F14). */
abstract class EmployerBase extends AppTestBase {
    /** A user the app logs in by SMS code and who takes the employer role; with a complete school profile when {@code school} is given. */
    protected Activity recruiter(String phone, String school) throws Exception {
        Activity role = startAndLogin(phone);
        // The school profile is made before the role is taken, so the employer screen loads it
        // complete.
        if (school != null) school(YszpConstant.TOKEN_USERTOKEN, phone, school);
        Activity main = takeEmployerRole(role);
        // The employer screen is usable only once the school profile is loaded.
        waitFor("the school profile", () -> YszpConstant.userinfo_college != null);
        return main;
    }

    /** A seeded recruiter (complete school, jobs) logged in by SMS code. */
    protected Activity seededRecruiter(String phone) throws Exception {
        // A seeded recruiter already has the employer role, so no role is taken.
        Activity main = startAndLogin(phone);
        waitFor("the school profile", () -> YszpConstant.userinfo_college != null);
        return main;
    }

    /** The Me tab (MyCollegeFragment) of the employer's main screen. */
    protected static View me(Activity main) throws Exception {
        return fragment(main, MyCollegeFragment.class).getView();
    }

    protected static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps tab {@code i} of a DynamicPagerIndicator. */
    protected static void tab(Activity a, int indicator, int i) throws Exception {
        DynamicPagerIndicator ind = a.findViewById(indicator);
        // The first child of the indicator's scroll view holds the tab views in order.
        click(((ViewGroup) ind.mAutoScrollHorizontalScrollView.getChildAt(0)).getChildAt(i));
    }

    /** Taps row {@code i} of a list. */
    protected static void tapRow(AbsListView list, int i) throws Exception {
        Thread.sleep(850); // ClickProxy drops a second tap within 800 ms of real time
        // Looper time passes too, for delayed work queued by the previous tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // getChildAt counts visible rows, so row i is position i only while the list is scrolled
        // to its top.
        assertTrue(list.performItemClick(list.getChildAt(i), i, i));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- the server side of other users, through the backend's HTTP API ----

    protected static void school(String token, String phone, String name) throws Exception {
        api("editschoolinfo", token, "school_name", name, "school_foundtime", "2010", "school_classnum", "6", "school_address", "420000,420100,420111",
                "school_address_detailed", "珞喻路1号", "school_synopsis", "一所示范幼儿园。", "recruitid_name", "王老师", "recruitid_tel", phone);
    }

    /** A job of the school behind {@code token}; answers its id. */
    protected static String job(String token, String name) throws Exception {
        // Answers the position_id from the server's reply.
        return String.valueOf(api("editpositioninfo", token, "position_name", name, "position_type", "100101", "position_salary_s", "4000",
                "position_salary_e", "6000", "position_synopsis", "负责班级一日保教工作，组织开展教育教学活动。", "position_address", "420000,420100,420111",
                "position_address_detailed", "珞喻路1号", "position_undergo_s", "100001", "position_undergo_e", "100003", "position_educ", "200003").get("position_id"));
    }

    /** A job seeker with a complete resume; answers its token. */
    protected static String seeker(String phone, String name) throws Exception {
        // Element 0 of serverSeeker's answer is the token.
        return serverSeeker(phone, name)[0];
    }
}

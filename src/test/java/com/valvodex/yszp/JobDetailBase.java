package com.valvodex.yszp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.valvodex.yszp.pages.job.JobDetailFragment;

/** Helpers of the tests of jobs D1–D8 (JobDetailTest, ApplyTest). */
abstract class JobDetailBase extends AppTestBase {

    // ---- driving the app ----

    /** Taps the job in the home feed and answers the job detail, loaded. */
    static Activity openJob(Activity main, String job) throws Exception {
        click(scrollTo(main.findViewById(R.id.recy_main), job).findViewById(R.id.lin_contains));
        Activity detail = open(JobDetailFragment.class);
        waitFor("the job", () -> job.equals(text(detail, R.id.tv_jobname)));
        return detail;
    }

    /** The list item that shows the text, once loaded; the list is scrolled down to it as the user would. */
    static View scrollTo(ViewGroup list, String text) throws Exception {
        View[] found = new View[1];
        waitFor(text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            if (found[0] == null) list.scrollBy(0, list.getHeight() / 2);
            return found[0] != null;
        });
        return found[0];
    }

    /** A finger put on and lifted from the view, in the part-th fifth of its width (a star of a rating bar). */
    static void touch(View v, int part) throws Exception {
        float x = v.getWidth() * (part - 0.5f) / 5, y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    // ---- the other side, through the backend's HTTP API ----

    /** A seeker with a complete resume; answers its token. */
    static String seeker(String phone, String name) throws Exception {
        String token = serverLogin(phone);
        api("addresumeinfo", token, "resume_name", name, "resume_sex", "2", "resume_birthday", "1999-01-01",
                "resume_educ", "200003", "resume_undergo", "100001", "resume_address", "420000,420100,420111", "resume_phone", phone,
                "expects_position", "100107", "expects_city", "420100", "expects_salary_s", "4000", "expects_salary_e", "6000");
        return token;
    }

    /** A recruiter with a complete school profile; answers its token. */
    static String recruiter(String phone, String school) throws Exception {
        return serverRecruiter(phone, school)[0];
    }

    /** A job of the recruiter; answers its id. */
    static String position(String token, String name, String type) throws Exception {
        return String.valueOf(api("editpositioninfo", token, "position_name", name, "position_type", type, "position_salary_s", "4000",
                "position_salary_e", "6000", "position_welfare", "2,3", "position_synopsis", name + "的工作内容",
                "position_address", "420000,420100,420111", "position_address_detailed", "珞喻路1号", "position_educ", "200003").get("position_id"));
    }
}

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
        // A one-element array, because the lambda can only capture effectively final locals; the
        // poll stores the matching row here.
        View[] found = new View[1];
        waitFor(text, () -> {
            // Every attached child is checked on each poll, so a row already on screen is found
            // without scrolling.
            for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            // Half a page per miss keeps an overlap between polls, so no row is skipped; it
            // scrolls until the text shows or waitFor gives up.
            if (found[0] == null) list.scrollBy(0, list.getHeight() / 2);
            return found[0] != null;
        });
        return found[0];
    }

    /** A finger put on and lifted from the view, in the part-th fifth of its width (a star of a rating bar). */
    static void touch(View v, int part) throws Exception {
        // Centre of the part-th fifth: a 500 px wide view with part 1 gives x = 500 * 0.5 / 5 =
        // 50; part 5 gives 450.
        float x = v.getWidth() * (part - 0.5f) / 5, y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up share one timestamp, so the view sees a tap rather than a long press.
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
        // Runs what the touch posted to the main looper (listeners, rating updates) before the
        // caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    // ---- the other side, through the backend's HTTP API ----

    /** A seeker with a complete resume; answers its token. */
    static String seeker(String phone, String name) throws Exception {
        return serverSeeker(phone, name)[0];
    }

    /** A recruiter with a complete school profile; answers its token. */
    static String recruiter(String phone, String school) throws Exception {
        return serverRecruiter(phone, school)[0];
    }
}

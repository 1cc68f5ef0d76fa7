package com.valvodex.yszp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.view.View;

import com.valvodex.yszp.providers.MyAppWidgetProvider;
import com.valvodex.yszp.services.PlayerService;
import com.valvodex.yszp.widgets.MyAppWidget;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

/** Jobs L1, L2: the two home-screen widgets, placed on the launcher as the system would. */
public class WidgetTest extends AppTestBase {

    @After
    public void stopPlayer() {
        // PlayerService's player is static, so stop playback or it carries over into the next
        // test.
        stopMedia();
    }

    /** L1: while a course section plays, the playback widget's next / play / last switch PlayerService to the next section, pause and resume it, and go back. */
    @Test
    public void l1PlaybackWidgetControlsThePlayer() throws Exception {
        serverSeeker("13792000001", "L一求职者");
        Activity main = startAndLogin("13792000001");
        click(main, R.id.rel_college);
        // Playback starts at section 0, so "next" should reach index 1.
        listen(openCourse(main, "班级常规"), 0);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        View widget = widgets.getViewFor(widgets.createWidget(MyAppWidget.class, R.layout.appwidght));
        // The buttons read in layout order: previous, play, next.
        assertEquals("[上一首, 播放, 下一首]", texts(widget).toString());
        click(widget.findViewById(R.id.appwidget_button_next));
        waitFor("the next section", () -> PlayerService.currentIndex == 1 && "午睡与离园".equals(PlayerService.music_title) && PlayerService.mediaPlayer.isPlaying());
        // The same play button pauses and then resumes; each toggle takes effect at once with no
        // wait.
        click(widget.findViewById(R.id.appwidget_button_play));
        assertFalse(PlayerService.mediaPlayer.isPlaying());
        click(widget.findViewById(R.id.appwidget_button_play));
        assertTrue(PlayerService.mediaPlayer.isPlaying());
        click(widget.findViewById(R.id.appwidget_button_last));
        waitFor("the first section", () -> PlayerService.currentIndex == 0 && "入园与晨间活动".equals(PlayerService.music_title) && PlayerService.mediaPlayer.isPlaying());
    }

    /**
     * L2: tapping the logo widget sends its click broadcast to the provider, which toasts "clicked it" and turns the logo a
     * round in a thread (its updates go to AppWidgetManager by provider name, which Robolectric's widget host doesn't show).
     */
    @Test
    public void l2LogoWidgetToastsOnTap() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        View widget = widgets.getViewFor(widgets.createWidget(MyAppWidgetProvider.class, R.layout.widget));
        click(widget.findViewById(R.id.img_icon));
        // The widget's tap must go out as the provider's own click action. It is checked as the
        // latest broadcast.
        assertEquals(MyAppWidgetProvider.Companion.getCLICK_ACTION(), shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
        // The toast is already shown when the click returns, so no wait is needed.
        assertEquals("clicked it", ShadowToast.getTextOfLatestToast());
    }
}

package com.valvodex.yszp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import com.valvodex.yszp.providers.MyAppWidgetProvider;
import com.valvodex.yszp.widgets.MyAppWidget;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

/** Jobs L1, L2: the two home-screen widgets, placed on the launcher as the system would. */
public class WidgetTest extends AppTestBase {

    /** L1: the playback widget shows last/play/next; each tap sends its broadcast, which no receiver of the app takes. */
    @Test
    public void l1PlaybackWidgetSendsUnhandledBroadcasts() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        View widget = widgets.getViewFor(widgets.createWidget(MyAppWidget.class, R.layout.appwidght));
        assertEquals("[上一首, 播放, 下一首]", texts(widget).toString());
        List<String> sent = new ArrayList<>();
        for (int id : new int[]{R.id.appwidget_button_last, R.id.appwidget_button_play, R.id.appwidget_button_next}) {
            click(widget.findViewById(id));
            Intent last = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
            sent.add(last.getAction());
            assertTrue(shadowOf(app).getReceiversForIntent(last).isEmpty());
        }
        assertEquals("[last, play, next]", sent.toString());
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
        assertEquals(MyAppWidgetProvider.Companion.getCLICK_ACTION(), shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
        assertEquals("clicked it", ShadowToast.getTextOfLatestToast());
    }
}

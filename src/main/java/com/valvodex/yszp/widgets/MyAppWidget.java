/*
 * Home-screen widget provider that, on every update, gives each widget instance the same three
 * buttons. Each button fires a broadcast whose action is a NotificationMsg constant for previous,
 * pause or next. The intents carry only an action, so any receiver registered for that action
 * handles the press.
 */
package com.valvodex.yszp.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.valvodex.yszp.R;
import com.valvodex.yszp.enumartion.NotificationMsg;

public class MyAppWidget extends AppWidgetProvider{
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int i = 0; i < appWidgetIds.length; i++) {
            // A new RemoteViews is built for each id, although all of them get identical bindings.
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.appwidght);
            Intent lastIntent=new Intent();
            lastIntent.setAction(NotificationMsg.NOTIFICATION_PREVIOUS_MUSIC);
            // All three PendingIntents use request code 0. They stay distinct because their
            // actions differ, and with flags 0 an existing match is reused.
            PendingIntent lastPendingIntent =PendingIntent.getBroadcast(context,0,lastIntent,0);
            views.setOnClickPendingIntent(R.id.appwidget_button_last, lastPendingIntent);

            Intent playIntent=new Intent();
            playIntent.setAction(NotificationMsg.NOTIFICATION_PAUSE_MUSIC);
            PendingIntent playPendingIntent =PendingIntent.getBroadcast(context,0,playIntent,0);
            views.setOnClickPendingIntent(R.id.appwidget_button_play, playPendingIntent);

            Intent nextIntent=new Intent();
            nextIntent.setAction(NotificationMsg.NOTIFICATION_NEXT_MUSIC);
            PendingIntent nextPendingIntent =PendingIntent.getBroadcast(context,0,nextIntent,0);
            views.setOnClickPendingIntent(R.id.appwidget_button_next, nextPendingIntent);

            // Pushes the bindings to this instance only.
            appWidgetManager.updateAppWidget(appWidgetIds[i], views);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}

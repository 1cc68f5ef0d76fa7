/*
 * Home-screen widget provider that shows an icon and spins it one full turn when it is tapped.
 * onUpdate gives each widget's icon a broadcast PendingIntent carrying CLICK_ACTION. That
 * broadcast comes back through onReceive, which starts a background thread. The thread pushes
 * rotated frames built by rotetBitmap to every instance of this provider. Each frame sets the same
 * click intent again, because a RemoteViews passed to updateAppWidget replaces the whole widget
 * layout.
 */
package com.valvodex.yszp.providers

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.SystemClock
import android.util.Log
import android.widget.RemoteViews

import com.valvodex.yszp.R
import com.valvodex.yszp.util.ToastUtil

class MyAppWidgetProvider : AppWidgetProvider() {

    /**
     * 接收事件的回调函数；点击时在子线程中让图标旋转一圈
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        // The base onReceive dispatches the standard widget broadcasts, such as the update
        // broadcast to onUpdate, before the custom action is checked.
        super.onReceive(context, intent)
        Log.i(TAG, "ondrecevice:action=" + intent!!.action)

        if (intent!!.action == CLICK_ACTION) {
            ToastUtil.showerr("clicked it", context)

            Thread(Runnable {
                // The bitmap is decoded once, and every frame rotates this same original, so
                // rounding does not build up from frame to frame.
                val bitmap = BitmapFactory.decodeResource(context!!.resources, R.mipmap.logo)
                val appWidgetManager = AppWidgetManager.getInstance(context)
                // Frames i = 0..36 give angles 0, 10, ..., 350 and then 360 % 360 = 0, so the icon
                // ends upright. With the 30 ms sleep, a spin takes at least about 1.1 s.
                for (i in 0..36) {
                    val degree = ((i * 10) % 360).toFloat()
                    val remoteViews = RemoteViews(context.packageName, R.layout.widget)
                    remoteViews.setImageViewBitmap(R.id.img_icon, rotetBitmap(context, bitmap, degree))
                    val intent = Intent()
                    intent.action = CLICK_ACTION
                    remoteViews.setOnClickPendingIntent(R.id.img_icon, PendingIntent.getBroadcast(context, 0, intent, 0))

                    // Updating by ComponentName redraws every placed instance of this widget, not
                    // only the one that was tapped.
                    val componentName = ComponentName(context, MyAppWidgetProvider::class.java)
                    appWidgetManager.updateAppWidget(componentName, remoteViews)
                    SystemClock.sleep(30)
                }
            }).start()
        }

    }

    /**
     * 这里更新操作广播在每次需要更新的时候调用
     */
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {

        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Log.i(TAG, "onupdate")
        if (appWidgetIds != null) {
            val N = appWidgetIds.size
            Log.i(TAG, "counter =" + N)

            for (i in 0 until N) {
                val appWidgetId = appWidgetIds[i]
                onWidgetUpdate(context, appWidgetManager, appWidgetId)
            }
        }
    }


    /**
     * Builds the widget layout whose icon sends the CLICK_ACTION broadcast, and pushes it to one
     * widget id. Nothing is pushed if the context, the manager or the id is null.
     */
    internal fun onWidgetUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int?) {
        Log.i(TAG, "appWidgetId = " + appWidgetId)
        if (context != null) {
            val remoteViews = RemoteViews(context!!.packageName, R.layout.widget)
            var intent = Intent()
            intent.action = CLICK_ACTION
            remoteViews.setOnClickPendingIntent(R.id.img_icon, PendingIntent.getBroadcast(context, 0, intent, 0))
            if (appWidgetId != null) {
                if (appWidgetManager != null) {
                    appWidgetManager!!.updateAppWidget(appWidgetId, remoteViews)
                }
            }
        }
    }

    /**
     * CLICK_ACTION must be the same string in the PendingIntents and in the check in onReceive, or
     * taps will not start the spin.
     */
    companion object {
        var TAG = "MyAppWidgetProvider"
        var CLICK_ACTION = "com.valvodex.yszp.providers.MyAppWidgetProvider.action_CLICK"
    }

    /**
     * 旋转图片
     */
    internal fun rotetBitmap(context: Context?, srcbBitmap: Bitmap, degree: Float): Bitmap {
        val matrix = Matrix()
        matrix.reset()
        matrix.setRotate(degree)
        // With a rotation matrix, createBitmap sizes the result to the rotated bounds, so a square
        // icon at 45° yields a larger bitmap than the source.
        val bitmap = Bitmap.createBitmap(srcbBitmap, 0, 0, srcbBitmap.width, srcbBitmap.height, matrix, true)
        return bitmap
    }
}

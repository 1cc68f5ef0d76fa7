/*
 * Uncaught-exception handler that writes the crash stack trace to the ExceptionReport table,
 * schedules SplashActivity to open one second later and kills the current process.
 * saveExceptionTodb is static and reaches the DAO session through App.getContext(), so it can be
 * called outside a crash too.
 */
package com.valvodex.yszp.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import com.valvodex.yszp.beans.ExceptionReport;
import com.valvodex.yszp.pages.mains.App;
import com.valvodex.yszp.pages.mains.SplashActivity;

public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {
    private App application;

    public MyExceptionHandler(App application) {
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The report is saved with "0" as the phone value. It is written before restartApp because
        // the process ends inside restartApp.
        saveExceptionTodb("0",ex);
        restartApp();
    }

    public static void saveExceptionTodb(String logininPhone,Throwable throwable){
        ((App) App.getContext()).getDaoSession().getExceptionReportDao()
                .insert(new ExceptionReport(null, logininPhone, Log.getStackTraceString(throwable), System.currentTimeMillis()));
    }


    private void restartApp() {
        Intent intent = new Intent(application.getApplicationContext(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_CANCEL_CURRENT replaces any earlier pending restart intent with this one.
        PendingIntent restartIntent = PendingIntent.getActivity(
                application.getApplicationContext(), 0, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        AlarmManager mgr = (AlarmManager) application.getSystemService(Context.ALARM_SERVICE);
        // The RTC alarm at now + 1000 ms fires the PendingIntent after killProcess has ended this
        // process.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
        Process.killProcess(Process.myPid());

    }
}

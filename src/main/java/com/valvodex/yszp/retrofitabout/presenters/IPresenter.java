/*
 * Declares the page lifecycle hooks a presenter receives, plus the incoming intent and the view it
 * drives.
 */
package com.valvodex.yszp.retrofitabout.presenters;

import android.content.Intent;

import com.valvodex.yszp.retrofitabout.iterfaces.IView;

/**
 * MVP 中的 presenter，随页面生命周期调用
 */
public interface IPresenter {

    void attachIncomingIntent(Intent intent);

    void attachView(IView iView);

    void onCreate();

    void onStart();

    void onPause();

    void onDestory();
}

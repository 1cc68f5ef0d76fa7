/*
 * Implements the IPresenter hooks with empty bodies, so attaching an intent or a view and each
 * lifecycle call (create, start, pause, destroy) has no effect and no state is kept.
 */
package com.valvodex.yszp.modelpresenters;

import android.content.Intent;

import com.valvodex.yszp.retrofitabout.iterfaces.IView;
import com.valvodex.yszp.retrofitabout.presenters.IPresenter;

public class ModelPresenter implements IPresenter {

    @Override
    public void attachIncomingIntent(Intent intent) {

    }

    @Override
    public void attachView(IView iView) {

    }
    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestory() {

    }
}

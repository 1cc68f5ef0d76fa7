/*
 * Handles the server reply for Alipay authorization. A reply containing "app_id" is passed to
 * AuthTask.authV2 on a new thread, and the result reaches the given Handler in a message whose
 * what is MainUtil.SDK_AUTH_FLAG. Any other reply is parsed as ZpResponse2, and its msg is shown
 * as an error toast.
 */
package com.valvodex.yszp.util

import android.app.Activity
import android.os.Handler
import android.os.Message
import com.alipay.sdk.app.AuthTask
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvodex.yszp.beans.ZpResponse2
import com.valvodex.yszp.proxys.ApiUseProxy

internal class MainUtilCompanionZhifubaoClosure(private val activity: Activity, private val mHandler: Handler) :
    ApiUseProxy.DoTaskListener {
    override fun callback(o: Any?) {

        if (null != o) {
            val autho = o.toString()
            if (autho.contains("app_id")) {
                // The auth call runs off the calling thread, and its result comes back only
                // through mHandler, never from this method.
                val authRunnable = Runnable {
                    val authTask = AuthTask(activity)
                    val result = authTask.authV2(autho, true)
                    val msg = Message()
                    msg.what = MainUtil.SDK_AUTH_FLAG
                    msg.obj = result
                    mHandler.sendMessage(msg)
                }
                val authThread = Thread(authRunnable)
                authThread.start()
            } else {
                try {
                    val data: ZpResponse2?
                    data = Gson().fromJson(
                        autho,
                        object : TypeToken<ZpResponse2?>() {}.type
                    )
                    if (data != null) {
                        if (data.msg != null) {
                            ToastUtil.showerr(data.msg, activity)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}

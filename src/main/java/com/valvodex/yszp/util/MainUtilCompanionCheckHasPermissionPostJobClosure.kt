/*
 * Handles the server's reply to a check on whether job posting is allowed. The reply text is
 * parsed with Gson into KotlinBeans.OutData1. When its style is 1, JobPostNewFragment opens
 * through MainUtil.goPage; otherwise the returned message is shown as an error toast.
 */
package com.valvodex.yszp.util

import android.app.Activity
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvodex.yszp.beans.KotlinBeans
import com.valvodex.yszp.pages.job.JobPostNewFragment
import com.valvodex.yszp.proxys.ApiUseProxy

/**
 * 检测是否有发布权限的
 * @param activity Activity
 */
internal class MainUtilCompanionCheckHasPermissionPostJobClosure(private val activity: Activity) :
        ApiUseProxy.DoTaskListener {
    override fun callback(o: Any?) {
        if (o != null) {
            val s = o.toString()
            try {
                val data: KotlinBeans.OutData1? = Gson().fromJson(
                        s,
                        object : TypeToken<KotlinBeans.OutData1?>() {}.type
                )
                if (data != null) {
                    // Only a style of exactly 1 opens the posting page. A null or any other style
                    // goes to the message branch, which shows nothing when msg is null.
                    if (data.style != null && data.style == 1) {
                        val intent = Bundle()
                        MainUtil.goPage(JobPostNewFragment::class.java.name, intent, activity)
                    } else {
                        data.msg?.let{
                            ToastUtil.showerr(it, activity)
                        }

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                MyExceptionHandler.saveExceptionTodb("1", e)
            }
        } else {
            ToastUtils.showLong("没获取到数据", activity)
        }
    }
}

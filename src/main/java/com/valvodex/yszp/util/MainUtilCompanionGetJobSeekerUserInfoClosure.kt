/*
 * Retrofit callback for the job seeker user info request, handled the same way as the by-resume
 * variant. The converted data is saved under "locationjobseekerkey" and assigned to
 * YszpConstant.userinfo_jobseekers, and then "-getjobseekeruserinfo-" is broadcast and the
 * new-message display refreshed.
 */
package com.valvodex.yszp.util

import android.content.Context
import com.valvodex.yszp.enumartion.YszpConstant
import java.io.Serializable
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainUtilCompanionGetJobSeekerUserInfoClosure(private val activity: Context) : Callback<ResponseBody> {
    override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        val userinfo =
            CovertGosnUtil.covertResponse("MainUtil,jobSeekersUser", response, activity)
        if (userinfo != null) {
            if (userinfo.data != null) {
                DataUtil.saveDataTolocal(
                    activity,
                    "locationjobseekerkey",
                    userinfo.data as Serializable?,
                    YszpConstant.LOCATION_JOBSEEKER_TIME
                )
                YszpConstant.userinfo_jobseekers = userinfo.data
                UpdateUtil.eventsNotice("-getjobseekeruserinfo-")
                MainUtil.updateNewMessageShow()
            }
        }
    }

    /**
     * Network failures go to CovertGosnUtil.doWithFailNet with the context, call and error; no
     * stored user info is changed.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        CovertGosnUtil.doWithFailNet(activity, call, t)
    }

}

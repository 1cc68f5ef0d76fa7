/*
 * Retrofit callback for the college user info request. The response is converted through
 * CovertGosnUtil, and any data it carries is stored in YszpConstant.userinfo_college. That data is
 * also saved locally under "locationrecruitkey" with YszpConstant.LOCATION_RECRUIT_TIME, and then
 * "-getcollegeuserinfo-" is broadcast and the new-message display refreshed.
 */
package com.valvodex.yszp.util

import android.content.Context
import com.valvodex.yszp.enumartion.YszpConstant
import java.io.Serializable
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainUtilCompanionGetCollegeUserInfoClosure(private val activity: Context) : Callback<ResponseBody> {
    override fun onResponse(
        call: Call<ResponseBody>,
        response: Response<ResponseBody>
    ) {
        val userinfo =
            CovertGosnUtil.covertResponse("MainUtil,recruitersUser", response, activity)
        // A null conversion result or null data leaves the stored state untouched and sends no
        // notice.
        if (userinfo != null) {
            if (userinfo.data != null) {
                YszpConstant.userinfo_college = userinfo.data
                DataUtil.saveDataTolocal(
                    activity,
                    "locationrecruitkey",
                    userinfo.data as Serializable?,
                    YszpConstant.LOCATION_RECRUIT_TIME
                )
                UpdateUtil.eventsNotice("-getcollegeuserinfo-")
                MainUtil.updateNewMessageShow()
            }
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        CovertGosnUtil.doWithFailNet(activity, call, t)
    }
}

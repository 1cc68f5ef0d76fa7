/*
 * Handles the reply to the resume invitation request sent from CvInviteInterviewFragment, reaching
 * the host activity through the fragment it holds. When CovertGosnUtil.covertResponse returns a
 * non-null result, it shows a toast, posts an EventsObj on EventBus and closes the page one second
 * later. Exceptions are logged through MyExceptionHandler, and transport failures go to
 * CovertGosnUtil.doWithFailNet.
 */
package com.valvodex.yszp.pages.resums

import android.os.Handler
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.ToastUtil
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CvInviteInterviewFragmentSaveDataClosure(val fragment:CvInviteInterviewFragment): Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

        try {

            val s =
                CovertGosnUtil.covertResponse("CvInviteInterviewFragment,inviteresume", response, fragment.getActivity()!!)
            if (s != null) {
                ToastUtil.showerr("邀请成功", fragment.getActivity())
                val mevent = EventsObj()
                // cvdetailtype "3" and the ojbdata tag string are set for EventBus subscribers,
                // and the event goes out before the delayed back press.
                mevent.cvdetailtype ="3"
                mevent.ojbdata ="-updatecollgedeliverme--updatecollegemangedetail-"
                EventBus.getDefault().post(mevent)
                Handler().postDelayed(
                    Runnable { fragment.getActivity()?.onBackPressed() }, 1000
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MyExceptionHandler.saveExceptionTodb(
                "1",
                e
            )
        }

    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        CovertGosnUtil.doWithFailNet(fragment.getActivity(), call, t)
    }
}

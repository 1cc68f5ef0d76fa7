/*
 * Handles the reply to delivering a résumé for the shown job. On a converted reply it shows a
 * success toast, relabels and disables the send button, marks position_normal as delivered and
 * caches it. A null conversion shows a failure toast, and exceptions are logged.
 */
package com.valvodex.yszp.pages.job

import android.os.Handler
import android.widget.LinearLayout
import android.widget.TextView
import com.valvodex.yszp.R
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.ToastUtil
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.Serializable

class JobDetailFragmentSendcvClosure(private val fragment: JobDetailFragment) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        try {
            val json = CovertGosnUtil.covertResponse("JobDetailFragment,deliverresume", response, fragment.getActivity())
            if (json != null) {
                ToastUtil.showerr("投递成功", fragment.getActivity())
                fragment.view!!.findViewById<TextView>(R.id.tv_sencv).text = "已投递"
                // Disabling the layout stops this view from sending a second delivery.
                fragment.view!!.findViewById<LinearLayout>(R.id.lin_sencv).isEnabled = false
                // Set before the save is posted, so the cached copy records the delivered status
                // "1".
                fragment.position_normal!!.position_deliver_status = "1"
                val handler = Handler()
                // Runs after this callback returns, keyed by a fixed prefix plus fragment.id.
                handler.post {
                    DataUtil.saveDataTolocal(fragment.getActivity()!!, "locationjobdetailjobseekskey" + fragment.id, fragment.position_normal as Serializable?, 60)
                }
            } else {
                ToastUtil.showerr("投递失败", fragment.getActivity())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MyExceptionHandler.saveExceptionTodb("1", e)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

    }
}

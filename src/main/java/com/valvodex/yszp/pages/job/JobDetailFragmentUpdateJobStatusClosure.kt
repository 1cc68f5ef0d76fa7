/*
 * Handles the reply to changing a posted job's status: "0" deletes it, "1" puts it online or
 * refreshes it, and "2" takes it offline. On a converted reply it shows the matching UI and toast.
 * For any status but "0" it then reloads recruiter data and broadcasts index and manage-list
 * events. For "0" it broadcasts delete events and leaves the page after one second. isupdate is
 * reset after a converted reply, an exception or a network failure.
 */
package com.valvodex.yszp.pages.job

import android.os.Handler
import android.widget.TextView
import com.valvodex.yszp.R
import com.valvodex.yszp.pages.mains.FirstActivity
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.UpdateUtil
import com.valvodex.yszp.util.WindowUtil
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JobDetailFragmentUpdateJobStatusClosure(private val fragment: JobDetailFragment, private val status: String) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        try {
            val json = CovertGosnUtil.covertResponse("JobDetailFragment,editpositionstatus", response, fragment.getActivity()!!)
            // Runs before the null check, so the animation also stops when the reply converts to
            // null.
            fragment.animation!!.end()
            if (json != null) {
                if (status == "0") {
                    ToastUtil.showerr("删除成功", fragment.getActivity())
                    val handler = Handler()
                    // Returns one second after the deletion toast, with FirstActivity passed as
                    // the target.
                    handler.postDelayed({
                        WindowUtil.backLastActivity(fragment.activity, FirstActivity::class.java)
                    }, 1000L)
                } else if (status == "1") {
                    fragment.showOnlinUi()
                    fragment.view!!.findViewById<TextView>(R.id.tv_sala).text = "刚刚"
                    // Both refresh and going online send "1"; the isupdate flag set by the refresh
                    // click picks the toast.
                    if (fragment.isupdate) {
                        ToastUtil.showerr("更新成功", fragment.getActivity())
                    } else {
                        ToastUtil.showerr("上线成功", fragment.getActivity())
                    }
                } else if (status == "2") {
                    fragment.showUnlinUi()
                    ToastUtil.showerr("下线成功", fragment.getActivity())
                }
                // Any status other than "0", unknown values included, reloads recruiter data and
                // broadcasts these events.
                if (status != "0") {
                    fragment.getDataFromNetFromCollegeList()
                    UpdateUtil.eventsNotice("-updateindexdata--changemanagejoblist-")
                } else {
                    UpdateUtil.eventsNotice("-deljob--updatecollgetuijian-")
                }
                // Cleared so that a later plain "1" request toasts as going online.
                fragment.isupdate = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MyExceptionHandler.saveExceptionTodb("1", e)
            fragment.isupdate = false
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        fragment.isupdate = false
    }
}

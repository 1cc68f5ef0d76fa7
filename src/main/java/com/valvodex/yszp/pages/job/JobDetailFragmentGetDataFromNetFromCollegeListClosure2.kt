/*
 * Receives the recruiter-side position info for JobDetailFragment. It cancels the queued
 * loading-dialog task and stores the reply as both position and position_college. It then lets the
 * fragment render the data and caches it locally. The dialog is hidden whether or not data
 * arrived, and an exception also switches the fragment to its load-failure view.
 */
package com.valvodex.yszp.pages.job

import android.os.Handler
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.MyExceptionHandler
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.Serializable

class JobDetailFragmentGetDataFromNetFromCollegeListClosure2(private val fragment: JobDetailFragment, private val dialogHandler: Handler, private val showDialogTask: Runnable) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Removing the queued task first means a quick reply never shows the loading dialog; if
        // the task already ran, hideBaseDialog below closes it.
        dialogHandler.removeCallbacks(showDialogTask)
        try {
            val json = CovertGosnUtil.covertResponse("JobDetailFragment,recruitersPositioninfo", response, fragment.getActivity()!!)
            if (json != null) {
                json.json
                fragment.position = json.data
                // position_college is the value cached below, so it has to be assigned before the
                // save is posted.
                fragment.position_college = fragment.position
                fragment.DoWithJobDetailData()
                val handler = Handler()
                // Posted to run after this callback returns, keyed by a fixed prefix plus
                // fragment.id.
                handler.post {
                    DataUtil.saveDataTolocal(fragment.getActivity()!!, "locationjobdetailjobseekskey" + fragment.id, fragment.position_college as Serializable?, 60)
                }
            }
            AlertUtil.hideBaseDialog(fragment.activity)
        } catch (e: Exception) {
            e.printStackTrace()
            MyExceptionHandler.saveExceptionTodb("1", e)
            // Without this the page would keep its previous content after a parse or render error.
            fragment.showLoadFail()
            AlertUtil.hideBaseDialog(fragment.activity)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        dialogHandler.removeCallbacks(showDialogTask)
        CovertGosnUtil.doWithFailNet(fragment.activity, call, t)
    }
}

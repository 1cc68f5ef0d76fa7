/*
 * Receives the job-seeker view of a position for JobDetailFragment. It cancels the queued
 * loading-dialog task and stores the reply in position and position_normal. When a user token
 * exists it shows the application-status UI, then renders the data and caches position_normal. The
 * dialog is hidden after a converted or empty reply, after an exception and after a network
 * failure.
 */
package com.valvodex.yszp.pages.job

import android.os.Handler
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.MyExceptionHandler
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.Serializable

class JobDetailFragmentGetDataFromNetFromUserClosure2(private val fragment: JobDetailFragment, private val dialogHandler: Handler, private val showDialogTask: Runnable) : Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Cancelling first keeps a quick reply from ever showing the loading dialog.
        dialogHandler.removeCallbacks(showDialogTask)
        try {

            val json = CovertGosnUtil.covertResponse("JobDetailFragment,positioninfo", response, fragment.getActivity()!!)
            if (json != null) {
                fragment.position = json.data
                fragment.position_normal = json.data
                json.json
                // The status UI is shown only when YszpConstant.TOKEN_USERTOKEN is non-null;
                // without a token the page renders without it.
                if (YszpConstant.TOKEN_USERTOKEN != null) {
                    fragment.showPostinStatusUi()
                }
                // Runs after position and position_normal are both set, so rendering sees the new
                // data.
                fragment.DoWithJobDetailData()
                val handler = Handler()
                // The save is posted, so it runs after this callback returns.
                handler.post {
                    DataUtil.saveDataTolocal(fragment.getActivity()!!, "locationjobdetailjobseekskey" + fragment.id, fragment.position_normal as Serializable?, 60)
                }
            }
            AlertUtil.hideBaseDialog(fragment.activity)
        } catch (e: Exception) {
            e.printStackTrace()
            AlertUtil.hideBaseDialog(fragment.activity)
            MyExceptionHandler.saveExceptionTodb("1", e)
        }
    }

    /**
     * Cancels a dialog that has not appeared yet and hides one that already has.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        dialogHandler.removeCallbacks(showDialogTask)
        AlertUtil.hideBaseDialog(fragment.activity)
    }
}

/*
 * Toggles whether the shown resume is saved as a favorite. It sends the opposite of the current
 * state to the server, then updates the icon, a toast and the cached resume state from the reply.
 * The target value is fixed when the click happens and is captured by the callback. The callback
 * reads that value to choose which branch to run. Local state changes only after the server's
 * reply converts to a non-null entity.
 */
package com.valvodex.yszp.pages.resums

import android.view.View
import android.widget.ImageView

import com.valvodex.yszp.R
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.UpdateUtil

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CvdetailsFragmentRealSetListenerClosure4(val cvdetailsFragment: CvdetailsFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Example: a current status of "0" gives "1", so the callback shows the selected icon. Any
        // other current value gives "0".
        var stta = "1"
        // Request the opposite of the current collect status
        if (cvdetailsFragment.resumes!!.resume_collect_status.equals("0")) {
            stta = "1"
        } else {
            stta = "0"
        }
        // Nothing is sent when `doBeforNet` returns false, and the click then has no effect.
        if (MainUtil.doBeforNet(cvdetailsFragment.activity)) {
            NetWorkManager.getApiService().resumecollectstatus(YszpConstant.TOKEN_USERTOKEN, cvdetailsFragment.id, stta).enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    try {
                        val resumecollectstatus = CovertGosnUtil.covertResponse("CvdetailsFragment,resumecollectstatus", response, cvdetailsFragment.activity!!)

                        if (resumecollectstatus != null) {
                            if (stta.equals("0")) {
                                ToastUtil.showerr("已取消收藏", cvdetailsFragment.activity)
                                cvdetailsFragment.requireView().findViewById<ImageView>(R.id.img_favorite).setImageResource(R.mipmap.nav_icon_collection_nor)
                                // Only removing a favorite posts the "-saveresumelist-" notice;
                                // adding one posts nothing.
                                UpdateUtil.eventsNotice("-saveresumelist-")
                            } else if (stta.equals("1")) {
                                ToastUtil.showerr("收藏成功", cvdetailsFragment.activity)
                                cvdetailsFragment.requireView().findViewById<ImageView>(R.id.img_favorite).setImageResource(R.mipmap.nav_icon_collection_selected)
                            }

                            // The status is stored only after the server confirms. A failed or
                            // empty reply therefore leaves both status and icon unchanged, and the
                            // next click asks for the same target again.
                            cvdetailsFragment.resumes!!.resume_collect_status = stta
                            // `updatCashData` runs after the new status is set on `resumes`, so it
                            // sees the updated value.
                            cvdetailsFragment.updatCashData()
                        } else {
                            ToastUtil.showerr("没获取到数据", cvdetailsFragment.activity)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        MyExceptionHandler.saveExceptionTodb("1", e)
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    CovertGosnUtil.doWithFailNet(cvdetailsFragment.activity, call, t)
                }
            })
        }
    }

}

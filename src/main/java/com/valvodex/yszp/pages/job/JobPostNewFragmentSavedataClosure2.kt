/*
 * Retrofit callback for the position save request sent by JobPostNewFragment. On a response it
 * hides the loading dialog and converts the body, and it acts only when the converted data is
 * present. In that case it broadcasts refresh events and branches on fragment.id: a null id opens
 * the success page with the new position id, the job name and the school name, while any other id
 * shows a change toast. In both cases the activity finishes one second later. Exceptions are
 * printed and stored, and network failures are passed to CovertGosnUtil.
 */
package com.valvodex.yszp.pages.job

import android.os.Bundle
import android.os.Handler
import android.widget.EditText

import com.valvodex.yszp.R
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.UpdateUtil

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JobPostNewFragmentSavedataClosure2 internal constructor(internal val fragment: JobPostNewFragment) : Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        try {
            AlertUtil.hideBaseDialog(fragment.getActivity()!!)
            val zpResponseLatest = CovertGosnUtil.covertResponse("JobPostNewFragment,editpositioninfo", response, fragment.getActivity()!!)
            // A null response or null data leaves the page open, with only the dialog hidden.
            if (zpResponseLatest?.data != null) {
                //发通知，更新列表
                UpdateUtil.eventsNotice("-editjob--updateindexdata--updatecollgetuijian-")
                if (fragment.id == null) {//新增
                    val bundle = Bundle()
                    val jobid = zpResponseLatest.data.position_id
                    bundle.putString("jobid", jobid!!.toString())
                    // The job name is read directly from the fragment's edt_jobname view and
                    // trimmed.
                    bundle.putString("jobname", fragment.getView()!!.findViewById<EditText>(R.id.edt_jobname).text.toString().trim { it <= ' ' })
                    bundle.putString("school_name", YszpConstant.userinfo_college.school_name)
                    MainUtil.goPage(JobPostSuccessFragment::class.java.name, bundle, fragment.getActivity()!!)
                    // Ensures the cached college user data list is non-null.
                    if (YszpConstant.userinfo_college.data == null) {
                        YszpConstant.userinfo_college.data = ArrayList()
                    }
                    ToastUtil.showerr("发布成功", fragment.getActivity())
                } else {
                    ToastUtil.showerr("修改成功", fragment.getActivity())
                    // An edit also sends a notice so the job detail page can refresh.
                    UpdateUtil.eventsNotice("-changecollegejobdetails-")
                }
                //延时1000ms执行finish()
                val handler = Handler()
                // The safe call skips finish if the fragment is no longer attached when the delay
                // ends.
                handler.postDelayed({ fragment.getActivity()?.finish() }, 1000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Errors are written to the database as well as printed, and any exception stops the
            // remaining steps.
            MyExceptionHandler.saveExceptionTodb("1", e)
        }

    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // CovertGosnUtil handles every network failure, with the fragment's activity passed in.
        CovertGosnUtil.doWithFailNet(fragment.activity, call, t)
    }
}

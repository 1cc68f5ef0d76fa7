/*
 * Shows the phone contact controls on a resume detail screen once a request whose result carries
 * `resume_check_phone` comes back. A response is first turned into an entity by
 * `CovertGosnUtil.covertResponse`. Only a non-null entity changes the fragment's view and its
 * `resumes` object. Exceptions thrown along the way are printed and saved through
 * `MyExceptionHandler`. Network failures go to `CovertGosnUtil.doWithFailNet`.
 */
package com.valvodex.yszp.pages.resums

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.valvodex.yszp.R
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.MyExceptionHandler

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fragment must still have an activity and a view when the callback runs, because `activity!!`
 * and `requireView()` throw otherwise, and the catch below then only logs the error.
 */
class CvdetailsFragmentLookresumerPhoneClosure(val cvdetailsFragment: CvdetailsFragment) : Callback<ResponseBody?> {

    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
        try {
            val resumecheckstatusEentity = CovertGosnUtil.covertResponse("CvdetailsFragment,checkresumestatus", response, cvdetailsFragment.activity!!)
            // A null entity ends handling with the bottom bar left as it was.
            if (resumecheckstatusEentity == null) {
                return
            }

            val img_phone = cvdetailsFragment.requireView().findViewById<TextView>(R.id.tv_bottom_show)
            img_phone.setText("电话联系")
            val tv_phone = cvdetailsFragment.requireView().findViewById<ImageView>(R.id.img_phone)
            tv_phone.visibility = View.VISIBLE

            // Status "1" and the phone are stored on the shared `resumes` object so other fragment
            // code reading it sees the new state; `resumes` must be non-null or `!!` throws into
            // the catch.
            cvdetailsFragment.resumes!!.resume_check_status = "1"
            cvdetailsFragment.resumes!!.resume_phone = resumecheckstatusEentity.data.resume_check_phone
            cvdetailsFragment.initCallPhonePop(resumecheckstatusEentity.data.resume_check_phone)
            val lin_phone_contact = cvdetailsFragment.requireView().findViewById<LinearLayout>(R.id.lin_phone_contact)
            lin_phone_contact.setOnClickListener(ClickProxy(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The popup field is checked before use, so a click does nothing while it is
                    // null.
                    if (cvdetailsFragment.showAlertPopuWindow_call != null) {
                        cvdetailsFragment.showAlertPopuWindow_call!!.showInScreenCenter(cvdetailsFragment.requireView().findViewById<LinearLayout>(R.id.lin_phone_contact))
                    }
                }
            }))

        } catch (e: Exception) {
            e.printStackTrace()
            MyExceptionHandler.saveExceptionTodb("1", e)
        }
    }

    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
        CovertGosnUtil.doWithFailNet(cvdetailsFragment.activity, call, t)
    }
}

/*
 * Lets a job seeker hide or show their resume from a settings screen. realInit sets the titles and
 * builds a confirmation popup. It also matches the switch and the lin_pop fade to the shared
 * resume_status, where "2" means hidden. Tapping img_tran either unhides at once or opens the
 * popup, whose confirm path calls changePrive(1). changePrive sends the new status to the server
 * and, only after a parsed reply, updates the shared user info and saves it locally.
 * doforKolinInit runs realInit before realSetListener because the click handler uses the popup
 * that realInit creates.
 */
package com.valvodex.yszp.pages.setting

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import com.valvodex.yszp.R
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.popwin.ShowAlertPopuWindow2
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.WindowUtil
import java.io.Serializable
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PricySettingFragment : BaseFragment() {
    /**
     * Length in milliseconds of each lin_pop fade in or out.
     */
    private var mAnimationTime: Long = 500
    override fun getFragmentTagIdStr(): String? {
       return null
    }

    override fun setlistener() {

    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_seting_sendmes
    }

    override fun initdata() {

    }

    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }
    fun realInit(){
        val lin_root = view.findViewById<LinearLayout>(R.id.lin_root)!!
        WindowUtil.setTopViewGroupOffest(lin_root)
        view.findViewById<TextView>(R.id.tv_titile).setText("隐私设置")
        view.findViewById<TextView>(R.id.tv_left_title).setText("隐藏简历")
        //alert
        showAlertPopuWindow = ShowAlertPopuWindow2(getActivity()!!, getActivity()!!.layoutInflater)
        // The popup is given the host's view_bg, so the host activity must be an ExpandActivity or
        // this cast throws.
        showAlertPopuWindow!!.viewmeng = (getActivity()!! as ExpandActivity).view_bg
        showAlertPopuWindow!!.setLeftTvText("取消")
        showAlertPopuWindow!!.setRightTvText("确认隐藏")
        showAlertPopuWindow!!.setAlertStr("确定要隐藏简历吗?")
        showAlertPopuWindow!!.setVisible4des(true);
        showAlertPopuWindow!!.setAlertListener(object : ShowAlertPopuWindow2.AlertListener {
            override fun showWilldo() {
            }

            override fun alertConfirmListener() {
                // changePrive(1) sends "2", meaning hidden, and the switch is checked at once
                // without waiting for the server's reply.
                changePrive(1)
                view.findViewById<Switch>(R.id.swt_opcl).setChecked(true)
            }
        })
        // Only "2" counts as hidden; any other value, including "1", leaves the switch unchecked
        // and lin_pop at its layout alpha.
        view.findViewById<Switch>(R.id.swt_opcl).setChecked(YszpConstant.userinfo_jobseekers.resume_status == "2")
        if (YszpConstant.userinfo_jobseekers.resume_status == "2") {
            view.findViewById<LinearLayout>(R.id.lin_pop).animate()
                    .alpha(1f)
                    .setDuration(mAnimationTime)
                    .setListener(null)
        }
    }

    private var showAlertPopuWindow: ShowAlertPopuWindow2? = null
    /**
     * Position 0 maps to "1" (shown) and any other value maps to "2" (hidden), so changePrive(1)
     * sends "2".
     */
    internal fun changePrive(position: Int) {
        var status = "";
        if (position == 0) {
            status = "1"
        } else {
            status = "2"
        }
        NetWorkManager.getApiService().editresumestatus(YszpConstant.TOKEN_USERTOKEN,status)
                .enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    var body = CovertGosnUtil.covertResponse("PricySettingFragment,editresumestatus", response,getActivity()!!)
                    // If the converter returns null, the method stops here and both the shared
                    // state and the saved copy stay unchanged.
                    if (body==null)return
                    // Only hiding fades lin_pop in here, because the fade out for unhiding is
                    // started by the click handler before the request.
                    if (status=="2"){
                        view.findViewById<LinearLayout>(R.id.lin_pop).animate()
                                .alpha(1f)
                                .setDuration(mAnimationTime)
                                .setListener(null)
                    }
                    // The shared status changes only after a converted reply, so later checks in
                    // the click handler follow what the server accepted.
                    YszpConstant.userinfo_jobseekers.resume_status =status
                    //异步保存本地
                    Handler().post {
                        DataUtil.saveDataTolocal(getActivity()!!,"locationjobseekerkey", YszpConstant.userinfo_jobseekers as Serializable, YszpConstant.LOCATION_JOBSEEKER_TIME);

                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    // Errors are printed and stored, not rethrown, so a failure here leaves the
                    // screen and shared state as they were at that point.
                    MyExceptionHandler.saveExceptionTodb("1",e)
                }


            }

            // On a network failure, resume_status is left as it was even though the switch has
            // already been toggled.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                CovertGosnUtil.doWithFailNet(activity,call,t)
            }
        })
    }
    fun realSetListener(){
        view.findViewById<RelativeLayout>(R.id.rel_back).setOnClickListener(ClickProxy(View.OnClickListener { getActivity()!!.onBackPressed() }))
                view.findViewById<ImageView>(R.id.img_tran) .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // The choice is based on the shared status, not the switch state, and the
                        // empty end listener replaces the null listener set by earlier fades.
                        if (YszpConstant.userinfo_jobseekers.resume_status == "2") {
                            view.findViewById<LinearLayout>(R.id.lin_pop).animate()
                                .alpha(0f)
                                .setDuration(mAnimationTime)
                                    .setListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation: Animator) {

                                        }
                                    })
                            // changePrive(0) sends "1" to unhide, and the switch is unchecked
                            // before the reply arrives.
                            changePrive(0)
                            view.findViewById<Switch>(R.id.swt_opcl).setChecked(false)
                        } else {
                            // When the resume is not hidden, the popup asks for confirmation
                            // first, and only its confirm path sends the hide request.
                            showAlertPopuWindow!!.showInScreenCenter(view.findViewById<Switch>(R.id.swt_opcl))
                        }
                    }
                })
        }
}

/*
 * Renders the job seeker's "me" page header and routes taps from its menu rows. doforKolinInit
 * first runs realInit, which registers with EventBus, builds the hidden-resume popup and fills the
 * header from the cached job seeker record or shows the logged-out header. It then runs
 * realListner, which wires the clicks. EventBus messages later re-render the header on login
 * changes, avatar updates and logout. All branches read the shared static
 * YszpConstant.userinfo_jobseekers, and updateResume writes the refreshed resume_status back into
 * it and saves it under "locationjobseekerkey", the key getdataandshowview reloads from.
 */
package com.valvodex.yszp.pages.mains

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.valvodex.yszp.R
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.ZpResponseLatest
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.abouts.AdvanceFabackFragment
import com.valvodex.yszp.pages.job.JobSeekerWhoSeeMeFragment
import com.valvodex.yszp.pages.job.MysaveJobFragment
import com.valvodex.yszp.pages.resums.MySendCvFragment
import com.valvodex.yszp.pages.setting.PricySettingFragment
import com.valvodex.yszp.pages.setting.SettingFragment
import com.valvodex.yszp.popwin.ShowAlertPopuWindo3
import com.valvodex.yszp.popwin.ShowAlertPopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.HolderUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ToastUtil

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyUserFragment: BaseFragment() {
    /**
     * Built once in initPop and shown by the refresh button when resume_status is "2". Its confirm
     * button cancels it and calls updateResume("1").
     */
    var alertPopuWindow:ShowAlertPopuWindo3? = null
    var alertPopuWindow_newhand:ShowAlertPopuWindow? = null
    /**
     * Every requireView().findViewById lookup below expects its id in this layout.
     */
    override fun getLayoutResource(): Int {
        return R.layout.fragment_me_user_new
    }

    /**
     * Left empty because all setup runs from doforKolinInit.
     */
    override fun initdata() {

    }

    override fun setlistener() {

    }

    var isfirstin: Boolean = true


    override fun getFragmentTagIdStr(): String? {
       return null
    }

    /**
     * Does nothing unless MainUtil.doBeforNet passes. Otherwise it shows a blocking dialog and
     * sends the user token plus status to jobseekersRefresh. On a reply with non-null data it
     * shows a toast and, if the server sent a resume_status, stores that status in the cached
     * record and persists it, so later reloads see the new state.
     */
    internal fun updateResume(status: String) {
        if (MainUtil.doBeforNet(activity as Context?)) {
            AlertUtil.showBaseDialog(activity, activity!!.currentFocus)
            NetWorkManager.getApiService()!!.jobseekersRefresh(YszpConstant.TOKEN_USERTOKEN, status).enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                    try {
                        AlertUtil.hideBaseDialog(activity)
                        // The tag string identifies this caller to covertResponse. A null result
                        // or null data means no toast and no cache change.
                        val latest: ZpResponseLatest? = CovertGosnUtil.covertResponse("MyUserFragment,updateResume", response, activity!!)
                        if (latest!=null&&latest.data!=null) {
                            ToastUtil.showerr("刷新成功", activity!!)
                            // Only the status is taken from the reply; the other cached fields
                            // stay as they were.
                            if (latest.data.resume_status != null) {
                                YszpConstant.userinfo_jobseekers.resume_status = latest.data.resume_status
                                DataUtil.saveDataTolocal(activity!!, "locationjobseekerkey", YszpConstant.userinfo_jobseekers, 60)
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception here, including a null activity hit by activity!!, is
                        // logged with code "1" and the dialog is hidden so the screen is not left
                        // blocked.
                        e.printStackTrace()
                        MyExceptionHandler.saveExceptionTodb("1",e)
                        AlertUtil.hideBaseDialog(activity)
                    }
                }

                // Failure handling is left entirely to CovertGosnUtil.doWithFailNet.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    CovertGosnUtil.doWithFailNet(context, call, t)
                }
            })
        }
    }

    /**
     * This requires the host activity to be a JobseekerMainactivity, because the cast for view_bg
     * fails with a ClassCastException otherwise.
     */
    internal fun initPop() {
        alertPopuWindow = ShowAlertPopuWindo3(activity!!, activity!!.layoutInflater, "关闭隐藏后再刷新，简历才能被更多\n的园所看到！", object : ShowAlertPopuWindo3.AlertListener {
            override fun alertConfirmListener() {
                // The confirm path refreshes with the same "1" status that the direct refresh path
                // sends.
                alertPopuWindow!!.cancel()
                updateResume("1")
            }

            override fun showWilldo() {
            }
        })
        alertPopuWindow!!.setTv_alert_title("简历已隐藏")
        alertPopuWindow!!.setLeftDoListner { alertPopuWindow!!.cancel() }
        alertPopuWindow!!.setRightTvText("关闭并刷新")
        alertPopuWindow!!.setLeftTvText("取消")
        alertPopuWindow!!.viewmeng = (activity as JobseekerMainactivity?)!!.view_bg
    }

    /**
     * The order matters here. realInit creates alertPopuWindow, and realListner's refresh click
     * dereferences it with !!.
     */
    override fun doforKolinInit() {
        realInit()
        realListner()
    }

    /**
     * Branch order decides precedence: changeUserinfo beats unlogin, which beats ojbdata. The
     * ojbdata substrings are checked independently, so "-getjobseekeruserinfo--loginout-" renders
     * the logged-in header and then the logged-out one, and the last one stays.
     */
    @Subscribe
    fun onMessageEvent(eventsObj: EventsObj) {
        if (eventsObj.changeUserinfo != null) {
            showDataAfterLogin()
        } else if (eventsObj.unlogin != null) {
            shounUnloginUi()
        } else if (eventsObj.ojbdata != null) {
            if (eventsObj.ojbdata.contains("-getjobseekeruserinfo-")) {
                showDataAfterLogin()
            }
            if (eventsObj.ojbdata.contains("-resumeimage-")) {
                // Swaps only the avatar from the cached resume_images and leaves the other header
                // views untouched.
                HolderUtil.setCircleImagView(requireView().findViewById(R.id.img_person_logo), YszpConstant.userinfo_jobseekers.resume_images, context)
            }
            if (eventsObj.ojbdata.contains("-loginout-")) {
                shounUnloginUi()
            }
        }
    }

    /**
     * Resets the header views to logged-out defaults. It does not clear any YszpConstant state.
     */
    fun shounUnloginUi() {
        requireView().findViewById<TextView>(R.id.tv_login).setText("点击登录")
        requireView().findViewById<TextView>(R.id.tv_edit_resumeinfo).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.img_person_logo).setImageResource(R.mipmap.personalpage_myhead)
        requireView().findViewById<TextView>(R.id.tv_mid_title).setText("完善简历")
        requireView().findViewById<TextView>(R.id.tv_mid_title2).setText("完善个人简历，让用人单位尽快找到你")
        requireView().findViewById<TextView>(R.id.tv_fillresume_orupdateresume).setText("去完善")

    }

    /**
     * Registration happens before any view is filled, so events posted after this point reach
     * onMessageEvent.
     */
    fun realInit() {
        EventBus.getDefault().register(this)
        initPop()
        getdataandshowview()
    }

    /**
     * A non-null baseUser is treated as logged in, and the job seeker record is reloaded from
     * local storage. If nothing is stored, neither render runs and the views keep their current
     * content.
     */
    fun getdataandshowview() {
        if (YszpConstant.baseUser != null) {
            YszpConstant.userinfo_jobseekers = DataUtil.getResponseDataByKey(activity!!, "locationjobseekerkey")
            if (YszpConstant.userinfo_jobseekers != null) showDataAfterLogin()
        } else {
            shounUnloginUi()
        }

    }
    /**
     * Pairs with the register call in realInit. Without this call, EventBus would keep delivering
     * events to a destroyed fragment.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Most rows are wrapped in ClickProxy and gated by checkIsloginOrGoLogin before goPage opens
     * the target fragment. The college selector, the head area and the refresh button use plain
     * listeners instead.
     */
    fun realListner() {
        requireView().findViewById<RelativeLayout>(R.id.rel_look_newhand).setOnClickListener(ClickProxy(MyUserFragmentRealListnerClosure(this)))
        requireView().findViewById<RelativeLayout>(R.id.rel_minprogram).setOnClickListener(ClickProxy(View.OnClickListener { MainUtil.openminprogram(activity!!) }))//小程序
        requireView().findViewById<RelativeLayout>(R.id.rel_priv).setOnClickListener(ClickProxy(View.OnClickListener {
            if (MainUtil.checkIsloginOrGoLogin(activity!!)) {//隐私设置
                MainUtil.goPage(PricySettingFragment::class.java.name, Bundle(), activity!!)
            }
        }))
        requireView().findViewById<LinearLayout>(R.id.lin_mydelivery).setOnClickListener(ClickProxy(View.OnClickListener {
            if (MainUtil.checkIsloginOrGoLogin(activity!!)) {//我的投递
                MainUtil.goPage(MySendCvFragment::class.java.name, Bundle(), activity!!)
            }
        }))
        requireView().findViewById<LinearLayout>(R.id.lin_seeme).setOnClickListener(ClickProxy(View.OnClickListener {
            if (MainUtil.checkIsloginOrGoLogin(activity!!)) {//谁看过我
                MainUtil.goPage(JobSeekerWhoSeeMeFragment::class.java.name, Bundle(), activity!!)
            }
        }))
        requireView().findViewById<LinearLayout>(R.id.lin_mysave).setOnClickListener(ClickProxy(View.OnClickListener {
            if (MainUtil.checkIsloginOrGoLogin(activity!!)) {//我的收藏
                MainUtil.goPage(MysaveJobFragment::class.java.name, Bundle(), activity!!)
            }
        }))
        requireView().findViewById<RelativeLayout>(R.id.rel_fadebackup).setOnClickListener(ClickProxy(View.OnClickListener { //缺陷与反馈
            if (MainUtil.checkIsloginOrGoLogin(activity!!)) {
                MainUtil.goPage(AdvanceFabackFragment::class.java.name, Bundle(), activity!!)
            }
        }))
        requireView().findViewById<RelativeLayout>(R.id.rel_setting).setOnClickListener(ClickProxy(View.OnClickListener {
            if (MainUtil.checkIsloginOrGoLogin(activity!!)) {//设置
                MainUtil.goPage(SettingFragment::class.java.name, Bundle(), activity!!)
            }
        }))
        // Runs without any login check.
        requireView().findViewById<TextView>(R.id.tv_select_college).setOnClickListener { MainUtil.selectRoleSaveAcha(activity!!,"2")}
        //点击头像框区域
        requireView().findViewById<LinearLayout>(R.id.lin_hit_head_left).setOnClickListener {
            // After the login check, a null record sends the user to login, a resume_complete of
            // "0" opens the fill flow, and any other value opens the edit flow.
            if (MainUtil.checkIsloginOrGoLogin(activity!!)) {
                if (YszpConstant.userinfo_jobseekers != null) {
                    if (YszpConstant.userinfo_jobseekers.resume_complete.equals("0")) {
                        MainUtil.goFillResume(activity!!)
                    } else {
                        MainUtil.goEditResume(activity!!)
                    }
                } else {
                    MainUtil.goLogin(activity!!)
                }
            }
        }
        // The decision chain is: no record leads to login, resume_complete "0" leads to fill,
        // resume_status "2" shows the popup, and anything else calls updateResume("1") directly.
        requireView().findViewById<TextView>(R.id.tv_fillresume_orupdateresume).setOnClickListener {
            if (MainUtil.checkIsloginOrGoLogin(activity!!)) {//点击刷新
                if (YszpConstant.userinfo_jobseekers == null) {
                    MainUtil.goLogin(activity!!)
                } else if (YszpConstant.userinfo_jobseekers.resume_complete.equals("0")) {
                    MainUtil.goFillResume(activity!!)
                } else {
                    // a hidden resume asks to unhide before refreshing
                    if (YszpConstant.userinfo_jobseekers.resume_status.equals("2")) {
                        alertPopuWindow!!.showInScreenCenter(requireView().findViewById(R.id.tv_fillresume_orupdateresume))
                    } else {
                        updateResume("1")
                    }
                }
            }
        }
    }
    /**
     * Reads userinfo_jobseekers without a null check, so the record must already be loaded.
     * resume_complete "0" selects the fill-resume texts, and any other value shows the resume
     * name, the edit link and the refresh texts. The avatar is replaced only when resume_images is
     * non-null.
     */
    fun showDataAfterLogin() {
        if (YszpConstant.userinfo_jobseekers.resume_images != null) HolderUtil.setCircleImagView(requireView().findViewById(R.id.img_person_logo), YszpConstant.userinfo_jobseekers.resume_images, context)

        if (YszpConstant.userinfo_jobseekers.resume_complete.equals("0")) {
            requireView().findViewById<TextView>(R.id.tv_login).setText("#请完善简历#")
            requireView().findViewById<TextView>(R.id.tv_edit_resumeinfo).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_mid_title).setText("完善简历")
            requireView().findViewById<TextView>(R.id.tv_mid_title2).setText("完善个人简历，让用人单位尽快找到你")
        } else {
            requireView().findViewById<TextView>(R.id.tv_edit_resumeinfo).setVisibility(View.VISIBLE)
            requireView().findViewById<TextView>(R.id.tv_login).setText(YszpConstant.userinfo_jobseekers.resume_name)
            requireView().findViewById<TextView>(R.id.tv_fillresume_orupdateresume).setText("刷新")
            requireView().findViewById<TextView>(R.id.tv_mid_title).setText("刷新简历")
            requireView().findViewById<TextView>(R.id.tv_mid_title2).setText("提升活跃度，可提高你的简历排名")
        }
    }

}

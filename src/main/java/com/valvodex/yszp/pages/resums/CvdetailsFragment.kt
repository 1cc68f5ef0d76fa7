/*
 * Loads one job seeker's resume and lets the viewer act on it: call, reveal the phone number,
 * favorite, invite to interview or mark as unsuitable. doforKolinInit calls realInit, which reads
 * the resume id, delivery status and mailing id from the host activity's intent and calls
 * getDataFromNet. That method caches the response and passes it to dowithCvreSumeData, which fills
 * the layout and wires the contact button. The delivery status in `type` drives showBottonByType,
 * which picks one of three bottom bars. EventBus subscriptions trigger a re-fetch or a list
 * re-measure, and onDestroy unregisters them.
 */
package com.valvodex.yszp.pages.resums

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.ActivityCompat
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.CvEduxpAdapter
import com.valvodex.yszp.adapters.CvWorkxpAdapter
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.KotlinBeans
import com.valvodex.yszp.beans.UndergoChange
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.popwin.ShowAlertPopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.ACache
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.ImagUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.UpdateUtil
import com.valvodex.yszp.util.WindowUtil

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CvdetailsFragment : BaseFragment() {
    /**
     * Resume id from the intent extra "cvbasekey". It is used for the fetch, for both cache keys
     * and for the phone-status check.
     */
    internal var id:String? = null
    /**
     * Delivery status that selects the bottom bar: "1"/"2" actions, "3" interview time, "4"
     * eliminated. It is set from "cvtype", then overwritten by server data and events, and set to
     * "4" after elimination.
     */
    internal var type:String? = null
    /**
     * Mailing id from "cvpositionid". It is sent with resumeinfo and eliminateresume and passed to
     * the interview page; biaojibuheshi stops early when it is null.
     */
    internal var mailing_id:String? = null
    /**
     * The last resume rendered. It is null until the first response with data, and most readers
     * dereference it with !!.
     */
    internal var resumes: Data? =null
    /**
     * Confirmation popup for marking the resume unsuitable; initPop builds it once.
     */
    internal var showAlertPopuWindow_nosuit: ShowAlertPopuWindow? =null
    /**
     * Call confirmation popup; it is rebuilt each time a resume with a phone number is rendered.
     */
    internal var showAlertPopuWindow_call: ShowAlertPopuWindow? =null

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_cvdetails
    }

    /**
     * Empty because loading is done by realInit, which doforKolinInit calls.
     */
    override fun initdata() {

    }

    fun updatCashData() {}

    override fun setlistener() {

    }

    // Event: resume data in ------------------------------------------------------------

    internal fun getDataFromNet(id: String) {
        // When MainUtil.doBeforNet returns false, no request is sent and no dialog is scheduled.
        if (MainUtil.doBeforNet(activity)) {
            // The loading dialog is posted with a 120 ms delay, so a fast reply can cancel it
            // before it appears. Both callbacks remove the pending task.
            val dialogHandler = Handler()
            val showDialogTask = Runnable { AlertUtil.showBaseDialog(activity, activity.currentFocus) }
            dialogHandler.postDelayed(showDialogTask, 120)
            NetWorkManager.getApiService().resumeinfo(YszpConstant.TOKEN_USERTOKEN, id, mailing_id).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // removeCallbacks only stops a dialog that has not appeared yet;
                    // hideBaseDialog below closes one that already has.
                    dialogHandler.removeCallbacks(showDialogTask)
                    try {
                        val obj = CovertGosnUtil.covertResponse("CvdetailsFragment,resumeinfo", response, getActivity())
                        if (obj != null && obj.data != null) {
                            // The data is cached under RESUME_DATA_KEY + id with the
                            // RESUME_DATA_TIIME lifetime before it is rendered.
                            DataUtil.saveDataTolocal(getActivity()!!, YszpConstant.RESUME_DATA_KEY + id, obj.data, YszpConstant.RESUME_DATA_TIIME)
                            dowithCvreSumeData(obj.data)
                            MainUtil.hideFail(requireView().findViewById(R.id.rel_data_load_fail))
                        } else {
                            // A null result or null data shows the failure panel; its
                            // tv_retry_loading button calls this method again.
                            MainUtil.showFail(requireView().findViewById(R.id.rel_data_load_fail))
                        }
                        AlertUtil.hideBaseDialog(activity)
                    } catch (e: Exception) {
                        // An exception while parsing or rendering is printed and saved, and the
                        // dialog is hidden; the failure panel is not shown in that case.
                        e.printStackTrace()
                        MyExceptionHandler.saveExceptionTodb("1", e)
                        AlertUtil.hideBaseDialog(activity)
                    }

                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    dialogHandler.removeCallbacks(showDialogTask)
                    // Transport failures are handed to CovertGosnUtil.doWithFailNet with the call
                    // and the throwable.
                    CovertGosnUtil.doWithFailNet(activity, call, t)
                }
            })
        }
    }

    /**
     * Renders a loaded resume into the layout and sets `type` from it. The header and contact
     * setup run only for non-null data; the later fields read `resumes` with !!.
     */
    internal fun dowithCvreSumeData(data: Data?) {
        resumes = data
        if (data != null) {
            // The server's delivery status replaces the value taken from the intent.
            type = resumes!!.position_deliver_status
            showBottonByType()
            ImagUtil.showCircleImage(activity, data.resume_images, requireView().findViewById(R.id.img_head))
            // A null phone means the number is hidden. The bottom label becomes "查看联系方式" and a tap
            // calls lookresumerPhone.
            if (data.resume_phone == null) {
                (requireView().findViewById<View>(R.id.tv_bottom_show) as TextView).setText("查看联系方式")
                (requireView().findViewById<View>(R.id.img_phone) as ImageView).visibility = View.GONE
                (requireView().findViewById<View>(R.id.lin_phone_contact) as LinearLayout).setOnClickListener(ClickProxy(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        lookresumerPhone()
                    }
                }))
            } else {
                // With a known number, the call popup is built and a tap on the contact bar shows
                // it centred on screen.
                initCallPhonePop(resumes!!.resume_phone)
                (requireView().findViewById<View>(R.id.img_phone) as ImageView).visibility = View.VISIBLE
                (requireView().findViewById<View>(R.id.lin_phone_contact) as LinearLayout).setOnClickListener(ClickProxy(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (showAlertPopuWindow_call != null) {
                            showAlertPopuWindow_call!!.showInScreenCenter(requireView().findViewById(R.id.lin_phone_contact))
                        }
                    }
                }))
            }
        }
        (requireView().findViewById<View>(R.id.tv_intentjob) as TextView).visibility = View.VISIBLE
        (requireView().findViewById<View>(R.id.tv_intentjob) as TextView).text = resumes!!.expects_position_name
        (requireView().findViewById<View>(R.id.tv_desc_head) as TextView).text = "期望职位:" + resumes!!.expects_position_name!!
        (requireView().findViewById<View>(R.id.tv_intentcity) as TextView).text = resumes!!.expects_city_name
        (requireView().findViewById<View>(R.id.tv_intentsalary) as TextView).text = resumes!!.expects_salary_name
        (requireView().findViewById<View>(R.id.img_intentjob) as ImageView).visibility = View.VISIBLE
        (requireView().findViewById<View>(R.id.img_location) as ImageView).visibility = View.VISIBLE
        (requireView().findViewById<View>(R.id.img_intentsalary) as ImageView).visibility = View.VISIBLE
        (requireView().findViewById<View>(R.id.img_head) as ImageView).visibility = View.VISIBLE
        (requireView().findViewById<View>(R.id.tv_cvname) as TextView).text = resumes!!.resume_name
        // Only "1" selects the male icon; any other value, including null, selects the other icon.
        if (resumes!!.resume_sex == "1") {
            (requireView().findViewById<View>(R.id.img_gender) as ImageView).setImageResource(R.mipmap.main_image_men)
        } else {
            (requireView().findViewById<View>(R.id.img_gender) as ImageView).setImageResource(R.mipmap.main_image_women)
        }
        // Joins the present fields with "/". Example: address "A", age "25", experience "3年" and
        // education "本科" give "A/25岁/3年/本科". A null address makes the text start with "/".
        var infos: StringBuilder = StringBuilder()
        if (resumes!!.resume_address_name != null) {
            infos.append(resumes!!.resume_address_name)
        }
        if (resumes!!.resume_age != null) {
            infos.append("/" + resumes!!.resume_age!! + "岁")
        }
        if (resumes!!.resume_undergo_name != null) {
            infos.append("/" + resumes!!.resume_undergo_name)
        }
        if (resumes!!.resume_educ_name != null) {
            infos.append("/" + resumes!!.resume_educ_name!!)
        }
        (requireView().findViewById<View>(R.id.tv_infos) as TextView).visibility = View.VISIBLE
        (requireView().findViewById<View>(R.id.tv_infos) as TextView).text = infos.toString()
        // A non-empty work list shows its section with an adapter; a null or empty list hides the
        // whole work container.
        if (resumes!!.undergolist != null && !resumes!!.undergolist!!.isEmpty()) {
            (requireView().findViewById<View>(R.id.rel_undergo) as RelativeLayout).visibility = View.VISIBLE
            (requireView().findViewById<View>(R.id.lin_undergo) as ListView).adapter = CvWorkxpAdapter(activity, resumes!!.undergolist)
            // The list height is re-measured after the adapter is set. reSetListViewHeight repeats
            // this when an UndergoChange event arrives.
            WindowUtil.fixListViewHeightNew(requireView().findViewById(R.id.lin_undergo), 30)
        } else {
            (requireView().findViewById<View>(R.id.lin_work_contains) as LinearLayout).visibility = View.GONE
        }
        // Education follows the same rule as the work list.
        if (resumes!!.educlist != null && !resumes!!.educlist!!.isEmpty()) {
            (requireView().findViewById<View>(R.id.rel_educ) as RelativeLayout).visibility = View.VISIBLE
            (requireView().findViewById<View>(R.id.lin_educ) as ListView).adapter = CvEduxpAdapter(activity, resumes!!.educlist)
            WindowUtil.fixListViewHeightNew(requireView().findViewById(R.id.lin_educ), 30)
        } else {
            (requireView().findViewById<View>(R.id.lin_edu_contains) as LinearLayout).visibility = View.GONE
        }
        (requireView().findViewById<View>(R.id.lin_desrcipt) as LinearLayout).visibility = View.VISIBLE
        (requireView().findViewById<View>(R.id.tv_decrip_content) as TextView).text = resumes!!.resume_synopsis
        // The selected icon is set only for status "1"; otherwise the icon is left as it was.
        if (resumes!!.resume_collect_status == "1") {
            (requireView().findViewById<View>(R.id.img_favorite) as ImageView).setImageResource(R.mipmap.nav_icon_collection_selected)
        }
        // Status "3" shows the interview date and time joined by a space; position_invite_data
        // must be non-null here.
        if (resumes!!.position_deliver_status == "3") {
            (requireView().findViewById<View>(R.id.tv_mianshitime_show) as TextView).text = resumes!!.position_invite_data!!.invite_date + " " + resumes!!.position_invite_data!!.invite_time
        }
        MainUtil.updateNewMessageShow()
    }
    //end Of Event: resume data in ---------------------------------------------------------------

    //Event:look phone number of resumer :----------------------------------------------------------------
    fun lookresumerPhone() {
        // Asks the server about this resume's status; CvdetailsFragmentLookresumerPhoneClosure,
        // given this fragment, handles the reply.
        if (MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService().checkresumestatus(YszpConstant.TOKEN_USERTOKEN, id).enqueue(CvdetailsFragmentLookresumerPhoneClosure(this))
        }
    }


    /**
     * Stores a revealed phone number in the ACache entry "resumesdetaildata" + id and rewrites it
     * with CASH_TIME_SHORT. The `as` cast throws if the entry is missing or of another type.
     */
    fun updateResumeCache(phone: String?) {
        val cache = ACache.get(activity)
        val midData = cache.getAsObject("resumesdetaildata" + id) as KotlinBeans.MidData
        midData.resumes!!.phone = phone
        ACache.get(activity).put("resumesdetaildata" + id, midData, YszpConstant.CASH_TIME_SHORT)
    }

    internal fun initCallPhonePop(phone: String?) {
        // The popup text is "拨打电话: " followed by the number.
        showAlertPopuWindow_call = ShowAlertPopuWindow(activity, layoutInflater, "拨打电话: " + phone, object : ShowAlertPopuWindow.AlertListener {
            override fun showWilldo() {

            }

            // The popup closes first. Without CALL_PHONE permission, API 23+ requests it with code
            // 125 and no call starts, so the user must confirm again. Below API 23 nothing
            // happens.
            override fun alertConfirmListener() {
                showAlertPopuWindow_call!!.cancel()
                val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone))
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 125)
                    }
                } else {
                    startActivity(intent)
                }

            }
        })
        // The popup uses the host ExpandActivity's view_bg, so the host must be that activity or
        // the cast throws.
        showAlertPopuWindow_call!!.viewmeng = (getActivity()!! as ExpandActivity).view_bg
    }
    // end  look phone number of resumer: -----------------------------------------------------------


    internal fun initPop() {
        // Confirming the popup calls biaojibuheshi.
        showAlertPopuWindow_nosuit = ShowAlertPopuWindow(activity, layoutInflater, "确定将该求职者标记为不合适吗?", object : ShowAlertPopuWindow.AlertListener {
            override fun showWilldo() {}
            override fun alertConfirmListener() {
                biaojibuheshi()
            }
        })
        showAlertPopuWindow_nosuit!!.viewmeng = (getActivity()!! as ExpandActivity).view_bg
    }




    //标记不合适:
    internal fun biaojibuheshi() {
        // Without a mailing id, an error toast is shown and no request is sent.
        if (mailing_id == null) {
            ToastUtil.showerr("没有mailingid", getActivity()!!)
            return
        }
        if (MainUtil.doBeforNet(activity)) {
            // The candidate is identified by resume_users_id from the loaded resume, so a resume
            // must have been rendered before this runs.
            NetWorkManager.getApiService().eliminateresume(YszpConstant.TOKEN_USERTOKEN, resumes!!.resume_users_id, mailing_id).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        val obj = CovertGosnUtil.covertResponse("CvdetailsFragment,eliminateresume", response, getActivity()!!)
                        // Any non-null parsed response counts as success. The bar switches to
                        // eliminated, and the tag string is broadcast for other screens.
                        if (obj != null) {
                            ToastUtil.showerr("已淘汰", activity)
                            type = "4"
                            showBottonByType()
                            UpdateUtil.eventsNotice("-updateresumenagelistall--updateresumenagelisttaotai--updatecollgedeliverme--updatecollegemangedetail-")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        MyExceptionHandler.saveExceptionTodb("1", e)
                    }

                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    CovertGosnUtil.doWithFailNet(activity, call, t)
                }
            })
        }
    }

    //end Of 标记不合适:-----------------------------------------------------------


    //Event: bottom layout control: ----------------------------------


    // "3" shows the interview time, "4" the eliminated state
    internal fun showBottonByType() {
        // A null `type` or any value other than "1" to "4" leaves all three bars as they are. For
        // example, "2" shows only lin_taotai_mianshi.
        if (type != null) {
            if (type == "1" || type == "2") {
                (requireView().findViewById<View>(R.id.lin_mianshitime) as LinearLayout).visibility = View.GONE
                (requireView().findViewById<View>(R.id.lin_yitaotai) as LinearLayout).visibility = View.GONE
                (requireView().findViewById<View>(R.id.lin_taotai_mianshi) as LinearLayout).visibility = View.VISIBLE
            } else if (type == "3") {
                (requireView().findViewById<View>(R.id.lin_taotai_mianshi) as LinearLayout).visibility = View.GONE
                (requireView().findViewById<View>(R.id.lin_yitaotai) as LinearLayout).visibility = View.GONE
                (requireView().findViewById<View>(R.id.lin_mianshitime) as LinearLayout).visibility = View.VISIBLE
            } else if (type == "4") {
                (requireView().findViewById<View>(R.id.lin_taotai_mianshi) as LinearLayout).visibility = View.GONE
                (requireView().findViewById<View>(R.id.lin_mianshitime) as LinearLayout).visibility = View.GONE
                (requireView().findViewById<View>(R.id.lin_yitaotai) as LinearLayout).visibility = View.VISIBLE
            }
        }
    }
    //end event: bottom layout control: -----------------------------------------------


    //Event:init Data ---------------------------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reSetListViewHeight(undergoChange: UndergoChange?) {
        // Runs on the main thread and re-measures only the work list.
        if (undergoChange != null) {
            WindowUtil.fixListViewHeightNew(requireView().findViewById(R.id.lin_undergo), 30)
        }
    }

    /**
     * No threadMode is given, so EventBus uses POSTING and runs this on the poster's thread.
     */
    @Subscribe
    fun onMessageEvent(eventsObj: EventsObj?) {
        if (eventsObj != null && eventsObj.cvdetailtype != null) {
            // This status lasts only until the re-fetch returns, since dowithCvreSumeData replaces
            // it with the server's value.
            type = eventsObj.cvdetailtype
            getDataFromNet(id.toString())
        }
    }

    /**
     * Registers with EventBus before any fetch, reads the extras, fetches only when an id exists,
     * then builds the unsuitable popup.
     */
    fun realInit() {
        EventBus.getDefault().register(this)
        WindowUtil.setTopViewGroupOffest(requireView().findViewById(R.id.lin_root))
        // This is the host activity's Intent, not a Bundle; the extras are read from it.
        val bundle = getActivity()!!.intent
        id = bundle.getStringExtra("cvbasekey")
        type = bundle.getStringExtra("cvtype")
        mailing_id = bundle.getStringExtra("cvpositionid")
        if (id != null) {
            getDataFromNet(id!!)
        }
        initPop()
    }

    fun realSetListener() {
        // Retries the fetch from the failure panel.
        requireView().findViewById<View>(R.id.tv_retry_loading).setOnClickListener(ClickProxy(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                getDataFromNet(id.toString())
            }

        }))
        // Opens the interview-invite page with the mailing id and the candidate's id, image and
        // name. Before a resume loads, the !! throws and the catch only prints it.
        requireView().findViewById<LinearLayout>(R.id.lin_mianshi).setOnClickListener(ClickProxy {
            try {
                val bundle = Bundle()
                bundle.putString("cvpositionid", mailing_id)
                bundle.putString("resumeuserid", resumes!!.resume_users_id)
                bundle.putString("userlogo", resumes!!.resume_images)
                bundle.putString("username", resumes!!.resume_name)
                MainUtil.goPage(CvInviteInterviewFragment::class.java.name, bundle, activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        // Shows the unsuitable confirmation, which initPop built during realInit.
        requireView().findViewById<View>(R.id.lin_taotai).setOnClickListener(ClickProxy{
            try {
                if (showAlertPopuWindow_nosuit != null) {
                    showAlertPopuWindow_nosuit!!.showInScreenCenter(requireView().findViewById(R.id.lin_taotai))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        //改变 简历的 收藏状态 favorite
        requireView().findViewById<RelativeLayout>(R.id.rel_favorite).setOnClickListener(ClickProxy(CvdetailsFragmentRealSetListenerClosure4(this)))
        // The back button delegates to the host activity.
        requireView().findViewById<RelativeLayout>(R.id.left_rel).setOnClickListener(ClickProxy {
                getActivity()!!.onBackPressed()
        })
    }

    /**
     * realInit must run first, because the listeners read the fields and popup it sets up.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    override fun onDestroy() {
        // Unregisters from EventBus, matching the registration in realInit, before the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}

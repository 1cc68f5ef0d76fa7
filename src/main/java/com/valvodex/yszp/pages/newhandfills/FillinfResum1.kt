/*
 * Collects one work-experience entry (employer, position, description, start and end month),
 * validates it, sends it to the server and, on success, copies it into the shared job-seeker
 * record before opening the next resume step. Setup runs in doforKolinInit: realInit sets up the
 * description counter, registers with EventBus and builds the month pickers in initPop, then
 * realSetListener wires the clicks. The listeners rely on those pickers already existing. The
 * employer name comes back through an EventBus event handled in onMessageEvent. The next button
 * runs checkInput and then saveData, and saveData's success callback calls saveDataToLocal. Back
 * and skip both open the host activity's alert popup, and its left action moves on without saving.
 */
package com.valvodex.yszp.pages.newhandfills

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.valvodex.yszp.R
import com.valvodex.yszp.beans.CvbaseInfo
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.Undergo
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.pages.search.SearchEmpFragment
import com.valvodex.yszp.popwin.ShowAlertPopuWindow
import com.valvodex.yszp.popwin.ShowSelecTimePopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.TimeUtil
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.UpdateUtil
import com.valvodex.yszp.util.WindowUtil

import java.io.Serializable
import java.text.SimpleDateFormat

import kotlinx.android.synthetic.main.page_fillinfo_resum_1.*

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FillinfResum1: BaseFragment() {
    /**
     * Limit passed to the description counter in realInit.
     */
    private val maxnum = 500    //最大字数
    /**
     * Read only in initPop, so it must be assigned before the view is initialised. If its timestr
     * is set, it preselects both pickers.
     */
    internal var cvbaseInfo: CvbaseInfo? = null
    private var id: String? = null
    /**
     * Built in initPop; the time-field listeners dereference these with !!, so realInit must run
     * before any time field can be tapped.
     */
    private var select_starttime: ShowSelecTimePopuWindow? = null
    private var select_endtime: ShowSelecTimePopuWindow? = null
    override fun getLayoutResource(): Int {
        return R.layout.page_fillinfo_resum_1
    }

    override fun initdata() {
    }
    /**
     * Receives events only between the register call in realInit and the unregister call in
     * onDestroy. requireView throws when the fragment has no view.
     */
    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        if(response!=null) {
            if(response.selectEmpName!=null){
                val tv_work_place_name=requireView()!!.findViewById<TextView>(R.id.tv_work_place_name)
                tv_work_place_name.text = response.selectEmpName

            }
            if(response.selectEmpCode!=null){
                // Keeps the chosen employer's code; it stays "0" until an event supplies one.
                outEmpId = response.selectEmpCode
            }
            if(response.ojbdata!=null){
                // Any ojbdata containing this marker finishes the whole host activity, not just
                // this page.
                if(response.ojbdata!!.contains("-closepage-")){
                    getActivity()!!.finish()
                }
            }
        }
    }

    override fun onDestroy() {
        // Unregistering here stops further events from reaching the destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    override fun doforKolinInit() {
        super.doforKolinInit()
        // Order matters: realInit creates the pickers that the listeners from realSetListener
        // dereference.
        realInit()
        realSetListener()
    }

    override fun setlistener() {
    }
    fun realInit() {
        // Ties the description field to the counter label with the maxnum limit.
        WindowUtil.listenEditChangeNume(requireView()!!.findViewById(R.id.edit_job_content), maxnum,requireView()!!.findViewById<TextView>(R.id.tv_num))
        EventBus.getDefault().register(this)
        initPop()
    }
    fun realSetListener() {
        requireView()!!.findViewById<RelativeLayout>(R.id.rel_work_place_name).setOnClickListener(ClickProxy(View.OnClickListener {
            val bundle = Bundle()
            // The current name is passed as "earchemp" only when it is not empty; otherwise the
            // bundle goes out empty.
            if (tv_work_place_name.text.toString().length>0) {
                bundle.putString("earchemp",tv_work_place_name.text.toString())
            }
            MainUtil.goPage(SearchEmpFragment::class.java.name,bundle,activity)

        }))

        // Preselects the end picker from the shown value. "至今" selects that entry with no month, a
        // shown date is split by getYearAndMonth2 into "年" and "月" labels, and an empty field
        // falls back to YszpConstant.curent_time. A parse exception is only printed, and the
        // picker then does not open.
        requireView()!!.findViewById<TextView>(R.id.tv_show_endtime).setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                val currenttime:String?
                if (tv_show_endtime.text.toString().length>0) {
                    currenttime = tv_show_endtime.text.toString()
                    if (currenttime=="至今"){
                        select_endtime!!.setDeFaultYearAndMonth("至今",null)
                    }else {
                        val yearmon = TimeUtil.getYearAndMonth2(tv_show_endtime.text.toString())
                        select_endtime!!.setDeFaultYearAndMonth(yearmon[0].toString() + "年", yearmon[1].toString() + "月")
                    }
                } else {
                    val yearmon = TimeUtil.getYearAndMonth2(YszpConstant.curent_time)
                    select_endtime!!.setDeFaultYearAndMonth(yearmon[0].toString() + "年", yearmon[1].toString() + "月")
                }
                select_endtime!!.showFromBottom(tv_show_endtime)
            }catch(e:Exception){
                e.printStackTrace()
            }
        }))

        // Same preselection as the end picker, but with no "至今" case.
        requireView()!!.findViewById<TextView>(R.id.tv_show_starttime).setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                if (tv_show_starttime.text.toString().length>0) {
                    val yearmon = TimeUtil.getYearAndMonth2(tv_show_starttime!!.text.toString())
                    select_starttime!!.setDeFaultYearAndMonth(yearmon[0].toString() + "年", yearmon[1].toString() + "月")
                } else {
                    val yearmon = TimeUtil.getYearAndMonth2(YszpConstant.curent_time)
                    select_starttime!!.setDeFaultYearAndMonth(yearmon[0].toString() + "年", yearmon[1].toString() + "月")
                }
                select_starttime!!.showFromBottom(tv_show_starttime)
            }catch(e:Exception){
                e.printStackTrace()
            }
        }))
        // Back only shows the shared alert; leaving is decided by the alert's left action, set
        // further down.
        requireView()!!.findViewById<RelativeLayout>(R.id.rel_back).setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View?) {
                    (getActivity()!! as ExpandActivity).showAlertPopuWindow2.showInScreenCenter(rel_back)
                }
            })
        requireView()!!.findViewById<ImageView>(R.id.img_next).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if(checkInput()) {
                    saveData()
                }
            }
        })

        (getActivity()!! as ExpandActivity).showAlertPopuWindow2.setLeftDoListner(object: ShowAlertPopuWindow.LeftDoListner{
            // Opens FillinfResum2 with exitEventString "1-1" and saves nothing. Unlike the success
            // path in saveData, it does not finish this activity.
            override fun leftTextDo() {
                val bundle = Bundle()
                bundle.putString("exitEventString","1-1")
                MainUtil.goPage(FillinfResum2::class.java.name,bundle,getActivity()!!)
            }
        })
        requireView()!!.findViewById<RelativeLayout>(R.id.rel_skip).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                (getActivity()!! as ExpandActivity).showAlertPopuWindow2.showInScreenCenter(rel_skip)
            }
        })
    }

    /**
     * Replaces undergolist with a new list that holds only this entry, so earlier entries are
     * dropped. saveData relies on this entry being at index 0.
     */
    internal fun saveDataToLocal(){
        //同步保存工作经历到本地
        YszpConstant.userinfo_jobseekers.undergolist = java.util.ArrayList()
        val undergo = Undergo()
        undergo.undergo_name = tv_work_place_name.text.toString()
        undergo.undergo_position = edit_job_name.text.toString()
        undergo.undergo_synopsis = edit_job_content.text.toString()
        undergo.undergo_time_s = tv_show_starttime.text.toString()
        undergo.undergo_time_e = tv_show_endtime.text.toString()

        YszpConstant.userinfo_jobseekers.undergolist.add(undergo)

    }
/**
 * 检查输入内容
 */

    private fun checkInput(): Boolean {
        // Checks run in order and stop at the first failure, which shows a toast message. Only a
        // pass through every check returns true and lets saveData run.
        if (tv_work_place_name.text.toString().length == 0) {
            return ToastUtil.showerr("请填写单位名称", getActivity())
        }
        // Trimming every char <= ' ' rejects whitespace-only input. The employer name above is
        // checked only for being empty.
        if (edit_job_name.text.toString().trim { it <= ' ' }.length == 0) {
            return ToastUtil.showerr("请填写职位名称", getActivity())
        }
        // A "-" in the text is taken as proof that a month was picked.
        if (!tv_show_starttime.text.toString().contains("-")) {
            return ToastUtil.showerr("请选择入职时间", getActivity())
        }
        if (!(tv_show_endtime.text.toString().contains("-")||tv_show_endtime.text.toString()=="至今")) {
            return ToastUtil.showerr("请选择离职时间", getActivity())
        }else{
            val stime=tv_show_starttime.text.toString()
            val etime=tv_show_endtime.text.toString()
            // Both values are parsed as "yyyy-MM". For "至今" the end parse is ignored because of
            // the contains check. For example, start 2020-03 and end 2019-12 give a negative
            // difference and are rejected, while equal months pass.
            val s_time= TimeUtils.string2Millis(stime!!, SimpleDateFormat("yyyy-MM"))
            val e_time= TimeUtils.string2Millis(etime!!, SimpleDateFormat("yyyy-MM"))
            if (!etime.contains("至今")&&e_time-s_time<0){
                return ToastUtil.showerr("离职时间不能早于入职时间", getActivity())
            }
        }
        if (edit_job_content.text.toString().trim { it <= ' ' }.length == 0) {
            return ToastUtil.showerr("请填写工作描述", getActivity())
        }
        return true
    }

    /**
     * 保存工作经历
     */
    internal fun saveData() {
        // "至今" is sent as the fixed date "2100-01-01"; any other end value goes through
        // unconverTim3Han, like the start value.
        var selectendtimet=""
        selectendtimet=if(tv_show_endtime.text.toString()=="至今"){
            "2100-01-01"
        }else {
            TimeUtil.unconverTim3Han(tv_show_endtime.text.toString())
        }
        // The request is built only when doBeforNet returns true; otherwise nothing is sent and no
        // message appears here.
        if(MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService()!!.editundergoinfo(YszpConstant.TOKEN_USERTOKEN, null, tv_work_place_name.text.toString(),
                    edit_job_name.text.toString(), edit_job_content.text.toString(), TimeUtil.unconverTim3Han(tv_show_starttime.text.toString()), selectendtimet).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        val cvres = CovertGosnUtil.covertResponse("FillinfResum1,editundergoinfo", response, getActivity()!!)
                        // Only a non-null data body counts as success. saveDataToLocal must run
                        // first because the next line writes undergo_id into index 0. The record
                        // is then saved locally with resume_complete, FillinfResum2 opens,
                        // "-resumecomplet-" is broadcast and this activity finishes.
                        if (cvres != null && cvres!!.data != null) {
                            //同步保存个人信息
                            saveDataToLocal()
                            (YszpConstant.userinfo_jobseekers.undergolist[0] as Undergo).undergo_id = cvres!!.data!!.undergo_id
                            YszpConstant.userinfo_jobseekers.resume_complete = cvres!!.data!!.resume_complete
                            DataUtil.saveDataTolocal(getActivity()!!,"locationjobseekerkey",YszpConstant.userinfo_jobseekers as Serializable,YszpConstant.LOCATION_JOBSEEKER_TIME)
                            val bundle = Bundle()
                            bundle.putString("exitEventString","1-1")
                            MainUtil.goPage(FillinfResum2::class.java.name,bundle,getActivity()!!)
                            UpdateUtil.eventsNotice("-resumecomplet-")
                            getActivity()!!.finish()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Exceptions thrown while handling the response are printed and stored
                        // through MyExceptionHandler under "1".
                        MyExceptionHandler.saveExceptionTodb("1", e)
                    }
                }
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // Transport failures are all passed to CovertGosnUtil.
                    CovertGosnUtil.doWithFailNet(activity, call, t)
                }
            })
        }
    }

    /**
     * Default employer code until onMessageEvent receives selectEmpCode.
     */
    internal var outEmpId="0"
    /**
     * 初始弹窗
     */

    internal fun initPop() {
        // Both pickers share the curent_time and min_time bounds and default to the current month.
        // Only the end picker gets the extra "至今" choice.
        select_starttime =
                ShowSelecTimePopuWindow(activity, layoutInflater, requireView()!!.findViewById<TextView>(R.id.tv_show_starttime), YszpConstant.curent_time, YszpConstant.min_time)
        val yearandmon = TimeUtil.getYearAndMonth2(YszpConstant.curent_time)
        select_starttime!!.setDeFaultYearAndMonth(yearandmon[0].toString() + "年", yearandmon[1].toString() + "月")
        select_endtime = ShowSelecTimePopuWindow(activity, layoutInflater, requireView()!!.findViewById<TextView>(R.id.tv_show_endtime), YszpConstant.curent_time, YszpConstant.min_time)
        select_endtime!!.setDeFaultYearAndMonth(yearandmon[0].toString() + "年", yearandmon[1].toString() + "月")
        select_endtime!!.addData("至今")
        if (cvbaseInfo!=null&&cvbaseInfo!!.timestr!=null){
            // timestr is split on "-" and trailing empty pieces are dropped, so a value ending in
            // "-" gives one piece and the defaults stay. With two or more pieces, the first piece
            // seeds the start picker and the second seeds the end picker unless it is "至今".
            val timetemp = cvbaseInfo!!.timestr!!.split("-".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
            if (timetemp.size>1) {
                val yearandmon1 = TimeUtil.getYearAndMonth2(timetemp!![0])
                select_starttime!!.setDeFaultYearAndMonth(yearandmon1[0].toString() + "年", yearandmon1[1].toString() + "月")
                var curenttime=""
                curenttime=timetemp!![1]
                if (curenttime!="至今") {
                    val yearandmon2 = TimeUtil.getYearAndMonth2(timetemp!![1])
                    select_endtime!!.setDeFaultYearAndMonth(yearandmon2[0].toString() + "年", yearandmon2[1].toString() + "月")
                }
            }
        }
    }

}

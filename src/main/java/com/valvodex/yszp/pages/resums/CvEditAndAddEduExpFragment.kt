/*
 * Lets the job seeker add, edit or delete one education entry of the résumé. doforKolinInit calls
 * realInit, which reads the "educid" and "cvbasekey" intent extras, shows the entry, and builds
 * the pickers and popups. realSetListener then wires the clicks. A save passes checkInput, then
 * saveData sends the fields to editeducinfo. On success, saveTolocal updates the shared
 * YszpConstant.userinfo_jobseekers.educlist and stores it. A delete calls delecteducinfo and
 * removes the entry at postion. Both paths post an update event and close the screen. An end date
 * of "至今" is sent as 2100-01-01.
 */
package com.valvodex.yszp.pages.resums

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.valvodex.yszp.R
import com.valvodex.yszp.beans.Educ
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.popwin.ShowAlertPopuWindow
import com.valvodex.yszp.popwin.ShowSelecEducUndPopuWindow
import com.valvodex.yszp.popwin.ShowSelecOnItemPopuWindow
import com.valvodex.yszp.popwin.ShowSelecTimePopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DaoUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.HolderUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.TimeUtil
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.UpdateUtil
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.widgets.BaseHead

import java.text.SimpleDateFormat

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * <B>说明：</B>新增/编辑/删除一条教育经历
 */
class CvEditAndAddEduExpFragment : BaseFragment() {
    /**
     * Index of the edited entry in YszpConstant.userinfo_jobseekers.educlist, taken from the
     * "educid" extra and 0 when that extra is absent. del and saveTolocal both use it, so it has
     * to point at the same entry as cvbaseInfo.
     */
    internal var postion: Int = 0
    /**
     * Null means add mode. It decides whether the delete button and its confirmation exist, the
     * title text, and whether saveTolocal appends a new Educ or changes the existing one.
     */
    internal var cvbaseInfo: Educ? = null

    private var alertPopuWindow_del: ShowAlertPopuWindow? = null
    private var select_starttime: ShowSelecTimePopuWindow? = null
    private var select_endtime: ShowSelecTimePopuWindow? = null
    private var select_xueli: ShowSelecEducUndPopuWindow? = null
    /**
     * Code of the chosen degree. showdata sets it from the existing entry, and the picker callback
     * sets it on each choice. checkInput refuses to save while it is null.
     */
    internal var select_xuelicode: String? = null
    /**
     * End date as sent to the server, with "至今" turned into 2100-01-01. saveData sets it, and
     * saveTolocal reuses it after the response, so the local copy matches what was sent.
     */
    var endt = ""

    override fun getLayoutResource(): Int {
        return R.layout.cv_edit_eduexp
    }

    override fun setlistener() {}

    override fun initdata() {}

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    override fun doforKolinInit() {
        super.doforKolinInit()
        // realInit has to run first, because the click handlers in realSetListener use the popups
        // it creates.
        realInit()
        realSetListener()
    }

    internal fun textOf(id: Int): String {
        // The trim lambda drops every character up to and including a space from both ends, which
        // matches Java's String.trim.
        return (view!!.findViewById<View>(id) as TextView).text.toString().trim { it <= ' ' }
    }

    //"2018-09-01" -> "2018-09"，2100年表示至今
    internal fun showTime(time: String?): String? {
        if (time == null) return null
        if (time.startsWith("2100")) return "至今"
        return TimeUtil.convertTime2(time)?.replace(".", "-")
    }

    /**
     * Gives each popup the host ExpandActivity's view_bg, so this fragment depends on being hosted
     * by ExpandActivity. The two time pickers always exist after initPop. The degree picker is
     * absent when no degree names load, and the delete popup is absent in add mode, hence the null
     * checks.
     */
    internal fun initPopbgview() {
        select_starttime!!.viewmeng = (activity as ExpandActivity).view_bg
        select_endtime!!.viewmeng = (activity as ExpandActivity).view_bg
        if (select_xueli != null) {
            select_xueli!!.viewmeng = (activity as ExpandActivity).view_bg
        }
        if (alertPopuWindow_del != null) {
            alertPopuWindow_del!!.viewmeng = (activity as ExpandActivity).view_bg
        }
    }

    internal fun del() {
        // Only reachable through the delete confirmation, which initPop creates only when
        // cvbaseInfo is non-null.
        val exp_id = cvbaseInfo!!.educ_id
        if (MainUtil.doBeforNet(activity)) {
            AlertUtil.showBaseDialog(activity!!, view!!.findViewById<View>(R.id.lin_changechead) as LinearLayout)
            NetWorkManager.getApiService().delecteducinfo(YszpConstant.TOKEN_USERTOKEN, exp_id).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        // The waiting dialog is hidden before the response is parsed, so it closes
                        // even if parsing throws.
                        AlertUtil.hideBaseDialog(activity!!)
                        val zpResponseLatest = CovertGosnUtil.covertResponse("CvEditAndAddEduExpFragment,delecteducinfo", response, activity!!)
                        // Only a non-null result counts as success. Otherwise the list stays as it
                        // was and the screen stays open.
                        if (zpResponseLatest != null) {
                            if (zpResponseLatest.data != null) {
                                YszpConstant.userinfo_jobseekers.resume_complete = zpResponseLatest.data!!.resume_complete
                            }
                            // Removal is by position, so postion must still match the deleted
                            // entry in the shared list.
                            YszpConstant.userinfo_jobseekers.educlist!!.removeAt(postion)
                            DataUtil.saveDataTolocal(activity!!, "locationjobseekerkey", YszpConstant.userinfo_jobseekers, YszpConstant.LOCATION_JOBSEEKER_TIME)
                            // When the last entry is removed, the event string also carries the
                            // "-resumecomplet-" marker.
                            if (YszpConstant.userinfo_jobseekers.educlist!!.size == 0) {
                                UpdateUtil.eventsNotice("-resumecomplet--resumeeduc--closewaition-")
                            } else {
                                UpdateUtil.eventsNotice("-resumeeduc--closewaition-")
                            }
                            activity!!.onBackPressed()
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

    internal fun initPop() {
        // The start picker writes into tv_show_starttime and is bounded by
        // YszpConstant.curent_time and min_time. It opens on the current year and month.
        select_starttime = ShowSelecTimePopuWindow(activity!!, layoutInflater, view!!.findViewById<View>(R.id.tv_show_starttime) as TextView, YszpConstant.curent_time, YszpConstant.min_time)
        val ints = TimeUtil.getYearAndMonth2(YszpConstant.curent_time)
        select_starttime!!.setDeFaultYearAndMonth(ints[0].toString() + "年", ints[1].toString() + "月")

        // The end picker reaches to TimeUtil.getNextFullYear(curent_time) and gets an extra "至今"
        // entry.
        select_endtime = ShowSelecTimePopuWindow(activity!!, layoutInflater, view!!.findViewById<View>(R.id.tv_show_endtime) as TextView, TimeUtil.getNextFullYear(YszpConstant.curent_time), YszpConstant.min_time)
        select_endtime!!.addData("至今")
        select_endtime!!.setDeFaultYearAndMonth(ints[0].toString() + "年", ints[1].toString() + "月")

        // The degree picker is built only when degree names load. Its chosen position is used as
        // an index into getEducs(), so both lists must be in the same order.
        val names = DaoUtil.getEducNames()
        if (names != null) {
            select_xueli = ShowSelecEducUndPopuWindow(activity, layoutInflater, view!!.findViewById<View>(R.id.tv_show_educ_educ) as TextView, names)
            val edus = DaoUtil.getEducs()
            select_xueli!!.setDoforchoose(object : ShowSelecOnItemPopuWindow.Doforchoose {
                override fun dosomesth(pos: Int) {
                    select_xuelicode = edus[pos].code
                }
            })
        }
        // The delete confirmation exists only when editing an existing entry.
        if (cvbaseInfo != null) {
            alertPopuWindow_del = ShowAlertPopuWindow(activity!!, layoutInflater, "确定要删除该教育经历吗?", object : ShowAlertPopuWindow.AlertListener {
                override fun showWilldo() {
                }

                override fun alertConfirmListener() {
                    del()
                }
            })
        }
    }

    internal fun showdata(educ: Educ?) {
        if (educ == null) return
        HolderUtil.setEdit(view!!.findViewById<View>(R.id.edit_school_place_name) as EditText, educ.educ_school)
        HolderUtil.setEdit(view!!.findViewById<View>(R.id.edit_educ_project_name) as EditText, educ.educ_type)
        HolderUtil.setTextView(view!!.findViewById<View>(R.id.tv_show_educ_educ) as TextView, educ.educ_rank_name)
        // The code is kept in step with the shown degree name, so an unchanged entry can be saved
        // without reopening the picker.
        select_xuelicode = educ.educ_rank
        HolderUtil.setTextView(view!!.findViewById<View>(R.id.tv_show_starttime) as TextView, showTime(educ.educ_date_s))
        HolderUtil.setTextView(view!!.findViewById<View>(R.id.tv_show_endtime) as TextView, showTime(educ.educ_date_e))
    }

    /**
     * Checks run in on-screen order, and only the first problem is shown. A start of 2018-09 with
     * an end of 2018-06 gives a negative difference and is refused. Equal months pass, and "至今"
     * skips the date comparison.
     */
    private fun checkInput(): Boolean {
        if (textOf(R.id.edit_school_place_name).isEmpty()) {
            return ToastUtil.showerr("请填写学校名称", activity!!)
        }
        if (textOf(R.id.edit_educ_project_name).isEmpty()) {
            return ToastUtil.showerr("请填写专业", activity!!)
        }
        if (select_xuelicode == null) {
            return ToastUtil.showerr("请选择学历", activity!!)
        }
        val intime = textOf(R.id.tv_show_starttime)
        // A picked date contains "-". Placeholder text does not, so it counts as not chosen.
        if (!intime.contains("-")) {
            return ToastUtil.showerr("请选择入学时间", activity!!)
        }
        val outtime = textOf(R.id.tv_show_endtime)
        if (!outtime.contains("-") && outtime != "至今") {
            return ToastUtil.showerr("请选择毕业时间", activity!!)
        }
        if (outtime != "至今") {
            val tw = TimeUtils.string2Millis(intime, SimpleDateFormat("yyyy-MM"))
            val bw = TimeUtils.string2Millis(outtime, SimpleDateFormat("yyyy-MM"))
            if (bw - tw < 0) {
                return ToastUtil.showerr("毕业时间不能早于入学时间", activity!!)
            }
        }
        return true
    }

    fun realInit() {
        WindowUtil.setTopViewGroupOffest(view!!.findViewById<View>(R.id.lin_changechead) as LinearLayout)
        postion = activity!!.intent.getIntExtra("educid", 0)
        // The safe cast turns a missing or wrongly typed extra into null, which means add mode.
        cvbaseInfo = activity!!.intent.getSerializableExtra("cvbasekey") as? Educ
        if (this.cvbaseInfo == null) {
            (view!!.findViewById<View>(R.id.tv_del) as TextView).visibility = View.GONE
            (view!!.findViewById<View>(R.id.base_head) as BaseHead).midTv.text = "新增教育经历"
        } else {
            (view!!.findViewById<View>(R.id.tv_del) as TextView).visibility = View.VISIBLE
            (view!!.findViewById<View>(R.id.base_head) as BaseHead).midTv.text = "编辑教育经历"
        }
        showdata(this.cvbaseInfo)
        // Popups are created after the data is shown, and their background view is attached
        // afterwards.
        initPop()
        initPopbgview()
    }

    fun saveTolocal(id: String?) {
        // In edit mode the entry at postion in the shared list is changed in place. In add mode a
        // new Educ is filled and appended.
        val educ = if (cvbaseInfo == null) Educ() else YszpConstant.userinfo_jobseekers.educlist!!.get(postion)
        // A null id leaves the existing educ_id unchanged.
        if (id != null) {
            educ.educ_id = id
        }
        educ.educ_school = textOf(R.id.edit_school_place_name)
        educ.educ_type = textOf(R.id.edit_educ_project_name)
        educ.educ_rank = select_xuelicode
        educ.educ_rank_name = textOf(R.id.tv_show_educ_educ)
        // Converted with the same call saveData uses for the start date it sends.
        educ.educ_date_s = TimeUtil.unconverTim3Han(textOf(R.id.tv_show_starttime))
        educ.educ_date_e = endt
        if (cvbaseInfo == null) {
            if (YszpConstant.userinfo_jobseekers.educlist == null) {
                YszpConstant.userinfo_jobseekers.educlist = ArrayList<Educ>()
            }
            YszpConstant.userinfo_jobseekers.educlist!!.add(educ)
        }
        DataUtil.saveDataTolocal(activity!!, "locationjobseekerkey", YszpConstant.userinfo_jobseekers, YszpConstant.LOCATION_JOBSEEKER_TIME)
    }

    fun realSetListener() {
        (view!!.findViewById<View>(R.id.tv_del) as TextView).setOnClickListener(ClickProxy(View.OnClickListener {
            if (alertPopuWindow_del != null) {
                alertPopuWindow_del!!.showInScreenCenter(view!!.findViewById<View>(R.id.tv_del) as TextView)
            }
        }))

        (view!!.findViewById<View>(R.id.rel_educ_educ) as RelativeLayout).setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                if (select_xueli != null) {
                    // The picker opens on the degree already shown, when there is one.
                    if (textOf(R.id.tv_show_educ_educ).isNotEmpty()) {
                        select_xueli!!.setDeFautByString(textOf(R.id.tv_show_educ_educ))
                    }
                    select_xueli!!.showFromBottom(view!!.findViewById<View>(R.id.rel_educ_educ))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }))

        (view!!.findViewById<View>(R.id.rel_educ_start_time) as RelativeLayout).setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                val intime = textOf(R.id.tv_show_starttime)
                // The picker opens on the shown start date, or on the current month when none has
                // been picked.
                val ymres = if (intime.contains("-")) TimeUtil.getYearAndMonth2(intime) else TimeUtil.getYearAndMonth2(YszpConstant.curent_time)
                select_starttime!!.setDeFaultYearAndMonth(ymres[0].toString() + "年", ymres[1].toString() + "月")
                select_starttime!!.showFromBottom(view!!.findViewById<View>(R.id.rel_educ_start_time))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }))

        (view!!.findViewById<View>(R.id.rel_educ_end_time) as RelativeLayout).setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                val outtime = textOf(R.id.tv_show_endtime)
                // "至今" is preselected when shown. Placeholder text leaves the picker's position
                // unchanged.
                if (outtime == "至今") {
                    select_endtime!!.setDeFaultYearAndMonth("至今", null)
                } else if (outtime.contains("-")) {
                    val ymres = TimeUtil.getYearAndMonth2(outtime)
                    select_endtime!!.setDeFaultYearAndMonth(ymres[0].toString() + "年", ymres[1].toString() + "月")
                }
                select_endtime!!.showFromBottom(view!!.findViewById<View>(R.id.rel_educ_end_time))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }))

        (view!!.findViewById<View>(R.id.base_head) as BaseHead).rightTv.setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                // The request is sent only after every input check passes.
                if (checkInput()) {
                    saveData()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }))
        (view!!.findViewById<View>(R.id.base_head) as BaseHead).leftRel.setOnClickListener(ClickProxy(View.OnClickListener {
            activity!!.onBackPressed()
        }))
    }

    internal fun saveData() {
        // When doBeforNet returns false, nothing is sent and no dialog is shown.
        if (!MainUtil.doBeforNet(activity)) {
            return
        }
        //毕业时间为至今时传2100-01-01
        endt = if (textOf(R.id.tv_show_endtime) == "至今") "2100-01-01" else TimeUtil.unconverTim3Han(textOf(R.id.tv_show_endtime))
        AlertUtil.showBaseDialog(activity!!, view!!.findViewById<View>(R.id.lin_changechead) as LinearLayout)
        // One call serves both modes. The id is null when adding and the existing educ_id when
        // editing.
        NetWorkManager.getApiService().editeducinfo(
                YszpConstant.TOKEN_USERTOKEN,
                cvbaseInfo?.educ_id,
                textOf(R.id.edit_school_place_name),
                textOf(R.id.edit_educ_project_name),
                select_xuelicode,
                TimeUtil.unconverTim3Han(textOf(R.id.tv_show_starttime)),
                endt).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    AlertUtil.hideBaseDialogNoDelay(activity!!)
                    val zpResponseLatest = CovertGosnUtil.covertResponse("CvEditAndAddEduExpFragment,editeducinfo", response, activity!!)
                    if (zpResponseLatest != null) {
                        // A response without data throws here. The catch logs it and the screen
                        // stays open.
                        YszpConstant.userinfo_jobseekers.resume_complete = zpResponseLatest.data!!.resume_complete
                        // The id returned by the server is stored, so a newly added entry can
                        // later be edited or deleted by id.
                        saveTolocal(zpResponseLatest.data!!.educ_id)
                        // A newly added entry also carries the "-resumecomplet-" marker in its
                        // update event.
                        if (cvbaseInfo == null) {
                            UpdateUtil.eventsNotice("-resumecomplet--resumeeduc-")
                        } else {
                            UpdateUtil.eventsNotice("-resumeeduc-")
                        }
                        activity!!.onBackPressed()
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

/*
 * Adds or edits one work-experience entry of the job seeker's resume and can delete an existing
 * one. doforKolinInit runs realInit, which reads the list index and the optional Undergo from the
 * activity intent, picks add or edit mode, fills the fields and builds the pickers, and then
 * realSetListener, which wires the clicks. Saving runs checkInput, then saveData sends
 * editundergoinfo, and its callback updates resume_complete and calls saveTolocal. saveTolocal
 * changes the shared YszpConstant.userinfo_jobseekers.undergolist and persists it locally. The
 * employer name comes back from SearchEmpFragment as an EventsObj on EventBus, handled by
 * onMessageEvent.
 */
package com.valvodex.yszp.pages.resums

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.valvodex.yszp.R
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.Undergo
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.pages.search.SearchEmpFragment
import com.valvodex.yszp.popwin.ShowAlertPopuWindow
import com.valvodex.yszp.popwin.ShowSelecTimePopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CovertGosnUtil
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

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CvEditAndAddWorkExpFragment : BaseFragment() {
    /**
     * Index of the edited entry in YszpConstant.userinfo_jobseekers.undergolist, read from the
     * "undergoid" intent extra with 0 as default. del removes this index and saveTolocal's edit
     * branch updates it, so it must match the entry's real position.
     */
    internal var postion: Int = 0
    /**
     * Null means add mode and non-null means edit mode. realInit sets it from the "cvbasekey"
     * extra, and nearly every branch in the class tests it.
     */
    internal var cvbaseInfo: Undergo? = null

    /**
     * Created only in edit mode by initPop, so it stays null when adding and the delete click then
     * does nothing.
     */
    private var alertPopuWindow_del: ShowAlertPopuWindow? = null
    private var select_starttime: ShowSelecTimePopuWindow? = null
    private var select_endtime: ShowSelecTimePopuWindow? = null
    /**
     * Character limit for the description, shown in the tv_num counter as "length/500".
     */
    private val maxnum = 500
    /**
     * Replaced with selectEmpCode whenever an employer-selection event carries one. Otherwise it
     * keeps its previous value.
     */
    internal var outEmpId: String = "0"
    /**
     * saveData sets this before any request is sent, and saveTolocal's edit branch reads it as the
     * stored end date.
     */
    var endt = ""


    override fun getLayoutResource(): Int {
        return R.layout.cv_edit_workexp
    }


    override fun setlistener() {}

    override fun initdata() {}

    /**
     * Receives the EventsObj posted after an employer is picked, which works only while registered
     * between realInit and onDestroy. An event without selectEmpName is ignored entirely.
     */
    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        if (response != null && response.selectEmpName != null) {
            val view = view!!.findViewById<View>(R.id.tv_empname) as TextView
            view!!.text = response.selectEmpName
            if (response.selectEmpCode != null) {
                outEmpId = response.selectEmpCode
            }
        }
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    /**
     * Unregisters the EventBus registration made in realInit, so events stop reaching a destroyed
     * view.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * realInit must come first because the click handlers dereference the pickers that initPop
     * creates inside it.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }


    /**
     * Must run after initPop because both pickers are dereferenced with !!. The delete popup is
     * null-checked since it exists only in edit mode. The cast requires the host activity to be an
     * ExpandActivity.
     */
    internal fun initPopbgview() {
        select_starttime!!.viewmeng = (activity as ExpandActivity).view_bg
        select_endtime!!.viewmeng = (activity as ExpandActivity).view_bg
        if (alertPopuWindow_del != null) {
            alertPopuWindow_del!!.viewmeng = (activity as ExpandActivity).view_bg
        }
    }

    /**
     * Deletes the edited entry on the server by its undergo_id, then mirrors the removal locally.
     * It is reached only from the delete popup's confirm, so cvbaseInfo is non-null here.
     */
    internal fun del() {
        val exp_id = cvbaseInfo!!.undergo_id
        // When doBeforNet returns false, no dialog is shown and no request is sent.
        if (MainUtil.doBeforNet(activity)) {
            AlertUtil.showBaseDialog(activity!!, view!!.findViewById<View>(R.id.lin_changechead) as LinearLayout)
            NetWorkManager.getApiService().delectundergoinfo(YszpConstant.TOKEN_USERTOKEN, exp_id).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {

                        AlertUtil.hideBaseDialog(activity!!)
                        // A null result skips every local change and the screen stays open.
                        val zpResponseLatest = CovertGosnUtil.covertResponse("CvEditAndAddWorkExpFragment,delectundergoinfo", response, activity!!)

                        if (zpResponseLatest != null) {
                            //保存接口 ZpResponseLatest 信息
                            YszpConstant.userinfo_jobseekers.resume_complete = zpResponseLatest.data!!.resume_complete
                            // Removes by postion. For example, postion 2 removes the third entry,
                            // whichever entry that happens to be.
                            YszpConstant.userinfo_jobseekers.undergolist!!.removeAt(postion)
                            // The list is written to local storage here only when it becomes
                            // empty, and only then does the notice also carry "-resumecomplet-".
                            if (YszpConstant.userinfo_jobseekers.undergolist!!.size == 0) {
                                DataUtil.saveDataTolocal(activity!!, "locationjobseekerkey", YszpConstant.userinfo_jobseekers, YszpConstant.LOCATION_JOBSEEKER_TIME)
                                UpdateUtil.eventsNotice("-resumecomplet--resumeundergo--closewaition-")
                            } else {
                                UpdateUtil.eventsNotice("-resumeundergo--closewaition-")
                            }
                            activity!!.onBackPressed()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        MyExceptionHandler.saveExceptionTodb("1", e)
                    }

                }

                // Network failures are handed to doWithFailNet.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    CovertGosnUtil.doWithFailNet(activity, call, t)
                }
            })

        }
    }

    /**
     * Builds the start and end pickers, each bound to the TextView it fills and given
     * YszpConstant.curent_time and min_time. Both default to the current year and month, passed as
     * "<year>年" and "<month>月". Only the end picker gets the extra "至今" choice.
     */
    internal fun initPop() {
        select_starttime = ShowSelecTimePopuWindow(activity!!, layoutInflater, view!!.findViewById<View>(R.id.tv_inwork_time) as TextView, YszpConstant.curent_time, YszpConstant.min_time)

        // getYearAndMonth2 is read as year at index 0 and month at index 1.
        var ints = TimeUtil.getYearAndMonth2(YszpConstant.curent_time)
        select_starttime!!.setDeFaultYearAndMonth(ints[0].toString() + "年", ints[1].toString() + "月")

        select_endtime = ShowSelecTimePopuWindow(activity!!, layoutInflater, view!!.findViewById<View>(R.id.tv_outwork_time) as TextView, YszpConstant.curent_time, YszpConstant.min_time)
        select_endtime!!.setDeFaultYearAndMonth(ints[0].toString() + "年", ints[1].toString() + "月")
        select_endtime!!.addData("至今")

        // In edit mode the defaults move to the stored dates. A stored end of "至今" leaves the end
        // picker at the current month.
        if (cvbaseInfo != null) {
            ints = TimeUtil.getYearAndMonth2(cvbaseInfo!!.undergo_time_s)
            select_starttime!!.setDeFaultYearAndMonth(ints[0].toString() + "年", ints[1].toString() + "月")
            if (cvbaseInfo!!.undergo_time_e != "至今") {
                ints = TimeUtil.getYearAndMonth2(cvbaseInfo!!.undergo_time_e)
                select_endtime!!.setDeFaultYearAndMonth(ints[0].toString() + "年", ints[1].toString() + "月")
            }

        }
        // The delete confirmation exists only when editing, and its confirm button runs del.
        if (cvbaseInfo != null) {
            alertPopuWindow_del = ShowAlertPopuWindow(activity!!, layoutInflater, "确定要删除该工作经历吗?", object : ShowAlertPopuWindow.AlertListener {
                override fun showWilldo() {
                }

                override fun alertConfirmListener() {
                    del()
                }
            })
        }
    }

    /**
     * Fills the form from an Undergo. A null argument returns at once, so add mode starts blank.
     * The date rows read cvbaseInfo, which matches undergo because realInit passes cvbaseInfo.
     */
    internal fun showdata(undergo: Undergo?) {
        if (undergo == null) return
        HolderUtil.setTextView(view!!.findViewById<View>(R.id.tv_empname) as TextView, undergo.undergo_name)
        HolderUtil.setEdit(view!!.findViewById<View>(R.id.edt_jobname) as EditText, undergo.undergo_position)
        HolderUtil.setEdit(view!!.findViewById<View>(R.id.edt_content) as EditText, undergo.undergo_synopsis)

        if (undergo.undergo_time_s != null) {
            // Dots become dashes so the text passes checkInput's "-" test and its yyyy-MM parsing.
            // For example, "2019.05" would show as "2019-05".
            HolderUtil.setTextView(view!!.findViewById<View>(R.id.tv_inwork_time) as TextView, TimeUtil.convertTime2(cvbaseInfo!!.undergo_time_s).replace(".", "-"))
        }

        if (undergo.undergo_time_e != null) {
            HolderUtil.setTextView(view!!.findViewById<View>(R.id.tv_outwork_time) as TextView, TimeUtil.convertTime2(cvbaseInfo!!.undergo_time_e).replace(".", "-"))
        }
        if (undergo.undergo_synopsis != null) {
            // For example, a 120-character description shows "120/500".
            HolderUtil.setTextView(view!!.findViewById<View>(R.id.tv_num) as TextView, undergo.undergo_synopsis!!.length.toString() + "/" + maxnum)
        }

    }

    /**
     * Validates the form in a fixed order and stops at the first failure, returning whatever
     * ToastUtil.showerr returns. The order is: employer name (checked without trimming), job
     * title, start date containing "-", end date containing "-" or equal to "至今", end not before
     * start, and description.
     */
    private fun checkInput(): Boolean {
        if ((view!!.findViewById<View>(R.id.tv_empname) as TextView).text.toString().length == 0) {
            return ToastUtil.showerr("请填写单位名称", activity!!)
        }


        // trim { it <= ' ' } strips spaces and control characters, so a whitespace-only title
        // counts as empty.
        if ((view!!.findViewById<View>(R.id.edt_jobname) as EditText).text.toString().trim { it <= ' ' }.length == 0) {
            return ToastUtil.showerr("请填写职位名称", activity!!)
        }


        val inworktime = (view!!.findViewById<View>(R.id.tv_inwork_time) as TextView).text.toString()
        if (!inworktime.contains("-")) {
            return ToastUtil.showerr("请选择入职时间", activity!!)
        }
        val outtimes = (view!!.findViewById<View>(R.id.tv_outwork_time) as TextView).text.toString()
        if (!outtimes.contains("-") && outtimes != "至今") {
            return ToastUtil.showerr("请选择离职时间", activity!!)
        }

        // Both dates are parsed as yyyy-MM. A start of 2020-03 with an end of 2019-12 gives a
        // negative difference and fails. Equal months give 0 and pass.
        var tw = TimeUtils.string2Millis(inworktime, SimpleDateFormat("yyyy-MM"))
        var bw = TimeUtils.string2Millis(outtimes, SimpleDateFormat("yyyy-MM"))
        // When the end is "至今", the parsed bw is never compared.
        if (!outtimes.contains("至今")) {
            if (!(bw - tw >= 0)) {
                return ToastUtil.showerr("离职时间不能早于入职时间", activity!!)
            }
        }


        if ((view!!.findViewById<View>(R.id.edt_content) as EditText).text.toString().trim { it <= ' ' }.length == 0) {
            return ToastUtil.showerr("请填写工作描述", activity!!)
        }
        return true
    }

    /**
     * Registers for EventBus, offsets the header and reads the intent extras. The safe cast gives
     * null when "cvbasekey" is missing or is not an Undergo, which selects add mode, a hidden
     * delete button and the add title. It then fills the data, builds the pickers and sets their
     * background view, in that order.
     */
    fun realInit() {
        EventBus.getDefault().register(this)
        WindowUtil.setTopViewGroupOffest(view!!.findViewById<View>(R.id.lin_changechead) as LinearLayout)
        postion = activity!!.intent.getIntExtra("undergoid", 0)
        cvbaseInfo = activity!!.intent.getSerializableExtra("cvbasekey") as? Undergo
        if (this.cvbaseInfo == null) {
            (view!!.findViewById<View>(R.id.tv_del) as TextView).visibility = View.GONE
            (view!!.findViewById<View>(R.id.base_head) as BaseHead).midTv.text = "新增工作经历"
        } else {
            (view!!.findViewById<View>(R.id.tv_del) as TextView).visibility = View.VISIBLE
            (view!!.findViewById<View>(R.id.base_head) as BaseHead).midTv.text = "编辑工作经历"
        }

        showdata(this.cvbaseInfo)
        initPop()
        initPopbgview()
        // Keeps tv_num updated while typing, with maxnum as the limit.
        WindowUtil.listenEditChangeNume(view!!.findViewById<View>(R.id.edt_content) as EditText, maxnum, view!!.findViewById<View>(R.id.tv_num) as TextView)
    }

    /**
     * Mirrors a saved entry into the shared job-seeker object. Add mode appends a new Undergo
     * carrying the server id, creating the list if it is null. Edit mode updates the entry at
     * postion in place and ignores id.
     */
    fun saveTolocal(id: String?) {
        if (cvbaseInfo == null) {
            val undergo = Undergo()
            undergo.undergo_id = id
            undergo!!.undergo_name = (view!!.findViewById<View>(R.id.tv_empname) as TextView).text.toString()
            undergo!!.undergo_position = (view!!.findViewById<View>(R.id.edt_jobname) as EditText).text.toString()
            undergo!!.undergo_time_s = TimeUtil.unconverTim3Han((view!!.findViewById<View>(R.id.tv_inwork_time) as TextView).text.toString())
            // The add branch stores the end date as the displayed text, unlike the edit branch,
            // which uses endt.
            undergo!!.undergo_time_e = (view!!.findViewById<View>(R.id.tv_outwork_time) as TextView).text.toString()
            undergo!!.undergo_synopsis = (view!!.findViewById<View>(R.id.edt_content) as EditText).text.toString()
            if (YszpConstant.userinfo_jobseekers.undergolist == null) {
                YszpConstant.userinfo_jobseekers.undergolist = ArrayList<Undergo>()
            }
            YszpConstant.userinfo_jobseekers.undergolist!!.add(undergo)
        } else {
            // The edit branch requires a non-null list and a postion within its size, or it throws
            // into the caller's catch.
            YszpConstant.userinfo_jobseekers.undergolist!!.get(postion).undergo_name = (view!!.findViewById<View>(R.id.tv_empname) as TextView).text.toString()
            YszpConstant.userinfo_jobseekers.undergolist!!.get(postion).undergo_position = (view!!.findViewById<View>(R.id.edt_jobname) as EditText).text.toString()
            YszpConstant.userinfo_jobseekers.undergolist!!.get(postion).undergo_time_s = TimeUtil.unconverTim3Han((view!!.findViewById<View>(R.id.tv_inwork_time) as TextView).text.toString())
            YszpConstant.userinfo_jobseekers.undergolist!!.get(postion).undergo_time_e = endt
            YszpConstant.userinfo_jobseekers.undergolist!!.get(postion).undergo_name = (view!!.findViewById<View>(R.id.tv_empname) as TextView).text.toString()
            YszpConstant.userinfo_jobseekers.undergolist!!.get(postion).undergo_synopsis = (view!!.findViewById<View>(R.id.edt_content) as EditText).text.toString()

        }
        // Both branches persist the whole job-seeker object under "locationjobseekerkey".
        DataUtil.saveDataTolocal(activity!!, "locationjobseekerkey", YszpConstant.userinfo_jobseekers, YszpConstant.LOCATION_JOBSEEKER_TIME)
    }

    /**
     * Each listener is wrapped in ClickProxy.
     */
    fun realSetListener() {

        (view!!.findViewById<View>(R.id.lin_selecemp) as LinearLayout).setOnClickListener(ClickProxy(View.OnClickListener {
            // Opens the employer search, passing any name already typed under "earchemp". The
            // chosen name comes back through onMessageEvent.
            val sel_bundle = Bundle()
            //如果新增/编辑框内输入了内容，则跳入查询时带入这些内容进行查询
            if ((view!!.findViewById<View>(R.id.tv_empname) as TextView).text.toString().length > 0) {
                sel_bundle.putString("earchemp", (view!!.findViewById<View>(R.id.tv_empname) as TextView).text.toString())
            }
            MainUtil.goPage(SearchEmpFragment::class.java.name, sel_bundle, activity)
        }))

        (view!!.findViewById<View>(R.id.tv_del) as TextView).setOnClickListener(ClickProxy(View.OnClickListener {
            // In add mode the popup is null, so this click does nothing.
            if (alertPopuWindow_del == null) {

            } else {
                alertPopuWindow_del!!.showInScreenCenter(view!!.findViewById<View>(R.id.tv_del) as TextView)
            }
        }))

        (view!!.findViewById<View>(R.id.lin_outwork_time) as LinearLayout).setOnClickListener(ClickProxy(View.OnClickListener {
            // Preselects the end picker from the field before showing it: a parsed date, "至今" with
            // a null month, or the current month when the field is empty. Parse errors are only
            // printed, and the picker is then not shown.
            try {
                if ((view!!.findViewById<View>(R.id.tv_outwork_time) as TextView).text.toString().length > 0) {
                    if ((view!!.findViewById<View>(R.id.tv_outwork_time) as TextView).text.toString() != "至今") {
                        val ymres = TimeUtil.getYearAndMonth2((view!!.findViewById<View>(R.id.tv_outwork_time) as TextView).text.toString())
                        select_endtime!!.setDeFaultYearAndMonth(ymres[0].toString() + "年", ymres[1].toString() + "月")
                    } else {
                        select_endtime!!.setDeFaultYearAndMonth("至今", null)
                    }
                } else {
                    val ints = TimeUtil.getYearAndMonth2(YszpConstant.curent_time)
                    select_endtime!!.setDeFaultYearAndMonth(ints[0].toString() + "年", ints[1].toString() + "月")
                }
                select_endtime!!.showFromBottom(view!!.findViewById<View>(R.id.lin_outwork_time) as LinearLayout)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }))

        (view!!.findViewById<View>(R.id.lin_inwork_time) as LinearLayout).setOnClickListener(ClickProxy(View.OnClickListener {
            // Same preselection as the end picker, without the "至今" case.
            try {
                if ((view!!.findViewById<View>(R.id.tv_inwork_time) as TextView).text.toString().length > 0) {
                    val ymres = TimeUtil.getYearAndMonth2((view!!.findViewById<View>(R.id.tv_inwork_time) as TextView).text.toString())
                    select_starttime!!.setDeFaultYearAndMonth(ymres[0].toString() + "年", ymres[1].toString() + "月")
                } else {
                    val ints = TimeUtil.getYearAndMonth2(YszpConstant.curent_time)
                    select_starttime!!.setDeFaultYearAndMonth(ints[0].toString() + "年", ints[1].toString() + "月")
                }
                select_starttime!!.showFromBottom(view!!.findViewById<View>(R.id.lin_inwork_time) as LinearLayout)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }))

        (view!!.findViewById<View>(R.id.base_head) as BaseHead).rightTv.setOnClickListener(ClickProxy(View.OnClickListener {
            // The loading dialog shown here is hidden by saveData's response callback.
            try {
                if (checkInput()) {
                    AlertUtil.showBaseDialog(activity!!, view!!.findViewById<View>(R.id.lin_changechead) as LinearLayout)
                    saveData()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }))
        (view!!.findViewById<View>(R.id.base_head) as BaseHead).leftRel.setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                activity!!.onBackPressed()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }))
    }

    /**
     * First converts the end date into endt. It then sends editundergoinfo with a null id in add
     * mode, or with the existing undergo_id in edit mode. Only the add branch goes through
     * doBeforNet.
     */
    internal fun saveData() {
        if ((view!!.findViewById<View>(R.id.tv_outwork_time) as TextView).text.toString() == "至今") {
            endt = "2100-01-01"        //当undergo_time_e=2100-01-01时,表示的意思是至今
        } else {
            endt = TimeUtil.unconverTim3Han((view!!.findViewById<View>(R.id.tv_outwork_time) as TextView).text.toString())
        }
        // In add mode with doBeforNet false, the else-if also fails, so nothing is sent.
        if (cvbaseInfo == null && MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService().editundergoinfo(
                    YszpConstant.TOKEN_USERTOKEN,
                    null,
                    (view!!.findViewById<View>(R.id.tv_empname) as TextView).text.toString(),
                    (view!!.findViewById<View>(R.id.edt_jobname) as EditText).text.toString(),
                    (view!!.findViewById<View>(R.id.edt_content) as EditText).text.toString(),
                    TimeUtil.unconverTim3Han((view!!.findViewById<View>(R.id.tv_inwork_time) as TextView).text.toString()),
                    endt).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        AlertUtil.hideBaseDialogNoDelay(activity!!)
                        // The result is used through .data!! without a null check. A null result
                        // or data throws into the catch below, where it is logged and the page
                        // stays open.
                        val zpResponseLatest = CovertGosnUtil.covertResponse("CvEditAndAddWorkExpFragment,editundergoinfo", response, activity!!)
                        //保存接口 ZpResponseLatest 信息
                        YszpConstant.userinfo_jobseekers.resume_complete = zpResponseLatest.data!!.resume_complete
                        // The id returned by the server becomes the new local entry's id.
                        saveTolocal(zpResponseLatest.data!!.undergo_id)
                        // Add mode also sends "-resumecomplet-", while edit mode sends only
                        // "-resumeundergo-".
                        UpdateUtil.eventsNotice("-resumecomplet--resumeundergo-")
                        activity!!.onBackPressed()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        MyExceptionHandler.saveExceptionTodb("1", e)
                    }

                }

                // Failure handling is delegated to doWithFailNet, the same as for deletion.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    CovertGosnUtil.doWithFailNet(activity, call, t)
                }
            })
        } else if (cvbaseInfo != null) {

            NetWorkManager.getApiService().editundergoinfo(
                    YszpConstant.TOKEN_USERTOKEN,
                    cvbaseInfo!!.undergo_id,
                    (view!!.findViewById<View>(R.id.tv_empname) as TextView).text.toString(),
                    (view!!.findViewById<View>(R.id.edt_jobname) as EditText).text.toString(),
                    (view!!.findViewById<View>(R.id.edt_content) as EditText).text.toString(),
                    TimeUtil.unconverTim3Han((view!!.findViewById<View>(R.id.tv_inwork_time) as TextView).text.toString()),
                    endt).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        // Edit mode hides the dialog only after onBackPressed, whereas add mode
                        // hides it before parsing.
                        val zpResponseLatest = CovertGosnUtil.covertResponse("CvEditAndAddWorkExpFragment,editundergoinfo", response, activity!!)
                        //保存接口 ZpResponseLatest 信息
                        YszpConstant.userinfo_jobseekers.resume_complete = zpResponseLatest.data!!.resume_complete
                        saveTolocal(zpResponseLatest.data!!.undergo_id)
                        UpdateUtil.eventsNotice("-resumeundergo-")
                        activity!!.onBackPressed()
                        AlertUtil.hideBaseDialogNoDelay(activity!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        MyExceptionHandler.saveExceptionTodb("1", e)
                    }
                }

                // Same failure delegation as the add branch.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    CovertGosnUtil.doWithFailNet(activity, call, t)
                }
            })
        }

    }


}

/*
 * Collects one education entry (school, major, start and end month, education level) for a job
 * seeker's resume, checks it, and saves it both in memory and to the server. doforKolinInit drives
 * setup. realInit registers for EventBus notices, refills the form from the static draft in
 * FormInputUtil, and builds the pickers. realSetListener then wires the clicks that use those
 * pickers. Tapping img_over runs checkInput, saveTempData and saveData in that order. A successful
 * reply updates the shared YszpConstant.userinfo_jobseekers, persists it, and posts a notice that
 * this fragment's onMessageEvent answers by finishing the activity.
 */
package com.valvodex.yszp.pages.newhandfills

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.valvodex.yszp.R
import com.valvodex.yszp.beans.Educ
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.pages.others.SelectroleActivity
import com.valvodex.yszp.popwin.ShowAlertPopuWindow
import com.valvodex.yszp.popwin.ShowSelecEducUndPopuWindow
import com.valvodex.yszp.popwin.ShowSelecOnItemPopuWindow
import com.valvodex.yszp.popwin.ShowSelecTimePopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DaoUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.FormInputUtil
import com.valvodex.yszp.util.HolderUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.TimeUtil
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.UpdateUtil
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.ArrayList
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Response

/**
 * One resume step hosted in an ExpandActivity; its listeners cast getActivity() to that type and
 * throw if it is hosted elsewhere.
 */
class FillinfResum2 : BaseFragment() {
    /**
     * Month picker for tv_show_starttime, created in initPop; the click listeners dereference it
     * with !!, so initPop must run first.
     */
    private var select_intime: ShowSelecTimePopuWindow? = null
    private var select_outtime: ShowSelecTimePopuWindow? = null
    /**
     * Stays null when DaoUtil.getEducNames() returns null; callers then skip it with ?. or throw
     * inside a try.
     */
    private var select_xueli: ShowSelecEducUndPopuWindow? = null
    /**
     * Level code sent to the server; in this class it is set only by the picker callback in
     * initPop, and checkInput blocks saving while it is null.
     */
    private var select_xuelicode: String? = null

    /**
     * Passed as the id argument of editeducinfo; nothing in this class assigns it.
     */
    private var id:String?=null
    override fun getFragmentTagIdStr(): String? {
        return null
    }

    override fun getLayoutResource(): Int {
       return R.layout.page_fillinfo_resum_2
    }

    override fun initdata() {
    }

    override fun setlistener() {
    }

    /**
     * realInit must come before realSetListener, because the listeners use the pickers that
     * initPop creates.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    fun realInit() {
        // Paired with the unregister call in onDestroy, so the fragment stops getting notices once
        // it is destroyed.
        EventBus.getDefault().register(this)
        // showdata runs before initPop so that the pickers' defaults are read from the restored
        // field text.
        showdata()
        initPop()
    }

    @Subscribe
    fun onMessageEvent(eventsObj: EventsObj?) {
        // Uses contains, so combined notices match too; for example "-resumecomplet--closepage-"
        // from saveData also closes the page.
        if (eventsObj != null && eventsObj.getOjbdata() != null) {
                val ojbdata = eventsObj.getOjbdata()
                if (ojbdata.contains("-closepage-")) {
                    // Throws if the fragment is no longer attached when the notice arrives.
                    getActivity()!!.finish()
                }

        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    internal fun initPop(){
        // Bound to tv_show_starttime and given YszpConstant.curent_time and YszpConstant.min_time;
        // the end picker at 99 gets TimeUtil.getNextFullYear(curent_time) in place of curent_time.
        select_intime= ShowSelecTimePopuWindow(activity,layoutInflater, requireView().findViewById<TextView>(R.id.tv_show_starttime),YszpConstant.curent_time, YszpConstant.min_time)
        // Defaults are passed as text with 年 and 月 appended. For example, if getYearAndMonth2
        // yields 2015 and 9, the picker receives "2015年" and "9月". An empty field falls back to
        // "1990年" and "1月".
        if(requireView().findViewById<TextView>(R.id.tv_show_starttime).text.toString().length>0){
            val yearAndMonth2 = TimeUtil.getYearAndMonth2(requireView().findViewById<TextView>(R.id.tv_show_starttime).text.toString())
            select_intime!!.setDeFaultYearAndMonth(yearAndMonth2[0].toString()+"年",yearAndMonth2[1].toString()+"月")
        }else{
            select_intime!!.setDeFaultYearAndMonth("1990年","1月")
        }

        select_outtime= ShowSelecTimePopuWindow(activity,layoutInflater, requireView().findViewById<TextView>(R.id.tv_show_endtime),TimeUtil.getNextFullYear(YszpConstant.curent_time), YszpConstant.min_time)
        if(requireView().findViewById<TextView>(R.id.tv_show_endtime).text.toString().length>0){
            val yearAndMonth2 = TimeUtil.getYearAndMonth2(requireView().findViewById<TextView>(R.id.tv_show_endtime).text.toString())
            select_outtime!!.setDeFaultYearAndMonth(yearAndMonth2[0].toString()+"年",yearAndMonth2[1].toString()+"月")
        }else{
            select_outtime!!.setDeFaultYearAndMonth("1990年","1月")
        }

        // The picker is built only when level names exist; otherwise the ?. calls below skip it.
        if(DaoUtil.getEducNames()!=null){
            select_xueli= ShowSelecEducUndPopuWindow(activity,activity!!.layoutInflater, requireView().findViewById<TextView>(R.id.tv_show_educ_educ),
                DaoUtil.getEducNames()
            )
        }
        if(requireView().findViewById<TextView>(R.id.tv_show_educ_educ).text.toString().isNotEmpty()){
            select_xueli?.setDeFautByString(requireView().findViewById<TextView>(R.id.tv_show_educ_educ).text.toString())
        }
        // The picker index is looked up in this list, which is fetched once here, so getEducs()
        // must match getEducNames() in order and length.
        val edusnames = DaoUtil.getEducs()
        select_xueli?.setDoforchoose(object : ShowSelecOnItemPopuWindow.Doforchoose{
            override fun dosomesth(index: Int) {
                select_xuelicode=edusnames[index].code
            }
        })
    }

    /**
     * Checks the fields in a fixed order and returns at the first failure, giving back whatever
     * ToastUtil.showerr returns; true means every check passed. trim { it <= ' ' } strips spaces
     * and control characters, so a field of only blanks counts as empty.
     */
    internal fun checkInput():Boolean {
        if (requireView().findViewById<EditText>(R.id.edit_school_place_name).text.toString().trim { it <= ' ' }.isEmpty()) {
            return ToastUtil.showerr("请填写学校名称",getActivity())
        }
        if (requireView().findViewById<EditText>(R.id.edit_educ_project_name).text.toString().trim { it <= ' ' }.isEmpty()) {
            return ToastUtil.showerr("请填写专业",getActivity())
        }
        if (requireView().findViewById<TextView>(R.id.tv_show_starttime).text.toString().trim { it <= ' ' }.isEmpty()) {
            return  ToastUtil.showerr("请选择入学时间",getActivity())
        }
        if (requireView().findViewById<TextView>(R.id.tv_show_endtime).text.toString().trim { it <= ' ' }.isEmpty()) {
            return  ToastUtil.showerr("请选择毕业时间",getActivity())
        }

        // The end text "至今" skips the order check. Otherwise both fields are parsed as yyyy-MM.
        // Equal months pass because the difference is 0. A start of 2018-09 and an end of 2018-06
        // give a negative difference and are rejected.
        if (requireView().findViewById<TextView>(R.id.tv_show_endtime).text.toString()!="至今") {
            val timeSpanMillis = TimeUtils.string2Millis(requireView().findViewById<TextView>(R.id.tv_show_starttime).text.toString(), SimpleDateFormat("yyyy-MM"))
            val timeSpanMillis2 = TimeUtils.string2Millis(requireView().findViewById<TextView>(R.id.tv_show_endtime).text.toString(), SimpleDateFormat("yyyy-MM"))
            if (timeSpanMillis2-timeSpanMillis<0) {
                return  ToastUtil.showerr("毕业时间不能早于入学时间",getActivity())
            }
        }

        if (select_xuelicode == null) {
            return  ToastUtil.showerr("请选择学历",getActivity())
        }
        return true
    }
    internal fun saveDataToLocal() {
        // Replaces educlist with a fresh list holding only this entry, so onResponse can write to
        // educlist[0] and reach the same object.
        YszpConstant.userinfo_jobseekers.educlist=ArrayList()
        var educ  = Educ()
        educ.educ_school=requireView().findViewById<EditText>(R.id.edit_school_place_name).text.toString().trim { it <= ' ' }
        educ.educ_type=requireView().findViewById<EditText>(R.id.edit_educ_project_name).text.toString().trim { it <= ' ' }
        educ.educ_rank= select_xuelicode
        educ.educ_rank_name= requireView().findViewById<TextView>(R.id.tv_show_educ_educ).text.toString()
        educ.educ_date_s=requireView().findViewById<TextView>(R.id.tv_show_starttime).text.toString()
        educ.educ_date_e=requireView().findViewById<TextView>(R.id.tv_show_endtime).text.toString()
        YszpConstant.userinfo_jobseekers.educlist.add(educ)
    }
    /**
     * End date sent in the request, filled in by saveData each time it runs.
     */
    var endt=""
    internal fun saveData() {
        AlertUtil.showBaseDialog(activity,activity!!.currentFocus)
        // "至今" (still studying) is sent as a far-future end date
        if (requireView().findViewById<TextView>(R.id.tv_show_endtime).text.toString()=="至今"){
            endt="2100-01-01"
        }else{
            endt=TimeUtil.unconverTim3Han(requireView().findViewById<TextView>(R.id.tv_show_endtime).text.toString())
        }
        // The in-memory entry is updated before the network check, so it changes even when no
        // request is sent.
        saveDataToLocal()
        if (!MainUtil.doBeforNet(activity)) {
            return
        }
        // Arguments go in this order: token, id, school, major, level code, converted start date,
        // and endt.
        val call = NetWorkManager.getApiService().editeducinfo(
            YszpConstant.TOKEN_USERTOKEN,
            id,
            requireView().findViewById<EditText>(R.id.edit_school_place_name).text.toString().trim { it <= ' ' },
            requireView().findViewById<EditText>(R.id.edit_educ_project_name).text.toString().trim { it <= ' ' },
            select_xuelicode ,
            TimeUtil.unconverTim3Han(requireView().findViewById<TextView>(R.id.tv_show_starttime).text.toString()),
            endt
        )
        call.enqueue(object : retrofit2.Callback<ResponseBody> {
            override fun onResponse(call: retrofit2.Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    // The dialog is hidden before parsing; the catch hides it again in case this
                    // line itself threw.
                    AlertUtil.hideBaseDialog(activity)
                    val latest = CovertGosnUtil.covertResponse("FillinfResum2,editeducinfo", response, getActivity()!!)
                    // A null result means the reply was not accepted; nothing is updated, and only
                    // "-closewaition-" is posted below.
                    if (latest!=null) {
                        // Attaches the server's educ_id to the single entry that saveDataToLocal
                        // created.
                        YszpConstant.userinfo_jobseekers.educlist[0].educ_id=latest.data.educ_id
                        YszpConstant.userinfo_jobseekers.resume_complete=latest.data.resume_complete
                        // Persists the whole job-seeker object under "locationjobseekerkey", with
                        // YszpConstant.LOCATION_JOBSEEKER_TIME.
                        DataUtil.saveDataTolocal(getActivity()!!, "locationjobseekerkey", YszpConstant.userinfo_jobseekers as Serializable,YszpConstant.LOCATION_JOBSEEKER_TIME)
                        requireView().findViewById<ImageView>(R.id.img_over).setImageResource(R.mipmap.ic_ok_green)
                        // This text contains "-closepage-", which onMessageEvent matches and
                        // answers by finishing the activity.
                        UpdateUtil.eventsNotice("-resumecomplet--closepage-")
                        FormInputUtil.furi=null
                        // Only when SelectroleActivity.resumecomplete differs from "0" does it set
                        // USER_SELECT_IDENTITY to "1" and open the main page with index 0.
                        if (SelectroleActivity.resumecomplete!="0"){
                            YszpConstant.USER_SELECT_IDENTITY="1"
                            MainUtil.goMainPage(activity, 0)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    MyExceptionHandler.saveExceptionTodb("1",e)
                    AlertUtil.hideBaseDialog(activity)
                }
                // Posted after both the success path and the caught-exception path; onFailure
                // hands off to CovertGosnUtil.doWithFailNet.
                UpdateUtil.eventsNotice("-closewaition-")
            }

            override fun onFailure(call: retrofit2.Call<ResponseBody>, t: Throwable) {
                CovertGosnUtil.doWithFailNet(activity,call, t)
            }
        })

    }
    /**
     * Copies the raw, untrimmed field text into the static FormInputUtil draft, so showdata can
     * refill the form the next time this fragment is created.
     */
    fun saveTempData(){
        FormInputUtil.fbestEduSchoolName=requireView().findViewById<EditText>(R.id.edit_school_place_name).text.toString()
        FormInputUtil.fbsetEduProjectName=requireView().findViewById<EditText>(R.id.edit_educ_project_name).text.toString()
        FormInputUtil.fbestEduTimeS=requireView().findViewById<TextView>(R.id.tv_show_starttime).text.toString()
        FormInputUtil.fbestEduTimeE=requireView().findViewById<TextView>(R.id.tv_show_endtime).text.toString()
        FormInputUtil.fbestEdu=requireView().findViewById<TextView>(R.id.tv_show_educ_educ).text.toString()
    }
    /**
     * Each field is restored only when its draft value is non-null. setSelection puts the cursor
     * after the restored text.
     */
    internal fun showdata(){
        if (FormInputUtil.fbestEduSchoolName != null) {
            requireView().findViewById<EditText>(R.id.edit_school_place_name).setText( FormInputUtil.fbestEduSchoolName)
            requireView().findViewById<EditText>(R.id.edit_school_place_name).setSelection( FormInputUtil.fbestEduSchoolName.length)
        }
        if (FormInputUtil.fbsetEduProjectName != null) {
            requireView().findViewById<EditText>(R.id.edit_educ_project_name).setText( FormInputUtil.fbsetEduProjectName)
            requireView().findViewById<EditText>(R.id.edit_educ_project_name).setSelection( FormInputUtil.fbsetEduProjectName.length)
        }
        if (FormInputUtil.fbestEduTimeS != null) {
            // Dots become dashes, so "2015.09" shows as "2015-09", the yyyy-MM form that
            // checkInput parses.
            HolderUtil.setTextView(requireView().findViewById<TextView>(R.id.tv_show_starttime), FormInputUtil.fbestEduTimeS.replace(".","-"))
        }
        if (FormInputUtil.fbestEduTimeE != null) {
            HolderUtil.setTextView(requireView().findViewById<TextView>(R.id.tv_show_endtime), FormInputUtil.fbestEduTimeE.replace(".","-"))
        }
        if (FormInputUtil.fbestEdu != null) {
            requireView().findViewById<TextView>(R.id.tv_show_educ_educ).setText( FormInputUtil.fbestEdu)
        }
    }
    /**
     * Nulls every draft field that showdata reads, so the next showdata restores nothing.
     */
    fun clearAttr(){
        FormInputUtil.fbestEduSchoolName=null
        FormInputUtil.fbsetEduProjectName=null
        FormInputUtil.fbestEduTimeS=null
        FormInputUtil.fbestEduTimeE=null
        FormInputUtil.fbestEdu=null
    }
    fun realSetListener() {
        // Back and skip both open the shared showAlertPopuWindow2, anchored to the tapped view.
        // Its left action posts "-closepage-" and, when resumecomplete is not "0", sets identity
        // "1" and opens the main page.
        requireView().findViewById<RelativeLayout>(R.id.rel_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                (getActivity()!! as ExpandActivity).showAlertPopuWindow2.showInScreenCenter(requireView().findViewById<RelativeLayout>(R.id.rel_back))
            }
        })
        requireView().findViewById<ImageView>(R.id.img_over).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Saves the draft before the network call, so the typed values survive even if the
                // request fails.
                if (checkInput()) {
                    saveTempData()
                    saveData()
                }
            }

        })
        (getActivity()!! as ExpandActivity).showAlertPopuWindow2.setLeftDoListner(object : ShowAlertPopuWindow.LeftDoListner {
            override fun leftTextDo() {
                UpdateUtil.eventsNotice("-closepage-")
                if (SelectroleActivity.resumecomplete!="0") {
                    YszpConstant.USER_SELECT_IDENTITY="1"
                    MainUtil.goMainPage(activity)
                }
            }
        })
        requireView().findViewById<RelativeLayout>(R.id.rel_skip).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                (getActivity()!! as ExpandActivity).showAlertPopuWindow2.showInScreenCenter(requireView().findViewById<RelativeLayout>(R.id.rel_skip))
            }
        })
        requireView().findViewById<RelativeLayout>(R.id.rel_educ_educ).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                try {
                    // The picker defaults to the current text, or to "大专" when the field is empty.
                    // A null select_xueli throws at the !! and is caught and printed below.
                    if (requireView().findViewById<TextView>(R.id.tv_show_educ_educ).text.toString().length > 0) {
                        select_xueli!!.setDeFautByString( requireView().findViewById<TextView>(R.id.tv_show_educ_educ).text.toString())
                    } else {
                        select_xueli!!.setDeFautByString("大专")
                    }
                    select_xueli!!.showFromBottom(requireView().findViewById<TextView>(R.id.tv_show_educ_educ))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }))

        requireView().findViewById<RelativeLayout>(R.id.rel_educ_end_time).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                try {
                    // Before showing, the default is reset to the field's month, or to
                    // YszpConstant.curent_time when the field is empty, which replaces the 1990
                    // fallback set in initPop.
                    if ( requireView().findViewById<TextView>(R.id.tv_show_endtime).text.toString().length > 0) {
                        val yearAndMonth2 = TimeUtil.getYearAndMonth2(requireView().findViewById<TextView>(R.id.tv_show_endtime).text.toString())

                        select_outtime!!.setDeFaultYearAndMonth(yearAndMonth2[0].toString()+"年",yearAndMonth2[1].toString()+"月")
                    } else {
                        val yearAndMonth2 = TimeUtil.getYearAndMonth2(YszpConstant.curent_time)
                        select_outtime!!.setDeFaultYearAndMonth(yearAndMonth2[0].toString()+"年",yearAndMonth2[1].toString()+"月")
                    }
                    select_outtime!!.showFromBottom(requireView().findViewById<TextView>(R.id.tv_show_endtime))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }))
        // Same flow as the end-time picker, for tv_show_starttime and select_intime.
        requireView().findViewById<RelativeLayout>(R.id.rel_educ_start_time).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                try {
                    if (requireView().findViewById<TextView>(R.id.tv_show_starttime).text.toString().length > 0) {
                        val yearAndMonth2 = TimeUtil.getYearAndMonth2(requireView().findViewById<TextView>(R.id.tv_show_starttime).text.toString())

                        select_intime!!.setDeFaultYearAndMonth(yearAndMonth2[0].toString()+"年",yearAndMonth2[1].toString()+"月")
                    } else {
                        val yearAndMonth2 = TimeUtil.getYearAndMonth2(YszpConstant.curent_time)
                        select_intime!!.setDeFaultYearAndMonth(yearAndMonth2[0].toString()+"年",yearAndMonth2[1].toString()+"月")
                    }
                    select_intime!!.showFromBottom(requireView().findViewById<TextView>(R.id.tv_show_starttime))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }))
    }

}

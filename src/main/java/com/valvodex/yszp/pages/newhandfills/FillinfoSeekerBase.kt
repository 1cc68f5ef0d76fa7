/*
 * Runs the job seeker's basic-information form as a fragment and keeps its answers in the shared
 * record `YszpConstant.userinfo_jobseekers`. The host calls `doforKolinInit`, which runs
 * `realInit` and then `realSetListener`. `realInit` registers for EventBus, replaces the record
 * with a fresh `Data`, and writes default values into both the labels and the record. It also
 * loads the phone and builds the sex and birthday pickers. The other pickers are built on first
 * tap, and each writes its choice back into the same record. "Next" validates every field before
 * opening the job-intent page.
 */
package com.valvodex.yszp.pages.newhandfills

import android.os.Bundle
import android.view.View

import com.valvodex.yszp.R
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.interfaces.UploadImageListener
import com.valvodex.yszp.pages.mains.BaseActivity
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.popwin.ShowSelecCityPopuWindow
import com.valvodex.yszp.popwin.ShowSelecEducUndPopuWindow
import com.valvodex.yszp.popwin.ShowSelecOnItemPopuWindow
import com.valvodex.yszp.popwin.ShowSelecTimePopuWindow
import com.valvodex.yszp.popwin.ShowSelecUndergo4JobSeekerPopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.ACache
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DaoUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.FormInputUtil
import com.valvodex.yszp.util.ImagUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.TimeUtil
import com.valvodex.yszp.util.ToastUtil

import java.util.concurrent.atomic.AtomicReference

import kotlinx.android.synthetic.main.page_fillinfo_seeker_base.*

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**求职者填写基本信息界面*/
class FillinfoSeekerBase : BaseFragment(),UploadImageListener{
    /**
     * Dim overlay taken from the host `ExpandActivity` in `realInit` and handed to each popup as
     * `viewmeng`. It is assigned before the sex and time popups are built there, so they receive
     * the overlay rather than null.
     */
    var view_bg : View? = null
    /**
     * Popup caches below are null until their getter builds them, and `onDestroy` resets them to
     * null.
     */
    internal var select_sex_pop : ShowSelecOnItemPopuWindow? = null
    internal var select_time_pop : ShowSelecTimePopuWindow? = null
    internal var select_edu_pop : ShowSelecEducUndPopuWindow? = null
    internal var select_city_pop : ShowSelecCityPopuWindow? = null
    internal var select_undergo_pop : ShowSelecUndergo4JobSeekerPopuWindow? = null
    override fun getLayoutResource() = R.layout.page_fillinfo_seeker_base
    override fun getFragmentTagIdStr() : String? = null
    override fun initdata() {  }
    override fun setlistener() {  }
    /**
     * Upload callback, reached because `realInit` registers this fragment as the activity's
     * `uploadImageListener`. It stores the server path in the record, hides the no-image
     * placeholder and relabels the upload prompt.
     */
    override fun getServerImagePath(serverImagePath: String?) {
        YszpConstant.userinfo_jobseekers.resume_images = serverImagePath
        rel_noimg_show.visibility = View.GONE
        tv_upshow.text = "点击更换"
    }
    /**
     * Registered in `realInit` and unregistered in `onDestroy`. A null event or null `ojbdata` is
     * ignored, and any string containing "-closepage-" finishes the host activity.
     */
    @Subscribe public fun onMessageEvent(response : EventsObj?) {
        if(response!=null&&response.ojbdata!=null) {
            val eventstr = response.ojbdata
            if(eventstr.contains("-closepage-")) {
                getActivity()!!.finish()
            }
        }
    }
    /**性别*/
    private fun getSelect_sex_pop() : ShowSelecOnItemPopuWindow? {
        if(select_sex_pop == null)  {
            select_sex_pop = FormInputUtil.quicInitOneItemPop(activity, tv_show_sex,arrayOf("男","女"))
            select_sex_pop!!.setDeFautByString("男")
            select_sex_pop!!.viewmeng = view_bg
        }
        return select_sex_pop
    }
    /**时间*/
    private fun getSelect_time_pop() : ShowSelecTimePopuWindow? {
        // The selectable range runs from `YszpConstant.min_time` up to a bound computed 16 years
        // before `YszpConstant.curent_time`.
        if(select_time_pop == null)  {
            select_time_pop = ShowSelecTimePopuWindow(activity,layoutInflater,tv_show_birthday,TimeUtil.getBeforeYears(16, YszpConstant.curent_time), YszpConstant.min_time)
            // If setting the default or the choice handler throws, the error is only printed, and
            // the popup is still given the overlay and returned.
            try {
                select_time_pop!!.setDeFaultYearAndMonth("1991年","1月")
                select_time_pop!!.setDoforchoose(object :ShowSelecTimePopuWindow.Doforchoose{
                    override fun dosomesth(flag: Int) {
                        // Converts the shown birthday text into the record's format on each
                        // choice, so the record follows the label.
                        YszpConstant.userinfo_jobseekers.resume_birthday= TimeUtil.unconverTim3Han(tv_show_birthday.text.toString())
                    }
                })
            }catch (e : Exception) {
                e.printStackTrace()
            }
            select_time_pop!!.viewmeng = view_bg
        }
        return select_time_pop!!
    }
    /**学历*/
    private fun getSelect_edu_pop() : ShowSelecOnItemPopuWindow? {
        // The education picker is built only when `DaoUtil.getEducNames()` is non-null. Otherwise
        // the cache stays null and the click handler shows a "loading" toast instead.
        if(select_edu_pop == null) {
            if(DaoUtil.getEducNames()!=null)  {
                select_edu_pop = ShowSelecEducUndPopuWindow(activity,getActivity()!!.layoutInflater,tv_show_best_educ, DaoUtil.getEducNames())
                select_edu_pop!!.setDeFautByString("大专")
                val educs = AtomicReference(DaoUtil.getEducs())
                // Choices are handled by `FillinfoSeekerBaseGetSelectEduPopClosure`, which
                // receives the education records wrapped in an `AtomicReference`.
                select_edu_pop!!.setDoforchoose(FillinfoSeekerBaseGetSelectEduPopClosure(educs))
                select_edu_pop!!.viewmeng = view_bg
            }
        }
        return select_edu_pop
    }
    /**工作经验*/
    private fun getSelect_undergo_pop() : ShowSelecOnItemPopuWindow? {
        // Same lazy pattern as education. It is built only once
        // `DaoUtil.getUndergoNames4Jobseekers()` returns data, and choices go to
        // `FillinfoSeekerBaseGetSelectUndergoPopClosure`.
        if(select_undergo_pop == null) {
            if(DaoUtil.getUndergoNames4Jobseekers()!=null)  {
                select_undergo_pop = ShowSelecUndergo4JobSeekerPopuWindow(activity,getActivity()!!.layoutInflater,tv_showork_expeirece, DaoUtil.getUndergoNames4Jobseekers())
                select_undergo_pop!!.setDeFautByString("1年")
                val undergos = AtomicReference(DaoUtil.getUndergo4JobSeekerDatas())
                select_undergo_pop!!.setDoforchoose(FillinfoSeekerBaseGetSelectUndergoPopClosure(undergos))
                select_undergo_pop!!.viewmeng = view_bg
            }
        }
        return select_undergo_pop
    }
    private fun getSelect_city_pop() : ShowSelecCityPopuWindow {
        val code = YszpConstant.userinfo_jobseekers.resume_address
        if(select_city_pop==null){
            // When the record already holds an address code, it is passed to the popup as the
            // starting selection; otherwise the popup opens with no preset.
            if(code!=null) {
                select_city_pop = ShowSelecCityPopuWindow(activity,layoutInflater,tv_show_work_place,code)
                YszpConstant.userinfo_jobseekers.resume_address = code
            }else {
                select_city_pop = ShowSelecCityPopuWindow(activity, layoutInflater, tv_show_work_place)
            }
            select_city_pop!!.setDoforchoose(object :ShowSelecCityPopuWindow.Doforchoose{
                override fun dosomesth(flag: Int) {
                    // Stores the choice as "province,city,area" joined by commas. For example,
                    // codes 1, 2 and 3 give "1,2,3".
                    YszpConstant.userinfo_jobseekers.resume_address = select_city_pop!!.provincecode.toString()+","+select_city_pop!!.citycode.toString()+","+select_city_pop!!.areacode.toString()
                }
            })
            select_city_pop!!.viewmeng = view_bg
        }
        return select_city_pop!!
    }
    override fun onDestroy() {
        select_sex_pop = null
        select_time_pop = null
        select_edu_pop = null
        select_city_pop = null
        select_undergo_pop = null
        // Unregisters from EventBus before `super.onDestroy()` so no "-closepage-" event reaches a
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    /**
     * Base initialisation runs first, then `realInit` fills fields and popups, and only then are
     * listeners attached, since they rely on that state.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }
   /**
    * Checks run in order: name, sex, birthday, education, experience, address, phone. The first
    * failing check ends the chain and the method returns false.
    */
   private fun checkInput() : Boolean{
       try {
           if(FormInputUtil.checkInput_name(edit_name.text.toString().trim { it <= ' ' },getActivity())) {
               if(FormInputUtil.checkInput_sex(tv_show_sex.text.toString(),getActivity())){
                   if(FormInputUtil.checkInput_birth(tv_show_birthday.text.toString(),getActivity())){
                       if(FormInputUtil.checkInput_educ(tv_show_best_educ.text.toString(),getActivity())){
                           if(FormInputUtil.checkInput_experience(tv_showork_expeirece.text.toString(),getActivity())){
                               if(FormInputUtil.checkInput_address(tv_show_work_place.text.toString(),getActivity())) {
                                   // Name and phone are trimmed of characters up to the space code
                                   // for checking. The phone is stored as typed, and only when
                                   // every check passes.
                                   if(FormInputUtil.checkInput_phone2(edit_phone.text.toString().trim { it <= ' ' },activity)) {
                                       YszpConstant.userinfo_jobseekers.resume_phone =  edit_phone.text.toString()
                                       return true
                                   }
                               }
                           }
                       }
                   }
               }
           }
       }catch (e : Exception){
           e.printStackTrace()
           MyExceptionHandler.saveExceptionTodb("1",e)
       }
       return false
   }
    fun realInit() {
        EventBus.getDefault().register(this)
        // A new `Data` replaces the shared record, so values left from an earlier visit are
        // discarded.
        YszpConstant.userinfo_jobseekers = Data()
        tv_show_sex.text = "女"
        tv_show_birthday.text = "1991-01"
        tv_show_best_educ.text = "大专"
        tv_showork_expeirece.text = "1年"
        edit_name.requestFocus()
        // Record fields are set to the codes matching the labels above, so submitting without
        // opening a picker still sends values.
        YszpConstant.userinfo_jobseekers.resume_sex = "2"
        YszpConstant.userinfo_jobseekers.resume_sex_name = "女"
        YszpConstant.userinfo_jobseekers.resume_birthday = "1991-01-01"
        YszpConstant.userinfo_jobseekers.resume_educ = "103000"
        YszpConstant.userinfo_jobseekers.resume_educ_name = "大专"
        YszpConstant.userinfo_jobseekers.resume_undergo = "100110"
        YszpConstant.userinfo_jobseekers.resume_undergo_name = "1年"
        // The cached phone is used when present. Otherwise it is fetched from the server, which
        // also caches it for later visits.
        var phone = ACache.get(getActivity()!!).getAsString(YszpConstant.CASH_USER_PHONE)
        if(phone != null) {
            edit_phone.setText(phone)
        }else {
            getUserPhoneFromNet()
        }
        // The host must be an `ExpandActivity`, or these casts throw.
        view_bg = (getActivity()!! as ExpandActivity).view_bg
        (getActivity()!! as ExpandActivity).uploadImageListener = this
        // Only the sex and birthday pickers are built eagerly. City, education and experience are
        // built on first tap.
        getSelect_sex_pop()
        getSelect_time_pop()
    }
    fun getUserPhoneFromNet(){
        // Runs only when `MainUtil.doBeforNet` returns true, and shows the busy dialog before the
        // request.
        if(MainUtil.doBeforNet(activity)) {
            AlertUtil.showBaseDialog(activity,activity.currentFocus)
            NetWorkManager.getApiService2().userinfo(YszpConstant.TOKEN_USERTOKEN).enqueue(object : Callback<ResponseBody>{
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    val userDetil = CovertGosnUtil.covertResponse("FillinfoAddCollegemes,userinfo",response,getActivity()!!)
                    // The phone is filled and cached only when the parsed response, its data and
                    // its phone are all non-null. The dialog is hidden in every `onResponse` case.
                    if(userDetil!=null) {
                        if(userDetil.data!=null) {
                            if(userDetil.data.phone!=null) {
                                edit_phone.setText(userDetil.data.phone)
                                ACache.get(getActivity()!!).put(YszpConstant.CASH_USER_PHONE,userDetil.data.phone)
                            }
                        }
                    }
                    AlertUtil.hideBaseDialog(activity)
                }
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // Failures go to `CovertGosnUtil.doWithFailNet`; this callback itself does not
                    // touch the form.
                    CovertGosnUtil.doWithFailNet(activity, call, t)
                }
            })
        }
    }
    fun realSetListener() {
        // Points the activity's `cir2Userhead` at this page's head image before uploading with
        // mode "1". The resulting server path comes back through `getServerImagePath`.
        lin_resume_logo.setOnClickListener{
            (getActivity() as ExpandActivity).cir2Userhead = img_admin_head
            ImagUtil().upImage(activity,(getActivity() as ExpandActivity).cir2Userhead,BaseActivity.permissionListener,"1")
        }
        img_next.setOnClickListener{
            // Passes "1" as `exitEventString` to the job-intent page, then finishes this activity,
            // but only after `checkInput` succeeds.
            if(checkInput()) {
                val bundle = Bundle()
                bundle.putString("exitEventString","1")
                MainUtil.goPage(FillinfoSeekerJobintent::class.java.name,bundle,getActivity()!!)
                getActivity()!!.finish()
            }
        }
        rel_back.setOnClickListener{
            (getActivity()!! as ExpandActivity).showAlertPopuWindow.showInScreenCenter(rel_back)
        }
        rel_resume_work_placee.setOnClickListener(ClickProxy(object : View.OnClickListener{
            override fun onClick(v: View?) {
                try {
                    if(select_city_pop!=null) {
                        // On later opens, the picker is preset from `FormInputUtil.faddress` when
                        // that is non-null. The first open builds the picker from the record's
                        // address.
                        if (FormInputUtil.faddress != null) select_city_pop!!.sedDefaultCodes(FormInputUtil.faddress)
                        select_city_pop!!.showFromBottom(tv_show_work_place)
                    }else {
                        getSelect_city_pop().showFromBottom(tv_show_work_place)
                    }
                }catch (e : Exception){
                    e.printStackTrace()
                }
            }
        }))
        rel_resume_showork_expeirece.setOnClickListener(ClickProxy(object : View.OnClickListener{
            override fun onClick(v: View?) {
                try {
                    if (select_undergo_pop != null) {
                        // Re-selects the currently shown experience so reopening starts on the
                        // last choice.
                        if(tv_showork_expeirece.text.toString().length>0) select_undergo_pop!!.setDeFautByString(tv_showork_expeirece.text.toString())
                        select_undergo_pop!!.showFromBottom(tv_showork_expeirece)
                    }else {
                        // First tap tries to build the picker. If DAO data is not ready, a toast
                        // asks the user to wait and they must tap again.
                        getSelect_undergo_pop()
                        if(select_undergo_pop!=null) {
                            select_undergo_pop!!.showFromBottom(rel_resume_showork_expeirece)
                        }else {
                            ToastUtil.showerr("正在加载数据，请稍等",activity)
                        }
                    }
                }catch (e : Exception){
                    e.printStackTrace()
                }
            }
        }))
        rel_resume_best_educ.setOnClickListener(ClickProxy(object : View.OnClickListener{
            override fun onClick(v: View?) {
                try {
                    if (select_edu_pop != null) {
                        // Same reopen and lazy-build behaviour as the experience picker, using the
                        // education label.
                        if(tv_show_best_educ.text.toString().length>0) select_edu_pop!!.setDeFautByString(tv_show_best_educ.text.toString())
                        select_edu_pop!!.showFromBottom(tv_show_best_educ)
                    }else {
                        getSelect_edu_pop()
                        if(select_edu_pop!=null) {
                            select_edu_pop!!.showFromBottom(tv_showork_expeirece)
                        }else {
                            ToastUtil.showerr("正在加载数据，请稍等",activity)
                        }
                    }
                }catch (e : Exception){
                    e.printStackTrace()
                }
            }
        }))
        rel_resume_birthday.setOnClickListener(ClickProxy(object : View.OnClickListener{
            override fun onClick(v: View?) {
                try {
                    if (select_time_pop != null) {
                        if(tv_show_birthday.text.toString().length>0) {
                            // The birthday text is split by `DataUtil.getYearAndMonth`. When it
                            // yields at least two parts, the first two get the 年 and 月 suffixes to
                            // preset the wheel.
                            val arr = DataUtil.getYearAndMonth(tv_show_birthday.text.toString())
                            if(arr.size>1){
                                select_time_pop!!.setDeFaultYearAndMonth(arr[0]+"年",arr[1]+"月")
                            }
                        }
                        select_time_pop!!.showFromBottom(tv_show_birthday)
                    }
                }catch (e : Exception){
                    e.printStackTrace()
                }
            }
        }))
        rel_resume_sex.setOnClickListener(ClickProxy(object : View.OnClickListener{
            override fun onClick(v: View?) {
                try {
                    // The sex picker already exists from `realInit`. It is reopened on the current
                    // label, and nothing happens if it is null.
                    if(select_sex_pop!=null) {
                        if(tv_show_sex.text.toString().length>0) select_sex_pop!!.setDeFautByString(tv_show_sex.text.toString())
                        select_sex_pop!!.showFromBottom(tv_show_sex)
                    }
                }catch (e : Exception){
                    e.printStackTrace()
                }
            }
        }))
    }
}

/*
 * Lets a job seeker edit the basic resume fields (name, gender, birth date, education, work
 * experience, city, phone and description), using the shared YszpConstant.userinfo_jobseekers
 * object as the single store. Setup runs in doforKolinInit. realInit copies the shared values into
 * the views, builds the picker popups and gives them the host's background view, and
 * realSetListener then wires the rows and header buttons. When a pick is made, the picker
 * callbacks write codes back into the shared object. Submitting runs checkInput, then saveData
 * copies the typed text into the same object, persists it locally and sends it to the server, and
 * a non-null converted response fires an update event and navigates back.
 */
package com.valvodex.yszp.pages.resums

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.valvodex.yszp.R
import com.valvodex.yszp.beans.KotlinBeans
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseActivity
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.popwin.ShowSelecCityPopuWindow
import com.valvodex.yszp.popwin.ShowSelecEducUndPopuWindow
import com.valvodex.yszp.popwin.ShowSelecOnItemPopuWindow
import com.valvodex.yszp.popwin.ShowSelecTimePopuWindow
import com.valvodex.yszp.popwin.ShowSelecUndergo4JobSeekerPopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DaoUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.FormInputUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.TimeUtil
import com.valvodex.yszp.util.UpdateUtil
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.widgets.BaseHead

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReference

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Picker fields are created lazily by their getters and reused until onDestroy clears them, so
 * each row opens the same popup instance during the fragment's life.
 */
class CvEditBaseInfoFragment : BaseFragment() {
    /**
     * Resume record read when seeding the sex, time and city pickers; when it is null, the sex and
     * time pickers fall back to fixed defaults.
     */
    internal var resumes: KotlinBeans.DataWithPageBase? = null
    /**
     * A null field means that picker has not been built; the click handlers for gender, education,
     * experience and birth date do nothing in that case.
     */
    internal var selectSexPop: ShowSelecOnItemPopuWindow? = null
    internal var selectTimePop: ShowSelecTimePopuWindow? = null
    internal var selectEduPop: ShowSelecEducUndPopuWindow? = null
    internal var selectUndergoPop: ShowSelecUndergo4JobSeekerPopuWindow? = null
    internal var selectCityPop: ShowSelecCityPopuWindow? = null
    /**
     * Passed with the description field and tv_num_avilable to WindowUtil.listenEditChangeNume in
     * realSetListener.
     */
    internal var max = 50


    /**
     * Points each picker's viewmeng at the host ExpandActivity's view_bg, so it must run after the
     * getters have built the pickers, and the host must be an ExpandActivity or the cast throws.
     * Sex, time and city use !! because realInit always builds them, while education and
     * experience use ?. because they are only built when their DAO name lists exist.
     */
    internal fun initPopbgview() {
        selectSexPop!!.viewmeng = (getActivity() as ExpandActivity).view_bg
        selectTimePop!!.viewmeng = (getActivity() as ExpandActivity).view_bg
        selectEduPop?.viewmeng = (getActivity() as ExpandActivity).view_bg
        selectUndergoPop?.viewmeng = (getActivity() as ExpandActivity).view_bg
        selectCityPop!!.viewmeng = (getActivity() as ExpandActivity).view_bg

    }


    /**
     * Builds a one-column picker bound to tv_gender with two fixed options. When resumes carries a
     * sex, that string becomes the default and its sex_code is copied into the shared resume_sex;
     * otherwise the first option is preselected and the shared code is left untouched.
     */
    private fun getSelectSexPop(): ShowSelecOnItemPopuWindow {
        if (selectSexPop == null) {
            selectSexPop =
                FormInputUtil.quicInitOneItemPop(
                    activity,
                    view!!.findViewById(R.id.tv_gender),
                    arrayOf("男", "女")
                )
            // Only resumes.sex is null-checked; sex_code is copied as it stands, which may be
            // null.
            if (resumes != null && resumes!!.sex != null) {
                selectSexPop!!.setDeFautByString(resumes!!.sex)
                YszpConstant.userinfo_jobseekers.resume_sex = resumes!!.sex_code
            } else {
                selectSexPop!!.setDeFautByString("男")
            }
        }
        return selectSexPop!!
    }

    /**
     * Creates the birth date picker bound to tv_born, with its range limited by
     * TimeUtil.getBeforeYears(16, curent_time) and YszpConstant.min_time. It seeds a default year
     * and month and registers a callback that keeps the shared birthday in step with the label.
     * Any exception during seeding is only printed, and the picker is still returned.
     */
    private fun getSelectTimePop(): ShowSelecTimePopuWindow {
        if (selectTimePop == null) {
            selectTimePop =
                ShowSelecTimePopuWindow(
                    activity,
                    layoutInflater,
                    view!!.findViewById(R.id.tv_born),
                    TimeUtil.getBeforeYears(16, YszpConstant.curent_time),
                    YszpConstant.min_time
                )
            try {
                // The literal text "null" is treated like a missing birthday. For example, if
                // getYearAndMonth returns ["1990", "5"], the defaults become "1990年" and "5月"; a
                // result with fewer than two parts leaves the picker's own default.
                if (resumes != null && resumes!!.birthday != null && "null" != resumes!!.birthday) {
                    YszpConstant.userinfo_jobseekers.resume_birthday = resumes!!.birthday
                    val yearAndMonth = DataUtil.getYearAndMonth(resumes!!.birthday!!)
                    if (yearAndMonth.size > 1) {
                        selectTimePop!!.setDeFaultYearAndMonth(yearAndMonth[0] + "年", yearAndMonth[1] + "月")
                    }
                } else {
                    selectTimePop!!.setDeFaultYearAndMonth("1991年", "1月")
                }
                // On a choice, the shown label is read back and converted with
                // TimeUtil.unconverTim3Han, so the stored birthday always follows what tv_born
                // displays, not the picker's internal fields.
                selectTimePop!!.setDoforchoose(object : ShowSelecTimePopuWindow.Doforchoose {
                    override fun dosomesth(i: Int) {
                        run { YszpConstant.userinfo_jobseekers.resume_birthday = TimeUtil.unconverTim3Han((view!!.findViewById(R.id.tv_born) as TextView).text.toString()) }
                    }
                })

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return selectTimePop!!
    }

    /**
     * realInit must come first so the pickers exist before realSetListener binds click handlers
     * that reference them.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    /**
     * Builds the education picker only when DaoUtil.getEducNames() is non-null, preselecting the
     * shared resume_educ_name. Callers check the names first, as realInit does, because the return
     * uses !!.
     */
    private fun getSelectEduPop(): ShowSelecOnItemPopuWindow {
        // Evaluated on every call, even when the picker is already cached; the snapshot is handed
        // only to the choice handler created below.
        val ref = AtomicReference(DaoUtil.getEducs())
        if (selectEduPop == null) {
            if (DaoUtil.getEducNames() != null) {
                selectEduPop = ShowSelecEducUndPopuWindow(
                    activity, activity.layoutInflater,
                    view!!.findViewById(R.id.tv_edu), DaoUtil.getEducNames()
                )
                selectEduPop!!.setDeFautByString(YszpConstant.userinfo_jobseekers.resume_educ_name)
                selectEduPop!!.setDoforchoose(CvEditBaseInfoFragmentGetSelectEduPopClosure(ref))
            }
        }
        return selectEduPop!!
    }

    /**
     * Dropping the picker references means a later getter call would build fresh popups bound to
     * the current view.
     */
    override fun onDestroy() {
        super.onDestroy()
        selectSexPop = null
        selectTimePop = null
        selectEduPop = null
        selectCityPop = null
        selectUndergoPop = null
    }


    /**
     * Same pattern as the education picker, using the job seeker experience list and the shared
     * resume_undergo_name as the default; realInit only calls it when
     * DaoUtil.getUndergoNames4Jobseekers() is non-null.
     */
    private fun getSelectUndergoPop(): ShowSelecOnItemPopuWindow {
        val ref = AtomicReference(DaoUtil.getUndergo4JobSeekerDatas())
        if (selectUndergoPop == null) {
            if (DaoUtil.getUndergoNames4Jobseekers() != null) {

                selectUndergoPop = ShowSelecUndergo4JobSeekerPopuWindow(
                    activity, activity.layoutInflater,
                    view!!.findViewById(R.id.tv_workxp),
                    DaoUtil.getUndergoNames4Jobseekers()
                )
                selectUndergoPop!!.setDeFautByString(YszpConstant.userinfo_jobseekers.resume_undergo_name)
                selectUndergoPop!!.setDoforchoose(CvEditBaseInfoFragmentGetSelectUndergoPopClosure(ref))
            }
        }
        return selectUndergoPop!!
    }


    /**
     * Chooses the starting city code, preferring the shared resume_address over
     * resumes.address_code, and opens the picker at that code when one exists. The code is
     * resolved on every call, but the popup is only built once.
     */
    private fun getSelectCityPop(): ShowSelecCityPopuWindow {
        var cityCode: String? = YszpConstant.userinfo_jobseekers.resume_address
        // resumes is dereferenced with !! here, so it must be set whenever the shared address is
        // still null.
        if (cityCode == null) cityCode = resumes!!.address_code
        if (selectCityPop == null) {
            if (cityCode != null) {
                selectCityPop = ShowSelecCityPopuWindow(activity, layoutInflater,
                    view!!.findViewById(R.id.tv_addr), cityCode)
                YszpConstant.userinfo_jobseekers.resume_address = cityCode
            } else {
                selectCityPop = ShowSelecCityPopuWindow(
                    activity, layoutInflater,
                    view!!.findViewById(R.id.tv_addr)
                )
            }

            // Stores the pick as "province,city,area"; for example, provincecode "11", citycode
            // "1101" and areacode "110101" give "11,1101,110101".
            selectCityPop!!.setDoforchoose(object : ShowSelecCityPopuWindow.Doforchoose {
                override fun dosomesth(i: Int) {
                    YszpConstant.userinfo_jobseekers.resume_address =
                        (selectCityPop!!.provincecode + "," + selectCityPop!!.citycode
                              + "," + selectCityPop!!.areacode)
                }
            })

        }
        return selectCityPop!!
    }


    /**
     * Order matters: showLocalData fills the labels first, then the pickers are built, and
     * initPopbgview runs last because it dereferences the sex, time and city pickers.
     */
    fun realInit() {
        WindowUtil.setTopViewGroupOffest(view!!.findViewById(R.id.lin_changechead))
        showLocalData()
        getSelectCityPop()
        // Skipping this leaves selectEduPop null, which the edu click handler and initPopbgview
        // both tolerate.
        if (DaoUtil.getEducNames() != null) getSelectEduPop()
        getSelectSexPop()
        getSelectTimePop()
        if (DaoUtil.getUndergoNames4Jobseekers() != null) getSelectUndergoPop()
        initPopbgview()
    }


    /**
     * Runs the FormInputUtil validators in a fixed order (name, gender, birth date, education,
     * experience, address, phone) and stops at the first one that returns false, so later fields
     * are not checked. Any exception is printed and recorded through MyExceptionHandler, and the
     * method returns false.
     */
    private fun checkInput(): Boolean {
        try {
            // Name and phone are trimmed of leading and trailing characters up to and including
            // space, while picker labels are passed as shown.
            if (FormInputUtil.checkInput_name(
                    (view!!.findViewById(R.id.edt_name) as EditText).text.toString().trim { it <= ' ' }
                    , getActivity()
                )
            ) {
                if (FormInputUtil.checkInput_sex(
                        (view!!.findViewById(R.id.tv_gender) as TextView).text.toString(),
                        getActivity()
                    )
                ) {
                    if (FormInputUtil.checkInput_birth(
                            (view!!.findViewById(R.id.tv_born) as TextView).text.toString(),
                            getActivity()
                        )
                    ) {
                        if (FormInputUtil.checkInput_educ(
                                (view!!.findViewById(R.id.tv_edu) as TextView).text.toString(),
                                getActivity()
                            )
                        ) {
                            if (FormInputUtil.checkInput_experience(
                                    (view!!.findViewById(R.id.tv_workxp) as TextView).text.toString(),
                                    getActivity()
                                )) {
                                if (FormInputUtil.checkInput_address(
                                        (view!!.findViewById(R.id.tv_addr) as TextView).text.toString(),
                                        getActivity()
                                    )) {
                                    // Phone is the last gate, so its result alone decides the
                                    // return once every earlier check has passed.
                                    return if (FormInputUtil.checkInput_phone2(
                                            (view!!.findViewById(R.id.edt_phone) as EditText).text.toString().trim { it <= ' ' }
                                            , activity
                                        )
                                    ) {
                                        true
                                    } else {
                                        false
                                    }
                                } else {
                                    return false
                                }
                            } else {
                                return false
                            }
                        } else {
                            return false
                        }
                    } else {
                        return false
                    }

                } else {
                    return false
                }
            } else {
                return false
            }

        } catch (e: Exception) {
            e.printStackTrace()
            MyExceptionHandler.saveExceptionTodb("1", e)
        }

        return false
    }


    /**
     * Layout inflated for this fragment by BaseFragment.
     */
    override fun getLayoutResource(): Int {
        return R.layout.cv_editbaseinfo
    }

    override fun initdata() {

    }

    /**
     * Pushes the shared job seeker values into the form and gives the name field focus. The
     * birthday is shown through TimeUtil.converTim3Han, while the raw value goes to
     * FormInputUtil.fbirthday.
     */
    private fun showLocalData() {
        run { (view!!.findViewById(R.id.edt_name) as EditText).setText(YszpConstant.userinfo_jobseekers.resume_name) }
        run {
            (view!!.findViewById(R.id.edt_name) as EditText).isFocusable = true;
            (view!!.findViewById(R.id.edt_name) as EditText).requestFocus()
        }
        run { (view!!.findViewById(R.id.tv_gender) as TextView).text = YszpConstant.userinfo_jobseekers.resume_sex_name }
        // FormInputUtil.fsex and fbirthday are static fields seeded from the shared object here;
        // the address counterpart, faddress, is not set in this method.
        run { FormInputUtil.fsex = YszpConstant.userinfo_jobseekers.resume_sex }
        run { (view!!.findViewById(R.id.tv_born) as TextView).text = TimeUtil.converTim3Han(YszpConstant.userinfo_jobseekers.resume_birthday) }
        run { FormInputUtil.fbirthday = YszpConstant.userinfo_jobseekers.resume_birthday }
        run { (view!!.findViewById(R.id.tv_edu) as TextView).text = YszpConstant.userinfo_jobseekers.resume_educ_name }
        run { (view!!.findViewById(R.id.tv_workxp) as TextView).text = YszpConstant.userinfo_jobseekers.resume_undergo_name }
        run { (view!!.findViewById(R.id.tv_addr) as TextView).text = YszpConstant.userinfo_jobseekers.resume_address_name }
        run { (view!!.findViewById(R.id.edt_phone) as EditText).setText(YszpConstant.userinfo_jobseekers.resume_phone) }
        run { (view!!.findViewById(R.id.edt_descript) as EditText).setText(YszpConstant.userinfo_jobseekers.resume_synopsis) }
    }

    /**
     * Copies only the free text and label fields back into the shared object. The sex, birthday,
     * education, experience and address codes are updated by the picker callbacks instead. The
     * whole object is then written locally under "locationjobseekerkey" with
     * LOCATION_JOBSEEKER_TIME.
     */
    internal fun saveDataTolocal() {

        run { YszpConstant.userinfo_jobseekers.resume_name = (view!!.findViewById(R.id.edt_name) as EditText).text.toString() }
        run { YszpConstant.userinfo_jobseekers.resume_phone = (view!!.findViewById(R.id.edt_phone) as EditText).text.toString() }
        run { YszpConstant.userinfo_jobseekers.resume_undergo_name = (view!!.findViewById(R.id.tv_workxp) as TextView).text.toString() }
        run { YszpConstant.userinfo_jobseekers.resume_educ_name = (view!!.findViewById(R.id.tv_edu) as TextView).text.toString() }
        run { YszpConstant.userinfo_jobseekers.resume_address_name = (view!!.findViewById(R.id.tv_addr) as TextView).text.toString() }
        run { YszpConstant.userinfo_jobseekers.resume_synopsis = (view!!.findViewById(R.id.edt_descript) as EditText).text.toString() }
        // Saved before the network call, so the edits survive locally even if the request fails.
        DataUtil.saveDataTolocal(
            getActivity()!!, "locationjobseekerkey",
            ((YszpConstant.userinfo_jobseekers) as Serializable), YszpConstant.LOCATION_JOBSEEKER_TIME
        )
    }

    /**
     * Persists locally, then sends editresumeinfo with the user token, a null second argument and
     * the shared fields in the API's parameter order. The loading dialog that the submit handler
     * showed is hidden when a response arrives.
     */
    private fun saveData() {
        saveDataTolocal()
        // The education code stored in the shared object is what gets sent, not the tv_edu label.
        val studyWay = YszpConstant.userinfo_jobseekers.resume_educ
        val call =
            NetWorkManager.getApiService().editresumeinfo(
                YszpConstant.TOKEN_USERTOKEN, null,
                YszpConstant.userinfo_jobseekers.resume_name,
                YszpConstant.userinfo_jobseekers.resume_sex,
                YszpConstant.userinfo_jobseekers.resume_birthday,
                studyWay,
                YszpConstant.userinfo_jobseekers.resume_undergo,
                YszpConstant.userinfo_jobseekers.resume_address,
                YszpConstant.userinfo_jobseekers.resume_phone,
                YszpConstant.userinfo_jobseekers.resume_synopsis
            )

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {

                try {
                    // Hidden before the response is parsed, so the dialog closes even when
                    // conversion throws.
                    AlertUtil.hideBaseDialogNoDelay(getActivity()!!)
                    val responseStr = CovertGosnUtil.covertResponse(
                        "CvEditBaseInfoFragment,editresumeinfo", response, getActivity()!!
                    )
                    // A null result from covertResponse means the save was not accepted; the
                    // screen stays open and no event fires.
                    if (responseStr != null) {
                        UpdateUtil.eventsNotice("-resumeuserinfo--resumebase-")
                        getActivity()!!.onBackPressed()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    MyExceptionHandler.saveExceptionTodb("1", e)
                }

            }

            // Network failures are handed to CovertGosnUtil.doWithFailNet.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                CovertGosnUtil.doWithFailNet(activity, call, t)
            }

        })


    }


    override fun setlistener() {


    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    /**
     * Attaches the description counter, the keyboard layout handling (which needs a BaseActivity
     * host) and one click handler per row and header button. Most rows are wrapped in ClickProxy;
     * the gender row and the header buttons use plain listeners.
     */
    fun realSetListener() {
        WindowUtil.listenEditChangeNume(
            view!!.findViewById(R.id.edt_descript),
            max, view!!.findViewById(R.id.tv_num_avilable)
        )
        (getActivity()!! as BaseActivity).controlKeyboardLayout(
            view!!.findViewById(R.id.lin_changechead), view!!.findViewById(R.id.rel_bottom_input),
            view!!.findViewById(R.id.edt_descript)
        )
        // The address row applies FormInputUtil.faddress as the default codes when both it and the
        // picker exist, then opens the picker through getSelectCityPop, which builds it if it is
        // missing.
        view!!.findViewById<LinearLayout>(R.id.lin_addr).setOnClickListener(
            ClickProxy(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        try {
                            if (selectCityPop != null) {
                                // faddress is checked separately because the picker may exist
                                // while no address code has been recorded yet.
                                if (FormInputUtil.faddress != null) {
                                    selectCityPop!!.sedDefaultCodes(FormInputUtil.faddress)
                                }
                                selectCityPop!!.showFromBottom(view!!.findViewById<LinearLayout>(R.id.lin_addr))
                            }
                            getSelectCityPop().showFromBottom(view!!.findViewById<LinearLayout>(R.id.lin_addr))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            )
        )
        // Re-seeds the experience picker from the current label so it opens on the shown choice;
        // an empty label keeps the previous default.
        view!!.findViewById<LinearLayout>(R.id.lin_workexp).setOnClickListener(
            ClickProxy(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        try {
                            if (selectUndergoPop != null) {
                                // With no experience list from DaoUtil the picker is never built,
                                // so this row does nothing.
                                if (view!!.findViewById<TextView>(R.id.tv_workxp).text.toString().length > 0) {
                                    selectUndergoPop!!.setDeFautByString((view!!.findViewById<TextView>(R.id.tv_workxp)).text.toString())
                                }
                                selectUndergoPop!!.showFromBottom(view!!.findViewById<LinearLayout>(R.id.lin_workexp))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            )
        )
        view!!.findViewById<LinearLayout>(R.id.lin_edu).setOnClickListener(
            ClickProxy(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        try {
                            if (selectEduPop != null) {
                                if (view!!.findViewById<TextView>(R.id.tv_edu).text.toString().length > 0) {
                                    selectEduPop!!.setDeFautByString((view!!.findViewById<TextView>(R.id.tv_edu)).text.toString())
                                }
                                selectEduPop!!.showFromBottom(view!!.findViewById<LinearLayout>(R.id.lin_edu))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            )
        )

        // Parses the current tv_born text back into year and month before opening, using the same
        // two-part rule as getSelectTimePop.
        view!!.findViewById<LinearLayout>(R.id.lin_born).setOnClickListener(
            ClickProxy(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        try {
                            if (selectTimePop != null) {
                                if (view!!.findViewById<TextView>(R.id.tv_born).text.toString().length > 0) {
                                    // Parses the displayed text, not the stored birthday, so the
                                    // picker follows what the user sees.
                                    var yearAndMonth = DataUtil.getYearAndMonth(
                                        (view!!.findViewById<TextView>(
                                            R.id.tv_born
                                        )).text.toString()
                                    )
                                    if (yearAndMonth.size > 1) {
                                        selectTimePop!!.setDeFaultYearAndMonth(
                                            yearAndMonth[0] + "年", yearAndMonth[1] + "月"
                                        )
                                    }
                                }
                                selectTimePop!!.showFromBottom(view!!.findViewById<LinearLayout>(R.id.lin_born))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            )
        )
        // Unlike the other rows, this listener is not wrapped in ClickProxy.
        view!!.findViewById<LinearLayout>(R.id.lin_gender).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    if (selectSexPop != null) {
                        if (view!!.findViewById<TextView>(R.id.tv_gender).text.toString().length > 0) {
                            selectSexPop!!.setDeFautByString((view!!.findViewById<TextView>(R.id.tv_gender)).text.toString())
                        }
                        selectSexPop!!.showFromBottom(view!!.findViewById<LinearLayout>(R.id.lin_gender))
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // Submit runs only when checkInput passes and MainUtil.doBeforNet allows it; the dialog
        // shown here is hidden later in saveData's onResponse.
        view!!.findViewById<BaseHead>(R.id.base_head).rightTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    if (checkInput()) {
                        // When doBeforNet returns false, nothing is saved, not even locally.
                        if (MainUtil.doBeforNet(activity)) {
                            AlertUtil.showBaseDialog(getActivity()!!, view!!.findViewById<BaseHead>(R.id.base_head).rightTv)
                            saveData()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // The left header button triggers the activity's back action without saving the form.
        view!!.findViewById<BaseHead>(R.id.base_head).leftRel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    getActivity()!!.onBackPressed()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

}

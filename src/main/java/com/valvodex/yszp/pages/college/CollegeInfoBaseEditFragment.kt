/*
 * Edits the college's base profile. It fills the form from YszpConstant.userinfo_college, offers a
 * founding year and a region through two bottom popups, validates the input, sends it with
 * editschoolinfo and, on success, writes the form back into userinfo_college. doforKolinInit
 * drives setup: realInit fills the views and builds the popups in initPop, then realSetListener
 * wires clicks that use those popups. The region is held as three codes, shencode, shicode and
 * qucode, which are joined with commas for both the request and the local copy. checkInput copies
 * the trimmed name and the popup's codes into the fields that save and updatalocalCollegeInfo
 * read, so it has to run before them.
 */
package com.valvodex.yszp.pages.college

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.valvodex.yszp.R
import com.valvodex.yszp.beans.ConfigData
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.popwin.ShowSelecCityPopuWindow
import com.valvodex.yszp.popwin.ShowSelecYearPopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.KotlinUtils
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CollegeInfoBaseEditFragment : BaseFragment() {
    /**
     * Starts as a placeholder, but getDataFromLocal overwrites it with school_name, which may be
     * null. checkInput later sets it to the trimmed field text, and save and
     * updatalocalCollegeInfo send this field rather than re-reading the view.
     */
    internal var name: String? = "未填写"//院校名称
    internal var tel: String? = null
    internal var recruitname: String? = null
    internal var createtime: String? = null
    internal var classnum: String? = null
    internal var addressstr: String? = null
    /**
     * These default codes stay in use when the stored school_address does not split into exactly
     * three parts. checkInput replaces all three with the city popup's codes whenever the popup
     * exists.
     */
    private var shencode = "420000"
    private var shicode = "420100"
    private var qucode = ""
    private var showSelecCityPopuWindow //选择地址
            : ShowSelecCityPopuWindow? = null
    private var select_starttime: ShowSelecYearPopuWindow? = null//选择年月日弹窗
    internal var codestrs: String? = null
    internal var cityname: String? = null
    internal var list: List<ConfigData>? = null
    /**
     * These are the character limits shown in the counters: max for the detailed address
     * (edt_addr_des) and max_sys for the synopsis (edt_des).
     */
    internal var max = 50
    internal var max_sys = 500

    internal var sysstr: String? = null

    /**
     * Copies the shared userinfo_college into the form. Every step dereferences view!!, so the
     * fragment's view must already exist. It ends by calling initPop, which relies on codestrs
     * having been read here.
     */
    internal fun getDataFromLocal() {

        getActivity()!!.intent
        name = YszpConstant.userinfo_college.school_name

        if (name != null) {
            view!!.findViewById<EditText>(R.id.edt_inputname).setText(name)
            view!!.findViewById<EditText>(R.id.edt_inputname).setSelection(name!!.length)



        }

        //院校创建时间
        createtime = YszpConstant.userinfo_college.school_foundtime

        // A stored year without the "年" suffix gets one appended, so "2015" shows as "2015年".
        // checkInput accepts the founding time only when this suffix is present.
        if (createtime != null && createtime != "") {
            if (createtime!!.contains("年")) {
                view!!.findViewById<TextView>(R.id.tv_createtime).setText(createtime)
            } else view!!.findViewById<TextView>(R.id.tv_createtime).setText(createtime + "年")

        } else {
            view!!.findViewById<TextView>(R.id.tv_createtime).setText("")
        }
        //班级数量
        classnum = YszpConstant.userinfo_college.school_classnum
        // A stored class count of "0" is shown as an empty field, so the user must enter a value
        // before checkInput passes.
        if (classnum != null && classnum != "0") {
            view!!.findViewById<EditText>(R.id.edit_classnum).setText(classnum)

        } else {
            view!!.findViewById<EditText>(R.id.edit_classnum).setText("")

        }
        //联系人
        recruitname = YszpConstant.userinfo_college.recruitid_name
        if (recruitname != null) {
            view!!.findViewById<EditText>(R.id.edit_concat_person).setText(recruitname)
        }
        //联系电话
        tel = YszpConstant.userinfo_college.recruitid_tel
        if (tel != null) {
            view!!.findViewById<EditText>(R.id.edit_phone).setText(tel)
        }
        //地区编码：省,市,区
        codestrs = YszpConstant.userinfo_college.school_address
        if (codestrs != null) {
            // Trailing empty pieces are dropped before counting, so "420000,420100," gives two
            // parts and the defaults stay. Only a three-part value such as "420000,420100,420102"
            // replaces all three codes.
            val ss = codestrs!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (ss.size == 3) {
                shencode = ss[0]
                shicode = ss[1]
                qucode = ss[2]
            }
        }
        cityname = YszpConstant.userinfo_college.school_address_name
        if (cityname != null) {
            view!!.findViewById<TextView>(R.id.tv_city).setText(cityname)
        }
        addressstr = YszpConstant.userinfo_college.school_address_detailed
        //长度监听
        WindowUtil.listenEditChangeNume(view!!.findViewById<EditText>(R.id.edt_addr_des), this.max, view!!.findViewById<TextView>(R.id.tv_num))
        //园所简介
        sysstr = YszpConstant.userinfo_college.school_synopsis
        //长度监听

        WindowUtil.listenEditChangeNume(view!!.findViewById<EditText>(R.id.edt_des), this.max_sys, view!!.findViewById<TextView>(R.id.tv_des_num))
        if (addressstr != null) {

            view!!.findViewById<EditText>(R.id.edt_addr_des).setText(addressstr)
            view!!.findViewById<EditText>(R.id.edt_addr_des).setSelection(addressstr!!.length)


            view!!.findViewById<TextView>(R.id.tv_num).setText(addressstr!!.length.toString() + "/" + this.max)

        }
        if (sysstr != null) {

            view!!.findViewById<EditText>(R.id.edt_des).setText(sysstr)
            view!!.findViewById<EditText>(R.id.edt_des).setSelection(sysstr!!.length)


            view!!.findViewById<TextView>(R.id.tv_des_num).setText(sysstr!!.length.toString() + "/" + this.max_sys)

        }
        initPop()

    }

    /**
     * Builds both popups against the form's TextViews. The host activity must be an
     * ExpandActivity, or the cast used to reach view_bg fails. The year popup is bounded by
     * YszpConstant.curent_time and min_time, and it starts on the stored founding time when one
     * exists.
     */
    internal fun initPop() {
        if (codestrs != null) {
            // When stored codes exist, the city popup is given them as its starting point;
            // otherwise it starts from its own initial state.
            showSelecCityPopuWindow = ShowSelecCityPopuWindow(activity, layoutInflater, view!!.findViewById<TextView>(R.id.tv_city), codestrs)
        } else {
            showSelecCityPopuWindow = ShowSelecCityPopuWindow(activity, layoutInflater, view!!.findViewById<TextView>(R.id.tv_city))
        }
        showSelecCityPopuWindow!!.viewmeng = (getActivity()!! as ExpandActivity).view_bg
        select_starttime = ShowSelecYearPopuWindow(activity, layoutInflater, view!!.findViewById<TextView>(R.id.tv_createtime), YszpConstant.curent_time, YszpConstant.min_time)
        if (YszpConstant.userinfo_college.school_foundtime != null) {
            select_starttime!!.setDeFaultYear(YszpConstant.userinfo_college.school_foundtime)
        }
        select_starttime!!.viewmeng = (getActivity()!! as ExpandActivity).view_bg


    }

    /**
     * 更新本地保存的院校信息
     */
    fun updatalocalCollegeInfo() {
        // Writes the submitted form into the shared userinfo_college, so other screens see the
        // saved values without refetching. save calls this only after covertResponse returns a
        // non-null result. name and the three codes come from the fields set by checkInput;
        // everything else is read straight from the views.
        YszpConstant.userinfo_college.school_name = name
        YszpConstant.userinfo_college.school_foundtime = view!!.findViewById<TextView>(R.id.tv_createtime).text.toString()
        YszpConstant.userinfo_college.school_classnum = view!!.findViewById<EditText>(R.id.edit_classnum).getText().toString()
        YszpConstant.userinfo_college.recruitid_name = view!!.findViewById<EditText>(R.id.edit_concat_person).getText().toString()
        YszpConstant.userinfo_college.recruitid_tel = view!!.findViewById<EditText>(R.id.edit_phone).getText().toString()
        // Uses the same comma-joined form that getDataFromLocal splits. With an empty qucode this
        // becomes "420000,420100,", which is read back as two parts, so the default codes are used
        // next time.
        YszpConstant.userinfo_college.school_address = shencode + "," + shicode + "," + qucode
        YszpConstant.userinfo_college.school_address_name = view!!.findViewById<TextView>(R.id.tv_city).text.toString()
        YszpConstant.userinfo_college.school_address_detailed = view!!.findViewById<EditText>(R.id.edt_addr_des).getText().toString()
        YszpConstant.userinfo_college.school_synopsis = view!!.findViewById<EditText>(R.id.edt_des).getText().toString()


    }

    /**
     * 保存数据方法
     */
    internal fun save() {
        // The request is sent only when MainUtil.doBeforNet allows it; otherwise nothing happens.
        if (MainUtil.doBeforNet(activity)) {

            val time = view!!.findViewById<TextView>(R.id.tv_createtime).text.toString()
            // Keeps only the first four characters of the displayed founding time, so "2015年"
            // sends "2015". The text must be at least four characters long, or substring throws.
            val year = time.substring(0, 4)

            // Arguments follow editschoolinfo's parameter order, with null as the second argument.
            // The region is sent as the same comma-joined code string that is stored locally.
            val call = NetWorkManager.getApiService().editschoolinfo(YszpConstant.TOKEN_USERTOKEN, null, name, year, view!!.findViewById<EditText>(R.id.edit_classnum).getText().toString(), shencode + "," + shicode + "," + qucode, view!!.findViewById<EditText>(R.id.edt_addr_des).getText().toString(), view!!.findViewById<EditText>(R.id.edt_des).getText().toString(), view!!.findViewById<EditText>(R.id.edit_concat_person).getText().toString(), view!!.findViewById<EditText>(R.id.edit_phone).getText().toString())
            call.enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // On a network failure, both the call and the throwable are passed to
                    // doWithFailNet.
                    CovertGosnUtil.doWithFailNet(activity, call, t)
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        // The base dialog is hidden first, so it closes whether or not the
                        // response turns out to be a success.
                        AlertUtil.hideBaseDialog(activity)
                        val restr = CovertGosnUtil.covertResponse("CollegeInfoBaseEditFragment,editschoolinfo", response, getActivity()!!)
                        // A non-null result from covertResponse counts as success. The local copy
                        // is then updated, an EventsObj with changeCollegeInfo "1" is posted on
                        // the default EventBus, and backLastWithSaveDate is called.
                        if (restr != null) {
                            updatalocalCollegeInfo()
                            val obj = EventsObj()
                            obj.changeCollegeInfo = "1"
                            EventBus.getDefault().post(obj)
                            KotlinUtils.backLastWithSaveDate(activity)
                        }
                    } catch (e: Exception) {
                        // Any exception while handling the response is printed, the dialog is
                        // hidden again, and the exception is recorded through saveExceptionTodb.
                        e.printStackTrace()
                        AlertUtil.hideBaseDialog(activity)
                        MyExceptionHandler.saveExceptionTodb("1", e)

                    }

                }
            })
        }


    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_college_baseedit
    }


    override fun getFragmentTagIdStr(): String? {
        return null
    }


    /**
     * Intentionally left empty; the setup work runs from doforKolinInit instead.
     */
    override fun initdata() {


    }

    /**
     * Runs after the superclass setup. realInit must come before realSetListener because the click
     * handlers use the popups that initPop creates.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    fun realInit() {
        WindowUtil.setTopViewGroupOffest(view!!.findViewById<LinearLayout>(R.id.lin_root))

        getDataFromLocal()
    }

    fun realSetListener() {
        // The year popup is first reset to whatever year the field now shows, so it reopens on the
        // last choice. Any exception, including a missing popup, is only printed.
        view!!.findViewById<LinearLayout>(R.id.lin_createtime).setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                select_starttime!!.setDeFaultYear(view!!.findViewById<TextView>(R.id.tv_createtime)!!.getText().toString())
                select_starttime!!.showFromBottom(view!!.findViewById<LinearLayout>(R.id.lin_createtime))
            } catch (e: Exception) {
                e.printStackTrace()

            }
        }))
        // The right-hand header button is handled by
        // CollegeInfoBaseEditFragmentRealSetListenerClosure2, which receives this fragment.
        view!!.findViewById<RelativeLayout>(R.id.rel_right).setOnClickListener(ClickProxy(CollegeInfoBaseEditFragmentRealSetListenerClosure2(this)))
        view!!.findViewById<LinearLayout>(R.id.lin_city).setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                if (null != showSelecCityPopuWindow) {
                    // Once a city is shown, the popup is reseeded with its own current
                    // provincecode, citycode and areacode before opening, so it reopens on the
                    // last selection.
                    if (view!!.findViewById<TextView>(R.id.tv_city).getText().toString().length > 0) {
                        showSelecCityPopuWindow!!.sedDefaultCodes(showSelecCityPopuWindow!!.provincecode + "," + showSelecCityPopuWindow!!.citycode + "," + showSelecCityPopuWindow!!.areacode)
                    }
                    showSelecCityPopuWindow!!.showFromBottom(view!!.findViewById<LinearLayout>(R.id.lin_city))
                }
            } catch (e: Exception) {
                e.printStackTrace()

            }
        }))
        // The back button hands control to the activity's onBackPressed without saving.
        view!!.findViewById<RelativeLayout>(R.id.rel_back).setOnClickListener(ClickProxy(View.OnClickListener { getActivity()!!.onBackPressed() }))
    }


    /**
     * Checks the fields in display order and stops at the first failure, returning whatever
     * ToastUtil.showerr returns; true means every check passed. It also has side effects: it
     * stores the trimmed name, and once the address checks pass it copies the popup's codes into
     * the three code fields, even if a later check fails.
     */
    internal fun checkInput(): Boolean {
        // trim { it <= ' ' } removes leading and trailing spaces and control characters, so a
        // field containing only spaces counts as empty.
        if (view!!.findViewById<EditText>(R.id.edt_inputname).getText().toString().trim { it <= ' ' }.isEmpty()) {
            return ToastUtil.showerr("请填写园所名称", activity)
        }else name = view!!.findViewById<EditText>(R.id.edt_inputname).getText().toString().trim { it <= ' ' }
        // The founding time must contain "年", so an empty field fails here.
        if (!view!!.findViewById<TextView>(R.id.tv_createtime).getText().toString().contains("年")) {
            return ToastUtil.showerr("请选择开园时间", getActivity())
        }
        if (view!!.findViewById<EditText>(R.id.edit_classnum).getText().toString().isEmpty()) {
            return ToastUtil.showerr("请填写班级数量", getActivity())
        }
        // The accepted range is 1 to 100: "0" and "101" fail, while "100" passes. The emptiness
        // check just above keeps toInt from receiving an empty string.
        if (view!!.findViewById<EditText>(R.id.edit_classnum).getText().toString().toInt() > 100 || view!!.findViewById<EditText>(R.id.edit_classnum).getText().toString().toInt() == 0) {
            return ToastUtil.showerr("请填写班级数量1-100", getActivity())

        }
        if (view!!.findViewById<TextView>(R.id.tv_city).getText().toString().trim { it <= ' ' }.isEmpty()) {
            return ToastUtil.showerr("请选择城市", activity)
        }
        if (view!!.findViewById<EditText>(R.id.edt_addr_des).getText().toString().trim { it <= ' ' }.isEmpty()) {
            return ToastUtil.showerr("请填写详细地址", activity)
        }

        // When the popup was never built, this step is skipped and the loaded or default codes
        // stay in place.
        if (showSelecCityPopuWindow != null) {

            shencode = showSelecCityPopuWindow!!.provincecode
            shicode = showSelecCityPopuWindow!!.citycode
            qucode = showSelecCityPopuWindow!!.areacode
        }
        if (view!!.findViewById<EditText>(R.id.edt_des).getText().toString().trim { it <= ' ' }.isEmpty()) {
            return ToastUtil.showerr("请填写园所简介", activity)
        }
        if (view!!.findViewById<EditText>(R.id.edit_concat_person).getText().toString().trim { it <= ' ' }.isEmpty()) {
            return ToastUtil.showerr("请填写联系人", getActivity())
        }
        if (view!!.findViewById<EditText>(R.id.edit_phone).getText().toString().trim { it <= ' ' }.isEmpty()) {
            return ToastUtil.showerr("请填写联系电话", getActivity())
        }



        return true
    }

    /**
     * Left empty, since listeners are set in realSetListener.
     */
    override fun setlistener() {

    }

}

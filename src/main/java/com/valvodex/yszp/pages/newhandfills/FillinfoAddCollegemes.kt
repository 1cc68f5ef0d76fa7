/*
 * Collects a kindergarten's profile (name, opening year, class count, region, address,
 * introduction, contact and logo), checks it, copies it into the shared
 * YszpConstant.userinfo_college record and submits it with editschoolinfo. doforKolinInit runs
 * realInit and then realSetListener. realInit resets the record, fills in the contact phone and
 * builds the pickers, and realSetListener wires the buttons. The next button runs checkInput,
 * saveInputDataTemp and save in that order. A logo upload comes back through getServerImagePath,
 * and an EventBus message carrying "-closepage-" finishes the host activity. While hosted by
 * ExpandActivity, back presses are intercepted and show a confirmation popup.
 */
package com.valvodex.yszp.pages.newhandfills

import android.content.Context
import android.view.View
import com.valvodex.yszp.R
import com.valvodex.yszp.beans.ConfigData
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.interfaces.FragmentBackListener
import com.valvodex.yszp.interfaces.UploadImageListener
import com.valvodex.yszp.pages.mains.BaseActivity
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.popwin.ShowSelecCityPopuWindow
import com.valvodex.yszp.popwin.ShowSelecYearPopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.ACache
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.FormInputUtil
import com.valvodex.yszp.util.ImagUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.TimeUtil
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil
import kotlinx.android.synthetic.main.page_fillinfo_add_collegemes.*
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FillinfoAddCollegemes : BaseFragment(), UploadImageListener,FragmentBackListener{
    /**
     * ExpandActivity calls this when it intercepts back, because onAttach registered this fragment
     * as its listener. It leads to the same popup as the on-screen back button.
     */
    override fun onbackForward() {
        myback()
    }

    /**
     * Registers as the back listener and turns interception on only when the host is an
     * ExpandActivity; any other host keeps its normal back handling.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is ExpandActivity){
            context.setBackListener(this)
            context.setInterception(true)
        }
    }

    /**
     * Clears the listener and the interception flag that onAttach set, so back presses reach the
     * activity normally again.
     */
    override fun onDetach() {
        super.onDetach()
        if (context is ExpandActivity){
            (context as ExpandActivity).setBackListener(null)
            (context as ExpandActivity).setInterception(false)
        }
    }

    /**
     * Year picker bound to tv_create_time. initPop creates it, so it stays null until realInit has
     * run.
     */
    private var select_starttime: ShowSelecYearPopuWindow? = null
    /**
     * Region picker. checkInput, saveInputDataTemp and the reopen default all read its province,
     * city and area codes.
     */
    private var showSelecCityPopuWindow: ShowSelecCityPopuWindow? = null
    override fun getFragmentTagIdStr(): String? {
        return null
    }

    /**
     * Upload callback from ExpandActivity, which realInit registers. It stores the server path as
     * the school logo that save may send, hides the upload prompt overlay and changes the hint to
     * "点击更换".
     */
    override fun getServerImagePath(path: String?) {
        YszpConstant.userinfo_college.school_logo = path
        rel_pop_showuppic.visibility = View.GONE
        tv_hint3.text = "点击更换"
    }

    override fun getLayoutResource(): Int {
        return R.layout.page_fillinfo_add_collegemes
    }

    override fun setlistener() {
    }

    override fun initdata() {
    }

    /**
     * Both pickers write their choice into the text views passed to them. The year range runs from
     * YszpConstant.min_time to curent_time, and the default label is that year plus "年".
     */
    internal fun initPop() {
        showSelecCityPopuWindow = ShowSelecCityPopuWindow(
            activity,
            layoutInflater,
            tv_show_college_city
        )
        select_starttime = ShowSelecYearPopuWindow(
            activity,
            layoutInflater,
            tv_create_time,
            YszpConstant.curent_time,
            YszpConstant.min_time
        )
        //初始化设置默认年
        var year = TimeUtil.getYear(YszpConstant.curent_time)
        select_starttime!!.setDeFaultYear(year.toString() + "年")
    }

    /**
     * 检查输入是否合法 ；先不检查长度规则
     * @return Boolean
     */
    internal fun checkInput(): Boolean {
        //机构全名
        if (edit_name.text.toString().trim { it <= ' ' }.length == 0) {
            // showerr's Boolean becomes checkInput's result. Checks run in screen order and stop
            // at the first failure, so only one error is shown at a time.
            return ToastUtil.showerr("请填写园所名称", activity)
        } else {
            // The trimmed name goes into the shared record right away, before the remaining
            // checks, so it stays stored even if a later check fails.
            YszpConstant.userinfo_college.school_name = edit_name.text.toString().trim { it <= ' ' }
        }
        //机构成立时间
        if (!tv_create_time.text.toString().contains("年")) {
            return ToastUtil.showerr("请选择开园时间", activity)
        }
        if (edit_class_num.text.toString().length==0){
            return ToastUtil.showerr("请填写班级数量", activity)
        }
        // Rejects 0 and anything above 100. For example, "0" and "101" fail while "1" and "100"
        // pass.
        if (edit_class_num.text.toString().toInt()>100||edit_class_num.text.toString().toInt()==0){
            return ToastUtil.showerr("班级数量为1-100数字", activity)
        }
        //注册地址
        if (tv_show_college_city.text.toString().trim { it <= ' ' }.length == 0) {
            return ToastUtil.showerr("请选择所在地区", activity)
        }
        if (edit_address.text.toString().trim { it <= ' ' }.length == 0) {
            return ToastUtil.showerr("请填写详细地址", activity)
        }
        // Copies the picker's codes over the preset ones. If the picker is null, the values from
        // the field initialisers remain.
        if (showSelecCityPopuWindow != null) {
            shencode = showSelecCityPopuWindow!!.provincecode
            shicode = showSelecCityPopuWindow!!.citycode
            qucode = showSelecCityPopuWindow!!.areacode
        }

       if (edit_mes_detail.text.toString().trim().length == 0) {
            return ToastUtil.showerr("请填写园所简介", activity)
        }
        //联系人信息
        if (edit_cocat_name.text.toString().trim { it <= ' ' }.length == 0) {
            return ToastUtil.showerr("请填写联系人", activity)
        }
        if (edit_cocat_phone.text.toString().trim { it <= ' ' }.length == 0) {
            return ToastUtil.showerr("请填写联系电话", activity)
        }
        // The trimmed number must pass DataUtil.isPhone. An empty field was already rejected just
        // above.
        if (!DataUtil.isPhone(edit_cocat_phone.text.toString().trim(), activity!!)) {
            return ToastUtil.showerr("请正确填写手机号", activity)
        }
        return true

    }

    /**
     * 保存输入框的值到变量中
     */
    fun saveInputDataTemp() {
        // Stores the raw, untrimmed field text in FormInputUtil's shared fields.
        FormInputUtil.fcollegName = edit_name.text.toString()
        FormInputUtil.fcollegeMesDetail = edit_mes_detail.text.toString()
        FormInputUtil.fcollegeCityName = tv_show_college_city.text.toString()
        // Joins the codes as "province,city,area", the same layout that save sends as
        // school_address. It needs the picker that initPop builds.
        FormInputUtil.fcollgeCityCode = (showSelecCityPopuWindow!!.provincecode + ","
                + showSelecCityPopuWindow!!.citycode + ","
                + showSelecCityPopuWindow!!.areacode)
        FormInputUtil.fcollegeDetailAdress = edit_address.text.toString()
    }

    /**
     * realInit runs first so the pickers and the shared record exist before any click handler can
     * use them.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    /**
     * Neither codestrs nor list is read by the code shown here.
     */
    internal var codestrs: String? = null
    internal var list: List<ConfigData>? = null
    /**
     * Region codes sent by save. They start preset with an empty area code, so without a picker
     * the address would be "420000,420100,".
     */
    private var shencode = "420000"
    private var shicode = "420100"
    private var qucode = ""
    /**
     * Unregisters the EventBus subscription that realInit registered.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Any event whose ojbdata contains "-closepage-" finishes the host activity. Null events and
     * other text are ignored.
     */
    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        if (response != null && response.ojbdata != null) {
            val data: String = response.ojbdata
            if (data.contains("-closepage-")) {
                activity!!.finish()
            }
        }
    }

    /**
     * Registers for EventBus and replaces the shared college record with a new Data, named "未填写"
     * until checkInput stores the real name. It also makes this fragment the activity's upload
     * listener.
     */
    fun realInit() {
        EventBus.getDefault().register(this)

        YszpConstant.userinfo_college = Data()
        YszpConstant.userinfo_college.school_name = "未填写"
        (activity!! as ExpandActivity).uploadImageListener = this
        // The phone is read from ACache first; the network is asked only when the cache has no
        // value.
        var phoneNum: String? = ACache.get(activity!!).getAsString(YszpConstant.CASH_USER_PHONE)
        if (phoneNum != null) {
            edit_cocat_phone.setText(phoneNum)
        } else {
            getUserPhoneFromNet()
        }
        initPop()
    }

    /**
     * Fetches the user profile when no phone is cached. It does nothing if MainUtil.doBeforNet
     * returns false.
     */
    fun getUserPhoneFromNet() {
        if (MainUtil.doBeforNet(activity)) {
            //获取用户资料 信息接口
            NetWorkManager.getApiService2().userinfo(
                YszpConstant.TOKEN_USERTOKEN
            )
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        // Each level of data, data.data and phone is checked in turn. If any is
                        // null, the field and the cache are left untouched.
                        val data = CovertGosnUtil.covertResponse(
                            "FillinfoAddCollegemes,userinfo",
                            response,
                            activity!!
                        )
                        if (data != null) {
                            if (data.data != null) {
                                if (data.data.phone != null) {
                                    edit_cocat_phone.setText(data.data.phone)
                                    // Caching the phone lets the next realInit fill the field
                                    // without a request.
                                    ACache.get(activity!!)
                                        .put(YszpConstant.CASH_USER_PHONE, data.data.phone)
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        // Failures go to CovertGosnUtil.doWithFailNet, and the phone field keeps
                        // whatever it had.
                        CovertGosnUtil.doWithFailNet(activity, call, t)
                    }
                })
        }
    }

    /**
     * Character limits given to listenEditChangeNume for the address and introduction counters.
     */
    var maxnum_addr = 50
    var maxnum_des = 500
    /**
     * Both the on-screen back button and the intercepted system back end here, showing the
     * activity's alert popup in the centre of the screen with rel_back as its anchor.
     */
    fun myback() {
        (activity!! as ExpandActivity).showAlertPopuWindow.showInScreenCenter(rel_back)
    }

    fun realSetListener() {
        WindowUtil.listenEditChangeNume(edit_address, maxnum_addr, tv_num_address)
        WindowUtil.listenEditChangeNume(edit_mes_detail, maxnum_des, tv_num_mes)
        rel_back.setOnClickListener { myback() }

        //时间段选择
        rel_create_time.setOnClickListener(ClickProxy(View.OnClickListener { //时间段选择
            try {
                // Reopens the picker on the year currently shown, so picking again starts from the
                // last choice. Exceptions are printed and swallowed.
                select_starttime!!.setDeFaultYear(tv_create_time.text.toString())
                select_starttime!!.showFromBottom(rel_create_time)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }))

        //地址选择
        rel_college_city.setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                if (showSelecCityPopuWindow != null) {
                    // Restores the stored codes only when a region is already shown; otherwise the
                    // picker opens on its own default.
                    if (tv_show_college_city.text.toString().length > 0) {
                        showSelecCityPopuWindow!!.sedDefaultCodes(
                            showSelecCityPopuWindow!!.provincecode + "," + showSelecCityPopuWindow!!.citycode + "," + showSelecCityPopuWindow!!.areacode
                        )
                    }
                    showSelecCityPopuWindow!!.showFromBottom(tv_show_college_city)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }))

        //下一步
        img_next.setOnClickListener {
            //提交修改 ；先保存
            if (checkInput()) {
                // Input is staged in FormInputUtil and then submitted only after every check
                // passes. A failed check sends nothing.
                saveInputDataTemp()
                save()
            }
        }

        //头像
        img_college_log.setOnClickListener(ClickProxy(View.OnClickListener {
            (activity as BaseActivity).cir2Userhead = img_college_log
            //上传图片
            ImagUtil().upImage(
                this.activity, (activity as BaseActivity).cir2Userhead,
                BaseActivity.permissionListener, "4"
            )
        }))
    }

    /**
     * 提交修改
     */
    internal fun save() {
        // Copies the form into the shared record; save reads the submitted values back from that
        // record.
        YszpConstant.userinfo_college.school_foundtime = tv_create_time.text.toString()
        YszpConstant.userinfo_college.school_classnum = edit_class_num.text.toString()
        YszpConstant.userinfo_college.school_address = "$shencode,$shicode,$qucode"
        YszpConstant.userinfo_college.school_address_name = tv_show_college_city.text.toString()
        YszpConstant.userinfo_college.school_address_detailed = edit_address.text.toString()
        YszpConstant.userinfo_college.school_synopsis = edit_mes_detail.text.toString()
        YszpConstant.userinfo_college.recruitid_name = edit_cocat_name.text.toString()
        YszpConstant.userinfo_college.recruitid_tel = edit_cocat_phone.text.toString()
        var logInimg = ""
        // The logo path is sent only when school_logo_is is not "0"; otherwise logInimg keeps its
        // initial value.
        if (YszpConstant.userinfo_college.school_logo_is != "0") {
            logInimg = YszpConstant.userinfo_college.school_logo
        }
        if (MainUtil.doBeforNet(activity)) {
            // A loading dialog is shown before the request. FillinfoAddCollegemesSaveClosure gets
            // this fragment and handles the response.
            AlertUtil.showBaseDialog(activity, activity!!.currentFocus)
            // Only the first four characters of the opening time are sent, so "2020年" goes out as
            // "2020".
            NetWorkManager.getApiService().editschoolinfo(
                YszpConstant.TOKEN_USERTOKEN,
                logInimg,
                YszpConstant.userinfo_college.school_name,
                YszpConstant.userinfo_college.school_foundtime.substring(0, 4),
                YszpConstant.userinfo_college.school_classnum,
                YszpConstant.userinfo_college.school_address,
                YszpConstant.userinfo_college.school_address_detailed,
                YszpConstant.userinfo_college.school_synopsis,
                YszpConstant.userinfo_college.recruitid_name,
                YszpConstant.userinfo_college.recruitid_tel
            )
                .enqueue(FillinfoAddCollegemesSaveClosure(this))
        }

    }

    /**
     * Sets every college field in FormInputUtil to null, including size, admin name, tel and
     * position, which saveInputDataTemp never writes.
     */
    fun clearAttr() {
        FormInputUtil.fcollegName = null
        FormInputUtil.fcollegeMesDetail = null
        FormInputUtil.fcollegeSizeName = null
        FormInputUtil.fcollegeCityName = null
        FormInputUtil.fcollegeDetailAdress = null
        FormInputUtil.fcollgeCityCode = null
        FormInputUtil.fcollegeAdminName = null
        FormInputUtil.fcollegeAdminTel = null
        FormInputUtil.fcollegeAdminPosition = null
    }


}

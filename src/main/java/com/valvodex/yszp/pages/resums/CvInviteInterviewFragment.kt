/*
 * Collects an interview invitation (date, hour and minute, contact name, phone and place) for the
 * resume and position ids passed in the hosting activity's intent, and sends it to the server.
 * doforKolinInit runs realInit and then realSetListener. realInit reads the intent extras, fills
 * the header and contact fields from YszpConstant.userinfo_college, and builds the two picker
 * popups, whose callbacks write into tv_mianshitime and tv_detailtime_. The send button runs
 * checkInput, which copies the trimmed view text into fields that saveData then submits.
 */
package com.valvodex.yszp.pages.resums

import android.annotation.SuppressLint
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.valvodex.yszp.R
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.popwin.ShowSelecThreePopuWindow
import com.valvodex.yszp.popwin.ShowSelecTowPopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.FormInputUtil
import com.valvodex.yszp.util.ImagUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.TimeUtil
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.widgets.BaseHead
import com.umeng.commonsdk.debug.UMLog
import java.text.SimpleDateFormat

/**
 * 邀请面试页
 *
 */

class CvInviteInterviewFragment : BaseFragment() {
    //popuwindows
    internal var showSelecTimePopuWindow_daytime: ShowSelecTowPopuWindow? = null
    /**
     * Set by getCurrenTime from the two space-separated parts of TimeUtil's result. monthtime both
     * presets the date picker and is the lower bound that the date callback enforces.
     */
    internal var monthtime: String? = null //日期(yyyy-MM-dd)
    internal var daytime: String? = null //时间(HH:mm)

    /**
     * These are written only by checkInput, and saveData sends them as they stand, so saveData
     * must run only after checkInput has returned true.
     */
    internal var time: String? = null
    internal var phone: String? = null
    internal var name: String? = null
    internal var address: String? = null
    internal var data: String? = null
    internal var position_id: String? = null  //职位id
    internal var resumeuserid: String? = null  //简历id
    internal var user_logo: String? = null
    internal var user_name: String? = null
    internal var sex: String? = null


    /**
     * Picker labels from DataUtil. The choose callbacks strip the 年, 月, 号, 时 and 分 characters to
     * turn each label into a bare number for the text views.
     */
    internal var months: List<String>? = null
    internal var years: List<String>? = null
    internal var days: List<String>? = null
    internal var hours: List<String>? = null
    internal var minutes: List<String>? = null

    internal var showSelecTimePopuWindow_monthtime: ShowSelecThreePopuWindow? = null //年月日

    /**
     * 获取当前的时间
     */
    internal fun getCurrenTime() {
        // The current time is formatted as yyyy-MM-dd HH:mm and passed through
        // TimeUtil.getSpecifiedDayAfter. The result is split on spaces, so a value of the form "D
        // T" gives monthtime D and daytime T.
        val currenTime = TimeUtil.getSpecifiedDayAfter(TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd HH:mm")))
        val strs = currenTime.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // If the result has no space, strs[1] throws after monthtime is already set. The catch
        // logs the error and leaves daytime unchanged.
        try {
            monthtime = strs[0]
            daytime = strs[1]
        } catch (e: Exception) {
            e.printStackTrace()
            MyExceptionHandler.saveExceptionTodb("1",e)
            UMLog.aq(R.layout.selectthree_popuwindow, e.message, e.localizedMessage)
        }

    }


    /**
     * 显示时间
     *
     * @param tvtime
     */
    internal fun showTvTime(tvtime: String?) {
        if (tvtime != null) {
            // The picker is preset only when the text splits into exactly three parts. Empty text
            // splits to one empty part, which dropLastWhile removes, so nothing is set.
            val strs = tvtime.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (strs.size == 3) {
                showSelecTimePopuWindow_monthtime!!.setDefaultValue(strs[0], strs[1], strs[2])//年-月-日
            }
        }
    }

    /**
     * 显示时间
     *
     * @param tvtime
     */
    internal fun showTvDetailTime(tvtime: String?) {
        if (tvtime != null) {
            // The same rule applies here: only text of the form hour:minute presets the picker,
            // and any other text leaves its current selection.
            val strs = tvtime.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (strs.size == 2) {
                showSelecTimePopuWindow_daytime!!.setDefaultValue(strs[0], strs[1])//时-分
            }
        }
    }

    /**
     * 初始化时间选择弹窗
     */
    @SuppressLint("SetTextI18n")
    internal fun initPop() {
        // This must run before the pickers are built, because showTvTime(monthtime) and the date
        // callback's comparison both read monthtime.
        getCurrenTime()
        months = DataUtil.getMonth()
        years = DataUtil.getYears()
        days = DataUtil.getDays()
        hours = DataUtil.getHours()
        minutes = DataUtil.getMinutes()

        showSelecTimePopuWindow_monthtime = ShowSelecThreePopuWindow(activity, getLayoutInflater(),
                years, months, days)
        showTvTime(monthtime)  //初始化时复显示
        // The callback receives the selected indexes, joins the stripped year, month and day as
        // yyyy-MM-dd, and compares the result with monthtime in milliseconds. An earlier pick puts
        // monthtime back into the view and shows an error, and any other pick is shown as chosen.
        showSelecTimePopuWindow_monthtime!!.setDoforchoose { yearIndex, monthIndex, dayIndex ->
            //获得选中的时间
            val choosetime = years!![yearIndex!!].replace("年", "")+ "-" + (months as MutableList<String>)[monthIndex!!].replace("月", "") +"-" + days!![dayIndex!!].replace("号", "")
            if (TimeUtils.string2Millis(choosetime, SimpleDateFormat("yyyy-MM-dd")) < TimeUtils.string2Millis(monthtime, SimpleDateFormat("yyyy-MM-dd")) && monthtime != null) {
                getView()!!.findViewById<TextView>(R.id.tv_mianshitime).setText(monthtime)
                ToastUtil.showerr("邀请面试的时间不早于当前时间", getActivity())
            } else {
                getView()!!.findViewById<TextView>(R.id.tv_mianshitime).setText(choosetime)
            }
        }

        /**
         * 时和分
         */
        showSelecTimePopuWindow_daytime = FormInputUtil.quicInitTwoItemPop(activity,
                getView()!!.findViewById<TextView>(R.id.tv_detailtime_), hours, minutes)
        // The time picker starts at 10:30 until showTvDetailTime presets it from text already in
        // the view.
        showSelecTimePopuWindow_daytime!!.setDefaultValue("10", "30")
        // The callback joins the stripped hour and minute with a colon, so indexes pointing at
        // "9时" and "05分" display as 9:05.
        showSelecTimePopuWindow_daytime!!.setDoforchoose { hourIndex, minuteIndex ->
            //获得选中的时间
            getView()!!.findViewById<TextView>(R.id.tv_detailtime_).setText(hours!![hourIndex].replace("时", "") + ":" + minutes!![minuteIndex].replace("分", ""))
        }

    }

    /**
     * 检查用户输入
     *
     * @return
     */
    internal fun checkInput(): Boolean {
        //获取控件中的值
        data = getView()!!.findViewById<TextView>(R.id.tv_mianshitime).text.toString().trim { it <= ' ' }
        time = getView()!!.findViewById<TextView>(R.id.tv_detailtime_).text.toString().trim { it <= ' ' }
        name = getView()!!.findViewById<EditText>(R.id.edt_concatname).text.toString().trim { it <= ' ' }
        phone = getView()!!.findViewById<EditText>(R.id.edt_concatphone2).text.toString().trim { it <= ' ' }
        address = getView()!!.findViewById<EditText>(R.id.edt_interview_place).text.toString().trim { it <= ' ' }
        // The checks run in this order, and the first one that fails returns ToastUtil.showerr's
        // result after showing its message.
        if (resumeuserid == null) {
            return ToastUtil.showerr("没有resumeuserid", getActivity())
        }
        if (position_id == null) {
            return ToastUtil.showerr("没有position_id", getActivity())
        }
        if (data!!.isEmpty()) {
            return ToastUtil.showerr("请选择面试的日期", getActivity())
        }
        // Date and time are parsed together as yyyy-MM-dd HH:mm and compared with the live clock.
        // This catches a time earlier than now on the current day, which the date-only picker
        // check cannot see.
        if (time!!.isEmpty()) {
            return ToastUtil.showerr("请选择面试的具体时间", getActivity())
        } else if (TimeUtils.string2Millis(data + " " + time, SimpleDateFormat("yyyy-MM-dd HH:mm")) < System.currentTimeMillis()) {
            return ToastUtil.showerr("邀请面试的时间不能早于当前时间", getActivity())
        }

        if (name!!.isEmpty()) {
            return ToastUtil.showerr("请填写联系人", getActivity())
        }
        // Once the phone is non-empty, DataUtil.isPhone decides the result. The address is never
        // checked, so an empty place is sent.
        return if (phone!!.isEmpty()) {
            ToastUtil.showerr("请填写联系电话", getActivity())
        } else DataUtil.isPhone(phone, activity)
    }

    /**
     * 发送邀请面试数据到服务器
     */
    internal fun saveData() {
        // Nothing is sent when MainUtil.doBeforNet returns false. The reply is handled by
        // CvInviteInterviewFragmentSaveDataClosure, which receives this fragment.
        if (MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService().inviteresume(
                    YszpConstant.TOKEN_USERTOKEN,
                    resumeuserid,
                    position_id,
                    data, time,
                    name, phone, address)
                    .enqueue(CvInviteInterviewFragmentSaveDataClosure(this))
        }

    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_cvinviteinterview_edit
    }

    override fun setlistener() {


    }

    /**
     * realInit must come first, because the click handlers that realSetListener installs act only
     * when the popups built in realInit are non-null.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    override fun initdata() {

    }


    //------------------------切割--------------------------
    fun realInit() {
        // WindowUtil offsets the root layout before the rest of the setup runs.
        WindowUtil.setTopViewGroupOffest(getView()!!.findViewById<LinearLayout>(R.id.lin_root))
        var intent = getActivity()!!.intent
        // A missing extra leaves its field null. For cvpositionid and resumeuserid, checkInput
        // then refuses to send.
        position_id = intent.getStringExtra("cvpositionid")
        resumeuserid = intent.getStringExtra("resumeuserid")
        user_logo = intent.getStringExtra("userlogo")
        user_name = intent.getStringExtra("username")
        showlocaldata()
        initPop()
    }


    /**
     * 复显本地存储的信息
     */
    internal fun showlocaldata() {
        // The header shows the candidate's avatar and name from the intent. The name view is left
        // as it is when no username extra was given.
        ImagUtil.showCircleImage(activity, user_logo, getView()!!.findViewById(R.id.img_user_logo))  //头像
        user_name?.let {
            getView()!!.findViewById<TextView>(R.id.tv_invet_username).text = it
        }

        // Contact name and phone are prefilled whenever the values are present. The place is
        // filled only when both the address name and the detailed address exist, joined with "-".
        var userinfo_college = YszpConstant.userinfo_college
        userinfo_college.recruitid_name?.let {
            getView()!!.findViewById<EditText>(R.id.edt_concatname).setText(it)
        }
        userinfo_college.recruitid_tel?.let {
            getView()!!.findViewById<EditText>(R.id.edt_concatphone2).setText(it)
        }

        if (userinfo_college.school_address_name!=null && userinfo_college.school_address_detailed!=null){
            getView()!!.findViewById<EditText>(R.id.edt_interview_place).setText(userinfo_college.school_address_name + "-"+userinfo_college.school_address_detailed)
        }

    }

    fun realSetListener() {
        //邀请面试的具体时间
        getView()!!.findViewById<LinearLayout>(R.id.lin_detaitime).setOnClickListener(ClickProxy(View.OnClickListener {
            // The picker is first preset from whatever time the view already shows, so reopening
            // it starts at the last choice. Any exception is only printed.
            try {
                if (showSelecTimePopuWindow_daytime != null) {
                    showTvDetailTime(getView()!!.findViewById<TextView>(R.id.tv_detailtime_).text.toString())  //首先显示当前时间
                    showSelecTimePopuWindow_daytime!!.showFromBottom(getView()!!.findViewById<TextView>(R.id.tv_detailtime_))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }))

        //邀请面试的日期
        getView()!!.findViewById<LinearLayout>(R.id.lin_mianshitime).setOnClickListener(ClickProxy(View.OnClickListener {

            if (showSelecTimePopuWindow_monthtime != null) {
                // The date picker is likewise preset from the displayed date before it opens, and
                // it is anchored to the date row.
                showTvTime(getView()!!.findViewById<TextView>(R.id.tv_mianshitime).text.toString())  //首先显示当前时间
                showSelecTimePopuWindow_monthtime!!.showFromBottom(getView()!!.findViewById<LinearLayout>(R.id.lin_mianshitime))

            }
        }))

        //发送
        getView()!!.findViewById<TextView>(R.id.tv_sendcvinvite).setOnClickListener(ClickProxy(View.OnClickListener {
            // saveData runs only when every check passes. Exceptions from validation or the
            // request setup are printed and swallowed.
            try {
                if (checkInput()) {
                    saveData()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }))


        //返回
        getView()!!.findViewById<BaseHead>(R.id.base_coll).leftRel.setOnClickListener(ClickProxy(View.OnClickListener {
            // The back arrow hands off to the activity's normal back handling.
            getActivity()!!.onBackPressed()
        }))
    }
}

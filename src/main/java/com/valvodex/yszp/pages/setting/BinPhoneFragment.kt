/*
 * Binds a phone number to an account whose openid, token, name and icon URL arrive as intent
 * extras. doforKolinInit runs realInit first and realSetListener second. realInit reads the
 * extras, registers this fragment on EventBus and posts a close event for a floating activity.
 * realSetListener wires the two input fields and the send-code, confirm and back controls. Sending
 * a code calls sendmobilecode and starts a 60-second countdown on a usable reply. Confirming runs
 * checkInput, shows a dialog and calls bindphone, which hands the weiregister reply to
 * LoginUtil.loginsuccessDo. The EventBus registration made in realInit is undone in onDestroy.
 */
package com.valvodex.yszp.pages.setting

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.valvodex.yszp.R
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CountDownTimerUtils
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.LoginUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BinPhoneFragment : BaseFragment() {
    override fun getLayoutResource(): Int {
        return R.layout.activity_bind_phone
    }
    /**
     * These tags are passed to WindowUtil.setEditextLineListen so the phone field and the code
     * field are registered under different keys.
     */
    private val phoneTag = "phone"
    private val codeTag = "code"

    private val isinputAll = HashMap<String, Boolean>()
    /**
     * realInit must run before realSetListener. Both dereference getView() with !!, so they need
     * the view to exist.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()

        realInit()
        realSetListener()
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    override fun initdata() {
    }

    override fun setlistener() {

    }

    /**
     * A new countdown is built on each successful send-code reply and kept here.
     */
    internal var countDownTimerUtils: CountDownTimerUtils? = null

    /**
     * checkInput fills phone and smscode. realInit fills the other four from intent extras.
     */
    internal var phone: String? = null
    internal var smscode: String? = null
    internal var openid: String? = null
    internal var access_token: String? = null
    internal var name: String? = null
    internal var iconurl: String? = null

    /**
     * If doBeforNet returns false, no request is made.
     */
    internal fun bindphone() {
        if (MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService2()
                .weiregister(phone, smscode, openid,"示例招聘","SMS_TEMPLATE_CODE",name,iconurl,YszpConstant.DEVICETOKEN)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        // Hides the dialog shown by the confirm click, then passes the typed phone
                        // and the raw response to LoginUtil.
                        AlertUtil.hideBaseDialog(this@BinPhoneFragment.getActivity()!!)
                        LoginUtil.loginsuccessDo(phone,response,this@BinPhoneFragment.getActivity()!!)
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        CovertGosnUtil.doWithFailNet(this@BinPhoneFragment.activity, call, t)
                    }
                })
        }
    }

    /**
     * Only events with a non-null closeYourself act here. They finish the host activity, and all
     * other events are ignored.
     */
    @Subscribe
    fun onMessageEvent(result: EventsObj?) {
        if (result != null) {
            if (result.closeYourself != null) {
                this@BinPhoneFragment.getActivity()!!.finish()
            }

        }

    }

    fun realInit() {
        WindowUtil.setTopViewGroupOffest(getView()!!.findViewById<View>(R.id.rel_root) as RelativeLayout)
        // Missing extras come back as null. checkInput rejects a null openid or access_token.
        openid = getActivity()!!.intent.getStringExtra("openid")
        access_token = getActivity()!!.intent.getStringExtra("weixintoken")
        name = getActivity()!!.intent.getStringExtra("weixinname")//微信用户名称
        iconurl = getActivity()!!.intent.getStringExtra("iconurl")
        // Registration has to come before the post below so this fragment can receive later
        // events. onDestroy unregisters it.
        EventBus.getDefault().register(this)//注册

        // This handler acts only on closeYourself, so receiving its own closefloatActivty event
        // does not finish this fragment's activity.
        val result = EventsObj()
        result.closefloatActivty = "1"
        EventBus.getDefault().post(result)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this@BinPhoneFragment)
        super.onDestroy()
    }

    /**
     * Checks run in this order: phone empty, phone format via DataUtil.isPhone, code empty, openid
     * null, token null. The first failing check decides the result. The error branches return
     * whatever ToastUtil.showerr returns. The trim drops every char up to and including space, so
     * " 138 " becomes "138".
     */
    internal fun checkInput(): Boolean {
        phone = getView()!!.findViewById<EditText>(R.id.edt_phone).getText().toString().trim { it <= ' ' }
        smscode = getView()!!.findViewById<EditText>(R.id.edt_code).getText().toString().trim { it <= ' ' }
        if (phone!!.isEmpty()) {
            return ToastUtil.showerr("请填写手机号", getActivity())
        } else {
            if (!DataUtil.isPhone(phone, getActivity())) {
                return false
            }
        }
        if (smscode!!.isEmpty()) {
            return ToastUtil.showerr("请输入验证码", getActivity())
        }
        return if (openid == null) {
            ToastUtil.showerr("微信openid是空的，无法登录", getActivity())
        } else if (access_token == null) {
            ToastUtil.showerr("微信token是空的，无法登录", getActivity())
        } else {
            true
        }

    }

    fun realSetListener() {
        // Both field listeners receive the same tv_confirm view.
        WindowUtil.setEditextLineListen(
            getView()!!.findViewById<View>(R.id.edt_phone) as EditText,
            getView()!!.findViewById<View>(R.id.view_phone_line),
            11,
            activity,
            phoneTag,
            getView()!!.findViewById<View>(R.id.tv_confirm) as TextView
        )
        WindowUtil.setEditextLineListen(
            getView()!!.findViewById<View>(R.id.edt_code) as EditText,
            getView()!!.findViewById<View>(R.id.view_line_code),
            4,
            activity,
            codeTag,
            getView()!!.findViewById<View>(R.id.tv_confirm) as TextView
        )

        // The phone is read from the field at click time, so sending a code does not depend on
        // checkInput having run.
        getView()!!.findViewById<View>(R.id.tv_sendcode).setOnClickListener(ClickProxy(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    val phone = getView()!!.findViewById<EditText>(R.id.edt_phone).getText().toString().trim { it <= ' ' }
                    // An empty phone and a failed doBeforNet both end in the same phone-required
                    // toast.
                    if (phone.isNotEmpty() && MainUtil.doBeforNet(activity)) {
                        NetWorkManager.getApiService2()
                            .sendmobilecode(phone, "SMS_TEMPLATE_CODE","示例招聘")
                            .enqueue(object : Callback<ResponseBody> {
                                override fun onResponse(
                                    call: Call<ResponseBody>,
                                    response: Response<ResponseBody>
                                ) {
                                    try {
                                        if (CovertGosnUtil.covertResponse(
                                                "BinPhoneFragment,sendmobilecode",
                                                response,
                                                getActivity()!!
                                            ) != null
                                        ) {
                                            // Runs on tv_sendcode for 60000 ms with 1000 ms ticks,
                                            // and only after covertResponse returns non-null.
                                            countDownTimerUtils = CountDownTimerUtils(
                                                getView()!!.findViewById<View>(R.id.tv_sendcode) as TextView,
                                                60000,
                                                1000
                                            )
                                            countDownTimerUtils!!.start()
                                        }
                                        // The dialog is hidden on both the success path and the
                                        // exception path.
                                        AlertUtil.hideBaseDialog(getActivity()!!)
                                    } catch (e2: Exception) {
                                        e2.printStackTrace()
                                        MyExceptionHandler.saveExceptionTodb("1",  e2)
                                        AlertUtil.hideBaseDialog(getActivity()!!)
                                    }
                                }

                                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                    CovertGosnUtil.doWithFailNet(activity, call, t)
                                }
                            })
                    } else {
                        ToastUtil.showerr("请填写手机号", getActivity())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }))

        getView()!!.findViewById<View>(R.id.tv_confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The dialog is shown only after the input passes checkInput, and bindphone's
                // reply hides it.
                if (checkInput()) {
                    AlertUtil.showBaseDialog(getActivity()!!, getView()!!.findViewById<View>(R.id.tv_confirm) as TextView)
                    bindphone()
                }
            }
        })
        getView()!!.findViewById<View>(R.id.rel_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                getActivity()!!.onBackPressed()
            }
        })
    }
}

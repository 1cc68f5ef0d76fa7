/*
 * Lets a user reset their password through phone verification. The phone number arrives in the
 * host activity's intent, the user requests an SMS code, then submits that code with a new
 * password. The init hook fills the phone field and wires the listeners. The send-code button
 * starts a 60-second countdown and calls sendcode, and a successful reply sets issendcode. The
 * submit button runs three checks in order and then, after a delay, calls changePassword, which
 * reads the code saved by checkUserInputCode.
 */
package com.valvodex.yszp.pages.setting

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.StringUtils
import com.valvodex.yszp.R
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CountDownTimerUtils
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil

import kotlinx.android.synthetic.main.activity_change_password.view.*

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePasswordFragment : BaseFragment() {
    /**
     * Read from the "datakey" intent extra; sendcode and changePassword both send this stored
     * value, not the text shown in the field.
     */
    private var phone: String? = null
    /**
     * Set only as a side effect of checkUserInputCode, so changePassword must run after that check
     * or it sends a stale or null code.
     */
    private var code: String? = null
    internal var countDownTimerUtils: CountDownTimerUtils? = null
    private var isinputcode = false
    private var isinputpassword = false
    /**
     * Becomes true only after a sendmobilecode response that CovertGosnUtil converts to non-null;
     * nothing here resets it, so one successful send allows every later submit.
     */
    private var issendcode: Boolean=false
    /**
     * Layout setup comes before listener wiring, and both read views through requireView().
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }
    fun realInit(){
        WindowUtil.setTopViewGroupOffest(requireView().rel_root)
        setPhone()
    }
    /**
     * The field is filled and locked only when DataUtil.piPhont returns non-null; otherwise it
     * stays editable, but whatever is typed there is not what gets sent.
     */
    internal fun setPhone() {
        phone = getActivity()!!.intent.getStringExtra("datakey")
        val s= DataUtil.piPhont(phone)
        if (s!=null) {
            requireView().edt_phone.setText(s)
            requireView().edt_phone.isEnabled = false
        }
    }
    /**
     * Length is counted after trimming characters at or below space, so "  abc12  " has length 5
     * and fails, while lengths 6 to 18 pass.
     */
    fun checkUserInputPassword(): Boolean {
        val s = requireView().edt_input_newpassword.text.toString().trim { it <= ' ' }
        if (s.length < 6||s.length>18) {
            ToastUtil.showerr("密码需6-18位",getActivity())
            return false
        }
        return true
    }
    fun checkUserInputCode(): Boolean {
        code = requireView().edt_code.text.toString().trim { it <= ' ' }
        if (StringUtils.isEmpty(code)) {
            return ToastUtil.showerr("请输入验证码",getActivity())
        }
        return true
    }
    fun checkUserIsSendCode(): Boolean {
        if (!issendcode) {
            return ToastUtil.showerr("验证码错误",getActivity())
        }
        return true
    }
    /**
     * Does nothing when MainUtil.doBeforNet returns false; otherwise it shows a blocking dialog
     * anchored to the submit view before enqueuing the request.
     */
    internal fun changePassword() {
        if (MainUtil.doBeforNet(activity)) {
            AlertUtil.showBaseDialog(getActivity()!!, requireView().tv_login)
            // The same trimmed new-password text is passed for both password parameters.
            val call = NetWorkManager.getApiService2().userpassword(phone, "SMS_152282003",
                "示例签名",code, requireView().edt_input_newpassword.text.toString().trim { it <= ' ' }
                ,requireView().edt_input_newpassword.text.toString().trim { it <= ' ' })
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        AlertUtil.hideBaseDialogNoDelay(getActivity()!!)
                        val convertedObject = CovertGosnUtil.covertResponse("ChangePasswordFragment,userpassword",response, getActivity()!!)
                        // A non-null converted result counts as success and leads to a toast and a
                        // delayed exit; with a null result, the dialog is hidden and the screen
                        // stays open.
                        if (null != convertedObject) {
                            ToastUtil.showerr("密码重置成功", getActivity()!!)
                            val handler = Handler()
                            // The safe call skips the back press if the fragment has left its
                            // activity during the one-second wait.
                            handler.postDelayed({ getActivity()?.onBackPressed() }, 1000)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        MyExceptionHandler.saveExceptionTodb("1", e)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        CovertGosnUtil.doWithFailNet( activity,call,t)
                    }
            })
        }
    }
    fun realSetListener() {
        requireView().tv_login.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    // The && chain stops at the first failing check, so at most one error toast
                    // appears; checkUserInputCode must run before the request because it stores
                    // code.
                    if (!(checkUserInputPassword() && checkUserInputCode() && checkUserIsSendCode())) {
                        return
                    }
                    val handler = Handler()
                    // The Handler is created on the main thread, so changePassword runs there
                    // after YszpConstant.TIME_SAVE_DATA milliseconds.
                    handler.postDelayed({
                        changePassword()
                    }, YszpConstant.TIME_SAVE_DATA)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        requireView().tv_sendcode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    // Each tap builds a new 60000 ms timer ticking every 1000 ms; the timer starts
                    // before the request, so it runs even when sendcode skips the network call.
                    countDownTimerUtils = CountDownTimerUtils(requireView().tv_sendcode, 60000, 1000)
                    countDownTimerUtils!!.start()
                    sendcode(phone!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        requireView().edt_code.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (requireView().edt_code.text.toString().trim { it <= ' ' }.length>0) {
                    requireView().view_codeline.setBackgroundColor(resources.getColor(R.color.lhgreen))
                    isinputcode = true
                } else {
                    requireView().view_codeline.setBackgroundColor(resources.getColor(R.color.lhline))
                    isinputcode = false
                }
                setTvloginStatus()
            }
        })
        requireView().edt_input_newpassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (requireView().edt_input_newpassword.text.toString().trim { it <= ' ' }.length>0) {
                    requireView().view_password.setBackgroundColor(resources.getColor(R.color.lhgreen))
                    isinputpassword = true
                } else {
                    requireView().view_password.setBackgroundColor(resources.getColor(R.color.lhline))
                    isinputpassword = false
                }
                setTvloginStatus()
            }
        })
        requireView().rel_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getActivity()!!.onBackPressed()
            }
        })
    }
    fun sendcode(phone: String) {
        if (MainUtil.doBeforNet(activity)) {
            val call = NetWorkManager.getApiService2().sendmobilecode(phone, "SMS_152282003"
                ,"示例签名")
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        val convertedObject = CovertGosnUtil.covertResponse("ChangePasswordFragment,sendmobilecode",response, getActivity()!!)
                        if (null != convertedObject) {
                            // The empty onFailure below leaves issendcode unchanged, so a failed
                            // send still blocks submit.
                            issendcode=true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        MyExceptionHandler.saveExceptionTodb("1", e)
                    }
                }
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                }
            })
        }
    }
    /**
     * Enables the submit view on every text change in either field, whatever the watchers' flags
     * hold.
     */
    private fun setTvloginStatus() {
        var view=requireView().findViewById<TextView>(R.id.tv_login)
        view.isEnabled=true
    }
    override fun getFragmentTagIdStr(): String? =null
    override fun getLayoutResource(): Int =R.layout.activity_change_password
    override fun initdata() {

    }

    override fun setlistener() {

    }

}

/*
 * Drives a reset-password screen: the user enters a phone number, asks for an SMS code, then types
 * the code and a new password and submits. Text listeners tint an underline view under each field
 * green or grey as it fills, and click handlers send the code, submit the change, or go back. Both
 * requests first pass MainUtil.doBeforNet, then enqueue Retrofit callbacks whose body is parsed by
 * CovertGosnUtil.covertResponse, where a non-null result counts as success. checkUserInputPhone
 * must run before either request because it fills the phone field that both send, and
 * checkUserInputCode likewise fills code before changePassword.
 */
package com.valvodex.yszp.pages.setting

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.StringUtils
import com.valvodex.yszp.R
import com.valvodex.yszp.pages.mains.BaseActivity
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CountDownTimerUtils
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.widgets.EditWithDel

import okhttp3.ResponseBody

import retrofit2.Response

class ForgetPasswordFragment : BaseFragment() {
    /**
     * Created only after a successful send-code response and replaced on each later success; kept
     * here so the countdown lives on after that callback returns.
     */
    internal var countDownTimerUtils: CountDownTimerUtils? = null
    /**
     * Written only by checkUserInputPhone and read by both requests, so it holds the trimmed phone
     * from the most recent check.
     */
    internal var phone: String? = null
    /**
     * Written by checkUserInputCode just before changePassword sends it.
     */
    private var code: String? = null
    /**
     * Set by the phone listener and by setInitEdtPhone when the field holds a complete number.
     */
    private var isinputphone = false
    private var isinputpassword = false

    /**
     * realInit runs before realSetListener, so the prefilled phone is set before the phone
     * listener exists; that is why setInitEdtPhone tints the line and sets the flag itself.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    fun realInit() {
        WindowUtil.setTopViewGroupOffest(requireView().findViewById<View>(R.id.lin_root) as LinearLayout)
        setInitEdtPhone()
    }

    /**
     * Reads the last login phone from the hosting activity's shared preferences, so the host must
     * be a BaseActivity or the cast throws. A null or empty stored value leaves the field blank,
     * and a stored value is accepted without the 11-character check the listener applies.
     */
    internal fun setInitEdtPhone() {
        var sp = (getActivity()!! as BaseActivity).sharedPreferences
        var lastloginphone = MainUtil.getLastLoginPhone(sp)
        if (lastloginphone != null && lastloginphone != "") {
            requireView().findViewById<EditWithDel>(R.id.edt_phone).setText(lastloginphone)
            isinputphone = true
            requireView().findViewById<View>(R.id.view_phoneline).setBackgroundColor(resources.getColor(R.color.lhgreen))
            setTvloginStatus()
        }
    }


    /**
     * Trimming with it <= ' ' strips spaces and control characters from both ends only. An empty
     * result shows a toast asking for the registered phone and returns whatever showerr returns;
     * otherwise DataUtil.isPhone decides.
     */
    internal fun checkUserInputPhone(): Boolean {
        var edt_phone = requireView().findViewById<EditWithDel>(R.id.edt_phone)
        phone = edt_phone.text.toString().trim({ it <= ' ' })
        if (StringUtils.isEmpty(phone)) {
            return ToastUtil.showerr("请输入注册手机号", activity)
        }

        return DataUtil.isPhone(phone, activity!!)
    }

    /**
     * The trimmed password is only validated here, not stored; changePassword reads the field
     * again when it builds the request.
     */
    private fun checkUserInputPassword(): Boolean {
        var edt_input_newpassword = requireView().findViewById<EditWithDel>(R.id.edt_input_newpassword)
        var path_input_wd = edt_input_newpassword.text.toString().trim({ it <= ' ' })

        return DataUtil.isAvailablePassword(path_input_wd, getActivity())
    }

    /**
     * Stores the trimmed code in the field before validating it, so code changes even when the
     * check fails.
     */
    private fun checkUserInputCode(): Boolean {
        var edt_code: EditText = requireView().findViewById<EditText>(R.id.edt_code)
        var code_str = edt_code.text.toString().trim({ it <= ' ' })
        code = code_str
        return DataUtil.isAvailableCode(code, getActivity())
    }


    /**
     * Shows a blocking alert, then hides it when a response arrives. A non-null parse shows a
     * success toast and leaves the screen through onBackPressed. A thrown exception is printed,
     * saved with tag "1" and the alert hidden, and the ?.let there avoids a second crash if the
     * fragment has already detached.
     */
    internal fun changePassword() {
        if (MainUtil.doBeforNet(activity)) {
            AlertUtil.showAlertWithStr(getActivity()!!, "")
            // Sends the same type and sign constants as sendmobilecode, and passes the trimmed new
            // password twice as the last two arguments.
            NetWorkManager.getApiService2().userpassword(phone, "SMS_152282003", "园所直聘", code, requireView().findViewById<EditWithDel>(R.id.edt_input_newpassword).text.toString().trim({ it <= ' ' }), requireView().findViewById<EditWithDel>(R.id.edt_input_newpassword).text.toString().trim({ it <= ' ' })).enqueue(object : retrofit2.Callback<ResponseBody> {
                override fun onResponse(call: retrofit2.Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        AlertUtil.hideBaseDialog(getActivity()!!)
                        var jordata = CovertGosnUtil.covertResponse("ForgetPasswordFragment,userpassword", response, getActivity()!!)
                        if (jordata != null) {
                            ToastUtil.showerr("修改成功", getActivity()!!)
                            getActivity()!!.onBackPressed()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        MyExceptionHandler.saveExceptionTodb("1", e)
                        getActivity()?.let { AlertUtil.hideBaseDialog(it) }
                    }
                }

                override fun onFailure(call: retrofit2.Call<ResponseBody>, t: Throwable) {
                    CovertGosnUtil.doWithFailNet(activity, call, t)
                }
            })
        }


    }


    override fun initdata() {

    }


    fun realSetListener() {
        //验证手机号是否输入正确
        requireView().findViewById<EditWithDel>(R.id.edt_phone).setEdiwithdetListener(object : EditWithDel.EdiwithdetListener {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                // Only the length of the trimmed text is checked: " 13800138000 " trims to 11 and
                // turns green, while 10 or 12 characters turn grey.
                if (requireView().findViewById<EditWithDel>(R.id.edt_phone).getText().toString().trim({ it <= ' ' }).length == 11) {
                    requireView().findViewById<View>(R.id.view_phoneline).setBackgroundColor(resources.getColor(R.color.lhgreen))
                    isinputphone = true
                } else {
                    requireView().findViewById<View>(R.id.view_phoneline).setBackgroundColor(resources.getColor(R.color.lhline))
                    isinputphone = false
                }
                setTvloginStatus()
            }
        })


        requireView().findViewById<EditWithDel>(R.id.edt_input_newpassword).setEdiwithdetListener(object : EditWithDel.EdiwithdetListener {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Uses the untrimmed s, so a lone space counts as entered here, unlike the phone
                // and code fields, which trim.
                if (s.toString().length > 0) {
                    requireView().findViewById<View>(R.id.view_password).setBackgroundColor(resources.getColor(R.color.lhgreen))
                    isinputpassword = true
                } else {
                    requireView().findViewById<View>(R.id.view_password).setBackgroundColor(resources.getColor(R.color.lhline))
                    isinputpassword = false
                }
                setTvloginStatus()
            }

        })



        requireView().findViewById<TextView>(R.id.tv_login).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    // The checks run in the order phone, code, password, and the first failure
                    // stops the submit; any exception is printed and swallowed, so a tap never
                    // crashes.
                    if (!checkUserInputPhone()) {
                        return
                    }

                    if (!checkUserInputCode()) {
                        return
                    }

                    if (!checkUserInputPassword()) {
                        return
                    }


                    changePassword()


                } catch (e: Exception) {
                    e.printStackTrace()

                }
            }
        }))


        requireView().findViewById<TextView>(R.id.tv_sendcode).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    // Only the phone needs to pass before a code is requested; code and password
                    // are not checked here.
                    if (!checkUserInputPhone()) {
                        return
                    }

                    if (MainUtil.doBeforNet(activity)) {
                        var parames = HashMap<String, String?>()
                        parames.put("phone", phone)
                        parames.put("type", "SMS_152282003")
                        parames.put("sign", "园所直聘")

                        NetWorkManager.getApiService2().sendmobilecode(phone, "SMS_152282003", "园所直聘").enqueue(object : retrofit2.Callback<ResponseBody> {
                            override fun onResponse(call: retrofit2.Call<ResponseBody>, response: Response<ResponseBody>) {
                                try {
                                    var jordata = CovertGosnUtil.covertResponse(",sendmobilecode", response, getActivity()!!)
                                    if (jordata != null) {
                                        // A 60000 ms total with 1000 ms ticks gives 60 ticks shown
                                        // on tv_sendcode. A failed parse skips this, so the button
                                        // stays as it was and can be tapped again.
                                        countDownTimerUtils = CountDownTimerUtils(requireView().findViewById<TextView>(R.id.tv_sendcode), 60000, 1000)
                                        countDownTimerUtils!!.start()
                                    }

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    MyExceptionHandler.saveExceptionTodb("1", e)

                                }
                            }

                            override fun onFailure(call: retrofit2.Call<ResponseBody>, t: Throwable) {
                                CovertGosnUtil.doWithFailNet(activity, call, t)
                            }
                        })
                    }


                } catch (e: Exception) {
                    e.printStackTrace()

                }
            }
        }))


        //验证验证码是否输入正确
        requireView().findViewById<EditText>(R.id.edt_code).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Reads the field itself rather than s, and trims, so whitespace alone counts as
                // empty and leaves the line grey.
                if (requireView().findViewById<EditText>(R.id.edt_code).getText().toString().trim({ it <= ' ' }).length > 0) {
                    requireView().findViewById<View>(R.id.view_codeline).setBackgroundColor(resources.getColor(R.color.lhgreen))
                } else {
                    requireView().findViewById<View>(R.id.view_codeline).setBackgroundColor(resources.getColor(R.color.lhline))
                }
                setTvloginStatus()
            }
        })

        requireView().findViewById<RelativeLayout>(R.id.rel_back).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getActivity()!!.onBackPressed()
            }
        }))
    }

    /**
     * Enables tv_login on every call, whatever the input flags say; real validation happens only
     * when the button is clicked. The local name rel_back holds the tv_login view.
     */
    private fun setTvloginStatus() {
        var rel_back = requireView().findViewById<TextView>(R.id.tv_login)
        rel_back.setEnabled(true)
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    override fun setlistener() {

    }

    override fun getLayoutResource(): Int {

        // Supplies the layout whose view IDs every findViewById call in this class depends on.
        return R.layout.activity_reset_password
    }
}

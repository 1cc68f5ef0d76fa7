/*
 * Runs an SMS-code login screen in which the user enters a phone number, asks for a code and then
 * logs in with both. doforKolinInit runs realInit and then realSetListener, while initdata and
 * setlistener stay empty. realInit registers with EventBus and prefills the last used phone from
 * shared preferences. The send-code button validates the phone, calls sendmobilecode and starts a
 * 60-second countdown on success. The login button validates both fields, calls smslogin, hands
 * the response to LoginUtil and stores the phone. The EventBus registration lasts until onDestroy,
 * and an event carrying closeYourself finishes the host activity.
 */
package com.valvodex.yszp.pages.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.valvodex.yszp.R
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseActivity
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
import com.valvodex.yszp.widgets.EditWithDel
import com.umeng.socialize.UMShareAPI
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap

class CodeLoginFragment: BaseFragment() {
    /**
     * Set true when the trimmed code is exactly 4 characters; the code underline turns green at
     * the same point.
     */
    private var isinputcode = false
    /**
     * Set true when the trimmed phone is exactly 11 characters or a stored phone was prefilled;
     * drives the phone underline colour.
     */
    private var isinputphone = false
    /**
     * Created only after a successful sendmobilecode response, so it stays null until a code has
     * been sent.
     */
    internal var countDownTimerUtils: CountDownTimerUtils? = null

    override fun getLayoutResource(): Int {
        return R.layout.activity_code_login_new
    }

    override fun getFragmentTagIdStr(): String? {return null}


    /**
     * realInit must run before realSetListener because both look views up through requireView, and
     * realInit also prefills the phone that the listeners later read.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()

        realInit()
        realSetListener()
    }


    override fun initdata() {
    }

    override fun setlistener() {
    }

    /**
     * Null events and events without closeYourself are ignored. The !! throws if the fragment is
     * no longer attached to an activity when the event arrives.
     */
    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        if(response!=null){
            if(response.closeYourself != null){
                getActivity()!!.finish()
            }
        }
    }

    /**
     * The back button is hidden whenever the hosting intent carries a hideback extra, whatever its
     * value.
     */
    fun realInit(){
        WindowUtil.setTopViewGroupOffest(requireView().findViewById<LinearLayout>(R.id.lin_root))

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        val activity = activity
        // the caller may ask to hide the back button
        val hideback = activity.intent.getStringExtra("hideback")
        if(hideback==null){
        }else{
            val rel_back = requireView().findViewById<RelativeLayout>(R.id.rel_back)
            rel_back.visibility = View.GONE
        }
        setPhonInput()
    }

    /**
     * Shared by prefill, validation and both network callbacks; checkUserInputPhone overwrites it
     * with the trimmed field text at click time, so requests send what was typed, not the
     * prefilled value.
     */
    var phone: String? = null
    internal fun setPhonInput(){
        // A null or empty stored phone leaves the field blank; otherwise the field is filled and
        // the underline turned green before the listener is attached.
        phone = MainUtil.getLastLoginPhone((getActivity()!! as BaseActivity).sharedPreferences)
        if(phone==null|| phone == ""){
        }else{
            requireView().findViewById<View>(R.id.view_phoneline).setBackgroundColor(resources.getColor(R.color.lhgreen))
            isinputphone = true
            requireView().findViewById<EditWithDel>(R.id.edt_phone).setText(phone)
            setTvloginStatus()
        }
        requireView().findViewById<EditWithDel>(R.id.edt_phone).setEdiwithdetListener(object : EditWithDel.EdiwithdetListener {
            override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
                val stSIN = requireView().findViewById<EditWithDel>(R.id.edt_phone).getText().toString()
                // trim with it <= ' ' strips spaces and control characters, so eleven digits
                // padded with spaces still count as length 11.
                val str = stSIN.trim { it <= ' ' }
                // a complete phone number has 11 digits
                if (str.length == 11) {
                    requireView().findViewById<View>(R.id.view_phoneline).setBackgroundColor(resources.getColor(R.color.lhgreen))
                    isinputphone = true
                    val tv_login = requireView().findViewById<TextView>(R.id.tv_login)
                    tv_login.isEnabled = true
                } else {
                    requireView().findViewById<View>(R.id.view_phoneline).setBackgroundColor(resources.getColor(R.color.lhline))
                    isinputphone = false

                    val tv_login = requireView().findViewById<TextView>(R.id.tv_login)
                    tv_login.isEnabled = true
                }

            }
        })
    }
    var code: String? = null
    /**
     * Returns DataUtil.isPhone's verdict and, as a side effect, stores the trimmed text in phone.
     */
    fun checkUserInputPhone(): Boolean {
        val stSIN = requireView().findViewById<EditWithDel>(R.id.edt_phone).getText().toString()
        phone = stSIN.trim { it <= ' ' }
        return DataUtil.isPhone(phone, activity)
    }

    /**
     * Only an empty trimmed code is rejected, with an error toast; the 4-character check used for
     * colouring is not applied here, so a 3-character code still passes.
     */
    fun checkUserInputCode():Boolean{
        val edt = requireView().findViewById<EditText>(R.id.edt_code)
        val stSIN = edt.getText().toString()
        code = stSIN.trim { it <= ' ' }
        if (StringUtils.isEmpty(code)) {
            ToastUtil.showerr("验证码错误", getActivity())
            return false
        }
        return true
    }

    fun realSetListener(){

        requireView().findViewById<TextView>(R.id.tv_count_login).setOnClickListener(ClickProxy(View.OnClickListener {
            val className = CountLoginFragment::class.java.name
            val bundle =  Bundle ()

            MainUtil.goPage(className, bundle, activity)

        }))
        requireView().findViewById<RelativeLayout>(R.id.rel_back).setOnClickListener(ClickProxy(View.OnClickListener {
            getActivity()!!.onBackPressed()

        }))

        requireView().findViewById<EditText>(R.id.edt_code).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Reads the field again instead of using s, then refreshes the login button state
            // after each edit.
            override fun afterTextChanged(s: Editable) {
                val stSIN = requireView().findViewById<EditText>(R.id.edt_code).getText().toString()
                val str = stSIN.trim { it <= ' ' }
                if (str.length == 4) {
                    requireView().findViewById<View>(R.id.view_codeline).setBackgroundColor(resources.getColor(R.color.lhgreen))
                    isinputcode = true
                } else {
                    requireView().findViewById<View>(R.id.view_codeline).setBackgroundColor(resources.getColor(R.color.lhline))

                    isinputcode = false
                }
                setTvloginStatus()
            }
        })

        requireView().findViewById<TextView>(R.id.tv_login).setOnClickListener(ClickProxy(View.OnClickListener {
            try{
                // The && short-circuits, so with an invalid phone the code is never read and its
                // toast never shown.
                val isvalid = this.checkUserInputPhone()&&this.checkUserInputCode()
                // The keyboard is closed even when validation fails.
                WindowUtil.closeKeybord2(activity)
                if (isvalid && MainUtil.doBeforNet(activity)) {
                    // The dialog shown here is hidden in onResponse on both the success and
                    // exception paths.
                    AlertUtil.showBaseDialog(activity, requireView().findViewById<TextView>(R.id.tv_login))
                    NetWorkManager.getApiService2().smslogin(
                        YszpConstant.TOKEN_USERTOKEN,
                            phone, "SMS_152286954",
                        "园所直聘",
                            code).enqueue(object : Callback<ResponseBody> {
                        // Retrofit calls this for any HTTP status, so LoginUtil.loginsuccessDo
                        // receives the raw response and must judge success itself.
                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            try{
                                Log.d("smslogin==\n", response.toString())
                                AlertUtil.hideBaseDialog(getActivity()!!)
                                LoginUtil.loginsuccessDo(phone, response, getActivity()!!)
                                // Saving the phone here lets the next setPhonInput prefill it.
                                MainUtil.saveUserPhoneLogin(phone, (getActivity()!! as BaseActivity).sharedPreferences!!)
                            }catch(e:Exception){
                                e.printStackTrace()
                                MyExceptionHandler.saveExceptionTodb("1", e)
                                // The safe call hides the dialog only if the fragment is still
                                // attached, avoiding a second exception inside the handler.
                                getActivity()?.let { AlertUtil.hideBaseDialog(it) }
                            }

                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            // Network failures are delegated entirely to CovertGosnUtil.
                            CovertGosnUtil.doWithFailNet(activity, call, t)

                        }
                    })
                }
            }catch (e:java.lang.Exception){
                e.printStackTrace()

            }
        }))

        // Uses the same fixed template and name strings as the login request.
        requireView().findViewById<TextView>(R.id.tv_sendcode).setOnClickListener(ClickProxy(View.OnClickListener {
            try{
                if(this.checkUserInputPhone()){
                }else{
                    // Exits only this click lambda when the phone is invalid, so no request is
                    // sent.
                    return@OnClickListener
                }
                if (MainUtil.doBeforNet(activity)) {
                    val params = HashMap<Any, Any>()

                    NetWorkManager.getApiService2().sendmobilecode(phone, "SMS_152286954", "园所直聘").enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            try{
                                // A null result from covertResponse returns early, so the
                                // countdown starts only after a response it accepts.
                                val obj1 = CovertGosnUtil.covertResponse("CodeLoginFragment,sendmobilecode", response, getActivity()!!) ?: return
                                // 60000 ms total with 1000 ms ticks gives 60 ticks on the
                                // send-code button.
                                countDownTimerUtils = CountDownTimerUtils(requireView().findViewById<TextView>(R.id.tv_sendcode), 60000, 1000)
                                countDownTimerUtils!!.start()
                            } catch (t: java.lang.Exception){
                                t.printStackTrace()
                                MyExceptionHandler.saveExceptionTodb("1", t)
                            }
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            CovertGosnUtil.doWithFailNet(activity, call, t)

                        }
                    })
                }
            }catch (e:java.lang.Exception){
                e.printStackTrace()

            }
        }))
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a fragment being torn
        // down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Called after the phone prefill and after every code edit, and enables the login button.
     */
    private fun setTvloginStatus() {

        val tv_login = requireView().findViewById<TextView>(R.id.tv_login)
        tv_login.isEnabled = true
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwards activity results to UMShareAPI so share or social-login flows started from this
        // fragment receive their results.
        UMShareAPI . get (getActivity()!!).onActivityResult(requestCode, resultCode, data)
    }

}

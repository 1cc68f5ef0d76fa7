/*
 * Password login screen that checks the phone and password fields, sends a login request and
 * passes the reply to LoginUtil. doforKolinInit drives setup: realInit registers with EventBus and
 * fills in the last used phone, then realSetListener wires the clicks and text watchers. Both the
 * phone watcher and the prefill set isinputphone and then call setTvloginStatus, which enables or
 * disables the login button. EventBus events can close the host activity or finish a login whose
 * reponsekey is in responsekeys. onDestroy undoes the EventBus registration.
 */
package com.valvodex.yszp.pages.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.valvodex.yszp.R
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseActivity
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.setting.ForgetPasswordFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.AlertUtil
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

/**
 * 密码登录
 */

class CountLoginFragment : BaseFragment() {
    override fun getFragmentTagIdStr(): String? =
        null

    override fun getLayoutResource(): Int =
        R.layout.activity_acount_login_new

    /**
     * True once the phone field holds at least 11 trimmed characters, or after a prefill. Only
     * this flag decides whether the login button is enabled.
     */
    private var isinputphone: Boolean = false

    /**
     * Cleaned number written by checkUserInputPhone. The network callback and onMessageEvent read
     * it later, so it holds the value from the last login tap.
     */
    internal var phone: String? = null
    /**
     * realInit runs first because the listeners and the prefill both need the view, and the
     * subscriber must be registered early.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    /**
     * Left empty because setup happens in doforKolinInit.
     */
    override fun initdata() {}

    override fun setlistener() {}

    fun realInit() {
        WindowUtil.setTopViewGroupOffest(requireView().findViewById<LinearLayout>(R.id.lin_root))
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        setEditPhone()
    }


    /**
     * closeYourself takes priority when both fields are set. A latest response is handled only
     * when DataUtil.checkRequestLists matches its reponsekey against responsekeys. That key is
     * then removed from responsekeys after LoginUtil processes the login.
     */
    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        if (response != null) {
            if (response.closeYourself != null) {
                getActivity()!!.finish()
            } else if (response.zpResponseLatest != null) {
                if (response.zpResponseLatest.reqeustData != null &&
                    DataUtil.checkRequestLists(responsekeys, response.zpResponseLatest.reqeustData.reponsekey)
                ) {
                    LoginUtil.loginsuccessWithZpResonseLatest(phone, response.zpResponseLatest, activity)
                    responsekeys.remove(response.zpResponseLatest.reqeustData.reponsekey)
                }
            }
        }
    }


    /**
     * 设置登录的手机号码
     */
    internal fun setEditPhone() {
        // Casts the host to BaseActivity, so any other host type throws here.
        val setedPhone = MainUtil.getLastLoginPhone((getActivity()!! as BaseActivity).sharedPreferences)
        // A null or empty saved phone leaves the field blank and the button state unchanged.
        if (setedPhone != null && setedPhone != "") {
            requireView().findViewById<EditWithDel>(R.id.edt_phone).setText(setedPhone)
            // A prefilled number counts as complete without the 11-character check.
            isinputphone = true
            requireView().findViewById<View>(R.id.view_phone_line).setBackgroundColor(resources.getColor(R.color.lhgreen))
            setTvloginStatus()
        }
    }


    /**
     * 检查手机号码
     */
    internal fun checkUserInputPhone(): Boolean {
        // trim only clears the ends, so the next line removes inner spaces; for example, " 138
        // 0013 8000 " becomes "13800138000".
        phone = requireView().findViewById<EditWithDel>(R.id.edt_phone).text.toString().trim()
        phone = phone!!.replace(" ", "")
        // When this check fails, phone still keeps the cleaned text.
        if (!DataUtil.isPhone(phone, activity)) {
            ToastUtil.showerr("请填写正确的手机号", getActivity())
            return false
        }
        return true
    }


    /**
     * 检查密码格式
     */
    internal fun checkUserInputPassword(): Boolean {

        // Length is measured after trimming, so "  abcde  " counts as 5 and fails.
        val length = requireView().findViewById<EditWithDel>(R.id.edt_password).text.toString().trim().length

        // Both bounds are inclusive: 6 and 18 pass, while 5 and 19 fail.
        if (length in 6..18) {
            return true
        } else {
            ToastUtil.showerr("密码错误", getActivity())
            return false
        }


    }

    fun realSetListener() {
        // Passes the phone field, its underline, the length 11 and the login button to a
        // WindowUtil helper.
        WindowUtil.setEditextLineListen(
            requireView().findViewById<EditWithDel>(R.id.edt_phone),
            requireView().findViewById<View>(R.id.view_phone_line),
            11, activity, YszpConstant.PHONE_TAG, requireView().findViewById<TextView>(R.id.tv_login)
        )
        //点击返回
        requireView().findViewById<RelativeLayout>(R.id.rel_back)
            .setOnClickListener(ClickProxy(object: View.OnClickListener{
            override fun onClick(v: View) {
                getActivity()!!.onBackPressed()
            }
        }))
        // Opens ForgetPasswordFragment by class name with an empty Bundle. Any exception is only
        // printed.
        requireView().findViewById<TextView>(R.id.tv_forgetmima).setOnClickListener(ClickProxy(object: View.OnClickListener{
            override fun onClick(v: View) {
                try {
                    val pagefrag = ForgetPasswordFragment::class.java.name
                    val bubdle = Bundle()
                    MainUtil.goPage(pagefrag,bubdle , activity!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }))
        requireView().findViewById<TextView>(R.id.tv_login).setOnClickListener(ClickProxy(object: View.OnClickListener{
            override fun onClick(v: View) {
                // The checks short-circuit, so the password is checked only if the phone passes,
                // and at most one error toast appears.
                if (checkUserInputPhone() && checkUserInputPassword()) {
                    if (MainUtil.doBeforNet(activity)) {
                        WindowUtil.closeKeybord2(activity)
                        //请求账户登录
                        val response = EventsObj()

                        val map = HashMap<String, String>()
                        map["username"] = phone!!
                        map["password"] = requireView().findViewById<EditWithDel>(R.id.edt_password).text.toString()
                        // Sends the raw, untrimmed password text together with the cleaned phone.
                        NetWorkManager.getApiService2().login(phone,requireView().findViewById<EditWithDel>(R.id.edt_password).text.toString())

                            .enqueue(object : Callback<ResponseBody> {
                                // The dialog is hidden first, then LoginUtil handles the reply.
                                // The phone is saved last so setEditPhone can fill it in next
                                // time.
                                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                                    try {
                                        AlertUtil.hideBaseDialog(activity)
                                        LoginUtil.loginsuccessDo(phone, response, getActivity()!!)

                                        MainUtil.saveUserPhoneLogin(phone, (getActivity()!! as BaseActivity).sharedPreferences!!)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        MyExceptionHandler.saveExceptionTodb("1",e)
                                        AlertUtil.hideBaseDialog(activity)
                                    }

                                }

                                // Network failures are passed whole to
                                // CovertGosnUtil.doWithFailNet.
                                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                    CovertGosnUtil.doWithFailNet(activity, call, t)
                                }
                            })

                    }
                }
            }
        }))
        requireView().findViewById<EditWithDel>(R.id.edt_phone).setEdiwithdetListener(object :
            EditWithDel.EdiwithdetListener {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val userInput = requireView().findViewById<EditWithDel>(R.id.edt_phone).text.toString().trim()
                // Uses the same limit of 11 that was passed to WindowUtil above.
                if (userInput.length >= 11) {
                    requireView().findViewById<View>(R.id.view_phone_line).setBackgroundColor(resources.getColor(R.color.lhgreen))
                    isinputphone = true
                } else {
                    requireView().findViewById<View>(R.id.view_phone_line).setBackgroundColor(resources.getColor(R.color.lhline))
                    isinputphone = false
                }
                setTvloginStatus()
            }
        })
        requireView().findViewById<EditWithDel>(R.id.edt_password).setEdiwithdetListener(object : EditWithDel.EdiwithdetListener {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val length = requireView().findViewById<EditWithDel>(R.id.edt_password).text.toString().trim().length
                // Uses the same 6..18 rule as checkUserInputPassword, but this only recolours
                // view_mima_line.
                if (length in 6..18) {
                    requireView().findViewById<View>(R.id.view_mima_line).setBackgroundColor(resources.getColor(R.color.lhgreen))
                } else {
                    requireView().findViewById<View>(R.id.view_mima_line).setBackgroundColor(resources.getColor(R.color.lhline))
                }
                setTvloginStatus()
            }
        })
    }

    override fun onDestroy() {
        // Unregisters before super so no further events reach this fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards activity results to UMShareAPI after the base handling.
        UMShareAPI.get(getActivity()!!).onActivityResult(requestCode, resultCode, data)

    }

    private fun setTvloginStatus() {
        // The password field has no effect here; its length is checked only when login is tapped.
        requireView().findViewById<TextView>(R.id.tv_login).setEnabled(isinputphone)
    }

}

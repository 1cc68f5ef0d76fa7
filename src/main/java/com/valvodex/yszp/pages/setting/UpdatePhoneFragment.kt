/*
 * Rebinds the account's phone number: it shows the current number masked, sends an SMS code to a
 * newly typed number, and then submits the number and code to the server. The tags given to
 * WindowUtil.setEditextLineListen are the same keys that onMessageEvent reads from
 * EventsObj.isinputSuccess, and onMessageEvent stores their states in isinputAll to enable the
 * confirm button. The confirm click runs checkInput, which fills phone and smscode, and then
 * updatePhone, which sends them. On success the new number goes into the shared constants and the
 * cache, the page goes back, and a change event is posted. The EventBus registration in realInit
 * is matched by the unregister in onDestroy.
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
import com.valvodex.yszp.util.ACache
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CountDownTimerUtils
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DataUtil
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

class UpdatePhoneFragment : BaseFragment() {
    /**
     * setPhone first loads the current number into this field; checkInput then overwrites it with
     * the typed new number, which updatePhone sends and saves.
     */
    internal var phone: String? = null
    internal var smscode: String? = null
    private val phoneTag = "phone"
    private val codeTag = "code"
    /**
     * realInit seeds both keys to false, so the button stays off until events report that both
     * fields are filled.
     */
    private val isinputAll = HashMap<String, Boolean>() //只有当所有的输入框里面都输入了内容的时候，才可以进行点击

    override fun doforKolinInit() {
        //如果fragmen需要经过parentActiviy非空初始化数据，那么可以在这个方法执行
        super.doforKolinInit()
        // realInit must run before realSetListener because it registers with EventBus and seeds
        // isinputAll before any listener can report input state.
        realInit()
        realSetListener()
    }


    fun realInit() {
        EventBus.getDefault().register(this)
        //设置顶部偏移高度
        WindowUtil.setTopViewGroupOffest(requireView().findViewById(R.id.rel_root))
        isinputAll[phoneTag] = false
        isinputAll[codeTag] = false
        setPhone()
    }

    internal fun checkInput(): Boolean {
        // The trim drops every character at or below a space, so input made only of whitespace
        // counts as empty.
        phone = requireView().findViewById<EditText>(R.id.edt_phone).text.toString().trim { it <= ' ' }
        smscode = requireView().findViewById<EditText>(R.id.edt_code).text.toString().trim { it <= ' ' }

        // This returns the result of ToastUtil.showerr, so the caller goes on only if that value
        // is true.
        if (phone!!.isEmpty()) {
            return ToastUtil.showerr("请输入手机号", getActivity())
        }

        if (smscode!!.isEmpty()) {
            return ToastUtil.showerr("请输入验证码", getActivity())
        }

        return true
    }

    //设置当前手机号
    internal fun setPhone() {
        // The current number comes from the host activity's "datakey" extra. If DataUtil.piPhont
        // returns null, the label keeps its layout text.
        phone = requireActivity().intent.getStringExtra("datakey")
        val piPhont = DataUtil.piPhont(phone)
        if (piPhont != null) {
            requireView().findViewById<TextView>(R.id.tv_showcurent).text = "当前绑定的手机号为:" + piPhont +
                    ",更换后可用新手机号登录"
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)             //反注册EventBus
        super.onDestroy()
    }

    //输入框状态的接受事件，全部输入后启用确认按钮
    @Subscribe
    fun onMessageEvent(obj: EventsObj?) {
        // Only non-null entries overwrite the stored state, so an event about one field leaves the
        // other field's state unchanged.
        if (obj != null && obj.isinputSuccess != null) {
            val map = obj.isinputSuccess
            val stautesPhone = map[phoneTag]
            val stautesCode = map[codeTag]
            if (stautesPhone != null) {
                isinputAll[phoneTag] = stautesPhone
            }

            if (stautesCode != null) {
                isinputAll[codeTag] = stautesCode
            }
            // The non-null assertions hold because realInit seeds both keys. This method only ever
            // enables the button and never disables it.
            if (isinputAll[phoneTag]!! && isinputAll[codeTag]!!) {
                requireView().findViewById<TextView>(R.id.tv_confirm).isEnabled = true

            }
        }
    }


    //设置为绑定手机号
    internal fun updatePhone() {
        //检查网络
        if (!MainUtil.doBeforNet(activity)) {
            return
        }
        val token = YszpConstant.TOKEN_USERTOKEN
        // This relies on phone and smscode set by checkInput, so it must only run after checkInput
        // returns true.
        val call = NetWorkManager.getApiService2().updatephone(token, phone, "SMS_152286979", "园所直聘", smscode)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val responseData = CovertGosnUtil.covertResponse("UpdatePhoneFragment,updatephone",
                            response,requireActivity())
                    if (responseData != null) {
                        //更新页面&数据，通知修改模型的本地字段信息
                        YszpConstant.USER_PHONE = phone
                        ACache.get(activity).put(YszpConstant.CASH_USER_PHONE, phone)
                        requireActivity().onBackPressed()
                        //通知修改模型的本地字段信息
                        YszpConstant.userinfo.phone=phone
                        //发送通知，告诉更换成功
                        val eventsObj= EventsObj()
                        // This fragment's own onMessageEvent acts on an event only when
                        // isinputSuccess is set.
                        eventsObj.changeTel="changetel"
                        EventBus.getDefault().post(eventsObj)   //发送EventBus
                    }
                    // This hides the loading dialog opened by the confirm click whether or not
                    // responseData is null. An exception thrown earlier skips it.
                    AlertUtil.hideBaseDialog(requireActivity())
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Errors in handling the response are logged and saved with code "1" instead
                    // of being thrown out of the callback.
                    MyExceptionHandler.saveExceptionTodb("1", e)
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                CovertGosnUtil.doWithFailNet(activity, call, t)
            }
        })
    }

    /**
     * This is kept as a field so the countdown created in the callback stays referenced after the
     * callback ends.
     */
    internal var countDownTimerUtils: CountDownTimerUtils? = null

    fun realSetListener() {
        // The values 11 and 6 and each tag are passed with each field; the tags must stay equal to
        // the keys checked in onMessageEvent.
        WindowUtil.setEditextLineListen(requireView().findViewById(R.id.edt_phone), requireView().findViewById(R.id.view_phone_line), 11, activity, phoneTag, requireView().findViewById(R.id.tv_confirm))
        WindowUtil.setEditextLineListen(requireView().findViewById(R.id.edt_code), requireView().findViewById(R.id.view_line_code), 6, activity, codeTag, requireView().findViewById(R.id.tv_confirm))

        //发送验证码
        requireView().findViewById<TextView>(R.id.tv_sendcode).setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                val phone = requireView().findViewById<EditText>(R.id.edt_phone).text.toString().trim { it <= ' ' }
                // Any non-empty trimmed text is accepted here; no length or format check is made.
                if (phone.length > 0) {
                    sendcode(phone)
                } else {
                    ToastUtil.showerr("请输入正确手机号", requireActivity())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }))

        //确认按钮
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener(ClickProxy(View.OnClickListener {
            if (checkInput()) {
                // This dialog is hidden in updatePhone's response handler.
                AlertUtil.showAlertWithStr(requireActivity(), "")
                updatePhone()
            }
        }))

        //返回按钮
        requireView().findViewById<RelativeLayout>(R.id.rel_back).setOnClickListener(ClickProxy(View.OnClickListener {
            requireActivity().onBackPressed()
        }))
    }

    //发送验证码
    fun sendcode(phone: String) {
        val maptest = HashMap<String, String>()
        maptest["type"] = "SMS_152286979"
        maptest["sign"] = "园所直聘"
        maptest["phone"] = requireView().findViewById<EditText>(R.id.edt_phone).text.toString()

        if (!MainUtil.doBeforNet(activity)) {
            return
        }
        val call = NetWorkManager.getApiService2().sendmobilecode(requireView().findViewById<EditText>(R.id.edt_phone).text.toString(), "SMS_152286979", "园所直聘")
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // This stops if the view was destroyed while the request was in flight, because
                // requireView would throw.
                if (view == null) return
                val responseData = CovertGosnUtil.covertResponse("UpdatePhoneFragment,sendmobilecode",
                        response,requireActivity())
                if (responseData != null) {
                    // The countdown runs 60 × 1000 = 60000 ms with 1000 ms ticks, so 60 ticks on
                    // the send-code label. It starts only after the server accepts the request.
                    countDownTimerUtils = CountDownTimerUtils(requireView().findViewById(R.id.tv_sendcode), (60 * 1000).toLong(), 1000)
                    countDownTimerUtils!!.start()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                CovertGosnUtil.doWithFailNet(activity, call, t)
            }
        })
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_update_phone
    }

    /**
     * This is empty; setup happens in doforKolinInit instead.
     */
    override fun initdata() {}

    override fun setlistener() {}

    /**
     * This fragment reports no tag.
     */
    override fun getFragmentTagIdStr(): String? {
        return null
    }
}

/*
 * Lets the user pay for VIP membership with WeChat or Alipay from one screen. realInit reads the
 * price, the invite-field visibility and an optional invite code from the host activity's intent.
 * realSetListener wires the pay button, the two method rows and the back button. Pressing pay
 * posts to api/pay with the chosen style and, if the reply contains the expected key, hands it to
 * the matching SDK; otherwise the reply's msg is shown as a toast. Alipay results come back from a
 * worker thread through mHandler, while the WeChat path finishes the activity right after sending
 * its request.
 */
package com.valvodex.yszp.pages.vip

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alipay.sdk.app.AuthTask
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvodex.yszp.R
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.WeiXinPay
import com.valvodex.yszp.beans.ZpResponse2
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ApiUseProxy
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.widgets.BaseHead
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus

class VipPayFragment : BaseFragment() {

    /**
     * Only read here, as the extData of the WeChat PayReq.
     */
    internal var id: String? = null
    internal var isemail: String? = null
    internal var url: String? = null
    internal var title: String? = null

    /**
     * realInit must run before realSetListener, and both need the fragment's view to exist,
     * because requireView throws if it is null.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    /**
     * Read from the VIP_PAY_TYPE intent extra, defaulting to 0; any value other than 0 or 1 leaves
     * the invite field at its layout visibility.
     */
    var showtype = 0 //0为隐藏邀请码输入框，1为显示邀请码输入框

    /**
     * Sent as invitecode. It starts from the intent's datakey extra and is replaced by non-empty
     * text typed in the field when pay is pressed, so an empty field keeps the earlier value.
     */
    var yaoqincaode: String? = null

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    override fun getLayoutResource(): Int {
        return R.layout.select_pay_vip_item
    }

    override fun initdata() {

    }


    /**
     * Created in realInit; weixinzhifu sends a request only when it is non-null.
     */
    private var api: IWXAPI? = null


    /**
     * Changed only by the two method rows; the pay button does nothing for any other value.
     */
    internal var select: String = "1" //1 为微信支付 2 为支付宝支付

    override fun setlistener() {

    }

    fun realInit() {
        api = WXAPIFactory.createWXAPI(activity, YszpConstant.WEI_XIN_APPID)

        val linmy = requireView().findViewById<LinearLayout>(R.id.lin_root)
        WindowUtil.setTopViewGroupOffest(linmy)

        // activity!! throws if the fragment is detached; the same holds for every later activity!!
        // call.
        showtype = activity!!.getIntent().getIntExtra(YszpConstant.VIP_PAY_TYPE, 0)
        yaoqincaode = activity!!.getIntent().getStringExtra("datakey")
        // If the VIP_PRICE extra is absent, the concatenation shows the text null after the
        // currency sign.
        requireView().findViewById<TextView>(R.id.tv_price).text = "¥" +
                activity!!.getIntent().getStringExtra(YszpConstant.VIP_PRICE)
        if (showtype == 0) {
            requireView().findViewById<EditText>(R.id.edit_input_invite_code).visibility = View.GONE
        } else if (showtype == 1) {
            requireView().findViewById<EditText>(R.id.edit_input_invite_code).visibility = View.VISIBLE
        }
    }

    /**
     * Message code shared by the Alipay worker thread and mHandler; no other what value is
     * handled.
     */
    private val SDK_AUTH_FLAG = 2

    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        @SuppressWarnings("unchecked")
        override fun handleMessage(msg: Message) {
            when (msg.what) {

                SDK_AUTH_FLAG -> {
                    // authV2 returns a Map of result fields. Only resultStatus decides the
                    // outcome, and if that key is missing nothing happens.
                    val authResult = msg.obj as Map<String, String>

                    val resultStatus = authResult["resultStatus"]
                    if (resultStatus != null) {
                        // 9000 为成功，6001 为用户主动取消
                        when (resultStatus) {
                            "9000" -> {
                                // Posts an event with updatevipemp set to EventBus subscribers,
                                // then finishes the activity one second later so the toast stays
                                // visible before the screen closes.
                                val obj = EventsObj()
                                obj.updatevipemp = "1"
                                EventBus.getDefault().post(obj)
                                ToastUtil.showerr("恭喜您成为VIP会员", activity!!)
                                Handler().postDelayed({
                                    activity!!.finish()
                                }, 1000)
                            }
                            "6001" -> ToastUtil.showerr("取消支付", activity!!)
                            else ->
                                //支付失败
                                ToastUtil.showerr("支付失败", activity!!)
                        }
                    }
                }
            }
        }

    }

    //支付宝支付
    fun zhifubaozhifu() {
        // Same fields as the WeChat request except style; invitecode is added only when a code is
        // known.
        val parmaMap = HashMap<String, String>()
        parmaMap.put("style", "alipay")
        parmaMap.put("type", "3")
         if(yaoqincaode!=null){
             parmaMap.put("invitecode", yaoqincaode!!)
        }

        ApiUseProxy.task("post", "api/pay", parmaMap, activity, object : ApiUseProxy.DoTaskListener {
            override fun callback(o: Any?) {
                // A null reply ends the flow silently, with no toast.
                if (o == null) {
                    return
                }
                val returnstr = o.toString()

                // A reply containing app_id is passed whole to authV2 as the order string; any
                // other reply is parsed as a ZpResponse2 message.
                if (returnstr.contains("app_id")) {
                    // authV2 blocks until the Alipay flow ends, so it runs on a new thread and the
                    // result returns to the UI through mHandler.
                    val aliPayRunnable = Runnable {
                        // 构造AuthTask 对象
                        val authTask = AuthTask(activity)
                        // 调用授权接口，获取授权结果
                        val result = authTask.authV2(returnstr, true)
                        val msg = Message()
                        msg.what = SDK_AUTH_FLAG
                        msg.obj = result
                        mHandler.sendMessage(msg)
                    }
                    // 在子线程中调用授权接口
                    val alipayAuthThread = Thread(aliPayRunnable)
                    alipayAuthThread.start()

                } else {

                    // Parse failures are only logged, so a reply that is not JSON shows nothing to
                    // the user.
                    try {
                        // 返回结果
                        val zpResponse = Gson().fromJson<ZpResponse2>(returnstr, object : TypeToken<ZpResponse2>() {

                        }.type)
                        if (zpResponse != null) {
                            if (zpResponse.msg != null) {
                                ToastUtil.showerr(zpResponse.msg, activity)
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        })
    }


    /**
     * 微信支付
     */
    fun weixinzhifu() {

        val parmaMap = HashMap<String, String>()
        parmaMap.put("style", "wechat")
        parmaMap.put("type", "3")

        if(yaoqincaode!=null){
            parmaMap.put("invitecode", yaoqincaode!!)
        }

        ApiUseProxy.task("post", "api/pay", parmaMap, activity, object : ApiUseProxy.DoTaskListener {
            override fun callback(o: Any?) {
                val returnstr = o!!.toString()
                // A reply containing appid is parsed into WeiXinPay, and its fields fill the
                // PayReq.
                if (returnstr != null && returnstr.contains("appid")) {
                    try {
                        val weiXinPay = Gson().fromJson<WeiXinPay>(returnstr, object : TypeToken<WeiXinPay>() {

                        }.type)
                        // Each field is copied only when non-null, so a missing value leaves the
                        // PayReq default.
                        if (weiXinPay != null) {
                            val payReq = PayReq()

                            if (weiXinPay.appid != null) {
                                payReq.appId = weiXinPay.appid
                            }
                            if (weiXinPay.partnerid != null) {
                                payReq.partnerId = weiXinPay.partnerid
                            }
                            if (weiXinPay.prepayid != null) {
                                payReq.prepayId = weiXinPay.prepayid
                            }
                            if (weiXinPay.noncestr != null) {
                                payReq.nonceStr = weiXinPay.noncestr
                            }
                            if (weiXinPay.timestamp != null) {
                                payReq.timeStamp = weiXinPay.timestamp
                            }
                            payReq.packageValue = "Sign=WXPay"
                            if (weiXinPay.sign != null) {
                                payReq.sign = weiXinPay.sign
                            }
                            payReq.extData = id
                            // The vippay marker is set and the activity is finished before
                            // sendReq, so this fragment handles no WeChat result.
                            YszpConstant.vippay = "1"
                            if (api != null) {
                                activity!!.finish()
                                api!!.sendReq(payReq)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {

                    // Same error handling as the Alipay path: the server msg is shown if present,
                    // and a parse failure is only logged.
                    try {
                        // 返回结果
                        val zpResponse = Gson().fromJson<ZpResponse2>(returnstr, object : TypeToken<ZpResponse2>() {

                        }.type)
                        if (zpResponse != null) {
                            if (zpResponse.msg != null) {
                                ToastUtil.showerr(zpResponse.msg, activity)
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        })
    }

    fun realSetListener() {
        // The field is read even when hidden. A hidden field left empty keeps the code from the
        // intent.
        requireView().findViewById<TextView>(R.id.tv_btn_post).setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                val invitecodestr = requireView().findViewById<EditText>(R.id.edit_input_invite_code).text.toString()
                if (invitecodestr.length > 0) {
                    yaoqincaode = invitecodestr
                }
                // Dispatches on select; the default "1" means WeChat runs unless the Alipay row
                // was tapped.
                if (select == "1") {
                    weixinzhifu()
                } else if (select == "2") {
                    zhifubaozhifu()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }))

        // Each row click resets both icons through clear and then marks its own, so after any tap
        // exactly one method is shown as selected.
        requireView().findViewById<RelativeLayout>(R.id.rel_selewx).setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                clear()
                select = "1"
                requireView().findViewById<ImageView>(R.id.img_righticon_wx).setImageResource(R.mipmap.image_selected)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }))
        requireView().findViewById<RelativeLayout>(R.id.rel_selezhifubao).setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                clear()
                select = "2"
                requireView().findViewById<ImageView>(R.id.img_righticon_zf).setImageResource(R.mipmap.image_selected)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }))
        // The header's back area delegates to the activity's back handling.
        requireView().findViewById<BaseHead>(R.id.base_head).leftRel.setOnClickListener(ClickProxy(View.OnClickListener {
            activity!!.onBackPressed()
        }))

    }

    /**
     * Sets both method icons to the unselected image; the caller then marks the chosen one.
     */
    internal fun clear() {
        requireView().findViewById<ImageView>(R.id.img_righticon_wx).setImageResource(R.mipmap.image_nor)
        requireView().findViewById<ImageView>(R.id.img_righticon_zf).setImageResource(R.mipmap.image_nor)
    }

}

/*
 * Runs a payment screen. On setup it reads the order id, an email flag and a pay type from the
 * hosting activity's intent, asks the server to create the order, and shows the order's name and
 * price. The user picks WeChat (select "1", the default) or Alipay (select "2"); the post button
 * checks the email field when one is required, then requests payment parameters for the chosen
 * channel. WeChat parameters become a PayReq sent through the WeChat API, while Alipay's auth
 * string runs through AuthTask on a worker thread whose result returns via mHandler. A success
 * arrives as an EventsObj on EventBus, which finishes the activity.
 */
package com.valvodex.yszp.pages.pays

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
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.valvodex.yszp.R
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.HolderUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.widgets.BaseHead
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.util.HashMap

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Response

class PayFragment : BaseFragment() {

    override fun getLayoutResource(): Int =
        R.layout.select_pay_item

    /**
     * Order id from the intent extra "countid". It is sent with payOrde, attached as extData to
     * the WeChat request, copied to YszpConstant.countid, and must be non-null before Alipay is
     * started.
     */
    internal var id: String? = null
    /**
     * Payment channel: "1" means WeChat and "2" means Alipay. It starts at "1", so WeChat is used
     * if the user taps post without picking a channel.
     */
    internal var select = "1"
    /**
     * Order returned by payOrde. It stays null until that call succeeds, and the post button does
     * nothing while it or its orderid is null.
     */
    internal var data: Data? = null
    private var api: IWXAPI? = null
    /**
     * Intent flag. Only the exact value "1" shows the email row, requires a valid address before
     * paying, and adds a toast after success.
     */
    var isemail: String? = null
    /**
     * Passed through unchanged to payOrde when the order is created.
     */
    var paytype : String ?=null

    /**
     * Both steps call requireView, so this must run after the fragment's view exists, or they
     * throw IllegalStateException.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    /**
     * Left empty; listeners are attached in realSetListener instead.
     */
    override fun setlistener() {

    }

    /**
     * Left empty; data loading happens in realInit instead.
     */
    override fun initdata() {

    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    /**
     * The EventBus registration here is paired with the unregister in onDestroy; without it,
     * onMessageEvent would never receive the success event. getid runs before generorderid because
     * the order request sends id and paytype.
     */
    fun realInit() {

        api = WXAPIFactory.createWXAPI(activity, YszpConstant.WEI_XIN_APPID);

        EventBus.getDefault().register(this)
        WindowUtil.setTopViewGroupOffest(requireView().findViewById(R.id.lin_root))
        getid()
        generorderid()
    }

    /**
     * activity!! throws if the fragment is detached. A missing extra or any value other than "1"
     * hides the email row; for example, "0" and null both give GONE.
     */
    internal fun getid() {
        val intent = activity!!.intent
        id = intent.getStringExtra("countid")
        isemail = intent.getStringExtra("isemail")
        paytype = intent.getStringExtra("paytype")
        if (isemail != null) {
            if (isemail == "1") {
                requireView().findViewById<LinearLayout>(R.id.lin_email_pay).setVisibility(View.VISIBLE)
            } else {
                requireView().findViewById<LinearLayout>(R.id.lin_email_pay).setVisibility(View.GONE)
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.lin_email_pay).setVisibility(View.GONE)
        }
    }

    /**
     * Does nothing when MainUtil.doBeforNet returns false. Otherwise it shows a dialog, which
     * onResponse hides after parsing, even when parsing threw, because the hide call sits after
     * the try/catch.
     */
    internal fun generorderid() {
        if (MainUtil.doBeforNet(activity)) {
            AlertUtil.showBaseDialog(activity, activity?.getCurrentFocus())
            NetWorkManager.getApiService3().payOrde(YszpConstant.TOKEN_USERTOKEN,paytype, id)
                .enqueue(object : retrofit2.Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        try {
                            // The response can arrive after the fragment has left its activity;
                            // this check skips parsing and display in that case.
                            if (this@PayFragment.activity != null) {
                                val latest = CovertGosnUtil.covertResponse("PayFragment,payOrde", response, this@PayFragment.activity)
                                if (latest != null) {
                                    data = latest.data
                                    // showdata dereferences data!!, so it is only called once a
                                    // non-null order has been stored.
                                    if (data != null) {
                                        showdata()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // The exception is stored through MyExceptionHandler as well as
                            // printed, and the dialog is still hidden below.
                            MyExceptionHandler.saveExceptionTodb("1", e)
                        }

                        AlertUtil.hideBaseDialog(this@PayFragment.activity)
                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        CovertGosnUtil.doWithFailNet(this@PayFragment.activity, call, t)
                    }
                })
        }
    }

    /**
     * The price is shown with a yuan sign in front; for example, an orderprice of 9.9 displays as
     * ￥9.9.
     */
    internal fun showdata() {
        HolderUtil.setTextView(requireView().findViewById<TextView>(R.id.tv_title), data!!.ordername)
        HolderUtil.setTextView(requireView().findViewById<TextView>(R.id.tv_money), "￥" + data!!.orderprice)
    }

    /**
     * Resets both channel icons to the unselected image. Each selection handler calls this first,
     * so only the chosen channel's icon shows as selected.
     */
    internal fun clear() {
        requireView().findViewById<ImageView>(R.id.img_righticon_wx).setImageResource(R.mipmap.image_nor)
        requireView().findViewById<ImageView>(R.id.img_righticon_zf).setImageResource(R.mipmap.image_nor)
    }

    /**
     * Receives every EventsObj posted on EventBus, not only those from this fragment. Only
     * paysuccess == "1" acts: it finishes the activity and, for email orders, also shows a toast.
     */
    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        if (response != null) {
            if (response.paysuccess != null) {
                if (response.paysuccess == "1") {
                    activity!!.finish()
                    if (isemail != null) {
                        if (isemail == "1") {
                            ToastUtil.showerr("资料邮件已发送", activity)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from holding this destroyed fragment
        // and calling into it.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Message code that ties the Alipay result sent by zhifubao's worker thread to the matching
     * branch in mHandler.
     */
    internal val SDK_AUTH_FLAG = 2
    @SuppressLint("HandlerLeak")
    internal val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_AUTH_FLAG -> {
                    // Alipay result: "9000" posts the pay success event after a delay, "6001" means cancelled
                    val result = msg.obj as Map<String, String>
                    // A result map without resultStatus is ignored, and no toast is shown.
                    if (result.get("resultStatus") != null) {
                        if (result.get("resultStatus") == "9000") {
                            // The success event is posted after 1000 ms, and
                            // YszpConstant.comefrompay is set to "1" in the same step.
                            // onMessageEvent then finishes the activity.
                            val handler = Handler()
                            handler.postDelayed({
                                val obj = EventsObj()
                                obj.paysuccess = "1"
                                YszpConstant.comefrompay = "1"
                                EventBus.getDefault().post(obj)
                            }, 1000)
                        } else if (result.get("resultStatus") == "6001") {
                            ToastUtil.showerr("取消支付", activity)
                        } else {
                            ToastUtil.showerr("支付失败", activity)
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Attaches four click handlers, each wrapped in ClickProxy: post, choose WeChat, choose
     * Alipay, and back.
     */
    fun realSetListener() {
        requireView().findViewById<TextView>(R.id.tv_btn_post).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View) {

                try {
                    // Each failed check in this chain returns silently, except an invalid email
                    // when isemail is "1", which shows a toast and stops before the dialog is
                    // shown.
                    if (data != null) {
                        if (data!!.orderid != null) {
                            if (MainUtil.doBeforNet(activity)) {
                                if (isemail != null) {
                                    if (isemail == "1") {
                                        val str_email_receive = requireView().findViewById<EditText>(R.id.edit_content).text.toString()
                                        if (!RegexUtils.isEmail(str_email_receive)) {
                                            ToastUtil.showerr("请填写有效邮箱", activity)
                                            return
                                        }
                                    }
                                }
                                // The dialog is shown before the channel request starts; weixinpay
                                // and zhifubao hide it in their onResponse.
                                AlertUtil.showBaseDialog(activity, activity?.getCurrentFocus())
                                if (select.equals("1")) {
                                    weixinpay()
                                } else {
                                    if (select.equals("2")) {
                                        // Only Alipay checks id here; the WeChat path sends the
                                        // request whether or not id is null.
                                        if (id != null) {
                                            zhifubao()
                                        } else {
                                            ToastUtils.showLong("缺少商品必要信息",activity)
                                        }

                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }))
        requireView().findViewById<RelativeLayout>(R.id.rel_selewx).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View) {

                try {
                    clear()
                    select = "1"
                    requireView().findViewById<ImageView>(R.id.img_righticon_wx).setImageResource(R.mipmap.image_selected)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }))
        requireView().findViewById<RelativeLayout>(R.id.rel_selezhifubao).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View) {

                try {
                    clear()
                    select = "2"
                    requireView().findViewById<ImageView>(R.id.img_righticon_zf).setImageResource(R.mipmap.image_selected)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }))
        // Back arrow in the header delegates to the activity's back handling.
        requireView().findViewById<BaseHead>(R.id.base_head).leftRel.setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View) {
                activity!!.onBackPressed()
            }
        }))
    }

    /**
     * Sends orderid, channel "wechat", "1" and the email field text to payPay. Each non-null field
     * of the response is copied onto a PayReq, so a missing field keeps PayReq's default value.
     */
    internal fun weixinpay() {
        val maptwo = HashMap<String, String>()
        // Cleared before the request and set to "1" only after a PayReq has been built, together
        // with YszpConstant.countid.
        YszpConstant.paysuccess = null
        NetWorkManager.getApiService3().payPay(YszpConstant.TOKEN_USERTOKEN, "wechat", data!!.orderid,"1",requireView().findViewById<EditText>(R.id.edit_content).text.toString()).enqueue(object : retrofit2.Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                AlertUtil.hideBaseDialog(this@PayFragment.activity)
                try {
                    val latest = CovertGosnUtil.covertResponse("PayFragment,payPay,wechat", response, this@PayFragment.activity)
                    if (latest != null) {
                        val data = latest.data
                        val req = PayReq()
                        if (data.appid != null) {
                            req.appId = data.appid
                        }
                        if (data.partnerid != null) {
                            req.partnerId = data.partnerid
                        }
                        if (data.prepayid != null) {
                            req.prepayId = data.prepayid
                        }
                        if (data.noncestr != null) {
                            req.nonceStr = data.noncestr
                        }
                        if (data.timestamp != null) {
                            req.timeStamp = data.timestamp
                        }
                        if (data.packagename != null) {
                            req.packageValue = data.packagename
                        }
                        if (data.sign != null) {
                            req.sign = data.sign
                        }
                        // The order id travels with the WeChat request as extData.
                        req.extData = id

                        YszpConstant.countid = id
                        YszpConstant.paysuccess = "1"
                        // sendReq hands the built request to the WeChat API created in realInit.
                        if(api != null){
                            api?.sendReq(req)
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    MyExceptionHandler.saveExceptionTodb("1", e)
                    AlertUtil.hideBaseDialog(activity!!)
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                CovertGosnUtil.doWithFailNet(this@PayFragment.activity, call, t)
            }
        })
    }

    /**
     * Asks payPay for Alipay parameters with the same arguments as weixinpay apart from the
     * channel. authV2 blocks until Alipay returns, so it runs on a new Thread, and its result map
     * goes to mHandler with what = SDK_AUTH_FLAG.
     */
    internal fun zhifubao() {
        NetWorkManager.getApiService3().payPay(YszpConstant.TOKEN_USERTOKEN, "alipay", data!!.orderid,"1",requireView().findViewById<EditText>(R.id.edit_content).text.toString()).enqueue(object : retrofit2.Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                AlertUtil.hideBaseDialog(activity)
                try {
                    val zp = CovertGosnUtil.covertResponse("PayFragment,payPay,alipay", response, activity)
                    // The thread is started only while the fragment still has an activity, since
                    // AuthTask is built from it.
                    if (activity != null) {
                        if (zp != null) {
                            val runnable = Runnable {
                                val alipay = AuthTask(activity)
                                val data = zp.data
                                val result = alipay.authV2(data.auth, true)
                                val msg = Message()
                                msg.what = SDK_AUTH_FLAG
                                msg.obj = result
                                mHandler.sendMessage(msg)
                            }
                            val authThread = Thread(runnable)
                            authThread.start()

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    MyExceptionHandler.saveExceptionTodb("1", e)
                    // activity!! here throws if the fragment has already detached when parsing
                    // fails.
                    AlertUtil.hideBaseDialog(activity!!)
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                CovertGosnUtil.doWithFailNet(activity, call, t)
            }
        })
    }

}

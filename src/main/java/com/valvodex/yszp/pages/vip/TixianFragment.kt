/*
 * Runs a withdrawal screen: it shows the balance passed in the host activity's intent, checks the
 * typed amount on every edit, and posts it to "api/ransfer" when the submit button is tapped. The
 * screen is set up in doforKolinInit, which calls realInit and then realSetListener. realInit
 * registers the fragment on EventBus, and onDestroy unregisters it. If the server replies that
 * WeChat is not bound, a WeChat login is started. Its result comes back as an EventsObj event, and
 * bindweixin then sends the token and profile fields to the weiappend API.
 */
package com.valvodex.yszp.pages.vip

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvodex.yszp.R
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.KotlinBeans
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ApiUseProxy
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.LoginUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.util.ZpHttpUtil
import com.valvodex.yszp.widgets.BaseHead
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/*
提现功能
 */
 class TixianFragment:BaseFragment() {
    override fun getFragmentTagIdStr(): String? {
        return null;
    }
    override fun getLayoutResource(): Int {
        return R.layout.page_tixian
    }

    override fun initdata() {

    }

   /**
    * realInit runs before realSetListener, so money is set before any text change can call
    * checkData.
    */
   override fun doforKolinInit() {
        super.doforKolinInit()//初始化view值
        realInit()
        realSetListener()
    }

    /**
     * Balance read from the intent extra "datakey", defaulting to 0.0; it is the upper bound
     * checkData allows.
     */
    var money = 0.0
    @SuppressLint("SetTextI18n")
    fun  realInit(){
        WindowUtil.setTopViewGroupOffest(requireView().findViewById(R.id.rel_root));
        EventBus.getDefault().register(this)
        // getActivity()!! throws if the fragment is not attached to an activity. A missing extra
        // leaves money at 0.0, so no amount can pass checkData.
        money = getActivity()!!.intent.getDoubleExtra("datakey",0.0)
        // A double prints with its decimal part, e.g. money 250.5 shows "¥250.5元" and 300 shows
        // "¥300.0元".
        requireView().findViewById<TextView>(R.id.tv_price).text = "¥"+money+"元"
        getFoucs();

    }
    override fun onDestroy() {
        // This undoes the EventBus registration from realInit, so the destroyed fragment no longer
        // receives bind events.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    override fun setlistener() {

    }

    /**
     * Returns true only for a non-empty amount that is at least 100 and no more than money. Every
     * other case shows the hint row with a reason. With money 150: "120" passes and hides the
     * hint, "90" gives the under-100 message, and "200" gives the over-balance message.
     */
    fun checkData():Boolean{
        val str = requireView().findViewById<EditText>(R.id.edit_input_money).text.toString()
        if (str.length>0){
            val tx = str.toDouble()
            if (tx<100){
                requireView().findViewById<RelativeLayout>(R.id.rel_showhint).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_txt).text = "金额小于100,无法提现"
                return false
            }else if (tx>money){
                requireView().findViewById<RelativeLayout>(R.id.rel_showhint).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_txt).text = "金额不能超过余额"
                return false
            }else{
                requireView().findViewById<RelativeLayout>(R.id.rel_showhint).visibility = View.GONE
                return true
            }
        }else{
            // An empty field, such as after deleting all digits, shows the "enter an amount" hint
            // and disables submit.
            requireView().findViewById<RelativeLayout>(R.id.rel_showhint).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_txt).text = "请输入金额"
            return false
        }
    }
    //抢焦点
    fun getFoucs(){
        requireView().findViewById<TextView>(R.id.tv_price).isFocusable=true;
        requireView().findViewById<TextView>(R.id.tv_price).isFocusableInTouchMode=true;
        requireView().findViewById<TextView>(R.id.tv_price).requestFocus();
    }
    fun realSetListener(){
        requireView().findViewById<EditText>(R.id.edit_input_money).addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The submit button's enabled state is recomputed from checkData on each
                // keystroke.
                requireView().findViewById<TextView>(R.id.tv_btn_post).isEnabled = checkData();
            }

            override fun afterTextChanged(s: Editable) {

            }

        })
        requireView().findViewById<TextView>(R.id.tv_btn_post).setOnClickListener(ClickProxy(View.OnClickListener {
            // The request uses the field's current text, which checkData last validated when it
            // enabled the button.
            getdataFromNet()
        }))
        requireView().findViewById<BaseHead>(R.id.base_head).leftRel.setOnClickListener(ClickProxy(View.OnClickListener {
            getActivity()!!.onBackPressed()
        }))
    }
     internal fun  getdataFromNet(){
        val map = hashMapOf<String,String>();
        // The amount is sent as the raw typed string, not the parsed double.
        map["money"] = requireView().findViewById<EditText>(R.id.edit_input_money).text.toString()
        map["type"] = "1"
        ApiUseProxy.task("post","api/ransfer",map,activity,object : ApiUseProxy.DoTaskListener{
            override fun callback(o: Any?) {
                // A null result only shows a "no data" toast.
                if (o!=null){
                    val jsonstr0 = o.toString()
                    try {
                        val outdate:KotlinBeans.OutData1? = Gson().fromJson(jsonstr0, object : TypeToken<KotlinBeans.OutData1>() { }.getType())
                        if (outdate!=null) {
                            // Any msg in the reply is shown as a toast, whether or not it reports
                            // an error.
                            if (outdate.msg != null) ToastUtil.showerr(outdate.msg, getActivity())
                            // Only this exact message starts the WeChat login tagged "bindweixin";
                            // its result returns through onMessageEvent.
                            if (outdate.msg == "微信号未绑定") {
                                LoginUtil.weixinlogin(activity,"bindweixin")
                            }
                        }

                    }catch (e:Exception){
                        e.printStackTrace()
                        // A parse failure is printed and stored with code "1"; the user gets no
                        // toast.
                        MyExceptionHandler.saveExceptionTodb("1",e)
                    }

                } else ToastUtil.showerr("没获取到数据", getActivity())
            }
        })
    }
    //监听微信登录
    @Subscribe
    fun onMessageEvent(response: EventsObj) {
        // Events without bindweixin data are ignored. The map supplies the four values passed to
        // bindweixin.
        if (response.getBindweixin()!=null){
            val bindobj = response.getBindweixin()
            bindweixin(bindobj.get("access_token"),bindobj.get("unionid"),bindobj.get("name"),bindobj.get("iconurl"))
        }
    }

    internal fun bindweixin(access_token:String?,unionid:String?,name:String?,iconurl:String?){

        // The stored user token is sent together with the four WeChat fields.
        NetWorkManager.getApiService2().weiappend(ZpHttpUtil.getToken(YszpConstant.TOKEN_USERTOKEN),access_token,unionid,name,iconurl).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // If the fragment has left its activity, the response is dropped.
                val act = getActivity() ?: return
                // A non-null converted response counts as success and shows the "bound" toast.
                if (CovertGosnUtil.covertResponse("TixianFragment,weiappend",response,act)!=null) {
                    ToastUtil.showerr("绑定成功",getActivity())
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

            }

        })
    }
}

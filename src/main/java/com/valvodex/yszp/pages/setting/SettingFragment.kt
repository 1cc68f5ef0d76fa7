/*
 * Shows the signed-in user's settings: the masked phone number, whether WeChat is bound, and the
 * cache size, with each row wired to an action. doforKolinInit runs realInit and then
 * realSetListener. realInit registers for EventBus events (unregistered in onDestroy), requests
 * the user info and builds three confirmation popups that share the host activity's view_bg.
 * Events posted to EventBus trigger a refetch after a phone change, a WeChat bind request carrying
 * the login fields, or exit on logout. The WeChat state is kept both in the views and in the
 * global YszpConstant.WEIXIN, which getServerData and the bind callback set and which the unbind
 * confirmation reads.
 */
package com.valvodex.yszp.pages.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.valvodex.yszp.R
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.abouts.AboutZpFragment
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.popwin.ShowAlertPopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DataCleanManager
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.widgets.BaseHead
import java.io.File
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SettingFragment:BaseFragment(){
    override fun getFragmentTagIdStr(): String? {
        return null
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_seting
    }

     /**
      * All three are null until initPop builds them, and the click handlers dereference them with
      * !!.
      */
     internal var alertPopuWindow: ShowAlertPopuWindow?=null
     internal var alertPopuWindow_loginout: ShowAlertPopuWindow?=null
     internal var alertPopuWindow_bindorunbind_weixin: ShowAlertPopuWindow?=null
     /**
      * The raw, unmasked phone from the last user info response; it is passed as "datakey" to the
      * password and phone pages and is null until the first response arrives.
      */
     var userphone:String?=null
    /**
     * realInit runs first so that the popups exist before realSetListener attaches the handlers
     * that show them.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    /**
     * Left empty; setup happens in realInit and realSetListener.
     */
    override fun initdata() {
    }


    override fun setlistener() {
    }

    fun realInit(){
        // EventBus throws if the same subscriber registers twice, so this must run only once per
        // fragment instance; onDestroy undoes it.
        EventBus.getDefault().register(this)
        WindowUtil.setTopViewGroupOffest(requireView().findViewById<RelativeLayout>(R.id.rel_root))
        // The request is asynchronous, so the phone and WeChat views are filled later by setData.
        getServerData()
        try{
            val  cache = DataCleanManager.getTotalCacheSize(getActivity())
            if(cache!=null){
                // "0K" is treated as an empty cache and the label is blanked; any other size
                // string, such as "2.3M", is shown as is.
                if(cache=="0K"){
                    val view=requireView().findViewById<TextView>(R.id.tv_showcash)
                    view.text=""
                }else{
                    val view=requireView().findViewById<TextView>(R.id.tv_showcash)
                    view.text=cache
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
       // Built after the cache label, since it relies only on the activity and layoutInflater.
       initPop()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
     /**
      * Displays the phone through DataUtil.piPhont but keeps the raw value in userphone. weixin
      * "0" shows the bind label and the unbound text, "1" shows the unbind label and the WeChat
      * name, and any other value leaves both views as they were.
      */
     internal fun setData(text: String,weixin:String,weixinname:String?){
        val view=requireView().findViewById<TextView>(R.id.tv_changebingphone)
         view.text=DataUtil.piPhont(text)
        userphone=text
        if(weixin=="0"){
            val view1=requireView().findViewById<TextView>(R.id.tv_bingweixin)
            view1.text="绑定微信"
            val view2=requireView().findViewById<TextView>(R.id.tv_showweiname)
            view2.text="未绑定"
        }else if(weixin=="1"){
            val view1=requireView().findViewById<TextView>(R.id.tv_bingweixin)
            view1.text="解绑微信"
            val view2=requireView().findViewById<TextView>(R.id.tv_showweiname)
            view2.text=weixinname
        }
    }
    /**
     * The three checks are independent, so one event can trigger more than one action. Missing
     * keys in the bindweixin map reach bindweixin as null.
     */
    @Subscribe
    public fun onMessageEvent(response: EventsObj) {
        if(response.changeTel!=null&&response.changeTel=="changetel"){
            getServerData()
        }
        if(response.bindweixin!=null){
            AlertUtil.closeAlert()
            val bindweixin=response.bindweixin
            bindweixin(bindweixin["access_token"],bindweixin["unionid"],bindweixin["name"],bindweixin["iconurl"])
        }
        if(response.ojbdata!=null){
            var ojbdata=response.ojbdata
            if(ojbdata.contains("-loginout-")){
                //退出，隐藏控制栏目
                val intent=Intent("lyzp.PLAY")
                intent.putExtra("isPause",true)
                // The non-null assertions require the fragment to still be attached when the event
                // arrives.
                context!!.sendBroadcast(intent)
                activity!!.onBackPressed()
            }
        }
    }
    /**
     * YszpConstant.WEIXIN is updated before setData runs, so a later unbind confirmation sees the
     * server's current state.
     */
    internal fun getServerData() {
        val tk = YszpConstant.TOKEN_USERTOKEN
        NetWorkManager.getApiService2().userinfo(tk).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                CovertGosnUtil.doWithFailNet(activity, call, t)
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val userinfo = CovertGosnUtil.covertResponse("SettingFragment,userinfo", response, activity)
                    // A null result means the response could not be converted, and nothing is
                    // changed.
                    if (userinfo != null) {
                        YszpConstant.WEIXIN=userinfo.data.weixin
                        val phone=userinfo.data.phone
                        val weixin=userinfo.data.weixin
                        val weixinname=userinfo.data.weixin_name
                        setData(phone,weixin,weixinname)
                    }
                } catch (e: Exception) {
                    // Any exception, such as missing data fields, is stored under the tag "1"
                    // instead of reaching the UI.
                    MyExceptionHandler.saveExceptionTodb("1",e)
                }
            }

        })
    }
    /**
     * A null weixin sets only the bind label and leaves the name text unchanged. "1" with a null
     * name keeps the previous name text. For any other value the label view gets whatever
     * weixinshow held from the last call.
     */
    internal fun getWeixinshow(weixin: String?, name: String?){
        if(weixin==null){
            weixinshow="绑定微信"
        }else if(weixin=="0"){
            //绑定
            weixinshow="绑定微信"
            val view=requireView().findViewById<TextView>(R.id.tv_showweiname)
            view.text="未绑定"
        }else if(weixin=="1"){
            //解绑
            weixinshow="解绑微信"
            if(name!=null){
                val view=requireView().findViewById<TextView>(R.id.tv_showweiname)
                view.text="$name"
            }
        }
        val view33=requireView().findViewById<TextView>(R.id.tv_bingweixin)
        view33.text=weixinshow
    }
    //微信显示
    internal var weixinshow:String?=null
    /**
     * The cast to ExpandActivity assumes that host. If any step throws, the catch only prints it,
     * and popups built before the failure remain without viewmeng.
     */
    internal fun initPop(){
        try {
            alertPopuWindow=ShowAlertPopuWindow(getActivity() as Activity?,layoutInflater,"确定要清空缓存吗？",object:ShowAlertPopuWindow.AlertListener{
                override fun showWilldo() {

                }

                override fun alertConfirmListener() {
                    try{
                        // The label is set to the cleared text directly instead of recomputing the
                        // size.
                        DataCleanManager.clearAllCache(getActivity())
                        val view=requireView().findViewById<TextView>(R.id.tv_showcash)
                        view.text="已清空"
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            })
            alertPopuWindow_loginout=ShowAlertPopuWindow(getActivity() as Activity?,layoutInflater,"确定要退出登录吗？",SettingFragmentInitPopClosure2())
            alertPopuWindow_bindorunbind_weixin=ShowAlertPopuWindow(getActivity() as Activity?,layoutInflater,"解绑后将无法使用微信进行登录",object : ShowAlertPopuWindow.AlertListener {
                override fun showWilldo() {

                }

                override fun alertConfirmListener() {
                    // Unbinding is sent only when the global state says "1"; otherwise confirming
                    // does nothing.
                    if (YszpConstant.WEIXIN!=null&&YszpConstant.WEIXIN=="1"){
                        unbindweixin()
                    }
                }

            })

            val view_bg=(getActivity() as ExpandActivity).view_bg
            alertPopuWindow_bindorunbind_weixin!!.viewmeng = view_bg
            alertPopuWindow_loginout!!.viewmeng = view_bg
            alertPopuWindow!!.viewmeng = view_bg
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    fun realSetListener(){
        // Top-level entries in the two YszpConstant directories are deleted immediately, with no
        // prompt. File.delete fails on non-empty subdirectories, so their contents stay. The size
        // is then measured again: "0K" gives a toast, and anything left opens the popup that runs
        // DataCleanManager.clearAllCache.
        requireView().findViewById<LinearLayout>(R.id.lin_clearecash).setOnClickListener(ClickProxy(object:View.OnClickListener{
            override fun onClick(view: View) {
                try{
                    val file =File(YszpConstant.DEFAULT_CACHE_DIR_2)
                    val file_s =File(YszpConstant.DEFAULT_SOUND_DIR_2)
                    // listFiles returns null when the path is not a readable directory, so that
                    // directory is skipped.
                    if(file.listFiles()!=null&&file.listFiles().isNotEmpty()){
                        for(i in file.listFiles()){
                            i.delete()
                        }
                    }
                    if(file_s.listFiles()!=null&&file_s.listFiles().isNotEmpty()){
                        for(i in file_s.listFiles()){
                            i.delete()
                        }
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
                try{
                    val  cache = DataCleanManager.getTotalCacheSize(getActivity())
                    if(cache!=null){
                        if(cache=="0K"){
                            ToastUtil.showerr("缓存已清除",getActivity())
                        }else{
                            alertPopuWindow!!.showInScreenCenter(requireView().findViewById<LinearLayout>(R.id.lin_clearecash))
                        }
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }

        }))
        // Returns to the previous screen through WindowUtil with ExpandActivity as the target
        // class.
        requireView().findViewById<BaseHead>(R.id.base_head).leftRel.setOnClickListener(ClickProxy(object:View.OnClickListener{
            override fun onClick(view: View) {
                WindowUtil.backLastActivity(getActivity() as Activity?,ExpandActivity::class.java)
            }

        }))
        requireView().findViewById<LinearLayout>(R.id.lin_changepasswd).setOnClickListener(ClickProxy(object:View.OnClickListener{
            override fun onClick(view: View) {
                try {
                    val b= Bundle()
                    // Sends null if the user info has not arrived yet.
                    b.putString("datakey",userphone)
                    MainUtil.goPage(ChangePasswordFragment::class.java.name,b,getActivity()!!)
                }catch (e:java.lang.Exception){
                    e.printStackTrace()
                }
            }

        }))
        requireView().findViewById<LinearLayout>(R.id.lin_changbingpone).setOnClickListener(ClickProxy(object:View.OnClickListener{
            override fun onClick(view: View) {
                try {
                    val b= Bundle()
                    b.putString("datakey",userphone)
                    MainUtil.goPage(UpdatePhoneFragment::class.java.name,b,getActivity()!!)
                }catch (e:java.lang.Exception){
                    e.printStackTrace()
                }
            }

        }))
        requireView().findViewById<LinearLayout>(R.id.lin_bingweixin).setOnClickListener(ClickProxy(SettingFragmentRealSetListenerClosure5(this)))
        requireView().findViewById<LinearLayout>(R.id.lin_messageset).setOnClickListener(ClickProxy(SettingFragmentRealSetListenerClosure6))
        requireView().findViewById<LinearLayout>(R.id.lin_aboutzp).setOnClickListener(ClickProxy(object:View.OnClickListener{
            override fun onClick(view: View) {
                try {
                    MainUtil.goPage(AboutZpFragment::class.java.name,Bundle(),getActivity()!!)
                }catch (e:java.lang.Exception){
                    e.printStackTrace()
                }
            }

        }))
        requireView().findViewById<TextView>(R.id.tv_out).setOnClickListener(ClickProxy(object:View.OnClickListener{
            override fun onClick(view: View) {
                try {
                    // Only opens the confirmation; what happens on confirm belongs to
                    // SettingFragmentInitPopClosure2.
                    alertPopuWindow_loginout!!.showInScreenCenter(requireView().findViewById<TextView>(R.id.tv_out))
                }catch (e:java.lang.Exception){
                    e.printStackTrace()
                }
            }

        }))
    }
    //绑定微信
    internal fun bindweixin(access_token: String?, unionid: String?, name: String?, iconurl: String?) {
        // Sends the fields received from the event together with the user token. The callback
        // object is given this fragment and the name so that it can update the view.
        NetWorkManager.getApiService2().weiappend(YszpConstant.TOKEN_USERTOKEN,access_token,unionid,name,iconurl).enqueue(SettingFragmentBindweixinClosure(this,name))
    }
    //解绑微信
    internal fun unbindweixin() {
        // Only the user token is sent; SettingFragmentUnbindweixinClosure receives the result.
        NetWorkManager.getApiService2().weiremove(YszpConstant.TOKEN_USERTOKEN).enqueue(SettingFragmentUnbindweixinClosure(this))
    }
}

/*
 * Shows the invite-friends page for the code passed in as "datakey", loading a share page in a
 * WebView, or showing an error toast when the code is missing. realInit builds the popup and the
 * web view first, then realSetListener wires plain click listeners. Those listeners open the
 * earnings-wall and my-earnings pages, go back, or start the share-image request. getGenerImgUrl
 * fetches a share image address from api/vipshareimages and opens JobDetailImageFragment with it
 * under "urlshare". When the request does not succeed, it shows the server's message instead.
 */
package com.valvodex.yszp.pages.vip

import android.content.Context
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.google.gson.reflect.TypeToken
import com.valvodex.yszp.R
import com.valvodex.yszp.beans.KotlinBeans
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.share.JobDetailImageFragment
import com.valvodex.yszp.popwin.ShowSharePopuWindow2
import com.valvodex.yszp.proxys.ApiUseProxy
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil

class InviteFriendFragment:BaseFragment() {

    /**
     * Built by initPop from the host activity and this fragment's layout inflater.
     */
    internal var showSharePopuWindow2:ShowSharePopuWindow2?=null

    internal fun initPop(){
        showSharePopuWindow2= ShowSharePopuWindow2(activity  as Context,layoutInflater)
    }

    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    fun realInit(){
        WindowUtil.setTopViewGroupOffest(requireView().findViewById(R.id.rel_root))
        //初始化弹窗
        initPop()
        // EmpVipFragment puts myyaoqingmacode under this key, and leaves the key out when that
        // value is null.
        var inviteCode=activity!!.intent.getStringExtra("datakey")
        if (inviteCode!=null){
            // The query text is appended directly, so SHARE_URL_HEAD supplies everything before
            // it. For example, code AB12 produces SHARE_URL_HEAD + "type=7&invitecode=AB12".
            var url=YszpConstant.SHARE_URL_HEAD+"type=7&invitecode="+inviteCode
            var web_myweb=  requireView().findViewById<WebView>(R.id.web_web)
            val settings = web_myweb.settings
            // Enables JavaScript so the share page's scripts can run, and allows network images.
            settings.javaScriptEnabled = true
            settings.blockNetworkImage = false
            // The mixed-content setting exists only from API 21. Compatibility mode lets some http
            // resources load inside an https page.
            if (Build.VERSION.SDK_INT >= 21) {
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
            web_myweb.loadUrl(url)
        }else{
            ToastUtil.showerr("该用户信息出错",getActivity() as Context?)
        }

    }

    fun realSetListener(){
        requireView().findViewById<LinearLayout>(R.id.lin_showrubang). setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                var pagepath= EarningWallFragment::class.java.name as String
                var datatransfer=Bundle()
                MainUtil.goPage(pagepath,datatransfer,activity!!)
            }

        })
        requireView().findViewById<LinearLayout>(R.id.lin_sharemoney). setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                getGenerImgUrl()
            }

        })
        requireView().findViewById<LinearLayout>(R.id.lin_myearn). setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                var pagepath= MyearnFragment::class.java.name as String
                var datatransfer=Bundle()
                MainUtil.goPage(pagepath,datatransfer,activity!!)
            }

        })
        requireView().findViewById<RelativeLayout>(R.id.rel_back). setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {

                activity!!.onBackPressed()

            }

        })
    }


    internal fun getGenerImgUrl(){
        // GET request with no parameters. The casts need the fragment to be attached so that
        // context is the host Activity.
        ApiUseProxy.task("get","api/vipshareimages",null,context as Activity,object :ApiUseProxy.DoTaskListener{
            override fun callback(res: Any?) {
                if (res!=null){
                    var datamapstr=res.toString()

                    try {
                        // Success is detected by searching the raw response text for "status":1,
                        // before any parsing.
                        if (datamapstr.contains("\"status\":1")){
                            var outdata=

                                com.google.gson.Gson().fromJson<KotlinBeans.OutData1>(
                                    datamapstr,
                                    object : TypeToken<KotlinBeans.OutData1>() {}.type
                                )
                            if (outdata!=null){
                                // The data field holds the image address, and navigation happens
                                // only when it is non-null.
                                var imgurl=outdata.data
                                if (imgurl!=null){

                                    var datatransfer= Bundle()
                                    datatransfer.putString("urlshare",imgurl)
                                    var pagepath= JobDetailImageFragment::class.java.name as String
                                    MainUtil.goPage(pagepath,datatransfer,context as Activity)

                                }
                            }

                        }else{
                            var outdata1= com.google.gson.Gson().fromJson<KotlinBeans.OutData1>(
                                datamapstr,
                                object : TypeToken<KotlinBeans.OutData1>() {}.type
                            )
                            // component2 is the second constructor property of the data class,
                            // which is used as the error message for the toast.
                            var msg=outdata1.component2()
                            ToastUtil.showerr(msg,getActivity() as Context?)
                        }


                    }catch (e:Exception){
                        e.printStackTrace()
                        MyExceptionHandler.saveExceptionTodb("1",e)
                    }

                }
            }

        })
    }

    override fun setlistener() {

    }

    override fun initdata() {


    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    override fun getLayoutResource(): Int {
        // Layout inflated for this page, containing rel_root, web_web and the clickable rows
        // above.
        return R.layout.page_invitefriend
    }
}

/*
 * Login screen fragment that offers WeChat login and links to the user agreement, account login
 * and code login pages. Tapping the WeChat row shows a dialog and asks UMShareAPI for WeChat
 * platform info. On completion with action code 2, the access token, unionid, name and icon URL go
 * to doUpWeixinInfo, which posts the token and unionid to the weilong endpoint. A status of "200"
 * hands off to LoginUtil.loginsuccessDo, and "202" opens the binding flow through
 * WindowUtil.goBindWeiXin. While attached to an ExpandActivity, the fragment is that activity's
 * back listener, and an EventBus event can close the host activity.
 */
package com.valvodex.yszp.pages.login

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.valvodex.yszp.R
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.interfaces.FragmentBackListener
import com.valvodex.yszp.pages.abouts.UserXieYiFragment
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.LoginUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.WindowUtil
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback

class WeixinLoginFragment : BaseFragment(), FragmentBackListener {
    /**
     * Invoked through the back listener set in onAttach, so back goes to MainUtil.backDesk instead
     * of the normal fragment back handling.
     */
    override fun onbackForward() {
        MainUtil.backDesk(activity)
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    /**
     * Delivered through the registration made in realInit; any non-null event whose closeYourself
     * is non-null finishes the whole host activity, not just this fragment.
     */
    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        if (response != null) {
            if (response!!.closeYourself != null) {
                activity!!.finish()
            }
        }
    }

    /**
     * Receives the access_token and unionid from weixinlogin; the request is only sent when
     * MainUtil.doBeforNet returns true for the activity.
     */
    internal fun doUpWeixinInfo(token: String?, weixintoken: String?, weiname: String?, iconurl: String?) {
        if (MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService2().weilong(token, weixintoken)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        // Network failures are passed with the call and error to
                        // CovertGosnUtil.doWithFailNet.
                        CovertGosnUtil.doWithFailNet(activity, call, t)
                    }

                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: retrofit2.Response<ResponseBody>
                    ) {
                        try {
                            // The label string names this call site for covertResponse.
                            var zpResponse = CovertGosnUtil.covertResponse(
                                "WeixinLoginFragment,weilong",
                                response,
                                activity!!
                            )
                            if (zpResponse != null) {
                                // status_code is compared as a string: "200" logs in keyed by the
                                // unionid, "202" starts binding with all four values, and any
                                // other code or a null result only closes the dialog below.
                                if (zpResponse!!.status_code.equals("200")) {
                                    LoginUtil.loginsuccessDo(
                                        weixintoken,
                                        zpResponse,
                                        activity!!
                                    )
                                } else if (zpResponse!!.status_code.equals("202")) {
                                    WindowUtil.goBindWeiXin(
                                        activity,
                                        weixintoken,
                                        token,
                                        weiname,
                                        iconurl
                                    )
                                }
                            }

                            // Reached after every non-throwing outcome, so the dialog shown by the
                            // click handler is closed whether login, binding or nothing followed.
                            AlertUtil.hideBaseDialog(activity!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Exceptions from parsing or handling are printed and stored, and the
                            // dialog is still closed.
                            MyExceptionHandler.saveExceptionTodb("1", e)
                            AlertUtil.hideBaseDialog(activity!!)
                        }
                    }
                })
        }
    }

    override fun setlistener() {

    }

    override fun doforKolinInit() {
        super.doforKolinInit()
        // realInit and realSetListener both dereference view with !!, so this must run after the
        // fragment's view exists.
        realInit()
        realSetListener()
    }

    fun realInit() {
        // Paired with unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice, so this must run once per instance.
        EventBus.getDefault().register(this)
        var lin_root = view!!.findViewById<LinearLayout>(R.id.lin_root)
        WindowUtil.setTopViewGroupOffest(lin_root)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun realSetListener() {
        // Each row's listener is wrapped in ClickProxy, and each page is opened by fragment class
        // name with an empty Bundle.
        view!!.findViewById<LinearLayout>(R.id.lin_goxieyi).setOnClickListener(
            ClickProxy(
                View.OnClickListener {
                    MainUtil.goPage(UserXieYiFragment::class.java.name, Bundle(), activity)
                }))
        view!!.findViewById<LinearLayout>(R.id.lin_count_login).setOnClickListener(
            ClickProxy(
                View.OnClickListener {
                    MainUtil.goPage(CountLoginFragment::class.java.name, Bundle(), activity)
                }))
        view!!.findViewById<LinearLayout>(R.id.lin_code_login).setOnClickListener(
            ClickProxy(
                View.OnClickListener {
                    MainUtil.goPage(CodeLoginFragment::class.java.name, Bundle(), activity)
                }))
        view!!.findViewById<LinearLayout>(R.id.lin_weixin_login).setOnClickListener(
            ClickProxy(
                View.OnClickListener {
                    // The dialog is anchored on the WeChat row and is hidden later by onCancel,
                    // onError or the server response handler.
                    AlertUtil.showBaseDialog(
                        activity,
                        view!!.findViewById<LinearLayout>(R.id.lin_weixin_login)
                    )
                    weixinlogin()
                }))
    }

    fun weixinlogin() {
        // The listener below is the only path from the WeChat result back to the server call.
        UMShareAPI.get(activity)
            .getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
                override fun onStart(share_media: SHARE_MEDIA) {

                }

                override fun onComplete(share_media: SHARE_MEDIA, i: Int, map: MutableMap<String, String>) {
                    // Only action code 2 is acted on; the map keys access_token, unionid, name and
                    // iconurl supply the values, and a missing key gives null.
                    when (i) {
                        2 -> {
                            var token = map["access_token"]
                            var weixintoken = map["unionid"]
                            var weiname = map["name"]
                            var iconurl = map["iconurl"]
                            doUpWeixinInfo(token, weixintoken, weiname, iconurl)
                        }
                    }
                }

                override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
                    // Cancel and error both close the dialog, since no server call follows them.
                    AlertUtil.hideBaseDialog(activity!!)
                }

                override fun onError(share_media: SHARE_MEDIA, i: Int, throwable: Throwable) {
                    AlertUtil.hideBaseDialog(activity!!)
                }

            })

    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_weixin_login_new
    }

    override fun initdata() {

    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Only an ExpandActivity host gets this fragment as its back listener, with interception
        // turned on; onDetach clears both.
        if (context is ExpandActivity) {
            context.setBackListener(this)
            context.setInterception(true)
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (activity!! is ExpandActivity) {
            (activity!! as ExpandActivity).setBackListener(null)
            (activity!! as ExpandActivity).setInterception(false)
        }
    }

}

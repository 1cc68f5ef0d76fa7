/*
 * Click handler for the WeChat bind row, branching on the global YszpConstant.WEIXIN flag. With
 * "0", it shows a base dialog and asks the Umeng share API for WeChat platform info. On
 * completion, it passes the token, unionid, name and icon URL to fragment.bindweixin. Completion,
 * cancel and error each hide the dialog. With "1", it opens the fragment's bind/unbind popup
 * instead. Null or any other value does nothing.
 */
package com.valvodex.yszp.pages.setting

import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import com.valvodex.yszp.R
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.ToastUtil
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

 internal class SettingFragmentRealSetListenerClosure5(private val fragment: SettingFragment) : View.OnClickListener {
        override fun onClick(v: View) {

            // A null flag ends the click with no dialog or popup.
            if (YszpConstant.WEIXIN == null) {
                return
            }

            if (YszpConstant.WEIXIN == "0") {
                AlertUtil.showBaseDialog(fragment.getActivity(), fragment.getView().findViewById<LinearLayout>(R.id.lin_bingweixin))


                val mShareAPI = UMShareAPI.get(fragment.activity)
                mShareAPI.getPlatformInfo(fragment.activity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
                    override fun onComplete(p0: SHARE_MEDIA?, p1: Int, p2: MutableMap<String, String>?) {

                        AlertUtil.hideBaseDialog(fragment.getActivity()!!)

                        // A null result map skips binding, while keys missing from the map reach
                        // bindweixin as null arguments.
                        p2?.let { fragment.bindweixin(it["access_token"], it["unionid"], it["name"], it["iconurl"]) }


                    }

                    override fun onCancel(p0: SHARE_MEDIA?, p1: Int) {
                        AlertUtil.hideBaseDialog(fragment.getActivity()!!)
                    }

                    override fun onError(p0: SHARE_MEDIA?, p1: Int, p2: Throwable?) {
                        AlertUtil.hideBaseDialog(fragment.getActivity()!!)


                        // The error toast waits one second and re-reads the activity, so it is
                        // skipped if the fragment has no activity by then.
                        Handler().postDelayed ({ fragment.getActivity()?.let { ToastUtil.showerr("获取微信权限失败", it) } },1000)



                    }

                    override fun onStart(p0: SHARE_MEDIA?) {

                    }
                })

            } else if (YszpConstant.WEIXIN == "1") {

                // The !! throws if the fragment has not created this popup yet.
                fragment.alertPopuWindow_bindorunbind_weixin!!.showInScreenCenter(fragment.getView().findViewById<LinearLayout>(R.id.lin_bingweixin))
            }

        }

    }

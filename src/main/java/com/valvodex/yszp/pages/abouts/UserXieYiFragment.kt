/*
 * Shows the user agreement and privacy terms in a WebView, with JavaScript enabled and scrollbars
 * hidden, under a BaseHead title whose back area leaves the screen. The page address is
 * YszpConstant.SHARE_URL_HEAD followed by "type=6".
 */
package com.valvodex.yszp.pages.abouts

import android.view.View
import android.webkit.WebView

import com.valvodex.yszp.R
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.widgets.BaseHead

class UserXieYiFragment : BaseFragment() {
    override fun getLayoutResource(): Int {
        return R.layout.activity_user_xieyi
    }

    override fun initdata() {

    }

    override fun setlistener() {
    }
    /**
     * Runs after the base class setup; realInit configures and loads the page before
     * realSetListener wires the back button.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }
    fun realInit(){
        WindowUtil.setTopViewGroupOffest(requireView().findViewById(R.id.lin_root))
        requireView().findViewById<BaseHead>(R.id.base_head).midTv.text = "用户协议 & 隐私条款"
        requireView().findViewById<WebView>(R.id.web_web).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.web_web).isHorizontalScrollBarEnabled = false
        requireView().findViewById<WebView>(R.id.web_web).isVerticalScrollBarEnabled = false
        // If the network check fails, nothing is loaded and the WebView stays blank.
        if (MainUtil.doBeforNet(activity)) {
            requireView().findViewById<WebView>(R.id.web_web).loadUrl(YszpConstant.SHARE_URL_HEAD + "type=" + "6")
        }
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }
    fun realSetListener(){
        requireView().findViewById<BaseHead>(R.id.base_head).leftRel.setOnClickListener(
            ClickProxy(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    getActivity()!!.onBackPressed()
                }
            })
        )
    }

}

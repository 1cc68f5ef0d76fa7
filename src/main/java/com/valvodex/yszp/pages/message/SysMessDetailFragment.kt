/*
 * Shows one system message in a web view: realInit reads the message id or URL from the hosting
 * activity's intent, sets up the WebView and loads the page, and realSetListener wires the back
 * button. doforKolinInit runs the base setup first and then these two steps in that order. Both
 * steps use requireView, so they must run only after the fragment's view exists.
 */
package com.valvodex.yszp.pages.message

import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView

import com.valvodex.yszp.R
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.WindowUtil

class SysMessDetailFragment : BaseFragment(){

    internal var id: String? = null
    internal var url: String? = null

    override fun getFragmentTagIdStr(): String? =
        null

    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    override fun getLayoutResource(): Int =
        R.layout.activity_sysmessagedetail

    override fun initdata() {
    }

    override fun setlistener() {
    }


    fun realInit(){
        WindowUtil.setTopViewGroupOffest(requireView().findViewById<RelativeLayout>(R.id.lin_root))
        // Both extras are read every time; when both are present the id wins and the URL is
        // ignored.
        id = getActivity()!!.intent.getStringExtra("messagetitleid")
        url = getActivity()!!.intent.getStringExtra("messageurl")

        requireView().findViewById<WebView>(R.id.web_web).getSettings().setJavaScriptEnabled(true)
        requireView().findViewById<WebView>(R.id.web_web).setHorizontalScrollBarEnabled(false)//水平不显示滚动条
        requireView().findViewById<WebView>(R.id.web_web).setVerticalScrollBarEnabled(false) //垂直不显示滚动条
        // An id builds the address from WEB_HEAD_FOR_MESSAGEDETAIL, e.g. id 15 loads that prefix
        // followed by 15; unlike the URL branch, this one does not consult MainUtil.doBeforNet.
        if (id != null) {
            requireView().findViewById<WebView>(R.id.web_web).loadUrl(YszpConstant.WEB_HEAD_FOR_MESSAGEDETAIL + id)
        } else if (url != null) {
            requireView().findViewById<TextView>(R.id.tv_title).setVisibility(View.INVISIBLE)
            if (MainUtil.doBeforNet(activity)) {
                requireView().findViewById<WebView>(R.id.web_web).loadUrl(url)
            }
        }
    }


    fun realSetListener() {
        requireView().findViewById<RelativeLayout>(R.id.rel_back).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(view: View) {
                getActivity()!!.onBackPressed()
            }
        }))
    }

}

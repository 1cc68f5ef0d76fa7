/*
 * Shows an income ranking web page under a header bar with a white back icon, a white title and no
 * right-hand image. doforKolinInit runs the base init, then realInit styles the header and loads
 * the page through getdata. realSetListener then makes the back area leave the screen.
 */
package com.valvodex.yszp.pages.vip

import android.graphics.Color
import android.os.Build
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.valvodex.yszp.R
import com.valvodex.yszp.beans.KotlinBeans
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.WindowUtil

class EarningWallFragment : BaseFragment() {

    var listdata: ArrayList<KotlinBeans.Tips> = ArrayList()

    override fun setlistener() {

    }

    override fun getLayoutResource(): Int {
        return R.layout.page_earning_wall
    }

    override fun doforKolinInit() {

        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    fun realInit(){

        val linear = requireView().findViewById<LinearLayout>(R.id.lin_root)
        // WindowUtil offsets the root layout, and the header background is then set transparent.
        WindowUtil.setTopViewGroupOffest(linear!!)
        requireView().findViewById<RelativeLayout>(R.id.rel_root).setBackgroundColor(activity!!.resources.getColor(R.color.transparent));

        requireView().findViewById<ImageView>(R.id.img_left).setImageResource(R.mipmap.back_button_white);
        requireView().findViewById<TextView>(R.id.tv_mid_title).text = "收入排行榜"
        requireView().findViewById<TextView>(R.id.tv_mid_title).setTextColor(Color.parseColor("#ffffff"))
        requireView().findViewById<RelativeLayout>(R.id.rel_rightimg).visibility = View.GONE
        getdata()

    }

    fun getdata(){
        // The page address is SHARE_URL_HEAD with type=9 appended.
        val url = YszpConstant.SHARE_URL_HEAD+"type=9"
        // JavaScript and network images are enabled before loading. On API 21 and above, mixed
        // content is allowed in compatibility mode; older versions skip that call.
        requireView().findViewById<WebView>(R.id.web_web).getSettings().setJavaScriptEnabled(true)
        requireView().findViewById<WebView>(R.id.web_web).getSettings().setBlockNetworkImage(false)
        //5.0以上开启混合模式加载
        if (Build.VERSION.SDK_INT >= 21) {
            requireView().findViewById<WebView>(R.id.web_web).getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
        }
        requireView().findViewById<WebView>(R.id.web_web).loadUrl(url)
    }
    fun realSetListener(){

        // The handler is wrapped in ClickProxy, and a tap on rel_back behaves like the system back
        // button.
        requireView().findViewById<RelativeLayout>(R.id.rel_back).setOnClickListener(ClickProxy(View.OnClickListener {
            activity!!.onBackPressed()
        }))
    }
    override fun initdata() {

    }

    override fun getFragmentTagIdStr(): String? {
        return  null
    }
}

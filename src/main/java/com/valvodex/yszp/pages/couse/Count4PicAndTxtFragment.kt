/*
 * Shows one picture-and-text course section in a WebView. Setup runs from doforKolinInit: it reads
 * the course id, section id and optional title from the host activity's intent, enables JavaScript
 * and starts the detail request. The response replaces the title and either renders
 * section_describe as HTML or loads section_url. The header's left button triggers the activity's
 * back handling. The ids are kept in fields because the request reads them after realInit has read
 * the intent.
 */
package com.valvodex.yszp.pages.couse

import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout

import com.valvodex.yszp.R
import com.valvodex.yszp.beans.CourseBean
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.widgets.BaseHead

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 图文样式的课程小节
 */
class Count4PicAndTxtFragment : BaseFragment() {
    internal var countid: String? = null
    internal var sectionid: String? = null

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_count4picandtxt
    }

    override fun initdata() {
    }

    override fun setlistener() {
    }

    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    /**
     * This relies on view!! and activity!!, so it only works once the fragment has a view and is
     * attached.
     */
    fun realInit() {
        WindowUtil.setTopViewGroupOffest(view!!.findViewById<View>(R.id.lin_root) as LinearLayout)
        val intent = activity!!.intent
        countid = intent.getStringExtra("countid")
        sectionid = intent.getStringExtra("sectionidnew")
        // The intent's title shows at once, and a non-null section_title from the server later
        // overwrites it.
        val title = intent.getStringExtra("sectiontitle")
        if (title != null) {
            (view!!.findViewById<View>(R.id.base_head) as BaseHead).midTv.text = title
        }
        val web = view!!.findViewById<WebView>(R.id.web_web)
        web.settings.javaScriptEnabled = true
        web.isHorizontalScrollBarEnabled = false
        web.isVerticalScrollBarEnabled = false
        getDataFromNet()
    }

    internal fun showSectionData(data: CourseBean?) {
        // The response can arrive after the view is gone, so it returns quietly instead of
        // throwing on view!!.
        if (data == null || view == null) return
        if (data.section_title != null) {
            (view!!.findViewById<View>(R.id.base_head) as BaseHead).midTv.text = data.section_title
        }
        val web = view!!.findViewById<WebView>(R.id.web_web)
        if (data.section_describe != null) {
            // Inline HTML takes priority over section_url. If both are null, the WebView keeps
            // what it already shows.
            web.loadDataWithBaseURL(null, data.section_describe, "text/html", "utf-8", null)
        } else if (data.section_url != null) {
            web.loadUrl(data.section_url)
        }
    }

    internal fun getDataFromNet() {
        // When doBeforNet returns false, no request is made and the page stays empty.
        if (!MainUtil.doBeforNet(activity)) return
        NetWorkManager.getApiService().collegeCoursesectiondetails(YszpConstant.TOKEN_USERTOKEN, countid, sectionid, null).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Any exception from converting or showing the response is printed and stored
                // through MyExceptionHandler instead of crashing. This includes activity!!
                // throwing after the fragment detaches.
                try {
                    val courseResponse = CovertGosnUtil.covertCourseResponse("Count4PicAndTxtFragment,collegeCoursesectiondetails", response, activity!!)
                    if (courseResponse != null) {
                        showSectionData(courseResponse.data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    MyExceptionHandler.saveExceptionTodb("1", e)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                CovertGosnUtil.doWithFailNet(activity, call, t)
            }
        })
    }

    fun realSetListener() {
        (view!!.findViewById<View>(R.id.base_head) as BaseHead).leftRel.setOnClickListener(ClickProxy(View.OnClickListener {
            activity!!.onBackPressed()
        }))
    }
}

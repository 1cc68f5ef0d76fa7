/*
 * Shows the user's earnings screen: it styles the shared title bar, requests "api/ranking", and
 * fills the balance labels and a tabbed pager from the response. doforKolinInit drives setup by
 * calling realInit, which starts the request, and then realSetListener, which wires the buttons.
 * The response callback stores the balance in cur_money, and the withdraw button later hands that
 * value to TixianFragment. An error response shows the server's msg as a toast, and a parse or
 * display exception is logged and saved.
 */
package com.valvodex.yszp.pages.vip

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator
import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.MyearnPagerAdapter
import com.valvodex.yszp.beans.KotlinBeans
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ApiUseProxy
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil

/**
 * 我的收益页面
 */
class MyearnFragment : BaseFragment() {

    /**
     * Both helpers call requireView(), so this hook must run only once the fragment's view exists,
     * or they throw.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    override fun initdata() {
    }

    override fun setlistener() {
    }

    override fun getLayoutResource(): Int {
        return R.layout.page_myearn
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    fun realInit() {
        WindowUtil.setTopViewGroupOffest(requireView().findViewById<RelativeLayout>(R.id.rel_root)!!)
        // Makes the title bar transparent with a white back icon and white title, and hides the
        // right-hand image slot.
        requireView().findViewById<RelativeLayout>(R.id.rel_root).setBackgroundColor(activity!!.resources.getColor(R.color.transparent))
        requireView().findViewById<ImageView>(R.id.img_left).setImageResource(R.mipmap.back_button_white)
        requireView().findViewById<TextView>(R.id.tv_mid_title).text = "我的收益"
        requireView().findViewById<TextView>(R.id.tv_mid_title).setTextColor(activity!!.resources.getColor(R.color.white))
        requireView().findViewById<RelativeLayout>(R.id.rel_rightimg).visibility = View.GONE
        getdataFromNet()
    }

    /**
     * Balance passed to the withdrawal page; it stays 0.0 until showMidData receives a non-null
     * newmoney.
     */
    var cur_money = 0.0

    internal fun showMidData(midData: KotlinBeans.MidData) {
        // A null newmoney is interpolated as the text "null", so the label reads "null元".
        requireView().findViewById<TextView>(R.id.tv_earn_money).text = "${midData.newmoney}元"
        if (midData.newmoney != null) cur_money = midData.newmoney!!.toDouble()
        requireView().findViewById<TextView>(R.id.tv_earn_todaymoney).text = "${midData.todayMoney}元"
        requireView().findViewById<TextView>(R.id.tv_earn_totalmoney).text = "${midData.newmoney}元"

    }

    internal fun getdataFromNet() {
        ApiUseProxy.task("get", "api/ranking", null, activity, object : ApiUseProxy.DoTaskListener {
            override fun callback(s: Any?) {
                if (s != null) {
                    val str = s.toString()
                    try {
                        // The branch is chosen by a plain substring test on the raw response text
                        // rather than by parsing a status field first.
                        if (str.contains("\"status\":1")) {
                            // The parsed data object feeds both the summary labels and the pager
                            // adapter.
                            val data = Gson().fromJson<KotlinBeans.OutData2>(
                                str,
                                object : TypeToken<KotlinBeans.OutData2>() {

                                }.type
                            )
                            if (data != null) {
                                val mid = data.data
                                if (mid != null) {
                                    showMidData(mid)
                                    //下面直接show吧，嘻嘻
                                    val mAdapter =
                                        MyearnPagerAdapter(
                                            childFragmentManager,
                                            mid
                                        )
                                    // The adapter is set before the indicator is bound, so the
                                    // indicator builds its tabs from this adapter's pages.
                                    requireView().findViewById<ViewPager>(R.id.viewpager).adapter = mAdapter
                                    requireView().findViewById<DynamicPagerIndicator>(R.id.dynamic_pager_indicator2)
                                        .setViewPager(requireView().findViewById<ViewPager>(R.id.viewpager))


                                }
                            }

                        } else {
                            // A non-success response is parsed only to read msg; a null body or a
                            // null msg shows nothing.
                            val data = Gson().fromJson<KotlinBeans.OutData1>(
                                str,
                                object : TypeToken<KotlinBeans.OutData1>() {

                                }.type
                            )
                            if (data != null) {
                                val msg = data.msg
                                if (msg != null) {
                                    ToastUtil.showerr(msg, activity)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Failures here are recorded under the code "1", and no toast is shown to
                        // the user.
                        MyExceptionHandler.saveExceptionTodb("1", e)
                    }


                } else {
                    // A null result from the request gets a generic "no data" toast.
                    ToastUtil.showerr("没获取到数据", activity)
                }
            }
        })
    }


    fun realSetListener() {
        requireView().findViewById<TextView>(R.id.tv_tixian).setOnClickListener(ClickProxy(View.OnClickListener {
            val bundle = Bundle()
            // cur_money is read at click time, so a tap before the response arrives sends 0.0
            // under "datakey".
            bundle.putDouble("datakey", cur_money)
            MainUtil.goPage(TixianFragment::class.java.name, bundle, activity!!)
        }))

        requireView().findViewById<RelativeLayout>(R.id.rel_back).setOnClickListener(ClickProxy(View.OnClickListener {
            // Back delegates to the host activity's back handling and does not close the fragment
            // directly.
            activity!!.onBackPressed()
        }))
    }
}

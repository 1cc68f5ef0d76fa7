/*
 * Shows a two-tab learning screen with purchased and saved course pages, starting on an index
 * passed in the intent. Start-up reads the collegecounttype extra and loads both child fragments
 * into a ViewPager with a DynamicPagerIndicator. It also hides the search button and sets the
 * heading before binding the back button.
 */
package com.valvodex.yszp.pages.couse

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator
import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.MyPagerAdapter
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy

class CountMynewFragment : BaseFragment() {
    internal var type: String? = null

    override fun getFragmentTagIdStr(): String? {
        return null
    }
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()

    }
    override fun getLayoutResource(): Int {
        return R.layout.activity_count_my
    }

    override fun initdata() {

    }

    override fun setlistener() {

    }

    internal var fragments = ArrayList<Fragment>()

    /**
     * titles[0] labels CountPayedFragment and titles[1] labels CountSavedFragment, matching the
     * order they are added to fragments.
     */
    internal var titles = arrayOf("已购课程", "课程收藏")


    fun realInit() {

        gettypeData()

    }

    /**
     * 初始化主页面
     */
    internal fun initMainPage(position: Int) {


        val payedFragment = CountPayedFragment()
        val savedFragment = CountSavedFragment()

        fragments.add(payedFragment)
        fragments.add(savedFragment)
        val rel_search = view!!.findViewById<RelativeLayout>(R.id.rel_search)
        rel_search.visibility = View.GONE
        val textView = view!!.findViewById<TextView>(R.id.tv_title)
        textView.setText("我的学习")

        val mainAdapter = MyPagerAdapter(getChildFragmentManager(), titles, fragments)
        val viewPager = view!!.findViewById<ViewPager>(R.id.view_pager)
        viewPager.setAdapter(mainAdapter)
        val dynamicPagerIndicator = view!!.findViewById<DynamicPagerIndicator>(R.id.dynamic_pager_indicator2)
        dynamicPagerIndicator.setViewPager(view!!.findViewById(R.id.view_pager))
        // Only position 4 scrolls the indicator strip, to x=10, and only when that strip exists.
        if (view!!.findViewById<DynamicPagerIndicator>(R.id.dynamic_pager_indicator2).mAutoScrollHorizontalScrollView != null && position == 4) {
            view!!.findViewById<DynamicPagerIndicator>(R.id.dynamic_pager_indicator2).mAutoScrollHorizontalScrollView.scrollTo(10, 0)
        }
        view!!.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(position)


    }

    /**
     * 获取穿过来的数据
     */
    internal fun gettypeData() {
        // When present, the extra must be a decimal integer string, or parseInt throws. Without it
        // no pages are built and the heading keeps its layout text.
        type = activity!!.getIntent().getStringExtra("collegecounttype")
        if (type != null) {
            initMainPage(Integer.parseInt(type!!))
        }

    }

    fun realSetListener() {

        // Only back is wired here, since initMainPage hides the search button.
        view!!.findViewById<RelativeLayout>(R.id.rel_back).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(view: View) {
                try {

                    activity!!.onBackPressed()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }))

    }
}

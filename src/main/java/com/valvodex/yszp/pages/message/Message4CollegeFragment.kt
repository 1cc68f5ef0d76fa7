/*
 * Shows three CollegeMessageListFragment lists in a ViewPager, each created with a "datakey"
 * argument of 0, 1 or 2, below a header whose right icon opens SysMessagenewFragment after a login
 * check. doforKolinInit runs realInit and then realListener. realInit registers with EventBus,
 * builds the pages and measures the tab indicator before the page-change listener is created,
 * because that listener reads offset and tabWidth when it is built. Tab clicks, swipes and
 * EventBus markers move the pager and restyle the labels through select0 to select2, while
 * onPageSelected slides the indicator image. EventBus messages and foreground callbacks clear,
 * refresh or reload the child lists, and doWithCollegeNewMs toggles badge dots from counts.
 */
package com.valvodex.yszp.pages.message

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.valvodex.yszp.R
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.interfaces.BackFrontListener
import com.valvodex.yszp.pages.mains.App
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.MainFragment
import com.valvodex.yszp.pages.search.SearchResultFragment
import com.valvodex.yszp.popwin.ShowAlertSysSettingPopuWindow
import com.valvodex.yszp.util.ACache
import com.valvodex.yszp.util.BitmapFillet
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.widgets.BaseHead

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class Message4CollegeFragment : BaseFragment() {

    /**
     * Left margin that centers the indicator in the first third of the screen, set in
     * initTabLines; a 1080 px screen gives (360 - 90) / 2 = 135.
     */
    var offset = 0.0f//动画图片的偏移量

    /**
     * onPageSelected reads this to choose where the slide starts, then overwrites it with the new
     * page.
     */
    var currIndex: Int = 0//当前页卡编号

    /**
     * One twelfth of the screen width, for example 90 on a 1080 px screen.
     */
    var tabWidth: Int = 0

    /**
     * Child pages are kept as fields so event handlers and the adapter can reach them directly;
     * they stay null until setUIbase runs.
     */
    var p0: CollegeMessageListFragment? = null
    var p1: CollegeMessageListFragment? = null
    var p2: CollegeMessageListFragment? = null
    private val titles = arrayOf("推荐人才", "看过我", "投递我")
    internal var list = ArrayList<Fragment>()
    /**
     * Reused buffer that getMetrics fills in initTabLines.
     */
    private val dm = DisplayMetrics()

    /**
     * Built in initAlertPop during realInit; setUserVisibleHint expects it to exist.
     */
    internal var showAlertSysSettingPopuWindow: ShowAlertSysSettingPopuWindow? = null

    /**
     * fragment 可见 看得见摸得着
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each time the page becomes visible without notification permission, the prompt is
        // centered over the header title.
        if (isVisibleToUser) {
            if (!MainUtil.isHasNoticePermission(this.activity!!)) {
                showAlertSysSettingPopuWindow!!.showInScreenCenter(this.requireView().findViewById<BaseHead>(R.id.base_head).midTv)
            }
        }
    }

    override fun initdata() {

    }

    override fun setlistener() {

    }

    /**
     * realInit must run before realListener, because the callbacks set there use the pager and
     * p1/p2 that realInit creates.
     */
    override fun doforKolinInit() {
        realInit()
        realListener()
    }

    fun realInit() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this)
        WindowUtil.setTopViewGroupOffest(this.requireView().findViewById<LinearLayout>(R.id.lin_root)!!)
        oldtoudi = YszpConstant.COLLEGE_DELIVER_ME
        initAlertPop()
        setUIbase()
    }

    fun setUIbase() {
        this.requireView().findViewById<BaseHead>(R.id.base_head).midTv.setText("招聘动态")
        this.requireView().findViewById<BaseHead>(R.id.base_head).rightImg.setImageResource(R.mipmap.infopage_navbar_info)
        this.requireView().findViewById<BaseHead>(R.id.base_head).leftImg.visibility = View.GONE
        this.requireView().findViewById<BaseHead>(R.id.base_head).rightImg.visibility = View.VISIBLE

        this.requireView().findViewById<LinearLayout>(R.id.lin_search_person).visibility = View.VISIBLE

        // Each child gets its page index under "datakey", the same index the event markers use:
        // tuijian for 0, seeme for 1, deliverme for 2.
        p0 = CollegeMessageListFragment()
        val b0 = Bundle()
        b0.putInt("datakey", 0)
        p0!!.setArguments(b0)
        p1 = CollegeMessageListFragment()
        val b1 = Bundle()
        b1.putInt("datakey", 1)
        p1!!.setArguments(b1)
        val b2 = Bundle()
        p2 = CollegeMessageListFragment()
        b2.putInt("datakey", 2)
        p2!!.setArguments(b2)
        // Clearing first keeps the list at three entries if setUIbase runs again.
        if (list.size > 0) {
            list.clear()
        }
        list.add(p0!!)
        list.add(p1!!)
        list.add(p2!!)
        // A limit of 3 with only 3 pages keeps every child's view alive, so p0 to p2 stay usable
        // while other pages are shown.
        this.requireView().findViewById<ViewPager>(R.id.view_pager).setOffscreenPageLimit(3)
        // Must run before MyPageChangeListener is constructed below, since that listener copies
        // offset and tabWidth into one and two when it is created.
        initTabLines()
        this.requireView().findViewById<ViewPager>(R.id.view_pager)
                .setAdapter(MyPageAdapter(childFragmentManager))
        //给ViewPager添加事物监听事件
        this.requireView().findViewById<ViewPager>(R.id.view_pager).setOnPageChangeListener(MyPageChangeListener())
        // The click restyles the labels at once; when the page actually changes, setCurrentItem
        // also fires onPageSelected, which restyles again and animates the indicator.
        this.requireView().findViewById<RelativeLayout>(R.id.rel_tab_0).setOnClickListener {
            select0()
            this.requireView().findViewById<ViewPager>(R.id.view_pager).setCurrentItem(0)
        }
        this.requireView().findViewById<RelativeLayout>(R.id.rel_tab_1).setOnClickListener {
            select1()
            this.requireView().findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1)
        }
        this.requireView().findViewById<RelativeLayout>(R.id.rel_tab_2).setOnClickListener {
            select2()
            this.requireView().findViewById<ViewPager>(R.id.view_pager).setCurrentItem(2)
        }
        // Page 0 is the starting page, matching the initial currIndex of 0.
        select0()
    }

    fun realListener() {
        this.requireView().findViewById<LinearLayout>(R.id.lin_search_person).setOnClickListener {
            // Search needs a login and a completed school profile; a school_complete of null or
            // "0" sends the user to fill in the profile instead.
            if (MainUtil.checkIsloginOrGoLogin(activity!!)) {
                if (YszpConstant.userinfo_college.school_complete == null || YszpConstant.userinfo_college.school_complete.equals("0")) {
                    MainUtil.gofillcollegeInfo(activity!!)
                } else {
                    // Opens SearchResultFragment in resume-search mode with an empty query and the
                    // current city's name and code.
                    val b = Bundle()
                    b.putString("searchtagkey", "searchresume")
                    b.putString("searchstring", "")
                    b.putString("searchcityname", YszpConstant.CURRENT_CITY_NAME_VALUE)
                    b.putString("searchcitycode", YszpConstant.CURRENT_CITY_CODE_VALUE)
                    MainUtil.goPage(SearchResultFragment::class.java.name, b, activity)
                }
            }
        }

        this.requireView().findViewById<BaseHead>(R.id.base_head).rel_right.setOnClickListener {
            // Exceptions from the login check or the navigation are printed and swallowed.
            try {
                if (MainUtil.checkIsloginOrGoLogin(activity!!)) {
                    MainUtil.goPage(SysMessagenewFragment::class.java.name, Bundle(), activity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        (this.activity!!.getApplication() as App).setBackFrontListener(object : BackFrontListener {
            override fun cometofront() {
                // On return to the foreground, the visible list is reloaded only when
                // MainFragment.currentpage is 2, the pager shows page 1 or 2, and that child's
                // iskejian is true; page 0 is never reloaded here.
                if (MainFragment.currentpage == 2) {
                    if (this@Message4CollegeFragment.requireView().findViewById<ViewPager>(R.id.view_pager).getCurrentItem() == 1 && p1!!.iskejian) {
                        p1!!.getDataFromNet(1, 0)
                        return
                    }
                    if (this@Message4CollegeFragment.requireView().findViewById<ViewPager>(R.id.view_pager).getCurrentItem() == 2 && p2!!.iskejian) {
                        p2!!.getDataFromNet(1, 0)
                    }
                }
            }
        })
    }

    fun select0() {
        select(this.requireView().findViewById(R.id.rel_tab_0))
        unselect(this.requireView().findViewById(R.id.rel_tab_1))
        unselect(this.requireView().findViewById(R.id.rel_tab_2))
    }

    fun select1() {
        unselect(this.requireView().findViewById(R.id.rel_tab_0))
        select(this.requireView().findViewById(R.id.rel_tab_1))
        unselect(this.requireView().findViewById(R.id.rel_tab_2))
    }

    fun select2() {
        unselect(this.requireView().findViewById(R.id.rel_tab_0))
        unselect(this.requireView().findViewById(R.id.rel_tab_1))
        select(this.requireView().findViewById(R.id.rel_tab_2))
    }

    /**
     * Relies on child 1 of each tab layout being the label TextView, while child 0 is the badge
     * ImageView; selected labels are 15sp bold and the others 14sp normal.
     */
    fun select(relview: RelativeLayout) {
        val tv0 = relview.getChildAt(1) as TextView
        tv0.setTextSize(15f)
        tv0.setTypeface(null, Typeface.BOLD)
    }

    fun unselect(relview: RelativeLayout) {
        val tv0 = relview.getChildAt(1) as TextView
        tv0.setTextSize(14f)
        tv0.setTypeface(null, Typeface.NORMAL)
    }

    fun initTabLines() {
        this.activity!!.getWindowManager().getDefaultDisplay().getMetrics(dm)
        // Integer divisions: at 1080 px, tabWidth is 90 and dm.widthPixels / 3 is 360, so offset
        // becomes 135.
        tabWidth = dm.widthPixels / 12
        //计算偏移量
        offset = ((dm.widthPixels / 3 - tabWidth) / 2).toFloat()
        var bmp = BitmapFactory.decodeResource(getResources(), R.drawable.img_tab_line)
        // Scaled to tabWidth by 20 px before being passed to BitmapFillet.fillet.
        bmp = Bitmap.createScaledBitmap(bmp, tabWidth, 20, true)
        bmp = BitmapFillet.fillet(bmp, 4, 0xf)
        this.requireView().findViewById<ImageView>(R.id.img_tabLine).setImageBitmap(bmp)
        // The image matrix shifts the bitmap by offset so it starts under tab 0; later
        // TranslateAnimations move the whole view on top of this shift.
        val matrix = Matrix()
        matrix.postTranslate(offset, 0f)
        this.requireView().findViewById<ImageView>(R.id.img_tabLine).setImageMatrix(matrix)
    }

    private fun initAlertPop() {
        showAlertSysSettingPopuWindow = ShowAlertSysSettingPopuWindow(this.activity, this.activity.getLayoutInflater())
        showAlertSysSettingPopuWindow!!.setAlertStr("开启消息通知")
        showAlertSysSettingPopuWindow!!.setTv_des("面试邀请早知道，好的机会不错过！")
        // Confirm opens the system notification settings; cancel stores the current time in ACache
        // under "setalertTime" with a lifetime of 60*60*24*7, which is 604800.
        showAlertSysSettingPopuWindow!!.setAlertListener(object : ShowAlertSysSettingPopuWindow.AlertListener {
            override fun alertConfirmListener() {
                MainUtil.openSysAppNoticeSeting(this@Message4CollegeFragment.activity!!)
            }

            override fun alertCancelListener() {
                ACache.get(this@Message4CollegeFragment.activity).put("setalertTime", System.currentTimeMillis().toString() + "", 60 * 60 * 24 * 7)//每一个星期后自动弹出一次窗口
            }

            override fun showWilldo() {

            }
        })
    }

    var oldtoudi = 0
    internal var oldseleposition = 0
    /**
     * Receives every EventsObj posted on the default bus. The ojbdata string is tested for each
     * marker substring separately, so one message can carry several markers, and they are handled
     * in the order below.
     */
    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        if (response != null && response.getOjbdata() != null) {
            // Logout empties all three lists and hides every tab badge.
            if (response!!.getOjbdata().contains("-loginout-")) {
                p0!!.nodata()
                p1!!.nodata()
                p2!!.nodata()
                (this.requireView().findViewById<RelativeLayout>(R.id.rel_tab_0).getChildAt(0) as ImageView).visibility = View.GONE
                (this.requireView().findViewById<RelativeLayout>(R.id.rel_tab_1).getChildAt(0) as ImageView).visibility = View.GONE
                (this.requireView().findViewById<RelativeLayout>(R.id.rel_tab_2).getChildAt(0) as ImageView).visibility = View.GONE
            }
            if (response!!.getOjbdata().contains("-showpagedeliverme-")) {
                this.requireView().findViewById<ViewPager>(R.id.view_pager).setCurrentItem(2)
            }
            if (response!!.getOjbdata().contains("-justhidcollege-")) {
                (this.requireView().findViewById<RelativeLayout>(R.id.rel_tab_0).getChildAt(0) as ImageView).visibility = View.GONE
            }
            // The update branches check the child field for null first, unlike the logout and
            // login branches.
            if (response!!.getOjbdata().contains("-updatecollgetuijian-") && p0 != null) {
                p0!!.initTuijianabouts()
                p0!!.getDataFromNet(1, 0)
            }
            if (response!!.getOjbdata().contains("-updatecollgedeliverme-") && p2 != null) {
                p2!!.getDataFromNet(1, 0)
            }
            if (response!!.getOjbdata().contains("-updatecollgeseeme-") && p1 != null) {
                p1!!.getDataFromNet(1, 0)
            }
            if (response!!.getOjbdata().contains("-loginin-")) {
                // Login triggers the refresh layout of the page now showing only; the other pages
                // are left as they are.
                if (this.requireView().findViewById<ViewPager>(R.id.view_pager).getCurrentItem() == 0) {
                    p0!!.refreshLayout.autoRefresh()
                } else if (this.requireView().findViewById<ViewPager>(R.id.view_pager).getCurrentItem() == 1) {
                    p1!!.refreshLayout.autoRefresh()
                } else if (this.requireView().findViewById<ViewPager>(R.id.view_pager).getCurrentItem() == 2) {
                    p2!!.refreshLayout.autoRefresh()
                }
            }
        }
    }

    /**
     * Tab 1's dot shows when the look-me count is at least 1, tab 2's when the deliver count is,
     * and the header dot when the system count is. The header dot turns INVISIBLE rather than
     * GONE, so it keeps its layout space, and tab 0's badge is not touched. Any exception is
     * printed and ignored.
     */
    fun doWithCollegeNewMs(response: EventsObj) {
        try {
            if (response.getTuijian_lookmecount() >= 1) {
                (this.requireView().findViewById<RelativeLayout>(R.id.rel_tab_1).getChildAt(0) as ImageView).visibility = View.VISIBLE
            } else {
                (this.requireView().findViewById<RelativeLayout>(R.id.rel_tab_1).getChildAt(0) as ImageView).visibility = View.GONE
            }
            if (response.getDeliver_count() != null && response.getDeliver_count() >= 1) {
                (this.requireView().findViewById<RelativeLayout>(R.id.rel_tab_2).getChildAt(0) as ImageView).visibility = View.VISIBLE
            } else {
                (this.requireView().findViewById<RelativeLayout>(R.id.rel_tab_2).getChildAt(0) as ImageView).visibility = View.GONE
            }
            if (response.getTuijian_syscount() != null && response.getTuijian_syscount() >= 1) {
                this.requireView().findViewById<BaseHead>(R.id.base_head).tv_notice_point.visibility = View.VISIBLE
            } else {
                this.requireView().findViewById<BaseHead>(R.id.base_head).tv_notice_point.visibility = View.INVISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Pairs with the register call in realInit.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    inner class MyPageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * FragmentPagerAdapter calls this only for positions it has no fragment for yet; positions
         * 0 to 2 return the stored children, and any other position leaves fragment null, so the
         * !! throws.
         */
        override fun getItem(arg0: Int): Fragment {
            var fragment: Fragment? = null
            when (arg0) {
                0 -> fragment = p0
                1 -> fragment = p1
                2 -> fragment = p2
            }
            return fragment!!
        }

        /**
         * The count follows the three titles, matching p0 to p2.
         */
        override fun getCount(): Int {
            return titles.size
        }
    }

    inner class MyPageChangeListener : ViewPager.OnPageChangeListener {
        /**
         * The distance between tab slots: with offset 135 and tabWidth 90, one is 360, a third of
         * a 1080 px screen, and two is 720.
         */
        var one = offset * 2 + tabWidth//页卡1 -> 页卡2 偏移量
        var two = one * 2//页卡1 -> 页卡3 偏移量

        override fun onPageScrollStateChanged(arg0: Int) {

        }

        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {

        }

        /**
         * The slide's start and end come from currIndex and the new page. For example, going from
         * 0 to 2 slides from offset to two, which is 135 to 720 at 1080 px, and going from 2 to 1
         * slides from 720 to 360.
         */
        override fun onPageSelected(arg0: Int) {
            var animation: Animation? = null
            when (arg0) {
                0 -> {

                    if (currIndex == 1) {
                        animation = TranslateAnimation(one.toFloat(), 0f, 0f, 0f)
                        select0()
                    } else if (currIndex == 2) {
                        animation = TranslateAnimation(two.toFloat(), 0f, 0f, 0f)
                        select0()
                    }
                }
                1 -> {

                    if (currIndex == 0) {
                        animation = TranslateAnimation(offset, one.toFloat(), 0f, 0f)
                        select1()
                    } else if (currIndex == 2) {
                        animation = TranslateAnimation(two.toFloat(), one.toFloat(), 0f, 0f)
                        select1()
                    }

                }
                2 -> {

                    if (currIndex == 0) {
                        animation = TranslateAnimation(offset, two.toFloat(), 0f, 0f)
                        select2()
                    } else if (currIndex == 1) {
                        animation = TranslateAnimation(one.toFloat(), two.toFloat(), 0f, 0f)
                        select2()
                    }

                }
            }
            // Updated before the animation starts, so the next selection measures from this page.
            currIndex = arg0
            animation!!.setFillAfter(true)//动画终止时停留在最后一帧，不然会回到没有执行前的状态
            animation.setDuration(300)//动画持续时间0.3秒
            this@Message4CollegeFragment.requireView().findViewById<ImageView>(R.id.img_tabLine).startAnimation(animation)//是用ImageView来显示动画的
        }

    }

    override fun getLayoutResource(): Int {
        return R.layout.frament_messagecollege
    }

    override fun getFragmentTagIdStr(): String? { //必须
        return null
    }

}

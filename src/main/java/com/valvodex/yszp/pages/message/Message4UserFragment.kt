package com.valvodex.yszp.pages.message

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.LinearLayout
import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator
import com.valvodex.yszp.R
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.interfaces.BackFrontListener
import com.valvodex.yszp.pages.college.CollegeInterviewNoticeFragment
import com.valvodex.yszp.pages.college.CollegeWhoSeeMeFragment
import com.valvodex.yszp.pages.mains.App
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.BaseRcycleistFragment
import com.valvodex.yszp.pages.mains.MainFragment
import com.valvodex.yszp.popwin.ShowAlertSysSettingPopuWindow
import com.valvodex.yszp.util.ACache
import com.valvodex.yszp.util.InitUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.widgets.BaseHead
import com.valvodex.yszp.widgets.CustomPagerIndicator2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class Message4UserFragment : BaseFragment(){
    /**
     * 求职端动态 消息页
     */
    internal var showAlertSysSettingPopuWindow: ShowAlertSysSettingPopuWindow? = null

    override fun getLayoutResource(): Int {
        return R.layout.page_base_pagescontains
    }
    override fun getFragmentTagIdStr(): String? {
        return null
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            if(!MainUtil.isHasNoticePermission(activity!!)){
                showAlertSysSettingPopuWindow!!.showInScreenCenter(requireView().findViewById<BaseHead>(R.id.base_head).midTv)
            }
        }
    }

    override fun initdata() {

    }

    override fun doforKolinInit() {
        realInit()
        realListener()
    }

    override fun setlistener() {

    }

    //旧设置
    var oldinvite: Int = 0

    /**
     * 当前选中的选项卡position
     */
    internal var oldseleposition: Int = 0

    fun realInit() {
        //注册消息总线
        EventBus.getDefault().register(this)
        var lin_root=requireView().findViewById<LinearLayout>(R.id.lin_root)
        WindowUtil.setTopViewGroupOffest(lin_root!!)
        initAlertPop()
        //保存当前值
        oldinvite = YszpConstant.JOBSEEKER_INVITE
        setUIbase()
    }

    fun setUIbase() {
        requireView().findViewById<BaseHead>(R.id.base_head).midTv.setText("求职动态")
        requireView().findViewById<BaseHead>(R.id.base_head).rightImg.setImageResource(R.mipmap.infopage_navbar_info)
        requireView().findViewById<BaseHead>(R.id.base_head).leftImg.visibility = View.GONE
        requireView().findViewById<BaseHead>(R.id.base_head).rightImg.visibility = View.VISIBLE

        c1 =  CollegeWhoSeeMeFragment()
        c2 =  CollegeInterviewNoticeFragment()
        list.add(c1!!)
        list.add(c2!!)
        requireView().findViewById<ViewPager>(R.id.view_pager).setOffscreenPageLimit(2)
        requireView().findViewById<CustomPagerIndicator2>(R.id.dynamic_pager_indicator).setVisibility(View.VISIBLE)
        if(getActivity()!=null) {
            InitUtil.initViewPager(requireView().findViewById<ViewPager>(R.id.view_pager), requireView().findViewById<CustomPagerIndicator2>(R.id.dynamic_pager_indicator), titles, list, childFragmentManager)
        }
        val customPagerTabView = requireView().findViewById<CustomPagerIndicator2>(R.id.dynamic_pager_indicator).getCustomPagerTab(oldseleposition)
        val textView = customPagerTabView.titleTextView
        val ppp = textView.paint
        ppp.isFakeBoldText = true
        requireView().findViewById<CustomPagerIndicator2>(R.id.dynamic_pager_indicator).setOnOutPageChangeListener(object : DynamicPagerIndicator.OnOutPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                val customPagerTabView = requireView().findViewById<CustomPagerIndicator2>(R.id.dynamic_pager_indicator).getCustomPagerTab(position)
                val textView = customPagerTabView.titleTextView
                val ppp = textView.paint
                ppp.isFakeBoldText = true
                if (oldseleposition != position) {
                    val customPagerTabView = requireView().findViewById<CustomPagerIndicator2>(R.id.dynamic_pager_indicator).getCustomPagerTab(oldseleposition)
                    val textView = customPagerTabView.titleTextView
                    val ppp = textView.paint
                    ppp.isFakeBoldText = false
                }
                oldseleposition = position
                if(position==0) {
                    MainUtil.updateNewMessageShow()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }
    var c1: BaseRcycleistFragment? = null
    var c2: BaseRcycleistFragment? = null
    internal var list = ArrayList<Fragment>()
    private val titles = arrayOf("看过我", "面试通知")

    fun realListener() {

        requireView().findViewById<BaseHead>(R.id.base_head).rel_right.setOnClickListener {
            try {
                if (MainUtil.checkIsloginOrGoLogin(activity!!)) {
                    MainUtil.goPage(SysMessagenewFragment::class.java.name, Bundle(), activity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        (activity!!.getApplication() as App).setBackFrontListener(object : BackFrontListener {
            override fun cometofront() {
                if (MainFragment.Companion!!.currentpage ==2&&MainUtil.doBeforNet(activity)) {//当前显示页是这个页
                    if (requireView().findViewById<ViewPager>(R.id.view_pager).getCurrentItem() == 0&&c1!!.iskejian) {
                        c1!!.getDataFromNet(1,0)

                    }else if (requireView().findViewById<ViewPager>(R.id.view_pager).getCurrentItem() == 1&&c2!!.iskejian) {
                        c2!!.getDataFromNet(1,0)

                    }
                }
            }
        })

    }
    private fun initAlertPop() {
        showAlertSysSettingPopuWindow = ShowAlertSysSettingPopuWindow(activity, activity.layoutInflater)
        showAlertSysSettingPopuWindow!!.setAlertStr("开启消息通知")
        showAlertSysSettingPopuWindow!!.setTv_des("面试邀请早知道，好的机会不错过！")
        showAlertSysSettingPopuWindow!!.setAlertListener(object :ShowAlertSysSettingPopuWindow.AlertListener{
            override fun alertConfirmListener() {
                MainUtil.openSysAppNoticeSeting(activity!!)
            }

            override fun showWilldo() {

            }

            override fun alertCancelListener() {
                ACache.get(activity).put("setalertTime",System.currentTimeMillis().toString(),7*24*60*60)
            }

        })
    }
    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        if (response != null) {
            if(response.getOjbdata() != null){
                if(response.getOjbdata()!!.contains("-justhidepoint-")){
                    requireView().findViewById<CustomPagerIndicator2>(R.id.dynamic_pager_indicator).getCustomPagerTab(0).img_notic_point.visibility = View.INVISIBLE
                }
                if(response.getOjbdata()!!.contains("-showpageseekerlookeme-")) {
                    if (requireView().findViewById<ViewPager>(R.id.view_pager) != null){
                        requireView().findViewById<ViewPager>(R.id.view_pager).setCurrentItem(0)
                    }
                }
                if(response.getOjbdata()!!.contains("-showpageseekerinvite-")) {
                    if (requireView().findViewById<ViewPager>(R.id.view_pager) != null){
                        requireView().findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1)
                    }
                }

            }else if (response.getJobseekersNewMes() != null) {
                if(response.getTuijian_lookmecount()!!.toInt()>=1){
                    requireView().findViewById<CustomPagerIndicator2>(R.id.dynamic_pager_indicator).getCustomPagerTab(0).img_notic_point.visibility = View.VISIBLE
                }else{
                    if (requireView().findViewById<CustomPagerIndicator2>(R.id.dynamic_pager_indicator).getCustomPagerTab(0) != null) {
                        requireView().findViewById<CustomPagerIndicator2>(R.id.dynamic_pager_indicator).getCustomPagerTab(0).img_notic_point.visibility = View.INVISIBLE
                    }
                }
                if(response.getInvitcount()!!.toInt()>=1){
                    requireView().findViewById<CustomPagerIndicator2>(R.id.dynamic_pager_indicator).getCustomPagerTab(1).img_notic_point.visibility = View.VISIBLE
                }else{
                    requireView().findViewById<CustomPagerIndicator2>(R.id.dynamic_pager_indicator).getCustomPagerTab(1).img_notic_point.visibility = View.INVISIBLE
                }
                if(response.getTuijian_syscount()!!.toInt()>=1){
                    requireView().findViewById<BaseHead>(R.id.base_head).tv_notice_point.setVisibility(View.VISIBLE)
                }else{
                    requireView().findViewById<BaseHead>(R.id.base_head).tv_notice_point.setVisibility(View.INVISIBLE)
                }
            }
        }
    }

    override fun onDestroy() {
        //注销消息总线
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}

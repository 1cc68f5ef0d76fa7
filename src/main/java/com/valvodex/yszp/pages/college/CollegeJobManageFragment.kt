/*
 * Sets up the job-management screen: a ViewPager with two tabs, "在招职位" and "已下线", bound to a
 * DynamicPagerIndicator. Each tab is a Managejobfragment that is told which tab it is by its
 * "managekey" argument, 1 or 2. realInit reads the "Fromyuansuozaixian" intent extra and builds
 * the tabs, and the back button later uses that extra to choose where to go.
 */
package com.valvodex.yszp.pages.college

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator
import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.MyPagerAdapter
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.WindowUtil
import java.util.ArrayList

/*院所中心--职位管理*/
class CollegeJobManageFragment : BaseFragment() {
    /**
     * Titles pair with fragments by position, so titles[0] goes with managekey 1 and titles[1]
     * with managekey 2.
     */
    private val titles = arrayOf("在招职位", "已下线")
    var fromyuansuozhiping:String?=null

    internal var list: ArrayList<Fragment> = ArrayList()
    internal fun showSelectItem()
    {
        // Clearing the earlier pair keeps a repeat call from leaving four fragments behind two
        // titles.
        if(list.size>1) {
            list.clear()
            getView()!!.findViewById<DynamicPagerIndicator>(R.id.dynamic_pager_indicator1).updateIndicator()
        }

        //敞口页面加载
         list.add(getManagejobfragment(1))
         list.add(getManagejobfragment(2))

        var myPagerAdapter =  MyPagerAdapter(getActivity()!!.getSupportFragmentManager(), titles, list)
        val view_pager = getView()!!.findViewById<View>(R.id.view_pager) as ViewPager
        view_pager.setAdapter(myPagerAdapter)
        val dynamic_pager_indicator =
            getView()!!.findViewById<View>(R.id.dynamic_pager_indicator1) as DynamicPagerIndicator
        dynamic_pager_indicator.setViewPager(view_pager)
    }
    private fun getManagejobfragment(it: Int):Managejobfragment
    {
        val o= Managejobfragment()
        var bundle= Bundle()
        bundle.putInt("managekey",it)
        o.setArguments(bundle)
        return o
    }
    override fun initdata() {
    }
    override  fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }
    fun realInit()
    {
        WindowUtil.setTopViewGroupOffest(getView()!!.findViewById<LinearLayout>(R.id.lin_root))
        // Read before any click can happen, since doforKolinInit runs realInit before
        // realSetListener.
        fromyuansuozhiping =  activity.getIntent().getStringExtra("Fromyuansuozaixian")
        //构造适配器
        showSelectItem()

    }

    fun realSetListener()
    {
        getView()!!.findViewById<RelativeLayout>(R.id.rel_back).setOnClickListener(
            ClickProxy(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    //如果是院所招聘在线回退
                    if(fromyuansuozhiping!=null) {
                        // With the extra "1", the identity is set to "2" and main page 3 opens.
                        // Any other non-null value makes the back button do nothing, and only a
                        // missing extra returns to the last activity.
                        if (fromyuansuozhiping == "1") {
                            YszpConstant.USER_SELECT_IDENTITY = "2"
                            MainUtil.goMainPage(activity,3)
                        }
                    }
                    else
                        WindowUtil.backLastActivity(activity, ExpandActivity::class.java)


                }
            })
        )
    }
    override fun getLayoutResource(): Int {
        return R.layout.activity_college_job_manage
    }
    override fun setlistener() {

    }
    override fun getFragmentTagIdStr(): String? {
        return null
    }
}

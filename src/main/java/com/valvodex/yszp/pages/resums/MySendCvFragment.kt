/*
 * Shows three tabbed pages in a view pager, each a Mysendcvjobfragment given a status of 1, 2 or 3
 * through its arguments. Setup runs from doforKolinInit: realInit offsets the root view, builds
 * the pager and posts an EventsObj, then realSetListener wires the header's back button.
 */
package com.valvodex.yszp.pages.resums

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View

import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.MyPagerAdapter
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.pages.job.Mysendcvjobfragment
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.widgets.BaseHead
import com.valvodex.yszp.widgets.CustomPagerIndicator2

import kotlinx.android.synthetic.main.activity_sendcvjob.*

import org.greenrobot.eventbus.EventBus

class MySendCvFragment :BaseFragment() {


    /**
     * Tab labels are matched to pages by index, so they must keep the same count and order as the
     * pages added in showSelectItem.
     */
    private val titles = arrayOf("全部", "被查看", "面试")

    internal var list: ArrayList<Fragment> = ArrayList()
    internal fun showSelectItem() {
        list.add(getMysendcvjobfragment(1))
        list.add(getMysendcvjobfragment(2))
        list.add(getMysendcvjobfragment(3))

        val adapter = MyPagerAdapter(getActivity()!!.supportFragmentManager, titles, list)
        view_pager!!.adapter = adapter
        dynamic_pager_indicator1!!.setViewPager(view_pager)
        // Initial tab can be preselected by the launching intent
        val type = activity!!.intent.getIntExtra("sendjobkeyfrommessageuse", 0)
        // The extra is a tab index, not a status: the default 0 opens the first page, whose status
        // is 1.
        view_pager.currentItem = type
    }

    private fun getMysendcvjobfragment(status: Int): Mysendcvjobfragment {
        val fragment = Mysendcvjobfragment()


        val bundle = Bundle()
        // The status reaches the page under the key "sendjobkey".
        bundle.putInt("sendjobkey", status)
        fragment.arguments = bundle
        return fragment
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

    fun realInit() {
        WindowUtil.setTopViewGroupOffest(lin_root)
        showSelectItem()
        val events = EventsObj()
        events.updateMessage = "1"
        // Each initialization posts this event on the default EventBus with updateMessage set to
        // "1".
        EventBus.getDefault().post(events)
    }

    fun realSetListener() {
        // The header's left area hands off to the activity's back handling, wrapped in a
        // ClickProxy.
        base_head.leftRel!!.setOnClickListener(ClickProxy(View.OnClickListener {
            activity!!.onBackPressed()
        }))
    }


    override fun getLayoutResource(): Int {
        return R.layout.activity_sendcvjob
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }
}

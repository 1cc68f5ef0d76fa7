/*
 * Shows a fragment with three pages of resumes, one each for status codes 1, 3 and 4, filtered by
 * a position chosen from a drop-down list. doforKolinInit calls realInit and then realSetListener:
 * realInit registers for EventBus events and builds the pager, and realSetListener wires the
 * drop-down toggle, the back button and the overlay. onMessageEvent fills the drop-down when a
 * position list arrives and reloads child pages when marker strings arrive. Choosing a position
 * saves its id and rebuilds all three child fragments with that id.
 */
package com.valvodex.yszp.pages.college

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView

import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.JobBeanPositionAdapter
import com.valvodex.yszp.adapters.MyPagerAdapter
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.pages.resums.ManageCvfragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.WindowUtil

import kotlinx.android.synthetic.main.activity_college_cv_manage.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CollegCvManageFragment : BaseFragment() {
    override fun getLayoutResource(): Int {
        return R.layout.activity_college_cv_manage
    }

    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }
    override fun getFragmentTagIdStr(): String?=null

    override fun initdata() {
    }

    override fun setlistener() {

    }



    fun realInit() {
        WindowUtil.setTopViewGroupOffest(lin_root)
        // This registration is paired with the unregister in onDestroy, so realInit must run only
        // once per instance.
        EventBus.getDefault().register(this)
        showSelectItem()
    }

    /**
     * These titles are in the same order as the fragments that showSelectItem adds to list.
     */
    private val titles = arrayOf(
        "全部",
        "面试",
        "淘汰"
    )

    internal var list = ArrayList<Fragment>()
    var frg_all: ManageCvfragment? = null
    var frg_mianshi: ManageCvfragment? = null
    var frg_taotai: ManageCvfragment? = null
    /**
     * Stays empty until a position is picked, and is copied into each child's "cvpositionid"
     * argument.
     */
    internal var positionid = ""
    /**
     * True means the drop-down is closed. closeSelectPostiton and openSelecPositon flip it, and
     * the header click reads it to choose between them.
     */
    internal var issleectpostion = true

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        // An event whose position list is missing or empty leaves the drop-down as it is.
        if (response != null) {
            if (response.positionlist != null) {
                if (response.positionlist.size > 0) {
                    val listjobdata = response.positionlist
                    initPostJobs(listjobdata)
                }
            }
            if (response.ojbdata != null) {
                // These three fragment fields are only set by showSelectItem, and the !! here
                // throws if they are still null.
                if (response.ojbdata!!.contains("-updateresumenagelistall-")) {
                    frg_all!!.getDataFromNet(1, 0)
                }
                if (response.ojbdata!!.contains("-updateresumenagelistmianshi-")) {
                    frg_mianshi!!.getDataFromNet(1, 0)
                }
                // This test uses the same "all" marker as the first one, so a single "all" event
                // reloads both frg_all and frg_taotai.
                if (response.ojbdata!!.contains("-updateresumenagelistall-")) {
                    frg_taotai!!.getDataFromNet(1, 0)
                }
            }
        }
    }

    internal var listjobdata = ArrayList<Data>()
    private var adapterPosition: JobBeanPositionAdapter? = null
    /**
     * Each call builds a new adapter. The click handler keeps this listData, so row p2 always
     * indexes the list passed in this call.
     */
    internal fun initPostJobs(listData: List<Data>) {
        adapterPosition = JobBeanPositionAdapter(listData, activity)
        list_allposition.adapter = adapterPosition
        list_allposition.onItemClickListener = ClickProxy(object : AdapterView.OnItemClickListener{
            override fun onItemClick(
                view: AdapterView<*>?,
                p1: View?,
                p2: Int,
                p3: Long
            ) {
                // For example, tapping row 2 stores listData[2].position_id, closes the drop-down,
                // and then rebuilds the pager so every tab loads with that id.
                positionid = listData[p2].position_id
                tv_mid.text = listData[p2].position_name
                closeSelectPostiton()
                showSelectItem()
            }
        })
    }

    internal fun closeSelectPostiton(){
        lin_show_position.visibility = View.GONE
        tv_mengban.visibility = View.GONE
        img_downup_arrow.setImageResource(R.mipmap.nav_icon_down_grey)
        issleectpostion = true
    }

    internal fun openSelecPositon(){
        lin_show_position.visibility = View.VISIBLE
        tv_mengban.visibility = View.VISIBLE
        img_downup_arrow.setImageResource(R.mipmap.nav_icon_up_grey)
        issleectpostion = false
    }
    fun realSetListener(){
        lin_seletposition.setOnClickListener(ClickProxy(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                if (!issleectpostion){
                    closeSelectPostiton()

                }else{
                    openSelecPositon()
                }
            }
        }))

        rel_back.setOnClickListener(ClickProxy(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                WindowUtil.backLastActivity(activity, ExpandActivity::class.java)
            }
        }))

        // Returning true consumes every touch on the overlay, so touches do not reach the views
        // beneath it while it closes the drop-down.
        tv_mengban.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                closeSelectPostiton()
                return true
            }
        })
    }

    internal fun showSelectItem() {
        // Before rebuilding, the old fragments and pager views are removed so that only three
        // pages exist.
        if (list.size > 0) {
            list.clear()
            view_pager.removeAllViews()
            dynamic_pager_indicator1.removeAllViews()
        }

        frg_all = getManageCvfragment(1)
        frg_mianshi = getManageCvfragment(3)
        frg_taotai = getManageCvfragment(4)
        list.add(frg_all!!)
        list.add(frg_mianshi!!)
        list.add(frg_taotai!!)

        val mAdapter = MyPagerAdapter( getActivity()!!.getSupportFragmentManager(), titles, list)
        view_pager.adapter = mAdapter
        dynamic_pager_indicator1.setViewPager(view_pager)
        // A limit of 3 keeps all pages alive, which lets onMessageEvent reload tabs that are off
        // screen.
        view_pager.setOffscreenPageLimit(3)
        var obj = EventsObj()
        obj.updateMessage = "1"
        // This event is posted only after the new pager is attached.
        EventBus.getDefault().post(obj)
    }

    /**
     * The status code goes under "managecv" and the current positionid goes under "cvpositionid",
     * both taken from the values at the time of the call.
     */
    private fun getManageCvfragment(status: Int): ManageCvfragment {
        val manageCvfragment = ManageCvfragment()
        val bundle = Bundle()
        bundle.putInt("managecv", status)
        bundle.putString("cvpositionid", positionid)
        manageCvfragment.setArguments(bundle)
        return manageCvfragment
    }


}

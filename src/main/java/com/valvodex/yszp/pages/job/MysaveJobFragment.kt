/*
 * Shows the user's saved jobs in a paged list that is loaded from the server page by page, with
 * pull-to-refresh, load-more, and a header button that clears every saved job after a confirmation
 * popup. doforKolinInit drives setup: realInit registers with EventBus, builds the header and
 * popup, and requests page 1, then realSetListener wires refresh and load-more to getdataFromNet.
 * Each response goes through RefreshUtil.setRefreshOrLoadmore, and its return value becomes
 * dataList, which the item clicks and the clear button read. The page field is shared by the
 * listeners and the EventBus handler.
 */
package com.valvodex.yszp.pages.job

import android.view.View
import android.widget.BaseAdapter

import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.JobBeanSavedAdapter
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.ZpResponseLatest
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.popwin.ShowAlertPopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.RefreshUtil
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil

import kotlinx.android.synthetic.main.activity_job_save.view.*

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MysaveJobFragment : BaseFragment() {

    /**
     * Last page requested. Refresh and the EventBus handler reset it to 1, and load-more
     * increments it before requesting.
     */
    internal var page: Int = 1
    /**
     * Backs item clicks and the clear-button check. It stays null until the first parsed response.
     */
    @JvmField
    var dataList: MutableList<Data>? = null
    /**
     * Created in the initNewAdater callback and handed back to RefreshUtil on later responses.
     */
    internal var jobBeanAdapter: JobBeanSavedAdapter? = null
    private var alertPopuWindow: ShowAlertPopuWindow? = null

    /**
     * realInit runs first, so the page 1 request is sent before the refresh and load-more
     * listeners are attached.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_job_save
    }

    override fun initdata() {

    }

    override fun setlistener() {

    }

    /**
     * Events that are null, or whose ojbdata lacks the marker, are ignored. A match reloads from
     * page 1 in refresh mode.
     */
    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        response?.let {
            val ojbdata = it.ojbdata
            if (ojbdata != null && ojbdata.contains("-changejobsavelist-")) {
                page = 1
                getdataFromNet(1, 0)
            }
        }
    }

    /**
     * Registration must pair with the unregister in onDestroy. initPop casts the host activity to
     * ExpandActivity.
     */
    fun realInit() {
        EventBus.getDefault().register(this)
        WindowUtil.setTopViewGroupOffest(view.lin_root)
        setHead()
        initPop()
        getdataFromNet(1, 0)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun setHead() {
        view.base_head.midTv.visibility = View.VISIBLE
        view.base_head.midTv.text = "职位收藏"
        view.base_head.rightTv.visibility = View.VISIBLE
        view.base_head.rightTv.setText(R.string.clear)
        view.base_head.rightTv.setTextColor(resources.getColor(R.color.lhblack))
        // The popup opens only when it exists and the list holds at least one job, so a tap before
        // the first load does nothing.
        view.base_head.rightTv.setOnClickListener {
            if (alertPopuWindow != null && dataList != null && dataList!!.size > 0) {
                alertPopuWindow!!.showInScreenCenter(view.base_head.rightTv)
            }
        }
    }

    fun realSetListener() {
        view.base_head.leftRel.setOnClickListener(ClickProxy {
            WindowUtil.backLastActivity(activity, ExpandActivity::class.java)
        })
        // Mode 0 tells getdataFromNet to refresh, and mode 1 to append a further page.
        view.refreshLayout.setOnRefreshListener {
            page = 1
            getdataFromNet(page, 0)
        }
        view.refreshLayout.setOnLoadMoreListener {
            page++
            getdataFromNet(page, 1)
        }
    }

    internal fun initPop() {
        alertPopuWindow =
            ShowAlertPopuWindow(activity, layoutInflater, "确定清空所有收藏的职位吗？", object : ShowAlertPopuWindow.AlertListener {
                // Only runs when doBeforNet passes. The local list and adapter are emptied before
                // the server replies.
                override fun alertConfirmListener() {
                    if (MainUtil.doBeforNet(activity)) {
                        dataList!!.clear()
                        view.list_base.adapter = JobBeanSavedAdapter(dataList, activity)
                        clearJobSaves()
                    }
                }

                override fun showWilldo() {

                }
            })
        alertPopuWindow!!.setRightTvText("清空")
        // Hands the popup the host activity's view_bg.
        alertPopuWindow!!.viewmeng = (activity as ExpandActivity).view_bg
    }

    internal fun clearJobSaves() {
        // Sends resetpositioncollect with the stored user token and no page.
        NetWorkManager.getApiService().resetpositioncollect(YszpConstant.TOKEN_USERTOKEN)
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        val resultBeanInner: ZpResponseLatest? = CovertGosnUtil.covertResponse(
                            "MysaveJobFragment,resetpositioncollect",
                            response,
                            activity!!
                        )
                        // The toast and the empty state appear only when the parsed result carries
                        // a non-null message. Otherwise the screen is left unchanged.
                        resultBeanInner?.let {
                            it.message?.let { it1 ->
                                ToastUtil.showerr(
                                    it1,
                                    activity
                                )
                                shownodata()
                            }
                        }
                    } catch (e: Exception) {
                        // Parse or UI errors are printed and stored with the tag "1" rather than
                        // propagated.
                        e.printStackTrace()
                        MyExceptionHandler.saveExceptionTodb("1", e)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // Network failures are passed to CovertGosnUtil.doWithFailNet.
                    CovertGosnUtil.doWithFailNet(activity, call, t)
                }
            })
    }

    /**
     * Shows lin_nodata, hides rel_head_data, and points the button at main page index 0.
     */
    fun shownodata() {
        view.lin_nodata.visibility = View.VISIBLE
        view.rel_head_data.visibility = View.GONE
        view.tv_nodata_show.text = "职位收藏夹是空的，好工作都在等着你呢，快去看看吧"
        view.tv_lookjob.text = "看看新机会"
        view.tv_lookjob.setOnClickListener {
            MainUtil.goMainPage(activity, 0)
        }
    }

    /**
     * The page parameter shadows the field and is sent as a string. For example, a load-more after
     * page 1 sends "2" with mode 1. The method returns without a request when doBeforNet fails.
     */
    internal fun getdataFromNet(page: Int, refreshorloadmore: Int) {
        if (!MainUtil.doBeforNet(activity)) {
            return
        }
        NetWorkManager.getApiService().positioncollect(YszpConstant.TOKEN_USERTOKEN, page.toString())
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        val resultBeanInner: ZpResponseLatest? = CovertGosnUtil.covertResponse(
                            "MysaveJobFragment,positioncollect",
                            response,
                            activity!!
                        )
                        // A null parse result skips both the list update and the click listener.
                        resultBeanInner?.let {
                            val data = it.data.data
                            // The returned list replaces dataList, so item clicks index whatever
                            // list RefreshUtil returns.
                            dataList =
                                RefreshUtil.setRefreshOrLoadmore(
                                    refreshorloadmore,
                                    dataList,
                                    data,
                                    view.refreshLayout,
                                    view.list_base,
                                    jobBeanAdapter,
                                    it.data.listcount,
                                    page,
                                    object : RefreshUtil.Listener {
                                        override fun showNodata() {
                                            shownodata()
                                        }

                                        override fun showData() {

                                        }

                                        // The new adapter is built on this response's data and
                                        // kept in jobBeanAdapter for later calls.
                                        override fun initNewAdater(): BaseAdapter {
                                            jobBeanAdapter = JobBeanSavedAdapter(data, activity)
                                            return jobBeanAdapter!!
                                        }
                                    })
                            // The listener is reset on every response and reads dataList at click
                            // time, so the position maps to the current list.
                            view.list_base.onItemClickListener = ClickProxy { parent, view, position, id ->
                                val position_id = dataList!![position].position_id
                                MainUtil.goJobDetail(position_id,activity,"fromuser")
                            }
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

}

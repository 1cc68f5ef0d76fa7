/*
 * Shows the saved-resume list page by page, lets the user clear all saved resumes, and reloads
 * when another screen posts a matching event. doforKolinInit calls realInit, which requests page 1
 * and registers for EventBus, and then realSetListener, which wires refresh, load-more and the
 * header buttons. Each response goes through RefreshUtil.setRefreshOrLoadmore, which merges or
 * replaces the list and picks the data or empty view. The page and refreshorload fields are shared
 * between the listeners and the async callbacks, and the callbacks read them when the response
 * arrives.
 */
package com.valvodex.yszp.pages.college

import android.view.View
import android.widget.AdapterView
import android.widget.BaseAdapter

import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.CvBeanNewAdapter
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.popwin.ShowAlertPopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.ChangePageUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.RefreshUtil
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.widgets.layout.api.RefreshLayout
import com.valvodex.yszp.widgets.layout.listener.OnLoadMoreListener
import com.valvodex.yszp.widgets.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activit_cvsaved.*

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CollegeCvSaveFragment : BaseFragment() {
    private var showAlertPopuWindow: ShowAlertPopuWindow? = null
    /**
     * Last page requested; refresh resets it to 1, load-more increments it, and rollbackPage
     * lowers it after a failed load-more.
     */
    internal var page = 1
    /**
     * The list that item clicks index into, replaced by whatever setRefreshOrLoadmore returns
     * after each successful response.
     */
    internal var resumesList: List<Data>? = null
    internal var cvBeanNewAdapter: CvBeanNewAdapter? = null
    /**
     * Passed to setRefreshOrLoadmore: 0 on the refresh and event paths, 1 when loading more.
     */
    internal var refreshorload = 0

    public override fun getFragmentTagIdStr(): String? =
        null

    override fun getLayoutResource(): Int =
        R.layout.activit_cvsaved

    /**
     * Left empty; setup runs from doforKolinInit instead.
     */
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
        // Offsets the root layout before the header and list are populated.
        WindowUtil.setTopViewGroupOffest(lin_root)
        initPop()
        setHead()
        getFavorlist(1)
        // Registered here and unregistered in onDestroy, so reload events only arrive while the
        // fragment exists.
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        if (response != null && response.ojbdata != null) {
            val ojbdata = response.ojbdata
            // Any event whose text contains this marker restarts from page 1 in refresh mode.
            if (ojbdata.contains("-saveresumelist-")) {
                page = 1
                refreshorload = 0
                getFavorlist(1)
            }
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no event reaches a destroyed view.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    internal fun showNaddata() {
        rel_head_data.visibility = View.GONE
        lin_nodata.visibility = View.VISIBLE
        // The empty view hides its two extra controls on this page.
        tv_lookjob.visibility = View.GONE
        tv_nodata_show.visibility = View.GONE
    }

    internal fun showDataLocal() {
        rel_head_data.visibility = View.VISIBLE
        lin_nodata.visibility = View.GONE
    }

    internal fun clearSavesCv() {

        // The clear request is only sent when MainUtil.doBeforNet returns true for the host
        // activity.
        if (MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService().resetresumecollect(YszpConstant.TOKEN_USERTOKEN).enqueue(object :
                    Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        // If the fragment is detached, activity!! throws inside the try, so the
                        // error is logged and saved rather than crashing.
                        val respons = CovertGosnUtil.covertResponse("CollegeCvSaveFragment,resetresumecollect", response, activity!!)
                        if (respons != null) {
                            showNaddata()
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

    fun initPop() {
        // Confirming the popup is the only path that calls clearSavesCv.
        showAlertPopuWindow = ShowAlertPopuWindow(activity, layoutInflater, "确定要清空所有收藏的简历吗？", object : ShowAlertPopuWindow.AlertListener {
            override fun alertConfirmListener() {
                clearSavesCv()
            }

            override fun showWilldo() {

            }
        })
        // Casting to ExpandActivity means this fragment must be hosted by that activity.
        showAlertPopuWindow!!.viewmeng = (activity as ExpandActivity).view_bg
    }

    private fun setHead() {
        base_head.midTv.visibility = View.VISIBLE
        base_head.midTv.setText(R.string.cvsave)
        base_head.rightTv.visibility = View.VISIBLE
        base_head.rightTv.setText(R.string.clear)//clear
        base_head.rightTv.setTextColor(resources.getColor(R.color.lhblack))
    }

    fun realSetListener() {
        base_head.leftRel.setOnClickListener(ClickProxy(View.OnClickListener { WindowUtil.backLastActivity(activity, ExpandActivity::class.java) }))
        base_head.rightTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The confirm popup appears only while at least one saved resume is loaded.
                if (showAlertPopuWindow != null && resumesList != null && !resumesList!!.isEmpty()) {
                    showAlertPopuWindow!!.showInScreenCenter(base_head.rightTv)
                }
            }
        })
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                // The callback reads refreshorload when the response arrives, so setting it on the
                // next line still takes effect for this request.
                getFavorlist(page)
                refreshorload = 0
                RefreshUtil.finishRefreshDelay(refreshLayout)
            }
        })
        refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refreshorload = 1
                // Incremented before the request; if it fails, rollbackPage restores the previous
                // value.
                page++
                getFavorlist(page)
                RefreshUtil.finishLoadMoreDelay(refreshLayout)
            }
        })

    }

    internal fun getFavorlist(page: Int) {
        val apikey = YszpConstant.TOKEN_USERTOKEN
        NetWorkManager.getApiService().resumecollect(apikey, page.toString()).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val respons = CovertGosnUtil.covertResponse("CollegeCvSaveFragment,resumecollects", response, activity!!)
                    // A response with no data object leaves the list and views unchanged.
                    if (respons != null && respons.data != null) {
                        val dataObj = respons.data
                        val datas = dataObj.data
                        if (datas != null) {
                            resumesList = RefreshUtil.setRefreshOrLoadmore(refreshorload, resumesList, datas, refreshLayout, list_base, cvBeanNewAdapter, dataObj.listcount, page, object : RefreshUtil.Listener {
                                override fun showNodata() {
                                    showNaddata()
                                }

                                override fun showData() {
                                    showDataLocal()
                                }

                                override fun initNewAdater(): BaseAdapter {
                                    // Called only when setRefreshOrLoadmore needs a fresh adapter;
                                    // the new adapter is kept so later load-more pages can reuse
                                    // it.
                                    cvBeanNewAdapter = CvBeanNewAdapter(datas, activity)
                                    cvBeanNewAdapter!!.setline(false, true)
                                    return cvBeanNewAdapter!!
                                }


                            })
                        }


                        // Set again after each successful response, so item clicks always use the
                        // latest resumesList.
                        list_base.onItemClickListener = ClickProxy(object : AdapterView.OnItemClickListener {
                            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                val cvId = resumesList!![position].resume_id!!
                                ChangePageUtil.goCvDetailWithData(cvId.toString(), activity)
                            }
                        })

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    MyExceptionHandler.saveExceptionTodb("1", e)
                }

            }


            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                CovertGosnUtil.doWithFailNet(activity, call, t)
                // Passes the page this request asked for, not the field.
                rollbackPage(page)
            }
        })
    }

    private fun rollbackPage(failedPage: Int) {
        // Example: a load-more for page 3 fails while the field is still 3, so the field becomes 2
        // and the next load-more asks for page 3 again. Page 1 never rolls back, and a refresh in
        // between that reset the field to 1 stops the rollback.
        if (failedPage > 1 && page == failedPage) page = failedPage - 1
    }
}

/*
 * Shows a paged list of schools for one city, taken from the activity intent's "datakey" extra.
 * Once the city's schools run out, it appends a "-为你推荐-" header row and continues with recommended
 * schools. doforKolinInit runs realInit, which builds the RecyclerView over the shared list and
 * calls refresh, and then runs realSetListener. refresh resets both page counters and the
 * istuijian flag, empties the list and calls getSchools. Each load-more then calls getSchools or
 * getTuijian, depending on istuijian. Both requests append to the same list and adapter, so the
 * header sits between the city schools and the recommendations.
 */
package com.valvodex.yszp.pages.college

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout

import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.RecycleHotcollegelistAdapter
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.widgets.BaseHead
import com.valvodex.yszp.widgets.layout.SmartRefreshLayout

import java.util.ArrayList

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 城市的热门园所列表，本城市园所加载完后接着显示推荐园所
 */
class HotCollegeListFragment : BaseFragment() {
    /**
     * Set once in realInit from the intent and passed unchanged to both search requests; a missing
     * extra leaves it null.
     */
    internal var citycode: String? = null
    /**
     * The one backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so it must not be swapped for a new list.
     */
    internal var list = ArrayList<Data>()
    internal var adapter: RecycleHotcollegelistAdapter? = null
    /**
     * Next city page to request, starting at 1; it goes up only after a page returns at least one
     * item.
     */
    internal var page = 1
    /**
     * Next recommendation page, counted separately from page.
     */
    internal var page_tuijian = 1
    /**
     * False while city schools are paging. startTuijian sets it so that load-more switches to
     * recommendations, and only refresh clears it.
     */
    internal var istuijian = false

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_hotcollege_list
    }

    override fun initdata() {
    }

    override fun setlistener() {
    }

    /**
     * Setup runs here because initdata and setlistener are left empty. realInit comes first, so
     * the adapter exists before any refresh or load-more listener can reach it.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    /**
     * Looked up on every call rather than cached; the non-null assertion on view throws once the
     * view is gone.
     */
    internal fun refreshLayout(): SmartRefreshLayout {
        return view!!.findViewById(R.id.refreshLayout)
    }

    fun realInit() {
        WindowUtil.setTopViewGroupOffest(view!!.findViewById<View>(R.id.lin_root) as LinearLayout)
        citycode = activity!!.intent.getStringExtra("datakey")
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recycle_base)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = RecycleHotcollegelistAdapter(list, activity)
        recyclerView.adapter = adapter
        refresh()
    }

    /**
     * Clearing and notifying before the request empties the screen at once. Re-enabling load-more
     * undoes an earlier finishLoadMoreWithNoMoreData from the recommendation phase.
     */
    internal fun refresh() {
        page = 1
        page_tuijian = 1
        istuijian = false
        list.clear()
        adapter!!.notifyDataSetChanged()
        refreshLayout().setEnableLoadMore(true)
        getSchools()
    }

    internal fun getSchools() {
        if (!MainUtil.doBeforNet(activity)) return
        NetWorkManager.getApiService().schoolsearch(citycode, page).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    // Both indicators are stopped because this callback answers both a
                    // pull-to-refresh and a load-more.
                    refreshLayout().finishRefresh()
                    refreshLayout().finishLoadMore()
                    val zpResponseLatest = CovertGosnUtil.covertResponse("HotCollegeListFragment,schoolsearch", response, activity!!)
                    if (zpResponseLatest?.data != null) {
                        val ds = zpResponseLatest.data!!.data
                        if (ds != null && ds.size > 0) {
                            list.addAll(ds)
                            adapter!!.notifyDataSetChanged()
                            // The page advances only when items arrived, so the next call retries
                            // the same page after an empty result.
                            page++
                        }
                        // Switches to recommendations on an empty page or when the loaded count
                        // reaches listcount. Example: with listcount 25 and pages of 10, the third
                        // page brings the list to 25 and startTuijian runs at once, without a
                        // further empty request.
                        if (ds == null || ds.size == 0 || list.size >= zpResponseLatest.data!!.listcount) {
                            startTuijian()
                        }
                    }
                } catch (e: Exception) {
                    // Any exception from parsing or updating the list is caught here, so a bad
                    // response leaves the list as it was.
                    e.printStackTrace()
                    MyExceptionHandler.saveExceptionTodb("1", e)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Returns when the view is gone, because refreshLayout() needs the view.
                if (view == null) return
                refreshLayout().finishRefresh()
                refreshLayout().finishLoadMore()
                CovertGosnUtil.doWithFailNet(activity, call, t)
            }
        })
    }

    //本城市的园所已全部显示，加一行标题后加载推荐园所
    internal fun startTuijian() {
        // Set before the header is added, so the next load-more goes to getTuijian.
        istuijian = true
        val data = Data()
        data.midtitle = "-为你推荐-"
        // The list is still empty only when no city school was loaded, so the header row then also
        // carries the "该城市暂时没有园所" text.
        if (list.isEmpty()) {
            data.updownword = "该城市暂时没有园所"
        }
        list.add(data)
        adapter!!.notifyDataSetChanged()
        // The first recommendation page is requested right away, without waiting for a load-more.
        getTuijian()
    }

    internal fun getTuijian() {
        if (!MainUtil.doBeforNet(activity)) return
        NetWorkManager.getApiService().schoolsearchrecommend(citycode, page_tuijian).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    // Only load-more is finished here; refresh was already finished in getSchools
                    // before startTuijian ran.
                    refreshLayout().finishLoadMore()
                    val zpResponseLatest = CovertGosnUtil.covertResponse("HotCollegeListFragment,schoolsearchrecommend", response, activity!!)
                    if (zpResponseLatest?.data != null) {
                        val ds = zpResponseLatest.data!!.data
                        if (ds != null && ds.size > 0) {
                            list.addAll(ds)
                            adapter!!.notifyDataSetChanged()
                            page_tuijian++
                        } else {
                            // An empty recommendation page turns load-more off with the
                            // no-more-data state; refresh turns it back on.
                            refreshLayout().finishLoadMoreWithNoMoreData()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    MyExceptionHandler.saveExceptionTodb("1", e)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                if (view == null) return
                refreshLayout().finishLoadMore()
                CovertGosnUtil.doWithFailNet(activity, call, t)
            }
        })
    }

    fun realSetListener() {
        refreshLayout().setOnRefreshListener { refresh() }
        refreshLayout().setOnLoadMoreListener {
            // istuijian decides which of the two lists a load-more continues.
            if (istuijian) getTuijian() else getSchools()
        }
        (view!!.findViewById<View>(R.id.base_head) as BaseHead).leftRel.setOnClickListener(ClickProxy(View.OnClickListener {
            activity!!.onBackPressed()
        }))
    }
}

/*
 * Shows a paged list of records in a RecyclerView inside a SmartRefreshLayout, starting from a
 * serialized page passed in the fragment arguments. doforKolinInit renders that first page, then
 * wires pull-to-refresh and load-more, and both of these call getDataFromNet with the current page
 * number. Each page that arrives goes through showData, which hands the merging and adapter setup
 * to RefreshUtil and switches between the list and an empty-state text. The fields page,
 * loadorrefresh, data and dataAddapter carry state from one call to the next.
 */
package com.valvodex.yszp.pages.vip

import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.EarnAddapter
import com.valvodex.yszp.beans.KotlinBeans
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ApiUseProxy
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.RefreshUtil
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.widgets.layout.SmartRefreshLayout
import com.valvodex.yszp.widgets.layout.listener.OnLoadMoreListener
import com.valvodex.yszp.widgets.layout.listener.OnRefreshListener

class TixianListFragment : BaseFragment(){

    override fun getFragmentTagIdStr(): String? = null
    override fun getLayoutResource(): Int = R.layout.recycle_list
    override fun initdata() {}
    override fun setlistener() {}

    /**
     * Mode flag passed to RefreshUtil. It is set to 0 on pull-to-refresh and 1 on load-more, and
     * it starts at 0, so the argument page is handled in refresh mode.
     */
    var loadorrefresh: Int = 0
    /**
     * Replaced on every showData call by the list RefreshUtil returns.
     */
    var data: List<KotlinBeans.BaseData> = ArrayList()
    /**
     * Null until RefreshUtil asks for an adapter through initNewAdater, then reused.
     */
    var dataAddapter: RecyclerView.Adapter<EarnAddapter.ViewHolder>? = null
    var page: Int = 1

    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    fun realInit() {
        // arguments must exist or !! throws. A missing or non-DataWithPageBase value under datakey
        // skips the first render.
        var pagedata = arguments!!.getSerializable("datakey") as? KotlinBeans.DataWithPageBase
        if (pagedata != null) {
            showData(pagedata)
        }
    }

    fun showData(pagedata: KotlinBeans.DataWithPageBase) {
        // A page with null data is ignored, so neither the list nor the empty-state view changes.
        if (pagedata.data == null) return
        // total must be non-null here. The current list, the new page and both views go to
        // RefreshUtil, whose returned list becomes data.
        this.data = RefreshUtil.setRefreshOrLoadmoreWithRecyCle(loadorrefresh, data, pagedata.data!!, requireView().findViewById(R.id.refreshLayout), requireView().findViewById(R.id.recycle_base),
            dataAddapter, pagedata.total!!.toInt(), object : RefreshUtil.Listener4Recycler {
                override fun showNodata() {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_nodatashow).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_nodatashow).text = "暂无提现记录"
                }
                override fun showData() {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_nodatashow).visibility = View.GONE
                }
                // Sets a vertical layout manager before building the adapter from this page's
                // data. The adapter is stored so later showData calls pass it back to RefreshUtil.
                override fun initNewAdater(): RecyclerView.Adapter<EarnAddapter.ViewHolder> {
                    val linearLayoutManager = LinearLayoutManager(context)
                    linearLayoutManager.orientation = RecyclerView.VERTICAL
                    requireView().findViewById<RecyclerView>(R.id.recycle_base).layoutManager = linearLayoutManager
                    dataAddapter = EarnAddapter(pagedata.data!!, getActivity()!!)
                    return dataAddapter!!
                }
            })
    }

    fun getDataFromNet(page: Int) {
        val map = HashMap<String, String>()
        // The page number is sent under the key rankinglist.
        map.put("rankinglist", page.toString())
        ApiUseProxy.task("get", "api/ranking", map, activity, object : ApiUseProxy.DoTaskListener {
            override fun callback(out: Any?) {
                if (out != null) {
                    val withResult = out.toString()
                    try {
                        // Success is decided by a substring match on the raw response text, before
                        // any JSON parsing.
                        if (withResult!!.contains("\"status\":1")) {//ok
                            val outData: KotlinBeans.OutData2? = Gson().fromJson<KotlinBeans.OutData2?>(withResult,
                                object : TypeToken<KotlinBeans.OutData2?>() {}.type
                            )
                            // Only the takelist part of the response is rendered.
                            if (outData?.data?.takelist != null) {
                                showData(outData.data!!.takelist!!)
                            }
                        } else {//error
                            val eroor: KotlinBeans.OutData1? = Gson().fromJson<KotlinBeans.OutData1?>(withResult,
                                object : TypeToken<KotlinBeans.OutData1?>() {}.type
                            )
                            if (eroor?.msg != null) {
                                ToastUtil.showerr(eroor.msg!!, getActivity())
                            }
                        }
                    } catch (e: Exception) {
                        // Parse failures are logged and saved through MyExceptionHandler and are
                        // not shown to the user.
                        e.printStackTrace()
                        MyExceptionHandler.saveExceptionTodb("1", e)
                    }
                } else {
                    ToastUtil.showerr("没获取到数据", getActivity())
                }
            }
        })
    }

    fun realSetListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshlayout: com.valvodex.yszp.widgets.layout.api.RefreshLayout) {
                page = 1
                // The fetch runs 500 ms later, so loadorrefresh is already 0 when its response is
                // handled, even though it is set on the next line.
                Handler().postDelayed({ getDataFromNet(page) }, 500)
                loadorrefresh = 0
                RefreshUtil.finishRefreshDelay(refreshlayout)
            }
        })
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshlayout: com.valvodex.yszp.widgets.layout.api.RefreshLayout) {
                // Example: after a refresh page is 1, and two load-mores request pages 2 and then
                // 3.
                page += 1
                loadorrefresh = 1
                getDataFromNet(page)
                RefreshUtil.finishLoadMoreDelay(refreshlayout)
            }
        })
    }
}

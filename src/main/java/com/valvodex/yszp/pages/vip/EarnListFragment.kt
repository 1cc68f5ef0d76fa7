/*
 * Shows a paged list of earnings records in a pull-to-refresh RecyclerView. The first page comes
 * from the fragment arguments, and later pages come from the api/ranking endpoint. After the base
 * init, realInit renders the argument page and realSetListener wires refresh and load-more. Both
 * of those fetch through getDataFromNet and then call showData. The fields page and loadorrefresh
 * are shared state set by the listeners. showData passes loadorrefresh to RefreshUtil, which
 * returns the merged list and calls back to switch between the list and a no-records message.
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

class EarnListFragment : BaseFragment() {

    /**
     * Rows shown so far; replaced by the list RefreshUtil returns on every showData call that has
     * data.
     */
    var data :MutableList<KotlinBeans.BaseData> = mutableListOf()
    /**
     * Null until initNewAdater first creates it; afterwards it is passed back to RefreshUtil with
     * each page.
     */
    var dataAddapter: RecyclerView.Adapter<EarnAddapter.ViewHolder>? = null

    /**
     * Set to 0 by pull-to-refresh and 1 by load-more, and handed to RefreshUtil with each page.
     */
    var loadorrefresh : Int = 0
    /**
     * Page number sent with the next request: reset to 1 on refresh and raised by one on each
     * load-more, so two load-mores after a refresh make it 3.
     */
    var page : Int = 1

    override fun setlistener() {

    }

    override fun getLayoutResource(): Int {
        return R.layout.recycle_list
    }

    override fun doforKolinInit() {

        // The base init runs first, then the argument page is rendered before any listener is
        // attached.
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    fun  realInit(){
        // Requires the fragment to have arguments, otherwise this throws; if datakey holds
        // anything other than a DataWithPageBase, nothing is shown until the user refreshes.
        val bundle = arguments!!
        val datakey = bundle!!.getSerializable("datakey")
        val pageDatamain = datakey as? KotlinBeans.DataWithPageBase
        if (pageDatamain != null) {
            showData(pageDatamain)
        }
    }
    fun showData(pagedata : KotlinBeans.DataWithPageBase){
        // A page whose data is null is ignored entirely, leaving the current list and views
        // unchanged.
        if (pagedata!!.data != null) {

            data = RefreshUtil.setRefreshOrLoadmoreWithRecyCle(loadorrefresh, data, pagedata.data!!, requireView().findViewById<SmartRefreshLayout>(
                R.id.refreshLayout
            ) as SmartRefreshLayout, requireView().findViewById<RecyclerView>(
                R.id.recycle_base
            ) as RecyclerView, dataAddapter, pagedata.total!!.toInt(), object :
                RefreshUtil.Listener4Recycler {
                override fun showNodata() {
                    requireView().findViewById<SmartRefreshLayout>(
                        R.id.refreshLayout
                    ).visibility=View.GONE
                    requireView().findViewById<TextView>(
                        R.id.tv_nodatashow
                    ).visibility=View.VISIBLE
                    requireView().findViewById<TextView>(
                        R.id.tv_nodatashow
                    ).text="暂无收益记录，快去邀请好友吧！"
                }

                override fun showData() {
                    requireView().findViewById<SmartRefreshLayout>(
                        R.id.refreshLayout
                    ).visibility=View.VISIBLE
                    requireView().findViewById<TextView>(
                        R.id.tv_nodatashow
                    ).visibility=View.GONE
                }

                // Sets a vertical layout manager on the list and builds the adapter from this
                // page's items, keeping it in dataAddapter.
                override fun initNewAdater(): RecyclerView.Adapter<EarnAddapter.ViewHolder> {
                    val manager = LinearLayoutManager(context)
                    // 设置布局管理器
                    manager!!.orientation = LinearLayoutManager.VERTICAL
                    requireView().findViewById<RecyclerView>(
                        R.id.recycle_base
                    ).layoutManager = manager
                    dataAddapter = EarnAddapter(
                        pagedata.data!!,
                        activity!!
                    )
                    return dataAddapter!!
                }
            }) as MutableList<KotlinBeans.BaseData>
        }
    }

    fun getDataFromNet(page : Int) {
        val map = HashMap<String, String>()
        // The page number is sent as the rankinglist parameter of a GET to api/ranking.
        map.put("rankinglist",page.toString())
        ApiUseProxy.task(
            "get",
            "api/ranking",
            map,
            activity,
            object : ApiUseProxy.DoTaskListener {
                override fun callback(o: Any?) {

                    if (o != null) {
                        val string = o.toString()
                        try {
                            // A body containing "status":1 is parsed as OutData2, and its
                            // rankinglist page is shown; any other body is parsed as OutData1, and
                            // its msg, if present, appears as an error toast. Parse failures are
                            // printed and stored through MyExceptionHandler instead of
                            // propagating.
                            if (string.contains("\"status\":1")) {
                                val outside = Gson().fromJson<KotlinBeans.OutData2>(string, object : TypeToken<KotlinBeans.OutData2?>(){}.type)
                                if (outside != null && outside!!.data != null && outside!!.data!!.rankinglist!=null) {
                                    showData(outside!!.data!!.rankinglist!!)
                                }
                            } else {
                                val outside = Gson().fromJson<KotlinBeans.OutData1>(string, object : TypeToken<KotlinBeans.OutData1?>() {}.type)
                                if (outside != null && outside!!.msg != null) ToastUtil.showerr(
                                    outside!!.msg!!,
                                 activity
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            MyExceptionHandler.saveExceptionTodb("1", e)
                        }


                    } else {
                        // A null response only shows a toast; the list stays as it was.
                        ToastUtil.showerr("没获取到数据", activity)
                    }
                }
            })
    }
    fun realSetListener(){

        // Refresh restarts at page 1 and delays the fetch by 500 ms, while loadorrefresh is set to
        // 0 at once, so it is in place before the response arrives.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { refreshLayout ->
            page = 1
            Handler().postDelayed({
                getDataFromNet(page)

            }, 500)
            loadorrefresh = 0
            RefreshUtil.finishRefreshDelay(refreshLayout)
        }

        // Load-more advances page and fetches at once; the finish call runs right after the
        // request is issued, not from its callback.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener{ refreshLayout ->
            page = page+1
            loadorrefresh = 1

            getDataFromNet(page)
            RefreshUtil.finishLoadMoreDelay(refreshLayout)
        }
    }
    override fun initdata() {

    }

    override fun getFragmentTagIdStr(): String? {
        return  null
    }
}

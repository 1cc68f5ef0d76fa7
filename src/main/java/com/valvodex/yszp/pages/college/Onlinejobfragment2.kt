/*
 * Shows a paged vertical list of job positions for one college, fetched from the schoolinfo
 * endpoint into a refreshable layout. The college id comes in through setArguments; the first page
 * is requested once, when the fragment first becomes visible, and later pages come from the
 * layout's load-more gesture. Each response is parsed and passed, with the current list, page and
 * mode flag, to RefreshUtil, which builds the adapter through a callback when it needs one. The
 * page and loadorrefresh fields must be set before a request goes out, because the response
 * handler reads loadorrefresh only when the reply arrives, and a failed or blocked request steps
 * page back.
 */
package com.valvodex.yszp.pages.college

import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.OnlinJobAdapter
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.beans.ZpResponseLatest
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.KotlinUtils
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.RefreshUtil
import com.valvodex.yszp.widgets.layout.SmartRefreshLayout

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Onlinejobfragment2 : BaseFragment() {
    private var type: Int = 0
    internal var detailsid: String? = null
    internal var adapter: OnlinJobAdapter? = null
    var page = 1
    var datalist: List<Data>? = null
    internal var ishasgetdata = false
    internal var loadorrefresh: Int = 0

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Arguments must not be null, and a missing "collegekey" leaves detailsid null, which
        // throws later in getdataFromNet.
        detailsid = args!!.getString("collegekey")
    }

    override fun doforKolinInit() {
        super.doforKolinInit()
        // Both steps look up views by id, so they need the fragment's view to exist already.
        realInit()
        realListner()

    }

    fun realInit() {

        // Pull-to-refresh is off, so the refresh listener below runs only if something turns it
        // back on.
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
    }

    fun realListner() {
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { refreshLayout ->
            page = 1
            // The fetch runs 500 ms later, after loadorrefresh has been reset to 0, so the
            // response is handled in refresh mode.
            Handler().postDelayed({ getdataFromNet(detailsid, page) }, 500)
            loadorrefresh = 0
            RefreshUtil.finishRefreshDelay(refreshLayout)
        }

        // Page is raised before the request, and rollbackPage lowers it again if the request fails
        // or cannot be sent.
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener { refreshLayout ->
            page++
            loadorrefresh = 1
            getdataFromNet(detailsid, page)
            RefreshUtil.finishLoadMoreDelay(refreshLayout)
        }
    }

    internal fun getdataFromNet(detailsid: String?, page: Int) {
        val map = HashMap<String, String>()
        // A null id throws here, before the network check and outside any try block.
        map["detailsid"] = detailsid!!
        map["type"] = "2"
        map["page"] = page.toString()

        if (MainUtil.doBeforNet(activity)) {

            NetWorkManager.getApiService().schoolinfo(YszpConstant.TOKEN_USERTOKEN, detailsid, "position", page.toString()).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        val latest: ZpResponseLatest? = CovertGosnUtil.covertResponse("Onlinejobfragment2,schoolinfo", response, getActivity()!!)
                        if (latest != null) {
                            val data = latest.data
                            if (data != null) {
                                val listdata = data.data
                                // An empty or missing list leaves datalist and the shown rows as
                                // they were.
                                if (listdata != null && listdata.size > 0) {


                                    // The result replaces datalist, and RefreshUtil decides from
                                    // loadorrefresh, listcount and page how the new rows join the
                                    // old ones.
                                    datalist = RefreshUtil.setRefreshOrLoadmoreWithRecyCle(loadorrefresh, datalist, listdata, view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout),

                                            view!!.findViewById<RecyclerView>(R.id.recyclerview), adapter,

                                            data.listcount, page, object : RefreshUtil.Listener4Recycler {
                                        // Sets a vertical layout manager and a new adapter built
                                        // on this page's items only, and stores it in adapter for
                                        // later calls.
                                        override fun initNewAdater(): RecyclerView.Adapter<OnlinJobAdapter.ViewHolder> {
                                            val gridLayoutManager = LinearLayoutManager(getActivity())
                                            gridLayoutManager.orientation = LinearLayoutManager.VERTICAL
                                            view!!.findViewById<RecyclerView>(R.id.recyclerview).layoutManager = gridLayoutManager
                                            adapter = OnlinJobAdapter(listdata, getActivity(), false)
                                            return adapter!!
                                        }

                                        override fun showData() {

                                        }

                                        override fun showNodata() {

                                        }
                                    })

                                }
                            }

                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any parse or view error is logged and saved instead of crashing, and
                        // page is not rolled back in this case.
                        MyExceptionHandler.saveExceptionTodb("1", e)
                    }

                }


                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    CovertGosnUtil.doWithFailNet(activity, call, t)
                    rollbackPage(page)
                }
            })

        } else {
            rollbackPage(page)
        }

    }

    private fun rollbackPage(failedPage: Int) {
        // Example: load-more raises page from 2 to 3 and request 3 fails, so page returns to 2 and
        // the next load-more asks for 3 again. Nothing changes for page 1 or if page has moved on
        // since.
        if (failedPage > 1 && page == failedPage) page = failedPage - 1
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            KotlinUtils.tellCanScroll(true)//fragment可以滑动
            // The flag is set even when the request could not be sent, so becoming visible again
            // does not retry.
            if (!ishasgetdata) {
                getdataFromNet(detailsid, 1)
                ishasgetdata = true
            }
        }
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    override fun getLayoutResource(): Int {
        // The layout must contain the refreshLayout and recyclerview ids looked up above.
        return R.layout.fragment_recyclelist
    }

    override fun initdata() {
    }

    override fun setlistener() {
    }

}

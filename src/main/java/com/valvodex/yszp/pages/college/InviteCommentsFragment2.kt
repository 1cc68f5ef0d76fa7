/*
 * Shows the comment list for the school whose id arrives in the arguments, one page at a time,
 * with pull-to-refresh and load-more. setArguments must run before doforKolinInit, because every
 * request reads detailsid. doforKolinInit fetches page 1 and then wires up the refresh layout's
 * listeners. The field page is shared by the listeners, the network callback and rollbackPage.
 * Each page 1 response gets a summary-score row at its front, then the list goes to RefreshUtil
 * with the loadorrefresh flag, which replaces datalist.
 */
package com.valvodex.yszp.pages.college

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.InvieteCommentsJobRecycleAdapter
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.beans.KotlinBeans
import com.valvodex.yszp.beans.ZpResponseLatest
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.KotlinUtils
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.RefreshUtil
import com.valvodex.yszp.widgets.RatingBar
import com.valvodex.yszp.widgets.layout.SmartRefreshLayout
import com.umeng.commonsdk.debug.UMLog
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InviteCommentsFragment2 : BaseFragment() {
    internal var detailsid: String? = null
    internal var adapter: InvieteCommentsJobRecycleAdapter? = null
    override fun getFragmentTagIdStr(): String? =
        null

    internal var ishasgetdata = false

    override fun getLayoutResource(): Int =
        R.layout.page_invietcomments

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Throws if the fragment is created without arguments; detailsid is passed to every later
        // fetch.
        detailsid = args!!.getString("collegekey")
    }

    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realListner()
    }

    override fun initdata() {

    }

    fun realInit() {
        getdataFromNet(detailsid, 1)
    }

    /**
     * 0 marks a refresh and 1 a load-more; getdataFromNet passes it to RefreshUtil with each
     * response.
     */
    internal var loadorrefresh: Int = 0
    var page = 1
    fun realListner() {
        // page is reset at once, but the fetch runs 500 ms later. So loadorrefresh, set just after
        // the post, is already 0 when that request starts.
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { refreshLayout ->
            page = 1
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    getdataFromNet(detailsid, page)
                }
            }, 500)
            loadorrefresh = 0
            RefreshUtil.finishRefreshDelay(refreshLayout)
        }
        // page is advanced before the request; if it fails, rollbackPage steps it back so the same
        // page is asked for next time.
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener { refreshLayout ->
            page++
            loadorrefresh = 1
            getdataFromNet(detailsid, page)
            RefreshUtil.finishLoadMoreDelay(refreshLayout)
        }
    }

    @SuppressLint("SetTextI18n")
    fun showPerfomaceView(data: KotlinBeans.MidData) {
        // Each score is written only when present. Any exception from the conversions or view
        // lookups is printed, saved and logged, and the remaining fields are skipped.
        try {
            if (data.average != null) {
                view!!.findViewById<RatingBar>(R.id.star_pre).setStar(data.average!!.toFloat())
            }

            if (data.performance != null) {
                view!!.findViewById<TextView>(R.id.tv_score_performance).text = data.performance!!.toFloat().toString() + ""
            }

            if (data.feel != null) {
                view!!.findViewById<TextView>(R.id.tv_score_feel).text = data.feel!!.toFloat().toString() + ""
            }
            if (data.environment != null) {
                view!!.findViewById<TextView>(R.id.tv_score_env).text = data.environment!!.toFloat().toString() + ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MyExceptionHandler.saveExceptionTodb("1", e)
            UMLog.aq(R.layout.selectthree_popuwindow, e.message, e.localizedMessage)
        }

    }

    /**
     * The page parameter hides the field of the same name. The callbacks use this parameter, so
     * rollbackPage receives the page that was actually requested.
     */
    internal fun getdataFromNet(detailsid: String?, page: Int) {

        // When the pre-network check fails, no request is sent and the page advance is undone.
        if (!MainUtil.doBeforNet(activity)) {
            rollbackPage(page)
            return
        }
        NetWorkManager.getApiService().schoolinfo(YszpConstant.TOKEN_USERTOKEN, detailsid, "comment", page.toString()).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    // A null result leaves the list untouched and does not roll the page back.
                    val baseinfoResponse = CovertGosnUtil.covertResponse("InviteCommentsFragment2,schoolinfo，comment", response, activity!!)
                    if (baseinfoResponse != null) {
                        // The !! calls here and on comment throw when the response lacks them; the
                        // catch below swallows that.
                        val commentlist = baseinfoResponse.data!!.commentlist
                        if (commentlist != null) {
                            // The summary scores go in as the first row of the list
                            val data = Data()
                            data.rank_avg = baseinfoResponse.data!!.comment!!.rank_avg
                            data.performance = baseinfoResponse.data!!.comment!!.performance
                            data.feel = baseinfoResponse.data!!.comment!!.feel
                            data.environment = baseinfoResponse.data!!.comment!!.environment
                            // Only the first page gets the summary row, so it appears once, at the
                            // top, after both a refresh and the first load.
                            if (page == 1) commentlist.data.add(0, data)

                            // The list count is passed unchanged, so the inserted summary row is
                            // not counted in it.
                            datalist = RefreshUtil.setRefreshOrLoadmoreWithRecyCle<Data>(loadorrefresh, datalist, commentlist.data, view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout), view!!.findViewById(R.id.recyclerview), adapter, commentlist.listcount, object : RefreshUtil.Listener4Recycler {

                                override fun initNewAdater(): RecyclerView.Adapter<*> {
                                    val layoutManager = LinearLayoutManager(activity)
                                    layoutManager.orientation = LinearLayoutManager.VERTICAL
                                    view!!.findViewById<RecyclerView>(R.id.recyclerview)!!.layoutManager = layoutManager
                                    // Stored in the field so that later responses hand this same
                                    // adapter to RefreshUtil.
                                    adapter = InvieteCommentsJobRecycleAdapter(commentlist.data, activity!!)
                                    return adapter!!
                                }

                                override fun showNodata() {
                                    shownodata()
                                }

                                override fun showData() {
                                    showlistdata()
                                }
                            })

                        }
                    }

                } catch (e: Exception) {
                    // Exceptions are printed and saved, but page is not rolled back here.
                    e.printStackTrace()
                    MyExceptionHandler.saveExceptionTodb("1", e)
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                CovertGosnUtil.doWithFailNet(activity, call, t)
                // A transport failure reports the error, then undoes the page advance for this
                // request.
                rollbackPage(page)
            }
        })
    }

    private fun rollbackPage(failedPage: Int) {
        // Only a page above 1, and only if page still equals it. If page 3 fails, page goes back
        // to 2. If a refresh has reset page to 1 meanwhile, 1 differs from 3 and nothing changes.
        if (failedPage > 1 && page == failedPage) page = failedPage - 1
    }

    fun shownodata() {

    }

    internal var datalist: List<Data>? = null
    fun showlistdata() {
    }

    override fun setlistener() {

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Each time the fragment becomes visible, scrolling is re-enabled through KotlinUtils.
            KotlinUtils.tellCanScroll(true)
            if (!ishasgetdata) {
                ishasgetdata = true
            }

        }
    }
}

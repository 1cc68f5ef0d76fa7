/*
 * Handles the reply to a request for recommended resumes and merges it into the list shown by
 * SearchResultFragment. It stops the load-more indicator, parses the body with CovertGosnUtil,
 * then adds to two of the fragment's lists: resumesList_tuijian holds only recommended rows, and
 * resumesList is what the adapter displays. On the first recommended page a header row goes into
 * both lists. Later pages only append rows. All list, count and adapter state lives on the
 * fragment, so this class only reads and writes those fields.
 */
package com.valvodex.yszp.pages.search

import android.os.Handler
import android.view.View
import android.widget.ListView
import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.CvBeanNewAdapter
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.widgets.layout.SmartRefreshLayout
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchResultFragmentSearchResumeComendClosure(private val fragment_: SearchResultFragment) :
    Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        val fragment = fragment_
        try {
            val smartRefreshLayout = fragment.getView()!!.findViewById<View>(R.id.refreshLayout) as SmartRefreshLayout
            // Stops the load-more spinner before parsing, so it stops whatever the parse yields.
            smartRefreshLayout.finishLoadMore()
            val respone = CovertGosnUtil.covertResponse("SearchResultFragment,searchresumerecommend", response, fragment.getActivity()!!)
            // A null parse result leaves the counts, lists and adapter unchanged.
            if (respone != null) {
                val d2 = respone.getData().getData()
                fragment.resumesListcount_tuijian = respone.getData().getListcount()
                if (fragment.resumesListcount_tuijian > 0) {
                    // The header is itself added to resumesList_tuijian, so only the first
                    // recommended page sees size 0. For example, a first page of 10 rows makes
                    // that list 11 long, and the next page skips the header.
                    if (fragment.resumesList_tuijian.size == 0) {// 如果没有标头则加一下推荐的标头
                        val d: Data = Data()
                        d.setMidtitle("-为你推荐-")
                        // With zero own results, the header also carries the empty-result message
                        // shown above the recommendations.
                        if (fragment.resumesListcount == 0) d.updownword = "暂时没有符合条件的简历" //自己列表是0而推荐不是0
                        fragment.resumesList_tuijian.add(d)
                        fragment.resumesList.add(d)
                    }
                    if (d2 != null && d2.size > 0) {
                        fragment.resumesList_tuijian.addAll(d2)
                        fragment.resumesList.addAll(d2)
                        // The adapter is created lazily from resumesList, so later pages only need
                        // notifyDataSetChanged.
                        if (fragment.cvBeanNewAdapter == null) {
                            fragment.cvBeanNewAdapter = CvBeanNewAdapter(fragment.resumesList, fragment.getActivity()!!)
                            fragment.cvBeanNewAdapter!!.setline(false,true)
                            val lv_cvlib = fragment.getView()!!.findViewById<View>(R.id.list_base) as ListView
                            lv_cvlib.adapter = fragment.cvBeanNewAdapter
                        } else {
                            fragment.cvBeanNewAdapter!!.notifyDataSetChanged()
                        }
                    } else {
                        // A positive count but an empty page marks the end of the recommended
                        // data.
                        smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else {
                    // With a zero count, the end state is set after 1000 ms. The safe calls cover
                    // a view that is gone by then.
                    val handler = Handler()
                    handler.postDelayed(Runnable {
                        (fragment.getView()?.findViewById<View>(R.id.refreshLayout) as? SmartRefreshLayout)?.finishLoadMoreWithNoMoreData()
                    }, 1000)
                }
            }

        } catch (e2: Exception) {
            e2.printStackTrace()
            MyExceptionHandler.saveExceptionTodb("1", e2)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        // Failures go to the shared network-failure handler with the activity, call and cause.
        CovertGosnUtil.doWithFailNet(fragment_.activity, call, t)
    }


}

/*
 * Retrofit callback for the course search. It converts the body with CovertGosnUtil, passes the
 * new page to RefreshUtil.setRefreshOrLoadmore along with the searchorloadmore flag, the current
 * ds, the layout, the list view and the adapter, and stores the returned list in fragment.ds. The
 * listener lets RefreshUtil show an empty message, build a new adapter or show the list. A row
 * click opens that row's course_id. Exceptions are printed and saved; network failures go to
 * CovertGosnUtil.doWithFailNet.
 */
package com.valvodex.yszp.pages.search

import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListView
import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.CountBaseListNewAdapter
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.ChangePageUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.RefreshUtil
import com.valvodex.yszp.widgets.layout.SmartRefreshLayout
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchResultFragmentSearchCollegeDataClosure(private val fragment: SearchResultFragment): Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        try {
            val zpResponse = CovertGosnUtil.covertCourseResponse(
                "SearchResultFragment,searchCollegeData",
                response,
                fragment.getActivity()!!
            )
            // A null conversion result or a null payload leaves the list and its listeners as they
            // were.
            if (zpResponse != null) {
                val data = zpResponse.data
                if (data != null) {
                    val ds = data.data

                    // Reassigning fragment.ds matters because the click handler below indexes it
                    // by row position.
                    fragment.ds =
                        RefreshUtil.setRefreshOrLoadmore(fragment.searchorloadmore, fragment.ds, ds, fragment.view!!.findViewById(R.id.refreshLayout) as SmartRefreshLayout, fragment.view!!.findViewById(R.id.list_base) as ListView, fragment.countBaseListNewAdapter, data.listcount.toInt(), object : RefreshUtil.Listener {
                            override fun showNodata() {
                                fragment.shownodata("未找到相关的课程")
                            }

                            override fun initNewAdater(): BaseAdapter {
                                // The new adapter is built over this page's ds, not over the
                                // merged fragment.ds.
                                fragment.countBaseListNewAdapter = CountBaseListNewAdapter(fragment.activity, ds)
                                return fragment.countBaseListNewAdapter!!
                            }

                            override fun showData() {
                                fragment.showlistdata()
                            }
                        })

                    val listView = fragment.view!!.findViewById(R.id.list_base) as ListView
                    // The listener is set again on every response, and each call replaces the one
                    // set before.
                    listView.onItemClickListener = ClickProxy(
                        AdapterView.OnItemClickListener { parent, view, position, id ->
                            ChangePageUtil.goDetailWithData(
                                fragment.ds!![position].course_id,
                                fragment.activity
                            )
                        })
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
            MyExceptionHandler.saveExceptionTodb("1", e)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        CovertGosnUtil.doWithFailNet(fragment.activity, call, t)
    }
}

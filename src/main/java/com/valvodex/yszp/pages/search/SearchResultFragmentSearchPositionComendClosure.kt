/*
 * Retrofit callback for recommended positions shown under the search results. It records the
 * recommendation count, adds a heading row once, and then appends the returned rows to both
 * positionList_tuijian and the positions list bound to the list view. When nothing more comes
 * back, the refresh layout is told there is no more data. Errors are printed and saved.
 */
package com.valvodex.yszp.pages.search

import android.os.Handler
import android.widget.ListView
import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.Index4PositionDataAdapter
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.widgets.layout.SmartRefreshLayout
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchResultFragmentSearchPositionComendClosure(private val fragment: SearchResultFragment): Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        try {
            val zpResponse = CovertGosnUtil.covertResponse(
                "SearchResultFragment,searchrecommend",
                response,
                fragment.getActivity()!!
            )
            if (zpResponse != null) {
                val ds = zpResponse.data.data
                fragment.positioncount_tuijian = zpResponse.data.listcount
                if (fragment.positioncount_tuijian > 0) {
                    // An empty positionList_tuijian marks the first recommendation page, so the
                    // heading Data row is added only then. It also goes into positions so the list
                    // renders it.
                    if (fragment.positionList_tuijian.size == 0) {
                        val data = Data()
                        data.setMidtitle("-为你推荐-")
                        // A positioncount of zero means the main search found nothing, so the
                        // heading also carries an empty-result line.
                        if (fragment.positioncount == 0) {
                            data.setUpdownword("暂时没有符合条件的职位")
                        }
                        fragment.positionList_tuijian.add(data)
                        fragment.positions!!.add(data)
                    }
                    if (ds != null && ds!!.size > 0) {
                        fragment.positionList_tuijian.addAll(ds)
                        fragment.positions.addAll(ds!!)
                        // A null adapter means nothing is bound yet, so one is created over
                        // fragment.positions and attached. Otherwise the existing adapter is
                        // notified.
                        if (fragment.adapter == null) {
                            fragment.adapter =
                                Index4PositionDataAdapter(fragment.positions, fragment.activity)
                            val listView =
                                fragment.view!!.findViewById(R.id.list_base) as ListView
                            listView.adapter = fragment.adapter
                        } else {
                            fragment.adapter!!.notifyDataSetChanged()
                        }
                    } else {
                        (fragment.view!!
                            .findViewById(R.id.refreshLayout) as SmartRefreshLayout).finishLoadMoreWithNoMoreData()
                    }

                } else {
                    // With a zero count, the no-more-data call is posted one second later. It uses
                    // safe calls, so it does nothing if the fragment's view is gone by then.
                    Handler().postDelayed({
                        (fragment.view
                            ?.findViewById(R.id.refreshLayout) as SmartRefreshLayout?)?.finishLoadMoreWithNoMoreData()
                    }, 1000)

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            MyExceptionHandler.saveExceptionTodb("1", e)
        }
    }

    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        CovertGosnUtil.doWithFailNet(fragment.activity, call, t)
    }
}

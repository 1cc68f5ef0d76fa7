/*
 * Retrofit callback for the resume search. It ends both refresh animations and records listcount.
 * It then replaces the list when searchorloadmore is 0 or appends to it when it is 1, and
 * refreshes CvBeanNewAdapter. Once every counted resume is loaded, it asks the fragment for
 * recommendations using the stored citycode and the position, educ and undergo passed in. A row
 * click opens that resume's detail. Errors are printed and saved.
 */
package com.valvodex.yszp.pages.search

import android.widget.AdapterView
import android.widget.ListView
import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.CvBeanNewAdapter
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.ChangePageUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.widgets.layout.SmartRefreshLayout
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchResultFragmentSearchResumDataClosure(private val fragment: SearchResultFragment, private val position: String?, private val educ: String?, private val undergo: String?): Callback<ResponseBody> {
    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        try {
            val zpResponse = CovertGosnUtil.covertResponse(
                "SearchResultFragment,searchresume",
                response,
                fragment.getActivity()!!
            )
            if (zpResponse != null) {
                val ds = zpResponse.data.data
                // Both finish calls run on every converted response, whichever of refresh or
                // load-more started the request.
                fragment.view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                fragment.view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                fragment.resumesListcount = zpResponse.data.listcount
                if (fragment.searchorloadmore == 0) {
                    // The first search builds the adapter over the cast ds, and resumesList
                    // becomes that same list. Later searches clear and refill the same resumesList
                    // object rather than replacing it, then notify the adapter.
                    if (fragment.cvBeanNewAdapter == null) {
                        fragment.resumesList = ds as ArrayList<Data>
                        fragment.cvBeanNewAdapter =
                            CvBeanNewAdapter(fragment.resumesList, fragment.getActivity()!!)
                        fragment.cvBeanNewAdapter!!.setline(false, true)
                        val listView = fragment.view!!.findViewById(R.id.list_base) as ListView
                        listView.adapter = fragment.cvBeanNewAdapter
                    } else {
                        fragment.resumesList.clear()
                        fragment.resumesList.addAll(ds as ArrayList<Data>)
                        fragment.cvBeanNewAdapter!!.notifyDataSetChanged()
                    }

                } else if (fragment.searchorloadmore == 1) {
                    // Load-more appends to the existing list and needs cvBeanNewAdapter to exist
                    // from an earlier search.
                    fragment.resumesList.addAll(ds)
                    fragment.cvBeanNewAdapter!!.notifyDataSetChanged()
                }

                // the whole result list is loaded, so also fetch recommendations
                if (fragment.resumesListcount == fragment.resumesList.size) {
                    // For example, a listcount of 25 with 25 rows loaded triggers the
                    // recommendation fetch, while 20 rows do not. The page counter is bumped
                    // before the call.
                    fragment.page_resume_tuijian++
                    fragment.searchResumeComend(
                        fragment.citycode,
                        position,
                        educ,
                        undergo
                    )
                }
                val listView = fragment.view!!.findViewById(R.id.list_base) as ListView
                listView.onItemClickListener = ClickProxy(
                    AdapterView.OnItemClickListener { parent, view, position, id ->
                        val data = fragment.resumesList!![position]
                        // The row is read from resumesList at click time, so it reflects whatever
                        // the list holds then.
                        val resume_id = data.getResume_id()!!.toString()
                        ChangePageUtil.goCvDetailWithData2(resume_id, fragment.activity)
                    })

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

/*
 * Fills the search page's address RecyclerView. A non-empty list gets a new RecycleSimpleAdapter,
 * which is stored on the fragment and wired up through WindowUtil. A null or empty list hides the
 * view instead.
 */
package com.valvodex.yszp.pages.search

import android.support.v7.widget.RecyclerView
import android.view.View
import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.RecycleSimpleAdapter
import com.valvodex.yszp.util.WindowUtil

class SearchResultFragmentInitAvalibleplaceInlinedRunLambda1(private val data: ArrayList<String>?, private val fragment: SearchResultFragment, private val citycode: String?): Runnable {


    override fun run() {
        if (data != null && data!!.size > 0) {
            fragment.adapterAddr = RecycleSimpleAdapter(data!!)
            WindowUtil.useRecycleListSimple(
                fragment.getActivity()!!,
                fragment.view!!.findViewById(R.id.recycle_addr),
                fragment.adapterAddr
            )
        } else {
            val recycle_addr = fragment.view!!.findViewById(R.id.recycle_addr) as RecyclerView
            // INVISIBLE keeps the list's layout space, and adapterAddr is left as it was.
            recycle_addr.visibility = View.INVISIBLE
        }
    }
}

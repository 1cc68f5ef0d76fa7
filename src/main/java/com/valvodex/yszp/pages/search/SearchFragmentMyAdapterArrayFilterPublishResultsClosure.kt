/*
 * Row-click listener that ignores which row was tapped and starts a search through the filter's
 * adapter's fragment.
 */
package com.valvodex.yszp.pages.search

import android.view.View
import android.widget.AdapterView

internal class SearchFragmentMyAdapterArrayFilterPublishResultsClosure(private val filter: SearchFragment.MyAdapter.ArrayFilter) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        filter.getAdapter().fragment.beginsearch()
    }
}

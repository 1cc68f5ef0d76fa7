/*
 * Delay callback that, when AppUtil fires it, ends the given RefreshLayout's load-more state by
 * passing true to finishLoadMore.
 */
package com.valvodex.yszp.pages.search

import com.valvodex.yszp.util.AppUtil
import com.valvodex.yszp.widgets.layout.api.RefreshLayout

class SearchResultFragmentRealSetListenerClosure2x1(private val refreshLayout: RefreshLayout): AppUtil.DelayListener{


    override fun delay() {
        refreshLayout.finishLoadMore(true)
    }
}

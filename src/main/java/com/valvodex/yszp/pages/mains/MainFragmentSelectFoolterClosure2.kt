/*
 * Runnable singleton that, when run, sends the "-updateindexdata-" notice through
 * UpdateUtil.eventsNotice.
 */
package com.valvodex.yszp.pages.mains

import com.valvodex.yszp.util.UpdateUtil

internal object MainFragmentSelectFoolterClosure2 : Runnable{
    override fun run() {
        UpdateUtil.eventsNotice("-updateindexdata-")
    }
}

/*
 * Handles the alert raised by the new-hand entry: confirming scrolls the page back to the top and
 * opens the guide through DataUtil.
 */
package com.valvodex.yszp.pages.mains

import android.widget.ScrollView
import com.valvodex.yszp.R
import com.valvodex.yszp.popwin.ShowAlertPopuWindow
import com.valvodex.yszp.util.DataUtil

class MyCollegeFragmentRealListenerClosure2x1 internal constructor(private val closure: MyCollegeFragmentRealListenerClosure2) : ShowAlertPopuWindow.AlertListener {

    // 确认后回到顶部并打开新手引导
    override fun alertConfirmListener() {
        closure.fragment.view!!.findViewById<ScrollView>(R.id.scroll).smoothScrollTo(0, 0)
        DataUtil.openNewHand(closure.fragment.activity)
    }

    /**
     * Nothing is done when the alert is shown.
     */
    override fun showWilldo() {

    }
}

/*
 * When the beginner-guide popup is confirmed, scrolls the user page back to the top and then turns
 * on the beginner-guide state.
 */
package com.valvodex.yszp.pages.mains

import android.widget.ScrollView
import com.valvodex.yszp.R
import com.valvodex.yszp.popwin.ShowAlertPopuWindow
import com.valvodex.yszp.util.DataUtil

class MyUserFragmentRealListner1Listener internal constructor(private val owner: MyUserFragmentRealListnerClosure) : ShowAlertPopuWindow.AlertListener {
    override fun alertConfirmListener() {
        val scrollView = owner.fragment.view!!.findViewById<ScrollView>(R.id.scroll)
        scrollView.smoothScrollTo(0, 0)
        //引导进入新手状态
        DataUtil.openNewHand(owner.fragment.activity)
    }

    /**
     * Left empty, so this callback does nothing.
     */
    override fun showWilldo() {}
}

/*
 * Handles a click by showing a popup that announces the beginner guide. The popup is created once,
 * stored on the fragment and reused on later clicks.
 */
package com.valvodex.yszp.pages.mains

import android.view.View
import android.widget.RelativeLayout
import com.valvodex.yszp.R
import com.valvodex.yszp.popwin.ShowAlertPopuWindow

//开始新手引导   提示
internal class MyCollegeFragmentRealListenerClosure2(val fragment: MyCollegeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        displayAlertWindow()
    }

    private fun displayAlertWindow() {
        // Only the first click builds the popup, so the dimming view is set only once.
        if (null == fragment.alertPopuWindow_newhand) {
            fragment.alertPopuWindow_newhand = ShowAlertPopuWindow(fragment.activity, fragment.activity!!.layoutInflater, "即将进入新手引导",
                    MyCollegeFragmentRealListenerClosure2x1(this))
            // The cast requires the host activity to be a CollegeMainactivity; any other host
            // throws ClassCastException.
            fragment.alertPopuWindow_newhand!!.viewmeng = (fragment.activity!! as CollegeMainactivity).view_bg
        }
        // Needs the fragment's view to exist, or view!! throws.
        fragment.alertPopuWindow_newhand!!.showInScreenCenter(fragment.view!!.findViewById<RelativeLayout>(R.id.rel_look_newhand))
    }

}

/*
 * Handles a click by showing a popup that announces the beginner guide. The popup is created once
 * and cached on the fragment, and its confirm action goes to MyUserFragmentRealListner1Listener.
 */
package com.valvodex.yszp.pages.mains

import android.view.View
import android.widget.RelativeLayout
import com.valvodex.yszp.R
import com.valvodex.yszp.popwin.ShowAlertPopuWindow

//开始新手引导   提示
internal class MyUserFragmentRealListnerClosure(val fragment: MyUserFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        displayAlertWindow()
    }

    private fun displayAlertWindow() {
        // Later clicks skip this block and reuse the stored popup.
        if (null == fragment.alertPopuWindow_newhand) {
            fragment.alertPopuWindow_newhand = ShowAlertPopuWindow(fragment.activity, fragment.activity!!.layoutInflater, "即将进入新手引导",
                    MyUserFragmentRealListner1Listener(this))
            // The cast requires a JobseekerMainactivity host; any other host throws
            // ClassCastException.
            fragment.alertPopuWindow_newhand!!.viewmeng = (fragment.activity!! as JobseekerMainactivity).view_bg
        }
        // Anchored to rel_look_newhand; a missing fragment view makes view!! throw.
        fragment.alertPopuWindow_newhand!!.showInScreenCenter(fragment.view!!.findViewById<RelativeLayout>(R.id.rel_look_newhand))
    }

}

/*
 * A Runnable that scrolls the held fragment's ScrollView to its top, throwing if the fragment's
 * view is gone.
 */
package com.valvodex.yszp.pages.newhandfills

import android.widget.ScrollView

import com.valvodex.yszp.R

class FillinfoSeekerDesyouselfRealSetListenerClosure3x1(private val listener: FillinfoSeekerDesyouselfRealSetListenerClosure3) : Runnable {
    override fun run() {
        listener.fragment.getView()!!.findViewById<ScrollView>(R.id.scorl).fullScroll(ScrollView.FOCUS_UP)
    }
}

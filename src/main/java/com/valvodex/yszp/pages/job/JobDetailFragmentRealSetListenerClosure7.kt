/*
 * Starts the fragment animation and sets isupdate, so the status-"1" reply reports an update
 * rather than going online. It then requests status "1" one second later.
 */
package com.valvodex.yszp.pages.job

import android.os.Handler
import android.view.View

class JobDetailFragmentRealSetListenerClosure7(private val fragment: JobDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {

        fragment.animation!!.start()
        fragment.isupdate = true
        val handler = Handler()
        handler.postDelayed({ fragment.updateJobStatus("1") }, 1000L)
    }
}

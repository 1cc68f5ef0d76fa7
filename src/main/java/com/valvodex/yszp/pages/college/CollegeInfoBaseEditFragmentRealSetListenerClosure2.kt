/*
 * Click handler for the save action of CollegeInfoBaseEditFragment: once the fragment's checkInput
 * accepts the input, it schedules save after a fixed delay and hides the keyboard for the name and
 * address-description fields.
 */
package com.valvodex.yszp.pages.college

import android.os.Handler
import android.view.View
import android.widget.EditText

import com.valvodex.yszp.R
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.util.WindowUtil

internal class CollegeInfoBaseEditFragmentRealSetListenerClosure2(private val fragment: CollegeInfoBaseEditFragment) : View.OnClickListener {
    override fun onClick(v: View) {

        // Any exception, such as a missing view, is printed and swallowed rather than crashing the
        // click.
        try {
            if (fragment.checkInput()) {
                Handler().postDelayed({ fragment.save() }, YszpConstant.TIME_SAVE_DATA)
                WindowUtil.closeKeybord(fragment.view!!.findViewById<EditText>(R.id.edt_inputname), fragment.activity)
                WindowUtil.closeKeybord(fragment.view!!.findViewById<EditText>(R.id.edt_addr_des), fragment.activity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}

/*
 * When run, opens the FillinfoAddCollegemes page through MainUtil.goPage, passing a Bundle whose
 * "exitEventString" entry is "2".
 */
package com.valvodex.yszp.util

import android.app.Activity
import android.os.Bundle
import com.valvodex.yszp.pages.newhandfills.FillinfoAddCollegemes

internal class MainUtilCompanionGoPostNewJobClosure(private val activity: Activity) : Runnable {
    override fun run() {
        val `in1` = Bundle()
        `in1`.putString(
            "exitEventString",
            "2"
        )
        MainUtil.goPage(
            FillinfoAddCollegemes::class.java.name,
            `in1`, activity
        )
    }

}

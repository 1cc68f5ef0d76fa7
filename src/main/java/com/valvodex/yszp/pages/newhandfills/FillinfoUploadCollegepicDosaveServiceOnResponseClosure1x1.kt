/*
 * Stateless singleton Runnable; each run sends one fixed notice string through
 * UpdateUtil.eventsNotice.
 */
package com.valvodex.yszp.pages.newhandfills

import com.valvodex.yszp.util.UpdateUtil

internal object FillinfoUploadCollegepicDosaveServiceOnResponseClosure1x1 : Runnable {
    override fun run() {
        UpdateUtil.eventsNotice("-closepage--collegeuerinfo-")
    }
}

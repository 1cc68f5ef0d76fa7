/*
 * Singleton left-button handler for ShowAlertPopuWindow that sends one fixed notice through
 * UpdateUtil, then sets the shared FormInputUtil fields furi and alreadyon to null, so later
 * readers find both cleared.
 */
package com.valvodex.yszp.pages.newhandfills

import com.valvodex.yszp.popwin.ShowAlertPopuWindow
import com.valvodex.yszp.util.FormInputUtil
import com.valvodex.yszp.util.UpdateUtil

internal object FillinfoUploadCollegepicRealSetListenerClosure3 : ShowAlertPopuWindow.LeftDoListner {
    override fun leftTextDo() {
        UpdateUtil.eventsNotice("-closepage-")
        FormInputUtil.furi = null
        FormInputUtil.alreadyon = null
    }
}

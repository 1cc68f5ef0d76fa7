/*
 * Alert listener whose confirm action broadcasts the "-loginout-" event through
 * UpdateUtil.eventsNotice; showing the alert does nothing.
 */
package com.valvodex.yszp.pages.setting

import com.valvodex.yszp.popwin.ShowAlertPopuWindow
import com.valvodex.yszp.util.UpdateUtil

 internal class SettingFragmentInitPopClosure2 : ShowAlertPopuWindow.AlertListener {
        override fun alertConfirmListener() {

            UpdateUtil.eventsNotice("-loginout-")
        }

        override fun showWilldo() {

        }

    }

/*
 * Stateless click listener singleton whose onClick does nothing.
 */
package com.valvodex.yszp.pages.setting

import android.view.View

 internal object SettingFragmentRealSetListenerClosure6 : View.OnClickListener {
        override fun onClick(v: View) {
        }
    }

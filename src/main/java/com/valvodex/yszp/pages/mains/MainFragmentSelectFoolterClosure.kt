/*
 * Runnable singleton whose run compares YszpConstant.USER_SELECT_IDENTITY with "1" and "2".
 */
package com.valvodex.yszp.pages.mains

import com.valvodex.yszp.enumartion.YszpConstant

internal object MainFragmentSelectFoolterClosure : Runnable {
    override fun run() {

        if (YszpConstant.USER_SELECT_IDENTITY.equals("1")) {
        } else if (YszpConstant.USER_SELECT_IDENTITY.equals("2")) {
        }
    }
}

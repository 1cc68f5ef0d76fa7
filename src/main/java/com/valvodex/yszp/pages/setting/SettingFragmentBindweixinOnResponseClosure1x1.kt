/*
 * After the delay, marks WeChat as bound globally and refreshes the fragment's label and name
 * through the bind closure's fields.
 */
package com.valvodex.yszp.pages.setting

import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.util.AppUtil

 internal class SettingFragmentBindweixinOnResponseClosure1x1(private val closure: SettingFragmentBindweixinClosure) : AppUtil.DelayListener {
    override fun delay() {
        //微信绑定成功
        YszpConstant.WEIXIN="1"
        closure.fragment.getWeixinshow("1",closure.name)
    }

}

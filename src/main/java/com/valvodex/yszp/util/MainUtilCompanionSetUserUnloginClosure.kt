/*
 * When run, logs the user out. The latest stored login user is saved back as logged out with no
 * token, and the user, user info and token in YszpConstant are cleared. The activity's ACache is
 * then emptied and an EventsObj is posted on EventBus.
 */
package com.valvodex.yszp.util

import android.app.Activity
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import org.greenrobot.eventbus.EventBus

internal class MainUtilCompanionSetUserUnloginClosure(private val activity: Activity) : Runnable {
    override fun run() {
        val u = DaoUtil.getLatestLoginUser()
        u.islogin = false
        u.token = null
        DaoUtil.insertUserLoginBean(u)
        YszpConstant.baseUser = null
        YszpConstant.userinfo = null
        YszpConstant.TOKEN_USERTOKEN = null
        val mCache = ACache.get(activity)
        mCache.clear()
        // The posted event has all six counts set to 0 and both new-message flags set to "1".
        val obj = EventsObj()
        obj.tuijian_count = 0
        obj.tuijian_lookmecount = 0
        obj.tuijian_syscount = 0
        obj.tuijian_toudicount = 0
        obj.deliver_count = 0
        obj.invitcount = 0
        obj.jobseekersNewMes = "1"
        obj.collegeNewMes = "1"
        EventBus.getDefault().post(obj)
    }

}

/*
 * Shows the about screen. It offsets the root layout from the top, fills in the app version name
 * and the agreement link text, opens UserXieYiFragment when that text is tapped, and goes back
 * when the header's left area is tapped.
 */
package com.valvodex.yszp.pages.abouts

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.valvodex.yszp.R
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.widgets.BaseHead

class AboutZpFragment : BaseFragment() {
    override fun getFragmentTagIdStr(): String? {
        return null
    }

    /**
     * Runs setup before wiring listeners. Both steps read views through view!!, so they need the
     * view to exist when the base class calls this.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    fun realInit() {

        WindowUtil.setTopViewGroupOffest(view!!.findViewById<LinearLayout>(R.id.lin_root))
        view!!.findViewById<TextView>(R.id.tv_version).text = AppUtils.getAppVersionName()
        view!!.findViewById<TextView>(R.id.tv_xieyi).text = "用户协议 & 隐私条款"
    }

    fun realSetListener() {

        view!!.findViewById<TextView>(R.id.tv_xieyi).setOnClickListener {
            // If navigation fails, the exception is only printed, so the user stays on this
            // screen.
            try {
                MainUtil.goPage(
                    UserXieYiFragment::class.java.name, Bundle(),
                    activity
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        view!!.findViewById<BaseHead>(R.id.base_head).leftRel.setOnClickListener {
            getActivity()!!.onBackPressed()
        }
    }

    override fun initdata() {
    }

    override fun setlistener() {
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_about_zp
    }

}

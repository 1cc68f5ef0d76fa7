/*
 * Shows a read-only preview of an administrator's name, a second text line and an avatar, all read
 * from the hosting activity's intent extras. doforKolinInit runs the base setup first, then
 * realInit to fill the views, then realSetListener to wire the back button; both later steps
 * dereference the fragment's view, so they run only once the layout exists.
 */
package com.valvodex.yszp.pages.college

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.valvodex.yszp.R
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.ImagUtil
import com.valvodex.yszp.util.WindowUtil

class CollegeInfoAdminPreviewFragment() : BaseFragment() {
    override fun setlistener() {
    }

    override fun initdata() {
    }

    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_collegeadmin_preview
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    fun realInit() {

        WindowUtil.setTopViewGroupOffest(view!!.findViewById<LinearLayout>(R.id.lin_root))
        val i = getActivity()!!.intent
        val name = i.getStringExtra("collegeadminame")
        val sys = i.getStringExtra("collegeadminsys")
        val img = i.getStringExtra("collegeadminimg")
        // A missing extra leaves whatever text the layout already holds.
        if (name != null)
            view!!.findViewById<TextView>(R.id.tv_admin_name).text = name
        if (sys != null)
            view!!.findViewById<TextView>(R.id.tv_sys).text = sys
        // The avatar is loaded as a circle image only when the extra is present and not "0"; any
        // other case shows the bundled head portrait.
        if (img != null && "0" != img)
            ImagUtil.showCircleImage(activity, img, view!!.findViewById<ImageView>(R.id.img_admin_logo))
        else
            view!!.findViewById<ImageView>(R.id.img_admin_logo).setImageResource(R.mipmap.image_headportrait)
    }

    fun realSetListener() {


        // Back simply delegates to the activity's own back handling, so leaving the preview
        // behaves like the system back key.
        view!!.findViewById<RelativeLayout>(R.id.rel_back).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View) {
                getActivity()!!.onBackPressed()
            }
        }))
    }


}

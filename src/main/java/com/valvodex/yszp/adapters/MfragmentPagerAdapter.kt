/*
 * Builds a three-page fragment pager for one school record. getItem creates a new fragment for the
 * requested page and passes the record in a Bundle under the "collegekey" key. Page 0 gets the
 * whole Data object as a Serializable, while pages 1 and 2 get only its school_id string.
 * getPageTitle labels the same three indices.
 */
package com.valvodex.yszp.adapters

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.pages.college.CollegeBaseFragment2
import com.valvodex.yszp.pages.college.InviteCommentsFragment2
import com.valvodex.yszp.pages.college.Onlinejobfragment2

class MfragmentPagerAdapter(fm: FragmentManager, school: Data?) : FragmentPagerAdapter(fm) {
    internal var schoold: Data? = null
    private var myFragment: Fragment? = null

    init {
        this.schoold = school
    }

    override fun getItem(position: Int): Fragment {

        if (position == 0) {
            if (schoold != null) {
                val bundle = Bundle()
                // The same key holds a Serializable here but a String on the other pages, so each
                // receiving fragment has to read it with the matching type.
                bundle.putSerializable("collegekey", schoold)

                myFragment = CollegeBaseFragment2()
                myFragment!!.setArguments(bundle)
            }
        } else if (position == 1) {

            val bundle = Bundle()
            bundle.putString("collegekey", schoold!!.school_id)
            myFragment = Onlinejobfragment2()
            myFragment!!.setArguments(bundle)


        } else if (position == 2) {
            val bundle = Bundle()
            // When school_id is null, page 2 leaves the key out, so InviteCommentsFragment2 gets
            // an empty Bundle.
            if (schoold!!.school_id != null) {
                bundle.putString("collegekey", schoold!!.school_id)
            }
            myFragment = InviteCommentsFragment2()
            myFragment!!.setArguments(bundle)
        }
        return myFragment!!

    }

    override fun getPageTitle(position: Int): CharSequence? {

        when (position) {
            0 -> return "基本信息"
            1 -> return "在招职位"
            2 -> return "面试评价"
        }

        return null
    }

    override fun getCount(): Int {
        return 3
    }
}

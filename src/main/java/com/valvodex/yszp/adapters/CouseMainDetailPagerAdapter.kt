/*
 * Supplies a two-page fragment pager for one course, keyed by the id given to the constructor.
 * Page 0 builds CountJianJieFragment4 and page 1 builds CounSimpleListFragment3. Each fragment
 * gets its page index and the same id, and getPageTitle returns the matching tab labels.
 */
package com.valvodex.yszp.adapters

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.valvodex.yszp.pages.couse.CounSimpleListFragment3
import com.valvodex.yszp.pages.couse.CountJianJieFragment4

class CouseMainDetailPagerAdapter : FragmentPagerAdapter {


    var detailsid: String? = null
    /**
     * Holds the fragment most recently built by getItem; each call overwrites it and then returns
     * it.
     */
    private var myFragment: Fragment? = null

    constructor(fm: FragmentManager, detailsid: String? = null) : super(fm) {
        this.detailsid = detailsid
    }

    override fun getItem(position: Int): Fragment {

        if (position == 0) {
            if (detailsid != null) {
                myFragment = CountJianJieFragment4.newInstance(0, detailsid!!)
            }
        } else if (position == 1) {
            if (detailsid != null) {
                myFragment = CounSimpleListFragment3.newInstance(1, detailsid!!)
            }
        }
        return myFragment!!

    }

    override fun getPageTitle(position: Int): CharSequence? {

        when (position) {
            0 -> return "课程简介"
            1 -> return "课程目录"
        }

        return null
    }

    override fun getCount(): Int {
        return 2
    }

}

/*
 * Builds a two-page pager from one MidData result. The ranking list feeds EarnListFragment and the
 * take list feeds TixianListFragment, each passed as a Serializable under "datakey". Both lists
 * are read once in the constructor, and getPageTitle labels the same two pages.
 */
package com.valvodex.yszp.adapters

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.valvodex.yszp.beans.KotlinBeans
import com.valvodex.yszp.pages.vip.EarnListFragment
import com.valvodex.yszp.pages.vip.TixianListFragment

class MyearnPagerAdapter : FragmentPagerAdapter {

    private val tankdata: KotlinBeans.DataWithPageBase
    private val takedata: KotlinBeans.DataWithPageBase
    private var myFragment: Fragment? = null

    constructor(fm: FragmentManager, midData: KotlinBeans.MidData) : super(fm) {
        // Both lists are asserted non-null here, so a MidData missing either one throws while the
        // adapter is being built, not later when a page opens.
        this.tankdata = midData.rankinglist!!
        this.takedata = midData.takelist!!
    }

    override fun getItem(position: Int): Fragment {
        if (position === 0) {

            val bundle = Bundle()

            myFragment = EarnListFragment()
            bundle.putSerializable("datakey", tankdata)
            myFragment!!.setArguments(bundle)


        } else if (position === 1) {

            val bundle = Bundle()

            myFragment = TixianListFragment()
            bundle.putSerializable("datakey", takedata)
            myFragment!!.setArguments(bundle)


        } else {

            // Any index other than 0 or 1 gets an EarnListFragment with no "datakey" argument.
            // Since getCount returns 2, the pager only asks for indices 0 and 1.
            val bundle = Bundle()
            myFragment = EarnListFragment()
            myFragment!!.setArguments(bundle)

        }
        return myFragment!!

    }

    override fun getPageTitle(position: Int): CharSequence? {

        when (position) {
            0 -> return "收益记录"
            1 -> return "提现记录"
        }

        return null
    }

    override fun getCount(): Int {
        return 2
    }

}

/*
 * Builds a tabbed course-category screen. On start it reads the launching activity's intent
 * extras, turns the category list in the Data extra into tab titles, and creates one
 * CountRecycleListFragment per category. These pages go into a ViewPager tied to a
 * DynamicPagerIndicator, and the tab matching the passed class id is selected first. The back
 * button calls onBackPressed and the search button opens SearchFragment. All setup runs from
 * doforKolinInit and reaches views through view!!, so the fragment view must already exist by
 * then.
 */
package com.valvodex.yszp.pages.couse

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator
import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.MyPagerAdapter
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.search.SearchFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.WindowUtil

class CountCategoryFragment : BaseFragment() {
    private var classid: String? = null
    internal var titles: Array<String?>? = null
    internal var data: Data? = null
    internal var style: String? = null
    private var type_S: String? = null

    /**
     * Child pages in tab order: index i pairs with titles[i] and data.collegeclass[i].
     */
    private var fragments = ArrayList<Fragment>()
    override fun getFragmentTagIdStr(): String? {
        return null
    }


    override fun doforKolinInit() {
        super.doforKolinInit()
        // Both steps look up views through view!!, so they only work once the fragment view
        // exists.
        realInit()
        realSetListener()

    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_count_category
    }

    override fun initdata() {

    }

    override fun setlistener() {

    }

    fun realInit() {
        WindowUtil.setTopViewGroupOffest(view!!.findViewById(R.id.top))
        gettypeData()

    }

    /**
     * 获得标题
     */
    internal fun initTitles() {
        // Leaves titles null when data, its category list, or that list's entries are missing,
        // which makes initMainPage build nothing.
        if (data != null)
            if (data!!.collegeclass != null)
                if (data!!.collegeclass!!.size > 0) {
                    titles = arrayOfNulls(data!!.collegeclass!!.size)
                    for (i in data!!.collegeclass!!.indices) {
                        // 初始化标题名称
                        titles!![i] = data!!.collegeclass!![i].class_title
                    }
                }
    }

    /**
     * 初始化主页面
     *
     * @param position 当前选择题目
     */
    internal fun initMainPage(position: Int) {

        // Nothing is built without titles. The loop then walks the same collegeclass list the
        // titles came from, so pages and titles have the same count.
        if (titles != null && titles!!.size != 0) {

            for (i in data!!.collegeclass!!.indices) {
                val collegelistIndexFragment = CountRecycleListFragment()
                val bundle = Bundle()
                bundle.putString(YszpConstant.COLLEGE_CLASS_ID, data!!.collegeclass!![i].class_id)
                // type_S is forwarded to each page under the key it was read with, and only when
                // the intent carried it.
                if (type_S != null)
                    bundle.putString("collegecounttype_S", type_S)
                collegelistIndexFragment.setArguments(bundle)
                // Each page gets the top and rel_head views plus a 500 duration and a 43 move
                // height, which are used inside CountRecycleListFragment.
                collegelistIndexFragment.setTop(view!!.findViewById(R.id.top))
                collegelistIndexFragment.setShowed(view!!.findViewById(R.id.rel_head))
                collegelistIndexFragment.setDuratime(500)
                collegelistIndexFragment.setMovehight(43)
                fragments.add(collegelistIndexFragment)

            }

            // style holds the same extra as type_S. The values "expenses" and "recommend" each get
            // their own heading, and any other value or null gets the default heading.
            if (style != null) {
                if (style == "expenses") {
                    val textView = view!!.findViewById<TextView>(R.id.tv_title)
                    textView.setText("免费课程")
                } else if (style == "recommend") {
                    val textView = view!!.findViewById<TextView>(R.id.tv_title)
                    textView.setText("特别推荐")
                } else {
                    val textView = view!!.findViewById<TextView>(R.id.tv_title)
                    textView.setText("全部课程")
                }
            } else {

                val textView = view!!.findViewById<TextView>(R.id.tv_title)
                textView.setText("全部课程")

            }

            val mainAdapter = MyPagerAdapter(getChildFragmentManager(), titles!!, fragments)
            val viewPager = view!!.findViewById<ViewPager>(R.id.view_pager)
            viewPager.setAdapter(mainAdapter)
            val dynamicPagerIndicator = view!!.findViewById<DynamicPagerIndicator>(R.id.dynamic_pager_indicator2)
            dynamicPagerIndicator.setViewPager(view!!.findViewById(R.id.view_pager))
            // position comes from positionByClassId and is applied after the indicator is bound.
            // An offscreen limit of 3 keeps up to three pages on each side of the current one
            // alive.
            view!!.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(position)
            view!!.findViewById<ViewPager>(R.id.view_pager).setOffscreenPageLimit(3)


        }


    }

    /**
     * 获取传递的数据。
     */
    internal fun gettypeData() {

        val intent = activity!!.getIntent()
        // The same extra key fills both type_S and style.
        classid = intent.getStringExtra(YszpConstant.COLLEGE_CLASS_ID)
        type_S = intent.getStringExtra("collegecounttype_S")
        style = intent.getStringExtra("collegecounttype_S")
        // The cast requires the COLLEGE_HEAD_DATA extra to be present and to be a Data. Titles
        // must be built before initMainPage reads them.
        data = intent.getSerializableExtra(YszpConstant.COLLEGE_HEAD_DATA) as Data
        initTitles()
        initMainPage(positionByClassId(classid))
    }

    /**
     * 根据classid获得显示哪一个item
     */
    internal fun positionByClassId(classid: String?): Int {
        // Maps a class id to its tab index, falling back to 0 when the id is null, when data or
        // its list is missing or empty, or when nothing matches. For example, ids ["5", "9"] with
        // classid "9" give 1, and classid "7" gives 0.
        return if (classid == null) 0 else {
            if (data != null) if (data!!.collegeclass != null) if (data!!.collegeclass!!.size > 0) {
                for (i in data!!.collegeclass!!.indices) {
                    if (data!!.collegeclass!![i]!!.class_id == classid) {
                        return i
                    }
                }
                return 0
            } else {
                return 0
            } else {
                return 0
            } else {
                return 0
            }
        }

    }

    fun realSetListener() {

        // Inside the ClickProxy wrapper, any exception from onBackPressed is printed rather than
        // rethrown.
        view!!.findViewById<RelativeLayout>(R.id.rel_back).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(view: View) {
                try {

                    activity!!.onBackPressed()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }))
        view!!.findViewById<RelativeLayout>(R.id.rel_search).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(view: View) {
                val bundle = Bundle()
                // Passes searchtagkey=searchcollege to SearchFragment, which MainUtil.goPage opens
                // by class name.
                bundle.putString("searchtagkey", "searchcollege")
                MainUtil.goPage(SearchFragment::class.java.name, bundle, activity!!)


            }
        }))
    }
}

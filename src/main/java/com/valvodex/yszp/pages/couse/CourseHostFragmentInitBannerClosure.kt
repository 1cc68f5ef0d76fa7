/*
 * Handles banner clicks on the course page: it keeps the course list and, on a click, fetches the
 * entry at the clicked index and reads its banner URL.
 */
package com.valvodex.yszp.pages.couse

import com.valvodex.yszp.beans.CourseBean
import com.youth.banner.listener.OnBannerListener

/*
 * 首页主页面，课程页，轮播图点击
 */
internal class CourseHostFragmentInitBannerClosure : OnBannerListener {
    private val mainClasses: List<CourseBean>?

    constructor(mainClasses: List<CourseBean>?) {
        this.mainClasses = mainClasses
    }

    override fun OnBannerClick(i: Int) {
        val exitteachBeans1 = mainClasses!![i]
        if (exitteachBeans1.banners_url != null) {
            val banners_url = exitteachBeans1.banners_url

        }

    }
}

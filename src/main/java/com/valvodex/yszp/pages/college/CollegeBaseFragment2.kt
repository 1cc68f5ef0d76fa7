/*
 * Fills a college page from a school Data record and tells KotlinUtils whether the host may
 * scroll. setArguments stores the record, and doforKolinInit later calls realInit, which runs
 * showschooldata, then realSetListener. Both need the fragment's view to exist, because every
 * lookup uses view!!. The cansrcll flag is set by showschooldata and sent again by
 * setUserVisibleHint. The iskuozhandes flag is shared with the expand/collapse click handler.
 */
package com.valvodex.yszp.pages.college

import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.valvodex.yszp.R
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.ImagUtil
import com.valvodex.yszp.util.KotlinUtils
import com.valvodex.yszp.util.MainUtil

class CollegeBaseFragment2 : BaseFragment() {
    /**
     * True only when principal_name was present on the last showschooldata run; otherwise false,
     * including before any data is shown.
     */
    private var cansrcll = false
    private var school: Data? = null
    override fun getLayoutResource(): Int {
        return R.layout.fragment_college_base
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Expects a non-null bundle holding a Data under "collegekey"; a null bundle or a missing
        // entry makes this line throw.
        school = args!!.getSerializable("collegekey") as Data
    }

    override fun initdata() {}
    override fun setlistener() {}
    internal fun showschooldata() {
        if (school == null) return
        //第一个简述信息
        if (school!!.school_synopsis != null) {
            view!!.findViewById<TextView>(R.id.tv_descript).text = school!!.school_synopsis
            // Text over 100 characters starts collapsed to three lines with the toggle shown. For
            // example, a 150-character synopsis gets three lines and a visible toggle, while an
            // 80-character one shows in full with the toggle gone.
            if (school!!.school_synopsis!!.length > 100) {
                view!!.findViewById<TextView>(R.id.tv_descript).maxLines = 3
                view!!.findViewById<RelativeLayout>(R.id.rel_des_more).visibility = View.VISIBLE
                view!!.findViewById<RelativeLayout>(R.id.rel_des_more).setOnClickListener(ClickProxy(View.OnClickListener {
                    // The first click expands the text and turns the arrow 180 degrees about its
                    // centre. The next click collapses it again.
                    if (!iskuozhandes) {
                        view!!.findViewById<TextView>(R.id.tv_descript).maxLines = Int.MAX_VALUE
                        view!!.findViewById<ImageView>(R.id.img_arrow_down_up).pivotX =
                                (view!!.findViewById<ImageView>(R.id.img_arrow_down_up).width / 2).toFloat()
                        view!!.findViewById<ImageView>(R.id.img_arrow_down_up).pivotY =
                                (view!!.findViewById<ImageView>(R.id.img_arrow_down_up).height / 2).toFloat()
                        view!!.findViewById<ImageView>(R.id.img_arrow_down_up).rotation = 180f
                        iskuozhandes = true
                    } else {
                        iskuozhandes = false
                        view!!.findViewById<TextView>(R.id.tv_descript).maxLines = 3
                        view!!.findViewById<ImageView>(R.id.img_arrow_down_up).pivotX =
                                (view!!.findViewById<ImageView>(R.id.img_arrow_down_up).width / 2).toFloat()
                        view!!.findViewById<ImageView>(R.id.img_arrow_down_up).pivotY =
                                (view!!.findViewById<ImageView>(R.id.img_arrow_down_up).height / 2).toFloat()
                        // A rotation of 360 looks the same as 0, so the arrow points back to its
                        // start. The scroll view then returns to the top after the text shrinks.
                        view!!.findViewById<ImageView>(R.id.img_arrow_down_up).rotation = 360f
                        view!!.findViewById<NestedScrollView>(R.id.scroll_root).scrollTo(0, 0)
                    }
                }))
            } else {
                view!!.findViewById<RelativeLayout>(R.id.rel_des_more).visibility = View.GONE
            }
        }

        //第二个老板区域
        if (school!!.principal_image != null) {
            ImagUtil.showCircleImage(activity, school!!.principal_image, view!!.findViewById<ImageView>(R.id.img_boss_img))
        } else {
            view!!.findViewById<ImageView>(R.id.img_boss_img).setImageResource(R.mipmap.image_headportrait)
        }
        // The presence of the principal's name decides both whether the principal sections show
        // and the scroll flag sent at the end.
        if (school!!.principal_name != null) {
            view!!.findViewById<TextView>(R.id.tv_user_name).text = school!!.principal_name
            cansrcll = true
        } else {
            view!!.findViewById<LinearLayout>(R.id.lin_boss_contain).visibility = View.GONE
            view!!.findViewById<LinearLayout>(R.id.lin_yuanzhan_detail).visibility = View.GONE
            cansrcll = false
        }
        if (school!!.principal_synopsis != null) {
            view!!.findViewById<TextView>(R.id.tv_lookmore).text = school!!.principal_synopsis
        }

        //第三个地址区域
        if (school!!.school_address_name != null && school!!.school_address_detailed != null) {
            view!!.findViewById<TextView>(R.id.tv_college_addr).text =
                    school!!.school_address_name + "-" + school!!.school_address_detailed
        }


        //告诉activity可不可以滚动
        KotlinUtils.tellCanScroll(cansrcll)
    }

    /**
     * Starts false, meaning collapsed. showschooldata never resets it, so the state survives a
     * repeat call.
     */
    internal var iskuozhandes = false


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Each time this page becomes visible, the stored flag is sent again, so tellCanScroll
        // receives this page's value.
        if (isVisibleToUser) {
            KotlinUtils.tellCanScroll(cansrcll)
        }
    }

    override fun doforKolinInit() {
        // Base initialisation runs first, then the data is filled in, then the listener is
        // attached.
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    //初始化页面
    fun realInit(){
        showschooldata()
    }

    //设置监听
    fun realSetListener(){
        //园长区域的点击事件
        view!!.findViewById<LinearLayout>(R.id.lin_boss_contain).setOnClickListener(ClickProxy(View.OnClickListener {
            // The bundle only gets keys for non-null principal fields, so the preview page sees
            // absent keys for missing ones.
            val bundle = Bundle()
            if (school!!.principal_image != null) {
                bundle.putString("collegeadminimg", school!!.principal_image)
            }
            if (school!!.principal_name != null) {
                bundle.putString("collegeadminame", school!!.principal_name)
            }
            if (school!!.principal_synopsis != null) {
                bundle.putString("collegeadminsys", school!!.principal_synopsis)
            }
            // Opens the preview page by its class name with the collected bundle. activity!!
            // requires the fragment to be attached when clicked.
            MainUtil.goPage(CollegeInfoAdminPreviewFragment::class.java.name, bundle, activity!!)
        }))
    }

}

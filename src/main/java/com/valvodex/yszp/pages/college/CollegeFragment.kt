/*
 * Shows one school's profile page inside a hosting activity. On setup it reads the school id from
 * the activity intent and loads the school record over the network. It then fills the header
 * views, banner and share popup from that record, and builds a view pager of child pages from the
 * same record. The loaded record is kept in `school` and cached briefly under a key built from the
 * id. EventBus messages and the share button decide whether the collapsing toolbar scrolls away;
 * they do this by rewriting the toolbar layout flags held in `params`, which realInit must capture
 * first.
 */
package com.valvodex.yszp.pages.college

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator
import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.MfragmentPagerAdapter
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseActivity
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.popwin.ShowSharePopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.ACache
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.AndPermission
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.HolderUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.TimeUtil
import com.valvodex.yszp.util.WindowUtil
import com.youth.banner.Banner

import java.io.Serializable

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CollegeFragment : BaseFragment() {
    /**
     * Listener wiring happens in realSetListener, called from doforKolinInit, so this override is
     * left empty.
     */
    override fun setlistener() {

    }

    override fun initdata() {

    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    /**
     * Scroll state toggled only by shareDo; starting at false means the first share tap turns
     * toolbar scrolling on. onMessageEvent changes the flags without updating this field.
     */
    var isscroll = false;
    override fun getLayoutResource(): Int {
        return R.layout.fragment_college
    }

    /**
     * Last loaded school record, set by the network callback and by showdata; initMainPage
     * dereferences it with !!, so a load must succeed first.
     */
    internal var school: com.valvodex.yszp.beans.Data? = null
    /**
     * School id read from the intent extra "collegekey"; the share URL, the popup and the retry
     * button all assert it is non-null.
     */
    internal var detailid: String? = null
    /**
     * Layout params of the collapsing toolbar, captured in realInit; canScroll and noScroll do
     * nothing while this is still null.
     */
    var params: AppBarLayout.LayoutParams? = null


    /**
     * Runs only after a successful load. It builds the child pages from `school` and binds the
     * dynamic indicator to the same pager; an offscreen limit of 3 keeps three pages on each side
     * alive.
     */
    internal fun initMainPage() {
        val adapter = MfragmentPagerAdapter(getChildFragmentManager(), school!!)
        val viewpager = requireView().findViewById(R.id.viewpager) as ViewPager
        viewpager.setAdapter(adapter)
        (requireView().findViewById(R.id.viewpager) as ViewPager).setOffscreenPageLimit(3)
        (requireView().findViewById(R.id.dynamic_pager_indicator2) as DynamicPagerIndicator).setViewPager(requireView().findViewById(R.id.viewpager) as ViewPager)
    }

    /**
     * Sends the user token, the school id, the given type and "1" to schoolinfo. The first load
     * passes "main" and the retry button passes "1".
     */
    internal fun getDataFromNet(type: String, detailsid: String) {
        if (MainUtil.doBeforNet(activity)) {
            val handler = Handler()
            val showDialog = Runnable { AlertUtil.showBaseDialog(activity, activity!!.currentFocus) }
            // The loading dialog is posted with a 120 ms delay, so a response arriving sooner
            // removes the runnable and no dialog ever appears.
            handler.postDelayed(showDialog, 120)
            NetWorkManager.getApiService().schoolinfo(YszpConstant.TOKEN_USERTOKEN, detailsid, type, "1").enqueue(object :
                Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // Cancelling the pending runnable first stops the dialog from popping up after
                    // the data is shown; hideBaseDialog below closes one already visible.
                    handler.removeCallbacks(showDialog)
                    try {
                        val latest = CovertGosnUtil.covertResponse(
                            "CollegeFragment,schoolinfo",
                            response,
                            getActivity()!!
                        )
                        if (latest != null) {
                            school = latest.data
                            // The id from the request overwrites the record's school_id before the
                            // pager adapter receives the record.
                            school!!.school_id = detailsid
                            showdata(school)
                            initMainPage()
                            // Cache key joins a fixed prefix with the id; for id "42" it is
                            // "collegemaindata42".
                            ACache.get(activity).put(
                                "collegemaindata" + detailsid,
                                school as Serializable?,
                                YszpConstant.CASH_TIME_SHORT
                            )
                        } else {
                            // A null parse result shows the failure layout, whose retry text
                            // reloads through realSetListener.
                            val rel_data_load_fail = requireView()
                                .findViewById(R.id.rel_data_load_fail) as RelativeLayout
                            MainUtil.showFail(rel_data_load_fail)
                        }
                        AlertUtil.hideBaseDialog(activity)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        MyExceptionHandler.saveExceptionTodb("1", e)
                        AlertUtil.hideBaseDialog(activity)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    handler.removeCallbacks(showDialog)
                    // Network failures are passed to the shared handler together with the call.
                    CovertGosnUtil.doWithFailNet(activity, call, t)
                }
            })
        }
    }


    /**
     * Returns early on null. Every view update sits in one try block, so an exception in any step
     * skips all the steps after it silently.
     */
    internal fun showdata(school: com.valvodex.yszp.beans.Data?) {
        if (school == null) {
            return
        }

        try {
            this.school = school
            // Equivalent to a status of exactly 1; for example, status 2 hides the V badge.
            if (school!!.school_vip_status - 1 == 0) {
                (requireView().findViewById(R.id.img_logo_v) as ImageView).setVisibility(View.VISIBLE)
            } else {
                (requireView().findViewById(R.id.img_logo_v) as ImageView).setVisibility(View.GONE)
            }
            if (school.school_name != null) {
                (requireView().findViewById(R.id.tv_college_title) as TextView).setText(school.school_name)
                (requireView().findViewById(R.id.tv_college_title2) as TextView).setText(school.school_name)
            }
            if (school.school_address_name != null) {
                (requireView().findViewById(R.id.tv_city) as TextView).setText(school.school_address_name)
            }
            // Both a null and an empty founding time hide the icon and its text together.
            if (school.school_foundtime != null && school.school_foundtime != "") {
                (requireView().findViewById(R.id.img_createtime) as ImageView).setVisibility(View.VISIBLE)
                (requireView().findViewById(R.id.tv_homepage_time) as TextView).setVisibility(View.VISIBLE)
                (requireView().findViewById(R.id.tv_homepage_time) as TextView).setText(TimeUtil.converTimHan(school.school_foundtime))
            } else {
                (requireView().findViewById(R.id.img_createtime) as ImageView).setVisibility(View.GONE)
                (requireView().findViewById(R.id.tv_homepage_time) as TextView).setVisibility(View.GONE)
            }

            // A null count or "0" hides the class row; "12" is shown as "12个班".
            if (school.school_classnum != null && school.school_classnum != "0") {
                (requireView().findViewById(R.id.img_homepage_class) as ImageView).setVisibility(View.VISIBLE)
                (requireView().findViewById(R.id.tv_homepage_class) as TextView).setVisibility(View.VISIBLE)
                (requireView().findViewById(R.id.tv_homepage_class) as TextView).setText(school.school_classnum + "个班")
            } else {
                (requireView().findViewById(R.id.img_homepage_class) as ImageView).setVisibility(View.GONE)
                (requireView().findViewById(R.id.tv_homepage_class) as TextView).setVisibility(View.GONE)
            }

            HolderUtil.setCircleImagView(requireView().findViewById(R.id.img_college_Logo) as ImageView, school.school_logo, activity)
            // The share link uses detailid rather than the record's id; for detailid "42" the URL
            // ends in "type=8&id=42".
            initPop(
                school.school_name,
                "正在园所直聘上招募小伙伴",
                YszpConstant.SHARE_URL_HEAD + "type=8&id=" + detailid,
                school.school_logo
            )

            // The banner is filled last, so a failure earlier in this method leaves it empty.
            initbigpics(school.school_banner)
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    /**
     * A null list leaves the banner untouched; exceptions from the banner setup are only printed.
     */
    private fun initbigpics(mList: List<String>?) {
        if (mList == null) {
            return
        }
        try {
            val banner = requireView().findViewById(R.id.banner) as Banner
            MainUtil.setBannerWithString(mList, banner)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * realInit must run before realSetListener because the retry listener relies on detailid,
     * which realInit sets.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    fun realInit() {
        // The !! on this intent extra in getDataFromNet throws if the intent lacks "collegekey".
        detailid = getActivity()!!.intent.getStringExtra("collegekey")
        val comefromoutside = getActivity()!!.intent.getStringExtra("collegepreview")
        params = (requireView().findViewById(R.id.collapsing_toolbar_layout) as CollapsingToolbarLayout)
            .getLayoutParams() as AppBarLayout.LayoutParams
        // Registered here and unregistered in onDestroy, so toolbar scroll events arrive for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this)
        getDataFromNet("main", detailid!!)
        // The presence of a "collegepreview" extra is the only condition for showing the center
        // share button; its value is never read.
        if (comefromoutside != null) {
            (requireView().findViewById(R.id.imb_center_share) as ImageButton).setVisibility(View.VISIBLE)
        } else {
            (requireView().findViewById(R.id.imb_center_share) as ImageButton).setVisibility(View.GONE)
        }

    }

    @Subscribe
    fun onMessageEvent(eventsObj: EventsObj?) {
        // true enables toolbar scrolling, false pins the toolbar, and a missing flag or null event
        // is ignored.
        if (eventsObj != null && eventsObj.isscroll != null) {
            if (eventsObj.isscroll) {
                canScroll()
            } else {
                noScroll()
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * Stays null until showdata succeeds, so share taps before a successful load show nothing.
     */
    private var showSharePopuWindow: ShowSharePopuWindow? = null

    internal fun initPop(title: String, content: String, url: String, imgurl: String) {
        showSharePopuWindow = ShowSharePopuWindow(
            activity,
            layoutInflater,
            title,
            content,
            url,
            imgurl,
            2,
            detailid!!
        )
        // The cast requires the host activity to be an ExpandActivity; the popup receives that
        // activity's view_bg.
        showSharePopuWindow!!.viewmeng = (getActivity()!! as ExpandActivity).view_bg
    }

    fun canScroll() {
        if (params != null) {
            // SCROLL lets the toolbar leave the screen, and ENTER_ALWAYS brings it back on any
            // downward scroll.
            params!!.scrollFlags =
                (AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL)
            (requireView().findViewById(R.id.collapsing_toolbar_layout) as CollapsingToolbarLayout).setLayoutParams(params)
        }
    }

    fun noScroll() {
        if (params != null) {
            // Clearing all flags pins the toolbar; setLayoutParams is needed so the AppBarLayout
            // applies the change.
            params!!.scrollFlags = 0
            (requireView().findViewById(R.id.collapsing_toolbar_layout) as CollapsingToolbarLayout).setLayoutParams(params)
        }
    }

    /**
     * Both back targets return to the previous activity. The three share targets go through
     * ClickProxy, and retry reloads with type "1".
     */
    fun realSetListener() {
        (requireView().findViewById(R.id.rel_back) as RelativeLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                WindowUtil.backLastActivity(getActivity() as Activity?, ExpandActivity::class.java)
            }
        })

        (requireView().findViewById(R.id.img_back) as ImageView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                WindowUtil.backLastActivity(getActivity() as Activity?, ExpandActivity::class.java)
            }
        })

        (requireView().findViewById(R.id.imb_center_share) as ImageButton).setOnClickListener(
            ClickProxy(object : View.OnClickListener {
                override fun onClick(v: View) {
                    shareDo()
                }
            })
        )

        (requireView().findViewById(R.id.img_share) as ImageView).setOnClickListener(
            ClickProxy(object : View.OnClickListener {
                override fun onClick(v: View) {
                    shareDo()
                }
            })
        )

        (requireView().findViewById(R.id.rel_share2) as RelativeLayout).setOnClickListener(
            ClickProxy(object : View.OnClickListener {
                override fun onClick(v: View) {
                    shareDo()
                }
            })
        )

        (requireView().findViewById(R.id.tv_retry_loading) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                getDataFromNet("1", detailid!!)
            }
        })
    }

    /**
     * Each tap flips toolbar scrolling before sharing, so successive taps alternate between the
     * scrolling and pinned states.
     */
    fun shareDo() {
        if (isscroll) {
            noScroll()
            isscroll = false
        } else {
            canScroll()
            isscroll = true
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // On API 23 and above, storage and camera permissions are requested under code 331
            // first. The popup opens from both the grant callback and the already-granted
            // callback, while a denial does nothing.
            BaseActivity.permissionListener = AndPermission.with(activity).requestCode(331)
                .permission(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA"
                )
                .callback(object : AndPermission.PermissionListener {
                    override fun onSucceed(requestCode: Int, grantPermissions: List<String>) {
                        if (showSharePopuWindow != null) {
                            showSharePopuWindow!!.showFromBottom(requireView().findViewById(R.id.imb_center_share) as ImageButton)
                        }
                    }

                    override fun hasAllPermission() {
                        if (showSharePopuWindow != null) {
                            showSharePopuWindow!!.showFromBottom(requireView().findViewById(R.id.imb_center_share) as ImageButton)
                        }
                    }

                    override fun onFailed(requestCode: Int, deniedPermissions: List<String>) {

                    }
                })
                .start()
        } else {
            // Below API 23 permissions are granted at install time, so the popup opens directly.
            if (showSharePopuWindow != null) {
                showSharePopuWindow!!.showFromBottom(requireView().findViewById(R.id.imb_center_share) as ImageButton)
            }
        }
    }
}

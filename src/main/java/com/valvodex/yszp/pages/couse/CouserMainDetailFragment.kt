/*
 * Shows one course's detail page and keeps its purchase and collection state in step with the
 * server. realInit reads the course id from the host activity's intent, registers with EventBus,
 * shows a loading dialog after a short delay and enqueues the detail request. A successful
 * response fills the image, titles, prices, collection icons and purchase bar, then builds the
 * share popup and the tabbed pager. The collect buttons post a toggled status and, on success,
 * write it back into the shared course bean and refresh the icons. EventBus events trigger a
 * refetch after payment or hide the loading dialog, and onDestroy unregisters the subscription.
 */
package com.valvodex.yszp.pages.couse

import android.graphics.Paint
import android.os.Handler
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.elnoria.dynamicpagerindicatorlibrary.DynamicPagerIndicator
import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.CouseMainDetailPagerAdapter
import com.valvodex.yszp.beans.CourseBean
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.popwin.ShowAlertErWeiMaPopuWindow
import com.valvodex.yszp.popwin.ShowSharePopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.ChangePageUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.HolderUtil
import com.valvodex.yszp.util.ImagUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CouserMainDetailFragment : BaseFragment() {

    companion object {
        /**
         * Static, so every instance of this fragment shares it and it outlives the fragment; null
         * until the first successful load, and the click handlers do nothing while it is null.
         */
        var mainClass: CourseBean? = null
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    /**
     * Read from the "countid" extra; it is preferred over messageappid for fetching, and only this
     * id feeds the share URL, the pay page and the collect request.
     */
    internal var detailsid: String? = null
    /**
     * Read from the "messageapppid" extra (spelled as the code has it) and used for fetching only
     * when detailsid is null.
     */
    internal var messageappid: String? = null
    internal var showAlertErWeiMaPopuWindow: ShowAlertErWeiMaPopuWindow? = null
    internal var showSharePopuWindow: ShowSharePopuWindow? = null

    /**
     * The host activity must be an ExpandActivity, or the cast throws; view_bg is handed to the
     * popup as viewmeng.
     */
    internal fun initSharePop(title: String, content: String, url: String, imgurl: String) {
        showSharePopuWindow = ShowSharePopuWindow(activity, layoutInflater, title, content, url, imgurl, 1, null)
        showSharePopuWindow!!.viewmeng = (getActivity()!! as ExpandActivity).view_bg
    }

    internal fun initPop() {
        showAlertErWeiMaPopuWindow = ShowAlertErWeiMaPopuWindow(activity, layoutInflater)
        showAlertErWeiMaPopuWindow!!.viewmeng = (getActivity()!! as ExpandActivity).view_bg
    }

    override fun getLayoutResource(): Int {
        return R.layout.page_cousermaindetail
    }

    /**
     * Runs after every successful load, so a refetch replaces the pager adapter with a new one
     * built from the "countid" extra.
     */
    internal fun initMainPage() {
        //---------------------------添加下面内容区域----------------------------
        val tabSpeechAssessmentPagerAdapter1 = CouseMainDetailPagerAdapter(childFragmentManager, getActivity()!!.intent.getStringExtra("countid"))
        view!!.findViewById<ViewPager>(R.id.viewpager).setAdapter(tabSpeechAssessmentPagerAdapter1)
        val dynamicPagerIndicator = view!!.findViewById<DynamicPagerIndicator>(R.id.dynamic_pager_indicator2)
        // The indicator is bound to the same ViewPager, so it follows the pages of the adapter
        // just set.
        dynamicPagerIndicator.setViewPager(view!!.findViewById(R.id.viewpager))
        (getActivity()!! as ExpandActivity).exitEventString = CouserMainDetailFragment::class.java.name
    }

    /**
     * realInit only enqueues the detail request, so realSetListener attaches the click listeners
     * without waiting for data.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    fun showmainclass(mainClass: CourseBean?) {

        // A null bean returns before any view is touched, so the page keeps whatever it showed
        // before.
        if (mainClass == null) {
            return
        }

        CouserMainDetailFragment.mainClass = mainClass

        //图片
        ImagUtil.showRoundRadiusImage(activity, mainClass.getCourse_images(), 0, view!!.findViewById(R.id.img_head) as ImageView)

        //题目
        HolderUtil.setTextView(view!!.findViewById(R.id.tv_title) as TextView, mainClass.getCourse_title())
        HolderUtil.setTextView(view!!.findViewById(R.id.tv_title2) as TextView, mainClass.getCourse_title())
        HolderUtil.setTextView(view!!.findViewById(R.id.tv_oldmoney) as TextView, "¥ " + mainClass.getPrice()) //原始价格
        (view!!.findViewById(R.id.tv_oldmoney) as TextView).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG)//中间划线

        HolderUtil.setTextView(view!!.findViewById(R.id.tv_nowmoney) as TextView, "¥ " + mainClass.getPreferential_price())  //现价

        showSavedView(mainClass.getCourse_collect_count())  //是否收藏課程

        if (mainClass.getCourse_buy_count() != null) {
            // If getExpenses() is null, Kotlin's toString yields "null", which haspayed treats
            // like any value other than "0".
            haspayed(mainClass.getCourse_buy_count()!!.toString(), mainClass.getExpenses().toString())  //是否支付
        }

        // For example, a detailsid of "57" gives SHARE_URL_HEAD followed by "type=2&id=57".
        val targeString = YszpConstant.SHARE_URL_HEAD + "type=2&id=" + detailsid

        //设置分享菜单
        try {
            // Exceptions from the share popup or the pager are logged with code "1" and swallowed,
            // so the text and prices set above stay on screen.
            initSharePop(mainClass.getCourse_title() ?: "", mainClass.getCourse_describe() ?: "", targeString, mainClass.getCourse_img() ?: "")
            //---------------------------添加下面内容区域----------------------------

            initMainPage()
        } catch (e: Exception) {
            e.printStackTrace()
            MyExceptionHandler.saveExceptionTodb("1", e)

        }
    }

    /**
     * Both the paid bar and the unpaid bar carry a collect icon and label, so each branch updates
     * both pairs; a null status does nothing.
     */
    fun showSavedView(status: String?) {
        if (status != null) {
            // Runs for any non-null status, even a value that matches neither branch below and so
            // leaves the icons unchanged.
            ChangePageUtil.telchanged2SaveFragment()
            if (status == "0") {
                (view!!.findViewById(R.id.img_paded_save) as ImageView).setImageResource(R.mipmap.icon_collection_nor)
                (view!!.findViewById(R.id.img_uppay_save) as ImageView).setImageResource(R.mipmap.icon_collection_nor)
                (view!!.findViewById(R.id.tv_uppay_save) as TextView).setText("收藏")
                (view!!.findViewById(R.id.tv_paded_save) as TextView).setText("收藏")
            } else if (status == "1") {
                (view!!.findViewById(R.id.img_paded_save) as ImageView).setImageResource(R.mipmap.icon_collection_selected)
                (view!!.findViewById(R.id.img_uppay_save) as ImageView).setImageResource(R.mipmap.icon_collection_selected)
                (view!!.findViewById(R.id.tv_uppay_save) as TextView).setText("已收藏")
                (view!!.findViewById(R.id.tv_paded_save) as TextView).setText("已收藏")
            }
        }
    }

    fun haspayed(isbug: String?, isfill: String?) {
        // A value of "0" shows the already-paid layout whatever isbug holds.
        if (isfill != null && isfill == "0") {      //支付完成
            (view!!.findViewById(R.id.lin_paycontains) as LinearLayout).visibility = View.GONE
            (view!!.findViewById(R.id.lin_alreadypay) as LinearLayout).visibility = View.VISIBLE
        } else if (isbug != null && isbug != "0") {
            // A non-null isbug that is neither "0" nor "1" leaves both layouts as they were; for
            // example isbug "0" with isfill "5" falls through to the else branch and shows the pay
            // bar.
            if (isbug == "1") {      //0为未购买，1为已购买
                (view!!.findViewById(R.id.lin_paycontains) as LinearLayout).visibility = View.GONE
                (view!!.findViewById(R.id.lin_alreadypay) as LinearLayout).visibility = View.VISIBLE
            }
        } else {
            (view!!.findViewById(R.id.lin_paycontains) as LinearLayout).visibility = View.VISIBLE
            (view!!.findViewById(R.id.lin_alreadypay) as LinearLayout).visibility = View.GONE
        }
    }

    fun getNetDataFrom(detailsid: String) {
        // When doBeforNet returns false, no request is sent and the loading dialog is not hidden
        // here.
        if (MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService().collegeCoursedetails(YszpConstant.TOKEN_USERTOKEN, detailsid).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        // A null result from the converter means the response was rejected; in
                        // that case nothing on the page changes.
                        val response1 = CovertGosnUtil.covertCourseResponse("CouserMainDetailFragment,collegeCoursedetails", response, getActivity()!!)
                        if (response1 != null) {
                            // The !! throws if the response carries no data; the catch below then
                            // logs the error and hides the dialog.
                            val courseClassContainsResponse: CourseBean = response1.getData()!!
                            mainClass = courseClassContainsResponse

                            val rel_data_load_fail = view!!.findViewById<RelativeLayout>(R.id.rel_data_load_fail)
                            // Hides the failure layout that the retry button sits in before the
                            // data is drawn.
                            MainUtil.hideFail(rel_data_load_fail)

                            showmainclass(mainClass)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        MyExceptionHandler.saveExceptionTodb("1", e)

                        // The success path does not hide the dialog here; onMessageEvent hides it
                        // when an event containing "-closewaition-" arrives.
                        AlertUtil.hideBaseDialog(activity)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // Failure handling is left entirely to CovertGosnUtil.doWithFailNet.
                    CovertGosnUtil.doWithFailNet(activity, call, t)
                }
            })
        }
    }

    fun realInit() {

        detailsid = getActivity()!!.intent.getStringExtra("countid")
        messageappid = getActivity()!!.intent.getStringExtra("messageapppid")
        // EventBus rejects a second registration of the same subscriber, so this must run once per
        // instance and stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)

        // After the 150 ms delay, view?.let skips the dialog if the view is already gone; the
        // dialog is anchored to tv_study.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                view?.let { AlertUtil.showBaseDialog(activity, it.findViewById(R.id.tv_study)) }
            }
        }, 150)
        initPop()
        // detailsid wins when both extras are present.
        if (detailsid != null) {
            doGetData(detailsid!!)
        } else if (messageappid != null) {
            doGetData(messageappid!!)
        }
    }

    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        if (response != null) {
            // When paysuccess is set, ojbdata is not examined; "1" refetches so the purchase bar
            // reflects the payment.
            if (response.paysuccess != null) {
                if (response.paysuccess == "1") {
                    (detailsid ?: messageappid)?.let { doGetData(it) }
                }
            } else if (response.getOjbdata() != null) {
                val ojbdata: String = response.getOjbdata()!!
                // A substring match, so any payload containing the marker hides the dialog.
                if (ojbdata.contains("-closewaition-")) {
                    AlertUtil.hideBaseDialog(activity)
                }
            }
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered to a destroyed fragment.
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }


    fun doGetData(id: String) {
        getNetDataFrom(id)
    }

    /**
     * Left empty; the listeners are attached in realSetListener, called from doforKolinInit.
     */
    override fun setlistener() {

    }

    /**
     * Most handlers are wrapped in ClickProxy; the tv_study and retry handlers are attached
     * directly.
     */
    fun realSetListener() {

        view!!.findViewById<RelativeLayout>(R.id.rel_right).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (showSharePopuWindow != null) {
                    // The share popup opens from the bottom, with the img_share1 view passed as
                    // its anchor.
                    showSharePopuWindow!!.showFromBottom(view!!.findViewById(R.id.img_share1) as ImageView?)
                }
            }

        }));
        view!!.findViewById<ImageView>(R.id.img_share2).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (showSharePopuWindow != null) {
                    showSharePopuWindow!!.showFromBottom(view!!.findViewById(R.id.img_share2) as ImageView?)
                }
            }

        }));
        view!!.findViewById<RelativeLayout>(R.id.rel_back2).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(view: View) {
                back()
            }

        }));
        view!!.findViewById<ImageView>(R.id.img_back2).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(view: View) {
                back()
            }

        }));
        view!!.findViewById<LinearLayout>(R.id.lini_payed_save).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The toggle sends "1" only when the current count is "0"; "1", null or any other
                // value sends "0". Both collect buttons behave the same way.
                if (MainUtil.checkIsloginOrGoLogin(getActivity()!!) && mainClass != null) {
                    saveCound(if (mainClass!!.getCourse_collect_count() == "0") "1" else "0")
                }
            }

        }));
        view!!.findViewById<LinearLayout>(R.id.lini_unpay_save).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (MainUtil.checkIsloginOrGoLogin(getActivity()!!) && mainClass != null) {
                    saveCound(if (mainClass!!.getCourse_collect_count() == "0") "1" else "0")
                }
            }

        }));
        view!!.findViewById<LinearLayout>(R.id.lini_payed_ask).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    if (showAlertErWeiMaPopuWindow != null) {
                        // Exceptions while showing the popup are only printed.
                        showAlertErWeiMaPopuWindow!!.showInScreenCenter(view!!.findViewById(R.id.lini_payed_ask) as LinearLayout)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        }));
        view!!.findViewById<LinearLayout>(R.id.lin_paycontains).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (mainClass != null) {
                    // The price is passed as "¥" with no space, unlike the "¥ " labels on the
                    // page, and the product type is "yszp_course".
                    WindowUtil.gotoSelectPayPayge(mainClass!!.getIsemail().toString(), detailsid, mainClass!!.getCourse_title(), "¥" + mainClass!!.getPreferential_price(), "yszp_course", activity)
                }
            }

        }));

        (view!!.findViewById(R.id.tv_study) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    // Switches to the pager's second page (index 1).
                    view!!.findViewById<ViewPager>(R.id.viewpager).setCurrentItem(1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })

        (view!!.findViewById(R.id.tv_retry_loading) as TextView).setOnClickListener(object : View.OnClickListener {
            // Retries with the same id choice as realInit, detailsid first.
            override fun onClick(view: View) {
                (detailsid ?: messageappid)?.let { doGetData(it) }
            }
        })


    }

    internal fun back() {
        // Back navigation is delegated to the host activity's onBackPressed.
        getActivity()!!.onBackPressed()
    }

    override fun initdata() {

    }

    private fun saveCound(status: String) {
        // When the page was opened with messageappid only, collecting is a no-op because detailsid
        // is null.
        if (detailsid == null) {
            return
        }
        if (MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService().collegeCoursecollectstatus(YszpConstant.TOKEN_USERTOKEN, detailsid!!, status).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // This local shadows the callback's response parameter.
                    val response = CovertGosnUtil.covertCourseResponse("CouserMainDetailFragment,collegeCoursecollectstatus", response, getActivity()!!)
                    if (response != null) {
                        if (status == "0") {
                            ToastUtil.showerr("已取消收藏", activity)
                        } else if (status == "1") {
                            ToastUtil.showerr("收藏成功", activity)
                        }
                        // Writing the new status into the shared bean makes the next click send
                        // the opposite status, so that clicking collect "0" → "1" and then
                        // clicking again sends "0".
                        mainClass!!.setCourse_collect_count(status)
                        showSavedView(status)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    CovertGosnUtil.doWithFailNet(activity, call, t)
                }
            })
        }
    }


}

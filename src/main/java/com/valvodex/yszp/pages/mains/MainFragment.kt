/*
 * Hosts the main screen: a four-tab bottom bar over a ViewPager that cannot be swiped, plus
 * step-by-step tutorial overlays, a startup version check and an EventBus listener. doforKolinInit
 * drives setup in a fixed order: it registers EventBus and the download receiver, loads the
 * tutorial flags from SharedPreferences, runs the version check, then builds the pages for
 * identity "1" or "2". Every tab change goes through selectFoolter, which restyles the bar and
 * moves the pager. Tutorial progress lives both in the "fist_hint" preferences file and in
 * YszpConstant flags, and each overlay chain writes both when it finishes. onDestroy unregisters
 * what setup registered.
 */
package com.valvodex.yszp.pages.mains

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.FragAdapter
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.broadcastreceivers.DownloadAPKReceiver
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.interfaces.FragmentBackListener
import com.valvodex.yszp.pages.couse.CourseHostFragment
import com.valvodex.yszp.pages.message.Message4CollegeFragment
import com.valvodex.yszp.pages.message.Message4UserFragment
import com.valvodex.yszp.pages.others.FloatActivity
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.tasks.Mytask4DownloadAPK
import com.valvodex.yszp.util.ACache
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil

import kotlinx.android.synthetic.main.activity_main.*

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements FragmentBackListener so the host activity can hand back presses to onbackForward
 * while this fragment is attached.
 */
class MainFragment : BaseFragment(), FragmentBackListener {
    /**
     * Only an ExpandActivity host gets this fragment as its back listener, with interception
     * turned on; onDetach clears both again so the activity drops its reference.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is ExpandActivity) {
            context.setBackListener(this)
            context.setInterception(true)
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (getActivity()!! is ExpandActivity) {
            (getActivity()!! as ExpandActivity).setBackListener(null)
            (getActivity()!! as ExpandActivity).setInterception(false)
        }
    }

    /**
     * Back handling is passed to MainUtil.backDesk instead of popping the fragment or finishing
     * the activity.
     */
    override fun onbackForward() {
        MainUtil.backDesk(activity)
    }

    /**
     * Read only by initview4User, and passed to CourseHostFragment only when both this and
     * sectionid are non-null.
     */
    internal var countid: String?=null
    internal var sectionid: String?=null
    /**
     * Set from the "fromsysgo" intent extra. When it is non-null, initview4User skips its first
     * selectFoolter call, so the pager stays on its default item and the bar is not restyled.
     */
    var showwhere: String?=null
    /**
     * Starting tab index (0..3) taken from the "showpersonalpage" extra, default 0. It also
     * decides which tutorials show at start and on a "-pennewhand-" event, and selectFoolter never
     * updates it.
     */
    var currentPosition = 0

    companion object {
        /**
         * Kept in the companion so the value is shared by all instances. selectFoolter writes it
         * on every call, even when the tab does not change.
         */
        var currentpage = 0
    }

    /**
     * Created and registered in registerRecerver, handed to each download task, and unregistered
     * in onDestroy.
     */
    var  receiver: DownloadAPKReceiver?=null
    /**
     * The order matters: initFirstVisitboolean must run before versionAndHotChanges and before any
     * tutorial touch, because both dereference sharedPreferencesFirst with !!. An identity other
     * than "1" or "2" builds no pages at all.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        App.clearSameAndPutPage(MainFragment::class.java.name, getActivity() as BaseActivity)
        (getActivity()!! as ExpandActivity).exitEventString = "main"
        // Paired with the unregister in onDestroy. EventBus throws if the same subscriber
        // registers twice, so this must run only once per instance.
        EventBus.getDefault().register(this)
        registerRecerver()
        initFirstVisitboolean()
        versionAndHotChanges()
        showwhere = activity.intent.getStringExtra("fromsysgo")
        currentPosition = activity.intent.getIntExtra("showpersonalpage", 0)
        if (YszpConstant.USER_SELECT_IDENTITY == "1") {
            initview4User()
        } else if (YszpConstant.USER_SELECT_IDENTITY == "2") {
            initview4College()
        }
        // 加载首页新手教程
        if (currentPosition == 0) {
            if (YszpConstant.isfirst_1) {
                initFirst1Show()
            }
        }
        // 如果是我的界面的新手指导
        if (currentPosition == 3) {
            if (YszpConstant.isfirst_8910 && YszpConstant.USER_SELECT_IDENTITY == "1") {
                initFirst8910Show()
            }
            if (YszpConstant.isfirst_111213 && YszpConstant.USER_SELECT_IDENTITY == "2") {
                initFirst111213Show()
            }
        }
        // Each overlay listener hides its own overlay on any touch and returns true, so the touch
        // never reaches the views underneath.
        rel_newhand_show1.setOnTouchListener { _, _ ->
            rel_newhand_show1.visibility = View.GONE
            // Inside this apply block, apply() resolves to the Editor's own member apply(), which
            // writes the change asynchronously. The YszpConstant flag is then cleared so the
            // overlay stays hidden in this process too.
            sharedPreferencesFirst!!.edit().apply {
                putBoolean("isfirstin_1", false)
                apply()
            }
            YszpConstant.isfirst_1 = false
            true
        }
        rel_newhand_show2.setOnTouchListener { _, _ ->
            rel_newhand_show2.visibility = View.GONE
            sharedPreferencesFirst!!.edit().apply {
                putBoolean("isfirstin_2", false)
                apply()
            }
            YszpConstant.isfirst_2 = false
            true
        }
        // Chain for the user message tab: 3 leads to 4. Nothing is saved until overlay 4 is
        // touched, so leaving after overlay 3 replays the chain next time.
        rel_newhand_show3.setOnTouchListener { _, _ ->
            rel_newhand_show3.visibility = View.GONE
            rel_newhand_show4.visibility = View.VISIBLE

            true
        }
        rel_newhand_show4.setOnTouchListener { _, _ ->
            rel_newhand_show4.visibility = View.GONE
            sharedPreferencesFirst!!.edit().apply {
                putBoolean("isfirstin_34", false)
                apply()
            }
            YszpConstant.isfirst_34 = false
            true
        }
        // Chain for the college message tab: 5, then 6, then 7. Only touching 7 saves
        // "isfirstin_567".
        rel_newhand_show5.setOnTouchListener { _, _ ->
            rel_newhand_show5.visibility = View.GONE
            rel_newhand_show6.visibility = View.VISIBLE
            true
        }
        rel_newhand_show6.setOnTouchListener { _, _ ->
            rel_newhand_show6.visibility = View.GONE
            rel_newhand_show7.visibility = View.VISIBLE
            true
        }
        rel_newhand_show7.setOnTouchListener { _, _ ->
            rel_newhand_show7.visibility = View.GONE
            sharedPreferencesFirst!!.edit().apply {
                putBoolean("isfirstin_567", false)
                apply()
            }
            YszpConstant.isfirst_567 = false
            true
        }
        // Chain for the user "me" tab. Example: touching 8, then 9, then 10 ends by writing
        // isfirstin_8910=false, and after that initFirst8910Show is never called again.
        rel_newhand_show8.setOnTouchListener { _, _ ->
            rel_newhand_show8.visibility = View.GONE
            rel_newhand_show9.visibility = View.VISIBLE
            true
        }
        rel_newhand_show9.setOnTouchListener { _, _ ->
            rel_newhand_show9.visibility = View.GONE
            rel_newhand_show10.visibility = View.VISIBLE
            true
        }
        rel_newhand_show10.setOnTouchListener { _, _ ->
            rel_newhand_show10.visibility = View.GONE
            sharedPreferencesFirst!!.edit().apply {
                putBoolean("isfirstin_8910", false)
                apply()
            }
            YszpConstant.isfirst_8910 = false
            true
        }
        // Chain for the college "me" tab: 11, then 12, then 13, with "isfirstin_111213" saved only
        // at 13.
        rel_newhand_show11.setOnTouchListener { _, _ ->
            rel_newhand_show11.visibility = View.GONE
            rel_newhand_show12.visibility = View.VISIBLE
            true
        }
        rel_newhand_show12.setOnTouchListener { _, _ ->
            rel_newhand_show12.visibility = View.GONE
            rel_newhand_show13.visibility = View.VISIBLE
            true
        }
        rel_newhand_show13.setOnTouchListener { _, _ ->
            rel_newhand_show13.visibility = View.GONE
            sharedPreferencesFirst!!.edit().apply {
                putBoolean("isfirstin_111213", false)
                apply()
            }
            YszpConstant.isfirst_111213 = false
            true
        }
        // Each tab click selects its page, then shows that tab's tutorial if its flag is still
        // true. Only the home tab also records the exception through MyExceptionHandler.
        rel_home.setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                selectFoolter(0)
                if (YszpConstant.isfirst_1) {
                    initFirst1Show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                MyExceptionHandler.saveExceptionTodb("1",e)
            }
        }))
        rel_college.setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                selectFoolter(1)
                if (YszpConstant.isfirst_2) {
                    initFirst2Show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }))
        // The message and "me" tabs pick the tutorial chain by identity, so each identity sees a
        // different set of overlays.
        rel_message.setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                selectFoolter(2)
                if (YszpConstant.USER_SELECT_IDENTITY == "1") {
                    if (YszpConstant.isfirst_34) {
                        initFirst34Show()
                    }
                } else if (YszpConstant.USER_SELECT_IDENTITY == "2") {
                    if (YszpConstant.isfirst_567) {
                        initFirst567Show()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }))
        rel_me.setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                selectFoolter(3)
                if (YszpConstant.USER_SELECT_IDENTITY == "1") {
                    if (YszpConstant.isfirst_8910) {
                        initFirst8910Show()
                    }
                } else if (YszpConstant.USER_SELECT_IDENTITY == "2") {
                    if (YszpConstant.isfirst_111213) {
                        initFirst111213Show()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }))
    }

    /**
     * These helpers show only the first overlay of a chain. The touch listeners in doforKolinInit
     * move through the rest.
     */
    internal fun initFirst34Show() {
        rel_newhand_show3.visibility = View.VISIBLE
    }

    internal fun initFirst567Show() {
        rel_newhand_show5.visibility = View.VISIBLE
    }

    internal fun initFirst8910Show() {
        rel_newhand_show8.visibility = View.VISIBLE
    }

    internal fun initFirst111213Show() {
        rel_newhand_show11.visibility = View.VISIBLE
    }

    internal fun initFirst2Show() {
        rel_newhand_show2.visibility = View.VISIBLE
    }

    /**
     * Builds the user page list in a fixed order that must match the bar children: index, course,
     * message, me.
     */
    private fun initview4User() {
        val fragmentlist = ArrayList<Fragment>()
        val bundle4Index = Bundle()
        bundle4Index.putInt("isshowheadindexjobkey", 1)
        val headTabFragment = IndexFragmentnew()
        // Set before any selection. selectFoolter replaces this image whenever it switches to a
        // different tab.
        img_home.setImageResource(R.mipmap.tabar_icon_oppotunity_selected)
        fragmentlist.add(headTabFragment)
        val courseHostFragment = CourseHostFragment()
        if (null != countid && null != sectionid) {
            val bundle = Bundle()
            bundle.putString("sectionid", sectionid)
            bundle.putString("countid", countid)
            courseHostFragment.arguments = bundle
        }
        fragmentlist.add(courseHostFragment)
        fragmentlist.add(Message4UserFragment())
        fragmentlist.add(MyUserFragment())
        fm = fragmentManager
        val fragAdapter = FragAdapter(fm, fragmentlist)
        // With swiping off, pages change only through selectFoolter.
        viewPager.setNoScroll(true)
        viewPager.apply {
            adapter = fragAdapter
            // With four pages, a limit of 4 keeps every page alive once it has been created.
            offscreenPageLimit = 4
        }
        if (null == showwhere) {
            selectFoolter(currentPosition)
        }
    }

    /**
     * College pages follow the same index order as the user list. Unlike initview4User, this
     * passes no course arguments and always calls selectFoolter, whatever showwhere holds.
     */
    private fun initview4College() {
        val fragmentlist = ArrayList<Fragment>()
        fragmentlist.add(IndexFragmentnew())
        fragmentlist.add(CourseHostFragment())
        fragmentlist.add(Message4CollegeFragment())
        fragmentlist.add(MyCollegeFragment())
        fm = fragmentManager
        val fragAdapter = FragAdapter(fm, fragmentlist)
        viewPager.apply {
            adapter = fragAdapter
            offscreenPageLimit = 4
        }
        viewPager.setNoScroll(true)
        selectFoolter(currentPosition)
    }

    /**
     * Both arrays are indexed by tab position and must match the order of the children in
     * lin_bottom_contains. An index outside 0..3 throws.
     */
    private val imageSelectSource = intArrayOf(R.mipmap.tabar_icon_talents_selected, R.mipmap.tabar_icon_course_selected, R.mipmap.tabar_icon_info_selected, R.mipmap.tabar_icon_me_selected)
    private val imageUnSelectSource = intArrayOf(R.mipmap.tabar_icon_talents_nor, R.mipmap.tabar_icon_course_nor, R.mipmap.tabar_icon_info_nor, R.mipmap.tabar_icon_me_nor)

    /**
     * Does nothing beyond updating currentpage when dex is already the current item. Because of
     * this, a start on tab 0 leaves the bar with its layout styling. Example: with currentPosition
     * 3, item 0 differs from 3, so every tab is reset, child 3 turns green, img_home shows its
     * normal icon, user info is fetched once, and the pager moves to 3.
     */
    fun selectFoolter(dex: Int) {
        currentpage = dex
        if (dex != viewPager.currentItem) {
            clearAllUnSelect()
            if (lin_bottom_contains !== null) {
                (lin_bottom_contains.getChildAt(dex) as ViewGroup).apply {
                    (getChildAt(0) as ImageView).setImageResource(imageSelectSource[dex])
                    (getChildAt(1) as TextView).setTextColor(resources.getColor(R.color.lhgreen))
                }
            }
            // img_home is updated on its own here, outside the bar children styled above.
            if (dex == 0) {
                img_home.setImageResource(R.mipmap.tabar_icon_home_selected)
            } else {
                img_home.setImageResource(R.mipmap.tabar_icon_home_nor)
            }
            if (dex == 2) {
                Handler().postDelayed({ }, 500)
                // The message tab refreshes the new-message display every time it is selected.
                MainUtil.updateNewMessageShow()

            } else if (dex == 1) {

            } else if (dex == 0) {
                if (isfirst) {
                    Handler().postDelayed({ }, 500)
                    isfirst = false
                }
            } else if (dex == 3 && isfist_person) {
                if (YszpConstant.USER_SELECT_IDENTITY == "1") {
                    MainUtil.getJobSeekerUserInfo(activity)
                } else if (YszpConstant.USER_SELECT_IDENTITY == "2") {
                    MainUtil.getCollegeUserInfo(activity)
                }
                isfist_person = false
            }
            if (viewPager != null) {
                viewPager!!.currentItem = dex
            }
        }
    }

    /**
     * Assumes each bar child is a ViewGroup with an ImageView at index 0 and a TextView at index
     * 1, and that there are at most four children.
     */
    private fun clearAllUnSelect() {
        val childCount = lin_bottom_contains!!.childCount
        for (i in 0 until childCount) {
            (lin_bottom_contains!!.getChildAt(i) as ViewGroup).apply {
                (getChildAt(0) as ImageView).setImageResource(imageUnSelectSource[i])
                setTextColorNoSelected(getChildAt(1) as TextView)
            }
        }
    }

    private fun setTextColorNoSelected(textView: TextView) {
        textView.setTextColor(resources.getColor(R.color.light_gray))
    }

    /**
     * Both flags reset only with a new fragment instance, so their one-time branches in
     * selectFoolter run once per instance.
     */
    var isfirst = true
    var isfist_person = true
    internal fun initFirst1Show() {
        rel_newhand_show1.visibility = View.VISIBLE
    }

    /**
     * Every key defaults to true, so a fresh install shows every tutorial. Each call overwrites
     * the global YszpConstant flags with the stored values.
     */
    internal fun initFirstVisitboolean() {
        sharedPreferencesFirst = activity.getSharedPreferences("fist_hint", Context.MODE_PRIVATE)
        if (null != sharedPreferencesFirst) {
            YszpConstant.isfirst_1 = sharedPreferencesFirst!!.getBoolean("isfirstin_1", true)
            YszpConstant.isfirst_2 = sharedPreferencesFirst!!.getBoolean("isfirstin_2", true)
            YszpConstant.isfirst_34 = sharedPreferencesFirst!!.getBoolean("isfirstin_34", true)
            YszpConstant.isfirst_567 = sharedPreferencesFirst!!.getBoolean("isfirstin_567", true)
            YszpConstant.isfirst_8910 = sharedPreferencesFirst!!.getBoolean("isfirstin_8910", true)
            YszpConstant.isfirst_111213 = sharedPreferencesFirst!!.getBoolean("isfirstin_111213", true)
        }
    }

    /**
     * Preferences file "fist_hint". Besides the tutorial flags it holds "isforceupdatekey", which
     * versionAndHotChanges reads.
     */
    private var sharedPreferencesFirst: SharedPreferences? = null

    /**
     * Checks when the last response required an update (key 1), or when no check time is cached
     * under CHECKVERDIONTIME. Example: with the key at 0 and a cached time present, no request is
     * sent.
     */
    internal fun versionAndHotChanges() {
        val isforceupdate = sharedPreferencesFirst!!.getInt("isforceupdatekey", 0)
        if (isforceupdate == 1) {
            checkVersion()
        } else {
            val cash = ACache.get(activity).getAsString(YszpConstant.CHECKVERDIONTIME)
            if (null == cash) {
                checkVersion()
            }
        }
    }

    /**
     * Sends the login type and the local version code, and only when MainUtil.doBeforNet allows
     * it.
     */
    internal fun checkVersion() {
        if (MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService().configVersion(YszpConstant.APP_LOGIN_TYPE, AppUtils.getAppVersionCode().toString()).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // The reply can arrive after the fragment has detached, so the callback stops
                    // if there is no activity.
                    val host = getActivity() ?: return
                    val resultVersionCheck = CovertGosnUtil.covertResponse("MainFragment，configVersion", response, host)
                    // The force key is reset to 0 before the reply is parsed. Only a reply whose
                    // force is "1" sets it back to 1.
                    sharedPreferencesFirst!!.edit().apply {
                        putInt("isforceupdatekey", 0)
                        apply()
                    }
                    if (null != resultVersionCheck) {
                        // The check time is cached only when the reply parses to a non-null
                        // result, so a failed parse leads to another check on the next start.
                        ACache.get(activity).put(YszpConstant.CHECKVERDIONTIME, System.currentTimeMillis().toString(), YszpConstant.CASH_TIME)
                        if (null != resultVersionCheck.data && null != resultVersionCheck.data.version)
                            // Example: a server number of "105" against a local code of 104
                            // passes, while an equal or lower number shows nothing.
                            if (resultVersionCheck.data.version.number.toInt() > AppUtils.getAppVersionCode()) {
                                YszpConstant.force = resultVersionCheck.data.version.force
                                YszpConstant.DOWN_LOAD_APK_URL = resultVersionCheck.data.version.url
                                val bundle = Bundle()
                                if (null != resultVersionCheck.data.version.des) {
                                    bundle.putString("updatecontent", resultVersionCheck.data.version.des)
                                }
                                // FloatActivity opens only when both force and the URL are
                                // present. A force value other than "0" or "1" opens it without
                                // "isshownatdo" and leaves the key at 0.
                                if (null != YszpConstant.force && null != YszpConstant.DOWN_LOAD_APK_URL) {
                                    if (YszpConstant.force == "0") {
                                        bundle.putBoolean("isshownatdo", false)
                                        sharedPreferencesFirst!!.edit().apply {
                                            putInt("isforceupdatekey", 0)
                                            apply()
                                        }
                                    } else if (YszpConstant.force == "1") {
                                        bundle.putBoolean("isshownatdo", true)
                                        sharedPreferencesFirst!!.edit().apply {
                                            putInt("isforceupdatekey", 1)
                                            apply()
                                        }
                                    }
                                    WindowUtil.goToActivityWithBundle(bundle, activity, FloatActivity::class.java, false)
                                }
                            }
                    }

                }

                // Failures are ignored. Since no check time is cached, the next start sends the
                // request again.
                override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {

                }
            })
        }
    }

    /**
     * Undoes both registrations made in doforKolinInit before calling the base implementation.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        if (receiver != null) {
            getActivity()!!.unregisterReceiver(receiver)
        }
        super.onDestroy()
    }

    /**
     * The fields are tested in a fixed order and only the first non-null one is handled. An event
     * with both showmengban and download set only toggles the bar. Exceptions are caught and only
     * printed.
     */
    @Subscribe
    fun onMessageEvent(eventsObj: EventsObj?) {
        if (eventsObj != null) {
            try {
                if (eventsObj.showmengban != null) {
                    if (eventsObj.showmengban == "1") {
                        lin_bottom_contains.visibility = View.GONE
                    } else {
                        lin_bottom_contains.visibility = View.VISIBLE
                    }
                } else if (eventsObj.download != null) {
                    ToastUtil.showerr("已开启下载，可在通知栏中查看下载进度", getActivity())
                    doDowload()
                } else if (eventsObj.changeMainPage != null) {
                    val jumpTo = eventsObj.changeMainPage
                    // A non-numeric changeMainPage throws NumberFormatException, which the catch
                    // below swallows.
                    selectFoolter(Integer.parseInt(jumpTo))
                } else if (eventsObj.finishMain != null) {
                    getActivity()!!.finish()
                } else if (eventsObj.jobseekersNewMes != null) {
                    // The dot is hidden only when all three counts are below 1. For example,
                    // counts of 0, 0 and 2 still show it.
                    if (eventsObj.tuijian_syscount < 1 && eventsObj.invitcount < 1 && eventsObj.tuijian_lookmecount < 1) {
                        tv_main_notice_point.visibility = View.INVISIBLE
                    } else {
                        tv_main_notice_point.visibility = View.VISIBLE
                    }
                } else if (eventsObj.collegeNewMes != null) {
                    if (eventsObj.tuijian_lookmecount < 1 && eventsObj.deliver_count < 1 && eventsObj.tuijian_syscount < 1) {
                        tv_main_notice_point.visibility = View.INVISIBLE
                    } else {
                        tv_main_notice_point.visibility = View.VISIBLE
                    }
                } else if (eventsObj.ojbdata != null && eventsObj.ojbdata.contains("-pennewhand-")) {
                    if (currentPosition == 3) {
                        if (YszpConstant.isfirst_8910 && YszpConstant.USER_SELECT_IDENTITY == "1") {
                            initFirst8910Show()
                        }
                        if (YszpConstant.isfirst_111213 && YszpConstant.USER_SELECT_IDENTITY == "2") {
                            initFirst111213Show()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs on AsyncTask's thread pool, so it is not queued behind other AsyncTasks. It uses the
     * URL that checkVersion stored and the current version name.
     */
    internal fun doDowload() {
        val downloadAPK = Mytask4DownloadAPK(getActivity(), receiver)
        downloadAPK.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, YszpConstant.DOWN_LOAD_APK_URL, AppUtils.getAppVersionName())
    }

    /**
     * The permission argument means only senders holding that package-scoped permission can
     * deliver the action to this receiver.
     */
    internal fun registerRecerver() {
        receiver = DownloadAPKReceiver()
        receiver?.onReceive(getActivity(), Intent())
        val filter = IntentFilter()
        filter.addAction("com.skf.koofun.fragment.index.downlaodapk")
        getActivity()!!.registerReceiver(receiver, filter, getActivity()!!.packageName + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null)
    }

    override fun initdata() {

    }

    override fun setlistener() {

    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    /**
     * This layout is the one whose views the synthetic import exposes, such as viewPager,
     * lin_bottom_contains and the rel_newhand overlays.
     */
    override fun getLayoutResource(): Int {
        return R.layout.activity_main
    }

}

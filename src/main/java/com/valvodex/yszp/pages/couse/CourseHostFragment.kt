/*
 * Builds a course home screen from one Data object: a banner, up to five category shortcuts, and
 * the expenses, recommend and newcourse lists. The Data is first read from a local cache under
 * "coursehostdatakey", then refreshed by collegeIndex, whose result is cached under the same key
 * and passed to showdata. Refreshes are triggered by EventBus messages (paysuccess, "-loginin-",
 * "-datagetcollegehostdata") and by a change in the global user token, and every network outcome
 * posts "-closewaition-". A SoundBottomView can be inserted into rel_data_parent and shown or
 * hidden as the player state and scrolling change. Almost every step calls requireView, so this
 * work must run while the fragment's view exists.
 */
package com.valvodex.yszp.pages.couse

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.CountJinpinkechengAdapter
import com.valvodex.yszp.adapters.CountZuihaokechengAdapter
import com.valvodex.yszp.adapters.FreeCoundAdapter
import com.valvodex.yszp.adapters.RecycleHeadclassAdapter
import com.valvodex.yszp.beans.CourseBean
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.Freecount
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.search.SearchFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.services.PlayerService
import com.valvodex.yszp.util.ChangePageUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.HolderUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.MyImageLoader
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.UpdateUtil
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.widgets.ObservableScrollView
import com.valvodex.yszp.widgets.SoundBottomView
import com.youth.banner.Banner
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener
import com.yzq.zxinglibrary.android.CaptureActivity
import java.util.ArrayList
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CourseHostFragment : BaseFragment(), OnBannerListener {
    internal var view: View? = null
    private var list_title: ArrayList<String>? = null
    private var listPath: ArrayList<String>? = null

    internal var adapter: RecycleHeadclassAdapter? = null
    private var adapterSpecial: CountJinpinkechengAdapter? = null
    private var adapterZuixinhaoke: CountZuihaokechengAdapter? = null
    private var freeCoundAdapter: FreeCoundAdapter? = null
    /**
     * Shared by showdata, the "look all" and category click handlers and the cache; it is replaced
     * by the cache read or by a successful network response, and handlers read whatever value it
     * holds when they are clicked.
     */
    internal var data: Data? = null
    /**
     * Only written in showdata's category loop, where it ends as the last filled slot index, e.g.
     * 2 when three categories arrive.
     */
    private var positondex = 0   // 当前是第几个子view

    /**
     * The user token used for the last network fetch started by getdata; a different global
     * TOKEN_USERTOKEN makes getdata fetch again.
     */
    var token: String? = null

    /**
     * Makes getdata read the cache only on its first visible call.
     */
    var hasshowdata: Boolean = false

    private var soud_view: SoundBottomView? = null
    override fun getFragmentTagIdStr(): String? =
        null

    override fun getLayoutResource(): Int {
        return R.layout.fragment_college_host
    }

    override fun initdata() {
    }

    override fun setlistener() {

    }

    /**
     * realInit runs first so the EventBus subscription and cached content are in place before the
     * click and scroll listeners are attached.
     */
    override fun doforKolinInit() {
        realInit()
        realListener()
    }

    /**
     * Creates a new SoundBottomView and inserts it at child index 1 of rel_data_parent, aligned to
     * the bottom and full width. When the parent already has more than two children, the child at
     * index 1 is removed first, so a repeated call puts the new view in that slot instead of
     * adding a second one beside it.
     */
    fun initSoundView() {
        soud_view = SoundBottomView(activity)
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        if (requireView().findViewById<View>(R.id.rel_data_parent) != null) {
            val layout = requireView().findViewById<RelativeLayout>(R.id.rel_data_parent)
            if (layout.childCount > 2) {
                requireView().findViewById<RelativeLayout>(R.id.rel_data_parent).removeViewAt(1)
            }
            requireView().findViewById<RelativeLayout>(R.id.rel_data_parent).addView(soud_view as View?, 1, params as ViewGroup.LayoutParams?)
        }
    }

    fun realInit() {
        // The isRegistered check keeps a second init from registering this fragment with EventBus
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        getAchadata()

    }

    /**
     * Shows the cached Data straight away if there is one; a cache miss leaves the screen
     * untouched until a network result arrives.
     */
    fun getAchadata() {
        data = DataUtil.getResponseDataByKey(activity!! as Context, "coursehostdatakey")
        if (data != null) {
            showdata()
        }
    }

    /**
     * Does nothing while the page is not visible. On the first visible call it reads the cache and
     * starts a fetch if the cache is empty; on every visible call it also fetches when the global
     * token differs from the one last recorded, then records it. For example, with token still
     * null and a non-null global token, the first visible call fetches and stores that token, and
     * later calls skip the fetch until the token changes.
     */
    fun getdata() {
        if (!basepagevisible) {
            return
        }
        if (!hasshowdata) {
            data = DataUtil.getResponseDataByKey(activity!! as Context, "coursehostdatakey")
            if (data == null) {
                getDataFromNet()
            }
            hasshowdata = true
        }

        if (token != YszpConstant.TOKEN_USERTOKEN) {
            getDataFromNet()
            token = YszpConstant.TOKEN_USERTOKEN
        }


    }


    /**
     * 设置监听.
     */
    fun realListener() {
        requireView().findViewById<ObservableScrollView>(R.id.scroll_root).setScrollListener(object : ObservableScrollView.ScrollListener {
            // Returns early when PlayerService has no mediaPlayer. Value 16 shows the sound view
            // only while PlayerService.isbegin is set, and value 1 hides it; any other value
            // changes nothing.
            override fun scrollOritention(oritention: Int) {
                if (PlayerService.mediaPlayer == null) {
                    return
                }
                when (oritention) {
                    16 -> if (PlayerService.isbegin && soud_view != null) {
                        soud_view!!.visibility = View.VISIBLE
                    }
                    1 -> if (soud_view != null) {
                        soud_view!!.visibility = View.GONE
                    }
                }
            }
        })

        // Each click listener is wrapped in ClickProxy before it is set.
        requireView().findViewById<LinearLayout>(R.id.lin_searchbar).setOnClickListener(ClickProxy(View.OnClickListener {
            val bundle = Bundle()
            bundle.putString("searchtagkey", "searchcollege")
            MainUtil.goPage(SearchFragment::class.java.name, bundle, activity)
        }))
        requireView().findViewById<RelativeLayout>(R.id.rel_subscribe).setOnClickListener(ClickProxy(View.OnClickListener {
            // Opens CountMynewFragment only when checkIsloginOrGoLogin returns true; otherwise
            // nothing else is done here.
            if (MainUtil.checkIsloginOrGoLogin(activity)) {
                val bundle = Bundle()
                bundle.putString("collegecounttype", "0")
                MainUtil.goPage(CountMynewFragment::class.java.name, bundle, activity)
            }
        }))
        // The three "look all" handlers serialize the current data into the bundle for
        // CountCategoryFragment and show an error toast instead when no data has loaded yet; they
        // differ only in the bundle keys and values they set.
        requireView().findViewById<TextView>(R.id.tv_zuixinhaoke_lookall).setOnClickListener(ClickProxy(View.OnClickListener {
            val bundle = Bundle()
            bundle.putString("collegecounttype", "0")
            bundle.putString("collegecounttype_S", "coursenew")
            if (data != null) {
                bundle.putSerializable(YszpConstant.COLLEGE_HEAD_DATA, data)
                MainUtil.goPage(CountCategoryFragment::class.java.name, bundle, activity)
            } else {
                ToastUtil.showerr("未获取到分类课程数据", activity)
            }

        }))
        requireView().findViewById<TextView>(R.id.tv_special_lookall).setOnClickListener(ClickProxy(View.OnClickListener {
            val bundle = Bundle()
            bundle.putString("collegecounttype", "0")
            bundle.putString("collegecounttype_S", "recommend")
            if (data != null) {
                bundle.putSerializable(YszpConstant.COLLEGE_HEAD_DATA, data)
                MainUtil.goPage(CountCategoryFragment::class.java.name, bundle, activity)
            } else {
                ToastUtil.showerr("未获取到分类课程数据", activity)
            }


        }))
        requireView().findViewById<TextView>(R.id.tv_feecount_all).setOnClickListener(ClickProxy(View.OnClickListener {
            val bundle = Bundle()
            bundle.putString(YszpConstant.COLLEGE_CLASS_ID, "1")
            bundle.putString("collegecounttype_S", "expenses")
            if (data != null) {
                bundle.putSerializable(YszpConstant.COLLEGE_HEAD_DATA, data)
                MainUtil.goPage(CountCategoryFragment::class.java.name, bundle, activity)
            } else {
                ToastUtil.showerr("未获取到分类课程数据", activity)
            }
        }))

    }

    /**
     * Shows the sound view only when a mediaPlayer exists, playback has begun and isdelebyuser is
     * false on the view; the scroll handler's show branch does not check isdelebyuser.
     */
    override fun onResume() {
        if (PlayerService.mediaPlayer != null) {
            if (PlayerService.isbegin) {
                if (soud_view != null) {

                    if (!soud_view!!.isdelebyuser) {
                        soud_view!!.visibility = View.VISIBLE
                    }

                }
            }
        }
        super.onResume()
    }

    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        if (response == null) {
            return
        }
        if (response.paysuccess != null) {
            getDataFromNet()
        }

        if (response.getPlaymusicBackground() != null) {
            if (response.getPlaymusicBackground() == "1") {
                initSoundView()

            } else {
                if (requireView().findViewById<View>(R.id.rel_data_parent) != null) {
                    val layout = requireView().findViewById<RelativeLayout>(R.id.rel_data_parent)
                    if (layout.childCount > 2) {
                        requireView().findViewById<RelativeLayout>(R.id.rel_data_parent).removeViewAt(1)
                        soud_view = null
                    }
                }
            }
        }
        if (response.ojbdata == null) {
            return
        }
        if (response.ojbdata.contains("-loginin-")) {
            //登录了
            getDataFromNet()
        }
        if (response.ojbdata.contains("-datagetcollegehostdata")) {
            getdata()
        }


    }

    /**
     * Unregisters from EventBus, balancing the registration done in realInit.
     */
    override fun onDestroy() {

        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * Renders the current data into the layout, each section only when its list is non-null and
     * non-empty.
     */
    internal fun showdata() {
        if (data == null) {
            return
        }
        var mainClasses: List<CourseBean>? = data!!.getBanners()
        if (mainClasses != null && mainClasses.size > 0) {
            initBanner(mainClasses)
        }
        val mainClassesvides = data!!.collegeclass
        // The five layout, image and text arrays share indexes, so slot i of each belongs to the
        // same category shortcut.
        val linearLayouts = arrayOfNulls<LinearLayout>(5)

        linearLayouts[0] = requireView().findViewById<View>(R.id.lin_all) as LinearLayout
        linearLayouts[1] = requireView().findViewById<View>(R.id.lin_all1) as LinearLayout
        linearLayouts[2] = requireView().findViewById<View>(R.id.lin_all2) as LinearLayout
        linearLayouts[3] = requireView().findViewById<View>(R.id.lin_all3) as LinearLayout
        linearLayouts[4] = requireView().findViewById<View>(R.id.lin_all4) as LinearLayout


        val imageView = arrayOfNulls<ImageView>(5)
        imageView[0] = requireView().findViewById<View>(R.id.img_all) as ImageView
        imageView[1] = requireView().findViewById<View>(R.id.img_all1) as ImageView
        imageView[2] = requireView().findViewById<View>(R.id.img_all2) as ImageView
        imageView[3] = requireView().findViewById<View>(R.id.img_all3) as ImageView
        imageView[4] = requireView().findViewById<View>(R.id.img_all4) as ImageView
        val textView = arrayOfNulls<TextView>(5)
        textView[0] = requireView().findViewById<View>(R.id.tv_all) as TextView
        textView[1] = requireView().findViewById<View>(R.id.tv_all1) as TextView
        textView[2] = requireView().findViewById<View>(R.id.tv_all2) as TextView
        textView[3] = requireView().findViewById<View>(R.id.tv_all3) as TextView
        textView[4] = requireView().findViewById<View>(R.id.tv_all4) as TextView
        if (mainClassesvides != null && mainClassesvides.size > 0) {
            // Fills at most five slots: with three categories, slots 0 to 2 get a title, a rounded
            // image and a click listener, and slots 3 and 4 are not touched, so they keep their
            // earlier text, image and listener.
            for (i in 0 until minOf(5, mainClassesvides.size)) {
                positondex = i

                textView[i]!!.text = mainClassesvides[i].class_title        // 给每个CHILD 设置名称
                HolderUtil.setImageViewRound(imageView[i], mainClassesvides[i].class_image, activity, 0)

                // A separate bundle is built for each slot so that each click opens
                // CountCategoryFragment with that slot's class_id, together with the whole data.
                val clickBundle = Bundle()
                clickBundle.putString(YszpConstant.COLLEGE_CLASS_ID, mainClassesvides[i].class_id)
                clickBundle.putSerializable(YszpConstant.COLLEGE_HEAD_DATA, data)
                linearLayouts[i]!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        MainUtil.goPage(CountCategoryFragment::class.java.name, clickBundle, activity)
                    }
                })

            }

        }

        /** 限时免费  */
        mainClasses = data!!.expenses
        // Unlike the other two lists, this section is hidden when its list is empty or null and
        // shown again when it has items.
        if (mainClasses != null && mainClasses.size > 0) {
            initFreeCound(mainClasses)
            requireView().findViewById<RelativeLayout>(R.id.rel_free_title).setVisibility(View.VISIBLE)
            requireView().findViewById<ListView>(R.id.list_free).setVisibility(View.VISIBLE)
        } else {
            requireView().findViewById<RelativeLayout>(R.id.rel_free_title).setVisibility(View.GONE)

            requireView().findViewById<ListView>(R.id.list_free).setVisibility(View.GONE)
        }

        /** 精品课程  */
        mainClasses = data!!.recommend
        // When recommend or newcourse is empty, the matching list keeps the adapter it had before.
        if (mainClasses != null && mainClasses.size > 0) {
            initJinpinKecheng(mainClasses)

        }

        /** 最新好课  */
        mainClasses = data!!.newcourse
        if (mainClasses != null && mainClasses.size > 0) {
            initZuixinhaoke(mainClasses)

        }


    }

    /**
     * Fetches only while the page is visible and doBeforNet allows it. A successful conversion
     * hides tv_wait, replaces data, saves it under "coursehostdatakey" with 60 * 60 * 7 = 25200 as
     * the last argument, and re-renders. Every outcome, including a null conversion, an exception
     * or a failure, posts "-closewaition-".
     */
    internal fun getDataFromNet() {
        if (!basepagevisible) {
            return
        }
        if (!MainUtil.doBeforNet(activity)) {
            return
        }
        NetWorkManager.getApiService().collegeIndex(YszpConstant.TOKEN_USERTOKEN).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    // The response is ignored when the fragment no longer has an activity.
                    if (activity != null) {
                        val responseLatest = CovertGosnUtil.covertResponse("CourseHostFragment,collegeIndex", response, activity)
                        if (responseLatest != null) {
                            requireView().findViewById<TextView>(R.id.tv_wait).setVisibility(View.GONE)
                            data = responseLatest.getData()
                            DataUtil.saveDataTolocal(activity!! as Context, "coursehostdatakey", data, 60 * 60 * 7)
                            showdata()
                        }
                    }
                    UpdateUtil.eventsNotice("-closewaition-")
                } catch (e: Exception) {
                    e.printStackTrace()
                    UpdateUtil.eventsNotice("-closewaition-")
                    MyExceptionHandler.saveExceptionTodb("1", e)
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                UpdateUtil.eventsNotice("-closewaition-")
                CovertGosnUtil.doWithFailNet(activity, call, t)

            }
        })
    }

    /**
     * Converts each CourseBean into a Freecount, copying id, title and course style as strings
     * only when non-null and setting isplaying to "1" on every item. A click at position i opens
     * the detail page for item i's id, and the list height is fixed after the adapter is set.
     */
    internal fun initFreeCound(freedata: List<CourseBean>?) {
        val listfreecounts = ArrayList<Freecount>()
        if (freedata != null && !freedata.isEmpty()) {
            val Count = freedata.size
            for (i in 0 until Count) {
                val bean = freedata[i]
                val freecount = Freecount()
                if (bean.getId() != null) {
                    freecount.setId(bean.getId().toString())
                }
                freecount.setIsplaying("1")
                if (bean.getCourse_title() != null) {
                    freecount.setTitle(bean.getCourse_title())
                }
                if (bean.getCourse_style() != null) {
                    freecount.setType(bean.getCourse_style().toString())
                }
                listfreecounts.add(freecount)
            }


        }
        freeCoundAdapter = FreeCoundAdapter(activity, listfreecounts)
        requireView().findViewById<ListView>(R.id.list_free).setAdapter(freeCoundAdapter)
        requireView().findViewById<ListView>(R.id.list_free).setOnItemClickListener(ClickProxy(AdapterView.OnItemClickListener { adapterView, view, i, l ->
            val freecount = listfreecounts[i]
            ChangePageUtil.goDetailWithData(freecount.getId(), activity)
        }))
        WindowUtil.fixListViewHeight(requireView().findViewById(R.id.list_free))
    }

    /**
     * Starts CaptureActivity with request code 159, which onActivityResult matches.
     */
    internal fun saomiao() {
        val intent = Intent(activity, CaptureActivity::class.java)
        startActivityForResult(intent, 159)
    }

    /**
     * Collects banner_images paths, skipping beans whose image is null, and starts an auto-playing
     * banner with a 3000 delay. Clicks go to a CourseHostFragmentInitBannerClosure built from the
     * full mainClasses list; list_title is reset but nothing is added to it.
     */
    internal fun initBanner(mainClasses: List<CourseBean>?) {

        listPath = ArrayList()
        list_title = ArrayList()
        if (mainClasses != null && !mainClasses.isEmpty()) {

            for (bean in mainClasses) {
                if (bean.banners_images != null) {
                    listPath!!.add(bean.banners_images!!)
                }
            }
        }

        requireView().findViewById<Banner>(R.id.banner).setBannerStyle(1)
        requireView().findViewById<Banner>(R.id.banner).setImageLoader(MyImageLoader())
        requireView().findViewById<Banner>(R.id.banner).setImages(listPath!!)
        requireView().findViewById<Banner>(R.id.banner).setBannerAnimation(Transformer.Default)
        requireView().findViewById<Banner>(R.id.banner).setDelayTime(3000)
        requireView().findViewById<Banner>(R.id.banner).isAutoPlay(true)
        requireView().findViewById<Banner>(R.id.banner).setIndicatorGravity(6)
        requireView().findViewById<Banner>(R.id.banner).start()
        requireView().findViewById<Banner>(R.id.banner).setOnBannerListener(CourseHostFragmentInitBannerClosure(mainClasses))

    }

    /**
     * Sets up list_special from the recommend beans, opening the detail page for the clicked
     * bean's id, and fixes the list height after the adapter is set.
     */
    private fun initJinpinKecheng(mainClassList: List<CourseBean>) {
        if (!mainClassList.isEmpty()) {
            adapterSpecial = CountJinpinkechengAdapter(mainClassList, activity)
            requireView().findViewById<ListView>(R.id.list_special).setAdapter(adapterSpecial)
            requireView().findViewById<ListView>(R.id.list_special).setOnItemClickListener(ClickProxy(AdapterView.OnItemClickListener { adapterView, view, i, l ->
                ChangePageUtil.goDetailWithData(mainClassList[i].getId().toString(), activity)
            }))
            WindowUtil.fixListViewHeight(requireView().findViewById(R.id.list_special))
        }


    }

    /**
     * Does the same for list_zuixinhaoke, using the newcourse beans.
     */
    private fun initZuixinhaoke(listnewdata: List<CourseBean>) {
        if (!listnewdata.isEmpty()) {
            adapterZuixinhaoke = CountZuihaokechengAdapter(listnewdata, activity)
            requireView().findViewById<ListView>(R.id.list_zuixinhaoke).setAdapter(adapterZuixinhaoke)
            requireView().findViewById<ListView>(R.id.list_zuixinhaoke).setOnItemClickListener(ClickProxy(AdapterView.OnItemClickListener { adapterView, view, i, l ->
                ChangePageUtil.goDetailWithData(listnewdata[i].getId().toString(), activity)
            }))
            WindowUtil.fixListViewHeight(requireView().findViewById(R.id.list_zuixinhaoke))
        }
    }

    override fun OnBannerClick(position: Int) {
        ToastUtil.showerr("你点击了：$position", activity)
    }

    /**
     * For request 159 with RESULT_OK and a non-null intent, shows the "codedContent" extra in a
     * toast; every other result is ignored after the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 159) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    val content = data.getStringExtra("codedContent")
                    ToastUtil.showerr(content, activity)
                }
            }
        }
    }
}

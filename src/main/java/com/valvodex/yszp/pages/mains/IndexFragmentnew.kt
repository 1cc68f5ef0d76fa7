/*
 * Shows a home list whose header holds a banner, search entries, a city picker and a resume-status
 * strip. The list fills from cached index data first and then from paged "index" requests. Once
 * the server's total count for the index list is reached, the list continues with paged
 * "indexrecommend" results under one section row. Requests go out through MainUtil and their
 * replies come back on EventBus into onMessageEvent, which picks a handler by apiname. The paging
 * counters, refreshoreloadmore and datalist are shared by the network handlers, the refresh and
 * load-more listeners and the scroll listener, so they must be reset together through
 * initTuijianAbouts.
 */
package com.valvodex.yszp.pages.mains

import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.amap.api.location.AMapLocationClientOption
import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.RecycleIndexDataAdapter
import com.valvodex.yszp.beans.CourseBean
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.ReqeustData
import com.valvodex.yszp.beans.ZpResponseLatest
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.search.SearchFragment
import com.valvodex.yszp.pages.search.SearchResultFragment
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.RefreshUtil
import com.valvodex.yszp.util.UpdateUtil
import com.valvodex.yszp.widgets.layout.SmartRefreshLayout
import com.lijiankun24.shadowlayout.ShadowLayout
import com.youth.banner.Banner

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class IndexFragmentnew() : BaseFragment() {
    var lin_search_job: LinearLayout?=null
    var banner: Banner?=null
    var lin_hot_college: LinearLayout?=null
    var rel_gomyresume: RelativeLayout?=null
    var rel_showiswanshan: RelativeLayout?=null
    var tv_showiswanshan: TextView?=null
    var tv_city_right: TextView?=null
    var lin_left_search: LinearLayout?=null
    var lin_right_city: LinearLayout?=null
    var show_scroll_search: ShadowLayout?=null
    var layoutParams: RelativeLayout.LayoutParams?=null
    var headviewRoot:View?=null
    /**
     * Running sum of every dy from onScrolled, so it holds the list's vertical offset;
     * initTuijianAbouts sets it back to 0 and the scroll listener compares it with height.
     */
    var scrollUnm=0
    /**
     * Scroll threshold in pixels, set in realInit to 130dp; it stays 0 if realInit fails before
     * reaching that line.
     */
    var height=0
    var recycleIndexDataAdapter: RecycleIndexDataAdapter?=null
    var mLocationOption: AMapLocationClientOption?=null
    var location_citycode:String?=null
    // 0 = refresh, 1 = load more
    var refreshoreloadmore=0
    var canloadmore=true
    /**
     * Defaults until a saved or located city replaces them; the code "000000" is tested in
     * showdatatoview to decide between ending the list and starting recommendations.
     */
    var selectcityname:String="全国"
    var selectcitycode:String="000000"
    /**
     * Receives the response key of each recommendation request; in this class it is only added to.
     */
    private var reponserecommendkeys = ArrayList<String>()
    /**
     * Index page number sent as "page"; only the page-1 response is written to the local cache.
     */
    var page=1
    /**
     * Total size of the index list as reported by the server (listcount); showdatatoview compares
     * it with datalist.size to detect the end of the index list.
     */
    var count=0
    var count_tuijian=0
    /**
     * Recommendation page number; 0 means recommendations have not started, which makes load-more
     * fetch index pages instead.
     */
    var page__tuijian=0
    /**
     * Latest index payload, from the cache or the server; banners, list rows and resume_complete
     * are read from it.
     */
    var localdata: Data?=null

    /**
     * ojbdata is matched with contains, so one string can carry several markers, and each one
     * found runs its own branch. zpResponseLatest is only checked when ojbdata is null. A city
     * choice is handled as well, even when one of the other two fields is also set.
     */
    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        if (response!=null){
            if (response.indexselctcity!=null){
                tv_city_right!!.setText(response.indexselctcity!!.name)
                requireView().findViewById<TextView>(R.id.tv_city).setText(response.indexselctcity!!.name)
                selectcityname=response.indexselctcity!!.name
                selectcitycode=response.indexselctcity!!.city
                var data=Data()
                data.cityname=response.indexselctcity!!.name
                data.citycode=response.indexselctcity!!.city
                // Saves the choice under "locationcitykey" so realInit restores it; autoRefresh
                // starts the refresh listener, which resets paging and refetches.
                DataUtil.saveDataTolocal(context,"locationcitykey",data,YszpConstant.LOCATION_CITY_TIME)
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
            }
            if (response.ojbdata!=null){
                if (response.ojbdata!!.contains("-resumecomplet-")){
                    updateResumeComplete()
                }
                if (response.ojbdata!!.contains("-getjobseekeruserinfo-")){
                    updateResumeComplete()
                }
                if (response.ojbdata!!.contains("-loginout-")){
                    MainUtil.setUserUnlogin(activity)
                    MainUtil.goLogin(activity!!)
                }
                if (response.ojbdata!!.contains("-updateindexdata-")){
                    updatedata()
                }
                // Builds the city from the located-city constants, applies it and reloads. The
                // failure header is shown only when this marker is absent.
                if (response.ojbdata!!.contains("-locatinsuccess-")){
                    localcity=Data()
                    localcity!!.citycode=YszpConstant.CURRENT_CITY_CODE_VALUE
                    localcity!!.cityname=YszpConstant.CURRENT_CITY_NAME_VALUE
                    setCitydata(localcity!!)
                    updatedata()
                }else if (response.ojbdata!!.contains("-closerefreshorloadmore-")){
                    requireView().findViewById<RelativeLayout>(R.id.rel_fail_head).visibility=View.VISIBLE
                }
            }else if (response.zpResponseLatest!=null){
                if (response.zpResponseLatest!!.reqeustData!=null){
                    // Hides the loading dialog opened by getDataFromNet, for any reply that
                    // carries request data.
                    AlertUtil.hideBaseDialog(activity)
                    if (response.zpResponseLatest!!.reqeustData!!.apiname == "index"){
                        setIndexServerData(response.zpResponseLatest!!)
                    }else if (response.zpResponseLatest!!.reqeustData!!.apiname == "indexrecommend"){
                        response.zpResponseLatest!!.json
                        setIndexrecommendServerData(response.zpResponseLatest!!)
                    }

                }
            }

        }
    }
    /**
     * Sets refreshoreloadmore to 0 so that showdatatoview replaces the list rather than appending
     * to it; initTuijianAbouts resets page to 1 again.
     */
    fun updatedata(){
        page=1
        refreshoreloadmore=0
        initTuijianAbouts()
        getDataFromNet()
    }
    internal fun unloginui() {
        tv_showiswanshan!!.setText("未完善")
    }

    /**
     * A resume_complete of "0", or no data at all, shows the "incomplete" strip; any other value
     * hides it. The value is also copied to YszpConstant.COMPLETE.
     */
    internal fun initResumeComplete() {
        if (localdata!=null){
            YszpConstant.COMPLETE=localdata!!.resume_complete
            if (localdata!!.resume_complete == "0"){
                tv_showiswanshan!!.setText("未完善")
                rel_showiswanshan!!.visibility= View.VISIBLE
            }else{
                rel_showiswanshan!!.visibility= View.GONE
            }
        }else{
            tv_showiswanshan!!.setText("未完善")
            rel_showiswanshan!!.visibility= View.VISIBLE
        }


    }

    /**
     * The adapter holds datalist by reference, so later in-place changes appear after
     * notifyDataSetChanged. headviewRoot must already be inflated by initHeadViewAndChildViews.
     */
    internal fun initlistdata() {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.recy_main).setLayoutManager(layoutManager)
        recycleIndexDataAdapter = RecycleIndexDataAdapter(datalist, activity)
        recycleIndexDataAdapter!!.setHeaderView(headviewRoot)
        requireView().findViewById<RecyclerView>(R.id.recy_main).setAdapter(recycleIndexDataAdapter)
    }

    /**
     * Copies resume_complete from the global user info into localdata, redraws the strip, then
     * caches localdata through a Handler post, which runs after the current message on this
     * thread's looper.
     */
    internal fun updateResumeComplete() {
        if (YszpConstant.userinfo_jobseekers!=null&&YszpConstant.userinfo_jobseekers!!.resume_complete!=null) {
            if (localdata!=null){
                localdata!!.resume_complete=YszpConstant.userinfo_jobseekers!!.resume_complete
            }
        }
        initResumeComplete()
        Handler().post(object :Runnable{
            override fun run() {
                DataUtil.saveDataTolocal(activity,YszpConstant.INDEX_DATA_KEY,localdata,YszpConstant.INDEX_DATA_SAVE_TIME)
            }
        })
    }


    override fun getFragmentTagIdStr(): String? {
        return null
    }

    /**
     * Unregisters from EventBus and stops the shared location client; it assumes
     * App.mLocationClient is non-null.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        App.mLocationClient!!.stopLocation()
        super.onDestroy()
    }

    override fun getLayoutResource(): Int {
        return R.layout.page_index
    }


    /**
     * realInit must run first, because it assigns the header views that realListener dereferences
     * with !!.
     */
    override fun doforKolinInit() {
        realInit()
        realListener()
    }
    /**
     * The header is inflated with no parent and is later attached to the list through the adapter.
     */
    fun initHeadViewAndChildViews(){
        headviewRoot=LayoutInflater.from(activity).inflate(R.layout.index_head,null,false)
        lin_search_job=headviewRoot!!.findViewById(R.id.lin_search_job)
        banner=headviewRoot!!.findViewById(R.id.banner)
        lin_hot_college=headviewRoot!!.findViewById(R.id.lin_hot_college)
        rel_gomyresume=headviewRoot!!.findViewById(R.id.rel_gomyresume)
        rel_showiswanshan=headviewRoot!!.findViewById(R.id.rel_showiswanshan)
        tv_showiswanshan=headviewRoot!!.findViewById(R.id.tv_showiswanshan)
        tv_city_right=headviewRoot!!.findViewById(R.id.tv_city_right)
        lin_left_search=headviewRoot!!.findViewById(R.id.lin_left_search)
        lin_right_city=headviewRoot!!.findViewById(R.id.lin_right_city)
        show_scroll_search=headviewRoot!!.findViewById(R.id.show_scroll_search)
    }
    override fun initdata() {

    }


    /**
     * On refresh, the first call creates the adapter and later calls only notify it. The load-more
     * path assumes the adapter already exists.
     */
    fun setdata(){
        if (refreshoreloadmore==0){
            if (recycleIndexDataAdapter==null){
                initlistdata()
            }else{
                recycleIndexDataAdapter!!.notifyDataSetChanged()
            }
        }else{
            recycleIndexDataAdapter!!.notifyDataSetChanged()
        }
        initResumeComplete()
    }
    var datalist_tuijian= ArrayList<Data>()
    var datalist=ArrayList<Data>()
    /**
     * Caches page 1, stops both refresh and load-more spinners, stores the payload and renders it.
     * "-closewaition-" is posted on success and on exception.
     */
    internal fun setIndexServerData(zpResponse: ZpResponseLatest) {
        try {
            if (activity != null&&zpResponse.data!=null) {
                if (page==1){
                    DataUtil.saveDataTolocal(activity, YszpConstant.INDEX_DATA_KEY, zpResponse.data, YszpConstant.INDEX_DATA_SAVE_TIME)
                }
                if (requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout) != null) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()

                }
                localdata = zpResponse.data
                showdatatoview()
            }
            UpdateUtil.eventsNotice("-closewaition-")
        } catch (e: Exception) {
            e.printStackTrace()
            UpdateUtil.eventsNotice("-closewaition-")
            MyExceptionHandler.saveExceptionTodb("1",e)
        }

    }

    /**
     * Sends city, page and, when set, identity. The reply comes back through onMessageEvent with
     * apiname "index".
     */
    internal fun getDataFromNet() {
        AlertUtil.showBaseDialog(activity, requireView().findViewById(R.id.rel_index_root))
        var map=HashMap<String,String>()
        map.put("city",selectcitycode)
        map.put("page",page.toString())
        if (YszpConstant.USER_SELECT_IDENTITY_NAME!=null){
            map.put("identity",YszpConstant.USER_SELECT_IDENTITY_NAME)
        }
        val data = ReqeustData(activity, "get", "index", null, 1, map)
        responsekeys!!.add(data.reponsekey)
        MainUtil.makerequestEventBusNotice(data)
    }

    /**
     * Produces one image URL per CourseBean, in order; an empty input gives an empty list.
     */
    fun generbanerstrings(coursebans: List<CourseBean>): List<String> {
        val strings=ArrayList<String>()
         if (coursebans.size>0){
             for (i in coursebans){
                 strings.add(i.banners_images)
             }
         }
        return strings
    }

    /**
     * On refresh, the first render makes datalist the payload's own list, and later refreshes copy
     * into the existing list. Example: count 25, refresh brings 20 rows, 20≠25 so nothing more
     * happens; load-more page 2 adds 5, 25==25, so nationwide with a count above 0 ends the list,
     * and any other city moves page__tuijian from 0 to 1 and requests recommendations.
     */
    fun showdatatoview() {
        if (localdata!=null){
            MainUtil.setBannerWithString(generbanerstrings(localdata!!.banners), banner!!)
            count=localdata!!.listcount
            if (refreshoreloadmore==0){
                if (recycleIndexDataAdapter==null){
                    datalist=localdata!!.data as ArrayList<Data>
                    setdata()
                }else{
                    datalist.clear()
                    datalist.addAll(localdata!!.data as ArrayList<Data>)
                    recycleIndexDataAdapter!!.notifyDataSetChanged()
                }
            }else if (refreshoreloadmore==1){
                datalist.addAll(localdata!!.data as ArrayList<Data>)
                if (recycleIndexDataAdapter!=null){
                    recycleIndexDataAdapter!!.notifyDataSetChanged()
                }
            }
            // An empty result also matches (0==0); because count>0 fails, it goes to
            // recommendations even for "000000".
            if (count==datalist.size){
                if (count>0&&selectcitycode.equals("000000")){
                    requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                }else{
                    page__tuijian=page__tuijian+1
                    indexrecomend()
                }
            }

        }
    }
    /**
     * The first recommendation batch (datalist_tuijian still empty) adds a "for you" section row
     * to both lists, with a no-matching-jobs note when the index count was 0. That row is added
     * even if the batch is empty. An empty batch ends load-more, but a count_tuijian of 0 changes
     * nothing.
     */
    internal fun setIndexrecommendServerData(zpResponse: ZpResponseLatest) {
        try {
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            if (zpResponse.data!=null){
                var datas=zpResponse.data!!.data
                Log.d("setIndexrea",datas.joinToString())
                count_tuijian=zpResponse.data!!.listcount
                if (count_tuijian>0){
                    if (datalist_tuijian!!.size==0){
                        var data=Data()
                        data.midtitle="-为你推荐-"
                        if (count==0){
                            data.updownword="暂时没有符合条件的职位"
                        }
                        datalist_tuijian.add(data)
                        datalist!!.add(data)
                    }
                    if (datas!!.size>0){
                        datalist_tuijian.addAll(datas)
                        datalist!!.addAll(datas)
                        if (recycleIndexDataAdapter==null){
                            setdata()
                        }else{
                            recycleIndexDataAdapter!!.notifyDataSetChanged()
                        }
                    }else{
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            MyExceptionHandler.saveExceptionTodb("1",e)
        }
    }

    /**
     * Uses page__tuijian as is; callers increment it before calling.
     */
    fun indexrecomend() {
        var map=HashMap<String,String>()
        map.put("city",selectcitycode)
        map.put("page",page__tuijian.toString())
        val data = ReqeustData(activity, "get", "indexrecommend", null, 1, map)
        reponserecommendkeys!!.add(data.reponsekey)
        MainUtil.makerequestEventBusNotice(data)
    }


     var localcity: Data?=null
    /**
     * City precedence is the defaults, then the saved "locationcitykey", then the CURRENT_CITY
     * constants. Cached data is rendered before these are applied, so any recommendation request
     * triggered from the cache uses the city values current at that moment. The fixed search bar
     * starts hidden at alpha 0.
     */
    fun realInit() {
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        initHeadViewAndChildViews()
        requireView().findViewById<View>(R.id.rel_fix_search).alpha=0f
        try {
            localdata=DataUtil.getResponseDataByKey(activity, YszpConstant.INDEX_DATA_KEY)
            if (localdata != null) {
                showdatatoview()
            }
            localcity = DataUtil.getResponseDataByKey(activity, "locationcitykey")

            if (localcity!=null){
                selectcityname= localcity!!.cityname!!
                selectcitycode= localcity!!.citycode!!
            }
            if (YszpConstant.CURRENT_CITY_NAME_VALUE!=null){
                selectcityname=YszpConstant.CURRENT_CITY_NAME_VALUE
            }
            if (YszpConstant.CURRENT_CITY_CODE_VALUE!=null){
                selectcitycode=YszpConstant.CURRENT_CITY_CODE_VALUE
            }
            requireView().findViewById<TextView>(R.id.tv_city).setText(selectcityname)
            tv_city_right!!.setText(selectcityname)
            height=DataUtil.dip2px(activity,130f)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        getDataFromNet()
    }


    /**
     * citydata.cityname and citycode must be non-null, and so must YszpConstant.location_city; the
     * city is written to both labels, the fields and the global constants.
     */
    fun setCitydata(citydata: Data) {
        if (requireView().findViewById<TextView>(R.id.tv_city)!=null) {
            requireView().findViewById<TextView>(R.id.tv_city).setText(citydata.cityname)
        }
        tv_city_right!!.setText(citydata.cityname)
        location_citycode = citydata.citycode
        selectcitycode=citydata.citycode!!
        selectcityname=citydata.cityname!!
        YszpConstant.CURRENT_CITY_NAME_VALUE=citydata.cityname
        YszpConstant.CURRENT_CITY_CODE_VALUE=citydata.citycode
        YszpConstant.location_city!!.city=citydata.citycode
        YszpConstant.location_city!!.name=citydata.cityname
    }

    /**
     * Scroll example with height 390px: at scrollUnm 200 the header's search bar is visible and
     * the fixed one is transparent and disabled; at 400 they swap. Offsets of zero or below behave
     * like the middle range.
     */
    fun realListener() {
        requireView().findViewById<RecyclerView>(R.id.recy_main).addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollUnm+=dy
                if (scrollUnm<=0){
                    requireView().findViewById<View>(R.id.rel_fix_search).alpha=0f
                    show_scroll_search!!.alpha=1f
                    requireView().findViewById<View>(R.id.rel_fix_search).isEnabled=false
                    show_scroll_search!!.isEnabled=true
                }else if (scrollUnm>0&&scrollUnm<=height){
                    requireView().findViewById<View>(R.id.rel_fix_search).alpha=0f
                    show_scroll_search!!.alpha=1f
                    requireView().findViewById<View>(R.id.rel_fix_search).isEnabled=false
                    show_scroll_search!!.isEnabled=true
                } else {
                    requireView().findViewById<View>(R.id.rel_fix_search).alpha=1f
                    requireView().findViewById<View>(R.id.rel_fix_search).isEnabled=true
                    show_scroll_search!!.alpha=0f
                    show_scroll_search!!.isEnabled=false
                }

            }
        })
        lin_right_city!!.setOnClickListener { MainUtil.goSelectCity("index",activity) }
        requireView().findViewById<LinearLayout>(R.id.lin_right_city2).setOnClickListener { MainUtil.goSelectCity("index",activity) }
        lin_search_job!!.setOnClickListener {
            val bundle=Bundle()
            bundle.putString("searchtagkey","searchposition")
            bundle.putString("searchstring","")
            bundle.putString("searchcityname",selectcityname)
            bundle.putString("searchcitycode",selectcitycode)
            MainUtil.goPage(SearchResultFragment::class.java!!.getName(), bundle, activity)
        }
        lin_left_search!!.setOnClickListener { MainUtil.goSearchPage(selectcityname,selectcitycode,activity) }
        lin_hot_college!!.setOnClickListener {  MainUtil.goHotCollege(activity,selectcitycode) }
        rel_gomyresume!!.setOnClickListener {
            if (localdata!=null){
                MainUtil.goFillResumeOrEditResume(activity,localdata!!.resume_complete!!)
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.rel_fail_head).setOnClickListener {
            getDataFromNet()
            requireView().findViewById<RelativeLayout>(R.id.rel_fail_head).visibility=View.GONE
        }

        requireView().findViewById<LinearLayout>(R.id.lin_left_search2).setOnClickListener {
            val bundle=Bundle()
            bundle.putString("searchtagkey","searchposition")
            MainUtil.goPage(SearchFragment::class.java.getName(), bundle, activity)
        }
        // Resets paging and the lists, then refetches page 1; RefreshUtil is given the layout to
        // finish the spinner after a delay.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            refreshoreloadmore = 0
            initTuijianAbouts()
            getDataFromNet()
            RefreshUtil.finishRefreshDelay(it)
        }
         // Until recommendations begin, load-more fetches the next index page; after that, it
         // fetches the next recommendation page.
         requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
             refreshoreloadmore=1
             if (page__tuijian==0){
                 page=page+1
                 getDataFromNet()
             }else{
                 page__tuijian++
                 indexrecomend()
             }

             RefreshUtil.finishLoadMoreDelay(it)
         }
    }

    /**
     * Clears the lists in place so the adapter keeps the same list object, and returns every
     * counter to its starting state.
     */
    fun initTuijianAbouts() {
        page=1
        scrollUnm=0
        page__tuijian=0
        count=0
        count_tuijian=0
        datalist.clear()
        datalist_tuijian.clear()
    }

    override fun setlistener() {
    }

}

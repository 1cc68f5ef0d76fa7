/*
 * Shows search results for one of three search kinds picked by the "searchtagkey" intent extra:
 * "searchposition", "searchresume" or "searchcollege". realInit reads the intent extras, builds
 * the filter option lists from DaoUtil, and then runs the first query through getSearchList,
 * initFilterSearchData and search. search() copies each dropdown's selected index into the filter
 * fields, updates the bar labels and starts the matching Retrofit request. For positions and
 * resumes, paging runs on the ordinary endpoint until its counter hands over to the recommend
 * endpoint. EventBus events, the refresh and load-more listeners, and the filter panels toggled by
 * selectwitch and hideall all reset these counters before calling desarch again.
 */
package com.valvodex.yszp.pages.search

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView

import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.CountBaseListNewAdapter
import com.valvodex.yszp.adapters.CvBeanNewAdapter
import com.valvodex.yszp.adapters.GridCityItemAddapter
import com.valvodex.yszp.adapters.GridMoreItemAddapter
import com.valvodex.yszp.adapters.Index4PositionDataAdapter
import com.valvodex.yszp.adapters.RecycleSimpleAdapter
import com.valvodex.yszp.adapters.SelectCityLeftAddapter
import com.valvodex.yszp.beans.AreaData
import com.valvodex.yszp.beans.CityData
import com.valvodex.yszp.beans.ConfigData
import com.valvodex.yszp.beans.CourseBean
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.beans.EducForJobData
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.ExpectSalaryData
import com.valvodex.yszp.beans.PositionTypeData
import com.valvodex.yszp.beans.UndergoData
import com.valvodex.yszp.beans.ZpResponseLatest
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseActivity
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.AndPermission
import com.valvodex.yszp.util.AppUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DaoUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.ImagUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.widgets.layout.api.RefreshLayout
import com.valvodex.yszp.widgets.layout.listener.OnLoadMoreListener
import com.valvodex.yszp.widgets.layout.listener.OnRefreshListener

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_search_result.*

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The fragment must be registered with EventBus in realInit and unregistered in onDestroy, because
 * onMessageEvent drives city changes, filter confirmations and closing the activity.
 */
class SearchResultFragment : BaseFragment() {
    /**
     * Each filter adapter stays null until its init method builds it. search() reads a filter only
     * when its adapter is non-null, so a filter that was never built leaves the matching code
     * field at its previous value.
     */
    private var adapterJob: RecycleSimpleAdapter? = null
    private var adapterSalary: RecycleSimpleAdapter? = null
    private var adapterEduc: GridMoreItemAddapter? = null
    private var adapterUndergo: GridMoreItemAddapter? = null
    internal var adapterAddr: RecycleSimpleAdapter? = null
    /**
     * The four open flags record which dropdown panel is showing. selectwitch reads one flag to
     * decide between opening and closing its panel, and hideall clears all four.
     */
    internal var addr_open = false
    internal var job_open = false
    internal var salar_open = false
    internal var more_open = false

    /**
     * These defaults are replaced in realInit by the "searchcitycode" and "searchcityname" extras.
     * getStringExtra returns null for a missing extra, and only cityname then gets a fallback.
     */
    internal var citycode: String? = "000000"
    internal var cityname: String? = "全国"
    internal var searchType: String? = null
    internal var search: String? = null
    /**
     * Page number for the ordinary resume search. It starts at 1 and is reset to 1 by
     * resetResumeSearchCondition and by refresh.
     */
    internal var page_resume = 1

    internal var isopen = false
    internal var configData_workplace: List<ConfigData>? = null
    /**
     * jobs and salarys are mutable because a "不限" entry is inserted at index 0. That keeps the
     * adapter's selected index equal to the list index that search() uses.
     */
    var jobs: MutableList<PositionTypeData>? = null
    var salarys: MutableList<ExpectSalaryData>? = null
    var undergos: List<UndergoData>? = null
    var edus: List<EducForJobData>? = null

    internal var configData_salary: List<ConfigData>? = null
    internal var configData_undergo: List<ConfigData>? = null
    internal var configData_educ: List<ConfigData>? = null
    var location_citycode: String? = null
    internal var resumesListcount = 0
    internal var resumesListcount_tuijian = 0
    internal var resumesList: ArrayList<Data> = ArrayList()
    internal var resumesList_tuijian: ArrayList<Data> = ArrayList()
    var positionList_tuijian: ArrayList<Data> = ArrayList()
    /**
     * A value of 0 means position paging still uses the ordinary search endpoint. searchPosition
     * sets it to 1 once every ordinary result is loaded, and after that load-more raises this
     * counter instead of page_searchjob.
     */
    var page_position_tuijian = 0
    /**
     * Works the same way for resumes. A value above 0 makes search() call searchResumeComend
     * instead of searchResumData.
     */
    internal var page_resume_tuijian = 0
    internal var positions: ArrayList<Data> = ArrayList()
    internal var page_searchjob = 1
    /**
     * The last filter codes that search() took from the adapters. searchPositionComend reads them
     * straight from these fields, not from parameters.
     */
    internal var position: String? = null
    internal var educ: String? = null
    internal var undergo: String? = null
    internal var salary: String? = null
    /**
     * The total reported by the server's listcount. It is compared with positions.size to detect
     * that the ordinary results are exhausted.
     */
    var positioncount = 0
    var positioncount_tuijian = 0
    internal var page_count = 1
    internal var page = 1
    /**
     * The label tv_currentcity shows when no located city is known. The relocation click compares
     * the label's text with this value to choose between picking the located city and asking for
     * location.
     */
    var decfu = "重新定位"

    internal var countBaseListNewAdapter: CountBaseListNewAdapter? = null
    internal var cvBeanNewAdapter: CvBeanNewAdapter? = null
    internal var adapter: Index4PositionDataAdapter? = null
    internal var ds: List<CourseBean>? = null
    internal var from: String? = null
    /**
     * A value of 0 means the next position response replaces the list, and 1 means it is appended.
     * Only the refresh and load-more listeners write it, so other triggers reuse whatever value
     * was set last.
     */
    internal var searchorloadmore = 0

    //绑定xml文件
    override fun getLayoutResource(): Int {
        return R.layout.activity_search_result
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    /**
     * Swaps the result container for a message view that shows the given text. showlistdata does
     * the reverse.
     */
    internal fun shownodata(textshow: String) {
        show_nodata.text = textshow
        show_nodata.visibility = View.VISIBLE
        lin_data_main.visibility = View.GONE
    }

    internal fun showlistdata() {
        show_nodata.visibility = View.GONE
        lin_data_main.visibility = View.VISIBLE
    }

    /**
     * Runs only when MainUtil.doBeforNet allows it, and asks for page_resume. The response closure
     * receives the fragment and the filter values so it can update the fragment's lists.
     */
    internal fun searchResumData(search: String?, city: String?, position: String?, educ: String?, undergo: String?) {
        if (MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService().searchresume(YszpConstant.TOKEN_USERTOKEN, search, city, position, educ, undergo, page_resume).enqueue(SearchResultFragmentSearchResumDataClosure(this, position, educ, undergo))
        }
    }

    /**
     * The parameters shadow the fields of the same name. search() passes the box text and a city
     * code that may carry an area suffix.
     */
    internal fun searchPosition(search: String?, city: String?, position: String?, educ: String?, undergo: String?, salary: String?) {
        if (MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService().search(search, city, position, educ, undergo, salary, page_searchjob).enqueue(object : Callback<ResponseBody> {

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        // The refresh indicator is stopped before parsing, so it also stops when
                        // covertResponse returns null.
                        refreshLayout.finishRefresh(true)
                        // A null result means the response could not be turned into a
                        // ZpResponseLatest, and nothing else is done.
                        var zpResponseLatest: ZpResponseLatest? = CovertGosnUtil.covertResponse("SearchResultFragment,search", response, getActivity()!!)
                        if (zpResponseLatest != null) {
                            refreshLayout.finishLoadMore()
                            refreshLayout.finishRefresh()
                            val data = zpResponseLatest!!.data

                            if (data != null) {
                                // listcount is the server's total for the query across all pages,
                                // not the size of this page.
                                positioncount = data.listcount
                                // Replace mode. When cvBeanNewAdapter is null, the response list
                                // itself becomes positions and a new Index4PositionDataAdapter is
                                // bound. Otherwise the existing list is cleared and refilled in
                                // place, so the adapter already holding it only needs
                                // notifyDataSetChanged.
                                if (searchorloadmore == 0) {
                                    if (cvBeanNewAdapter == null) {
                                        // The cast throws ClassCastException if data.data is not
                                        // an ArrayList. The catch below logs and stores that
                                        // exception.
                                        positions = data.data as ArrayList<Data>
                                        adapter = Index4PositionDataAdapter(positions, activity)
                                        list_base.adapter = adapter
                                    } else {
                                        positions.clear()
                                        positions.addAll(data.data as ArrayList<Data>)
                                        adapter!!.notifyDataSetChanged()
                                    }
                                } else if (searchorloadmore == 1) {
                                    // Append mode, used by load-more. The adapter must already
                                    // exist, or the !! throws and the catch handles it.
                                    positions.addAll(data.data as ArrayList<Data>)
                                    adapter!!.notifyDataSetChanged()
                                }
                                // Detects that every ordinary result is loaded and switches to
                                // recommend paging. For example, with a listcount of 23 and pages
                                // of 10, 10 and 3, the third response makes the size 23, so
                                // page_position_tuijian goes from 0 to 1 and the first recommend
                                // page is requested. An empty result with listcount 0 also matches
                                // and goes straight to recommendations.
                                if (positioncount == positions.size) {
                                    this@SearchResultFragment.page_position_tuijian++
                                    searchPositionComend()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The exception is printed and also stored through MyExceptionHandler
                        // under the tag "1".
                        MyExceptionHandler.saveExceptionTodb("1",e)
                    }

                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // Failure handling is left to CovertGosnUtil. Load-more still ends its
                    // indicator through the delayed call set up in realSetListener.
                    CovertGosnUtil.doWithFailNet(activity, call, t)
                }
            })
        }
    }

    /**
     * Needs both searchType and the "searchstring" extra. If either is null no request is made,
     * even when the user later types in the box.
     */
    internal fun search() {
        if (searchType == null || search == null) return
        if (searchType == "searchposition") {
            // A local copy, so the area suffix goes only into this request and the field keeps the
            // bare city code. For example, city "C" with area "A" selected sends "C,A".
            var citycode = this.citycode
            if (adapterAddr != null) {
                // Index 0 of listareas is the "不限" entry with an empty area, so it falls to the
                // else branch and shows the city name.
                if (listareas!![adapterAddr!!.getSelectPostion()].area != null && listareas!![adapterAddr!!.getSelectPostion()].area != "") {
                    citycode = "${this.citycode},${listareas!![adapterAddr!!.getSelectPostion()].area}"
                    tv_addr.text = DataUtil.clipStringforSearchBar(listareas!![adapterAddr!!.getSelectPostion()].name)
                } else {
                    tv_addr.text = cityname
                }
            }

            //岗位类别
            if (adapterJob != null) {
                //有选择
                position = jobs!![adapterJob!!.getSelectPostion()].code
                // "000000" is the code given to the inserted "不限" entry in initAvalibleJob, so
                // picking it resets the label to "职位".
                if (position != "000000") {
                    tv_job.text = DataUtil.clipStringforSearchBar(jobs!![adapterJob!!.getSelectPostion()].name)
                } else {
                    tv_job.text = "职位"
                }
            }

            if (adapterSalary != null) {
                //有选择
                salary = salarys!![adapterSalary!!.getSelectPostion()].code

                // "000000,000000" is the code of the "不限" entry added in initAvalibleSalary.
                if (salary != "000000,000000") {
                    tv_salary.text = DataUtil.clipStringforSearchBar(salarys!![adapterSalary!!.getSelectPostion()].name)
                } else {
                    tv_salary.text = "薪资"
                }

            }

            // No "不限" entry is added to edus or undergos, so the grid's selectposition indexes the
            // DaoUtil lists directly.
            if (adapterEduc != null) {
                //有选择
                educ = edus!![adapterEduc!!.selectposition].code
            }

            if (adapterUndergo != null) {
                //有选择
                undergo = undergos!![adapterUndergo!!.selectposition].code
            }


            // The "more" label shows "更多" only when both codes equal the values tested here.
            // Otherwise it shows the education name if educ differs, or else the experience name.
            // When neither adapter exists and the first test fails, the label stays unchanged.
            if (educ == "200000" && undergo == "100000,200000") {
                tv_more.text = "更多"

            } else if (educ != "200000" && adapterEduc != null) {
                tv_more.text = (DataUtil.clipStringforSearchBar(edus!![adapterEduc!!.selectposition].name))
            } else if (adapterUndergo != null) {
                tv_more.text = (DataUtil.clipStringforSearchBar(undergos!![adapterUndergo!!.selectposition].name))

            }

            // Once recommend paging is active the recommend endpoint is used. It sends the field
            // citycode without the area suffix, and the search field instead of the box text.
            if(page_position_tuijian>0){
                searchPositionComend()
            }else {
                searchPosition(auto_search.text.toString(), citycode, position, educ, undergo, salary)
            }
        } else if (searchType == "searchresume") {
            // Resume search has no salary filter and no area suffix, so it uses the field citycode
            // as it is.
            lin_salary.visibility = View.GONE

            //岗位类别
            if (adapterJob != null) {
                //有选择
                position = jobs!![adapterJob!!.getSelectPostion()].code

                if (position != "000000") {
                    tv_job.text = DataUtil.clipStringforSearchBar(jobs!![adapterJob!!.getSelectPostion()].name)

                } else {
                    tv_job.text = "职位"
                }
            }

            if (adapterEduc != null) {
                //有选择
                educ = edus!![adapterEduc!!.selectposition].code
            }

            if (adapterUndergo != null) {
                //有选择
                undergo = undergos!![adapterUndergo!!.selectposition].code
            }


            if (educ == "200000" && undergo == "100000,200000") {
                tv_more.text = "更多"

            } else if (educ != "200000" && adapterEduc != null) {
                tv_more.text = (DataUtil.clipStringforSearchBar(edus!![adapterEduc!!.selectposition].name))
            } else if (adapterUndergo != null) {
                tv_more.text = (DataUtil.clipStringforSearchBar(undergos!![adapterUndergo!!.selectposition].name))

            }

            if(page_resume_tuijian>0){
                // The recommend path receives the current field values as arguments, while
                // searchResumeComend reads the box text itself.
                searchResumeComend(citycode, position, educ, undergo)
            }else
                searchResumData(auto_search.text.toString(), citycode, position, educ, undergo)

        } else if (searchType == "searchcollege") {
            // College search hides the whole filter bar and pages by page_count.
            lin_detailselect_bar.visibility = View.GONE
            searchCollegeData(auto_search.text.toString())
        }
    }

    internal fun searchCollegeData(search: String?) {
        if (MainUtil.doBeforNet(activity)) {
            // Uses page_count, which refresh resets to 1 and load-more increments. The closure
            // handles the response.
            NetWorkManager.getApiService().collegeCoursesearch(YszpConstant.TOKEN_USERTOKEN, search, page_count).enqueue(SearchResultFragmentSearchCollegeDataClosure(this))
        }
    }

    /**
     * Puts the intent's search string into the box with the cursor at its end. search() then sends
     * the box text, not the raw extra.
     */
    internal fun initFilterSearchData() {
        if (search != null) {
            auto_search.setText(search)
            auto_search.setSelection(search!!.length)
        }
        search()
    }

    /**
     * Runs the first query. realInit calls it after the filter adapters are built.
     */
    internal fun getSearchList() {


        initFilterSearchData()
    }

    /**
     * Replaces listareas with the areas of the given city and prepends "不限" with an empty area, so
     * index 0 means the whole city. The name list is handed to a UI-thread runnable together with
     * the code. search() indexes this list with adapterAddr's selection, so both must describe the
     * same list.
     */
    private fun initAvalibleplace(code: String?) {
        // 注意：run 为作用域函数，仍在当前线程执行
        Thread().run {
            listareas = DaoUtil.getAreasBycityCode(code)
            var data = AreaData()
            data.area = ""
            data.name = "不限"
            listareas!!.add(0, data)
            var list = ArrayList<String>()
            if (listareas != null && listareas!!.size > 0) {
                for (d in listareas!!) {
                    list.add(d.name)
                }
            }
            activity.runOnUiThread(SearchResultFragmentInitAvalibleplaceInlinedRunLambda1(list, this@SearchResultFragment, code))
        }
    }

    /**
     * Resume mode uses a city-picker panel instead of an area list. It labels it with the current
     * location, records location_citycode for the relocation button, and fills the province list
     * and the recent and hot city grids.
     */
    private fun initAvalibleplaceforSearchResume(code: String?) {
        city_userful.visibility = View.VISIBLE
        tv_currentcity.text = YszpConstant.CURRENT_CITY_NAME_VALUE
        tv_addr.text = YszpConstant.CURRENT_CITY_NAME_VALUE
        location_citycode = YszpConstant.CURRENT_CITY_CODE_VALUE
        getLeftData()
        getLatestCity()
        getHotCity()
    }

    var selectLeftAdapter: SelectCityLeftAddapter? = null
    var cityGridAdapter: GridCityItemAddapter? = null
    var listareas: MutableList<AreaData>? = null

    /**
     * The left province list is built with a null source.
     */
    fun getLeftData() {
        val mLayoutManager3 = LinearLayoutManager(activity)
        mLayoutManager3.orientation = LinearLayoutManager.VERTICAL
        recy_left.layoutManager = mLayoutManager3
        val leftAdapter = SelectCityLeftAddapter(null)
        selectLeftAdapter = leftAdapter
        recy_left.adapter = selectLeftAdapter
    }

    //最近城市
    fun getLatestCity() {
        // Reads city history under the "searchcity" tag and "1" value, the same values selectCity
        // writes with insertSearchWord.
        val latest = DaoUtil.getSearchWord("searchcity", 6, "1")
        if (latest != null && latest!!.size > 0) {
            lin_latest.visibility = View.VISIBLE
            val listdata = ArrayList<CityData>()
            for (l in latest) {
                val data = CityData()
                data.name = l.name
                // A history entry without a code falls back to "000000".
                if (l.code != null) {
                    data.city = l.code!!
                } else {
                    data.city = "000000"
                }
                listdata.add(data)
            }
            city_latest_city.adapter = (GridCityItemAddapter(context, listdata))
            // The click reads from listdata, which holds the converted entries in the same order
            // as the grid.
            city_latest_city.onItemClickListener = (AdapterView.OnItemClickListener { parent, view, position, id ->
                selectCity(listdata[position].name, listdata[position].city)
            })
        } else {
            lin_latest.visibility = View.GONE
        }

    }

    /**
     * When DaoUtil returns no hot cities, the grid is left without an adapter.
     */
    fun getHotCity() {
        val listHot = DaoUtil.getHotcityDatas()
        if (listHot != null && listHot!!.size > 0) {
            val listdata = ArrayList<CityData>()
            for (data in listHot) {
                val city = CityData()
                city.city = data.code
                city.name = data.name
                listdata.add(city)
            }
            val gridCityItemAddapter = GridCityItemAddapter(context, listdata)
            city_hot_city.adapter = gridCityItemAddapter
            // The click indexes listHot directly, which lines up with listdata because both were
            // built in the same order.
            city_hot_city.onItemClickListener = (AdapterView.OnItemClickListener { parent, view, position, id -> selectCity(listHot[position].name, listHot[position].code) })
        }
    }

    /**
     * Applies a chosen city: it updates the label and the field citycode, closes panels, and
     * resets both resume and position paging whatever the search type is. It then reruns the
     * search and saves the city in history under "searchcity" for getLatestCity.
     */
    fun selectCity(cityStr: String, code: String) {
        val cityData = CityData()
        cityData.name = (cityStr)
        cityData.city = (code)
        val eventsObj = EventsObj()
        tv_addr.text = (cityStr)
        citycode = code
        hideall()

        resetResumeSearchCondition()
        initPositionTuijianAbouts()

        desarch()
        DaoUtil.insertSearchWord(cityStr, code, "1", "searchcity")
    }

    /**
     * Returns resume paging to the first ordinary page with recommend paging off, and empties both
     * resume lists.
     */
    fun resetResumeSearchCondition() {
        page_resume_tuijian = 0
        page_resume = 1
        resumesList.clear()
        resumesList_tuijian.clear()
    }


    /**
     * DaoUtil.getPositonTypes must return a non-null list, or the !! on the insert throws. The
     * "不限" entry at index 0 carries the "000000" code that search() tests.
     */
    private fun initAvalibleJob() {
        val alldata = PositionTypeData()
        alldata.code = "000000"
        alldata.name = "不限"
        jobs = DaoUtil.getPositonTypes()
        jobs!!.add(0, alldata)
        var list = ArrayList<String>()
        if (jobs != null && jobs!!.size > 0) {
            for (d in jobs!!) {
                list.add(d.name)
            }
        }
        if (list.size > 0) {
            adapterJob = RecycleSimpleAdapter(list)
            WindowUtil.useRecycleListSimple(getActivity()!!, recycle_job, adapterJob)
        } else {
            recycle_job.visibility = View.INVISIBLE
        }
    }

    /**
     * Same pattern as initAvalibleJob, with "000,000"-style pair codes. The "不限" entry uses
     * "000000,000000", the value search() compares against.
     */
    private fun initAvalibleSalary() {
        val alldata = ExpectSalaryData()
        alldata.code = "000000,000000"
        alldata.name = "不限"
        salarys = DaoUtil.getExpectSalaryDatas()
        salarys!!.add(0, alldata)
        var list = ArrayList<String>()
        if (salarys != null && salarys!!.size > 0) {
            for (d in salarys!!) {
                list.add(d.name)
            }
        }
        if (list.size > 0) {
            adapterSalary = RecycleSimpleAdapter(list)
            WindowUtil.useRecycleListSimple(getActivity()!!, recycle_salary, adapterSalary)

        } else {
            recycle_salary.visibility = View.INVISIBLE
        }
    }

    /**
     * If the list is empty the grid is hidden and adapterUndergo stays null, so search() keeps
     * undergo unchanged.
     */
    private fun initUndergo() {
        undergos = DaoUtil.getUndergoDatas()
        var list = ArrayList<String>()
        if (undergos != null && undergos!!.size > 0) {
            for (d in undergos!!) {
                list.add(d.name)
            }
        }
        if (list.size > 0) {
            adapterUndergo = GridMoreItemAddapter(getActivity()!!, list)
            grid_undergo.adapter = (adapterUndergo)
        } else {
            grid_undergo.visibility = View.INVISIBLE
        }
    }

    /**
     * Same as initUndergo for education. An empty list leaves adapterEduc null and educ unchanged.
     */
    private fun initEdu() {
        edus = DaoUtil.getEducForjobDatas()
        var list = ArrayList<String>()
        if (edus != null && edus!!.size > 0) {
            for (d in edus!!) {
                list.add(d.name)
            }
        }
        if (list.size > 0) {
            adapterEduc = GridMoreItemAddapter(getActivity()!!, list)

            grid_edu.adapter = (adapterEduc)
        } else {
            grid_edu.visibility = View.INVISIBLE
        }
    }

    /**
     * The result page hides the city selector in the header and shows the back button.
     */
    fun setheadbar() {
        lin_select_city.visibility = View.GONE
        rel_back_new.visibility = View.VISIBLE
    }

    /**
     * realInit builds the views and runs the first query before realSetListener attaches the
     * click, refresh and IME listeners.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    fun realInit() {
        // EventBus throws when the same subscriber registers twice, so this must run only once per
        // fragment instance. onDestroy undoes it.
        EventBus.getDefault().register(this)

        setheadbar()

        searchType = getActivity()!!.getIntent().getStringExtra("searchtagkey")
        search = getActivity()!!.getIntent().getStringExtra("searchstring")

        citycode = getActivity()!!.getIntent().getStringExtra("searchcitycode")
        cityname = getActivity()!!.getIntent().getStringExtra("searchcityname")
        // Only the name gets a fallback from YszpConstant.location_city. citycode stays null when
        // the extra is missing.
        if (cityname == null) {
            cityname = YszpConstant.location_city.name
        }
        tv_addr.text = (cityname)
        // The mask is made clickable so touches on it reach its touch listener, which closes every
        // panel.
        view_mengban.isEnabled = true
        view_mengban.isClickable = true
        // College search builds no filters. All adapters stay null, and search() hides the filter
        // bar.
        if (searchType == "searchposition") {
            initAvalibleplace(citycode)
            initAvalibleJob()
            initAvalibleSalary()
            initEdu()
            initUndergo()
            auto_search.hint = "搜职位/园所"
        } else if (searchType == "searchresume") {
            initAvalibleplaceforSearchResume(citycode)
            initAvalibleJob()
            initEdu()
            lin_salary.visibility = View.GONE
            initUndergo()
            auto_search.hint = "搜人才"
        }

        getSearchList()
        // Records the search term in history, tagged with the search type, with "0" and USER_PHONE
        // as the other arguments.
        DaoUtil.insertSearchWord(search, "0", YszpConstant.USER_PHONE, searchType)
        // When the current city is "全国", the label shows decfu in green with the refresh icon. A
        // tap on lin_relocation then goes to the location-permission branch instead of selecting a
        // city.
        if (YszpConstant.CURRENT_CITY_NAME_VALUE.equals("全国")) {
            tv_currentcity.text = (decfu)
            tv_currentcity.setTextColor(Color.parseColor("#00d673"))
            img_loccity_ic.setImageResource(R.mipmap.ic_renovate_small)
        } else {
            tv_currentcity.setTextColor(Color.parseColor("#666666"))
            img_loccity_ic.setImageResource(R.mipmap.main_image_location)
        }
        rel_cancel.visibility = View.INVISIBLE
        //滚动内容与标题从多少px开始距离顶部偏移
        WindowUtil.setTopViewGroupOffest(rel_root)

    }

    @Subscribe
    fun onMessageEvent(eventsObj: EventsObj?) {
        if (eventsObj != null) {
            if (eventsObj.paysuccess != null) {
                // Reruns the current search with the current paging state unchanged.
                desarch()
            }
            // A city change updates the label and both city fields, reloads the area list for the
            // new city, and resets paging for the active type before rerunning.
            if (eventsObj.currentty != null) {
                tv_addr!!.text = (eventsObj.currentty.name)
                citycode = eventsObj.currentty.city
                cityname = eventsObj.currentty.name
                initAvalibleplace(eventsObj.currentty.city)

                if(searchType=="searchresume")
                    resetResumeSearchCondition()
                if(searchType=="searchposition")
                    initPositionTuijianAbouts()

                hideall()

                desarch()
            }

            if (eventsObj.closeYourself != null) {
                // rel_cancel posts this flag for college search, and this fragment receives it too
                // and finishes its own activity.
                getActivity()!!.finish()
            }

            if (eventsObj.ojbdata != null) {
                // Reruns the search from the first page after filters change elsewhere.
                if (eventsObj.ojbdata.contains("-getfilterpostion-")) {
                    if(searchType=="searchresume")
                        resetResumeSearchCondition()
                    if(searchType=="searchposition")
                        initPositionTuijianAbouts()

                    hideall()

                    desarch()
                }

                // Fills the located city into the label and location_citycode, switches to the
                // normal icon and colour, and dismisses the base dialog.
                if (eventsObj.ojbdata.contains("-locatinsuccess-")) {
                    tv_currentcity.text = (YszpConstant.CURRENT_CITY_NAME_VALUE)
                    location_citycode = YszpConstant.CURRENT_CITY_CODE_VALUE
                    img_loccity_ic.setImageResource(R.mipmap.main_image_location)
                    tv_currentcity.setTextColor(Color.parseColor("#666666"))
                    AlertUtil.hideBaseDialog(activity)
                }
            }
            if (eventsObj.leftCityCode != null) {
                // "-100" shows the recent and hot city panel, and "-111" builds the grid from the
                // left adapter's listZhixiashi. Any other value is taken as a province code and
                // passed to DaoUtil.getCitysByProviceCode.
                if (eventsObj.leftCityCode == "-100") {
                    city_userful.visibility = View.VISIBLE
                    city_data.visibility = View.GONE
                } else if (eventsObj.leftCityCode == "-111") {
                    city_userful.visibility = View.GONE
                    city_data.visibility = View.VISIBLE
                    if (selectLeftAdapter != null && selectLeftAdapter!!.listZhixiashi != null && selectLeftAdapter!!.listZhixiashi.size > 0) {
                        val listdata = ArrayList<CityData>()
                        for (index in selectLeftAdapter!!.listZhixiashi) {
                            val data = CityData()
                            data.name = index.name
                            // Entries from listZhixiashi use their province field as the city code
                            // handed to selectCity.
                            data.city = index.province

                            listdata.add(data)
                        }
                        // The grid adapter is created once. Later events only swap its data with
                        // updateCityData.
                        if (cityGridAdapter == null) {
                            cityGridAdapter = GridCityItemAddapter(context, listdata)
                            city_data.adapter = cityGridAdapter
                            city_data.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id -> this.selectCity(listdata[position].name, listdata[position].city) }
                        } else {
                            cityGridAdapter!!.updateCityData(listdata)
                        }
                    }
                } else {
                    city_userful.visibility = View.GONE
                    city_data.visibility = View.VISIBLE
                    val listdata = DaoUtil.getCitysByProviceCode(eventsObj.leftCityCode)
                    if (cityGridAdapter == null) {
                        cityGridAdapter = GridCityItemAddapter(context, listdata)
                        city_data.adapter = (cityGridAdapter)
                        city_data.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id -> this.selectCity(listdata[position].name, listdata[position].city) }
                    } else {
                        cityGridAdapter!!.updateCityData(listdata)
                    }

                }
            }

        }
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching views that are being
        // torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Resets position paging to the first ordinary page and empties both position lists, so the
     * next search() takes the searchPosition branch.
     */
    fun initPositionTuijianAbouts(){
        page_position_tuijian=0
        page_searchjob = 1
        positioncount_tuijian = 0
        positioncount = 0
        positionList_tuijian.clear()
        positions.clear()
    }
    fun realSetListener() {
        refreshLayout.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Replace mode, then each type goes back to its first page. For resumes only the
                // recommend list is cleared here.
                searchorloadmore = 0
                if (searchType != null) {
                    if (searchType == "searchcollege") {
                        page_count = 1
                    } else if (searchType == "searchposition") {
                        page_searchjob = 1
                        initPositionTuijianAbouts()
                    } else if (searchType == "searchresume") {
                        page_resume = 1
                        this@SearchResultFragment.page_resume_tuijian = 0
                        resumesListcount_tuijian = 0
                        resumesList_tuijian.clear()
                    }
                }
                desarch()
            }
        })

        refreshLayout.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Append mode, and only the active counter moves. For example, with
                // page_position_tuijian at 0, page_searchjob goes from 2 to 3. After the switch,
                // page_position_tuijian goes from 1 to 2 and search() calls the recommend
                // endpoint.
                searchorloadmore = 1
                if (searchType != null) {
                    if (searchType == "searchcollege") {
                        page_count++
                    } else if (searchType == "searchposition") {
                        if (page_position_tuijian==0)
                            page_searchjob++
                        else
                            page_position_tuijian++
                    } else if (searchType == "searchresume") {
                        if (page_resume_tuijian==0)
                            page_resume++
                        else
                            page_resume_tuijian++
                    }
                }
                desarch()
                // The load-more indicator is finished by a closure after
                // YszpConstant.TIME_LOAD_REFRESH, whatever the request's outcome.
                AppUtil.doDelay(SearchResultFragmentRealSetListenerClosure2x1(refreshLayout), YszpConstant.TIME_LOAD_REFRESH)
            }
        })

        auto_search!!.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                WindowUtil.closeKeybord2(getActivity()!!)
                if(searchType=="searchresume")
                    resetResumeSearchCondition()
                if(searchType=="searchposition")
                    initPositionTuijianAbouts()

                desarch()

                true
            } else
                false
        }

        rel_cancel.setOnClickListener(ClickProxy(View.OnClickListener {
            // College search closes through the closeYourself event handled in onMessageEvent.
            // Every other case uses the activity's back handling.
            if (searchType != null) {
                if (searchType == "searchcollege") {
                    val obj = EventsObj()
                    obj.closeYourself = ("1")
                    EventBus.getDefault().post(obj)
                } else {
                    getActivity()!!.onBackPressed()
                }
            } else {
                getActivity()!!.onBackPressed()
            }

        }))
        lin_relocation.setOnClickListener(ClickProxy(View.OnClickListener {
            val tv_currentcity_value = tv_currentcity.text.toString()
            // When the label shows a located city and its code is known, that city is applied as
            // if picked from the grid.
            if (tv_currentcity_value != decfu && location_citycode != null) {
                selectCity(tv_currentcity_value, location_citycode!!)
            } else {
                val gps = MainUtil.isLocationEnabled(activity)
                // With location services off, the location settings screen opens. If no activity
                // handles it, general settings opens instead, and a failure there is ignored.
                if (!gps) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    try {
                        activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        intent.action = Settings.ACTION_SETTINGS
                        try {
                            activity.startActivity(intent)
                        } catch (e1: Exception) {
                        }
                    }

                } else {
                    // On Lollipop and later, fine location is requested through AndPermission with
                    // request code 331. The listener is kept in BaseActivity.permissionListener,
                    // and the closure receives this fragment.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        BaseActivity.permissionListener = AndPermission.with(activity)
                                .requestCode(331)
                                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                .callback(SearchResultFragmentRealSetListenerClosure5x1x1(this))
                                .start()
                    }
                }
            }
        }))

        tv_select_more_confirm.setOnClickListener(ClickProxy(View.OnClickListener {
            // The confirm button appears only in the "more" panel. It closes panels, resets paging
            // for the active type and reruns so the new education and experience choices apply.
            hideall()
            if(searchType=="searchresume")
                resetResumeSearchCondition()
            if(searchType=="searchposition")
                initPositionTuijianAbouts()

            desarch()

        }))
        rel_back_new.setOnClickListener(ClickProxy(View.OnClickListener {
            getActivity()!!.onBackPressed()
        }))
        lin_addr.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    // selectwitch reads addr_open before the other flags are cleared. Switching
                    // straight from the job panel therefore opens the address panel, and the job
                    // list is hidden right after.
                    selectwitch(0)
                    recycle_job.visibility = View.GONE
                    if (searchType == "searchposition") {
                        // Position search shows the city-change row, while resume search shows the
                        // included resume city panel.
                        lin_chage_city.visibility = View.VISIBLE
                    } else if (searchType == "searchresume") {
                        include_resume_addr.visibility = View.VISIBLE
                    }
                    job_open = false
                    salar_open = false
                    more_open = false
                    recycle_salary.visibility = View.GONE

                    lin_more_content.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        lin_job.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Toggles the job panel. The address views of both modes and the salary and more
                // content are hidden, and their flags cleared.
                selectwitch(1)
                try {
                    if (searchType == "searchposition") {
                        lin_chage_city.visibility = View.GONE
                    } else if (searchType == "searchresume") {
                        include_resume_addr.visibility = View.GONE
                    }
                    addr_open = false
                    salar_open = false
                    more_open = false
                    recycle_addr.visibility = View.GONE

                    recycle_salary.visibility = View.GONE

                    lin_more_content.visibility = View.GONE

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        lin_salary.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Toggles the salary panel. The salary bar is hidden in resume mode, so this runs
                // only for position search.
                selectwitch(2)
                try {
                    addr_open = false
                    job_open = false
                    more_open = false
                    lin_chage_city.visibility = View.GONE

                    recycle_addr.visibility = View.GONE
                    recycle_job.visibility = View.GONE
                    lin_more_content.visibility = View.GONE

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })


        lin_more.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    // Toggles the "more" panel, the only panel that shows the confirm button.
                    selectwitch(3)
                    addr_open = false
                    job_open = false
                    salar_open = false
                    if (searchType == "searchposition") {
                        lin_chage_city.visibility = View.GONE
                    } else if (searchType == "searchresume") {
                        include_resume_addr.visibility = View.GONE
                    }
                    recycle_addr.visibility = View.GONE
                    recycle_job.visibility = View.GONE
                    recycle_salary.visibility = View.GONE


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        lin_chage_city.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Opens city selection with the "searchresult" tag.
                MainUtil.goSelectCity("searchresult", getActivity()!!)
            }
        })

        view_mengban.setOnTouchListener(object : android.view.View.OnTouchListener {
            override fun onTouch(v: android.view.View, event: android.view.MotionEvent): Boolean {
                // Any touch on the mask closes every panel. Returning false leaves the touch
                // unconsumed.
                hideall()
                return false
            }
        })

    }

    /**
     * Closes every panel: it clears all open flags, hides the mask and the panel container, turns
     * the four arrow icons to 360 degrees, and resets label colours and icons.
     */
    internal fun hideall() {
        job_open = false
        addr_open = false
        salar_open = false
        more_open = false
        view_mengban.visibility = View.GONE
        lin_params_contains.visibility = View.GONE
        ImagUtil.tranImageAnge(360f, img_more)
        ImagUtil.tranImageAnge(360f, img_salary)
        ImagUtil.tranImageAnge(360f, img_job)
        ImagUtil.tranImageAnge(360f, img_addr)
        clearallview()

    }

    /**
     * Puts all four tabs back to the unselected look without changing visibility or flags.
     */
    internal fun clearallview() {

        img_addr.setImageResource(R.mipmap.ic_conditionalfiltering_down)
        img_job.setImageResource(R.mipmap.ic_conditionalfiltering_down)
        img_salary.setImageResource(R.mipmap.ic_conditionalfiltering_down)
        img_more.setImageResource(R.mipmap.ic_conditionalfiltering_down)
        tv_addr.setTextColor(resources.getColor(R.color.lhlightback))
        tv_job.setTextColor(resources.getColor(R.color.lhlightback))
        tv_salary.setTextColor(resources.getColor(R.color.lhlightback))
        tv_more.setTextColor(resources.getColor(R.color.lhlightback))

    }

    /**
     * Highlights the chosen tab, then toggles its panel. If the panel was already open, hideall
     * closes everything and clearallview undoes the highlight just set. Otherwise it shows that
     * panel, the mask and the container.
     */
    internal fun selectwitch(position: Int) {
        clearallview()
        when (position) {
            0 -> {
                tv_addr.setTextColor(resources.getColor(R.color.lhgreen))
                img_addr.setImageResource(R.mipmap.ic_conditionalfiltering_up)
                if (addr_open) {
                    hideall()
                    addr_open = false
                } else {
                    recycle_addr.visibility = View.VISIBLE

                    //完成按钮，仅仅在更多出现
                    tv_select_more_confirm.visibility = View.GONE
                    //蒙版
                    view_mengban.visibility = View.VISIBLE
                    addr_open = true
                    lin_params_contains.visibility = View.VISIBLE

                }
            }
            1 -> {
                tv_job.setTextColor(resources.getColor(R.color.lhgreen))
                img_job.setImageResource(R.mipmap.ic_conditionalfiltering_up)
                if (job_open) {
                    job_open = false
                    hideall()
                } else {
                    recycle_job.visibility = View.VISIBLE

                    //完成按钮，仅仅在更多出现
                    tv_select_more_confirm.visibility = View.GONE
                    //蒙版
                    view_mengban.visibility = View.VISIBLE
                    job_open = true
                    lin_params_contains.visibility = View.VISIBLE

                }
            }
            2 -> {
                tv_salary.setTextColor(resources.getColor(R.color.lhgreen))
                img_salary.setImageResource(R.mipmap.ic_conditionalfiltering_up)
                if (salar_open) {
                    salar_open = false
                    hideall()
                } else {
                    recycle_salary.visibility = View.VISIBLE

                    //完成按钮，仅仅在更多出现
                    tv_select_more_confirm.visibility = View.GONE
                    //蒙版
                    view_mengban.visibility = View.VISIBLE
                    salar_open = true
                    lin_params_contains.visibility = View.VISIBLE
                }
            }
            3 -> {
                tv_more.setTextColor(resources.getColor(R.color.lhgreen))
                img_more.setImageResource(R.mipmap.ic_conditionalfiltering_up)
                if (more_open) {
                    more_open = false
                    hideall()
                } else {
                    lin_more_content.visibility = View.VISIBLE

                    //完成按钮，仅仅在更多出现
                    tv_select_more_confirm.visibility = View.VISIBLE
                    //蒙版
                    view_mengban.visibility = View.VISIBLE
                    more_open = true
                    lin_params_contains.visibility = View.VISIBLE
                }
            }
        }

    }

    internal fun desarch() {

        search()
    }

    override fun setlistener() {}

    override fun initdata() {
    }

    internal fun searchPositionComend() {
        // The keyword is the search field from the intent, and the city is the field citycode
        // without any area suffix. Paging follows page_position_tuijian, which load-more raises.
        if (MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService().searchrecommend(YszpConstant.TOKEN_USERTOKEN, search, citycode, position, educ, undergo, salary, page_position_tuijian).enqueue(SearchResultFragmentSearchPositionComendClosure(this))
        }
    }

    internal fun searchResumeComend(city: String?, position: String?, educ: String?, undergo: String?) {
        // Uses the current box text and page_resume_tuijian. The closure receives the fragment to
        // update the recommend list.
        if (MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService().searchresumerecommend(YszpConstant.TOKEN_USERTOKEN, auto_search.text.toString(), city, position, educ, undergo, page_resume_tuijian).enqueue(SearchResultFragmentSearchResumeComendClosure(this))
        }
    }

}

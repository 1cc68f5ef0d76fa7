/*
 * Runs a search screen: it reads the search type and city from the host activity's intent, loads
 * history and hot suggestions for that type, and opens a result page with the trimmed query.
 * doforKolinInit calls realInit and then realSetListener. realInit calls initSearchData first,
 * because it sets searchType, and initHint and initcitysearch both branch on that value. Search
 * history arrives later through a background task callback, while hot positions and schools arrive
 * through a Retrofit callback. The fragment-level mUnfilteredData list feeds the autocomplete
 * filter in MyAdapter.ArrayFilter, which rebuilds the adapter each time it finds matches.
 */
package com.valvodex.yszp.pages.search

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.support.v7.widget.RecyclerView

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.RecycleHotcollegelistForSearchAdapter
import com.valvodex.yszp.adapters.RecycleTagAdapter
import com.valvodex.yszp.beans.ConfigData
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.KotlinBeans
import com.valvodex.yszp.beans.SearchData
import com.valvodex.yszp.beans.ZpResponse
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseActivity
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.tasks.ZpTask4SearchData
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DaoUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.FormInputUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.util.ZpBaseTask

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchFragment : BaseFragment() {
    /**
     * Created only when loaded history is non-empty; the clear-history handler dereferences it
     * with !!, inside a try.
     */
    private var adapter_history: RecycleTagAdapter? = null
    private var adapterHotjob: RecycleTagAdapter? = null
    private var adapterHotcollege: RecycleTagAdapter? = null
    var hotJobData: List<KotlinBeans.BaseData>? = null
    var hotCollegeData: List<KotlinBeans.BaseData>? = null
    /**
     * Set by checkInput to the trimmed box text; initHint writes it into the search box when it is
     * non-null.
     */
    var search: String? = null
    /**
     * Read from the "searchtagkey" extra. The values compared are "searchresume", "searchposition"
     * and "searchcollege", and they choose the hint, the hot sections, the city defaults and the
     * result page.
     */
    var searchType: String? = null

    /**
     * Filled from the loaded SearchData. It is replaced by an empty list when there is no history,
     * so clearing works on a real list.
     */
    var historyData: MutableList<String>? = null
    private var data: SearchData? = null

    /**
     * Config entries loaded under the key "positon"; getArrayByWord reads it with !!, so
     * initSearchData must run first.
     */
    var allJobPositon: List<ConfigData>? = null

    /**
     * Taken from intent extras and forwarded unchanged, even when null, to the hot-data request,
     * the tag adapters and the result-page bundle.
     */
    var selectcityname: String? = null
    var selectcitycode: String? = null
    /**
     * Set to true by initSearchData and not read anywhere else here.
     */
    var ishasdata: Boolean = false


    override fun getLayoutResource(): Int {

        return R.layout.activity_search
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    override fun doforKolinInit() {
        super.doforKolinInit()
        // realInit runs before realSetListener, so every view and data field is set up before the
        // listeners can fire.
        realInit()
        realSetListener()
    }

    override fun initdata() {

    }

    override fun setlistener() {

    }

    fun initselectcity() {
        // A missing extra leaves the field null.
        selectcityname = requireActivity().intent.getStringExtra("searchcityname")
        selectcitycode = requireActivity().intent.getStringExtra("searchcitycode")
    }

    fun realInit() {
        initselectcity()
        initSearchData()
        // Stays hidden until the focus or text listeners in realSetListener show it.
        requireView().findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
        // Paired with the unregister in onDestroy; registering twice on the same instance would
        // throw from EventBus.
        EventBus.getDefault().register(this)
        WindowUtil.setTopViewGroupOffest(requireView().findViewById<LinearLayout>(R.id.rel_searchhead2))
        initHint()
        initcitysearch()//这里从shareprefer取默认城市

        // historysearch is only filled for "searchposition" and "searchresume". For other types it
        // keeps its initial "", so the city label is blank.
        requireView().findViewById<TextView>(R.id.tv_city).text = historysearch
    }

    private fun inithotcollege(listdata: List<Data>) {
        // Hot schools appear as a simple list, unlike the flexbox tag grids used for positions,
        // history and courses.
        WindowUtil.useRecycleListSimple(requireActivity(), requireView().findViewById(R.id.recycler_hotcollege), RecycleHotcollegelistForSearchAdapter(listdata, requireActivity()))
    }

    private var mUnfilteredData: List<String>? = null
    /**
     * Does a case-sensitive substring match over allJobPositon names. For example, names ["AB",
     * "CB", "D"] with word "B" give ["AB", "CB"].
     */
    private fun getArrayByWord(word: String): Array<String> {
        var tempdata = ArrayList<String>()
        for (i in allJobPositon!!.indices) {
            if (allJobPositon!![i].name.contains(word)) {
                tempdata.add(allJobPositon!![i].name)
            }
        }

        //for循环  方式
        var resut2 = Array(tempdata.size) { "" }
        // Copies the matches into a fixed-size array, because the ArrayAdapter constructor used in
        // searchHint takes an Array.
        for (i in tempdata.indices) {
            resut2[i] = tempdata[i]
        }
        return resut2
    }

    private fun searchHint(word: String) {
        try {
            var arrayByWord = getArrayByWord(word)
            // With no matches the box keeps whatever adapter it had before.
            if (!arrayByWord.isNullOrEmpty()) {
                val context: Context = activity
                // The array passed here seeds the adapter, but its filter matches against the
                // fragment's mUnfilteredData, not against this array.
                val myAdapter = MyAdapter(context, R.layout.simple_item, arrayByWord)
                requireView().findViewById<AutoCompleteTextView>(R.id.auto_search).setAdapter(myAdapter)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    //事件监听
    @Subscribe
    fun onMessageEvent(event: EventsObj?) {
        event?.let {
            // An event carrying a city replaces the shared YszpConstant.current_city and shows its
            // name in the city label.
            if (event.currentty != null) {
                YszpConstant.current_city = event.currentty
                requireView().findViewById<TextView>(R.id.tv_city).text = YszpConstant.current_city.getName()
            }
            // Any non-null closeYourself value finishes the host activity, whatever its content.
            if (event.closeYourself != null) {
                requireActivity().finish()
            }
        }
    }

    //onDestroy中解除注册
    override fun onDestroy() {
        // Unregisters before the superclass teardown, so no further events reach a fragment that
        // is being destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 学生端-搜索页热门搜索（学校&职位）
     */
    private fun getDataForJobGeter() {
        // The request is only sent when MainUtil.doBeforNet returns true for the activity.
        if (MainUtil.doBeforNet(activity)) {

            NetWorkManager.getApiService().configHotschoolposition(selectcitycode).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        // covertResponse yields null when it does not produce data, and then
                        // neither hot section is touched. Otherwise hot positions and hot schools
                        // are handed to their builders.
                        CovertGosnUtil.covertResponse("SearchFragment,configHotschoolposition", response, requireActivity())?.let {
                            initHotJobData(it.data.hotposition)
                            initHotCollegeData(it.data.hotschool)

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()

                        // Parse or UI errors are printed and also stored through
                        // MyExceptionHandler under the tag "1".
                        MyExceptionHandler.saveExceptionTodb("1", e)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    CovertGosnUtil.doWithFailNet(activity, call, t)
                }
            })
        }
    }

    fun initHint() {
        // A null type leaves the default layout and also skips the prefill of the search text
        // below.
        if (searchType == null) {
            return
        }
        // "searchresume" changes no views here; it only gets the prefill at the end.
        if (searchType == "searchresume") {
        } else if (searchType == "searchposition") {
            requireView().findViewById<AutoCompleteTextView>(R.id.auto_search).hint = "搜职位/园所"
            requireView().findViewById<TextView>(R.id.tv_secondtitle).text = "热门职位"
            requireView().findViewById<TextView>(R.id.tv_hot_title).text = "热门园所"
            // Only the position search fetches hot positions and schools from the network, and it
            // hides the city selector.
            getDataForJobGeter()
            requireView().findViewById<LinearLayout>(R.id.lin_select_city).visibility = View.GONE
        } else if (searchType == "searchcollege") {
            requireView().findViewById<AutoCompleteTextView>(R.id.auto_search).hint = "课程/老师 关键词"
            requireView().findViewById<TextView>(R.id.tv_secondtitle).text = "热门课程"
            requireView().findViewById<LinearLayout>(R.id.lin_hotcollege).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.rel_back_new).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.lin_select_city).visibility = View.GONE

            requireView().findViewById<RelativeLayout>(R.id.rel_back_new).setOnClickListener(ClickProxy(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    requireActivity().onBackPressed()
                }
            }))
            try {


                // Course names come from the local DAO. The cast throws if the DAO returns a list
                // that is not an ArrayList; the try below catches and prints it.
                iinitHotCollegeData(DaoUtil.getHotcourseNames() as ArrayList<String>)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Runs for every non-null type, after the type-specific setup.
        search?.let {
            requireView().findViewById<AutoCompleteTextView>(R.id.auto_search).setText(search)
        }
    }

    private fun initHotJobData(listdata: List<Data>?) {
        // An empty or null list hides the section title and leaves recycler_hotjob as it was.
        if (listdata.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_secondtitle).visibility = View.GONE
            return
        }
        requireView().findViewById<TextView>(R.id.tv_secondtitle).visibility = View.VISIBLE
        //在去寻找职位  下面的是热门职位，就不是职位分类了
        var names = ArrayList<String>()
        for (i in listdata.indices) {
            // Only position_type_name is shown, so each tag is a position type name.
            names.add(listdata[i].position_type_name)
        }
        // The flexbox manager wraps tags into left-aligned rows that stretch to the row height;
        // history and course tags use the same settings.
        val layoutManager: FlexboxLayoutManager = FlexboxLayoutManager(requireActivity())
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.alignItems = AlignItems.STRETCH

        layoutManager.justifyContent = JustifyContent.FLEX_START
        requireView().findViewById<RecyclerView>(R.id.recycler_hotjob).layoutManager = layoutManager

        adapterHotjob = RecycleTagAdapter()
        // The tag adapter receives the selected city, so a tapped tag can carry it along.
        adapterHotjob!!.citycode = selectcitycode
        adapterHotjob!!.cityname = selectcityname
        adapterHotjob!!.setActivity(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.recycler_hotjob).adapter = adapterHotjob
        names?.let { adapterHotjob!!.updateRecycler(it, searchType) }
    }


    /**
     * Reuses recycler_hotjob for course names; no city is given to this adapter.
     */
    private fun iinitHotCollegeData(names: ArrayList<String>) {
        val layoutManager: FlexboxLayoutManager = FlexboxLayoutManager(requireActivity())
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.alignItems = AlignItems.STRETCH

        layoutManager.justifyContent = JustifyContent.FLEX_START
        requireView().findViewById<RecyclerView>(R.id.recycler_hotjob).layoutManager = layoutManager

        adapterHotjob = RecycleTagAdapter()
        adapterHotjob!!.setActivity(requireActivity())
        requireView().findViewById<RecyclerView>(R.id.recycler_hotjob).adapter = adapterHotjob
        names?.let { adapterHotjob!!.updateRecycler(it, searchType) }
    }

    /**
     * An empty or null list hides the hot-school title and returns without building a list.
     */
    private fun initHotCollegeData(listdata: List<Data>?) {
        if (listdata.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_hot_title).visibility = View.GONE
            return
        }
        requireView().findViewById<TextView>(R.id.tv_hot_title).visibility = View.VISIBLE

        inithotcollege(listdata!!)
    }

    internal fun initSearchData() {
        ishasdata = true
        // searchType is assigned here, before initHint and initcitysearch read it.
        searchType = requireActivity().intent.getStringExtra("searchtagkey")
        allJobPositon = DaoUtil.getConfigData("positon")
        // This name list is the data source that ArrayFilter filters on.
        mUnfilteredData = FormInputUtil.converConfigData2NameList(allJobPositon)



        // Loads the saved search data on the thread-pool executor, passing searchType. The
        // listener then builds the history section from the result.
        ZpTask4SearchData(requireActivity(), object : ZpBaseTask.TaskDoneListener {
            private fun initHistoryData(listdata: SearchData) {

                historyData = listdata.historywords
                // A null or empty history is replaced by an empty list, and the header and list
                // are hidden.
                if (historyData.isNullOrEmpty()) {
                    historyData = ArrayList<String>()
                    requireView().findViewById<RelativeLayout>(R.id.rel_history_head).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.recycler_history).visibility = View.GONE
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.rel_history_head).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.recycler_history).visibility = View.VISIBLE

                    val layoutManager: FlexboxLayoutManager = FlexboxLayoutManager(requireActivity())
                    layoutManager.flexWrap = FlexWrap.WRAP
                    layoutManager.flexDirection = FlexDirection.ROW
                    layoutManager.alignItems = AlignItems.STRETCH

                    layoutManager.justifyContent = JustifyContent.FLEX_START
                    requireView().findViewById<RecyclerView>(R.id.recycler_history).layoutManager = layoutManager

                    adapter_history = RecycleTagAdapter()
                    // History tags carry the selected city, just as hot-position tags do.
                    adapter_history!!.citycode = selectcitycode
                    adapter_history!!.cityname = selectcityname

                    adapter_history!!.setActivity(requireActivity())
                    requireView().findViewById<RecyclerView>(R.id.recycler_history).adapter = adapter_history
                    // The original historywords list is passed, and it is the same list object now
                    // held in historyData.
                    adapter_history!!.updateRecycler(listdata!!.historywords, searchType)
                }

            }

            override fun taskDonListen(result: Any?) {

                try {
                    // A null result skips history setup entirely. A result that is not a
                    // ZpResponse makes the cast throw, and it is caught, printed and stored below.
                    result?.let {
                        this@SearchFragment.data = (result as ZpResponse).getSearchData()
                        initHistoryData(this@SearchFragment.data!!)
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                    MyExceptionHandler.saveExceptionTodb("1", e)
                }
            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, searchType)
    }

    fun checkInput(): Boolean {

        var s = requireView().findViewById<AutoCompleteTextView>(R.id.auto_search).text.toString()

        // Trims characters <= ' ' from both ends. For "  ab  " (len 6), st moves to 2, then off
        // moves from 5 down to 3, and the text becomes "ab". For "   ", st reaches 3, past off =
        // 2, and the result is "".
        var len = s!!.length
        var st = 0
        var off = len - 1
        var noSpace = false
        while (st <= off) {
            val val_c = if (noSpace) s!!.get(off) else s!!.get(st)
            val space = val_c <= ' '
            if (noSpace == false) {
                if (space) st++
                else noSpace = true
            } else {
                if (space) off--
                else break
            }
        }
        //去除两边的空格
        search = s.subSequence(st, off + 1).toString()
        // An empty query shows a toast and returns whatever ToastUtil.showerr returns. Otherwise
        // the method returns true.
        if (search!!.isEmpty()) {
            return ToastUtil.showerr("请输入搜索关键词", getActivity())
        }
        return true
    }


    /**
     * An ArrayAdapter whose filter is created on first request and then cached in mFilter.
     */
    inner class MyAdapter(context: Context, resource: Int, objects: Array<String>) : ArrayAdapter<String>(context, resource, objects), Filterable {
        override fun getFilter(): Filter {
            if (mFilter == null) {
                mFilter = ArrayFilter()
            }
            return mFilter!!
        }

        /**
         * Filter
         * 1. performFiltering() 该方法在worker thread中执行，返回值为FilterResults，其中包括了过滤后的结果集
         * 2. publishResults
         * 使用performFiltering返回的FilterResults，并且获取其中的结果集，刷新ListView，
         * 回调主线程【UI线程】
         */
        inner class ArrayFilter : Filter() {
            fun getAdapter() = this@MyAdapter

            /**
             * Matches case-insensitively against the fragment's mUnfilteredData. A null or empty
             * prefix returns that whole list. A null source is replaced by an empty list first.
             */
            override fun performFiltering(prefix: CharSequence?): FilterResults {
                val results = FilterResults()
                if (mUnfilteredData == null) {
                    mUnfilteredData = ArrayList()
                }

                // 如果prefix为空，则results.values直接返回未过滤的数据源
                if (prefix == null || prefix.isEmpty()) {
                    val list = mUnfilteredData
                    results.values = list
                    results.count = list!!.size
                } else {
                    // For example, prefix "Ab" becomes "ab" and keeps "xAB" and "aby" but drops
                    // "ba".
                    val valueText = prefix.toString().toLowerCase()

                    var newValues = ArrayList<String>(mUnfilteredData!!.size)
                    for (i in 0..mUnfilteredData!!.size - 1) {
                        var value = mUnfilteredData!![i]
                        if (value.toLowerCase().contains(valueText)) {
                            newValues.add(value)
                        }

                        // values and count are only set inside the loop, so an empty source with a
                        // non-empty prefix returns FilterResults with values null and count 0.
                        results.values = newValues
                        results.count = newValues!!.size
                    }
                }

                return results
            }

            override fun publishResults(constraint: CharSequence, results: FilterResults?) {
                // Reads the list produced by performFiltering.
                val list = results!!.values as List<String>

                if (results.count > 0) {
                    // On matches, builds a fresh MyAdapter from them, installs it on the search
                    // box and stores it in myAdapter. An item-click listener wrapped in ClickProxy
                    // is also set.
                    dataResults = DataUtil.converListString2ArrayString(list)
                    this@SearchFragment.myAdapter = MyAdapter(activity, R.layout.simple_item, this@SearchFragment.dataResults!!)
                    requireView().findViewById<AutoCompleteTextView>(R.id.auto_search).setAdapter(myAdapter)

                    requireView().findViewById<AutoCompleteTextView>(R.id.auto_search).setOnItemClickListener(ClickProxy(SearchFragmentMyAdapterArrayFilterPublishResultsClosure(this)))
                } else {

                    // With no matches, the current adapter is invalidated instead of being
                    // replaced.
                    myAdapter!!.notifyDataSetInvalidated()
                }
            }
        }

        internal var mFilter: Filter? = null
        val fragment get() = this@SearchFragment
    }

    /**
     * Holds the last adapter built by publishResults, which the no-match branch invalidates.
     */
    internal var myAdapter: MyAdapter? = null
    private var dataResults: Array<String>? = null


    /**
     * 搜索框及各按钮的监听
     */
    fun realSetListener() {

        // The cancel button shows while the box has focus and hides when focus leaves, even if
        // text remains.
        requireView().findViewById<AutoCompleteTextView>(R.id.auto_search).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    requireView().findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
                }

            }

        }

        requireView().findViewById<AutoCompleteTextView>(R.id.auto_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Typing toggles the same cancel button: it shows for any text and hides when the
                // box is empty.
                if (s.toString().length > 0) {
                    requireView().findViewById<TextView>(R.id.tv_cancel).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<TextView>(R.id.tv_cancel).visibility = View.GONE
                }

            }

        })

        requireView().findViewById<RelativeLayout>(R.id.rel_del)
                .setOnClickListener(ClickProxy(object : View.OnClickListener {
                    override fun onClick(v: View?) {

                        try {
                            // Deletes stored search words for YszpConstant.USER_PHONE, then
                            // empties the in-memory list and the adapter, and hides the history
                            // section.
                            DaoUtil.delSearchWordByUser(YszpConstant.USER_PHONE)
                            historyData!!.clear()
                            adapter_history!!.updateRecycler(historyData)
                            ToastUtil.showerr("清除成功", getActivity())
                            requireView().findViewById<RelativeLayout>(R.id.rel_history_head).visibility = View.GONE
                            requireView().findViewById<RecyclerView>(R.id.recycler_history).visibility = View.GONE
                        } catch (e: Exception) {
                            e.printStackTrace()

                        }

                    }
                }))




        requireView().findViewById<AutoCompleteTextView>(R.id.auto_search).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action starts a search and consumes the event; other
                // actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    beginsearch()
                    return true
                }
                return false


            }
        })

        /**
         * 选择城市
         */
        requireView().findViewById<LinearLayout>(R.id.lin_select_city).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                // The search type is passed to the city page under YszpConstant.TYPE_INFO.
                bundle.putString(YszpConstant.TYPE_INFO, searchType)
                // The default city is read again from preferences before the city page opens.
                initcitysearch()
                MainUtil.goPage(SearchCityFragment::class.java.name, bundle, activity)
            }

        }))


        requireView().findViewById<RelativeLayout>(R.id.rel_cancel).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Cancel leaves the screen through the activity's back handling.
                requireActivity().onBackPressed()

            }
        }))

    }

    internal fun beginsearch() {
        if (checkInput()) {
            val bundle = Bundle()
            // The type and city go out under the same keys that this fragment reads from its
            // intent.
            bundle.putString("searchtagkey", searchType)
            bundle.putString("searchstring", search)
            bundle.putString("searchcityname", selectcityname)
            bundle.putString("searchcitycode", selectcitycode)
            // Course searches open SearchCourseResultFragment. Every other type, including null,
            // opens SearchResultFragment.
            if (searchType == "searchcollege") {
                MainUtil.goPage(SearchCourseResultFragment::class.java.name, bundle, activity)

            } else {
                MainUtil.goPage(SearchResultFragment::class.java.name, bundle, activity)
            }
        }
    }

    //这里是先在本地取默认城市
    internal fun initcitysearch() {
        // Only position and resume searches read stored defaults, each from its own preference
        // keys. Other types leave the fields and current_city unchanged.
        if (searchType != null) {
            if (searchType == "searchposition") {
                // When nothing is stored, the defaults are "全国" and "0".
                historysearch = (getActivity() as BaseActivity).sharedPreferences.getString("city", "全国")
                historysearchcode = (getActivity() as BaseActivity).sharedPreferences.getString("citycode", "0")
            } else if (searchType == "searchresume") {
                historysearch = (getActivity() as BaseActivity).sharedPreferences.getString("cityresume", "全国")
                historysearchcode = (getActivity() as BaseActivity).sharedPreferences.getString("citycoderesume", "0")
            }
            // The values that were read are also written into the shared
            // YszpConstant.current_city, which onMessageEvent updates as well.
            if (historysearchcode != null) {
                YszpConstant.current_city.setCity(historysearchcode)
            }
            if (historysearch != null) {
                YszpConstant.current_city.setName(historysearch)
            }
        }
    }

    /**
     * Starts as "", so realInit shows a blank city label for types that skip the preference
     * lookup.
     */
    var historysearch: String? = ""
    var historysearchcode: String? = ""

}

/*
 * Runs a course keyword search against the remote API and shows paged results in a pull-to-refresh
 * list. Start-up reads the keyword and search type from the activity intent, copies the keyword
 * into the search box and sends the first request; every request re-reads the box through
 * search(). Refresh, load-more and the keyboard search action each set searchorloadmore and
 * page_count before calling desarch(), and the response hands both to RefreshUtil to produce the
 * new ds. The fragment registers with EventBus in realInit and unregisters in onDestroy; it
 * re-searches on a payment event and finishes its activity on a close event.
 */
package com.valvodex.yszp.pages.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.CountBaseListNewAdapter
import com.valvodex.yszp.beans.CourseBean
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.AppUtil
import com.valvodex.yszp.util.ChangePageUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DaoUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.RefreshUtil
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.widgets.layout.SmartRefreshLayout
import com.valvodex.yszp.widgets.layout.api.RefreshLayout
import com.valvodex.yszp.widgets.layout.listener.OnLoadMoreListener
import com.valvodex.yszp.widgets.layout.listener.OnRefreshListener

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchCourseResultFragment : BaseFragment() {
    internal var countBaseListNewAdapter: CountBaseListNewAdapter? = null
    /**
     * Rows behind the list, reassigned from RefreshUtil's return on each handled response and read
     * by the item click handler to find the course id.
     */
    internal var ds: List<CourseBean>? = null

    internal var from: String? = null
    internal var position: String? = null
    internal var search: String? = null
    internal var searchType: String? = null
    /**
     * 0 for a fresh search or refresh and 1 for a load-more, passed unchanged to
     * RefreshUtil.setRefreshOrLoadmore with each response.
     */
    internal var searchorloadmore: Int=0

    /**
     * Page number sent with the request: it starts at 1, load-more raises it by one and refresh
     * resets it, both only when searchType is "searchcollege", while the keyboard search action
     * always resets it to 1.
     */
    internal var page_count = 1
    internal var page = 1
    /**
     * Hides the list container and shows the no-data text; showlistdata does the reverse, so one
     * of the two is visible at a time.
     */
    internal fun shownodata(textshow: String) {
        (getView()!!.findViewById(R.id.show_nodata) as TextView).text = textshow
        (getView()!!.findViewById(R.id.show_nodata) as TextView).visibility = View.VISIBLE
        (getView()!!.findViewById(R.id.lin_data_main) as LinearLayout).visibility = View.GONE
    }

    internal fun showlistdata() {
        (getView()!!.findViewById(R.id.show_nodata) as TextView).visibility = View.GONE
        (getView()!!.findViewById(R.id.lin_data_main) as LinearLayout).visibility = View.VISIBLE
    }


    /**
     * Takes the keyword from the text box rather than the field, so user edits are used on every
     * re-search; the field is overwritten with that text.
     */
    internal fun search() {
        search = (getView()!!.findViewById(R.id.auto_search) as AutoCompleteTextView).text.toString()
        searchCollegeData(search!!)
    }

    internal fun searchCollegeData(search: String?) {
        // When the pre-network check fails, no request is sent and the list keeps its current
        // contents.
        if (!MainUtil.doBeforNet(activity)) {
            return
        }
        NetWorkManager.getApiService().collegeCoursesearch(YszpConstant.TOKEN_USERTOKEN, search,page_count).enqueue(object : Callback<ResponseBody> {

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Any exception in this handler, such as a null getActivity() on a detached
                // fragment or a non-numeric listcount failing parseInt, is caught, printed and
                // saved with code "1".
                try {
                    val activity1 = getActivity()!!
                    val zpCouseResponse = CovertGosnUtil.covertCourseResponse("SearchCourseResultFragment,searchCollegeData", response, activity1)
                    // A null response object or null data skips the update without any message;
                    // the no-data text only appears through the showNodata callback below.
                    if (zpCouseResponse != null) {
                        val courseData = zpCouseResponse.data
                        if (courseData != null) {

                            val data = courseData.data;
                            ds = RefreshUtil.setRefreshOrLoadmore(searchorloadmore,ds,data,getView()!!.findViewById(R.id.refreshLayout),getView()!!.findViewById(R.id.list_base),countBaseListNewAdapter,Integer.parseInt(courseData.listcount),object : RefreshUtil.Listener {
                                override fun showNodata() {
                                    shownodata("未找到相关的课程")
                                }

                                // Builds the adapter from this response's page only and stores it
                                // in the field, so later responses pass this adapter to
                                // RefreshUtil.
                                override fun initNewAdater():BaseAdapter {
                                    countBaseListNewAdapter=CountBaseListNewAdapter(activity,data)
                                    return countBaseListNewAdapter!!
                                }

                                override fun showData() {
                                    showlistdata()
                                }

                            });

                            (getView()!!.findViewById(R.id.list_base) as ListView).onItemClickListener = ClickProxy(object:AdapterView.OnItemClickListener{
                                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                    ChangePageUtil.goDetailWithData(ds!![position].course_id, activity)
                                }

                            })

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    MyExceptionHandler.saveExceptionTodb("1", e)
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                CovertGosnUtil.doWithFailNet(activity,call,t)
            }
        })
    }

    /**
     * With no keyword from the intent, the box keeps its current text and search() still runs with
     * it; otherwise the caret is placed after the inserted keyword.
     */
    internal fun initFilterSearchData() {
        if (search != null) {
            (getView()!!.findViewById(R.id.auto_search) as AutoCompleteTextView).setText(search)
            (getView()!!.findViewById(R.id.auto_search) as AutoCompleteTextView).setSelection(search!!.length)
        }
        search()
    }

    internal fun getSearchList() {
        initFilterSearchData()
    }

    protected override fun getLayoutResource(): Int {
        return R.layout.activity_search_course_result
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    internal fun desarch() {
        search()
    }

    fun setheadbar() {

        (getView()!!.findViewById(R.id.lin_select_city) as LinearLayout).visibility = View.GONE
        (getView()!!.findViewById(R.id.rel_back_new) as RelativeLayout).visibility = View.VISIBLE
        (getView()!!.findViewById(R.id.rel_searchhead2) as LinearLayout).setBackgroundResource(R.drawable.shadow_search_select_bg)
        (getView()!!.findViewById(R.id.auto_search) as AutoCompleteTextView).hint = "课程/老师 关键词"

    }


    override fun initdata() {


    }

    override fun setlistener() {

    }

    protected override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    fun realInit() {
        EventBus.getDefault().register(this);
        setheadbar()
        searchType = getActivity()!!.intent.getStringExtra("searchtagkey")
        search = getActivity()!!.intent.getStringExtra("searchstring")
        getSearchList()
        // Records the intent keyword once per start with "0", the user's phone and the search
        // type; later re-searches are not recorded here.
        DaoUtil.insertSearchWord(search, "0", YszpConstant.USER_PHONE, searchType)
        (getView()!!.findViewById(R.id.rel_cancel) as RelativeLayout).visibility = View.INVISIBLE
        WindowUtil.setTopViewGroupOffest(getView()!!.findViewById(R.id.lin_root))
    }

    /**
     * A paysuccess event repeats the search with the last searchorloadmore and page_count, so
     * after a load-more to page 3 it sends page 3 again with load-more mode; a closeYourself event
     * finishes the activity, and both can act on one event.
     */
    @Subscribe
    fun onMessageEvent(eventsObj: EventsObj?) {
        if (eventsObj != null) {
            if (eventsObj.paysuccess != null) {
                desarch()

            }
            if (eventsObj.closeYourself != null) {
                getActivity()!!.finish();
            }
        }
    }

    /**
     * Unregisters before the superclass teardown, matching the register in realInit so the
     * destroyed fragment gets no further events.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy()
    }

    fun realSetListener() {
        (getView()!!.findViewById(R.id.refreshLayout) as SmartRefreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                searchorloadmore=0
                // For other search types page_count is left as is, so a refresh re-sends the last
                // page number used.
                if (searchType!=null){
                  if(searchType=="searchcollege"){
                      page_count=1
                  }
                }
                desarch()
            }
        })
        (getView()!!.findViewById(R.id.refreshLayout) as SmartRefreshLayout).setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                searchorloadmore=1
                if (searchType!=null){
                    if(searchType=="searchcollege"){
                        page_count++
                    }
                }
                desarch()
                // Closes the load-more indicator after a fixed delay, whether or not the request
                // has returned or succeeded.
                AppUtil.doDelay(object : AppUtil.DelayListener {
                    override fun delay() {
                        refreshLayout.finishLoadMore(true)

                    }
                }, YszpConstant.TIME_LOAD_REFRESH)
            }

        })
        (getView()!!.findViewById(R.id.auto_search) as AutoCompleteTextView).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                WindowUtil.closeKeybord2(getActivity()!!)
                // A keyboard search starts from page 1 regardless of searchType and reads the new
                // text from the box.
                searchorloadmore=0
                page_count=1
                desarch()
                true
            } else {
                false
            }
        }
        (getView()!!.findViewById(R.id.rel_cancel) as RelativeLayout).setOnClickListener(ClickProxy(object:View.OnClickListener{
            // For "searchcollege" a close event is posted instead of going back; this fragment
            // receives it in onMessageEvent and finishes its activity, and other registered
            // subscribers receive it as well.
            override fun onClick(v: View?) {
                if (searchType!=null){
                    if (searchType=="searchcollege"){
                        val obj = EventsObj()
                        obj.closeYourself="1"
                        EventBus.getDefault().post(obj)
                    }else{
                        getActivity()!!.onBackPressed()
                    }
                }else{
                    getActivity()!!.onBackPressed()
                }
            }

        }))
        (getView()!!.findViewById(R.id.rel_back_new) as RelativeLayout).setOnClickListener(ClickProxy(object:View.OnClickListener{
            override fun onClick(v: View?) {
                getActivity()!!.onBackPressed()
            }

        }))
    }


}

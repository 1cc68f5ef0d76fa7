/*
 * Shows one of three message lists for a college recruiter account, chosen by the integer passed
 * under "datakey". On init it shows a locally cached copy of that list, then requests page 1 from
 * messageRecruiters, and it requests page 1 again whenever it becomes visible. getDataFromNet
 * stores the page and the mode, 0 for refresh or 1 for append, in base-class fields that donet and
 * its callback read later. Only the positions list (type 0) gets paging listeners here: once every
 * position is loaded, paging switches to recommended resumes, which are appended under a header
 * row to the same dataList.
 */
package com.valvodex.yszp.pages.message

import android.os.Handler
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.adapters.RecyclePersonLIstAdapter
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseRcycleistFragment
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.RefreshUtil
import com.valvodex.yszp.util.UpdateUtil
import com.valvodex.yszp.widgets.layout.listener.OnLoadMoreListener
import com.valvodex.yszp.widgets.layout.listener.OnRefreshListener
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.Serializable

class CollegeMessageListFragment : BaseRcycleistFragment() {

    /**
     * Read from the "datakey" argument in realInit. It selects the request string, the cache key,
     * the empty-state text and whether paging listeners are attached.
     */
    var type: Int? = null
    /**
     * Each time the page becomes visible it reloads page 1 as a refresh, in addition to the load
     * that realInit starts.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            getDataFromNet(1, 0)
        }
    }

    fun donet() {
        // Without a token, or when MainUtil.doBeforNetNoWaiting refuses, no request is sent and
        // the empty view is shown instead.
        if (YszpConstant.TOKEN_USERTOKEN != null && MainUtil.doBeforNetNoWaiting(activity)) {
            var type2 = "rencai"//0=招聘管理（title 表示职位名称），1=谁看过我（title 表示查看的职位名称），2=谁投递了我（title 表示投递的职位名称）
            // Any value other than 1 or 2, null included, sends "rencai".
            if (type == null || type == 0) {
                type2 = "rencai"
            } else if (type == 1) {
                type2 = "check"
            } else if (type == 2) {
                type2 = "deliver"
            }
            NetWorkManager.getApiService().messageRecruiters(YszpConstant.TOKEN_USERTOKEN, type2, page.toString()).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        // The waiting indicator and both refresh animations are stopped before
                        // parsing, so they stop even when the result is null.
                        UpdateUtil.eventsNotice("-closewaition-")
                        refreshLayout.finishRefresh()
                        refreshLayout.finishLoadMore()
                        // A null result or null data skips every list update below.
                        val latest = CovertGosnUtil.covertResponse("PersonListFragment,messageRecruiters" + "type=" + type2, response, activity!!)
                        if (latest != null && latest.data != null) {
                            showdataview()
                            if (type == 0) {
                                refreshLayout.finishLoadMore()
                                refreshLayout.finishRefresh()
                                // Here listcount is the total number of positions; it is compared
                                // with the loaded size below to detect when positions run out.
                                tuijiannum = latest.data.listcount
                                // Stored on the shared YszpConstant.userinfo_college object; zero
                                // positions shows the empty view instead of the list.
                                YszpConstant.userinfo_college.position_count = latest.data.position_count
                                if (latest.data.position_count == 0) {//未发布职位
                                    nodata()
                                } else {
                                    showdataview()
                                    // On refresh an existing list object is cleared and refilled,
                                    // not replaced, and a new adapter is built over it.
                                    if (loadorrefresh == 0) {
                                        if (dataList != null) {
                                            dataList.clear()
                                            dataList.addAll(latest.data.data)
                                        } else {
                                            dataList = latest.data.data
                                        }
                                        adapter = RecyclePersonLIstAdapter(dataList, activity!!, "rencai")
                                        hasdata(adapter)
                                        // Only a non-empty first page is cached under
                                        // collegetuijiankey, which realInit reads back on the next
                                        // init.
                                        if (dataList.size > 0) {
                                            Thread().run {
                                                DataUtil.saveDataTolocal(activity, "collegetuijiankey", (latest.data as Data) as Serializable, YszpConstant.COLLEGE_LOOK_TUIJIAN_TIME)
                                            }
                                        }
                                    } else if (loadorrefresh == 1) {
                                        // This append path relies on an adapter left by an earlier
                                        // refresh.
                                        dataList.addAll(latest.data.data)
                                        adapter!!.notifyDataSetChanged()
                                    }
                                    // 职位列表加载完后接着加载推荐
                                    if (tuijiannum == dataList.size) {
                                        // Example: listcount 3 with 3 rows loaded gives 3 == 3, so
                                        // page_recomed goes from 0 to 1 and recommendations page 1
                                        // is fetched; later load-more calls fetch recommendations.
                                        // With listcount 25 and 10 rows loaded, positions keep
                                        // paging.
                                        page_recomed++
                                        searchTuijianRecom()
                                    }
                                }
                            } else {
                                if (type == 1) {
                                    // For type 1, the -justhidcollege- event is posted on every
                                    // parsed response.
                                    UpdateUtil.eventsNotice("-justhidcollege-")
                                }
                                // An empty page leaves dataList unchanged; only the size check
                                // below decides whether the empty view appears.
                                if (latest.data.data.size > 0) {
                                    showdataview()
                                    if (loadorrefresh == 0) {
                                        // Unlike type 0, a refresh here replaces dataList with the
                                        // new list object.
                                        dataList = latest.data.data
                                        adapter = RecyclePersonLIstAdapter(dataList, activity!!, type2)
                                        hasdata(adapter)
                                        Thread().run {
                                            if (type == 1) {
                                                DataUtil.saveDataTolocal(activity, "collegelookmekey", (latest.data as Data) as Serializable, YszpConstant.COLLEGE_LOOK_ME_TIME)
                                            } else if (type == 2) {
                                                DataUtil.saveDataTolocal(activity, "collegedeliveryme", (latest.data as Data) as Serializable, YszpConstant.COLLEGE_DELIVER_ME_TIME)
                                            }
                                        }
                                    } else {
                                        // Appending is left to the base class's loadData.
                                        loadData(latest.data.data)
                                    }
                                    // Example: listcount 25 with 20 rows loaded gives hasmoredata
                                    // true; with 25 rows it becomes false.
                                    hasmoredata = !(dataList.size >= latest.data.listcount)
                                    if (!hasmoredata) {
                                        // The no-more-data footer is set after an 800 ms delay,
                                        // not at once.
                                        Handler().postDelayed({
                                            refreshLayout.finishLoadMoreWithNoMoreData()
                                        }, 800)
                                    }
                                }
                                if (dataList.size == 0) {
                                    nodata()
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        // Any exception while handling the response is printed, saved through
                        // saveExceptionTodb with code "1", and followed by another close of the
                        // waiting indicator.
                        e.printStackTrace()
                        MyExceptionHandler.saveExceptionTodb("1", e)
                        UpdateUtil.eventsNotice("-closewaition-")
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // Network failures are handed to CovertGosnUtil.doWithFailNet; the refresh
                    // animations are not finished here.
                    CovertGosnUtil.doWithFailNet(activity, call, t)
                }
            })
        } else {
            nodata()
        }
    }

    /**
     * donet reads page and loadorrefresh from these fields, so both must be set before it runs.
     */
    override fun getDataFromNet(page: Int, loadorrefresh: Int) {
        this.page = page
        this.loadorrefresh = loadorrefresh
        donet()
    }

    /**
     * realInit must run first, because it sets type, which realSetListener dereferences with !!.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }


    fun realInit() {
        // type stays null when there are no arguments; a missing "datakey" yields 0.
        arguments?.let {
            type = arguments!!.getInt("datakey", 0)
        }
        if (type == 0) {
            nodatatxt = "您还没有发布过职位，\n发布职位才能获得精准的人才推荐"
            nodattype = 1
            // A cached response, if present, is shown at once, so the list is not empty while page
            // 1 loads.
            DataUtil.getResponseDataByKey(activity, "collegetuijiankey")?.let {
                dataList = it.data
                showdataview()
                adapter = RecyclePersonLIstAdapter(dataList, activity!!, "rencai")
                hasdata(adapter)
            }
        } else if (type == 1) {//谁看过我
            nodatatxt = "还没有人看过你"
            DataUtil.getResponseDataByKey(activity, "collegelookmekey")?.let {
                dataList = it.data
                showdataview()
                adapter = RecyclePersonLIstAdapter(dataList, activity!!, "check")
                hasdata(adapter)
            }
        } else if (type == 2) {
            nodatatxt = "还没有人投递你"
            DataUtil.getResponseDataByKey(activity, "collegedeliveryme")?.let {
                dataList = it.data
                showdataview()
                adapter = RecyclePersonLIstAdapter(dataList, activity!!, "deliver")
                hasdata(adapter)
            }
        }
        // Without a token the empty view is shown; the fetch below still runs, and donet then
        // shows the empty view again.
        if (YszpConstant.TOKEN_USERTOKEN == null) {
            nodata()
        }
        getDataFromNet(1, 0)
    }

    fun realSetListener() {
        // This method attaches load-more and refresh listeners only for type 0.
        if (type!!.equals(0)) {
            refreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
                loadorrefresh = 1//加载
                if (page_recomed == 0) {//不是推荐的时候，为0
                    page++
                    getDataFromNet(page, loadorrefresh)

                } else {
                    page_recomed++
                    searchTuijianRecom()
                }
                // The load-more animation is ended through RefreshUtil whichever request was sent.
                RefreshUtil.finishLoadMoreDelay(it)
            })
            refreshLayout.setOnRefreshListener(OnRefreshListener {
                // Refresh restarts at positions page 1 and clears recommendation state, so paging
                // switches to recommendations again only after the positions are reloaded.
                page = 1
                initTuijianabouts()//为重新搜索而初始化
                loadorrefresh = 0//刷新
                getDataFromNet(page, loadorrefresh)
                RefreshUtil.finishRefreshDelay(it)
            })
        }
    }


    //*******************************关于推荐,只有招聘管理才有推荐*************************************************************************************************
    var tuijiancount = 0//推荐总数
    /**
     * Total positions from the last messageRecruiters response; matching dataList's size starts
     * recommendations, and 0 adds a no-match note to the header row.
     */
    var tuijiannum = 0
    /**
     * Current recommendations page; 0 means positions are still paging, which the load-more
     * listener checks to choose the request.
     */
    var page_recomed = 0
    /**
     * This class only ever adds the header row to this list, so its emptiness tells whether the
     * header has been inserted.
     */
    var dataList_tuijian: ArrayList<Data> = ArrayList()//只保存推荐

    /**
     * Called on pull-to-refresh, before positions are fetched again.
     */
    fun initTuijianabouts() {
        tuijiancount = 0//推荐总数
        page_recomed = 0
        tuijiannum = 0
        dataList_tuijian.clear()
    }

    fun searchTuijianRecom() {
        // Fetches page page_recomed of recommended resumes; the rows are appended after the
        // position rows in dataList.
        NetWorkManager.getApiService().messageResumelistrecommend(YszpConstant.TOKEN_USERTOKEN, page_recomed).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    val latest = CovertGosnUtil.covertResponse("CollegeMessageListFragment,messageResumelistrecommend", response, activity!!)
                    if (latest != null) {
                        refreshLayout.finishRefresh()
                        refreshLayout.finishLoadMore()
                        val data = latest.data
                        val datas = data.data

                        tuijiancount = latest.data.listcount
                        // The header row is added once per refresh cycle, to both lists, before
                        // any recommendation rows.
                        if (dataList_tuijian.size == 0) {
                            //首次加载，需要添加一个提示
                            val data = Data()
                            data.midtitle = "-你可能感兴趣-"
                            if (tuijiannum == 0) {
                                data.updownword = "暂时没有符合条件的简历推荐"
                            }
                            dataList_tuijian.add(data)
                            dataList.add(data)
                        }
                        // With a positive total, a non-empty page is appended and shown; an empty
                        // page ends paging at once.
                        if (tuijiancount > 0) {
                            if (datas != null && datas.size > 0) {//如果还有简历
                                showdataview()
                                dataList.addAll(datas)
                                if (adapter != null) {
                                    adapter!!.notifyDataSetChanged()
                                } else {
                                    hasdata(adapter)
                                }
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData()
                            }
                        } else {
                            // A zero total ends paging after a 1000 ms delay.
                            Handler().postDelayed({
                                refreshLayout.finishLoadMoreWithNoMoreData()
                            }, 1000)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Errors are printed and saved with code "1"; unlike donet, no waiting
                    // indicator is closed.
                    e.printStackTrace()
                    MyExceptionHandler.saveExceptionTodb("1", e)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                CovertGosnUtil.doWithFailNet(activity, call, t)
            }
        })
    }
}

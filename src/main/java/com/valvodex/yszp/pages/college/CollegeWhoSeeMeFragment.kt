/*
 * Shows a paged list of jobseekers who viewed the user, loaded from messageJobseekers with the
 * "seeme" type. Startup registers the fragment on EventBus, shows any locally saved list under
 * "jobseekerswhoseeme", then requests page 1. A page-1 load replaces the list, rebuilds the
 * adapter and saves the data locally; other pages are appended through loadData. Bus messages and
 * becoming visible trigger page-1 reloads, and a logout message shows the empty state.
 */
package com.valvodex.yszp.pages.college

import android.os.Handler
import com.valvodex.yszp.adapters.RecycleJobseekerSeeMeListAdapter
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseRcycleistFragment
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.UpdateUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import okhttp3.ResponseBody

class CollegeWhoSeeMeFragment: BaseRcycleistFragment() {

    /**
     * loadorrefresh 0 replaces the list and rebuilds the adapter; any other value appends. page is
     * stored before the request is sent.
     */
    override fun getDataFromNet(page: Int, loadorrefresh: Int) {
        this.page = page
        if (MainUtil.doBeforNetNoWaiting(activity)) {
            // Without a token no request is made and the empty view is shown.
            if(YszpConstant.TOKEN_USERTOKEN!=null) {
                NetWorkManager.getApiService().messageJobseekers(
                    YszpConstant.TOKEN_USERTOKEN,"seeme",page.toString())
                    .enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            try {
                                val listdata = CovertGosnUtil.covertResponse("CollegeWhoSeeMeFragment,messageJobseekers,seemelist",
                                    response, getActivity()!!)
                                // Sent before the result is checked, so it fires for every
                                // response that converts without throwing.
                                UpdateUtil.eventsNotice("-justhidepoint--closewaition-")
                                if (listdata != null) {
                                    // An empty page leaves the current list and adapter untouched.
                                    if(listdata.data.data.size>0){
                                        showdataview()
                                        if(loadorrefresh==0) {
                                            dataList = listdata.data.data
                                            adapter= RecycleJobseekerSeeMeListAdapter(dataList, getActivity()!!)
                                            hasdata(adapter!!)

                                            Thread()
                                            DataUtil.saveDataTolocal(activity,
                                                "jobseekerswhoseeme", listdata.data, 604800)
                                        }else{
                                            loadData(listdata.data.data)
                                        }
                                        // Compares the list size against the server's listcount:
                                        // 20 of 45 keeps paging on, while 45 of 45 stops it.
                                        hasmoredata = dataList.size < listdata.data.listcount
                                        if (!hasmoredata) {
                                            // The no-more-data footer is set after an 800 ms delay
                                            // rather than immediately.
                                            Handler().postDelayed({
                                                refreshLayout.finishLoadMoreWithNoMoreData()
                                            }, 800)
                                        }
                                    }

                                    // Also reached after an empty page, so the empty view appears
                                    // only when nothing at all is loaded.
                                    if(dataList.size == 0) {
                                        nodata()
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Failures are swallowed here after being stored with the code
                                // "1".
                                MyExceptionHandler.saveExceptionTodb("1", e)
                            }
                        }

                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            CovertGosnUtil.doWithFailNet(activity,call,t)
                        }
                    })
            }else{
                nodata()
            }
        }
    }

    //消息处理
    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        // Tags are matched with contains, so one message can carry several; a message with both
        // the update and login tags reloads page 1 twice.
        if(response?.ojbdata!=null){
            if(response.ojbdata.contains("-updatejobseekerseemelistdata-")){
                getDataFromNet(1,0)
            }
            if(response.ojbdata.contains("-loginin-")){
                getDataFromNet(1,0)
            }
            if(response.ojbdata.contains("-loginout-")){
                nodata()
            }
        }
    }

    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    fun realInit() {
        // Paired with the unregister in onDestroy; EventBus throws if the same instance is
        // registered twice, so this must run only once per fragment.
        EventBus.getDefault().register(this)
        nodatatxt = "还没有人看过你"
        val jobSeekerDataRepo = DataUtil.getResponseDataByKey(activity,"jobseekerswhoseeme")
        if(jobSeekerDataRepo != null) {
            showdataview()
            dataList = jobSeekerDataRepo.data
            adapter=RecycleJobseekerSeeMeListAdapter(dataList, getActivity()!!)
            hasdata(adapter!!)
        }

        // The saved list is shown at once, then replaced by page 1 from the network.
        getDataFromNet(1,0)
    }

    fun realSetListener() {

    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        //用户如果切换回来,要刷新  且用户要登陆后
        if(isVisibleToUser && YszpConstant.TOKEN_USERTOKEN!=null) getDataFromNet(1, 0)
    }
}

/*
 * Shows the job seeker's interview invitations in a paged list, fed by the messageJobseekers call
 * with type "invite". realInit first fills the list from a local cache so rows appear before the
 * network answers, then requests page 1. The same page-1 request runs again whenever the fragment
 * becomes visible or an EventBus update marker arrives. A first load or refresh replaces dataList
 * and the adapter and rewrites the cache, while later pages go through loadData.
 */
package com.valvodex.yszp.pages.college

import android.os.Handler
import com.valvodex.yszp.adapters.RecycleInterviewNoticeAdapter
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseRcycleistFragment
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.UpdateUtil
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.Serializable

/*院所中心-面试通知*/
class CollegeInterviewNoticeFragment : BaseRcycleistFragment() {

    /**
     * loadorrefresh 0 means first load or pull-to-refresh; any other value means load more.
     */
    override fun getDataFromNet(page: Int,loadorrefresh:Int) {
        this.page = page

        // Without a token, or when the network check fails, no request is made and the empty view
        // is shown.
        if (YszpConstant.TOKEN_USERTOKEN != null && MainUtil.doBeforNetNoWaiting(activity)) {
        NetWorkManager.getApiService()
             .messageJobseekers(YszpConstant.TOKEN_USERTOKEN, "invite", page.toString())
             .enqueue(object : Callback<ResponseBody> {
                 override fun onResponse(
                     call: Call<ResponseBody>, response:
                     Response<ResponseBody>
                 ) {
                     try {
                         val respobj = CovertGosnUtil.covertResponse(
                             "CollegeInterviewNoticeFragment,messageJobseekers,invite"
                             , response, getActivity()!!)
                         // The waiting indicator is closed before the null check, so it closes
                         // even when the response cannot be converted.
                         UpdateUtil.eventsNotice("-closewaition-")
                         if (respobj == null) {
                             return
                         }
                        if(respobj.data.data.size>0)  //有数据
                        {
                         showdataview()
                         if(loadorrefresh==0) //1.首次加载，或者刷新
                         {
                             dataList = respobj.data.data
                             adapter = RecycleInterviewNoticeAdapter(dataList, getActivity()!!)
                             hasdata(adapter)

                             // Caches the whole respobj.data, not only the rows, under
                             // "jobseekerinvite", the key realInit reads back; the lifetime
                             // 7*24*3600 is 604800, the seconds in seven days.
                             Thread().run {//reocd.这个是生成到本地的文件的结构名字
                                 //！！！保存整个respobj.data
                                 DataUtil.saveDataTolocal(
                                     activity, "jobseekerinvite"
                                      ,respobj.data as Serializable,7* 24 * 3600
                                 )
                             }
                         }
                         else //2.上拉刷新，数据需要向下加，
                         {
                            //先加载数据adapter
                            loadData(respobj.data.data)

                         }
                         // 剩下的数据不够1页
                         hasmoredata = dataList.size < respobj.data.listcount
                         // hasmoredata compares loaded rows with the server total: 20 loaded of
                         // listcount 35 leaves more to load, while 35 of 35 does not, so the
                         // footer switches to no-more-data after 800 ms.
                         if (!hasmoredata) {
                             Handler().postDelayed(Runnable { refreshLayout.finishLoadMoreWithNoMoreData() }, 800)
                         }
                        }
                         // Also reached when the response has no rows, so an empty reply with an
                         // empty dataList shows the empty view.
                         if(dataList.size==0) //无数据
                             nodata()
                     } catch (e: Exception) {
                         e.printStackTrace()
                         // The waiting indicator is closed here too, since the close above may not
                         // have run before the exception.
                         MyExceptionHandler.saveExceptionTodb("1", e)
                         UpdateUtil.eventsNotice("-closewaition-")
                     }
                 }override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                     CovertGosnUtil.doWithFailNet(activity,call,t)
                 }
             })
        } else {
            nodata()
        }
    }
    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        if (response != null) {
            if (response.ojbdata != null) {
                // Markers are matched with contains, so one event string can carry both; an update
                // marker reloads page 1 as a refresh.
                if (response.ojbdata!!.contains("-updatejobseekerinvitelistdata-")) {
                    getDataFromNet(1,0)
                }
                if (response.ojbdata!!.contains("-loginout-")) {
                    nodata()
                }
            }
        }

    }
    fun realInit()
    {
        EventBus.getDefault().register(this)
        //更改无数据时显示的文字
        nodatatxt="还没有收到面试通知"
        var pjson = DataUtil.getResponseDataByKey(activity, "jobseekerinvite");
        if(pjson!=null) {
            this.dataList = pjson.data
            showdataview()
            adapter = RecycleInterviewNoticeAdapter(dataList, getActivity()!!)
            hasdata(adapter)
        }

        getDataFromNet(1,0);

    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser)
            // Each time the fragment becomes visible, page 1 is fetched again as a refresh.
            getDataFromNet(1,0);
    }
    fun realSetListener() {

    }

    override  fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }
    override  fun onDestroy(){
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}

/*
 * Shows a paged list of the people who viewed the user's resume, built on BaseRcycleistFragment's
 * list, empty-state and paging members. doforKolinInit runs realInit, which sets the empty-state
 * text, builds the confirmation popup and loads page 1 as a refresh, and then realSetListener,
 * which makes the header's right text open that popup. Confirming the popup calls the reset
 * endpoint; on success the fragment posts a notice and switches to the empty state. getDataFromNet
 * either replaces or extends the list, depending on loadorrefresh.
 */
package com.valvodex.yszp.pages.job

import android.view.View

import com.valvodex.yszp.adapters.RecycleJobseekerSeeMeListAdapter
import com.valvodex.yszp.beans.ZpResponseLatest
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseRcycleistFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.popwin.ShowAlertPopuWindow
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.UpdateUtil

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JobSeekerWhoSeeMeFragment : BaseRcycleistFragment()  {
    /**
     * Created in initPop; the header click uses it with !!, which relies on realInit running
     * before realSetListener.
     */
    internal var showAlertPopuWindow: ShowAlertPopuWindow? = null

    internal fun initPop() {
        showAlertPopuWindow = ShowAlertPopuWindow(activity, layoutInflater, "确定要清空所有记录吗?", object : ShowAlertPopuWindow.AlertListener {
            override fun alertConfirmListener() {
                clearData()
            }
            override fun showWilldo() {
            }
        })
        // The cast requires the host activity to be an ExpandActivity, otherwise it throws
        // ClassCastException.
        showAlertPopuWindow!!.viewmeng = (getActivity()!! as ExpandActivity).view_bg
    }

    /**
     * Exceptions thrown while parsing the response are caught, printed and saved through
     * MyExceptionHandler under code "1", and the list is left as it is.
     */
    internal fun clearData() {
        if (MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService().resetcheckresume(YszpConstant.TOKEN_USERTOKEN).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        val bean: ZpResponseLatest? = CovertGosnUtil.covertResponse("JobSeekerWhoSeeMeFragment,resetcheckresume", response, getActivity()!!)
                        if (null != bean) {
                            UpdateUtil.eventsNotice("-jobseekerwhoseeme-")
                            nodata()
                        }
                    } catch (e: Exception) {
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
    /**
     * realInit passes page 1; loadorrefresh 0 replaces dataList and creates a new adapter, while
     * any other value hands the page to loadData.
     */
    override fun getDataFromNet(page: Int, loadorrefresh: Int) {
        if (MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService().jobseekersCheckresume(YszpConstant.TOKEN_USERTOKEN, page).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        val bean: ZpResponseLatest? = CovertGosnUtil.covertResponse("JobSeekerWhoSeeMeFragment,jobseekersCheckresume,seemelist", response, getActivity()!!)
                        if (null != bean) {
                            if (bean!!.data.data.size > 0) {
                                if (loadorrefresh == 0) {
                                    dataList = bean.data.data
                                    adapter = RecycleJobseekerSeeMeListAdapter(dataList, getActivity()!!)
                                    hasdata(adapter)
                                } else {
                                    loadData(bean.data.data)
                                }
                                // Compares the rows held against the server's listcount; for
                                // example, 20 rows held with a listcount of 25 gives true, so
                                // another page can be requested.
                                hasmoredata = dataList.size < bean.data.listcount
                            } else {
                                nodata()
                            }
                        } else {
                            nodata()
                        }
                    } catch (e: Exception) {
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

    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    fun realInit() {
        nodatatxt = "还没有人看过你"
        initPop()
        getDataFromNet(1, 0)
    }

    /**
     * Makes the header and its right-hand text visible; that text is the tap target wired in
     * realSetListener.
     */
    override fun headshow() {
        super.headshow()
        rel_root.visibility = View.VISIBLE
        rel_tv.visibility = View.VISIBLE
        tv_mid_title.text = "谁看过我"
        tv_right.text = "清空"
    }

    fun realSetListener() {
        rel_tv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The popup is shown centred on the screen, with rel_tv as its anchor view.
                showAlertPopuWindow!!.showInScreenCenter(rel_tv)
            }

        })
    }
}

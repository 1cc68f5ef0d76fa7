/*
 * Lists system messages page by page and lets the user clear them. getDataFromNet picks the
 * recruiter or jobseeker endpoint from YszpConstant.USER_SELECT_IDENTITY and parses the reply with
 * CovertGosnUtil. It then either replaces the inherited dataList and adapter or hands the new page
 * to loadData, and updates hasmoredata. realInit requests page 1 as a fresh load and builds the
 * confirmation popup. realSetListener makes the header's right button open that popup, whose
 * confirm calls clear, which asks the server to clear the messages and switches to the empty view.
 */
package com.valvodex.yszp.pages.message

import android.view.View

import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.RecycleSysmessageLIstAdapter
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseRcycleistFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.popwin.ShowAlertPopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ToastUtil

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SysMessagenewFragment : BaseRcycleistFragment(){

    internal var showAlertPopuWindow: ShowAlertPopuWindow? = null

    /**
     * loadorrefresh 0 means a fresh load that rebuilds the adapter; any other value passes the
     * page to loadData. Nothing is requested when MainUtil.doBeforNet(activity) returns false.
     */
    override fun getDataFromNet(page: Int, loadorrefresh: Int) {

        if (MainUtil.doBeforNet(activity)) {
            // Identity "2" uses messageRecruiters; every other value, including null, uses
            // messageJobseekers. Both callbacks handle the reply in the same way.
            if (YszpConstant.USER_SELECT_IDENTITY == "2") {
                NetWorkManager.getApiService().messageRecruiters(YszpConstant.TOKEN_USERTOKEN, "system", page.toString()).enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        try {
                            val zpresponseLatest = CovertGosnUtil.covertResponse("SysMessagenewFragment,messageRecruiters,type=system", response, activity)
                            if (zpresponseLatest != null) {
                                if (zpresponseLatest.data.systemlist.size > 0) {
                                    showdataview()
                                    if (loadorrefresh == 0) {
                                        dataList = zpresponseLatest.data!!.systemlist
                                        adapter = RecycleSysmessageLIstAdapter(dataList, activity)
                                        hasdata(adapter)
                                    } else {
                                        loadData(zpresponseLatest.data.systemlist)
                                    }
                                    // More pages remain while fewer items are held than the server
                                    // total, e.g. 20 loaded of a system_count of 45 gives true,
                                    // and 45 of 45 gives false.
                                    hasmoredata = dataList.size < zpresponseLatest.data.system_count
                                }
                                // Checked after the update, so an empty first page shows the
                                // no-data view, while an empty later page keeps the items already
                                // shown.
                                if (dataList.size == 0) {
                                    nodata()
                                }
                                // Runs after every reply that parses to a non-null result, even
                                // one with an empty list.
                                clss()
                            }
                        } catch (e: Exception) {
                            // Any exception in parsing or updating the list is printed and stored
                            // through MyExceptionHandler with code "1"; the view is left as it
                            // was.
                            e.printStackTrace()
                            MyExceptionHandler.saveExceptionTodb("1", e)
                        }

                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        CovertGosnUtil.doWithFailNet(activity, call, t)
                    }
                })
            } else {
                NetWorkManager.getApiService().messageJobseekers(YszpConstant.TOKEN_USERTOKEN, "system", page.toString()).enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        try {
                            val zpresponseLatest = CovertGosnUtil.covertResponse("SysMessagenewFragment,messageRecruiters,type=system", response, activity)
                            if (zpresponseLatest != null) {
                                if (zpresponseLatest.data.systemlist.size > 0) {
                                    showdataview()
                                    if (loadorrefresh == 0) {
                                        dataList = zpresponseLatest.data.systemlist
                                        adapter = RecycleSysmessageLIstAdapter(dataList, activity)
                                        hasdata(adapter)
                                    } else {
                                        loadData(zpresponseLatest.data.systemlist)
                                    }
                                    hasmoredata = dataList.size < zpresponseLatest.data.system_count
                                }
                                if (dataList.size == 0) {
                                    nodata()
                                }
                                clss()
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

    }

    override fun getFragmentTagIdStr(): String? =
        null

    internal fun clss() {
        MainUtil.updateNewMessageShow()
    }

    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    override fun initdata() {

    }

    fun realInit(){
        // Page 1 with flag 0 is a fresh load. The request is asynchronous, so its reply arrives
        // later through the callback.
        getDataFromNet(1, 0)
        initPop()

    }

    override fun headshow() {
        super.headshow()
        // setHead, called at the end, sets the title again from R.string.sysmessage, so the
        // literal here is replaced.
        tv_mid_title.text = "系统消息"
        rel_root.visibility = View.VISIBLE
        nodatatxt = "暂无系统消息"
        setHead()
    }

    internal fun initPop() {
        // Confirming this popup is the only path to clear; showWilldo does nothing.
        showAlertPopuWindow = ShowAlertPopuWindow(activity, layoutInflater, "确定清空吗？", object : ShowAlertPopuWindow.AlertListener {
            override fun alertConfirmListener() {
                clear()
            }

            override fun showWilldo() {

            }

        })
        // The cast requires the host activity to be an ExpandActivity; any other host throws here,
        // during realInit.
        showAlertPopuWindow!!.viewmeng = (getActivity()!! as ExpandActivity).view_bg
    }

    internal fun clear() {
        var s = ""

        // Identity "1" sends jobseekers and "2" sends recruiters as the clear request's type.
        if (YszpConstant.USER_SELECT_IDENTITY == "1") {
            s = "jobseekers"
        } else if (YszpConstant.USER_SELECT_IDENTITY == "2") {
            s = "recruiters"
        }
        if (MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService().messageClearsystem(YszpConstant.TOKEN_USERTOKEN, s).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    val zpresponseLatest = CovertGosnUtil.covertResponse("SysMessagenewFragment,messageClearsystem", response, activity)
                    // On any non-null parsed reply a toast confirms the clear and nodata switches
                    // to the empty view.
                    if (zpresponseLatest != null) {
                        ToastUtil.showerr("已清空", activity)
                        nodata()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    CovertGosnUtil.doWithFailNet(activity, call, t)
                }
            })
        }


    }

    override fun setlistener() {
        super.setlistener()

    }


    fun realSetListener(){
        rel_tv.setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The popup opens only once it has been built and at least one message has been
                // loaded.
                if (showAlertPopuWindow != null && dataList.size > 0) {
                    showAlertPopuWindow!!.showInScreenCenter(rel_tv)
                }
            }
        }))
    }

    /**
     * Shows the header row, the title from resources and the right-hand "清空" button that
     * realSetListener connects to the clear popup.
     */
    private fun setHead() {
        rel_root.visibility = View.VISIBLE
        tv_mid_title.setText(R.string.sysmessage)
        rel_tv.setVisibility(View.VISIBLE)
        tv_right.text = "清空"
    }
}

/*
 * Builds a report form for a position: a horizontal strip of screenshots, a wrapping grid of
 * report categories read through DaoUtil, and a reason text box, all submitted through the report
 * API. On submit, checkInput fills type and remark from the widgets. If only the placeholder
 * picture is in the strip, jubao sends the report at once. Otherwise ZpTask4SavePics is started,
 * and the report is sent when an EventsObj carrying upLoadCollegeMap reaches onMessageEvent, which
 * joins the list into images and calls jubao. EventBus registration in realInit is paired with
 * unregistration in onDestroy.
 */
package com.valvodex.yszp.pages.abouts

import android.os.AsyncTask
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.RecycleExposeAdapter
import com.valvodex.yszp.adapters.RecycleImagRecycleAdapter
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.ReportData
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.tasks.ZpTask4SavePics
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DaoUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.util.ZpBaseTask
import com.valvodex.yszp.widgets.BaseHead

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JubaoFragment : BaseFragment() {
    //职位Id
    internal var position_id: String? = null
    // 分类Code
    internal var type: String? = null
    // 说明
    internal var remark: String? = null
    // 附件截图
    internal var images: String? = null
    internal var recycleImagNewAdapter: RecycleImagRecycleAdapter? = null
    /**
     * checkInput reads data[selectPostion].code, using the position chosen in the adapter that was
     * built from adapterstr.
     */
    internal var data: List<ReportData>? = null
    internal var adapterstr: List<String>? = null
    internal var recycleExposeAdapter: RecycleExposeAdapter? = null
    /**
     * Backing list for the picture strip; the placeholder entry is added to it when it is empty.
     */
    internal var photos = ArrayList<String>()
    /**
     * Character limit for the reason box, passed to WindowUtil.listenEditChangeNume together with
     * the counter view.
     */
    internal var max: Int=500

    private fun initPhotoarecyle(strings: ArrayList<String>) {
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.recycle_photo).layoutManager = linearLayoutManager
        // An empty list gets the placeholder entry and an adapter built with true; a list that
        // already has entries uses false.
        if (strings.size == 0) {
            // placeholder image shown while no screenshot has been picked
            strings.add("http://img.zcool.cn/community/01635d571ed29832f875a3994c7836.png@900w_1l_2o_100sh.jpg")
            recycleImagNewAdapter = RecycleImagRecycleAdapter(
                true,
                strings,
                activity
            )
        } else {
            recycleImagNewAdapter = RecycleImagRecycleAdapter(
                false,
                strings,
                activity
            )
        }
        recycleImagNewAdapter!!.setUpshotext("上传凭证")
        requireView().findViewById<RecyclerView>(R.id.recycle_photo).adapter = recycleImagNewAdapter

        requireView().findViewById<RecyclerView>(R.id.recycle_photo).scrollToPosition(1)

    }
    /**
     * Category chips are laid out in left-aligned rows that wrap, with each item stretched to its
     * row's height.
     */
    private fun initTypdata() {
        val flexboxLayoutManager = FlexboxLayoutManager(activity)
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP
        flexboxLayoutManager.flexDirection = FlexDirection.ROW
        flexboxLayoutManager.alignItems = AlignItems.STRETCH
        flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
        requireView().findViewById<RecyclerView>(R.id.recycle_type).layoutManager = flexboxLayoutManager
        recycleExposeAdapter = RecycleExposeAdapter(adapterstr)
        requireView().findViewById<RecyclerView>(R.id.recycle_type).adapter = recycleExposeAdapter

    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_jubao

    }
    /**
     * realInit must run before realSetListener, because the submit handler dereferences
     * recycleImagNewAdapter, which realInit creates.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }
    override fun initdata() {

    }
    override fun setlistener() {

    }
    fun realInit(){
        // Registration lets onMessageEvent receive the upload result; onDestroy undoes it.
        EventBus.getDefault().register(this)
        WindowUtil.setTopViewGroupOffest(requireView().findViewById(R.id.lin_root))
        initJobsdata()
    }
    /**
     * The category grid is built only when DaoUtil returns both the report data and the name list.
     * Otherwise recycleExposeAdapter stays null, type is never set, and checkInput keeps asking
     * for a category.
     */
    internal fun initjubaotype(){
        position_id=getActivity()!!.intent.getStringExtra(YszpConstant.JUBAO_KEY)
        data=DaoUtil.getReportDatas()
        if (data!=null){
            adapterstr=DaoUtil.getReportNameList()
            if (adapterstr!=null){
                initTypdata()
            }
        }

    }
    /**
     * Sends nothing when position_id is null or MainUtil.doBeforNet fails. The remark and images
     * fields must already be filled by checkInput and dosaveService.
     */
    internal fun jubao(){
        if (position_id!=null) {
            if (!MainUtil.doBeforNet(activity)){
                return
            }
            var maps= HashMap<String,String?>()
            maps["position_id"]=position_id
            maps["type"]=type
            maps["remark"]=remark
            if (images!=null)
                maps["images"]=images
            if (MainUtil.doBeforNet(activity)){
                NetWorkManager.getApiService().report(YszpConstant.TOKEN_USERTOKEN,position_id,type,remark, images).enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        //视图逻辑
                        try {
                            // The base dialog is hidden whether or not covertResponse yields a
                            // result; any exception is printed and stored through
                            // MyExceptionHandler.
                            val res = CovertGosnUtil.covertResponse("JubaoFragment,report", response, getActivity()!!)
                            if (res != null) {
                                ToastUtil.showerr("举报成功",getActivity())
                                // Goes back 1000 ms later; the safe call skips this if the
                                // fragment has lost its activity by then.
                                Handler().postDelayed(object : Runnable {
                                    override fun run() {
                                        getActivity()?.onBackPressed()
                                    }

                                }, 1000)


                            }
                            AlertUtil.hideBaseDialog(getActivity()!!)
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
    /**
     * position_id comes from the activity intent extra under YszpConstant.JUBAO_KEY. Because
     * photos starts empty, the strip first shows only the placeholder.
     */
    private fun initJobsdata() {
        position_id=getActivity()!!.intent.getStringExtra(YszpConstant.JUBAO_KEY)
        initPhotoarecyle(photos)
        initjubaotype()
    }
    /**
     * Returns true only when a category is selected and the trimmed reason is not empty; failing
     * branches return ToastUtil.showerr's result. A selectPostion of -1 leaves type unchanged.
     * Example: input "  spam  " stores remark "spam", while "   " trims to length 0 and shows the
     * missing-reason toast.
     */
    internal fun checkInput():Boolean{
        var remarkstr = requireView().findViewById<EditText>(R.id.edit_desc).text.toString()
        remark=remarkstr.trim { it <= ' ' }
        if (recycleExposeAdapter!=null){
            val selectPostion = recycleExposeAdapter!!.selectPostion
            if (selectPostion!=-1&&data!=null&&!data!!.isEmpty()){
                type=data!![selectPostion].code
            }
        }
        if (type==null){
            return ToastUtil.showerr("请选择举报类型", getActivity())
        }
        if (remark!=null) {
            var length = remark!!.trim { it <= ' ' }.length
            if (length==0){
                return ToastUtil.showerr("请填写举报理由", getActivity())
            }
        }else{
            return ToastUtil.showerr("请填写举报理由", getActivity())
        }
        return true
    }

    /**
     * Only events with upLoadCollegeMap set lead to a submission; null events and all other events
     * are ignored.
     */
    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        if(response == null){
            return
        }
        if (response.upLoadCollegeMap != null) {//接收上传多张完成后的任务
            val upLoadCollegeMap = response.upLoadCollegeMap
            dosaveService(upLoadCollegeMap!!)
        }
    }

    /**
     * Appends a comma after each entry, so [a, b] becomes "a,b,". An empty list sends no report.
     */
    internal fun dosaveService( map: MutableList<String>) {
        if (!map.isEmpty()) {
            val stringBuilder = StringBuilder()
            for (i in map.indices) {
                stringBuilder.append(map[i].toString() + ",")
            }
            if (stringBuilder.toString().isNotEmpty()) {
                images = stringBuilder.toString()
                jubao()
            } else {
                return
            }
        }
    }
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    fun realSetListener(){
        // Keeps the tv_num counter in step with the reason text, against the limit in max.
        WindowUtil.listenEditChangeNume(requireView().findViewById(R.id.edit_desc),max,requireView().findViewById(R.id.tv_num))
        requireView().findViewById<TextView>(R.id.tv_post_jubao).setOnClickListener(
            ClickProxy(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    try {
                        if (checkInput()){
                            // only the placeholder image is present: report without uploading pictures
                            if (recycleImagNewAdapter!!.tagsList.size==1&&recycleImagNewAdapter!!.tagsList[0]=="http://img.zcool.cn/community/01635d571ed29832f875a3994c7836.png@900w_1l_2o_100sh.jpg"){
                                // Sends the report with images still null.
                                jubao()
                                return
                            }
                            // The TaskDoneListener does nothing. The report is sent later from
                            // onMessageEvent, once an EventsObj with upLoadCollegeMap arrives.
                            val task = ZpTask4SavePics(
                                activity,
                                ZpBaseTask.TaskDoneListener {  }
                            )
                            task.executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR,
                                recycleImagNewAdapter!!.tagsList,
                                null,
                                "jubao"
                            )
                        }else{

                            return
                        }


                    }catch (e:java.lang.Exception){
                        // Failures in validation or in starting the task are only printed, so the
                        // click has no visible effect.
                        e.printStackTrace()
                    }

                }
            })
        )
        // The header's left area goes back through the activity.
        requireView().findViewById<BaseHead>(R.id.base_head).leftRel.setOnClickListener(
            ClickProxy(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    getActivity()!!.onBackPressed()
                }
            })
        )
    }
}

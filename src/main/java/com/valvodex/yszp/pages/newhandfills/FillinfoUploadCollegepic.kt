/*
 * Lets the user pick up to nine college style pictures, shows them in a grid and stores the
 * uploaded image URLs on the server. doforKolinInit first runs realInit, which takes the shared
 * list from FormInputUtil, adds the "up" upload cell and attaches GridAdapter, and then
 * realSetListener. The picker adds paths to the front of alreadyon, and image taps open the detail
 * page. The img_over click checks the input and starts ZpTask4SavePics. EventBus events then
 * delete entries, trigger dosaveService with the uploaded URLs, or close the page. alreadyon and
 * limit are shared state that onMessageEvent, getCount and the picker callback each recompute.
 */
package com.valvodex.yszp.pages.newhandfills

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.valvodex.yszp.R
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.interfaces.FragmentBackListener
import com.valvodex.yszp.pages.college.CollegeInfoStyleDetailFragment
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.tasks.ZpTask4SavePics
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.CvServiceUtil
import com.valvodex.yszp.util.FormInputUtil
import com.valvodex.yszp.util.ImagUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.UpdateUtil
import com.umeng.commonsdk.debug.UMLog

import java.util.ArrayList

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the back listener of its ExpandActivity, so the back key opens a popup instead of
 * leaving the page.
 */
class FillinfoUploadCollegepic : BaseFragment(), FragmentBackListener {
    override fun setlistener() {}

    override fun initdata() {}

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    /**
     * Built in realInit; it must exist before onMessageEvent deletes an item.
     */
    internal var adapter: GridAdapter? = null
    /**
     * Grows by one for every URL each time dosaveService runs and is never reset.
     */
    internal var successnum = 0
    /**
     * Grid contents: image paths or URLs first, then the "up" upload cell, with an optional ""
     * placeholder at the front.
     */
    internal var alreadyon: MutableList<String>? = ArrayList()
    /**
     * Number of pictures the user may still pick, capped at 9 before the picker opens.
     */
    internal var limit = 9
    /**
     * URLs received from the upload event; dosaveService joins them into the request.
     */
    internal var map: MutableList<String>? = ArrayList()


    override fun getLayoutResource(): Int {
        return R.layout.page_fillinfo_upload_collegepic
    }

    /**
     * 用户点击了返回键(监听返回事件，不允许后退)
     */
    override fun onbackForward() {
        myback()
    }

    /**
     * Registering here and turning on interception routes the back key to onbackForward while the
     * fragment is attached.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is ExpandActivity) {
            val page = context
            page.setBackListener(this)
            page.setInterception(true)
        }
    }

    /**
     * Clears the listener and interception so the activity stops calling a detached fragment.
     */
    override fun onDetach() {
        super.onDetach()
        (getActivity()!! as ExpandActivity).setBackListener(null)
        (getActivity()!! as ExpandActivity).setInterception(false)
    }

    /**
     * Shows the shared popup centred on the rel_back view; rel_setListener gives it its left
     * action.
     */
    fun myback() {
        (getActivity() as ExpandActivity).showAlertPopuWindow2.showInScreenCenter(
            getView()!!.findViewById<View>(
                R.id.rel_back
            ) as RelativeLayout
        )

    }

    /**
     * Handles three event kinds in priority order: delete an item, save uploaded URLs, or close
     * the page. Any exception is logged to the database and UMLog.
     */
    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        if (response != null) {
            try {
                // The delete position is a string index into alreadyon.
                val x = response.delCollegeStylepositon
                if (x != null) {
                    val i = (x).toInt()
                    alreadyon!!.removeAt(i)
                    // The "up" cell is not counted as a picture, so the limit is 10 minus the
                    // size. For example, three pictures plus "up" is size 4; after one delete the
                    // size is 3 and limit becomes 7.
                    limit = 9 - alreadyon!!.size + 1
                    if (adapter != null)
                        adapter!!.notifyDataSetChanged()
                    // A limit of 9 means only "up" is left, so the empty hint shows again.
                    if (limit == 9) {
                        getView()!!.findViewById<TextView>(R.id.tv_showalr).visibility = View.VISIBLE
                    } else {
                        getView()!!.findViewById<TextView>(R.id.tv_showalr).visibility = View.GONE
                    }
                } else {
                    if (response.upLoadCollegeMap != null) {
                        // Replaces the URL list and sends it to the server at once.
                        map = response.upLoadCollegeMap!!
                        dosaveService()
                    } else {
                        if (response.ojbdata != null) {
                            val data = response.ojbdata
                            // Any ojbdata text containing "-closepage-" finishes the host
                            // activity.
                            if (data!!.contains("-closepage-")) {
                                getActivity()!!.finish()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                MyExceptionHandler.saveExceptionTodb("1", e)
                UMLog.aq(R.layout.selectthree_popuwindow, e.message, e.localizedMessage)
            }

        }
    }

    /**
     * 上传成功后 更新服务端
     */
    internal fun dosaveService() {
        // Each URL is followed by a comma, so ["a","b"] becomes "a,b,".
        val successUploadurls = StringBuilder()
        if (map != null && map!!.isNotEmpty()) {
            for (mapx in map!!) {
                successnum++
                successUploadurls.append(mapx + ",")
            }
        }
        // The request is sent only when doBeforNet allows it; otherwise nothing happens.
        if (MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService().editschoolimages(
                YszpConstant.TOKEN_USERTOKEN,
                null,
                successUploadurls.toString()
            )
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                        try {
                            // A non-null converted response is treated as success.
                            if (CovertGosnUtil.covertResponse(
                                    "FillinfoUploadCollegepic,editschoolimages",
                                    response,
                                    getActivity()!!
                                ) != null
                            ) {
                                // Splitting the trailing-comma string "a,b," gives ["a","b",""],
                                // so the cached banner list ends with an empty string.
                                YszpConstant.userinfo_college.school_banner = successUploadurls.split(",")
                                getView()!!.findViewById<ImageView>(R.id.img_over)
                                    .setImageResource(R.mipmap.ic_ok_green)
                                CvServiceUtil.telCvUserBaseChange()
                                // Runs the closure after one second, once the green tick is shown.
                                Handler().postDelayed(FillinfoUploadCollegepicDosaveServiceOnResponseClosure1x1, 1000)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            MyExceptionHandler.saveExceptionTodb("1", e)
                        }

                        // Sent after every response, whether or not it succeeded or threw, so the
                        // waiting indicator is closed in each case.
                        UpdateUtil.eventsNotice("-closewaition-")
                    }

                    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                        CovertGosnUtil.doWithFailNet(activity, call, t)
                    }
                })
        }
    }


    /**
     * realInit must run first because it registers for EventBus and builds the adapter.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }


    fun realInit() {
        EventBus.getDefault().register(this)
        // Takes the FormInputUtil list by reference, so later changes here also change that shared
        // list.
        if (FormInputUtil.alreadyon != null) {
            alreadyon = FormInputUtil.alreadyon
        } else {
            alreadyon = ArrayList()
        }
        // Ensures exactly one upload cell exists even when the list is reused.
        if (!alreadyon!!.contains("up")) {
            alreadyon!!.add("up")
        }
        // A size of 1 means only "up" is present, so the empty hint is shown.
        if (alreadyon!!.size == 1) {
            getView()!!.findViewById<TextView>(R.id.tv_showalr).visibility = View.VISIBLE
        } else {
            getView()!!.findViewById<TextView>(R.id.tv_showalr).visibility = View.GONE
        }
        adapter = GridAdapter()
        val gridView = getView()!!.findViewById<View>(R.id.gv_pic_board) as GridView
        gridView.adapter = adapter
    }

    /**
     * 验证输入
     */
    internal fun checkInput(): Boolean {
        // With only "up" present, the result is whatever showerr returns.
        return when {
            alreadyon!!.size == 1 -> ToastUtil.showerr("请选择图片", getActivity())
            else -> true
        }
    }

    internal fun save() {
        // Strips the placeholder and the upload cell so only real pictures are passed to the save
        // task.
        alreadyon!!.remove("")
        alreadyon!!.remove("up")
        // An empty list shows an error; otherwise the task runs on the thread pool with alreadyon
        // and null.
        if (alreadyon!!.size == 0)
            ToastUtil.showerr("请选择图片", getActivity())
        else
            ZpTask4SavePics(activity, FillinfoUploadCollegepicSaveClosure).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                alreadyon,
                null
            )
    }

    /**
     * Unregisters before the superclass tears down, matching the register call in realInit.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun realSetListener() {

        getView()!!.findViewById<View>(R.id.rel_back)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    myback()
                }
            })
        // Save runs only when checkInput passes. Exceptions are printed and otherwise ignored.
        getView()!!.findViewById<View>(R.id.img_over).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    if (checkInput()) {
                        save()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })


        (getActivity()!! as ExpandActivity).showAlertPopuWindow2.setLeftDoListner(FillinfoUploadCollegepicRealSetListenerClosure3)
        // Skip behaves like back: it shows the same popup.
        getView()!!.findViewById<View>(R.id.rel_skip).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                myback()
            }
        })
    }

    /**
     * Renders alreadyon as a grid. Besides reporting the count, it also updates limit and the
     * empty hint.
     */
    internal inner class GridAdapter : BaseAdapter() {

        override fun getCount(): Int {
            // Sizes below 2 hold only "up", so the hint stays visible and limit is left unchanged.
            if (alreadyon!!.size >= 2) {
                if (alreadyon!![0] != "") {
                    getView()!!.findViewById<TextView>(R.id.tv_showalr).visibility = View.GONE
                    // Only "up" is excluded, so two pictures plus "up" (size 3) give limit 7.
                    limit = 10 - alreadyon!!.size
                } else {
                    getView()!!.findViewById<TextView>(R.id.tv_showalr).visibility = View.VISIBLE
                    // Both the "" placeholder and "up" are excluded, so "" and "up" (size 2) give
                    // limit 9.
                    limit = 11 - alreadyon!!.size
                }
            } else {
                getView()!!.findViewById<TextView>(R.id.tv_showalr).visibility = View.VISIBLE
            }
            return alreadyon!!.size
        }

        override fun getItem(position: Int): Any {
            return alreadyon!![position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // When only "up" exists, a "" placeholder is inserted at the front and the grid
            // refreshes, so "up" moves to position 1.
            if (alreadyon!!.size == 1) {
                alreadyon!!.add(0, "")
                notifyDataSetChanged()
            }
            var listview_item: View? = null
            // Inflates a new cell on every call and ignores convertView.
            listview_item =
                LayoutInflater.from(activity).inflate(R.layout.listview_im_item, null)
            val image = listview_item!!.findViewById<View>(R.id.image) as ImageView
            val rel_upload = listview_item.findViewById<View>(R.id.rel_upload) as RelativeLayout
            if (alreadyon!![position] == "up") {
                // An upload cell at position 9 or later is hidden, which stops the user from
                // adding more than the grid allows.
                if (position >= 9) {
                    rel_upload.visibility = View.GONE
                } else {
                    rel_upload.visibility = View.VISIBLE
                    rel_upload.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val aa = ImagUtil()
                            // The picker is never asked for more than 9 images, even when getCount
                            // computed 10 or 11.
                            if (limit > 9) {
                                limit = 9
                            }
                            aa.upImageWithNoCut(activity, limit, object : ImagUtil.ImagUtilListner {

                                override fun getImgeSting(list: List<String>) {
                                    // The placeholder is removed before new paths are added, and
                                    // the mutable list is stored back into FormInputUtil.
                                    alreadyon!!.remove("")
                                    FormInputUtil.alreadyon = alreadyon as ArrayList<String>?
                                    if (limit <= 0) {
                                        ToastUtil.showerr("最多上传9张图", getActivity())
                                    } else {
                                        // New picks go to the front, keeping "up" last. Picking 3
                                        // with limit 9 leaves limit 6.
                                        alreadyon!!.addAll(0, list)
                                        limit -= list.size
                                        this@GridAdapter.notifyDataSetChanged()
                                    }
                                }
                            })
                        }
                    })
                }
            } else {
                rel_upload.visibility = View.GONE
                // Local storage paths and other values are loaded with the same rounded-image
                // call.
                if (alreadyon!![position].contains("/storage/emulated/")) {
                    ImagUtil.showRoundRadiusImage(
                        activity,
                        alreadyon!![position],
                        0,
                        image
                    )
                } else {
                    ImagUtil.showRoundRadiusImage(
                        activity,
                        alreadyon!![position],
                        0,
                        image
                    )
                }
                // Opens the detail page with the whole list and the tapped index.
                image.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val aa = Bundle()
                        aa.putStringArrayList("collegestyleimgurl", alreadyon as java.util.ArrayList<String>?)
                        aa.putInt("collegestylepostion", position)
                        val replace = CollegeInfoStyleDetailFragment::class.java.name
                        MainUtil.goPage(replace, aa, activity)
                    }

                })
            }
            return listview_item
        }


    }


}

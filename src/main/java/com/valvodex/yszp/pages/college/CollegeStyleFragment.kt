/*
 * Lets the user edit the college's banner pictures in a grid and submit them. realInit copies the
 * cached banners from YszpConstant.userinfo_college into a list, appends an "up" entry and hands
 * the list to GridAdapter. EventBus events then either remove a picture or deliver upload results.
 * Pressing the right button runs checkInput and then save, which strips "up" and starts
 * ZpTask4SavePics. When an event carrying upLoadCollegeMap arrives, dosaveService sends the joined
 * values to editschoolimages, updates the cached college info, posts a change event and goes back.
 */
package com.valvodex.yszp.pages.college

import android.os.AsyncTask
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.GridAdapter
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.tasks.ZpTask4SavePics
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.util.ZpBaseTask
import com.umeng.commonsdk.debug.UMLog

import java.util.ArrayList

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CollegeStyleFragment : BaseFragment() {
    /**
     * Size of alreadyon right after realInit, counting the "up" entry.
     */
    internal var firstnum: Int = 0

    /**
     * Incremented once for each entry of map every time dosaveService runs.
     */
    internal var successnum: Int = 0
    /**
     * Banner entries shown in the grid, with "up" as the last entry while editing. This list
     * object is passed to GridAdapter in realInit and is changed in place afterwards.
     */
    private var alreadyon = ArrayList<String>()
    internal var adapter: GridAdapter?=null

    /**
     * Picture limit given to the adapter. After a deletion it becomes 9 minus the list size plus
     * one, so the "up" entry is not counted.
     */
    internal var limit = 9

    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    /**
     * A size of 1 means only "up" is present, so no picture is chosen. In that case the error
     * toast is shown and its return value becomes the result; otherwise the result is true.
     */
    internal fun checkInput(): Boolean {
        var f = false
        when {
            this.alreadyon.size == 1 -> {
                f = ToastUtil.showerr("请选择图片", this.activity)
            }
            else -> f = true
        }
        return f
    }


    internal fun save() {
        // Drops "up" so that only picture entries reach the task. For example, [a, b, up] becomes
        // [a, b]; if the list is left empty, a toast is shown instead.
        this.alreadyon.remove("up")
        if (this.alreadyon.size == 0) {
            ToastUtil.showerr("请选择图片", this.activity)
        } else {
            // The completion listener does nothing. The server save continues in onMessageEvent
            // once an event with upLoadCollegeMap is posted.
            val task = ZpTask4SavePics(this.activity, object : ZpBaseTask.TaskDoneListener {
                override fun taskDonListen(obj: Any?) {
                }

            })
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this.alreadyon, null)
        }
    }

    /**
     * Values delivered by the upload event, which dosaveService joins into the request.
     */
    internal var map: List<String>? = ArrayList()

    fun realInit() {
        // Needs the fragment's view to exist, otherwise view!! throws. The EventBus registration
        // here is undone in onDestroy.
        val linroot= view!!.findViewById<LinearLayout>(R.id.lin_root) as ViewGroup
        WindowUtil.setTopViewGroupOffest(linroot)
        EventBus.getDefault().register(this)

        // Copies school_banner into a new list, so later edits to alreadyon leave the cached user
        // info untouched.
        if (YszpConstant.userinfo_college!!.school_banner !=null ){
            var arr=ArrayList<String>()
            for (item in YszpConstant.userinfo_college!!.school_banner!!){
                arr.add(item)
            }

            alreadyon=arr
        }

        // A school_banner_is of "0" discards the copied banners, so editing starts empty.
        if (YszpConstant.userinfo_college!!.school_banner_is == "0"){
            alreadyon.clear()
        }
        // "up" is always appended last, so a size of 1 means there are no pictures and tv_showalr
        // is shown.
        alreadyon.add("up")
        firstnum=alreadyon.size
        if (this.alreadyon.size == 1) {
            val attr = view!!.findViewById<TextView>(R.id.tv_showalr)
            attr.visibility= View.VISIBLE
        } else {
            val attr= view!!.findViewById<TextView>(R.id.tv_showalr)
            attr.visibility= View.GONE
        }
        this.adapter= GridAdapter(this.alreadyon,view!!.findViewById<TextView>(R.id.tv_showalr), activity!!, limit)
        try {
            // This local view shadows the fragment's view inside the try block.
            val view = view!!.findViewById<GridView>(R.id.gv_pic_board)
            view.adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    internal fun dosaveService(){
        // Puts a comma after every entry: map [x, y] gives "x,y,", and a null or empty map sends
        // an empty string.
        var idstr=StringBuilder()
        if (map!=null && !map!!.isEmpty()){
            for (item in map!!){
                successnum++
                idstr.append(item+",")
            }
        }

        // The request is sent only when MainUtil.doBeforNet returns true.
        if (MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService()
                    .editschoolimages(YszpConstant.TOKEN_USERTOKEN, null, idstr.toString())
                    .enqueue(object : Callback<ResponseBody> {
                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            try {
                                // With a non-null converted response, the cached banner fields are
                                // replaced, a changeCollegeInfo "1" event is posted and the screen
                                // closes. Any exception is printed and stored through
                                // MyExceptionHandler.
                                val usercontrol = CovertGosnUtil.covertResponse("CollegeStyleFragment,editschoolimages", response, activity!!)
                                if (usercontrol != null) {
                                    YszpConstant.userinfo_college!!.school_banner = usercontrol.data.school_banner
                                    YszpConstant.userinfo_college!!.school_banner_img = usercontrol.data.school_banner_img
                                    val eventsObj = EventsObj()
                                    eventsObj.changeCollegeInfo = "1"
                                    EventBus.getDefault().post(eventsObj)
                                    activity!!.onBackPressed()
                                }
                            }catch (e:Exception){
                                e.printStackTrace()
                                MyExceptionHandler.saveExceptionTodb("1", e)
                            }
                        }

                        override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
                            CovertGosnUtil.doWithFailNet(activity, call, throwable)
                        }
                    })
        }
    }
    /**
     * Runs on the main thread. If both fields are set, the delete branch is taken and the upload
     * branch is skipped.
     */
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onMessageEvent(response: EventsObj?) {
        if (response != null) {
            try {
                if(response!!.delCollegeStylepositon !=null) {
                    // The index is parsed from a string. A non-numeric or out-of-range value
                    // throws, and the catch block below handles it.
                    val position= response!!.delCollegeStylepositon!!.toInt()
                    this.alreadyon.removeAt(position)
                    // Example: deleting down to [a, b, up] gives a size of 3 and a limit of 9-3+1
                    // = 7. Only [up] gives a limit of 9, which shows tv_showalr.
                    this.limit = 9 - this.alreadyon.size + 1
                    if (adapter!=null){
                        adapter!!.notifyDataSetChanged()
                        // Marks the pictures as changed, so the right button will call save.
                        adapter!!.isupdatepic=true
                    }
                    if (this.limit == 9) {
                        val attr = view!!.findViewById<TextView>(R.id.tv_showalr)
                        attr.visibility = View.VISIBLE
                    } else {
                        val attr = view!!.findViewById<TextView>(R.id.tv_showalr)
                        attr.visibility = View.GONE
                    }
                }else if (response.upLoadCollegeMap!=null){
                    map=response.upLoadCollegeMap!!
                    dosaveService()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                MyExceptionHandler.saveExceptionTodb("1", e)
                UMLog.aq( R.layout.selectthree_popuwindow, e.message,e.localizedMessage)
            }

        }
    }

    override fun onDestroy() {
        // Undoes the registration made in realInit.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun realSetListener() {
        view!!.findViewById<RelativeLayout>(R.id.rel_right).setOnClickListener(
                ClickProxy(View.OnClickListener {

                    try {
                        // Saves only when the adapter reports changed pictures. Otherwise the
                        // fragment goes back after a 1000 ms delay without sending any request.
                        if (checkInput()){
                            if (adapter!=null&&adapter!!.isupdatepic) {//如果图片有改变，就保存
                                save()
                            } else {
                                Handler().postDelayed({
                                    activity?.onBackPressed()
                                }, 1000)
                            }
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }

                }))

        view!!.findViewById<RelativeLayout>(R.id.rel_back).setOnClickListener(
                ClickProxy(View.OnClickListener {
                    try {
                        activity!!.onBackPressed()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }))
    }

    override fun getFragmentTagIdStr(): String? =
        null

    override fun initdata() {}

    override fun setlistener() {}

    override fun getLayoutResource(): Int =
        R.layout.activity_college_baseedit_style
}

/*
 * Collects feedback text and photos and sends them to the feedback API. Tapping submit first
 * checks the text. If the photo list holds only the default image, it submits at once; otherwise
 * it starts ZpTask4SavePics on the thread pool. When an EventsObj with an upload list arrives over
 * the default EventBus, those paths are joined into images and submitted. The fragment registers
 * on the bus in realInit and unregisters in onDestroy.
 */
package com.valvodex.yszp.pages.abouts

import android.os.AsyncTask
import android.os.Handler
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.support.v7.widget.RecyclerView

import com.valvodex.yszp.R
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.tasks.ZpTask4SavePics
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.util.ZpBaseTask
import com.valvodex.yszp.widgets.BaseHead

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdvanceFabackFragment : BaseFragment() {
    override fun getFragmentTagIdStr(): String? {
        return null
    }

    /**
     * Comma-joined upload list built by dosaveService. It stays null on the default-image path, so
     * that submission sends null for images.
     */
    internal var images: String? = null
    /**
     * Trimmed feedback text, set by checkInput before any submission reads it.
     */
    internal var information: String? = null
    /**
     * Incremented once for each path that dosaveService receives.
     */
    internal var successnum = 0
    /**
     * Replaced in realInit by the list that WindowUtil.initPhotoarecyle returns; the submit
     * handler inspects that list.
     */
    internal var photos: List<String> = ArrayList()
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    fun realInit() {
        // Paired with unregister in onDestroy; without this registration, onMessageEvent would
        // never be called.
        EventBus.getDefault().register(this)
        WindowUtil.setTopViewGroupOffest(view!!.findViewById<RelativeLayout>(R.id.rel_root))
        photos = WindowUtil.initPhotoarecyle(
            photos,
            activity,
            view!!.findViewById<RecyclerView>(R.id.recycler_listdata)
        )
    }

    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        if (response != null) {
            // Only events carrying a non-null upload list lead to a submission; other events are
            // ignored.
            if (response.getUpLoadCollegeMap() != null) {
                val map: List<String> = response.getUpLoadCollegeMap()
                dosaveService(map)
            }
        }
    }

    /**
     * Joins the paths with a trailing comma and then submits, e.g. [a, b] gives "a,b,". An empty
     * list submits nothing.
     */
    internal fun dosaveService(map: List<String>) {
        if (!map.isEmpty()) {
            val stringBuilder = StringBuilder()
            for (s in map) {
                successnum++
                stringBuilder.append("$s,")
            }
            if (stringBuilder.toString().isNotEmpty()) {
                images = stringBuilder.toString()
                saveData()
            }
        }
    }

    override fun onDestroy() {
        //注销注册
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Returns true when the trimmed text is non-empty; otherwise it shows an error toast and
     * returns that call's result.
     */
    internal fun checkInput(): Boolean {
        information = view!!.findViewById<EditText>(R.id.edit_content).text.toString().trim()
        return if (information!!.isEmpty()) {
            ToastUtil.showerr("请填写反馈内容", getActivity())
        } else {
            true
        }
    }

    internal fun saveData() {
        // Sends only when MainUtil.doBeforNet allows it for this activity.
        if (MainUtil.doBeforNet(activity)) {
            val call = NetWorkManager.getApiService()
                .feedback(YszpConstant.TOKEN_USERTOKEN, information, images)
            call.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    try {
                        val json = CovertGosnUtil.covertResponse(
                            "AdvanceFabackFragment,feedback",
                            response, (getActivity()!!)
                        )
                        // A null json from covertResponse shows no success message, but the dialog
                        // is still hidden below. On success, the screen closes after 1000 ms.
                        if (json != null) {
                            ToastUtil.showerr("意见反馈成功", getActivity())
                            Handler().postDelayed({ getActivity()?.onBackPressed() }, 1000)
                        }
                        AlertUtil.hideBaseDialog(getActivity()!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Besides printing, the exception is saved through MyExceptionHandler with
                        // the code "1".
                        MyExceptionHandler.saveExceptionTodb("1", e)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // Network failures are handed to CovertGosnUtil together with the failed call.
                    CovertGosnUtil.doWithFailNet(activity, call, t)
                }
            })
        }
    }

    fun realSetListener() {
        view!!.findViewById<TextView>(R.id.tv_btn_upadvanceback).setOnClickListener {
            try {
                if (!checkInput()) {
                    return@setOnClickListener
                }

                // A single entry equal to the default image URL means no photos were chosen, so
                // submission skips the upload task.
                if (photos.size == 1 &&
                    photos[0] == "http://img.zcool.cn/community/01635d571ed29832f875a3994c7836.png@900w_1l_2o_100sh.jpg"
                ) { //如果只有一张默认图
                    saveData()
                } else {
                    // The done listener is empty, so on this path submission happens only when an
                    // upload list arrives through onMessageEvent.
                    val task = ZpTask4SavePics(
                        activity, ZpBaseTask.TaskDoneListener {
                        })
                    task.executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, photos,
                        null, "adviceback"
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        view!!.findViewById<BaseHead>(R.id.base_head).leftRel.setOnClickListener {
            getActivity()!!.onBackPressed()
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_faback
    }

    override fun initdata() {
    }

    override fun setlistener() {
    }

}

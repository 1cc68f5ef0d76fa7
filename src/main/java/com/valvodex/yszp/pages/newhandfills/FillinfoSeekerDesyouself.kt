/*
 * A resume-setup page where a job seeker writes a self-description, helped by example texts loaded
 * through DaoUtil. doforKolinInit calls realInit, which shows the first example, binds a character
 * counter to the edit box and registers with EventBus, and then realSetListener, which wires the
 * buttons. The "use" button copies the shown example into the edit box and collapses the example
 * panel, and "next" cycles through the examples. The submit image checks the input, writes the
 * text into the shared YszpConstant.userinfo_jobseekers record and posts that record to
 * addresumeinfo. A successful reply records the resume id, opens the next page, saves the record
 * locally and posts events, while a "-closepage-" event finishes the host activity.
 */
package com.valvodex.yszp.pages.newhandfills

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import com.valvodex.yszp.R
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.SelfDescribeData
import com.valvodex.yszp.beans.ZpResponseLatest
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.pages.others.SelectroleActivity
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DaoUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.UpdateUtil
import com.valvodex.yszp.util.WindowUtil

import java.io.Serializable

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FillinfoSeekerDesyouself : BaseFragment() {
    /**
     * Counts presses of the next button and keeps growing; the next handler reduces it modulo the
     * list size into show.
     */
    private var i = 0
    /**
     * Index of the example currently on screen, read by the use button; it starts at 0, matching
     * the example changeNextAPi shows.
     */
    internal var show = 0
    /**
     * Null or empty means no example text is set, and the next handler returns early.
     */
    internal var list_demo: List<SelfDescribeData>? = null
    /**
     * Character limit passed to the counter in realInit.
     */
    internal var max = 500
    var isview = false
    internal var des: String? = null
    protected override fun initdata() {}
    protected override fun setlistener() {}
    protected override fun getLayoutResource(): Int {
        return R.layout.page_fillinfo_seeker_desyouself
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    /**
     * realInit must run before realSetListener, and both must run after the view exists, because
     * every getView()!! throws while the view is null.
     */
    protected override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    fun realInit() {
        changeNextAPi()
        val contentEdit = getView()!!.findViewById<EditText>(R.id.edit_content)
        val contentNum = getView()!!.findViewById<TextView>(R.id.tv_num)
        WindowUtil.listenEditChangeNume(contentEdit, max, contentNum)
        // Paired with the unregister in onDestroy; EventBus rejects registering the same
        // subscriber twice, so realInit should run once per instance.
        EventBus.getDefault().register(this)
    }

    /**
     * 接受事件总线消息处理
     */
    @Subscribe
    fun onMessageEvent(eventsObj: EventsObj?) {
        // Matching is by substring, so a combined string such as "-closepage--other-" also closes
        // the page.
        if (null != eventsObj && eventsObj.ojbdata != null) {
            val ojbdata = eventsObj.ojbdata
            if (ojbdata.contains("-closepage-")) {
                // Finishes the whole host activity, not only this fragment.
                getActivity()!!.finish()
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Must run before upDataToserver, which reads resume_synopsis from this shared record.
     */
    fun saveDataTemp() {
        val data = YszpConstant.userinfo_jobseekers
        data.resume_synopsis = getView()!!.findViewById<EditText>(R.id.edit_content).getText().toString()
    }

    /**
     * Only the first example is shown here, and show stays 0, so "use" copies this same entry
     * until next is pressed.
     */
    internal fun changeNextAPi() {
        list_demo = DaoUtil.getSelfDescribeDatas()
        if (list_demo != null && list_demo!!.size > 0) {
            val tv_lizi = getView()!!.findViewById<TextView>(R.id.tv_sys_lizi)
            tv_lizi.text = list_demo!![0].message
            val tv_title_role = getView()!!.findViewById<TextView>(R.id.tv_title_role)
            tv_title_role.setText(list_demo!![0].title)
        }
    }

    internal fun checkInput(): Boolean {
        val tv = getView()!!.findViewById<EditText>(R.id.edit_content)
        // The trim drops every character up to a space, so text made only of spaces or line breaks
        // counts as empty; showerr's result then becomes the return value.
        return if (tv.getText().toString().trim { it <= ' ' }.isEmpty()) {
            ToastUtil.showerr("请输入描述", getActivity())
        } else {
            true
        }
    }

    fun realSetListener() {
        getView()!!.findViewById<Button>(R.id.btn_use).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    // With no examples, list_demo!! throws here, and the catch below just logs it.
                    getView()!!.findViewById<EditText>(R.id.edit_content).setText(list_demo!![show].message)
                    // The pivot sits at a tenth of the width on the top edge, so the panel shrinks
                    // toward that point.
                    getView()!!.findViewById<LinearLayout>(R.id.lin_pop).pivotX = (getView()!!.findViewById<LinearLayout>(R.id.lin_pop).width / 10).toFloat()
                    getView()!!.findViewById<LinearLayout>(R.id.lin_pop).pivotY = 0f
                    val animatorSet = AnimatorSet()
                    //创建一个动画变弱（缩小）
                    val animatorX = ObjectAnimator.ofFloat(getView()!!.findViewById<LinearLayout>(R.id.lin_pop), "scaleX", 1f, 0f)
                    val animatorY = ObjectAnimator.ofFloat(getView()!!.findViewById<LinearLayout>(R.id.lin_pop), "scaleY", 1f, 0f)
                    animatorSet.duration = 200
                    animatorSet.interpolator = DecelerateInterpolator()
                    animatorSet.play(animatorX).with(animatorY)
                    animatorSet.start()
                    isview = false
                    // The 200 ms delay matches the animation duration, so the scroll to the top
                    // happens after the panel has collapsed; the safe calls skip it if the view is
                    // gone by then.
                    Handler().postDelayed({ getView()?.findViewById<ScrollView>(R.id.scorl)?.fullScroll(ScrollView.FOCUS_UP) }, 200)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }))
        getView()!!.findViewById<Button>(R.id.btn_next).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    // Incremented before the empty check, so presses still count when there are no
                    // examples.
                    i++
                    if (list_demo == null || list_demo!!.size <= 0) {
                        return
                    }
                    // With 3 examples, presses give i = 1, 2, 3 and show = 1, 2, 0, so the first
                    // press shows the second example and the cycle wraps back to the first.
                    show = i % list_demo!!.size
                    getView()!!.findViewById<TextView>(R.id.tv_sys_lizi).text = list_demo!![show].message
                    getView()!!.findViewById<TextView>(R.id.tv_title_role).text = list_demo!![show].title
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // This listener lives in a separate class that holds this fragment.
        getView()!!.findViewById<TextView>(R.id.tv_look_example).setOnClickListener(FillinfoSeekerDesyouselfRealSetListenerClosure3(this))
        getView()!!.findViewById<RelativeLayout>(R.id.rel_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                (getActivity()!! as ExpandActivity).showAlertPopuWindow.showInScreenCenter(getView()!!.findViewById<RelativeLayout>(R.id.rel_back))
            }
        })
        getView()!!.findViewById<ImageView>(R.id.img_next).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // && short-circuits, so the network check runs only when checkInput passes.
                if (checkInput() && MainUtil.doBeforNet(activity)) {
                    AlertUtil.showAlertWithStr(getActivity()!!, "")
                    // Copies the typed text into the shared record before the upload reads it.
                    saveDataTemp()
                    //下一步成功后要保存数据到本地
                    upDataToserver()
                }
            }
        })
    }

    /**
     * Sends the token and the fields of the shared record; enqueue returns at once, and Retrofit
     * delivers the callbacks later.
     */
    fun upDataToserver() {
        NetWorkManager.getApiService().addresumeinfo(YszpConstant.TOKEN_USERTOKEN,
                YszpConstant.userinfo_jobseekers.resume_images,
                YszpConstant.userinfo_jobseekers.resume_name,
                YszpConstant.userinfo_jobseekers.resume_sex,
                YszpConstant.userinfo_jobseekers.resume_birthday,
                YszpConstant.userinfo_jobseekers.resume_educ,
                YszpConstant.userinfo_jobseekers.resume_undergo,
                YszpConstant.userinfo_jobseekers.resume_address,
                YszpConstant.userinfo_jobseekers.resume_phone,
                YszpConstant.userinfo_jobseekers.resume_synopsis,
                YszpConstant.userinfo_jobseekers.expects_position,
                YszpConstant.userinfo_jobseekers.expects_city,
                YszpConstant.userinfo_jobseekers.expects_salary_s,
                YszpConstant.userinfo_jobseekers.expects_salary_e).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    // If this is null or has no data, nothing is recorded, but "-closewaition-" is
                    // still posted below.
                    val latest: ZpResponseLatest? = CovertGosnUtil.covertResponse("FillinfoSeekerDesyouself,addresumeinfo", response, getActivity()!!)
                    if (latest != null && latest.data != null) {
                        //需要将返回的id记录下来
                        YszpConstant.userinfo_jobseekers.resume_id = latest.data!!.resume_id
                        YszpConstant.userinfo_jobseekers.resume_complete = latest.data!!.resume_complete
                        YszpConstant.COMPLETE = latest.data!!.resume_complete

                        //保存数据
                        val bundle = Bundle()
                        bundle.putString("exitEventString", "1-1")
                        MainUtil.goPage(FillinfResum1::class.java.getName(), bundle, getActivity()!!)
                        // Persists the updated record, including the new id and completion value,
                        // under "locationjobseekerkey".
                        DataUtil.saveDataTolocal(getActivity()!!, "locationjobseekerkey",
                                YszpConstant.userinfo_jobseekers as Serializable, YszpConstant.LOCATION_JOBSEEKER_TIME)

                        UpdateUtil.eventsNotice("-resumecomplet--resumeuserinfo-")
                        SelectroleActivity.resumecomplete = "1"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The error is logged and stored, and then control falls through to the event
                    // below.
                    MyExceptionHandler.saveExceptionTodb("1", e)
                }
                // Outside the try, so it is posted after both success and a caught exception.
                UpdateUtil.eventsNotice("-closewaition-")
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // A network failure goes only to doWithFailNet; "-closewaition-" is not posted on
                // this path.
                CovertGosnUtil.doWithFailNet(activity, call, t)
            }
        })
    }
}

/*
 * Shows the page that follows a successful job post, where the user can share the job on WeChat as
 * a mini-program card or as a Moments link, or confirm to close the page. doforKolinInit runs
 * realInit first, which registers with EventBus, reads jobid, jobname and school_name from the
 * host activity's intent and builds the share listener, and then realSetListener, whose click
 * handlers read those fields. The page closes in two ways: an EventsObj whose text contains
 * "-closepage-" reaches onMessageEvent, or a share succeeds and the activity finishes one second
 * later. onDestroy undoes the EventBus registration made in realInit.
 */
package com.valvodex.yszp.pages.job

import android.app.Activity
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.valvodex.yszp.R
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.ZpResponseLatest
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ShareUtil
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.UpdateUtil
import com.valvodex.yszp.util.WindowUtil
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class JobPostSuccessFragment : BaseFragment() {

    /**
     * Read from intent extras in realInit and used only to build share URLs and share titles.
     */
    var jobid: String? = null
    var jobname: String? = null
    var school_name: String? = null

    /**
     * Receives EventsObj posts only while registered, between realInit and onDestroy; the match
     * uses contains, so any message text that includes the marker finishes the activity.
     */
    @Subscribe
    fun onMessageEvent(eventsobj: EventsObj?) {
        if (eventsobj != null && eventsobj.ojbdata != null) {
            if (eventsobj.ojbdata!!.contains("-closepage-")) {
                activity!!.finish()
            }
        }

    }
    /**
     * Stays null until realInit calls initUmshareListener; both share paths pass this same
     * instance.
     */
    var umShareListener: UMShareListener? = null
    fun initUmshareListener() {
        umShareListener = object : UMShareListener{
            override fun onResult(platform: SHARE_MEDIA?) {
                when(platform!!.name){
                    "WEIXIN","WEIXIN_CIRCLE" -> ToastUtil.showerr("分享成功", context)
                    else -> ToastUtil.showerr("分享成功", context)
                }

                // close the page shortly after a successful share
                Handler().postDelayed(object : Runnable {
                    override fun run() {
                        getActivity()?.finish()
                    }
                },1000)
            }

            override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
             }

            override fun onCancel(p0: SHARE_MEDIA?) {
                ToastUtil.showerr("取消分享", context)
            }

            override fun onStart(media: SHARE_MEDIA?) {
            }
        }
    }

    override fun initdata() {
    }

    override fun setlistener() {
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_jobpostsuccess
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    /**
     * realInit must come first, because the click handlers set up in realSetListener read jobid,
     * jobname, school_name and umShareListener.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    /**
     * Must run only once per fragment instance, because onDestroy unregisters exactly once; view!!
     * requires the layout to be inflated already.
     */
    fun realInit() {
        EventBus.getDefault().register(this)
        WindowUtil.setTopViewGroupOffest(view!!.findViewById<LinearLayout>(R.id.lin_root))
        initUmshareListener()
        jobid = getActivity()!!.intent.getStringExtra("jobid")
        jobname = getActivity()!!.intent.getStringExtra("jobname")
        school_name = getActivity()!!.intent.getStringExtra("school_name")
    }

    fun realSetListener() {
        view!!.findViewById<LinearLayout>(R.id.lin_share_wechat).setOnClickListener(
            ClickProxy(
            object  : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (ShareUtil.isWechatInstalled(getActivity()!!) && MainUtil.doBeforNet(activity)) {
                        getPositionMinPicAndShare()
                    }else  ToastUtil.showerr("请先安装微信", context)

                }

            }
        )
        )
        view!!.findViewById<LinearLayout>(R.id.lin_share_wechatcircle).setOnClickListener(ClickProxy(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (ShareUtil.isWechatInstalled(getActivity()!!) && MainUtil.doBeforNet(activity)) {
                    // For example, jobid "42" gives SHARE_URL_HEAD followed by "type=0&id=42".
                    val shareurl: String = YszpConstant.SHARE_URL_HEAD + "type=0&id=" + jobid
                    val obj: String = "“" + school_name + "”正在招聘\"" + jobname + "\",机会难得，快去投递吧！"
                    ShareUtil.shareWeChatCircle(context as Activity, "https://api.app.example/images/logo_share.png"
                        , shareurl, obj, umShareListener)
                }else  ToastUtil.showerr("请先安装微信", context)

            }

        }))
        view!!.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(ClickProxy(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Broadcasts the close marker instead of calling finish directly, so this
                // fragment's onMessageEvent and any other subscriber that matches the marker can
                // react.
                UpdateUtil.eventsNotice("-closepage-")
            }

        }))
    }
    /**
     * Asks the server for a job-specific image, then shares a mini-program card whose path opens
     * the job page with this jobid and whose image is the returned URL.
     */
    private fun getPositionMinPicAndShare() {
        if (MainUtil.doBeforNet(activity)) {
            AlertUtil.showAlertWithStr(context as Activity, "")
            NetWorkManager.getApiService().positionshareimg(jobid).enqueue( object : Callback<ResponseBody>{
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // A null bean means the response was not usable, and nothing is shared; the
                    // loading dialog is hidden either way.
                    val bean: ZpResponseLatest? = CovertGosnUtil.covertResponse("RecycleShareAdapter,positionshareimg", response, context as Activity)
                    if (null != bean) {
                        val shareTitle: String = school_name + "正在招聘【" + jobname + "】, 快来看看吧！"
                        ShareUtil.shareWeixinMin(context as Activity, SHARE_MEDIA.WEIXIN, umShareListener, "/pages/job/job-desc/index?id=" + jobid, "http://www.baidu.com", bean.data.url, shareTitle, shareTitle)
                    }
                    AlertUtil.hideBaseDialog(getActivity()!!)
                }

                // On a network failure, doWithFailNet handles the error and no share takes place.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    CovertGosnUtil.doWithFailNet(activity, call, t)
                }
            })
        }
    }

}

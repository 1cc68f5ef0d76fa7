/*
 * Runs a course section's audio screen. It reads the course and section ids from the host
 * activity's intent, fetches the section details, shows the title, and passes the section
 * description into a local HTML page in a WebView through a JavaScript bridge. A 500 ms timer
 * sends messages to a main-thread handler, which polls the shared PlayerService media player to
 * pause or resume the rotating cover animation and refresh the time label. Tapping the cover sends
 * a pause or resume broadcast. An EventBus event carrying a new section id reloads the page, and
 * onDestroy stops the timer.
 */
package com.valvodex.yszp.pages.couse

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.View
import android.webkit.JavascriptInterface

import com.valvodex.yszp.R
import com.valvodex.yszp.beans.CourseBean
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.Section
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.popwin.ShowSharePopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.services.PlayerService
import com.valvodex.yszp.util.ACache
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.HolderUtil
import com.valvodex.yszp.util.ImagUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.WindowUtil

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.activity_soundtext.*

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Count4SoundTxtFragment: BaseFragment() {
    internal var data: Section.Data? = null
    internal var title: String? = null
    /**
     * Course id, taken from the "countid" intent extra and sent with every detail request.
     */
    internal var id: String? = null
    /**
     * Section id, first taken from the intent and later replaced by EventBus events.
     */
    internal var sectionid: String? = null

    internal var animation: ObjectAnimator?=null
    /**
     * Whether the cover animation is treated as running, so that getStatus resumes it once per
     * pause instead of on every tick.
     */
    internal var isrolling = false
    private val handler = Handler()
    //获取播放状态的线程
    internal var timerTask = MyTimerTask()
    /**
     * A daemon timer, so its thread never keeps the process alive; onDestroy cancels it.
     */
    internal var timer = Timer(true)
    internal var timerplay = false

    internal var showSharePopuWindow: ShowSharePopuWindow?=null
    /**
     * Section description kept by showSectionData and read later when the page calls the bridge's
     * show().
     */
    internal var sys:String?=null

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_soundtext

    }

    override fun initdata() {
    }

    override fun setlistener() {

    }
    internal fun back(){
        getActivity()!!.onBackPressed()
    }
    /**
     * Polls immediately and then every 500 ms. A TimerTask can be scheduled only once, so a second
     * call throws; the exception is caught and the fetch below still runs.
     */
    internal fun startDataLoop() {
        try {
            timer.schedule(timerTask, 0, 500)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        getDataFromNet()
    }
    /**
     * Events without changeSounId are ignored. Otherwise only the section id changes and the
     * course id is kept for the new request.
     */
    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        if(response==null)
            return
        if(response.changeSounId!=null) {
            sectionid = response.changeSounId
            getDataFromNet()
        }
    }
    /**
     * Runs on the main thread through myHandler. It returns silently if no player exists, and any
     * exception is only printed.
     */
    internal fun getStatus() {
        try {
            if (PlayerService.mediaPlayer != null) {
                if (PlayerService.mediaPlayer.isPlaying && tv_playtime != null && img_logo != null) {
                    // Resumes only on the change from paused to playing, so ticks that keep seeing
                    // playback do nothing to the animation.
                    if (!isrolling) {
                        if (animation != null) {
                            animation!!.resume()
                        }
                        isrolling = true
                    }
                    img_showpaly.setVisibility(View.GONE)
                } else {
                    if (animation != null) {
                        animation!!.pause()
                        isrolling = false
                    }
                    if (img_showpaly != null)
                        img_showpaly.setVisibility(View.VISIBLE)
                }

                if (tv_playtime != null) {
                    // The label reads "current/total", with both values formatted by
                    // PlayerService.generateTime from the player's millisecond positions.
                    tv_playtime.setText(PlayerService.generateTime(PlayerService.mediaPlayer.getCurrentPosition()) + "/" + PlayerService.generateTime(PlayerService.mediaPlayer.getDuration()))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    @SuppressLint("SetJavaScriptEnabled")
    internal fun showSectionData(data:CourseBean?) {
        if(data==null)
            return
        sys =data.section_describe
        HolderUtil.setTextView(tv_title,data.section_title)

        web_web.settings.javaScriptEnabled = true
        web_web.isHorizontalScrollBarEnabled = false//水平不显示小方块
        web_web.isVerticalScrollBarEnabled = false
        web_web.settings.setSupportZoom(true)              //支持缩放
        web_web.settings.builtInZoomControls = true        //启用内置缩放控件
        web_web.settings.displayZoomControls = false       //隐藏原生的缩放控件

        // Exposed to the page as "myjavascript"; the page's call to show() sends the text back
        // through its contactlist function.
        web_web.addJavascriptInterface(MyJavaScript(activity,handler), "myjavascript")
        web_web.loadUrl("file:///android_asset/index_4sounttex.html")
    }

    override fun onDestroy() {
        try {
            timerTask.cancel()
            timer.cancel()
            animation?.cancel()
            // The position is cached under QILIU_CASH_SOUNDE plus the section id, with 2592000 as
            // the lifetime argument, and only when both the player and data exist.
            if (PlayerService.mediaPlayer != null && data != null) {//存储当前播放进度
                ACache.get(activity).put(YszpConstant.QILIU_CASH_SOUNDE + data!!.id, PlayerService.mediaPlayer.getCurrentPosition().toString(), 2592000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Pairs with the registration in realInit.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    internal fun getDataFromNet(){
        // If MainUtil.doBeforNet refuses, nothing is requested and the page keeps its current
        // content.
        if (!MainUtil.doBeforNet(activity))
            return
        NetWorkManager.getApiService().collegeCoursesectiondetails(YszpConstant.TOKEN_USERTOKEN,id,sectionid,null).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                try {
                    // A null conversion result leaves the screen unchanged. Exceptions are printed
                    // and also saved with code "1".
                    val covertData = CovertGosnUtil.covertCourseResponse("Count4SoundFragment,collegeCoursesectiondetails", response, getActivity()!!)
                    if (covertData != null) {
                        showSectionData(covertData.data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    MyExceptionHandler.saveExceptionTodb ("1",e)
                }

            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                CovertGosnUtil.doWithFailNet(activity,call,t)
            }
        })
    }

    /**
     * realInit must run first, because the listeners use views and the animation that it prepares.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }
    fun realInit(){
        WindowUtil.setTopViewGroupOffest(lin_root)
        EventBus.getDefault().register(this)
        // Casts the host to ExpandActivity, so the fragment throws under any other activity.
        val exitEventString = (getActivity()!! as ExpandActivity).exitEventString
        val intent = getActivity()!!.intent
        id = intent.getStringExtra( "countid")
        title = intent.getStringExtra("counttitle")
        sectionid= intent.getStringExtra("countsounddataid")
        HolderUtil.setTextView(tv_title, title)
        // CouserMainDetailFragment.mainClass must already be set, or this line throws.
        if (CouserMainDetailFragment.mainClass!!.course_img != null) {
            ImagUtil.showCircleImage(activity, CouserMainDetailFragment.mainClass!!.course_img!!, img_logo)
            animation = ImagUtil.roatCircleView(img_logo)
            // The animation is started here only if audio is already playing; later starts and
            // resumes come from the click listener and getStatus.
            if (PlayerService.mediaPlayer != null && PlayerService.mediaPlayer.isPlaying) {
                animation!!.start()
                img_showpaly.setVisibility(View.VISIBLE)
            }
            // The cover container, and so its tap listener, is visible only when the course has an
            // image.
            rel_imglogo_contains.visibility = View.VISIBLE
        }

        // Started last, so views and the animation exist before the first poll.
        startDataLoop()
    }
    fun realSetListener(){
        // Sends action "lyzp.PLAY" with isPause true while playing and false otherwise, then
        // refreshes the UI at once.
        rel_imglogo_contains.setOnClickListener(ClickProxy(View.OnClickListener {
            if (PlayerService.mediaPlayer != null) {
                if (PlayerService.mediaPlayer.isPlaying) {//没有暂停
                    timerplay = false
                    val pauseintent = Intent("lyzp.PLAY")
                    pauseintent.putExtra("isPause", true)
                    getActivity()!!.sendBroadcast(pauseintent)
                } else {//准备继续播放
                    timerplay = true
                    val start = Intent("lyzp.PLAY")
                    start.putExtra("isPause", false)
                    getActivity()!!.sendBroadcast(start)

                    if (!isrolling) {
                        // The animation is started only the first time; after that, pauses and
                        // resumes go through getStatus.
                        if (!animation!!.isStarted) {
                            animation!!.start()
                        }
                        isrolling = true
                    }
                }
                getStatus()
            }
        }))
        rel_share2.setOnClickListener(ClickProxy(View.OnClickListener{
            //分享事件
            if (showSharePopuWindow != null) {
                showSharePopuWindow!!.showFromBottom(rel_share2)
            }
        }))
        rel_back2.setOnClickListener(ClickProxy(View.OnClickListener {
            //返回事件
            back()
        }))
    }
    /**
     * JavascriptInterface methods are called off the main thread, so show() posts to the
     * fragment's handler before it touches web_web.
     */
    inner class MyJavaScript(context: Context, private val handler: Handler) {
        @JavascriptInterface
        fun show() {
            handler.post(object : Runnable {
                override fun run() {
                    if (sys != null) {
                        // escape for a single-quoted JS string literal
                        val text = generateData(sys!!).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
                        // The backslash is escaped first so that later escapes are not doubled;
                        // for example, a description of It's becomes contactlist('It\'s').
                        val paragraph = "javascript:contactlist('" + text + "')"
                        web_web.loadUrl(paragraph)
                    }
                }
            })
        }

        @JavascriptInterface
        fun generateData(text: String): String {
            return text
        }
    }
    /**
     * Created without an explicit looper, so it binds to the looper of the thread that constructs
     * the fragment. what == 2 marks a timer tick.
     */
    internal var myHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 2) {
                getStatus()
            }
            super.handleMessage(msg)
        }
    }

    inner class MyTimerTask : TimerTask() {
        /**
         * Runs on the timer thread and only posts a fresh what = 2 message, leaving all view work
         * to myHandler.
         */
        override fun run() {
            val message = Message()
            message.what = 2
            myHandler.sendMessage(message)
        }
    }
}

/*
 * Runs a course audio player screen whose playback is owned by PlayerService; the fragment reads
 * player state from that service's static fields and sends commands as broadcasts with "lyzp."
 * actions. realInit shows a loading dialog, registers with EventBus, starts the service if it has
 * no player yet, fetches the section details and starts a 500 ms timer. Each timer tick posts
 * message 2 to myHandler, whose getStatus copies position, title and track index into the views
 * and cancels the dialog once playback has begun. data, currentIndex and the section list are
 * shared by the poll, the click handlers and the arrow-state checks. onDestroy stops the timer,
 * drops queued ticks and unregisters from EventBus and the receiver.
 */
package com.valvodex.yszp.pages.couse

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.valvodex.yszp.R
import com.valvodex.yszp.beans.CourseBean
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.ZpCouseResponse
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.popwin.ShowSelecSoundlistPopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.services.PlayerService
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.ImagUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.pili.pldroid.player.PLMediaPlayer

import java.io.Serializable
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Count4SoundFragment : BaseFragment() {


    /**
     * Maps the bar's 0..100 progress onto the track length; e.g. a 200000 ms track at progress 25
     * gives 50000 ms.
     */
    private val mSeekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(bar: SeekBar, progress: Int, fromuser: Boolean) {
            // Progress set by getStatus arrives with fromuser false and is ignored here, so only a
            // drag by the user rewrites the time label.
            if (!fromuser) {
                return
            }

            if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
                val onTime = PlayerService.generateTime(mMediaPlayer!!.duration * progress / 100)
                if (view!!.findViewById<TextView>(R.id.tv_playingtime) != null) {
                    view!!.findViewById<TextView>(R.id.tv_playingtime).text = onTime
                }
            }
        }

        override fun onStartTrackingTouch(bar: SeekBar) {}

        // The actual seek happens only when the drag ends, not on every progress step, so dragging
        // does not send a stream of seeks.
        override fun onStopTrackingTouch(bar: SeekBar) {
            if (mMediaPlayer != null) {
                mMediaPlayer!!.seekTo(mMediaPlayer!!.duration * bar.progress / 100)
            }
        }
    }
    /**
     * Handler() binds to the Looper of the thread that builds the fragment, so getStatus touches
     * views there and not on the Timer thread.
     */
    internal var myHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 2) {
                getStatus()
            }
            super.handleMessage(msg)
        }
    }
    /**
     * Refreshed from PlayerService.mediaPlayer by each getStatus tick and by GetMediaReceiver;
     * stays null until the service has created its player.
     */
    private var mMediaPlayer: PLMediaPlayer? = null
    /**
     * Loading dialog shown in realInit and on next/previous clicks; getStatus cancels it once
     * PlayerService reports the player has begun.
     */
    var dialog: Dialog? = null
    private var getMediaReceiver: GetMediaReceiver? = null

    override fun getLayoutResource(): Int {
        return R.layout.activity_count4sound
    }

    override fun initdata() {
    }

    internal var showSelecSoundlistPopuWindow: ShowSelecSoundlistPopuWindow? = null

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    @Subscribe
    fun onMessageEvent(eventsObj: EventsObj?) {
        if (eventsObj != null) {
            if (eventsObj.sound != null) {
                val sound = eventsObj.sound
                val position = sound.position

                if (sounds != null && !sounds!!.isEmpty()) {
                    sounds!![position].selected = "1"
                }
                val intent = Intent("lyzp.PLAY_MUSIC_BY_POSITION")
                intent.putExtra("position", position)
                getActivity()!!.sendBroadcast(intent)
            }
            else if (eventsObj.currentPlay == null && eventsObj.downloadsoundurl != null) {

                url = eventsObj.downloadsoundurl
            }
        }
    }

    internal var url: String? = null

    /**
     * realInit runs before realSetListener, so data loading and the status timer are started
     * before the controls are wired.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }


    internal var sounds: List<CourseBean>? = null
    internal var data: CourseBean? = null

    override fun setlistener() {
    }

    internal var timerplay = false
    /**
     * Delay 0 means the first poll runs at once, then every 500 ms; java.util.Timer throws
     * IllegalStateException if the same TimerTask is scheduled twice, so this must run only once
     * per fragment.
     */
    internal fun setTimeber4getSoundStatus() {
        timerplay = true
        timer.schedule(timerTask, 0, 500)
    }

    private val timerTask = MyTimerTask()
    internal var timer = Timer(true)
    internal var timedelay: Long = 500

    /**
     * Runs on the Timer's background thread, so it only posts message 2 and leaves all view work
     * to myHandler.
     */
    private inner class MyTimerTask : TimerTask() {

        override fun run() {
            val msg = Message()
            msg.what = 2
            myHandler.sendMessage(msg)
        }
    }

    /**
     * Starts the service only while its static player is absent, so re-entering the screen does
     * not restart playback.
     */
    internal fun PlayerService() {
        if (PlayerService.mediaPlayer == null) {
            val intent = Intent(getActivity()!!, PlayerService::class.java)
            getActivity()!!.startService(intent)
        }
    }

    /**
     * Polled every 500 ms; nothing is shown until the service has a player and isbegin is set. The
     * index label is currentIndex + 1 over urllistsize, so index 2 of 5 reads "3/5". Exceptions
     * are printed so a failed tick is not thrown on the handler.
     */
    internal fun getStatus() {
        try {


            mMediaPlayer = PlayerService.mediaPlayer

            if (mMediaPlayer != null && PlayerService.isbegin && view!!.findViewById<TextView>(R.id.tv_sound_list_num) != null) {
                view!!.findViewById<TextView>(R.id.tv_sound_list_num).text = (PlayerService.currentIndex + 1).toString() + "/" + urllistsize
                // data and its sectionlist are required here because changeRightView reads
                // data!!.sectionlist.
                if (mMediaPlayer!!.isPlaying && view!!.findViewById<ImageView>(R.id.img_isstop) != null && view!!.findViewById<TextView>(R.id.tv_playingtime) != null && view!!.findViewById<TextView>(R.id.tv_totaltime) != null && view!!.findViewById<SeekBar>(R.id.seek) != null && data != null && data!!.sectionlist != null) {
                    view!!.findViewById<ImageView>(R.id.img_isstop).setImageResource(R.mipmap.media_icon_pause_orange)
                    view!!.findViewById<TextView>(R.id.tv_playingtime).text = PlayerService.generateTime(mMediaPlayer!!.currentPosition)
                    view!!.findViewById<TextView>(R.id.tv_totaltime).text = PlayerService.generateTime(mMediaPlayer!!.duration)
                    view!!.findViewById<SeekBar>(R.id.seek).progress = PlayerService.getProgress(mMediaPlayer!!.currentPosition)

                    view!!.findViewById<TextView>(R.id.tv_sound_title).text = PlayerService.music_title
                    // Copying the service's index lets the arrow states follow tracks the service
                    // changed on its own.
                    currentIndex = PlayerService.currentIndex
                    changeLeftView()
                    changeRightView()

                } else {
                    if (view!!.findViewById<ImageView>(R.id.img_isstop) != null) {
                        view!!.findViewById<ImageView>(R.id.img_isstop).setImageResource(R.mipmap.media_icon_play_orange)
                    }
                }
                if (dialog != null && dialog!!.isShowing) {
                    dialog!!.cancel()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Position in data.sectionlist of the section shown; 0 disables the previous arrow and the
     * last index disables the next arrow.
     */
    internal var currentIndex = 0// 判断是不是第一个url

    /**
     * Course id, set from countid in getData and passed on to the text page.
     */
    internal var id: String = "0"
    internal var title: String = "课程"
    fun realInit() {
        dialog = AlertUtil.showDialogCustom(getActivity()!!)// 实例化
        dialog!!.show()
        EventBus.getDefault().register(this)

        if (PlayerService.mediaPlayer == null) {
            PlayerService()
        }

        (getActivity()!! as ExpandActivity).exitEventString = Count4SoundFragment::class.java.name
        // Both "sectionid" and "countid" extras are needed; without either no request is made and
        // the dialog stays until the player has begun.
        val id1 = getActivity()!!.intent.getStringExtra("sectionid")
        val countid = getActivity()!!.intent.getStringExtra("countid")
        if (id1 != null && countid != null) {
            getdataFromNet(id1, countid)
        }
        setTimeber4getSoundStatus()
    }

    /**
     * Number of sections in the loaded list, used as the denominator of the "n/total" label in
     * getStatus.
     */
    internal var urllistsize = 0

    /**
     * 先从网络获取下来
     *
     */
    internal fun getdataFromNet(section_id: String, countid: String) {
        val map = HashMap<String, String>()
        map["course_id"] = countid
        map["section_id"] = section_id
        // The request is sent only when MainUtil.doBeforNet allows it.
        if (MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService().collegeCoursesectiondetails(YszpConstant.TOKEN_USERTOKEN, countid, section_id, null).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        // A null parsed response leaves the screen as it is; any exception is
                        // printed and saved with code "1".
                        val courseResponse: ZpCouseResponse? = CovertGosnUtil.covertCourseResponse("Count4SoundFragment,collegeCoursesectiondetails", response, getActivity()!!)
                        if (courseResponse != null) {
                            val data = courseResponse.data
                            getData(data, countid)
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
     * 获取到课程数据
     *
     * @param data
     */
    internal fun getData(data: CourseBean?, id: String?) {
        // data must be stored before getIndexBySectionId runs, because that search walks
        // this.data.sectionlist.
        this.data = data
        if (data!!.sectionlist != null) {
            urllistsize = data.sectionlist.size
        }
        this.id = id!!
        currentIndex = getIndexBySectionId(data.section_id)

        try {

            view!!.findViewById<TextView>(R.id.tv_sound_title).text = data.section_title
            // Reads the cover from CouserMainDetailFragment's static mainClass; if that is null
            // the !! throws into the catch below, after the title is already set.
            if (CouserMainDetailFragment.mainClass!!.course_img != null) {
                ImagUtil.showRoundRadiusImage(activity, CouserMainDetailFragment.mainClass!!.course_img!!, ConvertUtils.dp2px(4f), view!!.findViewById(R.id.img_sound_logo))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val sectionlist = data.sectionlist

            currentIndex = getIndexBySectionId(data.section_id)
            regiestbroadcast()
            if (sectionlist != null && sectionlist.size > 0) {
                // Skips any broadcast when the service has already begun this same section of this
                // same course, so reopening the playing section does not restart it.
                if (PlayerService.mediaPlayer == null || !(PlayerService.isbegin && PlayerService.sectiond_id_for_sound == data.section_id && PlayerService.countid == id)) {
                    // If something else is playing, the service's static index and data are
                    // replaced and lyzp.ChANGE_MUSIC switches track; otherwise the whole
                    // CourseBean, course id, start position and data.id go out in
                    // lyzp.GET_MUSIC_DATA.
                    if (PlayerService.mediaPlayer != null && PlayerService.mediaPlayer!!.isPlaying) {
                        PlayerService.currentIndex = getIndexBySectionId(data.section_id)
                        PlayerService.data = data
                        val intent2 = Intent("lyzp.ChANGE_MUSIC")
                        intent2.putExtra("position", currentIndex)
                        getActivity()!!.sendBroadcast(intent2)
                    } else{
                        val intent1 = Intent("lyzp.GET_MUSIC_DATA")
                        intent1.putExtra("countsounddata", data as Serializable)
                        intent1.putExtra("countid", id)
                        intent1.putExtra("countsounddata_positon", currentIndex)
                        intent1.putExtra("countsounddataid", data.id)
                        getActivity()!!.sendBroadcast(intent1)
                    }
                }
                getListData(sectionlist)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * On "lyzp.inited.plmedia" the reference is refreshed at once, so the controls work before the
     * next poll.
     */
    private inner class GetMediaReceiver : BroadcastReceiver() {//获取媒体播放器

        override fun onReceive(context: Context, intent: Intent) {
            mMediaPlayer = PlayerService.mediaPlayer
        }
    }

    internal fun regiestbroadcast() {
        getMediaReceiver = GetMediaReceiver()
        val filter = IntentFilter()
        filter.addAction("lyzp.inited.plmedia")
        getActivity()!!.registerReceiver(getMediaReceiver, filter)
    }

    /**
     * Marks the current section as selected, shows e.g. "3/8" for index 2 of 8, and builds the
     * list popup with that index preselected.
     */
    internal fun getListData(list: List<CourseBean>) {
        val currentIndex = getIndexBySectionId(data!!.section_id)
        view!!.findViewById<TextView>(R.id.tv_sound_list_num).text = (currentIndex + 1).toString() + "/" + list.size
        list[currentIndex].selected = "1"
        sounds = list
        /**
         *
         * 初始他模式窗口
         *
         */
        if (sounds != null && !sounds!!.isEmpty()) {
            showSelecSoundlistPopuWindow = ShowSelecSoundlistPopuWindow(activity, layoutInflater, sounds, getIndexBySectionId(data!!.section_id), data!!.course_img)
        }
    }

    /**
     * Linear search by section_id; a null id gives 0, an empty or missing list gives 0, and an id
     * not found gives the list size (4 for a four-item list).
     */
    internal fun getIndexBySectionId(id: String?): Int {
        return if (id == null) {
            0
        } else {

            var i = 0
            if (data != null && data!!.sectionlist != null ){
                if ( data!!.sectionlist.size > 0) {
                    for (bean in data!!.sectionlist) {
                        if (bean.section_id == id) {
                            return i
                        }
                        i++
                    }
                }
            }
            i
        }

    }

    /**
     * The pause icon is set before the broadcast, so the button changes without waiting for the
     * next poll.
     */
    fun play(action: String) {
        try {
            view!!.findViewById<ImageView>(R.id.img_isstop).setImageResource(R.mipmap.media_icon_pause_orange)
            val intent = Intent(action)
            getActivity()!!.sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    fun realSetListener() {
        view!!.findViewById<SeekBar>(R.id.seek).setOnSeekBarChangeListener(mSeekListener)
        view!!.findViewById<RelativeLayout>(R.id.rel_next_sound).setOnClickListener(ClickProxy( View.OnClickListener {
            // getNextUrl moves currentIndex and updates the label and popup; the player check
            // comes first, so with no player the index is left unmoved. An empty result means the
            // last section was reached.
            if (mMediaPlayer != null && getNextUrl() != "") {
                dialog!!.show()
                changeLeftView()
                changeRightView()
                play("lyzp.changenext")
            }
        }))
        view!!.findViewById<RelativeLayout>(R.id.rel_last_sound).setOnClickListener(ClickProxy( View.OnClickListener {
            // Same as the next button, with getBeforeUrl moving currentIndex back; an empty result
            // means the first section was reached.
            if (mMediaPlayer != null && getBeforeUrl() != "") {
                dialog!!.show()
                changeLeftView()
                changeRightView()
                play("lyzp.changebefore")
            }
        }))
        // Jumps 15000 ms (15 s) forward, only while playing.
        view!!.findViewById<ImageView>(R.id.img_faseforword).setOnClickListener {
            if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
                mMediaPlayer!!.seekTo(mMediaPlayer!!.currentPosition + 15000)
            }
        }
        // Jumps 15000 ms back, only while playing.
        view!!.findViewById<ImageView>(R.id.img_faseback).setOnClickListener {
            if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
                mMediaPlayer!!.seekTo(mMediaPlayer!!.currentPosition - 15000)
            }

        }

        // Ignored until the service reports playback has begun; sends lyzp.PLAY with isPause true
        // when playing and false when not, then flips the icon at once.
        view!!.findViewById<ImageView>(R.id.img_isstop).setOnClickListener(ClickProxy (View.OnClickListener { v ->
            if (!PlayerService.isbegin) {
                return@OnClickListener
            }
            if (mMediaPlayer!!.isPlaying) {
                timerplay = false

                val intent = Intent("lyzp.PLAY")
                intent.putExtra("isPause", true)
                getActivity()!!.sendBroadcast(intent)
                view!!.findViewById<ImageView>(R.id.img_isstop).setImageResource(R.mipmap.media_icon_play_orange)
            } else {
                timerplay = true

                val intent = Intent("lyzp.PLAY")
                intent.putExtra("isPause", false)
                getActivity()!!.sendBroadcast(intent)
                view!!.findViewById<ImageView>(R.id.img_isstop).setImageResource(R.mipmap.media_icon_pause_orange)
            }
        }))

        // The popup exists only after getListData has built it, so taps before the list loads do
        // nothing.
        view!!.findViewById<LinearLayout>(R.id.lin_sound_list).setOnClickListener(ClickProxy( View.OnClickListener {
            if (showSelecSoundlistPopuWindow != null) {
                showSelecSoundlistPopuWindow!!.showFromBottom(view!!.findViewById(R.id.lin_sound_list))
            }
        }))
        // Opens the text page for the course id, shown title and the section at currentIndex; a
        // missing data or index error is caught and printed.
        view!!.findViewById<LinearLayout>(R.id.lin_sound_text).setOnClickListener(ClickProxy( View.OnClickListener {
            try {
                val bundle = Bundle()
                bundle.putString("countid", id)
                bundle.putString("counttitle", view!!.findViewById<TextView>(R.id.tv_sound_title).text.toString())
                bundle.putString("countsounddataid", data!!.sectionlist[currentIndex].section_id)
                MainUtil.goPage(Count4SoundTxtFragment::class.java.name, bundle, getActivity()!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }))
        view!!.findViewById<RelativeLayout>(R.id.rel_back).setOnClickListener(ClickProxy( View.OnClickListener {
            try {
                getActivity()!!.onBackPressed()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }))

    }

    /**
     * 根据是不是有上个课程和下个课程来改变状态
     */
    internal fun changeLeftView() {
        // Also turns off clicks on the arrow's layout, so the previous button cannot be used on
        // the first section.
        if (checkIsFirst()) {
            view!!.findViewById<ImageView>(R.id.img_last_sound).setImageResource(R.mipmap.media_icon_last_forbidden)
            view!!.findViewById<RelativeLayout>(R.id.rel_last_sound).isClickable = false
        } else {
            view!!.findViewById<ImageView>(R.id.img_last_sound).setImageResource(R.mipmap.media_icon_last_nor)
            view!!.findViewById<RelativeLayout>(R.id.rel_last_sound).isClickable = true
        }
    }

    /**
     * Same for the next arrow: on the last section its icon is greyed and its clicks are turned
     * off.
     */
    internal fun changeRightView() {
        if (checkIsLast()) {
            view!!.findViewById<ImageView>(R.id.img_next_sound).setImageResource(R.mipmap.media_icon_next_forbidden)
            view!!.findViewById<RelativeLayout>(R.id.rel_next_sound).isClickable = false
        } else {
            view!!.findViewById<ImageView>(R.id.img_next_sound).setImageResource(R.mipmap.media_icon_next_nor)
            view!!.findViewById<RelativeLayout>(R.id.rel_next_sound).isClickable = true
        }

    }

    /**
     * 判断是不是第一个
     *
     * @return
     */
    internal fun checkIsFirst(): Boolean {
        return currentIndex == 0
    }

    /**
     * 判断是不是最后一个
     *
     * @return
     */
    internal fun checkIsLast(): Boolean {
        // True only on the last index; e.g. 5 sections with currentIndex 4 gives 5 - 1 - 4 = 0.
        return data!!.sectionlist.size - 1 - currentIndex == 0
    }


    /**
     * Decrements currentIndex first: at 0 it becomes -1, is reset to 0 and "" is returned; from 3
     * it becomes 2, shows "3/n" and returns sectionlist[2].section_url.
     */
    internal fun getBeforeUrl(): String {
        var url = ""
        if (data == null || data!!.sectionlist == null || data!!.sectionlist.size == 0) {
            return url
        } else {
            currentIndex--;
            if (currentIndex < 0) {
                currentIndex = 0
                return url
            }
            val sectionUrl: String? = data!!.sectionlist[currentIndex].section_url
            if (null != sectionUrl) {
                url = sectionUrl
                view!!.findViewById<TextView>(R.id.tv_sound_list_num).text = (currentIndex + 1).toString() + "/" + data!!.sectionlist.size
                updateSelctShowPop()
            }
            return url
        }
    }

    /**
     * Keeps the popup's highlighted row in step with currentIndex after next/previous.
     */
    internal fun updateSelctShowPop() {
        if (showSelecSoundlistPopuWindow != null) {
            showSelecSoundlistPopuWindow!!.updateSelected(currentIndex)
        }

    }

    override fun onDestroy() {
        // The timer is cancelled before pending messages are removed, so no new tick is queued
        // after the queue is cleared and getStatus does not run on a destroyed view.
        timer.cancel()
        myHandler.removeMessages(2)
        EventBus.getDefault().unregister(this)
        // The receiver is unregistered only if getData registered it, and the field is cleared
        // afterwards.
        if (getMediaReceiver != null) {
            getActivity()!!.unregisterReceiver(getMediaReceiver)
            getMediaReceiver= null
        }
        super.onDestroy()
    }

    /**
     * Increments currentIndex first: with 5 sections at index 4 it becomes 5, is clamped back to 4
     * and "" is returned; otherwise it returns the new section's URL and updates the label and
     * popup.
     */
    internal fun getNextUrl(): String {
        var url = ""
        if (data == null || data!!.sectionlist == null || data!!.sectionlist.size == 0) {
            return url
        } else {

            currentIndex++;
            if (currentIndex > data!!.sectionlist.size - 1) {
                currentIndex = data!!.sectionlist.size - 1
                return url
            }
            val sectionUrl: String? = data!!.sectionlist[currentIndex].section_url
            if (null != sectionUrl) {
                url = sectionUrl
                view!!.findViewById<TextView>(R.id.tv_sound_list_num).text = (currentIndex + 1).toString() + "/" + data!!.sectionlist.size
                updateSelctShowPop()
            }
            return url
        }

    }
}

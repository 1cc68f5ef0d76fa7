/*
 * Shows one job posting in two modes: a school managing its own posting, or a job seeker viewing
 * it. The mode comes from the "joblistfrom" intent extra. Start-up runs from doforKolinInit
 * through realInit, initJobsdata and showDataBylistfrom, then getDataFromNetOrLocal. That step
 * uses a locally cached Data record under a key built from the job id, or fetches the record
 * through the callback classes. showMainData then fills the views, the welfare tag list, the
 * similar-jobs list and the share popup from the shared field position. EventBus messages re-run
 * the loading, and the confirm popups send status changes ("0" delete, "1" repost, "2" take
 * offline) through updateJobStatus.
 */
package com.valvodex.yszp.pages.job

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.Index4JobDataAdapter
import com.valvodex.yszp.adapters.RecycleFuli4JobdetailAdapter
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.college.CollegeFragment
import com.valvodex.yszp.pages.mains.BaseActivity
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.popwin.ShowAlertPopuWindow
import com.valvodex.yszp.popwin.ShowMoreItemWindow
import com.valvodex.yszp.popwin.ShowSharePopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.AndPermission
import com.valvodex.yszp.util.ChangePageUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.ImagUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ScreenUtil
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.util.ZpHttpUtil

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_jobdetail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class JobDetailFragment : BaseFragment() {
    /**
     * Adapter for the similar-jobs list; it is created only when the loaded record carries a
     * non-empty data list.
     */
    private var adapter: Index4JobDataAdapter? = null
    /**
     * Rotation animator built on img_update in initJobsdata.
     */
    internal var animation: ObjectAnimator? = null
    internal var data: List<Data>? = null
    /**
     * Job id read from the "jobintentkey" extra; every network call and the cache key use it.
     */
    internal var id: String?=null
    var isupdate: Boolean = false
    /**
     * Entry mode: "1" or "2" means the school's own online or offline posting, and "fromuser" or
     * "fromnotice" means a job seeker.
     */
    internal var joblistfrom: String?=null
    internal var messageappid: String?=null
    /**
     * Record currently shown; it points at position_college or position_normal, whichever branch
     * of getDataFromNetOrLocal filled it.
     */
    internal var position: Data?=null
    internal var position_college: Data?=null
    internal var position_normal: Data?=null
    /**
     * Preference file "fist_hint", opened in showDataBylistfrom before any code that reads it with
     * !!.
     */
    internal var sharedPreferencesFirst: SharedPreferences?=null
    internal var showAlertPopuWindow: ShowAlertPopuWindow? = null
    internal var showAlertPopuWindow_deljob: ShowAlertPopuWindow? = null
    internal var showAlertPopuWindow_repostjob: ShowAlertPopuWindow? = null
    internal var showMoreItemWindow: ShowMoreItemWindow? = null
    internal var showSharePopuWindow: ShowSharePopuWindow? = null
    var showdetailid: String? = null
    /**
     * Holds "detailsid", set to the job id or, failing that, the message id.
     */
    internal var map: MutableMap<String, String> = HashMap<String, String>()
    /**
     * Height taken off the job card when no welfare tag row is shown.
     */
    internal var jobcardFuliJianju = ConvertUtils.dp2px(55f)
    /**
     * Card height from the layout, captured on the first showMainData so later redraws start from
     * it again.
     */
    private var jobcardHeight: Int? = null
    /**
     * Read from the "isfront" extra only when entered from a notice; it defaults to true.
     */
    var isfront: Boolean = true

    /**
     * Builds the repost confirmation; confirming sends status "1" for this job.
     */
    fun initrepostjobalert(){
        showAlertPopuWindow_repostjob = ShowAlertPopuWindow(activity, getLayoutInflater(),
            "确定要要重新发布该职位吗？", object :
                ShowAlertPopuWindow.AlertListener{
                override fun showWilldo() {
                }

                override fun alertConfirmListener() {
                    updateJobStatus("1")
                }
            })
        // The popup gets the hosting ExpandActivity's background view, so the fragment must sit in
        // an ExpandActivity or this cast throws.
        showAlertPopuWindow_repostjob!!.viewmeng= (getActivity()!! as ExpandActivity).view_bg
    }
    /**
     * Builds the delete confirmation; confirming sends status "0".
     */
    fun initdeljobalert(){
        showAlertPopuWindow_deljob = ShowAlertPopuWindow(activity, getLayoutInflater(),
            "删除后将无法恢复，确定要删除该职位吗？", object :
                ShowAlertPopuWindow.AlertListener{
                override fun showWilldo() {
                }

                override fun alertConfirmListener() {
                    updateJobStatus("0")
                }
            })
        showAlertPopuWindow_deljob!!.viewmeng= (getActivity()!! as ExpandActivity).view_bg
    }
    /**
     * Sets the favourite and apply controls from the seeker-side record; status "0" means not yet,
     * "1" means done. Any other value leaves the views as they were. Once applied, the apply
     * button is disabled.
     */
    internal fun showPostinStatusUi(){
        if (position_normal!!.position_collect_status=="0") {
            img_favortite.setImageResource(R.mipmap.ic_collection_nor)
            tv_favorit.text = "收藏"
        } else if (position_normal!!.position_collect_status=="1") {
            img_favortite.setImageResource(R.mipmap.ic_collection_selected)
            tv_favorit.text = "已收藏"
        }
        if (position_normal!!.position_deliver_status=="0") {
            tv_sencv.text = "投递简历"
            lin_sencv.setEnabled(true)
        } else if (position_normal!!.position_deliver_status=="1") {
            tv_sencv.text = "已投递"
            lin_sencv.setEnabled(false)
        }
    }
    /**
     * Base-class init hook: views and data are set up first, then every click and touch listener
     * is attached.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }
    /**
     * Shows at most 8 lines of the description, with rel_lookmore and img_lookemore as the expand
     * controls.
     */
    internal fun setlookmore(text: String) {
        ScreenUtil.setMaxTextView(tv_desc, 8, text, rel_lookmore, img_lookemore)
    }
    /**
     * Loads the record for the school's own posting. The request is sent only if
     * MainUtil.doBeforNetNoWaiting allows it. The loading dialog is scheduled 120 ms later, and
     * the handler and runnable go to the callback object with the fragment.
     */
    internal fun  getDataFromNetFromCollegeList(){
        if (MainUtil.doBeforNetNoWaiting(activity)) {
            val handler = Handler()
            val showDialog = Runnable { AlertUtil.showBaseDialog(activity, activity.getCurrentFocus()) }
            handler.postDelayed(showDialog, 120)
            NetWorkManager.getApiService().recruitersPositioninfo(ZpHttpUtil.getToken(YszpConstant.TOKEN_USERTOKEN),
                id).enqueue(JobDetailFragmentGetDataFromNetFromCollegeListClosure2(this, handler, showDialog));
        }
    }
    /**
     * Draws the record only when one has been loaded; a null position leaves the screen as it is.
     */
    internal fun DoWithJobDetailData() {
        if (position != null) {
            showMainData()
        }
    }
    /**
     * Exactly one of the three panes (waiting, content, load failure) is shown at a time by this
     * method and showLoadFail.
     */
    fun  showdata(){
        rel_waiting.setVisibility(View.GONE)
        rel_data_maincontains.setVisibility(View.VISIBLE)
        rel_data_load_fail.setVisibility(View.GONE)
    }
    fun  showLoadFail(){
        rel_waiting.setVisibility(View.GONE)
        rel_data_maincontains.setVisibility(View.GONE)
        rel_data_load_fail.setVisibility(View.VISIBLE)
    }

    @SuppressLint("SetTextI18n")
    internal fun showMainData(){
        if (position != null) {
            if (position!!.position_name != null) {
                tv_jobname.setText(position!!.position_name)
            }
            if (position!!.position_salary_s != null) {
                // For example, salary start 3000 and end 5000 gives "3000-5000元/月"; the end value
                // is not null-checked.
                tv_salary.setText("" + position!!.position_salary_s + "-" + position!!.position_salary_e + "元/月")
            }
            val res = StringBuilder()
            if (position!!.position_address_name != null) {
                tv_where.setText(position!!.position_address_name)
            }
            if (position!!.position_undergo_name != null) {
                tv_exprence.setText(position!!.position_undergo_name)
            }
            if (position!!.position_educ_name != null) {
                tv_educ.setText(position!!.position_educ_name)
            }
            lin_jobaddr.setVisibility(View.VISIBLE)
            img_emplogo.setVisibility(View.VISIBLE)
            img_arrow_empdetail.setVisibility(View.VISIBLE)
            view_lin.setVisibility(View.VISIBLE)
            if (position!!.position_datatime != null) {
                tv_sala.setText(position!!.position_datatime)
            }
            val layoutParams = lin_job_card.layoutParams
            if (jobcardHeight == null) jobcardHeight = layoutParams.height
            // Resetting to the captured height keeps a second call from subtracting
            // jobcardFuliJianju twice.
            layoutParams.height = jobcardHeight!!
            if (position!!.position_welfare_name != null) {
                val position_welfare_name = position!!.position_welfare_name!!
                // Trailing empty pieces are dropped: "五险,双休," gives two tags, and "" or ",," gives
                // none, which collapses the tag row.
                val split = position_welfare_name.split(",".toRegex())
                    .dropLastWhile({ it.isEmpty() }).toTypedArray()
                if (split.isEmpty()) {
                    layoutParams.height = layoutParams.height - jobcardFuliJianju
                    recy_fulilist.setVisibility(View.GONE)
                } else {
                    recy_fulilist.setVisibility(View.VISIBLE)
                    val strings = java.util.ArrayList<String>()
                    for (strb in split) {
                        strings.add(strb)
                    }
                    // Tags are drawn only when the first piece is non-empty; otherwise the card is
                    // shortened.
                    if (strings.size > 0 && "" != strings[0]) {
                        setTags(recy_fulilist, strings)
                    } else {
                        layoutParams.height = layoutParams.height - jobcardFuliJianju
                    }
                }
            } else {
                layoutParams.height = layoutParams.height - jobcardFuliJianju
            }
            lin_job_card.setLayoutParams(layoutParams)
            if (position!!.school_id != null) {
                img_arrow_empdetail.setVisibility(View.VISIBLE)
            } else {
                img_arrow_empdetail.setVisibility(View.GONE)
            }
            if (position!!.position_synopsis != null) {
                val position_synopsis = position!!.position_synopsis!!
                setlookmore(position_synopsis)
            }
            if (position!!.position_address_detailed != null) {
                // Shown as "area-detail", and only when the detailed address is present.
                tv_address.setText(position!!.position_address_name+"-" + position!!.position_address_detailed)
            }
            if (position!!.school_vip_status == 1) {
                img_logo_v.setVisibility(View.VISIBLE)
            } else {
                img_logo_v.setVisibility(View.GONE)
            }
            if (position!!.school_logo != null) {
                // A logo value of "0" is treated like a missing logo and shows the default head
                // image.
                if ("0" != position!!.school_logo) {
                    ImagUtil.showCircleImage(activity, position!!.school_logo, img_emplogo)
                } else {
                    img_emplogo.setImageResource(R.mipmap.personalpage_kindergartendefaulthead)
                }
            } else {
                img_emplogo.setImageResource(R.mipmap.personalpage_kindergartendefaulthead)
            }
            if (position!!.school_name != null) {
                tv_name.setText(position!!.school_name)
            }
            if (position!!.school_position_num != null) {
                // For example, 5 open positions gives "在招职位5个"; with no count, the label is set to
                // an empty string.
                res.append("在招职位" + position!!.school_position_num + "个")
            }
            tv_address_count.setText(res.toString())
            // The share popup can only be built here, once the title, school name and logo are
            // known.
            initPopAbouts()
            // The online/offline toolbars are switched again from the loaded status only on the
            // school side, overriding the choice made from the intent.
            if (joblistfrom == "1" || joblistfrom == "2") {
                if (position!!.position_status != null) {
                    if (position!!.position_status == "1") {
                        showOnlinUi()
                    } else if (position!!.position_status == "2") {
                        showUnlinUi()
                    }
                }
            }
            // Similar jobs nested in the record; with none, the section is hidden but the list
            // keeps its space (INVISIBLE).
            val data = position!!.data
            if (data != null && data.size > 0) {
                getSimilarydata(data)
                lin_like_jobs.setVisibility(View.VISIBLE)
                list_job_listdata.setVisibility(View.VISIBLE)
                view_belowcollege.setVisibility(View.VISIBLE)
            }else{
                lin_like_jobs.setVisibility(View.INVISIBLE)
                list_job_listdata.setVisibility(View.INVISIBLE)
                view_belowcollege.setVisibility(View.GONE)
            }
            showdata()
        }
    }



    /**
     * School-side layout for an offline posting: it shows the offline badge and toolbar, hides the
     * seeker bottom bar, and sets the apply label to "已下线" with the button disabled.
     */
    internal fun showUnlinUi(){
        lin_fromcollege_online.setVisibility(View.GONE)
        lin_fromcollege_offlinejob.setVisibility(View.GONE)
        tv_sencv.setText("已下线")
        lin_sencv.setEnabled(false)
        img_offline.setVisibility(View.VISIBLE)
        lin_fromcollege_offlinejob.setVisibility(View.VISIBLE)
        lin_usr_bottom.setVisibility(View.GONE)
        img_offline.setVisibility(View.VISIBLE)
    }
    /**
     * Builds the share link from SHARE_URL_HEAD, type 0 and the position id, e.g. id 42 gives the
     * head followed by "type=0&id=42". If the name or logo is null, the !! throws. The exception
     * is caught and showSharePopuWindow stays null, so sharejob then does nothing.
     */
    internal fun initPopAbouts(){
        if (position != null) {
            val url = YszpConstant.SHARE_URL_HEAD + "type=" + 0 + "&id=" + position!!.position_id
            try {
                initPop(position!!.position_name!!, "" + "“" + position!!.school_name + "”" + "正在招聘人才," +
                        "机会难得，快去投递吧！", url, position!!.school_logo!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the take-offline confirmation; confirming sends status "2".
     */
    fun initalertpop() {
        showAlertPopuWindow = ShowAlertPopuWindow(activity, getLayoutInflater(),
            "确定要下线该职位吗 ？", object :
                ShowAlertPopuWindow.AlertListener{
                override fun showWilldo() {

                }

                override fun alertConfirmListener() {
                    updateJobStatus("2")
                }
        })
        showAlertPopuWindow!!.viewmeng= (getActivity()!! as ExpandActivity).view_bg
    }
    /**
     * Lays the welfare tags out as wrapping rows with scrolling turned off. The RecyclerView is
     * then given an explicit size: window width minus 15 dp, and a height estimated from the tag
     * texts.
     */
    private fun setTags(rv: RecyclerView, flowLabels: List<String>?) {
        val layoutManager_style = CustomLinearLayoutManager(activity!!)
        layoutManager_style.setFlexWrap(FlexWrap.WRAP)
        layoutManager_style.setFlexDirection(FlexDirection.ROW)
        layoutManager_style.alignItems = AlignItems.STRETCH
        layoutManager_style.setScrollEnabled(false)
        layoutManager_style.justifyContent = JustifyContent.FLEX_START
        rv.setLayoutManager(layoutManager_style)
        rv.setAdapter(RecycleFuli4JobdetailAdapter(flowLabels, activity, rv))
        val layoutParams = rv.layoutParams
        layoutParams.width = WindowUtil.getWindowWith(activity) - ConvertUtils.dp2px(15f)
        val tv = tv_where
        // tv_where's Paint is used to measure tag text, so the estimate matches the tags only if
        // they use the same text size.
        layoutParams.height = gethightByTagList(flowLabels, tv)
        rv.setLayoutParams(layoutParams)
    }

    /**
     * Estimates the tag area height: 35 dp for one row, and a larger value once the summed widths
     * pass the window width. Each tag counts as its text width plus 2 × 8 dp spacing plus 10 dp.
     */
    private fun gethightByTagList(flowLabels: List<String>?, tv: TextView): Int {
        val jianju = ConvertUtils.dp2px(8f)
        val defaulthight = ConvertUtils.dp2px(35f)
        val fixwidth = ConvertUtils.dp2px(10f)
        var hight = defaulthight
        val windowWith = WindowUtil.getWindowWith(activity)
        var liwdth = 0
        if (flowLabels == null || flowLabels.isEmpty()) {
            return hight
        }
        for (item in flowLabels) {
            liwdth = liwdth + getTextViewLength(tv, item).toInt() + jianju * 2 + fixwidth
            // 超出一行时只增加一行高度
            if (liwdth > windowWith) {
                // The loop stops at the first overflow, so any number of extra rows gives the same
                // result. At density 3, one row is 105 px, and overflow gives 105 + 105 + 10 = 220
                // px.
                hight += hight + 10
                break
            }
        }
        return hight
    }

    /**
     * Width in pixels that text would take when drawn with this view's current Paint.
     */
    fun getTextViewLength(textView: TextView, text: String): Float {
        val paint = textView.paint
        // 得到使用该paint写上text的时候,像素为多少
        return paint.measureText(text)
    }

    /**
     * Fills the similar-jobs list; tapping a row opens that job's detail page by its position id.
     */
    private fun getSimilarydata(dataJobs: List<Data>?) {
        if (dataJobs == null || dataJobs.isEmpty()) {
            return
        }
        adapter = Index4JobDataAdapter(dataJobs, activity)
        list_job_listdata.setAdapter(adapter)
        // ClickProxy wraps the item listener, as it wraps most click handlers here.
        list_job_listdata.setOnItemClickListener(ClickProxy(AdapterView.OnItemClickListener {
                parent, view, position, id ->
            ChangePageUtil.goJobDetailWithData(dataJobs.get(position).position_id, activity)
        }))
        // The list is sized to its content because it sits inside the page's own scrolling layout.
        WindowUtil.fixListViewHeightNew(list_job_listdata, 30)
    }
    /**
     * Registration must come before loading so that events posted during loading reach
     * onMessageEvent. The three confirm popups are created after initJobsdata, which has already
     * started the data load.
     */
    fun realInit() {
        EventBus.getDefault().register(this)
        WindowUtil.setTopViewGroupOffest(lin_root2)
        initJobsdata()
        initalertpop()
        initrepostjobalert()
        initdeljobalert()
    }

    /**
     * EventBus entry point. A changeJobDetail payload reloads from cache or network. ojbdata tags
     * pick a network reload: "-loginin-" refetches the seeker view and "-changecollegejobdetails-"
     * refetches the school view. Both tags in one string trigger both.
     */
    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        if (response != null) {
            if (response.changeJobDetail != null) {
                getDataFromNetOrLocal()
            }
            if (response.ojbdata != null) {
                if (response.ojbdata.contains("-loginin-")) {
                    getDataFromNetFromUser()
                }
                if (response.ojbdata.contains("-changecollegejobdetails-")) {
                    getDataFromNetFromCollegeList()
                }
            }
        }
    }
    /**
     * Does nothing while joblistfrom is null. Both branches read the same cache key built from id,
     * so a cached record is reused whichever side saved it. On a cache miss, the matching network
     * fetch runs instead.
     */
    fun getDataFromNetOrLocal() {
        if (joblistfrom != null) {
            if (joblistfrom == "1" || joblistfrom == "2") {
                position_college = DataUtil.getResponseDataByKey(getActivity()!!, "locationjobdetailjobseekskey$id")
                if (position_college == null) {
                    getDataFromNetFromCollegeList()
                } else {
                    position = position_college
                    DoWithJobDetailData()
                }
            } else {
                position_normal = DataUtil.getResponseDataByKey(getActivity()!!, "locationjobdetailjobseekskey$id")
                if (position_normal == null) {
                    getDataFromNetFromUser()
                } else {
                    position = position_normal
                    // The favourite and apply state is drawn only when a user token is present.
                    if (YszpConstant.TOKEN_USERTOKEN != null) {
                        showPostinStatusUi()
                    }
                    DoWithJobDetailData()
                }
            }
        }
    }
    /**
     * Seeker-side fetch, sending the user token and job id; it shows the same delayed loading
     * dialog as the school-side fetch.
     */
    fun  getDataFromNetFromUser(){
        if (MainUtil.doBeforNetNoWaiting(activity)) {
            val handler = Handler()
            val showDialog = Runnable { AlertUtil.showBaseDialog(activity, activity.getCurrentFocus()) }
            handler.postDelayed(showDialog, 120)
            NetWorkManager.getApiService().positioninfo(YszpConstant.TOKEN_USERTOKEN,
                id).enqueue(JobDetailFragmentGetDataFromNetFromUserClosure2(this@JobDetailFragment, handler, showDialog))
        }
    }
    /**
     * Unregisters the subscriber registered in realInit before the base class tears down.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    /**
     * Creates the share popup and the more-items menu. The share popup takes share type 0 and the
     * job id as text, so id.toString() yields "null" when id is null.
     */
    internal fun initPop(title: String, content: String, url: String, imgurl: String) {
        showSharePopuWindow = ShowSharePopuWindow(activity, layoutInflater, title, content,
                url, imgurl, 0, id.toString())
        showSharePopuWindow!!.viewmeng= (getActivity()!! as ExpandActivity).view_bg
        showMoreItemWindow = ShowMoreItemWindow(activity, getLayoutInflater())
    }
    override fun getFragmentTagIdStr(): String? {
        return null
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_jobdetail
    }

    /**
     * Reads the entry extras. The id falls back to the message id only for map and showdetailid;
     * the id field itself stays as read. The screen mode and the first load are then started from
     * joblistfrom.
     */
    private fun initJobsdata() {
        val intent = getActivity()!!.intent
        id = intent.getStringExtra("jobintentkey")
        messageappid = intent.getStringExtra("messageapppid")
        joblistfrom = intent.getStringExtra("joblistfrom")
        if (id != null) {
            map.put("detailsid", id!!)
            showdetailid = id
        } else if (messageappid != null) {
            map.put("detailsid", messageappid!!)
            showdetailid = messageappid
        }
        showDataBylistfrom(joblistfrom)
        animation = ImagUtil.roatCircleView(img_update, 500)
    }
    override fun initdata() {

    }
    override fun setlistener() {

    }
    /**
     * School-side layout for an online posting. The top toolbar is hidden first, so the
     * first-visit guide 15 can show instead of the seeker controls when the
     * "isfirstin_jobdetail15" flag is still true. The toolbar is then made visible again.
     */
    internal fun showOnlinUi(){
        lin_fromcollege_online.setVisibility(View.GONE)//先不显示顶部查看 再根据是否是第一次显示出来
        lin_fromcollege_offlinejob.setVisibility(View.GONE)
        YszpConstant.isfirst_15=sharedPreferencesFirst!!.getBoolean("isfirstin_jobdetail15", true)
        if (YszpConstant.isfirst_15) {
            rel_newhand_show15.setVisibility(View.VISIBLE)
            lin_fromuser.setVisibility(View.GONE)
        }
        lin_fromcollege_online.setVisibility(View.VISIBLE)
        lin_usr_bottom.setVisibility(View.GONE)
        img_offline.setVisibility(View.GONE)
        imb_center_share.setVisibility(View.VISIBLE)
    }
    /**
     * Seeker-side layout. Guide 14 is shown on first visit. The top-right button changes from
     * share to the more menu by replacing the listener set in showDataBylistfrom.
     */
    internal fun showUserUi(){
        lin_fromcollege_online.setVisibility(View.GONE)
        lin_fromcollege_offlinejob.setVisibility(View.GONE)
        lin_fromuser.setVisibility(View.VISIBLE)
        YszpConstant.isfirst_14=sharedPreferencesFirst!!.getBoolean("isfirstin_jobdetail", true)
        if (YszpConstant.isfirst_14) {
            rel_newhand_show14.setVisibility(View.VISIBLE)
        }
        img_jubao.setImageResource(R.mipmap.ic_more)
        rel_right.setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    if (showMoreItemWindow != null) {
                        // The menu is given the job id before it is shown under the icon.
                        showMoreItemWindow!!.setJubId(id)
                        showMoreItemWindow!!.showBelowViewof(img_jubao)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }))
    }
    /**
     * The preferences are opened before any UI method reads them. The top-right button defaults to
     * sharing, and only the seeker modes override it. An unknown or null mode leaves all
     * mode-specific views untouched, but the load still runs.
     */
    internal fun showDataBylistfrom(joblistfrom: String?) {
        sharedPreferencesFirst = getActivity()!!.getSharedPreferences("fist_hint", Context.MODE_PRIVATE)
        img_jubao.setImageResource(R.mipmap.nav_icon_share)
        rel_right.setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View?) {
                sharejob()
            }
        }))
        if (joblistfrom != null) {
            if (joblistfrom == "1") {//线上---到自己职位--
                showOnlinUi()
            } else if (joblistfrom == "2") {
                showUnlinUi()
            } else if (joblistfrom == "fromuser") {
                showUserUi()
            } else if (joblistfrom == "fromnotice") {
                isfront=activity.intent.getBooleanExtra("isfront",true)
                showUserUi()
            }
        }
        getDataFromNetOrLocal()
    }


    /**
     * Sends the requested favourite status ("1" add, "0" remove); the callback receives the status
     * it sent.
     */
    internal fun favorite_job(status: String) {
        if (MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService().positioncollectstatus(YszpConstant.TOKEN_USERTOKEN,
                id, status).enqueue(JobDetailFragmentFavoriteJobClosure(this@JobDetailFragment, status))
        }

    }

    /**
     * Sends the resume-delivery request for this job once the network check passes.
     */
    internal fun sendcv() {
        if (MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService().deliverresume(YszpConstant.TOKEN_USERTOKEN,
                id).enqueue(JobDetailFragmentSendcvClosure(this@JobDetailFragment))
        }

    }
    /**
     * Quietly returns when the status or id is missing; otherwise it posts the new status for this
     * job.
     */
    internal fun updateJobStatus(stauts: String?) {
        if (stauts == null || id == null) {
            return
        }
        if (MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService().editpositionstatus(YszpConstant.TOKEN_USERTOKEN,
                stauts,id).enqueue(JobDetailFragmentUpdateJobStatusClosure(this,stauts));
        }
    }
    /**
     * Opens the share sheet. On API 23 and above, it first requests the storage and camera
     * permissions as request code 331. Both the granted and the already-granted callbacks show the
     * sheet, and a denial shows nothing. Every path skips the sheet while showSharePopuWindow is
     * null.
     */
    fun sharejob() {
        if (Build.VERSION.SDK_INT >= 23) {
            // 同时申请存储和相机权限
            BaseActivity.permissionListener = AndPermission.with(activity).requestCode(331)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA).callback(object : AndPermission.PermissionListener {

                        override fun onSucceed(requestCode: Int, grantPermissions: List<String>) {
                            if (showSharePopuWindow != null) {
                                showSharePopuWindow!!.showFromBottom(lin_share)
                            }
                        }

                        override fun hasAllPermission() {
                            if (showSharePopuWindow != null) {
                                showSharePopuWindow!!.showFromBottom(lin_share)
                            }
                        }

                        override fun onFailed(requestCode: Int, deniedPermissions: List<String>) {

                        }
                    }).start()
        } else {
            // 6.0以下无需动态申请权限，直接显示分享窗口
            if (showSharePopuWindow != null) {
                showSharePopuWindow!!.showFromBottom(lin_share)
            }
        }
    }

    /**
     * Attaches all handlers. The school toolbar and the seeker bottom bar are wired together; only
     * the views shown for the current mode can be tapped.
     */
    fun realSetListener() {
        recy_fulilist.setEnabled(false)
        recy_fulilist.setFocusable(false)
        // Retry from the failure pane repeats the same cache-then-network load.
        tv_retry_loading.setOnClickListener(object : View.OnClickListener {
            override
            fun onClick(v: View?) {
                getDataFromNetOrLocal()
            }
        })
        // Touching guide 14 hides it and saves the flag as false, so it never reappears; returning
        // true consumes the touch.
        rel_newhand_show14.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ApplySharedPref")
            override
            fun onTouch(v: View, event: MotionEvent): Boolean {
                rel_newhand_show14.setVisibility(View.GONE)
                val edit = sharedPreferencesFirst!!.edit()
                edit.putBoolean("isfirstin_jobdetail", false)
                edit.apply()
                YszpConstant.isfirst_14 = false
                return true
            }
        })
        // Guide 15 leads to guide 16, which leads on to the online toolbar. Each step saves its
        // own flag so the chain is shown once.
        rel_newhand_show15.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ApplySharedPref")
            override
            fun onTouch(v: View, event: MotionEvent): Boolean {
                rel_newhand_show15.setVisibility(View.GONE)
                rel_newhand_show16.setVisibility(View.VISIBLE)
                val edit = sharedPreferencesFirst!!.edit()
                edit.putBoolean("isfirstin_jobdetail15", false)
                edit.apply()
                YszpConstant.isfirst_15 = false
                return true
            }
        })
        rel_newhand_show16.setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ApplySharedPref")
            override
            fun onTouch(v: View, event: MotionEvent): Boolean {
                rel_newhand_show16.setVisibility(View.GONE)
                lin_fromcollege_online.setVisibility(View.VISIBLE)
                val edit = sharedPreferencesFirst!!.edit()
                edit.putBoolean("isfirstin_jobdetail16",false)
                edit.apply()
                YszpConstant.isfirst_16 = false
                return true
            }
        })
        lin_share.setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View?) {
                sharejob()
            }
        }))
        imb_center_share.setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View?) {
                sharejob()
            }
        }))

        /**
         * 从学校模块的 职位管理 界面 进入后的  事件
         */
        lin_fromcollege_update.setOnClickListener(ClickProxy(JobDetailFragmentRealSetListenerClosure7(this@JobDetailFragment)))
        lin_emp_info.setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(view: View?) {
                try {
                    val bundle = Bundle()
                    if (position != null) {
                        bundle.putString("collegekey", position!!.school_id)
                        MainUtil.goPage(CollegeFragment::class.java.name, bundle, activity)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }))
        lin_fromcollege_repost.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (showAlertPopuWindow_repostjob!=null){
                    showAlertPopuWindow_repostjob!!.showInScreenCenter(lin_fromcollege_repost)
                }
            }
        })
        lin_fromcollege_deljob.setOnClickListener(ClickProxy(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (showAlertPopuWindow_deljob!=null){
                    showAlertPopuWindow_deljob!!.showInScreenCenter(lin_fromcollege_deljob)
                }
            }
        }))
        lin_fromcollege_offline.setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (showAlertPopuWindow != null) {
                    showAlertPopuWindow!!.showInScreenCenter(lin_fromcollege_offline)
                }
            }
        }))
        lin_fromcollege_bianji.setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    if (id == null) {
                        ToastUtil.showerr("未找到职位id", getActivity())
                    } else {
                        val bundle = Bundle()
                        bundle.putString("jobintentkey", id)
                        // The editor receives both the id and the full record (under the key
                        // "positon") so it can prefill the form.
                        bundle.putSerializable("positon", position)
                        MainUtil.goPage(JobPostNewFragment::class.java.name, bundle, activity)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }))
        /**
         * 从学校模块的 职位管理 界面 进入后的  事件
         */
        /**
         * 普通用户进入后的的  事件
         */
        lin_sencv.setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    // Not logged in redirects to login. A COMPLETE value of "0" sends the user to
                    // fill in a resume before delivery.
                    if (MainUtil.checkIsloginOrGoLogin(getActivity()!!)) {
                        if (YszpConstant.COMPLETE == "0") {
                            MainUtil.goFillResume(activity)
                        } else {
                            sendcv()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }))
        lin_favorite.setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (MainUtil.checkIsloginOrGoLogin(getActivity()!!)) {
                    // Toggles: current status "0" requests "1" and vice versa; other values do
                    // nothing.
                    if (position_normal!!.position_collect_status.equals("0")) {
                        favorite_job("1")
                    } else if (position_normal!!.position_collect_status.equals("1")) {
                        favorite_job("0")
                    }
                }
            }
        }))
        /**
         * 普通用户进入后的的  事件
         */
        rel_back.setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity.onBackPressed()
            }
        }))
    }
    /**
     * Flexbox manager whose scrolling in both directions can be switched off. setTags switches it
     * off so the tag list takes its explicit height and never scrolls.
     */
    inner class CustomLinearLayoutManager internal constructor(context: Context) :
        FlexboxLayoutManager(context) {
        //flag为true时，允许滚动
        //flag为false时，禁止滚动
        private var isScrollEnabled = false

        fun setScrollEnabled(flag: Boolean) {
            this.isScrollEnabled = flag
        }

        override fun isFocused(): Boolean {
            return super.isFocused()
        }

        /**
         * Vertical scrolling requires both the flag and the base class's own condition.
         */
        override fun canScrollVertically(): Boolean {
            //这个方法满足才能滚动垂直方向
            return isScrollEnabled && super.canScrollVertically()
        }

        override fun canScrollHorizontally(): Boolean {
            return isScrollEnabled && super.canScrollHorizontally()
        }
    }

}

/*
 * Shows the job seeker's resume screen from the shared YszpConstant.userinfo_jobseekers object:
 * completion in the title, avatar, job intent, basic info, self-description, work and education
 * lists. Setup runs through doforKolinInit. realInit subscribes to EventBus, registers this
 * fragment as the host activity's image-upload listener and draws the cached data. realSetListener
 * then links each section to its edit page. Other pages report changes by posting EventsObj
 * strings holding markers such as "-resumebase-", and onMessageEvent redraws only the sections
 * whose markers appear.
 */
package com.valvodex.yszp.pages.resums

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View

import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.CvEduxpAdapter
import com.valvodex.yszp.adapters.CvWorkxpAdapter
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.KotlinBeans
import com.valvodex.yszp.beans.UndergoChange
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.interfaces.UploadImageListener
import com.valvodex.yszp.pages.mains.BaseActivity
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.ImagUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.TimeUtil
import com.valvodex.yszp.util.UpdateUtil
import com.valvodex.yszp.util.WindowUtil

import kotlinx.android.synthetic.main.activity_cv2.*

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 简历页面
 */
class CvFragment(): BaseFragment(),UploadImageListener{
    /**
     * Runs once an uploaded avatar has a server-side name. The "no image" overlay and button text
     * switch before any request, so they stay switched even if doBeforNet returns false or the
     * call later fails.
     */
    override fun getServerImagePath(sname:String?) {
        rel_noimg_show.visibility=View.GONE
        tv_changeUserhead.text="点击更换"
        if (MainUtil.doBeforNet(activity)){
            val call = NetWorkManager.getApiService().editresumeimages(YszpConstant.TOKEN_USERTOKEN,sname)
            call.enqueue(object:Callback<ResponseBody>{
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        // A null parse result skips the whole apply block. Any exception,
                        // including the one thrown by getActivity()!! after the fragment is
                        // detached, is caught and stored through saveExceptionTodb with "1".
                        val res = CovertGosnUtil.covertResponse("CvFragment,editresumeimages",response,getActivity()!!)
                        res?.apply {
                            // The cached profile changes only after the server accepts the image.
                            // The notice then carries two markers in one string, so every
                            // subscriber that checks with contains, this fragment included,
                            // refreshes both avatar and completion.
                            YszpConstant.userinfo_jobseekers.resume_images=sname
                            YszpConstant.userinfo_jobseekers.resume_images_is="1"
                            YszpConstant.userinfo_jobseekers.resume_complete=data.resume_complete
                            showResumeImage()
                            UpdateUtil.eventsNotice("-resumeimage--resumecomplet-")
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                        MyExceptionHandler.saveExceptionTodb("1",e)
                    }
                }

                // On network failure the cached profile is left as it was and only doWithFailNet
                // handles the error.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    CovertGosnUtil.doWithFailNet(activity,call,t)
                }

            })

        }
    }

    internal var resumes: KotlinBeans.DataWithPageBase? = null

    /**
     * Filled from the "cvcomplete" intent extra in setTitle; the "0%" default is overwritten there
     * and may become null.
     */
    private var complete:String?="0%"

    override fun initdata() {
    }

    /**
     * realInit must run before realSetListener; both use the synthetic layout views, which exist
     * only once the layout is inflated.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    override fun setlistener() {
    }

    /**
     * Has no thread mode, so EventBus delivers it on the posting thread. The checks are separate
     * ifs, so a string like "-resumebase--resumeintent-" redraws both sections. A null event or
     * null ojbdata does nothing.
     */
    @Subscribe
    fun onMessageEvent(obj: EventsObj?) {
        obj?.apply {
            ojbdata?.let {
                if(ojbdata.contains("-resumecomplet-")){//修改简历完成度
                    showResumeComplete()
                }
                if(ojbdata.contains("-resumeintent-")){
                    showIntent()
                }
                if(ojbdata.contains("-resumebase-")){
                    showbase()
                }
                if(ojbdata.contains("-resumeseftdes-")){
                    showSelfSys()
                }
                if(ojbdata.contains("-resumeundergo-")){//检测到工作经验发生改变了
                    showUndergoViews()
                }
                if(ojbdata.contains("-resumeeduc-")){//检测到教育经历发生改变了
                    showEducViews()
                }

                //获取用户简历信息
                if(ojbdata.contains("-getjobseekeruserinfo-")){
                    showdata()
                }
            }
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_cv2
    }

    /**
     * Delivered on the main thread; any UndergoChange re-measures the work list with the same 30
     * used in showUndergoViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reSetListViewHeight(undergochange: UndergoChange?) {
        undergochange?.apply {
            WindowUtil.fixListViewHeightNew(lin_undergo,30)
        }

    }

    /**
     * Pairs with the register call in realInit so the destroyed fragment stops receiving events.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
    override fun getFragmentTagIdStr(): String? = null

    /**
     * Registration comes before showResumeInfoFromLocal so an event with "-getjobseekeruserinfo-"
     * posted after a deferred fetch can still reach onMessageEvent. The cast requires the host to
     * be an ExpandActivity; any other host throws ClassCastException.
     */
    fun realInit(){
        EventBus.getDefault().register(this)
        WindowUtil.setTopViewGroupOffest(rel_root_head)
        setTitle()
        (getActivity() as ExpandActivity).uploadImageListener=this
        showResumeInfoFromLocal()
    }


    /**
     * 从本地加载userinfo信息
     */
    internal fun showResumeInfoFromLocal(){
        // When no profile is cached, the fetch is posted 100 ms later on a new Handler and
        // showdata is not called here. The screen fills only when an event containing
        // "-getjobseekeruserinfo-" arrives.
        if(YszpConstant.userinfo_jobseekers==null){
            Handler().postDelayed({
                MainUtil.getJobSeekerUserInfoByResume("1",activity)
            },100)
        }else{
            showdata()
        }
    }

    /**
     * Redraws every section from the shared object, so it assumes userinfo_jobseekers is already
     * set.
     */
    fun showdata(){
        showResumeComplete()
        showResumeImage()
        showIntent()
        showbase()
        showSelfSys()
        showUndergoViews()
        showEducViews()
    }

    /**
     * 显示简历完成度
     */
    internal fun showResumeComplete(){
        // Appends the percent sign itself, so resume_complete "80" gives "简历完成度80%". This
        // overwrites the title setTitle took from the intent, whose extra already includes the
        // sign.
        with(YszpConstant.userinfo_jobseekers){
            base_head.midTv.text="简历完成度${resume_complete}%"
        }

    }

    /***
     * 显示简历头像
     */
    internal fun showResumeImage(){
        with(YszpConstant.userinfo_jobseekers){
            // With a null path the previous image stays. The overlay depends only on
            // resume_images_is: "0" shows the upload prompt, while any other value, null included,
            // is treated as having an avatar.
            resume_images?.apply {
                ImagUtil.showCircleImage(activity,resume_images,img_head)
            }
            if(resume_images_is=="0"){
                rel_noimg_show.visibility=View.VISIBLE
                tv_changeUserhead.text="上传头像"
            }else{
                rel_noimg_show.visibility=View.GONE
                tv_changeUserhead.text="点击更换"
            }
        }
    }

    internal fun showIntent(){
        with(YszpConstant.userinfo_jobseekers){
            // String templates print "null" for null fields, so a missing expectation shows the
            // literal text null.
            tv_intentjob.text="期望职位:  ${expects_position_name}"
            tv_intentcity.text="期望城市:  ${expects_city_name}"
            tv_intentsalary.text="期望薪资:  ${expects_salary_name}"
        }

    }

    /**
     * 显示自我描述信息
     */
    internal fun showSelfSys(){
        YszpConstant.userinfo_jobseekers.apply {
            // Unlike the templated lines elsewhere, this assigns the field directly, so a null
            // synopsis leaves the TextView empty.
            tv_decrip_content.text=resume_synopsis
        }

    }

    /**
     * 显示基本信息
     */
    internal fun showbase(){
        YszpConstant.userinfo_jobseekers.apply {
            tv_name.text="姓        名:  ${resume_name}"
            tv_sex.text="性        别:  ${resume_sex_name}"
            // The birthday goes through TimeUtil.converTim3Han before display; every other field
            // is shown as stored.
            tv_born.text="出生年月:  ${TimeUtil.converTim3Han(resume_birthday)}"
            tv_educ.text="最高学历:  ${resume_educ_name}"
            tv_undergo.text="工作经验:  ${resume_undergo_name}"
            tv_city.text="所在地区:  ${resume_address_name}"
            tv_phone.text="联系电话:  ${resume_phone}"
        }
    }

    /**
     * 显示工作经验信息
     */
    internal fun showUndergoViews(){
        /*工作经验*/
        with(YszpConstant.userinfo_jobseekers){
            // Each call builds a new adapter over the current list. The height fix runs after the
            // adapter is set, so it works on the new rows. A null or empty list shows the
            // empty-state view, which leads to the add page.
            if(undergolist!=null&&!undergolist.isEmpty()){//工作列表不为空
                rel_nodatashow_undergo.visibility=View.GONE
                rel_undergo.visibility=View.VISIBLE
                val linpadater = CvWorkxpAdapter(activity,undergolist)
                lin_undergo.adapter =linpadater
                WindowUtil.fixListViewHeightNew(lin_undergo,30)
            }else{
                rel_nodatashow_undergo.visibility=View.VISIBLE
                rel_undergo.visibility = View.GONE
            }
        }
    }

    /**
     * 显示教育展示
     */
    internal fun showEducViews(){
        with(YszpConstant.userinfo_jobseekers){
            // Mirrors showUndergoViews for education: a new adapter, a height fix with 30, or the
            // empty-state view for a null or empty list.
            if(educlist!=null&&!educlist.isEmpty()){//教育列表不为空
                rel_nodatashow_educ.visibility = View.GONE
                rel_educ.visibility=View.VISIBLE
                val linpadater = CvEduxpAdapter(activity,educlist)
                lin_educ.adapter =linpadater
                WindowUtil.fixListViewHeightNew(lin_educ,30)
            }else{
                rel_nodatashow_educ.visibility=View.VISIBLE
                rel_educ.visibility=View.GONE
            }
        }
    }

    internal fun setTitle() {

        // The title changes only for a non-empty extra; otherwise it stays as the layout or
        // showResumeComplete sets it.
        complete = getActivity()!!.intent.getStringExtra("cvcomplete")
        if (complete != null && complete != "") {
            base_head.midTv.text = "简历完成度$complete"
        }
        // Only the colour of the right header text is set here; its click opens the preview page
        // in realSetListener.
        base_head.rightTv.setTextColor(Color.parseColor("#00c168"))

    }

    /**
     * Every listener is wrapped in ClickProxy. Empty-state views open the CvEditAndAdd pages, and
     * the lin_edit views open the plain edit pages.
     */
    fun realSetListener() {
        base_head.rightTv.setOnClickListener(ClickProxy(object:View.OnClickListener{
            override fun onClick(v: View?) {
                MainUtil.goPage(CvpreviewFragment::class.java.name, Bundle(), activity!!)
            }
        }))
        rel_nodatashow_descrip.setOnClickListener(ClickProxy(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                try {
                    val bd =Bundle()
                    // The only difference between the two routes to CvEditDescFragment: this
                    // empty-state route passes "desckey" = "0", and lin_edit_desc passes an empty
                    // Bundle.
                    bd.putString("desckey","0")
                    MainUtil.goPage(CvEditDescFragment::class.java.name,bd,activity!!)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

        }))
        lin_edit_desc.setOnClickListener(ClickProxy(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                MainUtil.goPage(CvEditDescFragment::class.java.name, Bundle(), activity!!)
            }
        }))

        rel_nodatashow_educ.setOnClickListener(ClickProxy(object:View.OnClickListener{
            override fun onClick(v: View?) {
                try {
                    MainUtil.goPage(CvEditAndAddEduExpFragment::class.java.name, Bundle(), activity!!)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

        }))

        lin_edit_educ.setOnClickListener(ClickProxy(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                MainUtil.goPage(CvEditEduexpFragment::class.java.name, Bundle(), activity!!)
            }
        }))

        /*点击事件 跳转到编辑工作经验*/
        rel_nodatashow_undergo.setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                try {
                    MainUtil.goPage(CvEditAndAddWorkExpFragment::class.java.name, Bundle(),activity!!)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }))


        lin_edit_undergo.setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                try {
                    MainUtil.goPage(CvEditWorkexpFragment::class.java.name, Bundle(),activity!!)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }))

        /*编辑基本信息*/
        lin_edit_base.setOnClickListener(ClickProxy(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                try {
                    MainUtil.goPage(CvEditBaseInfoFragment::class.java.name, Bundle(),activity!!)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        }))

        /*编辑求职意向*/
        lin_edit_jobintent.setOnClickListener(ClickProxy(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                MainUtil.goPage(CvEditJobIntentFragment::class.java.name, Bundle(),activity!!)
            }
        }))

        /*用于绑定点击头像更换 需要先将imageview附着*/
        rel_changehead.setOnClickListener(ClickProxy(object: View.OnClickListener {
            // img_head is stored on the activity before upImage runs, so the activity holds the
            // target view. The finished upload returns through the uploadImageListener set in
            // realInit, which ends in getServerImagePath.
            override fun onClick(p0: View?) {
                (getActivity() as BaseActivity).cir2Userhead=img_head
                val ui = ImagUtil()
                ui.upImage(activity,(getActivity() as BaseActivity).cir2Userhead, BaseActivity.permissionListener,"1")
            }
        }))

        /*左上角的返回按钮*/
        base_head.leftRel.setOnClickListener(ClickProxy(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                // The back button hands ExpandActivity's class to backLastActivity instead of only
                // finishing the fragment.
                WindowUtil.backLastActivity(getActivity()!!,ExpandActivity::class.java)
            }
        }))


    }

    companion object {
        var data: KotlinBeans.MidData? = null
    }

}

/*
 * Drives the school's "me" page: a profile header plus entries that open other pages. realInit
 * registers with EventBus and paints the header either in its logged-out state or from school info
 * cached under "locationrecruitkey" into YszpConstant.userinfo_college. Later EventsObj posts
 * switch the header between those two states. Most entries open their page only when
 * MainUtil.checkIsloginOrGoLogin passes. The registration made at init is removed in onDestroy.
 */
package com.valvodex.yszp.pages.mains

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.valvodex.yszp.R
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.abouts.AdvanceFabackFragment
import com.valvodex.yszp.pages.college.CollegCvManageFragment
import com.valvodex.yszp.pages.college.CollegeCvSaveFragment
import com.valvodex.yszp.pages.college.CollegeInfoFragment
import com.valvodex.yszp.pages.college.CollegeJobManageFragment
import com.valvodex.yszp.pages.newhandfills.FillinfoAddCollegemes
import com.valvodex.yszp.pages.others.SelectroleActivity
import com.valvodex.yszp.pages.setting.SettingFragment
import com.valvodex.yszp.pages.vip.EmpVipActivity
import com.valvodex.yszp.pages.vip.ServerAddsDetailFragment
import com.valvodex.yszp.popwin.ShowAlertPopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.HolderUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.PageUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyCollegeFragment : BaseFragment() {
    fun realInit() {
        EventBus.getDefault().register(this)
        getdataandshowview()
    }

    /**
     * Paints the header before wiring click listeners; both steps dereference view!!, so the view
     * must already be inflated when this runs.
     */
    override fun doforKolinInit() {
        realInit()
        realListener()
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_me_college_new
    }

    override fun initdata() {
    }

    override fun setlistener() {
    }

    /**
     * 事件处理
     *
     * @param response
     */
    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        // Fields are tested in order and only the first match is handled, e.g. an event with both
        // changeCollegeInfo set and unlogin "1" only reloads the school info.
        if (response == null)
            return
        if (response.changeCollegeInfo != null) { //学校信息更变
            // Asks MainUtil to reload the school's user info instead of redrawing the header here.
            MainUtil.getCollegeUserInfo(activity!!)
        } else if (response.unlogin == "1") { // 未登陆
            unLoginUi()
        } else if (response.ojbdata != null) { // 成功
            // ojbdata is matched by substring and both checks run, so a payload holding both
            // markers shows the data and then ends in the logged-out header.
            if (response.ojbdata.contains("-getcollegeuserinfo-"))
                showData()
            if (response.ojbdata.contains("-loginout-"))
                unLoginUi()
        } else if (response.updatevipemp != null) {//更新vip标志
            // This event can only show the badge; hiding it happens in unLoginUi or showData.
            view!!.findViewById<ImageView>(R.id.img_logo_V).visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // Matches the register call in realInit; without it EventBus keeps a reference to this
        // fragment and keeps delivering events to it.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 登陆之前
     */
    fun unLoginUi() {
        // Reverses what showData sets: default avatar, login prompt, edit entry hidden and VIP
        // badge hidden.
        view!!.findViewById<ImageView>(R.id.img_college_logo).setImageResource(R.mipmap.personalpage_kindergartendefaulthead)
        view!!.findViewById<TextView>(R.id.tv_login_or_logname).text = "点击登录"
        view!!.findViewById<TextView>(R.id.tv_edit_collegeinfo).visibility = View.GONE

        //vip logo 隐藏
        view!!.findViewById<ImageView>(R.id.img_logo_V).visibility = View.GONE
    }

    var alertPopuWindow_newhand: ShowAlertPopuWindow? = null


    /**
     * Holds the parsed school_complete passed to unfillallMessge; it stays 0 until a non-null
     * value is parsed and, being a field, keeps the last parsed value between clicks.
     */
    var num = 0

    /**
     * 登陆成功之后，展示数据
     */
    fun showData() {
        // Needs YszpConstant.userinfo_college to be non-null; the !! below throws otherwise.
        view!!.findViewById<TextView>(R.id.tv_edit_collegeinfo).visibility = View.VISIBLE
        // Only "0" takes the placeholder branch, so a null school_complete is shown as complete,
        // with school_name as the title.
        if (YszpConstant.userinfo_college!!.school_complete != "0") {
            view!!.findViewById<TextView>(R.id.tv_login_or_logname).setText(YszpConstant.userinfo_college!!.school_name)
            // When the flag is "0" no image is loaded and whatever image the view already holds
            // stays.
            if (YszpConstant.userinfo_college!!.school_logo_is != "0") {
                HolderUtil.setCircleImagView(view!!.findViewById<View>(R.id.img_college_logo) as ImageView, YszpConstant.userinfo_college!!.school_logo, context)
            }
        } else {
            view!!.findViewById<TextView>(R.id.tv_login_or_logname).setText("#请完善园所信息#")
        }

        //vip logo 显示与隐藏
        if (YszpConstant.userinfo_college!!.school_vip_status == 1) {
            view!!.findViewById<ImageView>(R.id.img_logo_V).visibility = View.VISIBLE
        } else {
            view!!.findViewById<ImageView>(R.id.img_logo_V).visibility = View.GONE
        }
    }


    /**
     * 初始化显示数据
     */
    fun getdataandshowview() {
        // A null baseUser is treated as logged out.
        if (YszpConstant.baseUser == null) { //未登录之前数据处理
            unLoginUi()
        } else { //已登陆 默认展示数据
            //数据 取出来，展示
            YszpConstant.userinfo_college = DataUtil.getResponseDataByKey(activity!!, "locationrecruitkey")
            // If nothing is cached the header is left as it is and no logged-out reset happens.
            if (YszpConstant.userinfo_college != null) {
                showData()
            }
        }
    }


    /**
     * 编辑园所信息
     */
    internal fun editcollegeInfo() {
        try {
            // Both null and "0" count as unfilled here, unlike showData, where null counts as
            // complete.
            if (YszpConstant.userinfo_college!!.school_complete == "0" || YszpConstant.userinfo_college!!.school_complete == null) { //未填写，进入填写信息界面
                val bundle = Bundle()
                bundle.putString("exitEventString", "2")//最后走到返回方法
                MainUtil.goPage(FillinfoAddCollegemes::class.java.name, bundle, activity!!)
            } else { //进入修改界面 园所信息
                val bundle = Bundle()
                // The bundle's key and value are both the info page's class name.
                bundle.putString(CollegeInfoFragment::class.java.name, CollegeInfoFragment::class.java.name)
                MainUtil.goPage(CollegeInfoFragment::class.java.name, bundle, activity!!)
            }
        } catch (e: Exception) {
            // Exceptions, including a null userinfo_college, are only printed; the click then does
            // nothing.
            e.printStackTrace()
        }

    }

    /**
     * 添加监听事件
     */
    fun realListener() {
        // VIP
        view!!.findViewById<LinearLayout>(R.id.lin_vip).setOnClickListener(ClickProxy(View.OnClickListener {
            if (MainUtil.checkIsloginOrGoLogin(activity!!)) { // 跳转VIP大页面
                PageUtil.goPage(activity, EmpVipActivity::class.java, null)
            }
        }))

        // 看新手问题。。。
        view!!.findViewById<RelativeLayout>(R.id.rel_look_newhand).setOnClickListener(ClickProxy(MyCollegeFragmentRealListenerClosure2(this)))
        //套餐
        view!!.findViewById<LinearLayout>(R.id.lin_resume_meal).setOnClickListener(ClickProxy(View.OnClickListener {
            if (MainUtil.checkIsloginOrGoLogin(activity!!)) {
                val bundle = Bundle()
                // These three entries open the same ServerAddsDetailFragment and differ only in
                // SERVER_SHOW_TYPE: resume, invite or mailing.
                bundle.putInt(YszpConstant.SERVER_SHOW_TYPE, YszpConstant.SHOW_TYPE_RESUME)
                MainUtil.goPage(ServerAddsDetailFragment::class.java.name, bundle, activity!!)
            }
        }))
        view!!.findViewById<LinearLayout>(R.id.lin_resume_interviewresumeminder).setOnClickListener(ClickProxy(View.OnClickListener {
            if (MainUtil.checkIsloginOrGoLogin(activity!!)) {
                val bundle = Bundle()
                bundle.putInt(YszpConstant.SERVER_SHOW_TYPE, YszpConstant.SHOW_TYPE_INVITE)
                MainUtil.goPage(ServerAddsDetailFragment::class.java.name, bundle, activity!!)
            }
        }))
        view!!.findViewById<LinearLayout>(R.id.lin_resume_deliverreminder).setOnClickListener(ClickProxy(View.OnClickListener {
            if (MainUtil.checkIsloginOrGoLogin(activity!!)) {
                val bundle = Bundle()
                bundle.putInt(YszpConstant.SERVER_SHOW_TYPE, YszpConstant.SHOW_TYPE_MAILING)
                MainUtil.goPage(ServerAddsDetailFragment::class.java.name, bundle, activity!!)
            }
        }))


        // 简历收藏
        view!!.findViewById<LinearLayout>(R.id.lin_resume_saves).setOnClickListener(ClickProxy(View.OnClickListener {
            if (MainUtil.checkIsloginOrGoLogin(activity!!)) {
                MainUtil.goPage(CollegeCvSaveFragment::class.java.name, Bundle(), activity!!)
            }
        }))
        // 简历管理
        view!!.findViewById<LinearLayout>(R.id.lin_resume_manage).setOnClickListener(ClickProxy(View.OnClickListener {
            // The empty branches drop the click: the page opens only when both the login check and
            // MainUtil.doBeforNetNoWaiting pass.
            if (!MainUtil.checkIsloginOrGoLogin(activity!!)) {

            } else if (!MainUtil.doBeforNetNoWaiting(activity)) {

            } else {
                MainUtil.goPage(CollegCvManageFragment::class.java.name, Bundle(), activity!!)
            }
        }))
        // 意见反馈
        view!!.findViewById<LinearLayout>(R.id.lin_go_fadeuppage).setOnClickListener(ClickProxy(View.OnClickListener {
            if (!MainUtil.checkIsloginOrGoLogin(activity!!)) {

            } else {

                MainUtil.goPage(AdvanceFabackFragment::class.java.name, Bundle(), activity!!)
            }
        }))
        // 设置
        view!!.findViewById<LinearLayout>(R.id.lin_go_settingpage).setOnClickListener(ClickProxy(View.OnClickListener {
            if (MainUtil.checkIsloginOrGoLogin(activity!!)) {
                MainUtil.goPage(SettingFragment::class.java.name, Bundle(), activity!!)
            }
        }))
        // 职位管理
        view!!.findViewById<LinearLayout>(R.id.lin_position_manage).setOnClickListener(ClickProxy(View.OnClickListener {
            if (MainUtil.checkIsloginOrGoLogin(activity!!)) {
                MainUtil.goPage(CollegeJobManageFragment::class.java.name, Bundle(), activity!!)
            }
        }))
        // 发布职位
        view!!.findViewById<TextView>(R.id.tv_post_job).setOnClickListener(ClickProxy(View.OnClickListener {
            if (MainUtil.checkIsloginOrGoLogin(activity!!)) {
                if (YszpConstant.userinfo_college!!.school_complete != null)
                    // A school_complete of "0" gives num 0, which unfillallMessge receives along
                    // with the activity.
                    num = Integer.parseInt(YszpConstant.userinfo_college!!.school_complete)
                MainUtil.unfillallMessge(activity!!, num)
            }
        }))
        // 顶部 园所 头像
        view!!.findViewById<LinearLayout>(R.id.lin_hit_head_left).setOnClickListener(ClickProxy(View.OnClickListener {
            // The null check keeps editcollegeInfo from reaching its !! on userinfo_college.
            if (MainUtil.checkIsloginOrGoLogin(activity!!) && YszpConstant.userinfo_college != null) {
                editcollegeInfo()
            }
        }))


        // 寻求 工作
        view!!.findViewById<TextView>(R.id.tv_find_job).setOnClickListener(ClickProxy(View.OnClickListener {
            // No login check here; the static SelectroleActivity.resumecomplete decides, "0" sends
            // the user to fill in a resume and any other value switches role with "1".
            if (SelectroleActivity.resumecomplete == "0") { //未填写，进入填写信息界面
                MainUtil.goFillResume(activity!!)
            } else {
                MainUtil.selectRoleSaveAcha(activity!!, "1")
            }
        }))


        // 小程序
        view!!.findViewById<RelativeLayout>(R.id.rel_minprogram).setOnClickListener(ClickProxy(View.OnClickListener {
            // Opens without any login check.
            MainUtil.openminprogram4College(activity!!)
        }))
    }
}

/*
 * Shows a read-only preview of the current job seeker's resume, taken from
 * `YszpConstant.userinfo_jobseekers`. Setup runs from `doforKolinInit`: `realInit` registers with
 * EventBus, colors the status bar, offsets the header and fills every view through `showData`,
 * then `realSetListener` wires the back button. The `initdata` and `setlistener` overrides are
 * empty, so all setup lives on that path. While registered, each `UndergoChange` event re-measures
 * the work experience list. The registration is removed in `onDestroy`.
 */
package com.valvodex.yszp.pages.resums

import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.githang.statusbar.StatusBarCompat
import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.CvEduxpAdapter
import com.valvodex.yszp.adapters.CvWorkxpAdapter
import com.valvodex.yszp.beans.UndergoChange
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.util.ImagUtil
import com.valvodex.yszp.util.WindowUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CvpreviewFragment : BaseFragment() {

    override fun getLayoutResource(): Int {
        return R.layout.activity_cvpreview
    }

    /**
     * `super` runs first. Both calls that follow use `requireView()`, so this hook must run once
     * the fragment's view exists.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    /**
     * Left empty; the data is read straight from `YszpConstant` in `showData`.
     */
    override fun initdata() {
    }

    override fun setlistener() {
    }

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    fun realInit() {
        // This register call is paired with the unregister in `onDestroy`. EventBus rejects
        // registering the same subscriber twice, so `realInit` must run only once per instance.
        EventBus.getDefault().register(this)
        // Dark status bar icons need API 23 (M). From M on, the bar is green with the light-bar
        // flag set to true. Below M it is black with the flag false, so its icons stay visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarCompat.setStatusBarColor(activity, resources.getColor(R.color.lhgreen), true)
        } else {
            StatusBarCompat.setStatusBarColor(activity, resources.getColor(R.color.black), false)
        }
        // Moves the header so it sits clear of the status bar area.
        WindowUtil.setTopViewGroupOffest(requireView().findViewById<RelativeLayout>(R.id.fangjai_head))
        showData()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Runs on the main thread because it touches views. Any non-null `UndergoChange` re-measures
     * the work list with the same second argument of 0 used when the list was first bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reSetListViewHeight(undergoChange: UndergoChange?) {
        if (undergoChange != null) {
            WindowUtil.fixListViewHeightNew(requireView().findViewById(R.id.lin_undergo), 0)
        }
    }


    private fun showData() {
        val img_head = requireView().findViewById<ImageView>(R.id.img_head)
        // The resume photo is loaded into the header image as a circle.
        ImagUtil.showCircleImage(activity, YszpConstant.userinfo_jobseekers.resume_images, img_head)
        val tv_intentjob = requireView().findViewById<TextView>(R.id.tv_intentjob)
        // Each row is a fixed label joined to the matching field of the cached job seeker info.
        tv_intentjob.setText("期望职位:  " + YszpConstant.userinfo_jobseekers.expects_position_name)
        val tv_intentcity = requireView().findViewById<TextView>(R.id.tv_intentcity)
        tv_intentcity.setText("期望城市:  " + YszpConstant.userinfo_jobseekers.expects_city_name)
        val tv_intentsalary = requireView().findViewById<TextView>(R.id.tv_intentsalary)
        tv_intentsalary.setText("期望薪资:  " + YszpConstant.userinfo_jobseekers.expects_salary_name)
        val tv_name = requireView().findViewById<TextView>(R.id.tv_name)
        tv_name.setText("姓        名:  " + YszpConstant.userinfo_jobseekers.resume_name)
        val tv_sex = requireView().findViewById<TextView>(R.id.tv_sex)
        tv_sex.setText("性        别:  " + YszpConstant.userinfo_jobseekers.resume_sex_name)
        val tv_born = requireView().findViewById<TextView>(R.id.tv_born)
        tv_born.setText("出生年月:  " + YszpConstant.userinfo_jobseekers.resume_birthday)
        val tv_educ = requireView().findViewById<TextView>(R.id.tv_educ)
        tv_educ.setText("最高学历:  " + YszpConstant.userinfo_jobseekers.resume_educ_name)
        val tv_undergo = requireView().findViewById<TextView>(R.id.tv_undergo)
        // Only this field is asserted non-null. If it is null, an exception leaves every later
        // row, the description and both lists unfilled.
        tv_undergo.setText("工作经验:  " + YszpConstant.userinfo_jobseekers.resume_undergo_name!!)
        val tv_city = requireView().findViewById<TextView>(R.id.tv_city)
        tv_city.setText("所在地区:  " + YszpConstant.userinfo_jobseekers.resume_address_name)
        val tv_phone = requireView().findViewById<TextView>(R.id.tv_phone)
        tv_phone.setText("联系电话:  " + YszpConstant.userinfo_jobseekers.resume_phone)

        val rel_desrcipt = requireView().findViewById<LinearLayout>(R.id.rel_desrcipt)
        // The description block is always made visible, whatever the synopsis holds.
        rel_desrcipt.setVisibility(View.VISIBLE)
        val tv_decrip_content = requireView().findViewById<TextView>(R.id.tv_decrip_content)
        tv_decrip_content.setText(YszpConstant.userinfo_jobseekers.resume_synopsis)

        // A null or empty work list hides the list and shows the placeholder text instead.
        // Otherwise the section container is shown, the adapter is bound, and the list height is
        // fixed after the adapter is set, so the measurement covers its rows.
        if (YszpConstant.userinfo_jobseekers.undergolist == null || YszpConstant.userinfo_jobseekers.undergolist.isEmpty()) {
            val lin_undergo = requireView().findViewById<ListView>(R.id.lin_undergo)
            lin_undergo.setVisibility(View.GONE)
            val tv_waiti_fill_work = requireView().findViewById<TextView>(R.id.tv_waiti_fill_work)
            tv_waiti_fill_work.setVisibility(View.VISIBLE)
        } else {
            val lin_undergo = requireView().findViewById<RelativeLayout>(R.id.rel_undergo)
            lin_undergo.setVisibility(View.VISIBLE)
            val lin_undergolist = requireView().findViewById<ListView>(R.id.lin_undergo)
            lin_undergolist.setAdapter(CvWorkxpAdapter(activity, YszpConstant.userinfo_jobseekers.undergolist))
            WindowUtil.fixListViewHeightNew(requireView().findViewById(R.id.lin_undergo), 0)
        }

        // Same handling for education, except the height call passes 30 where the work list passes
        // 0.
        if (YszpConstant.userinfo_jobseekers.educlist == null || YszpConstant.userinfo_jobseekers.educlist.isEmpty()) {
            val lin_educ = requireView().findViewById<ListView>(R.id.lin_educ)
            lin_educ.setVisibility(View.GONE)
            val tv_waiti_fill_educ = requireView().findViewById<TextView>(R.id.tv_waiti_fill_educ)
            tv_waiti_fill_educ.setVisibility(View.VISIBLE)
        } else {
            val lin_educ = requireView().findViewById<RelativeLayout>(R.id.rel_educ)
            lin_educ.setVisibility(View.VISIBLE)
            val lin_educlist = requireView().findViewById<ListView>(R.id.lin_educ)
            lin_educlist.setAdapter(CvEduxpAdapter(activity, YszpConstant.userinfo_jobseekers.educlist))
            WindowUtil.fixListViewHeightNew(requireView().findViewById(R.id.lin_educ), 30)
        }

    }

    fun realSetListener() {
        // Tapping the top-left area acts like the system back press on the hosting activity.
        val left_rel = requireView().findViewById<RelativeLayout>(R.id.left_rel)
        left_rel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity!!.onBackPressed()
            }
        })
    }
}

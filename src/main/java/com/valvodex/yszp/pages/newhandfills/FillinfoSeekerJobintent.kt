/*
 * Collects a job seeker's expected position, work city and salary, and writes each choice into the
 * shared YszpConstant.userinfo_jobseekers object. doforKolinInit first seeds default labels and
 * values, registers with EventBus and builds the position and salary popups from DaoUtil data,
 * then wires the click listeners. The city comes back as an EventsObj posted to onMessageEvent
 * after SearchCityFragment is opened, and the same event can also close the host activity. The
 * next button opens FillinfoSeekerDesyouself only when checkData finds all three labels non-empty.
 */
package com.valvodex.yszp.pages.newhandfills

import android.os.Bundle
import android.view.View
import com.valvodex.yszp.R
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.ExpectSalaryData
import com.valvodex.yszp.beans.PositionTypeData
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.pages.search.SearchCityFragment
import com.valvodex.yszp.popwin.ShowSelecExpectSalaryPopuWindow
import com.valvodex.yszp.popwin.ShowSelecPositionTypePopuWindow
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.DaoUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.ToastUtil
import android.widget.TextView
import kotlinx.android.synthetic.main.page_fillinfo_seeker_jobintent.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FillinfoSeekerJobintent : BaseFragment() {

    private var jobPop: ShowSelecPositionTypePopuWindow? = null
    private var jobdata: List<PositionTypeData>? = null
    private var salaryPop: ShowSelecExpectSalaryPopuWindow? = null
    private var salarydata: List<ExpectSalaryData>? = null

    /**
     * Checks the labels in order (position, place, salary) and returns ToastUtil.showerr's result
     * for the first empty one, so only one missing field is reported per tap.
     */
    private fun checkData(): Boolean {
        if (tv_job_intent!!.text.toString().length == 0) {
            return ToastUtil.showerr("请选择期望职位", getActivity())
        }
        if (tv_show_intent_work_place!!.text.toString().length == 0) {
            return ToastUtil.showerr("请选择期望工作地点", getActivity())
        }

        if (tv_intent_salaryy!!.text.toString().length == 0) {
            return ToastUtil.showerr("请选择期望薪资", getActivity())
        }

        return true
    }

    /**
     * If getPositonTypeNames returns null, jobPop stays null.
     */
    internal fun initjobpop() {
        jobdata = DaoUtil.getPositonTypes()
        val names = DaoUtil.getPositonTypeNames()
        if (names != null) {
            jobPop = ShowSelecPositionTypePopuWindow(activity, layoutInflater, names, tv_job_intent!!)
            jobPop!!.setDeFautByString("配班/主教老师")
            // The selected index it is applied to jobdata, so jobdata and the names list must
            // share the same order.
            jobPop!!.setDoforchoose {
                YszpConstant.userinfo_jobseekers!!.expects_position = jobdata!![it].code
                YszpConstant.userinfo_jobseekers!!.expects_position_name = jobdata!![it].name
            }
        }
    }

    internal fun initsalrypop() {

        salarydata = DaoUtil.getExpectSalaryDatas()

        salaryPop = ShowSelecExpectSalaryPopuWindow(activity, layoutInflater, tv_intent_salaryy!!)

        salaryPop!!.setDoforchoose {

            // code holds "start,end"
            val s = salarydata!![it].code.split(",")
            // A code without a comma makes s[1] throw here.
            YszpConstant.userinfo_jobseekers!!.expects_salary_s = s[0]
            YszpConstant.userinfo_jobseekers!!.expects_salary_e = s[1]
            YszpConstant.userinfo_jobseekers!!.expects_salary_name = salarydata!![it].name
        }
    }

    /**
     * realInit must run before realSetListener, because the listeners dereference jobPop and
     * salaryPop, which realInit creates.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    fun realInit() {
        getEditData()
        // Paired with the unregister in onDestroy, which keeps this fragment from receiving events
        // after it is destroyed.
        EventBus.getDefault().register(this)
        this.initjobpop()
        this.initsalrypop()
    }

    @Subscribe
    fun onMessageEvent(eventsobj: EventsObj?) {
        // currentty and ojbdata are handled independently, so one event can both set the city and
        // close the page.
        if (eventsobj != null) {
            //显示当前城市信息
            if (eventsobj.currentty != null) {
                tv_show_intent_work_place!!.text = eventsobj.currentty!!.name
                YszpConstant.userinfo_jobseekers!!.expects_city = eventsobj.currentty!!.city
                YszpConstant.userinfo_jobseekers!!.expects_city_name = eventsobj.currentty!!.name
            }

            //标识是否要结束掉
            if (eventsobj.ojbdata != null) {
                // A substring match, so any ojbdata containing "-closepage-" finishes the host
                // activity.
                if (eventsobj.ojbdata!!.contains("-closepage-")) {
                    getActivity()!!.finish()
                }
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    internal fun getEditData() {


        // Only the salary and position labels get defaults here. The work place label stays empty
        // even though expects_city is set, so checkData fails until a city event fills
        // tv_show_intent_work_place.
        setText("2000-4000" + "元", tv_intent_salaryy!!)
        setText("配班/主教老师", tv_job_intent!!)
        YszpConstant.userinfo_jobseekers!!.expects_position_name = ("配班/主教老师")
        YszpConstant.userinfo_jobseekers!!.expects_position = ("106000")
        YszpConstant.userinfo_jobseekers!!.expects_city = ("0000000")
        YszpConstant.userinfo_jobseekers!!.expects_city_name = ("全国")
        YszpConstant.userinfo_jobseekers!!.expects_salary_s = ("106000")
        YszpConstant.userinfo_jobseekers!!.expects_salary_e = ("108000")
        YszpConstant.userinfo_jobseekers!!.expects_salary_name = ("2000-4000" + "元")
    }

    internal fun setText(text: String?, textView: TextView) {
        // A null text leaves the view's current text unchanged.
        if (text != null) {
            textView.text = text
        }
    }

    fun realSetListener() {

        //职业意向
        rel_job_intent!!.setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                // Preselects the current label so the popup opens on the choice already shown.
                if (tv_job_intent!!.text.toString().length > 0) {
                    jobPop!!.setDeFautByString(tv_job_intent!!.text.toString())
                }
                jobPop!!.showFromBottom(tv_job_intent!!)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }))

        //期望工作地点
        rel_intent_work_place!!.setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                val bundle = Bundle()

                // Tells SearchCityFragment which page opened it. The chosen city returns through
                // onMessageEvent, not as a result of this call.
                bundle.putString(YszpConstant.TYPE_SELECT_CITY_FROM, "fillinfoseeekerjobintent")

                MainUtil.goPage(SearchCityFragment::class.java.name, bundle, activity)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }))

        //期望工资
        rel_intent_salaryy!!.setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                if (salaryPop != null) {
                    // The trim drops spaces and control characters before the emptiness test.
                    // Unlike the job popup, this one is anchored on the window's decor view.
                    if (tv_intent_salaryy!!.text.toString().trim { it <= ' ' }.length > 0) {
                        salaryPop!!.setDeFautByString(tv_intent_salaryy!!.text.toString())
                    }
                    salaryPop!!.showFromBottom(getActivity()!!.window.decorView)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }))

        // Back shows the host's confirmation popup instead of finishing directly; the cast
        // requires the host to be an ExpandActivity.
        rel_back!!.setOnClickListener(View.OnClickListener {
            (getActivity()!! as ExpandActivity).showAlertPopuWindow.showInScreenCenter(rel_back!!)
        })

        img_next!!.setOnClickListener(View.OnClickListener {
            if (checkData()) {
                val bundle = Bundle()
                //                    父页面是否写入
                bundle.putString("exitEventString", "1")
                MainUtil.goPage(FillinfoSeekerDesyouself::class.java.name, bundle, getActivity()!!)
                getActivity()!!.finish()
            }
        })
    }

    /**
     * Left empty because setup runs from doforKolinInit.
     */
    override fun setlistener() {

    }

    override fun initdata() {

    }

    override fun getLayoutResource(): Int {
        return R.layout.page_fillinfo_seeker_jobintent
    }

    /**
     * Returns no tag for this fragment.
     */
    override fun getFragmentTagIdStr(): String? {
        return null;
    }
}

/*
 * Lets a job seeker edit the job-intent part of their resume: expected position, city and salary
 * range. On setup it copies the current values from YszpConstant.userinfo_jobseekers into fields
 * and the three text views. It then builds two bottom pop-ups from DaoUtil lists, whose choose
 * callbacks record codes, and registers on EventBus so a city picked in SearchCityFragment comes
 * back through onMessageEvent. Saving sends the codes to editexpectsinfo; when CovertGosnUtil
 * returns a non-null result, the shown names and the codes are written back to the shared user
 * info, local storage and shared preferences, and the page closes.
 */
package com.valvodex.yszp.pages.resums

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.valvodex.yszp.R
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.ExpectSalaryData
import com.valvodex.yszp.beans.PositionTypeData
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseActivity
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.pages.search.SearchCityFragment
import com.valvodex.yszp.popwin.ShowSelecExpectSalaryPopuWindow
import com.valvodex.yszp.popwin.ShowSelecOnItemPopuWindow
import com.valvodex.yszp.popwin.ShowSelecPositionTypePopuWindow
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
import com.valvodex.yszp.widgets.BaseHead
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CvEditJobIntentFragment : BaseFragment()
{
    /**
     * The position pop-up's callback uses its index i as a position in this list, so the pop-up
     * rows must follow the order of this list.
     */
    var jobdata: List<PositionTypeData>? = null

    private var salarydata: List<ExpectSalaryData>? = null

    /**
     * Null until initjobpop runs in realInit, so anything using it with !! must run after that.
     */
    internal var job_pop:ShowSelecPositionTypePopuWindow? = null

    var salary_pop:ShowSelecExpectSalaryPopuWindow? = null

    private var position:String? = null

    private var city:String? = null

    private var  salary:String? = null

    /**
     * The codes held in cityCode, positionCode, salary_s and salary_e are what the server
     * receives, while the text views hold the display names.
     */
    private var cityCode:String? = null

    private var positionCode:String? = null

    private var salary_s:String? = null

    private var salary_e:String? = null

    /**
     * realInit has to run before realSetListener, because the click handlers dereference both
     * pop-ups with !!.
     */
    override fun doforKolinInit()
    {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    internal fun initPopbgview()
    {
        // Both pop-ups share the host's view_bg, so the host must be an ExpandActivity and both
        // pop-ups must already exist.
        salary_pop!!.viewmeng = (getActivity() as ExpandActivity).view_bg
        job_pop!!.viewmeng = (getActivity() as ExpandActivity).view_bg
    }


    override fun getFragmentTagIdStr(): String? {
        return null
    }

    protected override fun getLayoutResource(): Int {
        return R.layout.cv_editjobinten_item
    }

    /**
     * initdata and setlistener are left empty, because the setup happens in realInit and
     * realSetListener, called from doforKolinInit.
     */
    protected override fun initdata() {
    }

    protected override fun setlistener() {

    }

    fun realInit()
    {
        // Paired with the unregister in onDestroy, so events stop reaching a destroyed fragment.
        EventBus.getDefault().register(this)

        WindowUtil.setTopViewGroupOffest(view!!.findViewById(R.id.lin_changechead))

        // Must come before initjobpop, which reads the position and positionCode that this call
        // loads.
        getEditData()

        initjobpop()

        initsalrypop()

        initPopbgview()
    }


    /**
     * Only currentty is used, and its name and code are updated together, so the shown city and
     * the code sent on save stay matched.
     */
    @Subscribe
    fun onMessageEvent(eventsObj:EventsObj?)
    {
        if(eventsObj!=null)
        {
            if(eventsObj.currentty!=null)
            {
                (view!!.findViewById(R.id.tv_city) as TextView).text = eventsObj.currentty.name
                cityCode = eventsObj.currentty.city
                city = eventsObj.currentty.name
            }
        }
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    internal fun getEditData()
    {
        position = YszpConstant.userinfo_jobseekers.expects_position_name
        positionCode = YszpConstant.userinfo_jobseekers.expects_position
        cityCode = YszpConstant.userinfo_jobseekers.expects_city
        city = YszpConstant.userinfo_jobseekers.expects_city_name
        salary = YszpConstant.userinfo_jobseekers.expects_salary_name
        salary_s = YszpConstant.userinfo_jobseekers.expects_salary_s
        salary_e = YszpConstant.userinfo_jobseekers.expects_salary_e

        // setText skips null values, so a field the user never filled keeps the layout's text.
        setText(position,view!!.findViewById(R.id.tv_job))
        setText(city,view!!.findViewById(R.id.tv_city))
        setText(salary,view!!.findViewById(R.id.tv_money))
    }

    /**
     * Names are taken from the text views and codes from the fields, and the result is stored
     * under "locationjobseekerkey" with LOCATION_JOBSEEKER_TIME.
     */
    internal fun saveDataToLocal()
    {
         YszpConstant.userinfo_jobseekers.expects_position_name = (view!!.findViewById(R.id.tv_job) as TextView).text.toString()
         YszpConstant.userinfo_jobseekers.expects_position = positionCode
         YszpConstant.userinfo_jobseekers.expects_city_name = (view!!.findViewById(R.id.tv_city) as TextView).text.toString()
         YszpConstant.userinfo_jobseekers.expects_city = cityCode
         YszpConstant.userinfo_jobseekers.expects_salary_name = (view!!.findViewById(R.id.tv_money) as TextView).text.toString()
         YszpConstant.userinfo_jobseekers.expects_salary_s = salary_s
         YszpConstant.userinfo_jobseekers.expects_salary_e = salary_e
        DataUtil.saveDataTolocal(getActivity()!!,"locationjobseekerkey", YszpConstant.userinfo_jobseekers,YszpConstant.LOCATION_JOBSEEKER_TIME)
    }

    internal fun setText( text:String?, textView: TextView)
    {
        if(text!=null)
        {
            textView.text = text
        }
    }


    internal fun initjobpop()
    {
        jobdata = DaoUtil.getPositonTypes()

        job_pop = ShowSelecPositionTypePopuWindow(activity, layoutInflater, view!!.findViewById(R.id.tv_job))

        // With no saved position code, the pop-up starts at a fixed default label; otherwise it
        // starts at the saved position, which is also shown in tv_job.
        if(positionCode==null)
        {
            job_pop!!.setDeFautByString("配班/主教老师")
        }
        else
        {
            (view!!.findViewById(R.id.tv_job) as TextView).text = position

            job_pop!!.setDeFautByString(position)
        }
        job_pop!!.setDoforchoose(object : ShowSelecOnItemPopuWindow.Doforchoose {
            override fun dosomesth(i: Int) {
                // Only the code is recorded here, and the name saved later comes from whatever
                // tv_job shows.
                positionCode =  jobdata!![i].code
            }
        })
    }


    internal fun initsalrypop()
    {
        salarydata = DaoUtil.getExpectSalaryDatas()

        salary_pop = ShowSelecExpectSalaryPopuWindow(activity, layoutInflater, view!!.findViewById(R.id.tv_money))

        salary_pop!!.setDoforchoose(object : ShowSelecOnItemPopuWindow.Doforchoose {
            override fun dosomesth(i: Int)
            {
                    // the code holds the salary range as "start,end"
                    val code = salarydata!![i].code
                    // For example, a code of "3000,5000" gives salary_s "3000" and salary_e
                    // "5000". A code without a comma has one part, so codes[1] throws.
                    var codes = code.split(",")
                    salary_s = codes[0]
                    salary_e = codes[1]
            }
        })
    }

    /**
     * Job, city and salary are checked in that order, and only the first empty one is reported. In
     * that case the method returns whatever ToastUtil.showerr returns.
     */
    private fun checkData(): Boolean {

        if ((view!!.findViewById(R.id.tv_job) as TextView).text.toString().length == 0) {
            return ToastUtil.showerr("请选择期望职位", getActivity())
        }

        if ((view!!.findViewById(R.id.tv_city) as TextView).text.toString().length == 0) {
            return ToastUtil.showerr("请选择期望城市", getActivity())
        }

        if ((view!!.findViewById(R.id.tv_money) as TextView).text.toString().length == 0) {
            return ToastUtil.showerr("请选择期望薪资", getActivity())
        }

        return true
    }

    fun saveData()
    {
        if (checkData())
        {
            if(MainUtil.doBeforNet(activity))
            {
                // Codes that are still null are passed as they are; the names are not sent.
                NetWorkManager.getApiService().editexpectsinfo(YszpConstant.TOKEN_USERTOKEN,positionCode,cityCode,salary_s,salary_e).enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>, response:Response<ResponseBody>)
                    {
                        try {

                            // The dialog is hidden first, so it closes whatever the response
                            // holds.
                            AlertUtil.hideBaseDialogNoDelay(getActivity()!!)

                            // A non-null conversion counts as success, and only then is anything
                            // stored or the page closed.
                            if (CovertGosnUtil.covertResponse("CvEditJobIntentFragment,editexpectsinfo", response, getActivity()!!) != null)
                            {
                                saveDataToLocal()
                                // The city name and its code go under "city" and "citycode", next
                                // to the user-info copy saved just above.
                                val editor = (getActivity()!! as BaseActivity).sharedPreferences.edit()
                                editor.putString("city", (view!!.findViewById(R.id.tv_city) as TextView).text.toString())
                                editor.putString("citycode", cityCode)
                                editor.apply()
                                // Posts "-resumeintent-" through UpdateUtil before leaving, so
                                // listeners for resume changes can refresh.
                                UpdateUtil.eventsNotice("-resumeintent-")
                                getActivity()!!.onBackPressed()
                            }

                        } catch (throwable: Exception) {
                            throwable.printStackTrace()
                            // Errors while handling the response are printed and stored through
                            // saveExceptionTodb with tag "1", and the page stays open.
                            MyExceptionHandler.saveExceptionTodb("1", throwable)
                        }

                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable)
                    {
                        // On network failure the dialog and the error are left to
                        // CovertGosnUtil.doWithFailNet.
                        CovertGosnUtil.doWithFailNet(activity, call, t)
                    }
                })

            }
        }
    }



    fun realSetListener()
    {
        (view!!.findViewById(R.id.base_head) as BaseHead).rightTv.setOnClickListener(ClickProxy(
            View.OnClickListener { if (checkData()) { AlertUtil.showBaseDialog(getActivity()!!,(view!!.findViewById(R.id.base_head) as BaseHead).rightTv)
                saveData() } }
        ))

        (view!!.findViewById(R.id.lin_job) as LinearLayout).setOnClickListener(ClickProxy(
            View.OnClickListener { try
            {
                // Preselects the shown position so the pop-up opens on the current choice.
                if ((view!!.findViewById(R.id.tv_job) as TextView).text.toString().length > 0)
                {
                    job_pop!!.setDeFautByString((view!!.findViewById(R.id.tv_job) as TextView).text.toString())
                }
                job_pop!!.showFromBottom(view!!.findViewById(R.id.tv_job))
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            }
        }))

        (view!!.findViewById(R.id.lin_city) as LinearLayout).setOnClickListener(ClickProxy(
            View.OnClickListener {
                try {


                    // Seeds the shared current_city so the search page starts from this choice.
                    // The picked city returns through onMessageEvent, not through this call.
                    if(city!=null)
                    {
                          YszpConstant.current_city.name = city
                          YszpConstant.current_city.city = cityCode
                    }

                    val bundle = Bundle()
                    // The "fillinfoseeekerjobintent" tag tells SearchCityFragment which page
                    // opened it.
                    bundle.putString(YszpConstant.TYPE_SELECT_CITY_FROM, "fillinfoseeekerjobintent")
                    MainUtil.goPage(SearchCityFragment::class.java.getName(), bundle, activity)

                } catch (throwable: Exception) {
                    throwable.printStackTrace()
                }
            }
        ))

       (view!!.findViewById(R.id.lin_money) as LinearLayout).setOnClickListener(ClickProxy(View.OnClickListener {
           try {
             if(salary_pop!=null)
             {
                 if ((view!!.findViewById(R.id.tv_money) as TextView).text.toString().trim { it <= ' ' }.length > 0)
                 {
                     salary_pop!!.setDeFautByString((view!!.findViewById(R.id.tv_money) as TextView).text.toString())
                 }

                 // Unlike the job pop-up, which is anchored on tv_job, this one is anchored on the
                 // window's decor view.
                 salary_pop!!.showFromBottom(getActivity()!!.window!!.decorView)

             }
           } catch (throwable: Exception) {
                throwable.printStackTrace()
           }
       }))

       (view!!.findViewById(R.id.base_head) as BaseHead).leftRel.setOnClickListener(ClickProxy(View.OnClickListener {
            try {
                // Leaves without saving, so changes made on this page are dropped.
                getActivity()!!.onBackPressed()
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            }
        }))


    }


}

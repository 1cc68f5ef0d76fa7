/*
 * Shows a job seeker the details of one application delivery, fetched from the network by id. On
 * init, realInit registers with EventBus, reads the ids from the host activity's intent and calls
 * getDataFromNet. That call parses the response, stores the record in mailing and renders it
 * through showmailingdata. showmailingdata fills the views, reveals the progress steps for the
 * delivery status and rebuilds the phone confirmation popup. The click listeners read the shared
 * mailing field and do nothing until the first fetch succeeds, and an EventBus event carrying
 * changeEvaluate triggers a refetch.
 */
package com.valvodex.yszp.pages.resums

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.valvodex.yszp.R
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.InviteData
import com.valvodex.yszp.beans.ZpResponseLatest
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.popwin.ShowAlertPopuWindow
import com.valvodex.yszp.proxys.ChangeActivityProxy
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.HolderUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.PhoneUtil
import com.valvodex.yszp.util.WindowUtil
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.Serializable

class CvManageDetailBySeekerFragment : BaseFragment(){
    /**
     * Read from the intent extra "deleryid"; used for the first fetch and for every refetch, and
     * copied onto the fetched record's deliver_id.
     */
    internal var delierid: String? = null
    internal var type: String? = null
    /**
     * Last successfully fetched record; null until the first response is parsed, and replaced on
     * each refetch.
     */
    internal var mailing: Data? = null
    /**
     * Initialised from the intent extra "jobintentkey", but overwritten with the record's
     * position_id before it is used to open the job detail.
     */
    internal var detailsid: String? = null
    /**
     * Built by initPhoneWin after each render, so it stays null until the first fetch succeeds.
     */
    internal var showAlertPopuWindow_tel: ShowAlertPopuWindow? = null


    /**
     * Fills every field of the detail layout from the record; a null record leaves the views
     * untouched.
     */
    internal fun showmailingdata(mailing: Data?) {
        if (mailing == null) return
        HolderUtil.setCircleImagView(
            this.requireView().findViewById<View>(R.id.img_leftlogo) as ImageView,
            mailing.school_logo,
            activity
        )
        HolderUtil.setTextView(
            this.requireView().findViewById<View>(R.id.tv_name) as TextView,
            mailing.position_name
        )

        (this.requireView().findViewById<View>(R.id.tv_where) as TextView)
                .setText(mailing.position_address_name)
        (this.requireView().findViewById<View>(R.id.tv_collegename) as TextView)
                .setText(mailing.school_name)
        // Joins the two salary bounds with a dash and a monthly unit suffix, so "3000" and "5000"
        // display as "3000-5000元/月".
        HolderUtil.setTextView(
            this.requireView().findViewById<View>(R.id.tv_cv_salary) as TextView,
            mailing.position_salary_s + "-" + mailing.position_salary_e + "元/月"
        )
        // The badge is visible only when school_vip_status equals 1; any other value hides it.
        if (mailing.school_vip_status == 1) {
            (this.requireView().findViewById<View>(R.id.img_logo_v) as ImageView)
                    .setVisibility(View.VISIBLE)
        } else {
            (this.requireView().findViewById<View>(R.id.img_logo_v) as ImageView)
                    .setVisibility(View.GONE)
        }
        HolderUtil.setTextView(
            this.requireView().findViewById<View>(R.id.tv_todi_time) as TextView,
            mailing.deliver_data.deliver_time
        )
        HolderUtil.setTextView(
            this.requireView().findViewById<View>(R.id.tv_look_time) as TextView,
            mailing.deliver_data.check_time
        )
        HolderUtil.setTextView(
            this.requireView().findViewById<View>(R.id.tv_yaoqing_time) as TextView,
            mailing.deliver_data.invite_time
        )
        HolderUtil.setTextView(this.requireView().findViewById<View>(R.id.tv_time) as TextView, mailing.time)
        // Interview details are filled only for status "3". This runs before initPhoneWin because
        // the popup copies the text of tv_concat_phone when it is constructed.
        if (mailing.deliver_status.equals("3")) {
            showInterviewinfo(mailing.invite_data)
        }
        HolderUtil.setTextView(
            this.requireView().findViewById<View>(R.id.tv_nosuitable_time) as TextView,
            mailing.deliver_data.deny_time
        )

        // Only makes sections visible and never hides any. After a refetch, sections revealed by
        // an earlier status stay shown.
        selectshowByType(mailing.deliver_status)
        // A non-null school_comment switches the evaluation button label; the listener opens the
        // same page either way.
        if (mailing.school_comment != null) {
            (this.requireView().findViewById<View>(R.id.tv_gopingjia) as TextView)
                .setText("修改评价")
        }
        // Rebuilt on every render so that the prompt text matches the phone number just displayed.
        initPhoneWin()
        MainUtil.updateNewMessageShow()
    }

    // Reveals the progress steps up to the given delivery status
    internal fun selectshowByType(typestr: String?) {
        // Each status reveals the sections of all earlier steps as well. For example, "3" shows
        // lin_content_1, lin_content_2 and both invitation sections, and greys the first two
        // icons. Any value other than "1" to "4" changes nothing.
        if (typestr == null) return
        if (typestr == "1") {
            (this.requireView().findViewById<View>(R.id.lin_content_1) as LinearLayout)
                    .setVisibility(View.VISIBLE)
            (this.requireView().findViewById<View>(R.id.img_sendcv_success) as ImageView)
                .setImageResource(R.mipmap.image_ok_green)
        } else if (typestr == "2") {
            (this.requireView().findViewById<View>(R.id.lin_content_1) as LinearLayout)
                    .setVisibility(View.VISIBLE)
            (this.requireView().findViewById<View>(R.id.lin_content_2) as LinearLayout)
                    .setVisibility(View.VISIBLE)
            (this.requireView().findViewById<View>(R.id.img_sendcv_success) as ImageView)
                .setImageResource(R.mipmap.image_ok_grey)
            (this.requireView().findViewById<View>(R.id.img_sencv_looked) as ImageView)
                .setImageResource(R.mipmap.image_look)
        } else if (typestr == "3") {
            (this.requireView().findViewById<View>(R.id.lin_content_1) as LinearLayout)
                    .setVisibility(View.VISIBLE)
            (this.requireView().findViewById<View>(R.id.lin_content_2) as LinearLayout)
                    .setVisibility(View.VISIBLE)
            (this.requireView().findViewById<View>(R.id.lin_content_yaoqing_3) as LinearLayout)
                    .setVisibility(View.VISIBLE)
            (this.requireView().findViewById<View>(R.id.lin_stauts_3) as LinearLayout)
                    .setVisibility(View.VISIBLE)
            (this.requireView().findViewById<View>(R.id.img_sendcv_success) as ImageView)
                .setImageResource(R.mipmap.image_ok_grey)
            (this.requireView().findViewById<View>(R.id.img_sencv_looked) as ImageView)
                .setImageResource(R.mipmap.image_lookup_grey)
            (this.requireView().findViewById<View>(R.id.img_sencv_result) as ImageView)
                .setImageResource(R.mipmap.image_interview_green)
        } else if (typestr == "4") {
            (this.requireView().findViewById<View>(R.id.lin_content_1) as LinearLayout)
                    .setVisibility(View.VISIBLE)
            (this.requireView().findViewById<View>(R.id.lin_content_2) as LinearLayout)
                    .setVisibility(View.VISIBLE)
            (this.requireView().findViewById<View>(R.id.lin_content_3) as LinearLayout)
                    .setVisibility(View.VISIBLE)
            (this.requireView().findViewById<View>(R.id.img_sendcv_success) as ImageView)
                .setImageResource(R.mipmap.image_ok_grey)
            (this.requireView().findViewById<View>(R.id.img_sencv_looked) as ImageView)
                .setImageResource(R.mipmap.image_lookup_grey)
            (this.requireView().findViewById<View>(R.id.img_sencv_result) as ImageView)
                .setImageResource(R.mipmap.image_pass_green)
        }


    }

    /**
     * The prompt embeds the phone text as it is now. The confirm handler reads the view again, so
     * it dials whatever the view shows when the user taps confirm.
     */
    internal fun initPhoneWin() {
        this.showAlertPopuWindow_tel =
                ShowAlertPopuWindow(activity, getLayoutInflater(), "确定拨打电话："
                        + (this.requireView().findViewById<View>(R.id.tv_concat_phone) as TextView)
                    .getText().toString(), object :
                    ShowAlertPopuWindow.AlertListener {
                    // No preparation is needed before the popup shows.
                    override fun showWilldo() {}
                    override fun alertConfirmListener() {
                        PhoneUtil.tel(
                            activity, (this@CvManageDetailBySeekerFragment.requireView()
                                .findViewById<View>(R.id.tv_concat_phone) as TextView)
                                .getText().toString()
                        )
                    }
                })
        // The host activity must be an ExpandActivity; its view_bg is handed to the popup as
        // viewmeng.
        this.showAlertPopuWindow_tel!!.viewmeng = (getActivity()!! as ExpandActivity).view_bg
    }

    /**
     * Fills the interview time, address, contact person and phone; a null invite leaves these
     * views unchanged.
     */
    internal fun showInterviewinfo(interview: InviteData?) {
        if (interview == null) return
        // Date and time are joined with a single space.
        HolderUtil.setTextView(
            this.requireView().findViewById<View>(R.id.tv_mianshi_time) as TextView, (interview
                .invite_date
                    + " " + interview.invite_time)
        )
        HolderUtil.setTextView(
            this.requireView().findViewById<View>(R.id.tv_mianshi_address) as TextView,
            interview.invite_address_detailed
        )
        HolderUtil.setTextView(
            this.requireView().findViewById<View>(R.id.tv_concat_person) as TextView,
            interview.invite_name
        )
        HolderUtil.setTextView(
            this.requireView().findViewById<View>(R.id.tv_concat_phone) as TextView,
            interview.invite_phone
        )
    }

    /**
     * Does nothing unless MainUtil.doBeforNet approves the request. Otherwise it shows the
     * blocking dialog and enqueues an asynchronous Retrofit call, whose callbacks update the
     * fragment later.
     */
    internal fun getDataFromNet(id: String) {
        if (MainUtil.doBeforNet(activity)) {
            AlertUtil.showBaseDialog(activity, activity.currentFocus)
            NetWorkManager.getApiService().positiondeliverdetails(
                YszpConstant.TOKEN_USERTOKEN,
                id
            ).enqueue(object : Callback<ResponseBody?> {
                override fun onResponse(
                    call: Call<ResponseBody?>,
                    response: Response<ResponseBody?>
                ) {
                    try {
                        // The dialog is dismissed first, so it also closes when parsing returns
                        // null below.
                        AlertUtil.hideBaseDialog(activity)
                        // A null result ends handling with no record change, and any earlier
                        // record and views stay as they were.
                        val mobj: ZpResponseLatest? =
                            CovertGosnUtil.covertResponse(
                                "CvManageDetailBySeekerFragment,jobseekers/positiondeliverdetails",
                                response,
                                getActivity()!!
                            )
                        if (mobj == null) return
                        mobj.json
                        val data = mobj.data
                        if (data != null) {
                            // Stamps the record with the id this fragment was opened with. The
                            // serialized copy passed to the comment page therefore carries it.
                            data.deliver_id = delierid
                            mailing = data

                            showmailingdata(data)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        MyExceptionHandler.saveExceptionTodb("1", e)
                        AlertUtil.hideBaseDialog(activity)
                    }
                }

                // Network failures are handled entirely by CovertGosnUtil.doWithFailNet.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    CovertGosnUtil.doWithFailNet(activity, call, t)
                }
            })
        }
    }

    /**
     * Left empty; listeners are attached in realSetListener through doforKolinInit.
     */
    override fun setlistener() {

    }

    /**
     * Left empty; loading starts in realInit.
     */
    override fun initdata() {

    }
    /**
     * Both steps use requireView, so they run after the base class has set up the view. realInit
     * starts the fetch before any listener is attached.
     */
    override fun doforKolinInit(){
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    internal fun realInit() {
        // Paired with the unregister in onDestroy; registering twice would throw from EventBus.
        EventBus.getDefault().register(this)
        val lin_root =
            this.requireView().findViewById<View>(R.id.lin_root) as LinearLayout
        // Applies the top offset from WindowUtil to the root layout before content is shown.
        WindowUtil.setTopViewGroupOffest(lin_root)

        this.delierid = getActivity()!!.getIntent().getStringExtra("deleryid")
        this.detailsid = getActivity()!!.getIntent().getStringExtra("jobintentkey")
        // Without a "deleryid" extra, no fetch happens and the layout stays empty.
        if (this.delierid != null) getDataFromNet(this.delierid!!)
    }

    @Subscribe
    fun onMessageEvent(obj: EventsObj?) {
        if (obj == null) return
        if (obj.changeEvaluate != null) {
            getDataFromNet(delierid!!)
        }
    }

    /**
     * Unregisters before the base teardown, so no event reaches a destroyed fragment.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Attaches the click handlers. The evaluation, job-card and back handlers are wrapped in
     * ClickProxy; the phone handler is not.
     */
    internal fun realSetListener() {
        (this.requireView().findViewById<View>(R.id.tv_concat_phone) as TextView)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Before the first successful render the popup is null, so taps on the
                        // phone number are ignored.
                        if (showAlertPopuWindow_tel != null) showAlertPopuWindow_tel!!.showInScreenCenter(
                            requireView().findViewById<View>(
                                R.id.tv_concat_phone
                            ) as TextView
                        )
                    }
                })
        (this.requireView().findViewById<View>(R.id.tv_gopingjia) as TextView)
                .setOnClickListener(ClickProxy(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        try {
                            // Opens the evaluation page only once a record exists, passing it as a
                            // Serializable under the "jobintentkey" key.
                            if (mailing == null) return
                            val bu = Bundle()
                            if (mailing != null) bu.putSerializable(
                                "jobintentkey",
                                mailing as Serializable
                            )
                            MainUtil.goPage(
                                CvInterviceCommentFragment::class.java.getName(),
                                bu,
                                activity
                            )
                        } catch (e: java.lang.Exception) {
                            // Errors while opening the page are only printed, and the user stays
                            // on this screen.
                            e.printStackTrace()
                        }
                    }
                }))
        (this.requireView().findViewById<View>(R.id.lin_cotains) as LinearLayout)
                .setOnClickListener(ClickProxy(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (mailing == null) return
                        // Uses the record's position_id to open the job detail page.
                        detailsid =mailing!!.position_id
                        ChangeActivityProxy.getJobDetailById(detailsid, activity)
                    }
                }))
        (this.requireView().findViewById<View>(R.id.rel_back) as RelativeLayout)
            .setOnClickListener(ClickProxy(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Delegates to the host activity's back handling.
                    getActivity()!!.onBackPressed()
            }
        })
        )
    }

    override fun getLayoutResource(): Int {
        // Inflates the delivery-detail layout that every view lookup above depends on.
        return R.layout.activity_college_cvmanag_detail
    }

    override fun getFragmentTagIdStr(): String? {
        // Returns no tag for this fragment.
        return null
    }


}

/*
 * Shows one resume delivery's detail and progress timeline on the college side, loaded from the
 * resumedeliverdetails endpoint. Setup runs from doforKolinInit. First realInit reads cvtype,
 * deleryid and cvpositionid from the host activity's intent, subscribes to EventBus and fetches
 * the delivery; then realSetListener wires back navigation and the link to the full resume. Each
 * successful response is stored in mailing and rendered by showmailingdata, which first lets
 * selectshowByType reveal the timeline sections for the delivery's status. An EventBus message
 * carrying the update marker refetches the same delivery, and onDestroy ends the subscription.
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
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.AlertUtil
import com.valvodex.yszp.util.ChangePageUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.HolderUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.WindowUtil

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CvManageDetailByCollegeFragment: BaseFragment() {
    override fun getFragmentTagIdStr(): String? {
        return null
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_college_cvmanag_detail2
    }

    /**
     * Left empty because this fragment does its setup in doforKolinInit instead.
     */
    override fun initdata() {

    }

    override fun setlistener() {

    }

    /**
     * Status code passed in the intent as "cvtype". It gates the interview block in
     * showmailingdata and is forwarded when the full resume is opened.
     */
    internal var type:String ?=null
    internal var id:String ?=null
    /**
     * Delivery id from the intent extra "deleryid". When it is null, no request is made and update
     * events are ignored.
     */
    internal var delivrid:String ?=null
    internal var position_id:String ?=null


    /**
     * Last delivery detail received. It stays null until the first successful response, so a tap
     * before then opens the resume without "cvbasekey".
     */
    internal var mailing:Data ?=null


    // Reloads the detail when another page signals that this delivery changed
    @Subscribe
    fun onMessageEvent(eventsObj: EventsObj?) {
        if (eventsObj != null) {
            if (eventsObj.ojbdata != null) {
                var temp=eventsObj.ojbdata
                // Matches by substring, so any event text that contains the marker refetches the
                // current delivery.
                if(temp.contains("-updatecollegemangedetail-")&&delivrid != null){
                    getDataFromNet(delivrid!!)
                }
            }
        }
    }

    internal fun showmailingdata(data:Data){
        // Status drawing uses the fetched deliver_status, while the interview block further down
        // checks the type passed in the intent.
        selectshowByType(data?.deliver_status)


        HolderUtil.setCircleImagView(requireView().findViewById(R.id.img_leftlogo),
                data?.resume_images,activity
        )

        var resumesex= data?.resume_sex?:""



        // A resume_sex of "1" or "2" sets a fixed drawable on the same image view after the avatar
        // call. Any other value, including a missing one mapped to "", leaves that call's result
        // in place.
        if(resumesex == "1"){

            requireView().findViewById<ImageView>(R.id.img_leftlogo).setImageResource(R.mipmap.main_image_men)

        }else if(resumesex== "2"){


            requireView().findViewById<ImageView>(R.id.img_leftlogo).setImageResource(R.mipmap.main_image_women)
        }



        HolderUtil.setTextView(requireView().findViewById(R.id.tv_name),
                data?.resume_name

        )

        // Builds the summary line in a fixed order and skips null parts. Age gets the 岁 suffix,
        // undergo and education get a leading space, and the salary name gets none; for example,
        // age "22", undergo "3年", educ "本科" and salary "5k" give "22岁 3年 本科5k".
        var temp = StringBuilder()

        if(data?.resume_age!=null){
            temp.append(data?.resume_age+"岁")
        }

        if(data?.resume_undergo!=null){
            temp.append(" "+data?.resume_undergo)
        }

        if(data?.resume_educ!=null){

            temp.append(" "+data?.resume_educ)
        }

        if(data?.expects_salary_name!=null){

            temp.append(""+data?.expects_salary_name)
        }


        HolderUtil.setTextView(requireView().findViewById(R.id.tv_city_age_work_edu_money),
                temp.toString()
        )

        HolderUtil.setTextView(requireView().findViewById(R.id.tv_cv_descript),
                data?.expects_position_name
        )

        HolderUtil.setTextView(requireView().findViewById(R.id.tv_time),
                data?.deliver_time
        )



        // The timeline timestamps come from the nested deliver_data object, one per step:
        // delivered, viewed, rejected and invited.
        HolderUtil.setTextView(requireView().findViewById(R.id.tv_todi_time),
                data.deliver_data.deliver_time

        )

        HolderUtil.setTextView(requireView().findViewById(R.id.tv_look_time),
                data.deliver_data.check_time

        )


        HolderUtil.setTextView(requireView().findViewById(R.id.tv_nosuitable_time),

                data.deliver_data.deny_time

        )


        HolderUtil.setTextView(requireView().findViewById(R.id.tv_yaoqing_time),
                data.deliver_data.invite_time

        )


        HolderUtil.setTextView(requireView().findViewById(R.id.tv_position),
                data.deliver_position_name
        )




        // Filled only when the page was opened with cvtype "3" and the response has invite_data.
        // The interview date and time are joined with a single space.
        if(type=="3" && data?.invite_data != null){

            var temp = data?.invite_data?.invite_date+" "+data?.invite_data?.invite_time
            HolderUtil.setTextView(requireView().findViewById(R.id.tv_mianshi_time), temp
            )
            HolderUtil.setTextView(requireView().findViewById(R.id.tv_mianshi_address),
                    data?.invite_data?.invite_address_detailed
            )


            HolderUtil.setTextView(requireView().findViewById(R.id.tv_concat_person), data?.invite_data?.invite_name
            )


            HolderUtil.setTextView(requireView().findViewById(R.id.tv_concat_phone), data?.invite_data?.invite_phone
            )
        }


    }

    /**
     * Maps a status code to a title, step icons and visible sections. "1" shows only the first
     * content block; "2" adds the viewed step; "3" adds the interview invitation block; "4" adds
     * the eliminated step with lin_content_3. Sections are only set visible here and never hidden,
     * and a null or any other code leaves the layout untouched.
     */
    internal fun selectshowByType(type:String?){
        if(type == null) return

        if(type == "1"){

            requireView().findViewById<ImageView>(R.id.img_sendcv_success).setImageResource(R.mipmap.image_ok_green)


            requireView().findViewById<TextView>(R.id.tv_title).setText("新简历")

            requireView().findViewById<LinearLayout>(R.id.lin_content_1).setVisibility(View.VISIBLE)



        }else if(type == "2"){


            requireView().findViewById<TextView>(R.id.tv_title).setText("已查看")


            requireView().findViewById<ImageView>(R.id.img_sendcv_success).setImageResource(R.mipmap.image_ok_grey)

            requireView().findViewById<LinearLayout>(R.id.lin_stauts_2).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.lin_content_2).setVisibility(View.VISIBLE)


            requireView().findViewById<ImageView>(R.id.img_sencv_looked).setImageResource(R.mipmap.image_look)

            requireView().findViewById<LinearLayout>(R.id.lin_content_1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.lin_content_2).setVisibility(View.VISIBLE)

        }else if(type == "3"){


            requireView().findViewById<TextView>(R.id.tv_title).setText("面试")

            requireView().findViewById<LinearLayout>(R.id.lin_stauts_2).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.lin_content_2).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.lin_content_yaoqing_3).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.lin_stauts_3).setVisibility(View.VISIBLE)
            requireView().findViewById<ImageView>(R.id.img_sendcv_success).setImageResource(R.mipmap.image_ok_grey)
            requireView().findViewById<ImageView>(R.id.img_sencv_looked).setImageResource(R.mipmap.image_lookup_grey)
            requireView().findViewById<ImageView>(R.id.img_sencv_result).setImageResource(R.mipmap.image_interview_green)

            requireView().findViewById<LinearLayout>(R.id.lin_content_1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.lin_content_2).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.lin_content_yaoqing_3).setVisibility(View.VISIBLE)


        }else if(type == "4"){

            requireView().findViewById<LinearLayout>(R.id.lin_stauts_2).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.lin_content_2).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.lin_content_3).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.lin_taotai_status_3).setVisibility(View.VISIBLE)
            requireView().findViewById<ImageView>(R.id.img_sendcv_success).setImageResource(R.mipmap.image_ok_grey)
            requireView().findViewById<ImageView>(R.id.img_sencv_looked).setImageResource(R.mipmap.image_lookup_grey)
            requireView().findViewById<ImageView>(R.id.img_sencv_result).setImageResource(R.mipmap.image_pass_green)


            requireView().findViewById<LinearLayout>(R.id.lin_content_1).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.lin_content_2).setVisibility(View.VISIBLE)
            requireView().findViewById<LinearLayout>(R.id.lin_content_3).setVisibility(View.VISIBLE)



            requireView().findViewById<TextView>(R.id.tv_title).setText("淘汰")

        }

    }


    /**
     * Does nothing unless MainUtil.doBeforNet allows it. Otherwise it shows a blocking dialog,
     * posts the user token and delivery id, and on success stores and renders the result.
     */
    internal fun getDataFromNet(id:String){
        if (MainUtil.doBeforNet(activity)) {
            AlertUtil.showBaseDialog(activity, activity.getCurrentFocus())
            NetWorkManager.getApiService().resumedeliverdetails(YszpConstant.TOKEN_USERTOKEN, id)
                    .enqueue(object : Callback<ResponseBody?> {
                        override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {

                            try {
                                    // Hidden first so the dialog closes even when conversion or
                                    // rendering throws; the catch hides it again and records the
                                    // exception.
                                    AlertUtil.hideBaseDialog(activity)
                                    // getActivity()!! throws if the fragment is detached by the
                                    // time the response arrives, and that exception lands in the
                                    // catch below.
                                    val respons = CovertGosnUtil.covertResponse("CvManageDetailByCollegeFragment,resumedeliverdetails",response, getActivity()!!)
                                    if (respons != null) {
                                            // Overwrites mailing even when data is null, but only
                                            // renders when data is present.
                                            mailing = respons.data
                                            mailing?.let{
                                                    showmailingdata(it)
                                            }
                                    }

                            } catch (e: Exception) {
                                    e.printStackTrace()
                                    AlertUtil.hideBaseDialog(activity)
                                    MyExceptionHandler.saveExceptionTodb("1", e)

                            }
                        }
                        override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                            CovertGosnUtil.doWithFailNet(activity,call,t)
                        }
                    })
        }

    }


    /**
     * realInit runs first because it reads the intent values that realSetListener's click handler
     * forwards. Both use requireView(), so the view must already exist.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }


    internal fun getIntentData(){
        // Reads from the host activity's intent, not from fragment arguments. getActivity()!!
        // requires the fragment to be attached.
        val inttent= getActivity()!!.getIntent()
        type = inttent.getStringExtra("cvtype")
        delivrid = inttent.getStringExtra("deleryid")
        position_id=inttent.getStringExtra("cvpositionid")

    }

    fun realInit() {
        getIntentData()
        WindowUtil.setTopViewGroupOffest(requireView().findViewById(R.id.lin_root))

        // Registered before the first fetch and unregistered in onDestroy, so update events reach
        // the fragment for the rest of its life after init.
        EventBus.getDefault().register(this)


        // Skipped when no delivery id was passed, which leaves the layout as inflated.
        if(delivrid != null) getDataFromNet(delivrid!!)

   }

    override fun onDestroy() {

        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    fun realSetListener() {
        requireView().findViewById<RelativeLayout>(R.id.rel_back).setOnClickListener(
                ClickProxy(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        getActivity()!!.onBackPressed()
                    }
                })
        )

        // The arrow is shown because tapping the whole lin_cotains row opens the full resume.
        requireView().findViewById<ImageView>(R.id.img_right_arrow).setVisibility(View.VISIBLE)
        requireView().findViewById<LinearLayout>(R.id.lin_cotains).setOnClickListener(object:View.OnClickListener{
            override fun onClick(view: View?) {
                val tent=Bundle()

                // Only non-null values go into the bundle, so the receiving page sees absent keys
                // rather than nulls.
                if(type!= null) tent.putString("cvtype",type)
                if(mailing?.resume_id!= null) tent.putString("cvbasekey",mailing?.resume_id)
                if(position_id!= null) tent.putString("cvpositionid",position_id)
                ChangePageUtil.goCvDetailWithData3(tent,activity)
            }
        })



    }
}

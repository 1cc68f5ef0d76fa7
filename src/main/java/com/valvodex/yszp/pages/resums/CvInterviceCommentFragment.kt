/*
 * Shows a form for rating an interview at a school position and writing a review, then submits it.
 * doforKolinInit drives setup: realInit wires three RatingBars whose listeners store whole-star
 * counts as strings, then reads the Data passed in the activity intent and prefills the form from
 * any earlier comment; realSetListener then attaches the counter, back, detail and submit
 * handlers. Submitting runs checkInput, which copies the trimmed text into evaluate. Only if it
 * passes does upData post the fields, and when the reply converts it posts an EventsObj and closes
 * the page after one second.
 */
package com.valvodex.yszp.pages.resums

import android.annotation.SuppressLint
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.valvodex.yszp.R
import com.valvodex.yszp.beans.Data
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.ChangePageUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.HolderUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil
import com.valvodex.yszp.widgets.RatingBar
import com.umeng.commonsdk.debug.UMLog
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CvInterviceCommentFragment : BaseFragment() {

    /**
     * Set by getMailing from the intent extra; its deliver_id keys the submitted comment and its
     * position_id opens the job detail.
     */
    internal var mailing: Data ?=null
    internal var deliverid:String ?=null

    /**
     * Character limit passed to the counter listener; the prefill counter text in showmailingdata
     * writes the same 500 directly.
     */
    internal var max:Int =500

    /**
     * Each rating holds a whole-star count as text, and "0" means not yet rated, which blocks
     * submission in checkInput. A bar value of 3.5 truncates to "3", and any value under 1 stays
     * "0".
     */
    internal var performance: String = "0"
    internal var feel: String = "0"
    internal var environment: String = "0"

    /**
     * Placeholder value; checkInput overwrites it with the trimmed input and rejects it if it is
     * empty or still equals this placeholder.
     */
    internal var evaluate:String ="未填写"

    /**
     * Makes a bar clickable, clears it to zero stars and attaches the listener that writes the
     * matching rating field.
     */
    private fun initview(star: RatingBar, onRatingChangeListener: RatingBar.OnRatingChangeListener) {
        star.isClickable =true
        star.setStar(0f)
        star.setOnRatingChangeListener(onRatingChangeListener)
    }

    private fun getMailing() {
        // The cast needs the activity intent to carry a Data under the jobintentkey extra.
        mailing = getActivity()!!.intent.getSerializableExtra("jobintentkey") as Data
        deliverid =mailing!!.deliver_id
        if (mailing !=null) {
            showmailingdata(mailing)
        }
    }

    /**
     * Checks the ratings in a fixed order (performance, feel, environment), then the text, and
     * stops at the first gap. On a gap it returns whatever ToastUtil.showerr returns, so that
     * value decides whether upData runs. The trim drops leading and trailing characters at or
     * below the space code, so whitespace-only input counts as empty.
     */
    internal fun checkInput():Boolean{
        val temp = view!!.findViewById<EditText>(R.id.edt_content).text.toString().trim { it <= ' ' }
        evaluate =temp
        if(performance =="0"){
            return  ToastUtil.showerr("请为综合体验打分",getActivity())
        }
        if(feel =="0"){
            return  ToastUtil.showerr("请为面试感受打分",getActivity())
        }
        if(environment =="0"){
            return  ToastUtil.showerr("请为工作环境打分",getActivity())
        }
        if(evaluate.isNullOrEmpty() ||evaluate =="未填写"){
            return  ToastUtil.showerr("请填写评价内容",getActivity())
        }

        return true

    }
    private fun upData() {

        // The request is sent only when MainUtil.doBeforNet allows it; otherwise the click does
        // nothing further.
        if (MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService()
                .schoolpositioncomment(
                    YszpConstant.TOKEN_USERTOKEN,
                    deliverid,
                    performance,
                    feel,
                    environment,
                    evaluate
                )
                .enqueue(object : Callback<ResponseBody> {

                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {

                        try {
                            // A null result means the reply was not accepted, so no toast or event
                            // follows and the page stays open.
                            val s = CovertGosnUtil.covertResponse(
                                "CvInterviceCommentFragment,schoolpositioncomment",
                                response,
                                getActivity()!!
                            )
                            if (s != null) {
                                ToastUtil.showerr("评价成功", getActivity()!!)
                                // The one-second delay lets the toast show before leaving; the ?.
                                // call skips the back press if the fragment has lost its activity
                                // by then.
                                Handler().postDelayed(
                                    Runnable {
                                        getActivity()?.onBackPressed()
                                    }, 1000
                                )
                                // Posted only after a converted reply, with changeEvaluate set to
                                // "1", for EventBus subscribers.
                                val mevent = EventsObj()
                                mevent.changeEvaluate ="1"
                                EventBus.getDefault().post(mevent)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            MyExceptionHandler.saveExceptionTodb("1", e)
                        }
                    }

                    // Transport failures are handed to CovertGosnUtil.doWithFailNet; nothing is
                    // retried here.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        CovertGosnUtil.doWithFailNet(activity, call, t)
                    }
                })
        }
    }
    @SuppressLint("SetTextI18n")
    internal fun showmailingdata(mailing:Data?){

        // Prefills only from an existing school_comment. Each rank is set on its bar
        // independently, so a missing rank leaves that bar at zero.
        if (mailing!!.school_comment !=null) {
            val comment =
                    mailing.school_comment!!
            try {
                if (comment.performance_rank !=null)
                    view!!.findViewById<RatingBar>(R.id.star_pre).setStar(comment.performance_rank.toFloat())

                if (comment.environment_rank !=null)
                    view!!.findViewById<RatingBar>(R.id.star_env).setStar(comment.environment_rank.toFloat())

                if (comment.feel_rank !=null)
                    view!!.findViewById<RatingBar>(R.id.star_int).setStar(comment.feel_rank.toFloat())

                if(comment.evaluate_text !=null){
                    view!!.findViewById<EditText>(R.id.edt_content).setText(comment.evaluate_text)
                    // The counter shows the prefilled length against 500, so a 120-character
                    // review gives 120/500, and the cursor is then moved to the end of the text.
                    view!!.findViewById<TextView>(R.id.tv_num).text=comment.evaluate_text.length.toString()+"/500"
                    view!!.findViewById<EditText>(R.id.edt_content).setSelection(comment.evaluate_text.length)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                MyExceptionHandler.saveExceptionTodb("1", e)
                UMLog.aq(
                    R.layout.selectthree_popuwindow,
                    e.message,
                    e.localizedMessage
                )
            }
        }
        HolderUtil.setCircleImagView(view!!.findViewById(R.id.img_leftlogo),
                mailing.school_logo, activity)
        HolderUtil.setTextView(view!!.findViewById(R.id.tv_name), mailing.position_name)
        if (mailing.position_address_name !=null)
            view!!.findViewById<TextView>(R.id.tv_address).text= mailing.position_address_name
        if (mailing.school_name !=null)
            view!!.findViewById<TextView>(R.id.tv_school).text=mailing.school_name
        // Salary shows only when both bounds exist: 3000 and 5000 become 3000-5000 followed by the
        // per-month suffix.
        if (mailing.position_salary_s !=null && mailing.position_salary_e !=null) {

            HolderUtil.setTextView(view!!.findViewById(R.id.tv_descript),
                (mailing.position_salary_s + "-" + mailing.position_salary_e + "元/月").toString())
        }
        HolderUtil.setTextView(view!!.findViewById(R.id.tv_time),
            mailing.time)

    }

    override fun setlistener() {

    }

    /**
     * Order matters: realInit clears the bars to zero before getMailing prefills them, and only
     * then are the click and text handlers attached.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    fun realInit(){
        WindowUtil.setTopViewGroupOffest(
            view!!.findViewById<LinearLayout>(R.id.lin_root)
        )
        initview(view!!.findViewById<RatingBar>(R.id.star_env),object : RatingBar.OnRatingChangeListener{

            override fun onRatingChange(RatingCount: Float) {
                environment=RatingCount.toInt().toString()
            }
        })

        initview(view!!.findViewById<RatingBar>(R.id.star_int), object : RatingBar.OnRatingChangeListener{
            override fun onRatingChange(RatingCount: Float) {
                feel=RatingCount.toInt().toString()
            }
        })

        initview(view!!.findViewById<RatingBar>(R.id.star_pre),object :
            RatingBar.OnRatingChangeListener{
            override fun onRatingChange(RatingCount: Float) {
                performance =RatingCount.toInt().toString()
            }
        })
        getMailing()
    }


    fun   realSetListener(){
        // Keeps tv_num in step with the typed length, using max as the limit.
        WindowUtil.listenEditChangeNume(view!!.findViewById<EditText>(R.id.edt_content),max,view!!.findViewById<TextView>(R.id.tv_num))

        // Each handler is wrapped in ClickProxy before it is attached.
        view!!.findViewById<RelativeLayout>(R.id.rel_back).setOnClickListener(ClickProxy(
            object : View.OnClickListener{
                override fun onClick(v: View?) {
                    getActivity()!!.onBackPressed()
                }
            }
        ))
        view!!.findViewById<LinearLayout>(R.id.lin_contains).setOnClickListener(ClickProxy(
            object : View.OnClickListener{
                override fun onClick(v: View?) {
                    //进岗位详情
                    ChangePageUtil.goJobDetailWithData(mailing!!.position_id,activity)
                }
            }
        ))

        view!!.findViewById<TextView>(R.id.tv_btn).setOnClickListener(ClickProxy(
            object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // upData runs only when checkInput returns true.
                    if (checkInput())
                    upData()
                }
            }
        ))

    }


    override fun getFragmentTagIdStr(): String? {
        return null
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_intervicecomment
    }

    override fun initdata() {

    }
}

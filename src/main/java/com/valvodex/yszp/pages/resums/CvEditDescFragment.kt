/*
 * Lets the job seeker edit the self-description on their resume and save it to the server.
 * doforKolinInit runs realInit and then realSetListener. realInit fills the editor from the shared
 * user info and loads sample descriptions into a popup panel, lin_pop. The panel's buttons step
 * through the samples or copy one into the editor, and isview tracks whether the panel is
 * expanded. Saving checks for non-blank text and posts it. On success it updates the shared user
 * info and local copy, sends an update event and closes the page.
 */
package com.valvodex.yszp.pages.resums

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

import com.valvodex.yszp.R
import com.valvodex.yszp.beans.SelfDescribeData
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.mains.BaseFragment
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

import kotlinx.android.synthetic.main.cv_edit_descrip.*

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The views used here come from the cv_edit_descrip layout through synthetic properties, so the
 * listeners can only be set after realInit has run.
 */
class CvEditDescFragment : BaseFragment() {

    internal var des: String? = null
    /**
     * Counts every press of btn_next and is never reset, so it can grow past the number of
     * samples.
     */
    private var i: Int = 0
    private var listDemo: List<SelfDescribeData>? = null

    /**
     * Index of the sample currently shown in the panel. It starts at 0 to match the first sample
     * that initSeltDescridatas displays.
     */
    internal var show: Int = 0

    /**
     * Character limit handed to the editor's counter.
     */
    internal var max = 500
    /**
     * True while lin_pop is expanded. The bottom bar reads it to decide whether to collapse or
     * expand the panel.
     */
    var isview = false


    override fun getFragmentTagIdStr(): String? {
        return null
    }

    override fun getLayoutResource(): Int {
        return R.layout.cv_edit_descrip
    }

    override fun initdata() {

    }

    override fun setlistener() {

    }

    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    /**
     * Trims characters at or below space from both ends, the same way String.trim does. For "  ab
     * ", startIndex stops at 2 and endIndex at 3, which gives "ab". Text that is all blank pushes
     * startIndex past endIndex, which leaves an empty string and shows an error toast.
     */
    internal fun  checkInput():Boolean{
        val s = edt_content.text.toString()
        var startIndex = 0
        var endIndex = s.length - 1
        var isCodeing = false//前面的空白是否已经结束
        while (startIndex <= endIndex) {
            val c = s[if (!isCodeing) startIndex else endIndex]
            if (!isCodeing) {
                if (c <= ' ') startIndex++ else isCodeing = true
            } else if (c <= ' ') endIndex-- else break
        }
        val t = s.subSequence(startIndex, endIndex + 1).toString()
       return if(t.length == 0) {
          ToastUtil.showerr("请输入描述",getActivity())
        }else{
           true
        }
    }

    /**
     * MainUtil.doBeforNet guards the request. The text sent is the raw editor content, not the
     * trimmed text that checkInput tested.
     */
    internal fun saveData() {
        if(MainUtil.doBeforNet(activity)) {
            NetWorkManager.getApiService().editresumesynopsis(YszpConstant.TOKEN_USERTOKEN, edt_content.text.toString())
                    .enqueue(object : Callback<ResponseBody> {
                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            CovertGosnUtil.doWithFailNet(activity, call, t)
                        }

                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            try {
                                // Hides the dialog that the save click opened before the request.
                                AlertUtil.hideBaseDialogNoDelay(getActivity()!!)
                                val covertResponse = CovertGosnUtil.covertResponse("CvEditDescFragment,editresumesynopsis", response, getActivity()!!)
                                // A null result from covertResponse means the server did not
                                // accept the save, so nothing is stored and the page stays open.
                                if (null != covertResponse) {
                                    YszpConstant.userinfo_jobseekers.resume_synopsis = edt_content.text.toString()
                                    // Keeps the local copy of the user info in step with the new
                                    // synopsis.
                                    DataUtil.saveDataTolocal(getActivity()!!, "locationjobseekerkey", YszpConstant.userinfo_jobseekers, YszpConstant.LOCATION_JOBSEEKER_TIME)
                                    // Sends an update event so that other screens showing the
                                    // description can react.
                                    UpdateUtil.eventsNotice("-resumeseftdes-")
                                    getActivity()!!.onBackPressed()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // Any error while handling the response is printed and recorded
                                // through MyExceptionHandler; the page does not close.
                                MyExceptionHandler.saveExceptionTodb("1", e)
                            }

                        }
                    })
        }
    }

    private fun initSeltDescridatas() {
        listDemo = DaoUtil.getSelfDescribeDatas()
        // With no samples, the panel keeps its layout text. The next and use buttons then do
        // nothing useful.
        if (listDemo != null && !listDemo!!.isEmpty()) {
            tv_sys_lizi.text = listDemo!![0].message
            tv_title_role.text = listDemo!![0].title
        }
    }

    fun realInit() {

        WindowUtil.setTopViewGroupOffest(lin_root2)


        initSeltDescridatas()

        WindowUtil.listenEditChangeNume(edt_content, max, tv_num)

        des = YszpConstant.userinfo_jobseekers.resume_synopsis
        // A stored synopsis is copied into the editor only when it has at least two characters.
        // The cursor is placed at the end of the text.
        if (des != null && des!!.length > 1) {
            edt_content.setText(des)
            edt_content.setSelection(des!!.length)
        }

        // Anchors the scaling near the top-left corner of the panel, a tenth of its width from the
        // left edge.
        lin_pop.pivotX = (lin_pop.width / 10).toFloat()
        lin_pop.pivotY = 0f


        val set = AnimatorSet()

        val animator = ObjectAnimator.ofFloat(lin_pop, "scaleX", *floatArrayOf(1f, 0f))

        val animator2 = ObjectAnimator.ofFloat(lin_pop, "scaleY", *floatArrayOf(1f, 0f))

        // Uses a 10 ms collapse so the panel starts hidden with almost no visible animation.
        set.setDuration(10).interpolator = DecelerateInterpolator()

        set.play(animator).with(animator2)

        set.start()


        isview = false

    }

    /**
     * 隐藏该页面的其他可见部分
     */
    fun hideothers() {

        lin_pop.pivotX = (lin_pop.width / 10).toFloat()
        lin_pop.pivotY = 0f


        val set = AnimatorSet()

        val animator = ObjectAnimator.ofFloat(lin_pop, "scaleX", *floatArrayOf(1f, 0f))

        val animator2 = ObjectAnimator.ofFloat(lin_pop, "scaleY", *floatArrayOf(1f, 0f))

        set.setDuration(200).interpolator = DecelerateInterpolator()

        set.play(animator).with(animator2)

        set.start()

        isview = false

    }


    fun showOthers() {

        lin_pop.pivotX = (lin_pop.width / 10).toFloat()
        lin_pop.pivotY = 0f


        val set = AnimatorSet()

        val animator = ObjectAnimator.ofFloat(lin_pop, "scaleX", *floatArrayOf(0f, 1f))

        val animator2 = ObjectAnimator.ofFloat(lin_pop, "scaleY", *floatArrayOf(0f, 1f))

        set.setDuration(200).interpolator = DecelerateInterpolator()

        set.play(animator).with(animator2)

        set.start()

        isview = true


    }

    fun realSetListener() {
        rel_back.setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getActivity()!!.onBackPressed()
            }
        }))
        rel_save.setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View?) {

                try {
                    if(checkInput()) {
                        AlertUtil.showBaseDialog(getActivity()!!, rel_save)
                        saveData()
                    }

                }catch (e:Exception){
                    e.printStackTrace()
                }

            }
        }))

        rel_bottom_view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    // Makes the panel visible before animating its scale, so the expand is not
                    // hidden by the panel's visibility state.
                    lin_pop.visibility = View.VISIBLE
                    if (isview) {
                        hideothers()
                    } else
                        showOthers()


                }catch(e:Exception){
                    e.printStackTrace()
                }

            }
        })

        btn_use.setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View?) {

                try {
                    // Copies the sample at index show into the editor and collapses the panel. A
                    // null list throws here, and the catch below handles it.
                    edt_content.setText(listDemo!![show].message)

                    hideothers()
                }
                catch(e:Exception){
                    e.printStackTrace()
                }
            }
        }))




        btn_next.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    i++
                    if (listDemo != null && !listDemo!!.isEmpty()) {
                        // Wraps the counter onto the list. With 3 samples, successive presses give
                        // show values of 1, 2, 0, 1 and so on.
                        show = i % listDemo!!.size
                        tv_sys_lizi.text = listDemo!![show].message
                        tv_title_role.text = listDemo!![show].title

                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }
        })


    }
}

/*
 * Renders a school profile held in the shared YszpConstant.userinfo_college object and sends edit
 * and preview taps to other screens. doforKolinInit runs realInit, which fills the view and
 * subscribes to EventBus, and then realSetListener, which attaches the click handlers. A logo
 * chosen through the rel_changehead handler comes back as a server path in getServerImagePath.
 * That method saves the path with editschoolimages, updates the shared profile and posts an
 * EventsObj with changeCollegeInfo set. onMessageEvent receives such events and redraws the whole
 * page through showData2View. The EventBus subscription made in realInit is released in onDestroy.
 */
package com.valvodex.yszp.pages.college

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.valvodex.yszp.R
import com.valvodex.yszp.adapters.RecycleImagNewAdapter
import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.KotlinBeans
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.interfaces.UploadImageListener
import com.valvodex.yszp.pages.mains.BaseActivity
import com.valvodex.yszp.pages.mains.BaseFragment
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.proxys.ClickProxy
import com.valvodex.yszp.util.ChangePageUtil
import com.valvodex.yszp.util.CovertGosnUtil
import com.valvodex.yszp.util.DataUtil
import com.valvodex.yszp.util.ImagUtil
import com.valvodex.yszp.util.MainUtil
import com.valvodex.yszp.util.MyExceptionHandler
import com.valvodex.yszp.util.NetWorkManager
import com.valvodex.yszp.util.ScreenUtil
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements UploadImageListener, and realInit hands the fragment to the host ExpandActivity under
 * that role. Every rendered value is read from YszpConstant.userinfo_college rather than from the
 * fragment's own fields.
 */
class CollegeInfoFragment : BaseFragment(), UploadImageListener {

    /**
     * Receives the server path of an uploaded logo and stores it as the school image under the
     * user token, with null as the third argument. Nothing is sent when
     * MainUtil.doBeforNet(activity) returns false.
     */
    override fun getServerImagePath(serverImagePath: String?) {
        if (MainUtil.doBeforNet(activity)) {

            NetWorkManager.getApiService().editschoolimages(YszpConstant.TOKEN_USERTOKEN, serverImagePath, null)
                .enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        try {

                            // A non-null result from covertResponse counts as success. A null
                            // result leaves both the profile and the view unchanged.
                            val result = CovertGosnUtil.covertResponse(
                                "CollegeInfoFragment,editschoolimages",
                                response,
                                getActivity()!!
                            )
                            if (result != null) {

                                ToastUtil.showerr(
                                    "图片上传成功",
                                    getActivity()!!
                                )

                                // Writing the path and the "1" flag into the shared profile means
                                // the redraw triggered below takes the "has logo" branch of
                                // showData2View.
                                YszpConstant.userinfo_college.school_logo = serverImagePath
                                YszpConstant.userinfo_college.school_logo_is = "1"

                                // The label and the overlay are changed here directly, so the page
                                // reflects the new logo even before the posted event is handled.
                                requireView()?.findViewById<TextView>(R.id.tv_descript)?.let { descript ->
                                    descript.setText("点击更换")
                                }

                                requireView()?.findViewById<RelativeLayout>(R.id.rel_pop_showuppic)?.let { descript ->
                                    descript?.setVisibility(View.GONE)
                                }

                                //  然后触发通知
                                var events = EventsObj()
                                events.changeCollegeInfo = "1"
                                // This fragment receives its own post in onMessageEvent because it
                                // registered in realInit, and that handler redraws every section
                                // from the updated profile.
                                EventBus.getDefault().post(events)

                            }


                        } catch (e: Exception) {
                            // Any exception in the success path is printed and stored through
                            // saveExceptionTodb with code "1" instead of propagating. This covers
                            // requireView throwing IllegalStateException once the fragment's view
                            // is gone.
                            e.printStackTrace()
                            MyExceptionHandler.saveExceptionTodb("1", e)
                        }

                    }

                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        // Transport failures are passed to CovertGosnUtil.doWithFailNet together
                        // with the call and the throwable.
                        CovertGosnUtil.doWithFailNet(activity, call, t)

                    }
                })


        }
    }

    /**
     * Returns null as this fragment's tag id string.
     */
    override fun getFragmentTagIdStr(): String? {
        return null
    }

    /**
     * The fragment inflates the R.layout.activity_college layout.
     */
    override fun getLayoutResource(): Int {

        return R.layout.activity_college
    }

    internal var school: KotlinBeans.BaseData? = null

    internal var banners: List<String>? = null

    /**
     * Left empty; the setup work happens in doforKolinInit instead.
     */
    override fun initdata() {

    }

    override fun setlistener() {
    }

    /**
     * Both steps use requireView, which throws IllegalStateException if no view exists yet, so
     * they run only after super.doforKolinInit.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()

        realInit()
        realSetListener()
    }

    fun realInit() {
        // Passes the lin_root container to WindowUtil.setTopViewGroupOffest before anything is
        // drawn.
        WindowUtil.setTopViewGroupOffest(requireView()!!.findViewById<LinearLayout>(R.id.lin_root))

        // 注册广播接收事件
        EventBus.getDefault().register(this);

        // The profile is looked up in three tiers: the in-memory object, then the cached response
        // under "locationrecruitkey", then a request through MainUtil.getCollegeUserInfo. When
        // that request is made, this call renders nothing.
        if (YszpConstant.userinfo_college == null) {
            YszpConstant.userinfo_college = DataUtil.getResponseDataByKey(getActivity()!!, "locationrecruitkey")
            if (YszpConstant.userinfo_college == null) {
                MainUtil.getCollegeUserInfo(activity)
            } else {
                initschoolData()
            }
        } else {

            initschoolData()
        }
        (getActivity()!! as ExpandActivity).uploadImageListener = this

        // Sets the shared COLLEGE_INFO_UPDATE flag to true on each realInit.
        YszpConstant.COLLEGE_INFO_UPDATE = true
    }

    /**
     * With no threadMode given, EventBus runs this on the posting thread. Any EventsObj whose
     * changeCollegeInfo is non-null causes a full redraw, whatever its value; other events are
     * ignored.
     */
    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        if (response != null) {

            if (response.changeCollegeInfo != null) {

                initschoolData()

            }
        }
    }


    /**
     * Shows lists as a horizontal strip and gives biglist to the adapter as showbiglist. A new
     * adapter replaces the old one on each call, and the strip returns to position 0.
     */
    private fun initbigpics(lists: MutableList<String>, biglist: MutableList<String>) {
        var manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        requireView()!!.findViewById<RecyclerView>(R.id.rel_cycle)!!.layoutManager = manager
        var adapter = RecycleImagNewAdapter(lists, activity)
        adapter.showbiglist = biglist
        requireView()!!.findViewById<RecyclerView>(R.id.rel_cycle)!!.setAdapter(adapter)
        requireView()!!.findViewById<RecyclerView>(R.id.rel_cycle)!!.scrollToPosition(0)
    }

    private fun initschoolData() {
        showData2View()
    }

    /**
     * Draws every section from YszpConstant.userinfo_college on each call, so a redraw overwrites
     * earlier text and visibility. A null field or a placeholder value selects a fallback text, a
     * hidden view or a no-data panel, depending on the section.
     */
    @SuppressLint("SetTextI18n")
    private fun showData2View() {

        ImagUtil.showCircleImage(
            activity,
            YszpConstant.userinfo_college.school_logo,
            requireView()!!.findViewById<ImageView>(R.id.img_head)
        )
        // Only the exact string "1" counts as having a logo. Any other value, null included, shows
        // the upload label and makes rel_pop_showuppic visible.
        if(YszpConstant.userinfo_college.school_logo_is== "1"){
            requireView()!!.findViewById<TextView>(R.id.tv_descript)?.let { descript ->
                descript.setText("点击更换")
            }
            requireView()!!.findViewById<RelativeLayout>(R.id.rel_pop_showuppic)?.let { descript ->
                descript?.setVisibility(View.GONE)
            }

        }else{
            requireView()!!.findViewById<TextView>(R.id.tv_descript)?.let { descript ->
                descript.setText("上传logo")
            }
            requireView()!!.findViewById<RelativeLayout>(R.id.rel_pop_showuppic)?.let { descript ->
                descript?.setVisibility(View.VISIBLE)
            }
        }
        // The logo change area is made visible whether or not a logo exists.
        requireView()!!.findViewById<RelativeLayout>(R.id.rel_changehead).setVisibility(View.VISIBLE)


        // 园所信息
        var name = YszpConstant.userinfo_college.school_name
        // Only a null name hides the base-info block. An empty string still shows it, with an
        // empty name after the label.
        if (name == null) {
            requireView()!!.findViewById<LinearLayout>(R.id.lin_hasdata_base).setVisibility(View.GONE)
        } else {
            requireView()!!.findViewById<LinearLayout>(R.id.lin_hasdata_base).setVisibility(View.VISIBLE)

            requireView()!!.findViewById<TextView>(R.id.tv_college_name)?.let { college_name ->
                college_name.setText("园所名称:     " + name)
            }
        }
        // A null or empty found time shows the unfilled text. Otherwise the year character is
        // appended only when it is missing, so "2010" becomes "2010年" and "2010年" is shown
        // unchanged.
        if (YszpConstant.userinfo_college.school_foundtime == null) {
            requireView()!!.findViewById<TextView>(R.id.tv_createtime)?.let { createtime ->
                createtime.setText("开园时间:     " + "未填写")
            }
        } else {
            if (YszpConstant.userinfo_college.school_foundtime == "") {
                requireView()!!.findViewById<TextView>(R.id.tv_createtime)?.let { createtime ->
                    createtime.setText("开园时间:     " + "未填写")
                }
            } else {
                var everyExam = YszpConstant.userinfo_college.school_foundtime
                // everyExam cannot be null at this point because the null and empty cases were
                // handled above.
                if (everyExam?.contains("年")!!) {
                    requireView()!!.findViewById<TextView>(R.id.tv_createtime)?.let { createtime ->
                        createtime.setText("开园时间:     " + YszpConstant.userinfo_college.school_foundtime)
                    }

                } else {
                    requireView()!!.findViewById<TextView>(R.id.tv_createtime)?.let { createtime ->
                        createtime.setText("开园时间:     " + YszpConstant.userinfo_college.school_foundtime + "年")
                    }

                }
            }

        }

        // Both null and "0" count as not filled. Any other value gets the unit appended, so "5" is
        // shown as "5个".
        if (YszpConstant.userinfo_college.school_classnum == null) {
            requireView()!!.findViewById<TextView>(R.id.tv_classnum)?.let { classnum ->
                classnum.setText("班级规模:     " + "未填写")
            }
        } else {
            if (YszpConstant.userinfo_college.school_classnum == "0") {
                requireView()!!.findViewById<TextView>(R.id.tv_classnum)?.let { classnum ->
                    classnum.setText("班级规模:     " + "未填写")
                }
            } else {
                requireView()!!.findViewById<TextView>(R.id.tv_classnum)?.let { classnum ->
                    classnum.setText("班级规模:     " + YszpConstant.userinfo_college.school_classnum + "个")
                }


            }
        }

        // 联系人
        if (YszpConstant.userinfo_college.recruitid_name == null) {
            // A null or empty contact name hides its line. The else branch only sets the text and
            // does not change visibility.
            requireView()!!.findViewById<TextView>(R.id.tv_concat_name)?.let { classnum ->
                classnum.setVisibility(View.GONE)
            }
        } else {
            if (YszpConstant.userinfo_college.recruitid_name == "") {
                requireView()!!.findViewById<TextView>(R.id.tv_concat_name)?.let { classnum ->
                    classnum.setVisibility(View.GONE)
                }
            } else {
                requireView()!!.findViewById<TextView>(R.id.tv_concat_name)?.let { classnum ->
                    classnum.setText("联  系  人:     " + YszpConstant.userinfo_college.recruitid_name + "")
                }


            }
        }

        // The phone line follows the same rule as the contact name: null or empty hides it, and
        // any other value sets the text only.
        if (YszpConstant.userinfo_college.recruitid_tel == null) {
            requireView()!!.findViewById<TextView>(R.id.tv_concat_phone)?.let { classnum ->
                classnum.setVisibility(View.GONE)
            }
        } else {
            if (YszpConstant.userinfo_college.recruitid_tel == "") {
                requireView()!!.findViewById<TextView>(R.id.tv_concat_phone)?.let { classnum ->
                    classnum.setVisibility(View.GONE)
                }
            } else {
                requireView()!!.findViewById<TextView>(R.id.tv_concat_phone)?.let { classnum ->
                    classnum.setText("联系电话:     " + YszpConstant.userinfo_college.recruitid_tel + "")
                }


            }
        }
        // The district name and the detailed address are joined with one space, so "A区" and "B路1号"
        // become "A区 B路1号". A null district shows the unfilled text and skips the detail entirely.
        if (YszpConstant.userinfo_college.school_address_name == null) {
            requireView()!!.findViewById<TextView>(R.id.tv_college_addr)?.let { college_addr ->
                college_addr.setText("未填写")
            }
        } else {
            var sb: StringBuilder = StringBuilder()
            sb.append(YszpConstant.userinfo_college.school_address_name)
            if (YszpConstant.userinfo_college.school_address_detailed != null) {
                sb.append(" " + YszpConstant.userinfo_college.school_address_detailed)
            }

            // An empty district with a null detail builds an empty string, and that case falls
            // back to the unfilled text.
            if (sb.toString().length > 0) {
                requireView()!!.findViewById<TextView>(R.id.tv_college_addr)?.let { college_addr ->
                    college_addr.setText(sb.toString())
                }
            } else {
                requireView()!!.findViewById<TextView>(R.id.tv_college_addr)?.let { college_addr ->
                    college_addr.setText("未填写")
                }
            }
        }

        // 园所简介
        if (YszpConstant.userinfo_college.school_synopsis == null) {
            requireView()!!.findViewById<LinearLayout>(R.id.lin_hasdata_collegedesc).setVisibility(View.GONE)
        } else {
            requireView()!!.findViewById<LinearLayout>(R.id.lin_hasdata_collegedesc).setVisibility(View.VISIBLE)
            // The synopsis is limited to 2 lines, and setMaxTextView also receives the
            // rel_lookmore2 container and the img_lookemore2 icon. The synopsis block is hidden
            // only when the value is null.
            ScreenUtil.setMaxTextView(
                requireView()!!.findViewById<TextView>(R.id.tv_decrip_content),
                2,
                "园所简介:    " + YszpConstant.userinfo_college.school_synopsis,
                requireView()!!.findViewById<RelativeLayout>(R.id.rel_lookmore2),
                requireView()!!.findViewById<ImageView>(R.id.img_lookemore2)
            )
        }

        // 园所风采
        var smallpics = YszpConstant.userinfo_college.school_banner_img
        var bigpics: MutableList<String>? = null
        // A flag of exactly "1" shows the gallery and its entry point and hides the no-data panel.
        // Any other value shows the reverse.
        if (YszpConstant.userinfo_college.school_banner_is == "1") {
            requireView()!!.findViewById<LinearLayout>(R.id.lin_hasdata_collegestyle).setVisibility(View.VISIBLE)

            requireView()!!.findViewById<LinearLayout>(R.id.lin_collge_view).setVisibility(View.VISIBLE)
            requireView()!!.findViewById<LinearLayout>(R.id.rel_nodatashow_collegestyle).setVisibility(View.GONE)

            if (smallpics == null) {
                // With the flag set, a null thumbnail list throws here, ending this call before
                // the principal section is drawn.
                throw NullPointerException()
            }
            bigpics = YszpConstant.userinfo_college.school_banner
            initbigpics(smallpics, bigpics)

        } else {
            requireView()!!.findViewById<LinearLayout>(R.id.lin_hasdata_collegestyle).setVisibility(View.GONE)


            requireView()!!.findViewById<LinearLayout>(R.id.lin_collge_view).setVisibility(View.GONE)
            requireView()!!.findViewById<LinearLayout>(R.id.rel_nodatashow_collegestyle).setVisibility(View.VISIBLE)
        }

        // 园所管理
        if (YszpConstant.userinfo_college.principal_name == null) {

            // A null principal name hides both the data block and its edit row and shows the
            // no-data panel. That panel opens the same editor as the edit row.
            requireView()!!.findViewById<LinearLayout>(R.id.lin_hasdata_admindes).setVisibility(View.GONE)
            requireView()!!.findViewById<LinearLayout>(R.id.lin_edit_name).setVisibility(View.GONE)


            requireView()!!.findViewById<LinearLayout>(R.id.lin_nodatashow_collegeadmindesc).setVisibility(View.VISIBLE)
        } else {
            requireView()!!.findViewById<LinearLayout>(R.id.lin_hasdata_admindes).setVisibility(View.VISIBLE)
            requireView()!!.findViewById<LinearLayout>(R.id.lin_edit_name).setVisibility(View.VISIBLE)
            requireView()!!.findViewById<TextView>(R.id.tv_college_adminname)?.let { entityAverage ->
                entityAverage.setText(YszpConstant.userinfo_college.principal_name)
            }


            requireView()!!.findViewById<LinearLayout>(R.id.lin_nodatashow_collegeadmindesc).setVisibility(View.GONE)
        }
        var bossimg = YszpConstant.userinfo_college.principal_image
        // Both null and "0" count as no principal photo, and the bundled image_headportrait
        // picture is shown instead.
        if (bossimg == null || bossimg == "0") {
            requireView()!!.findViewById<ImageView>(R.id.img_bossimg).setImageResource(R.mipmap.image_headportrait)
        } else {
            ImagUtil.showCircleImage(
                this!!.activity,
                bossimg,
                requireView()!!.findViewById<ImageView>(R.id.img_bossimg)
            )
        }

        // A null principal synopsis shows the unfilled text and hides the look-more row. Otherwise
        // the text is set and then capped at 2 lines by setMaxTextView.
        var admindesc = YszpConstant.userinfo_college.principal_synopsis
        if (admindesc == null) {
            requireView()!!.findViewById<TextView>(R.id.tv_admin_desc)?.let { entityAverage ->
                entityAverage.setText("未填写")
            }
            requireView()!!.findViewById<RelativeLayout>(R.id.rel_lookmore)?.let { entityAverage ->
                entityAverage.setVisibility(View.GONE)
            }

        } else {
            requireView()!!.findViewById<TextView>(R.id.tv_admin_desc)?.let { entityAverage ->
                entityAverage.setText(admindesc)

                ScreenUtil.setMaxTextView(
                    requireView()!!.findViewById<TextView>(R.id.tv_admin_desc),
                    2,
                    admindesc,
                    requireView()!!.findViewById<RelativeLayout>(R.id.rel_lookmore),
                    requireView()!!.findViewById<ImageView>(R.id.img_lookemore)
                )
            }
        }
    }

    override fun onDestroy() {

        // Unregisters the subscription that realInit registered, before the base teardown runs.
        EventBus.getDefault().unregister(this);
        super.onDestroy()
    }

    /**
     * Each handler is wrapped in ClickProxy. Every handler reads the shared profile or the
     * activity at tap time, so it uses the data current when tapped.
     */
    fun realSetListener() {
        requireView()!!.findViewById<RelativeLayout>(R.id.rel_yulan).setOnClickListener(
            ClickProxy(
                View.OnClickListener {
                    // Opens the preview for the current school_id.
                    ChangePageUtil.goCollegeMainPreview(YszpConstant.userinfo_college.school_id, getActivity()!!)

                }
            )

        )


        // Stores img_head on the activity as cir2Userhead, then starts upImage with type "4" and
        // the shared permissionListener.
        requireView()!!.findViewById<RelativeLayout>(R.id.rel_changehead).setOnClickListener(
            ClickProxy(
                View.OnClickListener {
                    (getActivity()!! as BaseActivity).cir2Userhead =
                        requireView()!!.findViewById<ImageView>(R.id.img_head)!!
                    ImagUtil().upImage(
                        activity,
                        requireView()!!.findViewById<ImageView>(R.id.img_head)!!,
                        BaseActivity.permissionListener,
                        "4"
                    )
                }
            )

        )

        // The gallery strip and the no-data panel below both open CollegeStyleFragment with an
        // empty Bundle. A navigation exception is only printed.
        requireView()!!.findViewById<LinearLayout>(R.id.lin_collge_view).setOnClickListener(
            ClickProxy(
                View.OnClickListener {
                    try {

                        MainUtil.goPage(
                            CollegeStyleFragment::class.java.name,
                            Bundle(),
                            activity
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            )

        )

        // Made clickable explicitly, although setOnClickListener on the next line also makes the
        // view clickable.
        requireView()!!.findViewById<LinearLayout>(R.id.rel_nodatashow_collegestyle)
            .setClickable(true)

        requireView()!!.findViewById<LinearLayout>(R.id.rel_nodatashow_collegestyle).setOnClickListener(
            ClickProxy(
                View.OnClickListener {
                    try {

                        MainUtil.goPage(
                            CollegeStyleFragment::class.java.name,
                            Bundle(),
                            activity
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            )
        )
        // The principal edit row and the principal no-data panel both open
        // CollegeAdminEditFragment.
        requireView()!!.findViewById<LinearLayout>(R.id.lin_edit_name).setOnClickListener(
            ClickProxy(
                View.OnClickListener {
                    try {

                        MainUtil.goPage(
                            CollegeAdminEditFragment::class.java.name,
                            Bundle(),
                            activity
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            )
        )

        requireView()!!.findViewById<LinearLayout>(R.id.lin_nodatashow_collegeadmindesc)
            .setClickable(true)
        requireView()!!.findViewById<LinearLayout>(R.id.lin_nodatashow_collegeadmindesc).setOnClickListener(
            ClickProxy(
                View.OnClickListener {
                    try {

                        MainUtil.goPage(
                            CollegeAdminEditFragment::class.java.name,
                            Bundle(),
                            activity
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            )
        )
        // The base-info edit row opens CollegeInfoBaseEditFragment with an empty Bundle. A
        // navigation exception is only printed.
        requireView()!!.findViewById<LinearLayout>(R.id.lin_edit_base).setOnClickListener(
            ClickProxy(
                View.OnClickListener {
                    try {

                        MainUtil.goPage(
                            CollegeInfoBaseEditFragment::class.java.name,
                            Bundle(),
                            activity
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            )
        )
        // 后退  返回操作
        requireView()!!.findViewById<RelativeLayout>(R.id.left_rel).setOnClickListener(
            ClickProxy(
                View.OnClickListener {
                    // Delegates the back tap to the activity's onBackPressed.
                    getActivity()!!.onBackPressed()
                }
            )

        )
    }
}

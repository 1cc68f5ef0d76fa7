/*
 * Lets a college account edit its principal's photo, name and synopsis. doforKolinInit runs
 * realInit, which wires the keyboard layout, registers this fragment as the host ExpandActivity's
 * upload listener and on EventBus, and fills the form from YszpConstant.userinfo_college. Then
 * realSetListener wires the photo, back and save buttons. A photo upload returns its server path
 * through getServerImagePath into upimagepath. Saving validates the form, waits a delay, sends the
 * edit, and on success updates the shared college info, posts a change event and closes the
 * screen.
 */
package com.valvodex.yszp.pages.college

import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import com.valvodex.yszp.R
import com.valvodex.yszp.beans.EventsObj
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
import com.valvodex.yszp.util.ToastUtil
import com.valvodex.yszp.util.WindowUtil

import java.util.HashMap

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CollegeAdminEditFragment : BaseFragment() , UploadImageListener {
    internal var bossImage: String? = null
    internal var bossName: String? = null
    internal var bossSynopsis: String? = null
    /**
     * Image path sent by save: it starts as the stored principal image with
     * MainUtil.removeImageparm applied, and is replaced by getServerImagePath after a new upload,
     * so an unchanged photo is sent again as it was.
     */
    var upimagepath:String? = null

    override fun getFragmentTagIdStr(): String? {
        return null
    }

    /**
     * Length limit handed to WindowUtil.listenEditChangeNume for the synopsis field and its tv_num
     * counter.
     */
    internal var max = 500


    /**
     * Receives EventsObj posts only while registered, that is from realInit until onDestroy.
     */
    @Subscribe
    fun onMessageEvent(response: EventsObj?) {
        if(response!=null) {
            response.getUpImgeSuccess()
        }
    }


    /**
     * Both steps look views up through requireView, so they only work once the fragment's view
     * exists.
     */
    override fun doforKolinInit() {
        super.doforKolinInit()
        realInit()
        realSetListener()
    }

    /**
     * Upload callback from the host activity, set in realInit; the stored path is what save sends.
     */
    override fun getServerImagePath(serverImagePath: String?) {
        upimagepath = serverImagePath
    }
    override fun getLayoutResource(): Int {
        return R.layout.activity_college_baseedit_admin

    }

    override fun initdata() {
    }

    override fun setlistener() {
    }

    /**
     * The host activity is cast to both BaseActivity and ExpandActivity, so any other host throws
     * a ClassCastException here.
     */
    fun realInit() {
        (activity as BaseActivity).controlKeyboardLayout(
                this.requireView().findViewById(R.id.lin_root),
                this.requireView().findViewById(R.id.rel_bottom),
                this.requireView().findViewById(R.id.edt_descript) )
        WindowUtil.setTopViewGroupOffest( this.requireView().findViewById(R.id.lin_root))
        (activity as ExpandActivity).uploadImageListener = this
        // Paired with unregister in onDestroy; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this)
        getdatafromlocal()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    internal fun getdatafromlocal() {
        activity!!.intent
        bossImage = YszpConstant.userinfo_college.principal_image
        if (bossImage != null){
            upimagepath = MainUtil.removeImageparm(bossImage!!)
        }

        bossName = YszpConstant.userinfo_college.principal_name
        bossSynopsis = YszpConstant.userinfo_college.principal_synopsis
        // A stored value of "0", like null, shows the default head portrait instead of loading an
        // image.
        if (bossImage != null && "0" != bossImage) {
            ImagUtil.showCircleImage(activity, bossImage, this.requireView().findViewById(R.id.img_collegelogo))
        } else {
            this.requireView().findViewById<ImageView>(R.id.img_collegelogo).setImageResource(R.mipmap.image_headportrait)
        }

        if (bossName != null) {
            this.requireView().findViewById<EditText>(R.id.edt_name) .setText(bossName)
        }
        WindowUtil.listenEditChangeNume( this.requireView().findViewById(R.id.edt_descript) , max, this.requireView().findViewById(R.id.tv_num))
        if (bossSynopsis != null) {
            this.requireView().findViewById<EditText>(R.id.edt_descript).setText(bossSynopsis)
        }
    }

    fun realSetListener() {

        this.requireView().findViewById<ImageView>(R.id.img_collegelogo).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View) {

                (activity as BaseActivity).cir2Userhead =  this@CollegeAdminEditFragment.requireView().findViewById(R.id.img_collegelogo)
                ImagUtil().upImage(this@CollegeAdminEditFragment.activity, (activity as BaseActivity).cir2Userhead, BaseActivity.permissionListener, "2")
            }
        }))

        this.requireView().findViewById<RelativeLayout>(R.id.rel_back).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    activity!!.onBackPressed()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }
        }))

        this.requireView().findViewById<RelativeLayout>(R.id.rel_right).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    if (checkInput()) {
                        // The save runs later on the Handler's looper; it uses bossName and
                        // bossSynopsis as checkInput stored them, not the fields' text at that
                        // later time.
                        Handler().postDelayed({ save() }, YszpConstant.TIME_SAVE_DATA)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }
        }))
    }

    /**
     * Trims every character up to the space code from both fields and stores the results for save;
     * on an empty field it returns ToastUtil.showerr's result after showing the error.
     */
    internal fun checkInput(): Boolean {
        bossName = this.requireView().findViewById<EditText>(R.id.edt_name).getText().toString().trim { it <= ' ' }
        bossSynopsis = this.requireView().findViewById<EditText>(R.id.edt_descript).getText().toString().trim { it <= ' ' }
        if (bossName!!.length == 0) {
            return ToastUtil.showerr("请填写姓名",activity)
        }

        if (bossSynopsis!!.length == 0) {
            return ToastUtil.showerr("请填写个人简介",activity)
        }
        return true
    }

    internal fun save() {
        val map = HashMap<String, Any?>()
        map["type"] = YszpConstant.TYPE_BOSS
        map["boss_name"] = bossName
        map["boss_synopsis"] = bossSynopsis
        // The request is sent only when MainUtil.doBeforNet returns true.
        if (MainUtil.doBeforNet(activity)) {

            NetWorkManager.getApiService().editprincipalinfo(YszpConstant.TOKEN_USERTOKEN,bossName,upimagepath,bossSynopsis).enqueue(object: retrofit2.Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        // A null result from covertResponse leaves the shared info unchanged and
                        // the screen open.
                        val result = CovertGosnUtil.covertResponse("CollegeAdminEditFragment,editprincipalinfo",response,activity!!)
                        if(result!=null){
                            // Shared info is written before the event is posted, so subscribers
                            // that read userinfo_college see the new values.
                            YszpConstant.userinfo_college.principal_image = upimagepath
                            YszpConstant.userinfo_college.principal_name = bossName
                            YszpConstant.userinfo_college.principal_synopsis = bossSynopsis
                            val eobj = EventsObj()
                            eobj.setChangeCollegeInfo("1")
                            EventBus.getDefault().post(eobj)
                            activity!!.onBackPressed()
                        }
                    }catch (ex:Exception){
                        ex.printStackTrace()
                        MyExceptionHandler.saveExceptionTodb("1",ex)
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    // Network failures go to CovertGosnUtil.doWithFailNet, and the local state
                    // stays as it was.
                    CovertGosnUtil.doWithFailNet(activity,call,t)
                }
            })

        }
    }
}

/*
 * Static helpers shared by the app's screens, held in a companion object so callers use them
 * without an instance. Network-bound helpers first pass through isNetworkConnected (via doBeforNet
 * or doBeforNetNoWaiting), which can show a toast or the BaseActivity waiting dialog, then enqueue
 * requests whose results go to separate closure classes. Most navigation helpers fill a Bundle and
 * hand it to goPage, which records the target fragment's class name under "showpage" and opens
 * ExpandActivity. Shared global state lives in YszpConstant: the token gates server calls,
 * baseUser gates login-only pages, and USER_SELECT_IDENTITY ("1" or "2") picks the main activity
 * and message event.
 */
package com.valvodex.yszp.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.support.design.widget.TabLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.app.NotificationManagerCompat
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.valvodex.yszp.beans.EventsObj
import com.valvodex.yszp.beans.ReqeustData
import com.valvodex.yszp.enumartion.YszpConstant
import com.valvodex.yszp.pages.college.HotCollegeListFragment
import com.valvodex.yszp.pages.job.JobDetailFragment
import com.valvodex.yszp.pages.job.JobPostNewFragment
import com.valvodex.yszp.pages.login.CodeLoginFragment
import com.valvodex.yszp.pages.login.WeixinLoginFragment
import com.valvodex.yszp.pages.mains.BaseActivity
import com.valvodex.yszp.pages.mains.CollegeMainactivity
import com.valvodex.yszp.pages.mains.ExpandActivity
import com.valvodex.yszp.pages.mains.JobseekerMainactivity
import com.valvodex.yszp.pages.newhandfills.FillinfoAddCollegemes
import com.valvodex.yszp.pages.newhandfills.FillinfoSeekerBase
import com.valvodex.yszp.pages.resums.CvFragment
import com.valvodex.yszp.pages.resums.CvManageDetailBySeekerFragment
import com.valvodex.yszp.pages.search.SearchCityFragment
import com.valvodex.yszp.pages.search.SearchFragment
import com.valvodex.yszp.proxys.ApiUseProxy
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.youth.banner.Banner
import com.youth.banner.Transformer

import java.lang.reflect.Field

import org.greenrobot.eventbus.EventBus

class MainUtil {

    companion object {

        var requestcount = 0
        var isreqesting = false
        /**
         * Same string as Settings.ACTION_APPLICATION_DETAILS_SETTINGS; used to open this app's
         * system details page.
         */
        val SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS"
        val SDK_AUTH_FLAG = 2
        /**
         * Wraps the request data in an EventsObj and posts it on the default EventBus, so any
         * registered subscriber for EventsObj receives it.
         */
        fun makerequestEventBusNotice(requestData: ReqeustData) {
            var obj = EventsObj()
            obj.reqeustData = requestData
            EventBus.getDefault().post(obj)
        }

        /**
         * Strips the query part after the first '?', e.g. "img/a.jpg?w=100" becomes "img/a.jpg".
         * Because the check is i > 0, a path starting with '?' or with no '?' is returned
         * unchanged.
         */
        fun removeImageparm(imagePath: String): String {
            var string: String? = null
            var i = imagePath.indexOf('?')
            if (i > 0) {
                string = imagePath.substring(0, i)
            } else {
                string = imagePath
            }
            return string
        }

        /**
         * Only BaseActivity contexts get the dialog shown or hidden; other contexts are ignored.
         * currentFocus may be null when no view has focus.
         */
        private fun showornotshowAlertWindow(context: Context, isshow: Boolean) {
            if (context is BaseActivity) {
                AlertUtil.showBaseDialog(context, context.currentFocus, isshow)
            }
        }

        /**
         * A null context returns false without any toast. With an available active network, the
         * waiting dialog is shown (true) or hidden (false) and true is returned; otherwise an
         * error toast is shown and whatever ToastUtil.showerr returns becomes the result.
         */
        public fun isNetworkConnected(context: Context?, isshowwaiting: Boolean): Boolean {
            if (context == null) {
                return false;
            }
            // 当前网络是连接的
            val connectivityManager = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            if (networkInfo != null) {
                // 当前所连接的网络可用
                if (networkInfo.isAvailable) {
                    showornotshowAlertWindow(context, isshowwaiting)
                    return true
                } else {
                    return ToastUtil.showerr("网络中断，请检查您的网络环境!", context);
                }
            } else {
                return ToastUtil.showerr("网络中断，请检查您的网络环境!", context);
            }
        }

        /**
         * Network gate that also shows the waiting dialog on success; the request helpers below
         * rely on it.
         */
        fun doBeforNet(context: Context?): Boolean {
            if (isNetworkConnected(context, true)) {
                return true
            } else {
                return false
            }
        }

        /**
         * Same gate as doBeforNet but passes false, so the waiting dialog is hidden instead of
         * shown.
         */
        fun doBeforNetNoWaiting(context: Context?): Boolean {
            if (isNetworkConnected(context, false)) {
                return true
            } else {
                return false
            }
        }

        /**
         * ACTION_MAIN with CATEGORY_HOME brings up the launcher; the current activity is not
         * finished, only sent to the background.
         */
        fun backDesk(activity: Activity) {
            val home = Intent(Intent.ACTION_MAIN, null)
            home.addCategory(Intent.CATEGORY_HOME)
            activity.startActivity(home)
        }

        /**
         * Nothing is sent when there is no token or when the identity is neither "1" nor "2".
         */
        fun updateNewMessageShow() {
            if (YszpConstant.TOKEN_USERTOKEN != null) {
                if (YszpConstant.USER_SELECT_IDENTITY == "1") {
                    UpdateUtil.eventsNotice("-updateishasnewmessage-")
                } else if (YszpConstant.USER_SELECT_IDENTITY == "2") {
                    UpdateUtil.eventsNotice("-updatecollgeishasnewmessage-")
                }
            }
        }


        /**
         * From KitKat on, a missing LOCATION_MODE setting counts as disabled and any mode other
         * than OFF counts as enabled. Earlier versions treat a non-empty allowed-providers string
         * as enabled.
         */
        fun isLocationEnabled(context: Context): Boolean {
            var locationMode = 0
            var locationProviders: String? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                try {
                    locationMode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE);
                } catch (e: Settings.SettingNotFoundException) {
                    e.printStackTrace();
                    return false
                }

                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } else {
                locationProviders = Settings.Secure.getString(context.contentResolver, Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
                return !TextUtils.isEmpty(locationProviders);
            }
        }

        /**
         * Below KitKat this reports true without checking; otherwise only a granted fine-location
         * permission counts.
         */
        fun isLocationPermission(context: Context): Boolean {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            }
            return true
        }

        /**
         * apply() writes to disk asynchronously, so the value is visible in memory at once but may
         * not be persisted yet if the process dies.
         */
        fun saveUserPhoneLogin(phone: String?, sharepare: SharedPreferences) {
            val edit = sharepare.edit()
            edit.putString("phonelastlogin", phone)
            edit.apply()
        }

        /**
         * Returns the empty default when nothing was saved under "phonelastlogin".
         */
        fun getLastLoginPhone(sharepare: SharedPreferences): String {
            return sharepare.getString("phonelastlogin", "")
        }

        /**
         * Requires a non-null token and a connection; on success the request is enqueued and its
         * response is handled by MainUtilCompanionGetJobSeekerUserInfoClosure, not here.
         */
        fun getJobSeekerUserInfo(activity: Context) {
            if (YszpConstant.TOKEN_USERTOKEN != null)
                if (MainUtil.doBeforNet(activity)) {
                    val api1 = NetWorkManager.getApiService()
                    api1.jobSeekersUser(YszpConstant.TOKEN_USERTOKEN, YszpConstant.DEVICETOKEN, YszpConstant.APP_LOGIN_TYPE).enqueue(MainUtilCompanionGetJobSeekerUserInfoClosure(activity))
                }
        }

        /**
         * Same gating as getJobSeekerUserInfo, but the resume value is sent with the request and
         * the response goes to its own closure.
         */
        fun getJobSeekerUserInfoByResume(resume: String, activity: Context) {
            if (YszpConstant.TOKEN_USERTOKEN != null)
                if (MainUtil.doBeforNet(activity)) {
                    val api1 = NetWorkManager.getApiService()
                    api1.jobSeekersUserByresume(YszpConstant.TOKEN_USERTOKEN, YszpConstant.DEVICETOKEN, YszpConstant.APP_LOGIN_TYPE, resume).enqueue(MainUtilCompanionGetJobSeekerUserInfoByResumeClosure(activity))
                }
        }

        /**
         * Same gating as the seeker lookups, but calls recruitersUser and hands the response to
         * the college closure.
         */
        fun getCollegeUserInfo(activity: Context) {
            if (YszpConstant.TOKEN_USERTOKEN != null)
                if (MainUtil.doBeforNet(activity)) {
                    val api1 = NetWorkManager.getApiService()
                    api1.recruitersUser(YszpConstant.TOKEN_USERTOKEN, YszpConstant.DEVICETOKEN, YszpConstant.APP_LOGIN_TYPE).enqueue(MainUtilCompanionGetCollegeUserInfoClosure(activity))
                }
        }

        /**
         * complete "0" opens the fill-in form; any other value opens the editor. Either path first
         * requires a logged-in user.
         */
        fun goFillResumeOrEditResume(activity: Activity, complete: String) {
            if (complete == "0") {
                if (this.checkIsloginOrGoLogin(activity)) {
                    MainUtil.goFillResume(activity)
                }
            } else {
                if (this.checkIsloginOrGoLogin(activity)) {
                    MainUtil.goEditResume(activity)
                }
            }
        }

        /**
         * Uses baseUser, not the token, to decide login state; when it is null the login page is
         * opened and false tells the caller to stop.
         */
        fun checkIsloginOrGoLogin(activity: Activity): Boolean {
            if (YszpConstant.baseUser == null) {
                this.goLogin(activity)
                return false
            }
            return true
        }

        /**
         * Writes the same keys as goJobDetail, so JobDetailFragment reads both the same way.
         */
        fun getJobDetailById(id: String, type: String, activity: Activity) {
            var bundle = Bundle()
            bundle.putString("jobintentkey", id)
            bundle.putString("joblistfrom", type)
            var newfragmentname = JobDetailFragment::class.java.name
            this.goPage(newfragmentname, bundle, activity)
        }

        /**
         * The identity is set globally before the cache write so the main page launched next sees
         * it.
         */
        fun selectRoleSaveAcha(activity: Activity, identity: String?) {
            YszpConstant.USER_SELECT_IDENTITY = identity
            var tr = Thread()
            tr.run {
                ACache.get(activity).put(YszpConstant.IDENTITY_KEY, identity)
            }
            WindowUtil.goMainPage(activity, 3)
        }

        /**
         * Registers the app id with the WeChat API object, then asks it to launch the mini program
         * at its index page.
         */
        fun openminprogram(activity: Activity) {
            val wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID")
            wxapi.registerApp("YOUR_WX_APP_ID")
            val req = WXLaunchMiniProgram.Req()
            req.userName = "YOUR_MINI_PROGRAM_ID"
            req.path = "/pages/index/index"
            req.miniprogramType = 0
            wxapi.sendReq(req)
        }

        /**
         * Same launch flow as openminprogram, but targets a different mini program user name.
         */
        fun openminprogram4College(activity: Activity) {
            val wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID")
            wxapi.registerApp("YOUR_WX_APP_ID")
            val req = WXLaunchMiniProgram.Req()
            req.userName = "YOUR_COLLEGE_MINI_PROGRAM_ID"
            req.path = "/pages/index/index"
            req.miniprogramType = 0
            wxapi.sendReq(req)
        }

        /**
         * exitEventString "1" is passed to the seeker form; gofillcollegeInfo passes "2" to the
         * college form.
         */
        fun goFillResume(activity: Activity) {
            var bundle = Bundle()
            bundle.putString("exitEventString", "1")
            var newfragmentname = FillinfoSeekerBase::class.java.name
            this.goPage(newfragmentname, bundle, activity)
        }

        fun gofillcollegeInfo(activity: Activity) {

            var bundle = Bundle()
            bundle.putString("exitEventString", "2")
            var newfragmentname = FillinfoAddCollegemes::class.java.name
            this.goPage(newfragmentname, bundle, activity)
        }

        fun goEditResume(activity: Activity) {
            var bundle = Bundle()
            var newfragmentname = CvFragment::class.java.name
            this.goPage(newfragmentname, bundle, activity)
        }

        /**
         * If WeChat is installed the WeChat login page opens; otherwise code login opens with
         * hideback "1".
         */
        fun goLogin(activity: Activity) {
            //判断用不用微信登录
            if (ShareUtil.isWechatInstalled(activity)) {
                var bundle = Bundle()
                var newfragmentname = WeixinLoginFragment::class.java.name
                this.goPage(newfragmentname, bundle, activity)
            } else {
                var bundle = Bundle()
                bundle.putString("hideback", "1")
                var newfragmentname = CodeLoginFragment::class.java.name
                this.goPage(newfragmentname, bundle, activity)
            }
        }


        // 跳转到主页面
        fun goMainPage(activity: Activity) {
            // An unknown identity only shows a toast; since no class is set, the component check
            // below then skips starting any activity.
            var intent: Intent = Intent()
            if (YszpConstant.USER_SELECT_IDENTITY == null) {
                ToastUtil.showerr("未知身份", activity)
            }
            if (YszpConstant.USER_SELECT_IDENTITY == "1") {
                intent.setClass(activity, JobseekerMainactivity::class.java)
            } else if (YszpConstant.USER_SELECT_IDENTITY == "2") {
                intent.setClass(activity, CollegeMainactivity::class.java)
            }
            if (intent.component != null) activity.startActivity(intent)
        }

        /**
         * Same identity switch as goMainPage(activity), plus a "showpersonalpage" extra carrying
         * showpage for the main activity to read.
         */
        fun goMainPage(activity: Activity, showpage: Int) {
            var intent: Intent = Intent()
            if (YszpConstant.USER_SELECT_IDENTITY == null) {
                ToastUtil.showerr("未知身份", activity)
            }
            if (YszpConstant.USER_SELECT_IDENTITY == "1") {
                intent.putExtra("showpersonalpage", showpage)
                intent.setClass(activity, JobseekerMainactivity::class.java)
            } else if (YszpConstant.USER_SELECT_IDENTITY == "2") {
                intent.putExtra("showpersonalpage", showpage)
                intent.setClass(activity, CollegeMainactivity::class.java)
            }
            if (intent.component != null) activity.startActivity(intent)
        }


        fun goJobseekerDelivery(id: String, activity: Activity) {
            var bundle = Bundle()
            bundle.putString("deleryid", id)
            var newfragmentname = CvManageDetailBySeekerFragment::class.java.name
            this.goPage(newfragmentname, bundle, activity)
        }


        //发布新岗位前需要检测园所信息是否完整
        fun goPostNewJob(activity: Activity) {
            // When the school's info is marked incomplete ("0"), a toast is shown and the closure
            // runs 800 ms later. Handler() binds to the calling thread's Looper, so this must be
            // called on a thread that has one, such as the main thread.
            if (YszpConstant.userinfo_college.school_complete == "0") {
                ToastUtil.showerr("请完善园所信息", activity)
                Handler().postDelayed(MainUtilCompanionGoPostNewJobClosure(activity), 800)
            } else {
                var bundle = Bundle()
                var mframent = JobPostNewFragment::class.java.name
                goPage(mframent, bundle, activity)
            }
        }

        fun goJobDetail(id: String, activity: Activity, joblistfrom: String) {
            var bundle = Bundle()
            bundle.putString("jobintentkey", id)
            bundle.putString("joblistfrom", joblistfrom)
            var newfragmentname = JobDetailFragment::class.java.name
            this.goPage(newfragmentname, bundle, activity)
        }

        fun goSelectCity(from: String, activity: Activity) {

            var bundle = Bundle()
            bundle.putString(YszpConstant.TYPE_SELECT_CITY_FROM, from)
            var mframent = SearchCityFragment::class.java.name
            goPage(mframent, bundle, activity)
        }

        /**
         * A null or non-zero status opens CvFragment in edit mode; only 0 opens the fill-in form.
         * For example, status 2 gives CvFragment with isedit true. Any exception while navigating
         * is printed and swallowed.
         */
        fun goMyResume(resumestatus: Int?, activity: Activity) {
            try {
                var bundle = Bundle()
                if (resumestatus == null || resumestatus != 0) {
                    bundle.putBoolean("isedit", true)
                    var newfragmentname = CvFragment::class.java.name
                    this.goPage(newfragmentname, bundle, activity)
                } else {
                    bundle.putString("exitEventString", "1")

                    var newfragmentname = FillinfoSeekerBase::class.java.name
                    this.goPage(newfragmentname, bundle, activity)
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * The city code travels under the generic "datakey" key.
         */
        fun goHotCollege(activity: Activity, citycode: String) {
            var bundle = Bundle()
            bundle.putString("datakey", citycode)
            var senderfragment = HotCollegeListFragment::class.java.name
            goPage(senderfragment, bundle, activity)
        }


        /**
         * The caller chooses the search mode through searchtagkey.
         */
        fun goSearchPage(searchtype: String, activity: Activity) {
            var bundle = Bundle()
            bundle.putString("searchtagkey", searchtype)

            var senderfragment = SearchFragment::class.java.name
            goPage(senderfragment, bundle, activity)

        }

        /**
         * City name and code are added only when both are non-null; the search mode is fixed to
         * "searchposition".
         */
        fun goSearchPage(cityname: String?, citycode: String?, activity: Activity) {
            var bundle = Bundle()
            if (cityname != null && citycode != null) {
                bundle.putString("searchcityname", cityname)
                bundle.putString("searchcitycode", citycode)
            }
            bundle.putString("searchtagkey", "searchposition")
            var senderfragment = SearchFragment::class.java.name
            goPage(senderfragment, bundle, activity)
        }


        /**
         * Builds the payment form with style "wechat"; email is included only when isemail is
         * exactly "1". A null id is stored as a null value. The POST goes to api/pay, and the
         * closure receives id and the IWXAPI to continue the payment.
         */
        fun weixinpay(id: String?, isemail: String?, email: String?, activity: Activity, api: IWXAPI, type: String) {
            var map: MutableMap<String, String?> = mutableMapOf()
            map["style"] = "wechat"
            map["detailsid"] = id
            map["type"] = type
            if (isemail != null && isemail == "1") {
                map["email"] = email
            }
            ApiUseProxy.task("post", "api/pay", map, activity, MainUtilCompanionWeixinpayClosure(id, api, activity))
        }

        /**
         * Same form as weixinpay but with style "alipay"; the closure gets the Handler so the
         * result can be delivered back to it.
         */
        fun zhifubao(id: String?, isemail: String?, email: String?, activity: Activity, mHandler: Handler, type: String) {

            var map: MutableMap<String, String?> = mutableMapOf()
            map["style"] = "alipay"
            map["detailsid"] = id
            map["type"] = type
            if (isemail != null && isemail == "1") {
                map["email"] = email
            }
            ApiUseProxy.task("post", "api/pay", map, activity, MainUtilCompanionZhifubaoClosure(activity, mHandler))
        }

        /**
         * VISIBLE shows the load-failure view; hideFail uses GONE so it also stops taking layout
         * space.
         */
        fun showFail(rel_data_load_fail: View) {
            rel_data_load_fail.visibility = View.VISIBLE
        }

        fun hideFail(rel_data_load_fail: View) {
            rel_data_load_fail.visibility = View.GONE
        }

        /**
         * The call is made only after doBeforNet passes, which shows the waiting dialog; the
         * token, id and process are passed straight to collegeCoursesectionschedule and the result
         * goes to its closure.
         */
        fun saveProcessToServer(process: String, id: String, activity: Context) {
            var map = HashMap<String, String>()
            map["detailsid"] = id
            map["schedule"] = process
            if (MainUtil.doBeforNet(activity)) {
                val call = NetWorkManager.getApiService()
                        .collegeCoursesectionschedule(YszpConstant.TOKEN_USERTOKEN, id, process)
                call.enqueue(MainUtilCompanionSaveProcessToServerClosure())
            }
        }

        //判断通知权限
        fun isHasNoticePermission(activity: Context): Boolean {
            // Any cached "setalertTime" value short-circuits to true without asking the system
            // whether notifications are enabled.
            if (ACache.get(activity).getAsString("setalertTime") != null) {
                return true;
            }
            return NotificationManagerCompat.from(activity).areNotificationsEnabled()
        }

        //打开系统应用详情设置界面
        fun openSysAppNoticeSeting(activity: Activity) {

            // Opens the system details page for this app's own package through a package: URI.
            if (Build.VERSION.SDK_INT >= 1) {
                val intent = Intent().setAction(SETTINGS_ACTION)
                activity.startActivity(
                        intent.setData(Uri.fromParts("package", activity.applicationContext.getPackageName(), null))
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 5.0
                val intent = Intent().setAction(SETTINGS_ACTION)
                activity.startActivity(
                        intent.setData(Uri.fromParts("package", activity.applicationContext.getPackageName(), null))
                )
            }
        }

        /**
         * iswanshan 1 goes straight to posting a job; any other value opens the college info form
         * with exitEventString "2".
         */
        fun unfillallMessge(activity: Activity, iswanshan: Int) {
            if (iswanshan == 1) {
                var bundle = Bundle()
                var mframent = JobPostNewFragment::class.java.name
                goPage(mframent, bundle, activity)
            } else {
                var bundle = Bundle()
                bundle.putString("exitEventString", "2")
                var newfragmentname = FillinfoAddCollegemes::class.java.name
                goPage(newfragmentname, bundle, activity)
            }


        }

        /**
         * GET api/setposition with no parameters; the closure decides what to open from the reply.
         */
        fun checkHasPermissionPostJob(activity: Activity) {
            ApiUseProxy.task("get", "api/setposition", null, activity, MainUtilCompanionCheckHasPermissionPostJobClosure(activity))
        }

        /**
         * A null or empty list leaves the banner untouched. The delay is in milliseconds, so
         * slides change every 5 seconds, and start() must come after all the setters.
         */
        fun setBannerWithString(list_path: List<String>?, banner: Banner) {
            //设置banner样式
            if (list_path == null || list_path.isEmpty()) {
                return
            }
            banner.setBannerStyle(1)
            //设置图片加载器
            banner.setImageLoader(MyImageLoader())
            //设置图片资源
            banner.setImages(list_path)
            //设置banner动画效果
            banner.setBannerAnimation(Transformer.Default)
            //设置自动轮播，默认为true
            banner.setDelayTime(5000)
            banner.isAutoPlay(true)
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(6)
            //banner设置方法全部调用完毕时最后调用
            banner.start()
        }

        /**
         * Reads TabLayout's private mTabStrip through reflection to reach the LinearLayout holding
         * the tabs. getDeclaredField looks only at the runtime class, so tabs must be a plain
         * TabLayout.
         */
        fun setIndicator(tabs: TabLayout, leftDip: Int, rightDip: Int) {
            val c: Class<*> = tabs.javaClass
            var tabStrip: Field? = null
            try {
                tabStrip = c.getDeclaredField("mTabStrip")
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            }
            tabStrip!!.setAccessible(true)
            var ll_tab: LinearLayout? = null
            try {
                ll_tab = tabStrip!!.get(tabs) as LinearLayout
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            // Dip values become pixels with the system display metrics, e.g. leftDip 10 at density
            // 3.0 gives 30 px.
            val left: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    leftDip.toFloat(), Resources.getSystem().getDisplayMetrics()).toInt()
            val right: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    rightDip.toFloat(), Resources.getSystem().getDisplayMetrics()).toInt()
            // Each tab loses its padding and gets width 0 with weight 1, so all tabs share the
            // strip width equally, less the left and right margins.
            for (i in 0..(ll_tab!!.getChildCount() - 1)) {
                val child: View = ll_tab.getChildAt(i)
                child.setPadding(0, 0, 0, 0)
                val params = LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1F)
                params.leftMargin = left
                params.rightMargin = right
                child.layoutParams = params
                child.invalidate()
            }
        }

        /**
         * Modifies the caller's bundle by adding "showpage" with the fragment class name;
         * ExpandActivity uses it to know which page to show.
         */
        fun goPage(classname: String, bundle: Bundle, activity: Activity) {
            bundle.putString("showpage", classname)
            WindowUtil.goToActivityWithBundle(bundle, activity, ExpandActivity::class.java, false)
        }

        /**
         * The logout work in the closure runs on a new background thread, so this returns before
         * it finishes.
         */
        fun setUserUnlogin(activity: Activity) {
            var thread = Thread(MainUtilCompanionSetUserUnloginClosure(activity))
            thread.start()
        }
    }
}

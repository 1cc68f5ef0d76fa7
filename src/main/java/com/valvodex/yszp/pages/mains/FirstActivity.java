/*
 * Launch screen that requests runtime permissions and then routes the user to login, role
 * selection, a job-management page or the main page. initdata copies the intent extras into shared
 * constants, registers with EventBus and the download receiver, then requests permissions. Every
 * permission outcome, and the pre-19 branch, reaches initToken through initview and
 * gosplashorMain. initToken starts the background data service if it is not running, loads the
 * latest logged-in user and picks the destination, sometimes only after a server identity lookup.
 * onDestroy undoes the receiver and EventBus registrations made in initdata.
 */
package com.valvodex.yszp.pages.mains;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.valvodex.yszp.R;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.beans.ZpResponseLatest;
import com.valvodex.yszp.broadcastreceivers.DownloadAPKReceiver;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.college.CollegeJobManageFragment;
import com.valvodex.yszp.pages.others.SelectroleActivity;
import com.valvodex.yszp.services.ServerDataService;
import com.valvodex.yszp.tasks.Mytask4DownloadAPK;
import com.valvodex.yszp.util.ACache;
import com.valvodex.yszp.util.AndPermission;
import com.valvodex.yszp.util.CovertGosnUtil;
import com.valvodex.yszp.util.DaoUtil;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.NetWorkManager;
import com.valvodex.yszp.util.ServiceUtil;
import com.valvodex.yszp.util.UpdateUtil;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class FirstActivity extends BaseActivity{

    DownloadAPKReceiver receiver;

    public String countid;
    public String sectionid;
    private String Fromyuansuozaixian; //园所在线入口

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        resouceId= R.layout.first_page;
        super.onCreate(savedInstanceState);
    }

    private void registerRecerver() {
        receiver=new DownloadAPKReceiver();
        receiver.onReceive(this,new Intent());

        IntentFilter intentFilter=new IntentFilter();
        intentFilter.addAction("com.skf.koofun.fragment.index.downlaodapk");

        // The permission argument limits delivery to broadcasters holding this package-scoped
        // permission, so only the app's own senders reach this receiver.
        registerReceiver(receiver,intentFilter,getPackageName()+".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION",null);
    }



    /**
     * Reacts only to events whose data contains the "-begindownloadapk-" marker. It starts the
     * download task on the thread pool with the download URL and the current version name, and
     * gives the task the registered receiver.
     */
    @Subscribe
    public void onMessageEvent(EventsObj eventsobj) {
       if(eventsobj!=null&&eventsobj.getOjbdata()!=null&&eventsobj.getOjbdata().contains("-begindownloadapk-")){
           new Mytask4DownloadAPK(this,receiver).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, YszpConstant.DOWN_LOAD_APK_URL, AppUtils.getAppVersionName());
       }
    }

    /**
     * Waits 1200 ms before opening the main page; the Handler posts the Runnable to the looper of
     * the thread that created it.
     */
    private void goin() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainUtil.Companion.goMainPage(FirstActivity.this);
            }
        },1200);
    }

    @Override
    protected void onStart() {
        // Zero resource ids turn off the window transition animation for this activity.
        overridePendingTransition(0,0);
        super.onStart();
    }

    /**
     * A missing extra stores null into the static fields, overwriting whatever a previous launch
     * put there. A null Fromyuansuozaixian selects the normal identity-lookup path in initToken.
     */
    void getBundleData(){
        Intent i = getIntent();
        YszpConstant.count_id_for_sound = i.getStringExtra("countid");
        YszpConstant.sectiond_id_for_sound = i.getStringExtra("sectionid");
        Fromyuansuozaixian=i.getStringExtra("Fromyuansuozaixian");
    }


    private void initToken(){
        //开启服务  -后台服务获取数据
        if (!ServiceUtil.isServiceRunning(activity, ServerDataService.class.getName())) {
            startService(new Intent(this, ServerDataService.class));
        }else{
            UpdateUtil.eventsNotice("-closewaition-");
        }
        YszpConstant.baseUser = DaoUtil.getLatestLoginUser();
        // The cached identity replaces USER_SELECT_IDENTITY only when the cache has a value, so a
        // null leaves the current selection as it is.
        String selName= ACache.get(this).getAsString(YszpConstant.IDENTITY_KEY);
        if(selName!=null){
            YszpConstant.USER_SELECT_IDENTITY=selName;
        }
        if (YszpConstant.baseUser != null) {
            YszpConstant.TOKEN_USERTOKEN = YszpConstant.baseUser.getToken();
            // With the entry flag "1" the identity is forced to "2" and the job-management page
            // opens without asking the server. A non-null value other than "1" takes neither
            // branch, so nothing navigates here.
            if(Fromyuansuozaixian!=null){
                if(Fromyuansuozaixian.equals("1")){
                    YszpConstant.USER_SELECT_IDENTITY="2";
                    Bundle bundle =new Bundle();
                    bundle.putString("Fromyuansuozaixian","1");
                    MainUtil.Companion.goPage(CollegeJobManageFragment.class.getName(),bundle,activity);
                }
            }else{
                NetWorkManager.getApiService().userIdentity(YszpConstant.TOKEN_USERTOKEN).enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A null parsed response, or one without data, sends the user to login.
                        ZpResponseLatest zpResponse = CovertGosnUtil.covertResponse("LoginUtil,userIdentity", response, activity);
                        if (zpResponse != null&&zpResponse.getData()!=null) {
                            String detitiy =zpResponse.getData().getIdentity();
                            YszpConstant. USER_SELECT_IDENTITY_NAME=zpResponse.getData().getIdentity();
                            SelectroleActivity.resumecomplete=zpResponse.getData().getResume_complete();
                            if (detitiy!=null) {
                                // "recruiters" maps to identity "2" and "jobseekers" to "1". Any
                                // other non-null identity string matches neither branch, and no
                                // page is opened.
                                if(detitiy.equals("recruiters")){
                                    YszpConstant.USER_SELECT_IDENTITY="2";
                                    YszpConstant.TOKEN_USERTOKEN = YszpConstant.baseUser.getToken();
                                    YszpConstant.USER_PHONE = YszpConstant.baseUser.getUser();
                                    goin();
                                }else if(detitiy.equals("jobseekers")){
                                    YszpConstant.USER_SELECT_IDENTITY="1";
                                    // A resume_complete of "0" opens role selection with selectd
                                    // "0" instead of the main page, and the token and phone fields
                                    // are not copied.
                                    if (SelectroleActivity.resumecomplete.equals("0")) {
                                        Intent I=new Intent(activity,SelectroleActivity.class);
                                        I.putExtra("selectd","0");
                                        activity.startActivity(I);
                                    }else{
                                        YszpConstant.TOKEN_USERTOKEN = YszpConstant.baseUser.getToken();
                                        YszpConstant.USER_PHONE = YszpConstant.baseUser.getUser();
                                        goin();
                                    }

                                }
                            }else{
                                // A null identity means no role has been chosen yet, so role
                                // selection opens.
                                ActivityUtils.startActivity(SelectroleActivity.class);
                            }
                        }else{
                            MainUtil.Companion.goLogin(activity);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Any network or conversion failure falls back to login.
                        MainUtil.Companion.goLogin(activity);
                    }
                });
            }
        }else{
            MainUtil.Companion.goLogin(activity);
        }
    }

    private void initview(boolean isfirst){
        gosplashorMain();
    }

    void gosplashorMain(){
        initToken();
    }



    @Override
    protected void onDestroy() {
        Log.i("json_DemoLog", "ServerDataService -out");
        // Shuts down the application-wide location client together with this activity.
        App.mLocationClient.onDestroy();
        // The null check skips unregistering when registerRecerver never ran, so this never
        // unregisters a receiver that was not registered.
        if(receiver!=null){
            unregisterReceiver(receiver);
        }
        // Pairs with the register call in initdata, so this subscriber no longer receives events
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initdata(Bundle savedInstanceState) {
        getBundleData();
        EventBus.getDefault().register(this);
        registerRecerver();
        // Reads the "isfirstin" preference; an absent key yields true.
        YszpConstant.isfirst = sharedPreferences.getBoolean("isfirstin", true);
        if (Build.VERSION.SDK_INT >=19) {
            // All three callbacks call initview, so routing goes on whether permissions are
            // granted, denied or already held. Request code 331 identifies this request among the
            // five asked-for permissions.
            permissionListener = AndPermission.with(this).requestCode(331)
                    .permission(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CAMERA,
                            Manifest.permission.CALL_PHONE)
                    .callback(new AndPermission.PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                            initview(YszpConstant.isfirst);
                        }

                        @Override
                        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                            initview(YszpConstant.isfirst);
                        }

                        @Override
                        public void hasAllPermission() {
                            initview(YszpConstant.isfirst);
                        }
                    }).start();
        } else {
            // Below API 19 no permission request is made and routing starts at once.
            initview(YszpConstant.isfirst);
        }
    }

    @Override
    protected void setlistener() {
    }
}

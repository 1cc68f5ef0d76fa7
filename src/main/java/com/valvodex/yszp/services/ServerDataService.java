/*
 * Keeps the app's local reference data and session state in step with the server from a started
 * background service. On start, and again when the "-loadadtafirstinservice-" marker arrives, it
 * requests the user's city from the location client and then from a geocoder endpoint. It also
 * fetches the class and address configuration sets, passing the locally stored version numbers. A
 * newer set is written to the database on an IO thread, and its version is saved back only after
 * every insert finishes. Through the EventBus it also forwards API requests and reacts to marker
 * strings by refreshing user info, message counts, location or logging out.
 */
package com.valvodex.yszp.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.beans.ZpResponseLatest;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.mains.App;
import com.valvodex.yszp.pages.mains.BaseActivity;
import com.valvodex.yszp.pages.mains.CollegeMainactivity;
import com.valvodex.yszp.pages.mains.JobseekerMainactivity;
import com.valvodex.yszp.util.AlertUtil;
import com.valvodex.yszp.util.CovertGosnUtil;
import com.valvodex.yszp.util.DaoUtil;
import com.valvodex.yszp.util.DataUtil;
import com.valvodex.yszp.util.MainUtil;
import com.valvodex.yszp.util.MyExceptionHandler;
import com.valvodex.yszp.util.NetWorkManager;
import com.valvodex.yszp.util.ToastUtil;
import com.valvodex.yszp.util.UpdateUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServerDataService extends Service {
    /**
     * Opened in onCreate on the private "sharezp" file; holds only the "classversion" and
     * "cityversion" integers, which firstinAppDo reads and the save and clear helpers write.
     */
    SharedPreferences sharedPreferences;
    @Override
    public void onCreate() {
        // Logs the thread name; lifecycle callbacks of a Service run on the main thread.
        Log.i("json_DemoLog", "ServerDataService -> onCreate, Thread: " + Thread.currentThread().getName());

        // Registering here lets event() receive posts for the whole life of the service, and
        // onDestroy undoes it; a second register of the same object without unregistering would
        // make EventBus throw.
        EventBus.getDefault().register(this);
        // Must be assigned before onStartCommand, because firstinAppDo dereferences it without a
        // null check.
        this.sharedPreferences = getSharedPreferences("sharezp", MODE_PRIVATE);
        super.onCreate();

    }

    private void  getLocationCity(Context context){
        // The listener forwards each non-null fix to the geocoder call. A later "-dataupdatecity-"
        // event only restarts the client and relies on this listener already being installed.
        App.mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    getServerNameFromServer(aMapLocation.getLongitude(),aMapLocation.getLatitude(),context);
                }
            }
        });
        // Location starts only when both checks pass; startLocation repeats the enabled check for
        // callers that reach it directly.
        if(MainUtil.Companion.isLocationEnabled(this) && MainUtil.Companion.isHasNoticePermission(this)) {
            startLocation(context);
        }
    }
    private  void saveClassversion(int classversion){
        if(this.sharedPreferences!=null) {
            SharedPreferences.Editor editor = this.sharedPreferences.edit();
            editor.putInt("classversion", classversion);
            editor.apply();
        }
    }
    /**
     * Removing the key makes later reads fall back to 0, so an interrupted insert leaves the app
     * asking the server for the full set again next time.
     */
    private  void clearClassversion(){
        if(this.sharedPreferences!=null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("classversion");
            editor.apply();
        }
    }
    private  void saveCityversion(int cityversion){
        if(this.sharedPreferences!=null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("cityversion", cityversion);
            editor.apply();
        }
    }
    private  void  clearCityversion(){
        if(this.sharedPreferences!=null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("cityversion");
            editor.apply();
        }
    }
    /**
     * The stored city version goes out as a string, e.g. "0" on a first run, and the reply's
     * addressversion decides whether the province, city and area tables are rewritten.
     */
    private void getCityData(String mylocalversion){
        if(MainUtil.Companion.doBeforNet(this)){
            NetWorkManager.getApiService().configAddress(mylocalversion).enqueue(new Callback<ResponseBody>(){
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // A null result from the converter means the response was unusable, and
                        // nothing is written.
                        ZpResponseLatest res =  CovertGosnUtil.covertResponse("ServerDataService,configAddress",response, ServerDataService.this);
                        if(res!=null && res.getData()!=null){
                            // Example: stored 3 and server 4 gives true and triggers the rewrite;
                            // a server value of 3 or lower leaves the tables alone.
                            if(   checkAddressVersion(res.getData().getAddressversion())){
                                Flowable.create(new FlowableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(FlowableEmitter<String> emitter) {
                                        // The version is cleared before any insert and saved again
                                        // only in the consumer below, so a crash between the two
                                        // leaves the version at 0 rather than claiming data that
                                        // was never fully written.
                                        clearCityversion();
                                        Log.i("cityinsert =======",Thread.currentThread().getName());
                                        // Provinces are inserted before cities and areas, in a
                                        // fixed order on the IO scheduler, away from the main
                                        // thread.
                                        DaoUtil.insertProviceList(res.getData().getProvince_config());
                                        DaoUtil.insertCityList(res.getData().getCity_config());
                                        DaoUtil.insertAreaList(res.getData().getArea_config());
                                        // The single "1" item only signals completion; its value
                                        // is ignored by the consumer.
                                        emitter.onNext("1");
                                        emitter.onComplete();
                                    }
                                }, BackpressureStrategy.BUFFER)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<String>() {

                                            @Override
                                            public void accept(String s) throws Exception {
                                                Log.i("allcityinsert =","yes");
                                                // Runs on the main thread after all three inserts;
                                                // this is the only place the new city version is
                                                // persisted.
                                                saveCityversion(res.getData().getAddressversion());

                                            }
                                        });
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        // Exceptions from parsing or from starting the flow are logged and stored
                        // with code "1" instead of crashing the callback.
                        MyExceptionHandler.saveExceptionTodb("1",e);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                 CovertGosnUtil.doWithFailNet(ServerDataService.this,call,t);
                }
            });
        }
    }
    private void getServerNameFromServer(Double longitude,Double latitude,Context context){
        // The query is "latitude,longitude" built with Double.toString, e.g. latitude 31.2 and
        // longitude 121.4 give "31.2,121.4".
        NetWorkManager.getApiService().configGeocoder(latitude.toString()+","+longitude.toString()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                 ZpResponseLatest res =CovertGosnUtil.covertResponse("ServerDataService,configGeocoder",response,context);
                 // The city is accepted only when style equals 1 and both the name and the code
                 // are present; any other reply leaves the current city unchanged.
                 if(res!=null && res.getData()!=null && res.getData().getStyle()==1 && res.getData().getCityname()!=null && res.getData().getCitycode()!=null){
                     // Saves the whole data object under "locationcitykey" with the
                     // LOCATION_CITY_TIME value, then updates the global current city name and
                     // code that the rest of the app reads.
                     DataUtil.saveDataTolocal(context,"locationcitykey",res.getData(),YszpConstant.LOCATION_CITY_TIME);
                     YszpConstant.CURRENT_CITY_NAME_VALUE = res.getData().getCityname();
                     YszpConstant.CURRENT_CITY_CODE_VALUE = res.getData().getCitycode();
                     // Broadcasts "-locatinsuccess-" so screens showing the city can refresh after
                     // the statics are set.
                     UpdateUtil.eventsNotice("-locatinsuccess-");
                 }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                CovertGosnUtil.doWithFailNet(context,call,t);
            }
        });
    }
    private void startLocation(Context context){
        if(MainUtil.Companion.isLocationEnabled(context)){
            // Starting the client makes it deliver fixes to the listener installed in
            // getLocationCity.
            App.mLocationClient.startLocation();
        }
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.i("json_DemoLog", "ServerDataService -> onStartCommand, startId: " + startId + ", Thread: " + Thread.currentThread().getName());

        // Each start command, including repeats while the service is already running, reruns
        // location and both configuration fetches.
        firstinAppDo();
        // 2 is Android's START_NOT_STICKY, so the system does not recreate the service after
        // killing it unless new start intents are pending.
        return 2;
    }
    private void firstinAppDo(){
        getLocationCity(this);
        // An absent key yields 0, so a fresh install asks for version "0" of both configuration
        // sets.
        getConfigData(sharedPreferences.getInt("classversion", 0)+"");
        getCityData(sharedPreferences.getInt("cityversion", 0)+"");
    }
    /**
     * True only when the server's class version is strictly greater than the stored one,
     * defaulting to 0.
     */
    private boolean checkConfigVersion(int servercalssversion){
        if( this.sharedPreferences.getInt("classversion", 0) < servercalssversion){
            return  true;
        }else {
            return  false;
        }
    }
    private boolean checkAddressVersion(int serverclityversion){
        if(this.sharedPreferences.getInt("cityversion", 0) < serverclityversion){
            return  true;
        }else {
            return  false;
        }
    }
    /**
     * Same version protocol as getCityData, applied to the class configuration lists with their
     * own "classversion" key.
     */
    private void getConfigData(String myclassversion){
        if(MainUtil.Companion.doBeforNet(this)){

            NetWorkManager.getApiService().configClass(myclassversion).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        ZpResponseLatest zpResponse =  CovertGosnUtil.covertResponse("ServerDataService,configClass",response, ServerDataService.this);
                        if(zpResponse!=null && zpResponse.getData()!=null){
                            if(    checkConfigVersion(zpResponse.getData().getClassversion())){

                                 Flowable.create(new FlowableOnSubscribe<String>() {
                                     @Override
                                     public void subscribe(FlowableEmitter<String> emitter)  {
                                         // Cleared first so that a failure partway through the
                                         // inserts forces a full refetch on the next start.
                                         clearClassversion();
                                         // Each list is inserted only when present in the reply,
                                         // so a reply carrying some lists updates those tables and
                                         // leaves the rest untouched.
                                         if(zpResponse.getData().getReport_config()!=null) {
                                             DaoUtil.insertReportDataList(zpResponse.getData().getReport_config());
                                         }
                                         if(zpResponse.getData().getCourse_hot_config()!=null) {
                                             DaoUtil.insertHotCourseList(zpResponse.getData().getCourse_hot_config());
                                         }
                                         if(zpResponse.getData().getEduc_config()!=null) {
                                             DaoUtil.insertEducList(zpResponse.getData().getEduc_config());
                                         }
                                         if(zpResponse.getData().getEduc_config()!=null) {
                                             DaoUtil.insertEducList(zpResponse.getData().getEduc_config());
                                         }
                                         if(zpResponse.getData().getPosition_educ_config()!=null) {
                                             DaoUtil.insertEduc4JobList(zpResponse.getData().getPosition_educ_config());
                                         }
                                         if(zpResponse.getData().getJob_describe_config()!=null) {
                                             DaoUtil.insertJobDescribeDataList(zpResponse.getData().getJob_describe_config());
                                         }
                                         if(zpResponse.getData().getPositionttype_config()!=null){
                                              DaoUtil.insertPositionTypeDataList(zpResponse.getData().getPositionttype_config());
                                         }
                                         if(zpResponse.getData().getSelf_describe_config()!=null){
                                             DaoUtil.insertSelfDescribeDataList(zpResponse.getData().getSelf_describe_config());
                                         }
                                         if(zpResponse.getData().getUndergo_require_config()!=null){
                                             DaoUtil.insertundergoDataList(zpResponse.getData().getUndergo_require_config());
                                         }
                                         if(zpResponse.getData().getUndergo_config()!=null){
                                             DaoUtil.insertundergo4JobseekerDataList(zpResponse.getData().getUndergo_config());
                                         }
                                         if(zpResponse.getData().getWelfare_config()!=null){
                                             DaoUtil.insertwelfareDataList(zpResponse.getData().getWelfare_config());
                                         }
                                         if(zpResponse.getData().getCity_hot_config()!=null){
                                             DaoUtil.insertHotCityList(zpResponse.getData().getCity_hot_config());
                                         }
                                         if(zpResponse.getData().getExpects_salary_config()!=null){
                                             DaoUtil.insertExectSalaryDataList(zpResponse.getData().getExpects_salary_config());
                                         }
                                         emitter.onNext("1");
                                         emitter.onComplete();
                                     }
                                 }, BackpressureStrategy.BUFFER)
                                         .subscribeOn(Schedulers.io())
                                         .observeOn(AndroidSchedulers.mainThread())
                                         .subscribe(new Consumer<String>() {

                                             @Override
                                             public void accept(String s) throws Exception {

                                                // Persisted on the main thread only after every
                                                // non-null list has been inserted.
                                                saveClassversion(zpResponse.getData().getClassversion());

                                             }
                                         });
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        MyExceptionHandler.saveExceptionTodb("1",e);
                    }
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    CovertGosnUtil.doWithFailNet(ServerDataService.this,call,t);
                }
            });
        }
    }
    private void showornotshowAlertWindow(Context context){
        if(context instanceof BaseActivity && !(context instanceof JobseekerMainactivity) && !(context instanceof CollegeMainactivity)){
            BaseActivity page = (BaseActivity) context;
            View view = page.getCurrentFocus();
            AlertUtil.showBaseDialog(page, view);
        }
    }
    @Subscribe
    public void event(EventsObj obj){
        if(obj!=null){
            if(obj.getReqeustData()!=null){
                // The current global token is stamped on every forwarded request just before
                // dispatch.
                obj.getReqeustData().setHead(YszpConstant.TOKEN_USERTOKEN);
                String apiname = obj.getReqeustData().getApiname();
                // The "index" and "indexrecommend" requests use the no-waiting pre-check; every
                // other API name uses doBeforNet. Both then send through
                // DataUtil.getApiDataWithRequest.
                if(!apiname.equals("index") && !apiname.equals("indexrecommend")){
                    if( MainUtil.Companion.doBeforNet(obj.getReqeustData().getContext())){
                        DataUtil.getApiDataWithRequest(obj.getReqeustData());
                    }
                }else {
                    if(MainUtil.Companion.doBeforNetNoWaiting(obj.getReqeustData().getContext())){
                        DataUtil.getApiDataWithRequest(obj.getReqeustData());
                    }
                }
            }else if(obj.getOjbdata()!=null){
               // Markers are matched with contains and tested independently, so one string such as
               // "-resumeuserinfo--updateishasnewmessage-" triggers both actions in this order.
               if(obj.getOjbdata().contains("-loadadtafirstinservice-")){
                   // Reruns location and both configuration fetches; the version checks keep
                   // unchanged data from being rewritten.
                   firstinAppDo();
               }
               if(obj.getOjbdata().contains("-dataupdatecity-")){
                   if(MainUtil.Companion.doBeforNet(this)){
                       startLocation(this);
                   }
               }
                if(obj.getOjbdata().contains("-resumeuserinfo-")){
                    if(MainUtil.Companion.doBeforNet(this)){
                        MainUtil.Companion.getJobSeekerUserInfo(this);
                    }
                }
                if(obj.getOjbdata().contains("-collegeuerinfo-")){
                    if(MainUtil.Companion.doBeforNet(this)){
                        MainUtil.Companion.getCollegeUserInfo(this);
                    }
                }
                if(obj.getOjbdata().contains("-updateishasnewmessage-")){
                    if(MainUtil.Companion.doBeforNet(this)){
                        getJobseekerMessage();
                    }
                }
                if(obj.getOjbdata().contains("-updatecollgeishasnewmessage-")){
                    if(MainUtil.Companion.doBeforNet(this)){
                        getRecruitMessage();
                    }
                }
                if(obj.getOjbdata().contains("-noticeserverloginlout-")){
                    if(MainUtil.Companion.doBeforNet(this)){
                        loginout();
                    }
                }

            }
        }

    }
    /**
     * Sends logout only when a token exists; a parsed reply shows a toast and broadcasts
     * "-loginout-" so other components can reset their session state.
     */
    private void loginout(){
        if(YszpConstant.TOKEN_USERTOKEN!=null){
            NetWorkManager.getApiService2().logout(YszpConstant.TOKEN_USERTOKEN).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        ZpResponseLatest res = CovertGosnUtil.covertResponse("ServerDataService,logout", response, ServerDataService.this);
                        if (res != null) {
                            ToastUtil.showerr("已退出登录", ServerDataService.this);
                            UpdateUtil.eventsNotice("-loginout-");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyExceptionHandler.saveExceptionTodb("1", e);
                    }
                }
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    CovertGosnUtil.doWithFailNet(ServerDataService.this,call,t);
                }
            });
        }

    }
    /**
     * Requests the jobseeker counts with the "count" and "1" arguments and posts an EventsObj
     * flagged with setJobseekersNewMes("1"), carrying system, viewed-me and invite counts.
     */
    private void getJobseekerMessage(){
        if(YszpConstant.TOKEN_USERTOKEN!=null){
            if(MainUtil.Companion.doBeforNet(this)){
                NetWorkManager.getApiService().messageJobseekers(YszpConstant.TOKEN_USERTOKEN,"count","1").enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            ZpResponseLatest res = CovertGosnUtil.covertResponse("ServerDataService,messageJobseekers,count", response, ServerDataService.this);
                            if (res != null) {
                                EventsObj obj = new EventsObj();
                                obj.setJobseekersNewMes("1");
                                obj.setTuijian_syscount(res.getData().getSystem_count());
                                obj.setTuijian_lookmecount(res.getData().getCheck_count());
                                // The viewed-me and invite counts are also kept in global statics,
                                // so later screens can read them without waiting for the event.
                                YszpConstant.JOBSEEKER_LOOK_ME = res.getData().getCheck_count();
                                YszpConstant.JOBSEEKER_INVITE = res.getData().getInvite_count();
                                obj.setInvitcount(res.getData().getInvite_count());
                                EventBus.getDefault().post(obj);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            MyExceptionHandler.saveExceptionTodb("1", e);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        CovertGosnUtil.doWithFailNet(ServerDataService.this,call,t);
                    }
                });
            }
        }

    }
    /**
     * Recruiter counterpart of getJobseekerMessage: it posts system, viewed-me and delivered
     * counts and stores viewed-me and delivered in statics.
     */
    private void getRecruitMessage(){
        if(YszpConstant.TOKEN_USERTOKEN!=null){
            if(MainUtil.Companion.doBeforNet(this)){
                NetWorkManager.getApiService().messageRecruiters(YszpConstant.TOKEN_USERTOKEN,"count","1").enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            ZpResponseLatest res = CovertGosnUtil.covertResponse("ServerDataService,messageRecruiters,count", response, ServerDataService.this);
                            // The college user info must already be loaded, because the position
                            // count is written onto it; without it the whole reply is dropped.
                            if (res != null && YszpConstant.userinfo_college != null) {
                                EventsObj obj = new EventsObj();
                                obj.setCollegeNewMes("1");
                                obj.setTuijian_syscount(res.getData().getSystem_count());
                                obj.setTuijian_lookmecount(res.getData().getCheck_count());
                                YszpConstant.COLLEGE_LOOK_ME = res.getData().getCheck_count();
                                YszpConstant.COLLEGE_DELIVER_ME = res.getData().getDeliver_count();
                                obj.setDeliver_count(res.getData().getDeliver_count());
                                YszpConstant.userinfo_college.setPosition_count(res.getData().getPosition_count());
                                EventBus.getDefault().post(obj);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            MyExceptionHandler.saveExceptionTodb("1", e);
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        CovertGosnUtil.doWithFailNet(ServerDataService.this,call,t);
                    }
                });
            }
        }

    }
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }
    @Override
    public void onDestroy() {
        Log.i("json_DemoLog", "ServerDataService -out");
        // Destroys the location client held by App, so it must be created again before any later
        // location request.
        App.mLocationClient.onDestroy();
        // Unregistering before super.onDestroy stops EventBus from delivering events to a
        // destroyed service.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

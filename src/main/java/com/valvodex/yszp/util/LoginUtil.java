/*
 * Handles login: it starts a WEIXIN authorization, and it turns a server login reply into a stored
 * session. weixinlogin records a source tag and the activity in static fields, then asks
 * UMShareAPI for the platform info. The listener's outcomes reach backMessage, which posts an
 * EventsObj whose field depends on that tag. The loginsuccess methods build the token from the
 * reply, keep it in YszpConstant and the database through saveUserInfo, post close events and
 * cache an 11-character login name. Both loginsuccessDo overloads then query the user's identity
 * and send the user to role selection or the main page.
 */
package com.valvodex.yszp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.blankj.utilcode.util.ActivityUtils;
import com.valvodex.yszp.beans.EventsObj;
import com.valvodex.yszp.beans.LoginBean;
import com.valvodex.yszp.beans.ZpResponseLatest;
import com.valvodex.yszp.enumartion.YszpConstant;
import com.valvodex.yszp.pages.others.SelectroleActivity;
import com.valvodex.yszp.services.ServerDataService;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginUtil {
    /**
     * Tag from the latest weixinlogin call; backMessage compares it to choose which EventsObj
     * setter gets the authorization data, and it keeps its last value between logins.
     */
    static String srcc;
    /**
     * Activity from the latest weixinlogin call; onError clears it after one toast, so a later
     * WEIXIN error with no new login shows no toast.
     */
    private static Context context;

    /**
     * One shared listener serves every weixinlogin call, so it learns the caller's intent only
     * from the static srcc and context.
     */
    public static UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The platform's key-value data is passed on unchanged.
            backMessage(action, data);//授权完成之后的结果
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            // Only a WEIXIN error shows a toast, and only while context is still set; QQ and other
            // platforms show nothing.
            switch (platform) {
                case QQ:
                    break;
                case WEIXIN:
                    if (context != null) {
                        ToastUtil.showerr("\u672a\u5b89\u88c5\u5fae\u4fe1");
                        context = null;
                    }
                    break;
                default:
                    break;

            }
            // An empty EventsObj is posted after every error on any platform, so subscribers learn
            // that the flow ended without data.
            EventsObj eventsObj = new EventsObj();//通知界面 活动关掉,和个人主页那儿的更新
            EventBus.getDefault().post(eventsObj);


        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // A cancel goes through backMessage with a null map, so a subscriber can get an
            // EventsObj whose map is null.
            backMessage(action, null);
        }
    };

    /**
     * Acts only when action is 2 and drops any other action; e.g. srcc "bindweixin" with action 2
     * posts the map through setBindweixin. srcc must already be set by weixinlogin, because equals
     * is called on it.
     */
    public static void backMessage(int action, Map<String, String> messagess) {
        if (action == 2) {//登陆
            if (srcc.equals("weinxinlogin")) {
                EventsObj eventsObj = new EventsObj();
                eventsObj.setWeixinloginMap(messagess);
                EventBus.getDefault().post(eventsObj);
            } else if (srcc.equals("bindweixin")) {
                EventsObj eventsObj = new EventsObj();
                eventsObj.setBindweixin(messagess);
                EventBus.getDefault().post(eventsObj);
            }

        }
    }


    //微信登陆
    public static void weixinlogin(Activity context, String src) {
        UMShareAPI mShareAPI = UMShareAPI.get(context);
        // Both statics are set before getPlatformInfo so the listener callbacks that follow can
        // read them.
        srcc = src;
        LoginUtil.context = context;
        mShareAPI.getPlatformInfo(context, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    //登陆结果处理
    public static void loginsuccessWithZpResonseLatest(String logininPhone, ZpResponseLatest zpResponseLatest, Activity context) {
        if (zpResponseLatest != null) {

            ToastUtil.showerr("\u767b\u5f55\u6210\u529f", context);
            // token_type and access_token are joined with no separator added here, so type "T" and
            // token "abc" give "Tabc".
            YszpConstant.TOKEN_USERTOKEN = zpResponseLatest.getData().getToken_type() + zpResponseLatest.getData().getAccess_token();//保存token

            saveUserInfo(logininPhone, YszpConstant.TOKEN_USERTOKEN, zpResponseLatest.getData().getToken_time());//保存到本地 好一些
            EventsObj eventsObj = new EventsObj();
            eventsObj.setClosefloatActivty("1");//通知悬浮界面消失
            EventBus.getDefault().post(eventsObj);
            YszpConstant.USER_PHONE = logininPhone;

            // The self-close event is posted 1500 ms after the float-close event, so subscribers
            // get them in that order. Handler() binds to the calling thread's Looper, so this must
            // run on a thread that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    EventsObj eventsObj = new EventsObj();//通知自己关闭
                    eventsObj.setCloseYourself("1");
                    EventBus.getDefault().post(eventsObj);
                }
            }, 1500);

            // Identity "1" or "2" chooses the refresh event string; any other value sends none,
            // and a null value fails at equals.
            if (YszpConstant.USER_SELECT_IDENTITY.equals("1")) {  //1 求职者
                UpdateUtil.eventsNotice("-resumeuserinfo--updateindexdata--loginin--updatejobseekerinvitelistdata--closewaition-");//发送事件通知 修改刷新

            } else if (YszpConstant.USER_SELECT_IDENTITY.equals("2")) { //企业
                UpdateUtil.eventsNotice("-collegeuerinfo--updateindexdata--loginin--closewaition-");//发送事件通知 修改刷新
            }


            // Only a login name of exactly 11 characters is cached; e.g. a 10-character name is
            // not remembered.
            if (logininPhone.length() == 11) {
                ACache ca = ACache.get(context);
                ca.put(YszpConstant.CASH_USER_PHONE, logininPhone, YszpConstant.CASH_TIME);//缓存记住这个手机号
            }
        }
    }

    //判断 跳到哪个页面
    private static void goinorgoSelectRole(Activity context) {
        if (YszpConstant.USER_SELECT_IDENTITY != null) {
            Intent intent = new Intent(context, ServerDataService.class);
            context.startService(intent);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    MainUtil.Companion.goMainPage(context);
                    context.finish();

                }
            }, 1200);
        } else  ActivityUtils.startActivity(SelectroleActivity.class);//跳转选择角色的界面
    }

    //登陆结果处理 (Response)
    public static void loginsuccessDo(String logininPhone, Response<ResponseBody> response, Activity context) {
        // Parses the raw reply through CovertGosnUtil; a null result stops everything, so no
        // token, event or identity query follows.
        ZpResponseLatest zpResponseLatest = CovertGosnUtil.covertResponse("LoginUtil,loginsuccessDo", response, context);
        if (zpResponseLatest != null) {
            ToastUtil.showerr("\u767b\u5f55\u6210\u529f", context);
            YszpConstant.TOKEN_USERTOKEN = zpResponseLatest.getData().getToken_type() + zpResponseLatest.getData().getAccess_token();
            saveUserInfo(logininPhone, YszpConstant.TOKEN_USERTOKEN, zpResponseLatest.getData().getToken_time());
            EventsObj eventsObj = new EventsObj();
            eventsObj.setClosefloatActivty("1");
            EventBus.getDefault().post(eventsObj);
            YszpConstant.USER_PHONE = logininPhone;

            if (logininPhone.length() == 11) {
                ACache ca = ACache.get(context);
                ca.put(YszpConstant.CASH_USER_PHONE, logininPhone, YszpConstant.CASH_TIME);
            }

            // The identity query sends the token built just above, so it has to come after that
            // assignment.
            Call<ResponseBody> call = NetWorkManager.getApiService().userIdentity(YszpConstant.TOKEN_USERTOKEN);
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // context here is this method's Activity parameter captured by the callback,
                    // not the static field.
                    ZpResponseLatest zpResponseLatest = CovertGosnUtil.covertResponse("LoginUtil,userIdentity", response, context);
                    if (zpResponseLatest == null) return;
                    String identity = zpResponseLatest.getData().getIdentity();
                    YszpConstant.USER_SELECT_IDENTITY_NAME = zpResponseLatest.getData().getIdentity();
                    SelectroleActivity.resumecomplete = zpResponseLatest.getData().getResume_complete();
                    // A null identity opens SelectroleActivity from ActivityUtils with no extra. A
                    // non-null value other than "recruiters" or "jobseekers" leaves
                    // USER_SELECT_IDENTITY at its earlier value, and that earlier value decides
                    // the branch below.
                    if (identity != null) {
                        if (identity.equals("recruiters")) {
                            YszpConstant.USER_SELECT_IDENTITY = "2";
                        } else if (identity.equals("jobseekers")) {
                            YszpConstant.USER_SELECT_IDENTITY = "1";
                        }


                        // Only a job seeker whose resume_complete is "0" opens SelectroleActivity
                        // with extra "selectd" = "0", and the current activity stays open; any
                        // other case opens the main page after 1200 ms and finishes this activity.
                        if (YszpConstant.USER_SELECT_IDENTITY.equals("1") && SelectroleActivity.resumecomplete.equals("0")) {//求职者 && 未完成 跳转到选择身份界面
                            Intent intent = new Intent(context, SelectroleActivity.class);//跳转selct
                            intent.putExtra("selectd", "0");
                            context.startActivity(intent);
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    MainUtil.Companion.goMainPage(context);
                                    context.finish();
                                }
                            }, 1200);
                        }

                    } else ActivityUtils.startActivity(SelectroleActivity.class);

                }


                // A failed identity request produces no navigation, so the user stays on the
                // current screen.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {


                }

            });
        }

    }

    //登陆结果处理 (正常的)
    public static void loginsuccessDo(String logininPhone, ZpResponseLatest zpResponseLatest, Activity context) {
        // Same steps as the Response overload, but no success toast is shown and USER_PHONE is not
        // set.
        if (zpResponseLatest != null) {

            YszpConstant.TOKEN_USERTOKEN = zpResponseLatest.getData().getToken_type() + zpResponseLatest.getData().getAccess_token();//返回结果说token 类型 + access_token 才是
            saveUserInfo(logininPhone, YszpConstant.TOKEN_USERTOKEN, zpResponseLatest.getData().getToken_time());
            EventsObj eventsObj = new EventsObj();
            eventsObj.setClosefloatActivty("1");//通知 悬浮界面 关闭 (登陆界面自己已经拉平了)
            EventBus.getDefault().post(eventsObj);

            if (logininPhone.length() == 11) {
                ACache ca = ACache.get(context);
                ca.put(YszpConstant.CASH_USER_PHONE, logininPhone, YszpConstant.CASH_TIME);
            }

            // Uses the token just assigned above, so the saved session and the identity query
            // share one token.
            Call<ResponseBody> call = NetWorkManager.getApiService().userIdentity(YszpConstant.TOKEN_USERTOKEN);
            call.enqueue(new Callback<ResponseBody>() {

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    ZpResponseLatest zpResponseLatest = CovertGosnUtil.covertResponse("LoginUtil,userIdentity", response, context);
                    if (zpResponseLatest == null) return;
                    String identity = zpResponseLatest.getData().getIdentity();


                    YszpConstant.USER_SELECT_IDENTITY_NAME = zpResponseLatest.getData().getIdentity();
                    SelectroleActivity.resumecomplete = zpResponseLatest.getData().getResume_complete();
                    // Identity mapping and routing match the Response overload: recruiters become
                    // "2", jobseekers become "1", and a null identity goes to role selection.
                    if (identity != null) {
                        if (identity.equals("recruiters")) {
                            YszpConstant.USER_SELECT_IDENTITY = "2";
                        } else if (identity.equals("jobseekers")) {
                            YszpConstant.USER_SELECT_IDENTITY = "1";
                        }


                        if (YszpConstant.USER_SELECT_IDENTITY.equals("1") && SelectroleActivity.resumecomplete.equals("0")) {//求职者 && 未完成
                            Intent intent = new Intent(context, SelectroleActivity.class);
                            intent.putExtra("selectd", "0");
                            context.startActivity(intent);
                        } else {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    MainUtil.Companion.goMainPage(context);
                                    context.finish();
                                }
                            }, 1200);
                        }


                    } else ActivityUtils.startActivity(SelectroleActivity.class);

                }


                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }

            });
        }


    }


    /**
     * A null loginName leaves the bean with no user, no token and islogin not set, yet it is still
     * made baseUser and inserted. A null token keeps the user with no token.
     */
    static void saveUserInfo(String loginName, String token) {

        LoginBean loginBean = new LoginBean();
        if (loginName != null) {
            loginBean.setUser(loginName);
            if (token != null) {
                loginBean.setToken(token);
            }
            loginBean.setIslogin(true);//代表已经登陆过了
        }
        YszpConstant.baseUser = loginBean;
        DaoUtil.insertUserLoginBean(loginBean);
    }


    /**
     * Same as the two-argument form, but time is stored only together with a non-null token, so a
     * null token also drops the time.
     */
    static void saveUserInfo(String loginName, String token, long time) {

        LoginBean loginBean = new LoginBean();
        if (loginName != null) {
            loginBean.setUser(loginName);
            if (token != null) {
                loginBean.setToken(token);
                loginBean.setTime(time);
            }
            loginBean.setIslogin(true);//代表已经登陆过了
        }
        YszpConstant.baseUser = loginBean;
        DaoUtil.insertUserLoginBean(loginBean);
    }

}

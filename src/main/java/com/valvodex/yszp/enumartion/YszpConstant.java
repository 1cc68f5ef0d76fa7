/*
 * Holds process-wide state and fixed keys that screens read and write directly. The state covers
 * the login token and user profile, the chosen identity, the current and located city, unread
 * counters, payment and course hand-off values, and first-show guide flags. The fixed keys cover
 * delays, cache lifetimes, cache keys and page extras. Mutable fields start as null, zero, true or
 * empty objects, and other code sets them at runtime. Nothing here persists them, so they return
 * to these starting values whenever the process restarts. The section comments give the units:
 * delays are in milliseconds and cache lifetimes are in seconds.
 */
package com.valvodex.yszp.enumartion;

import android.os.Environment;

import com.valvodex.yszp.beans.CityData;
import com.valvodex.yszp.beans.Data;
import com.valvodex.yszp.beans.LoginBean;

import java.util.GregorianCalendar;

public class YszpConstant {

    //登录与用户
    public static final String TOKEN_HEAD = "Bearer";
    /**
     * The course-section and job-save requests pass this raw value unchanged. The job-detail
     * request first wraps it with ZpHttpUtil.getToken, so each caller must use the form its
     * endpoint expects.
     */
    public static String TOKEN_USERTOKEN = null;
    public static LoginBean baseUser = null;
    public static String USER_PHONE = null;
    //"1" 求职者  "2" 招聘方
    public static String USER_SELECT_IDENTITY = null;
    //"jobseekers" / "recruiters"
    public static String USER_SELECT_IDENTITY_NAME = null;
    public static Data userinfo_jobseekers = null;
    public static Data userinfo_college = null;
    /**
     * Unlike the two profile slots above, this one starts as an empty Data instead of null.
     * Readers can reach it before login, and it stays non-null until something assigns null.
     */
    public static Data userinfo = new Data();
    //"1" 已绑定微信  "0" 未绑定
    public static String WEIXIN = null;
    public static String COMPLETE = null;
    public static String DEVICETOKEN = null;
    public static final String APP_LOGIN_TYPE = "android";
    public static final String TYPE_BOSS = "boss";

    //城市
    public static String CURRENT_CITY_NAME_VALUE = "全国";
    /**
     * This code is paired with CURRENT_CITY_NAME_VALUE. Change both together so the shown name and
     * the code stay in step.
     */
    public static String CURRENT_CITY_CODE_VALUE = "000000";
    public static CityData current_city = new CityData();
    public static CityData location_city = new CityData();

    //消息数
    public static int JOBSEEKER_LOOK_ME = 0;
    public static int JOBSEEKER_INVITE = 0;
    public static int COLLEGE_LOOK_ME = 0;
    public static int COLLEGE_DELIVER_ME = 0;

    //版本更新
    public static String force = null;
    public static String DOWN_LOAD_APK_URL = "https://download.yszp.example/yszp.apk";

    //外部服务（占位）
    public static final String WEI_XIN_APPID = "WECHAT_APPID_PLACEHOLDER";
    /**
     * This is an alias, so code using either name always gets the same app id.
     */
    public static final String WECHAT_APPID = WEI_XIN_APPID;
    public static final String SHARE_URL_HEAD = "https://h5.yszp.example/share?";
    public static final String WEB_HEAD_FOR_MESSAGEDETAIL = "https://h5.yszp.example/message?id=";
    public static final String QILIU_BASE = "https://cdn.yszp.example/";

    //支付
    public static String vippay = null;
    public static String paysuccess = null;
    public static String comefrompay = null;
    public static String payserverid = null;
    public static String countid = null;

    //课程
    public static String COUNT_DES = null;
    public static String count_id_for_sound = null;
    public static String sectiond_id_for_sound = null;
    public static int HIDE_THRESHOLD = 20;

    //引导页是否第一次显示
    public static boolean isfirst = true;
    public static boolean isfirst_1 = true;
    public static boolean isfirst_2 = true;
    public static boolean isfirst_34 = true;
    public static boolean isfirst_567 = true;
    public static boolean isfirst_8910 = true;
    public static boolean isfirst_111213 = true;
    public static boolean isfirst_14 = true;
    public static boolean isfirst_15 = true;
    public static boolean isfirst_16 = true;
    public static boolean showrecomend_must = false;
    public static boolean COLLEGE_INFO_UPDATE = false;
    public static int requestcount = 0;

    //时间选择范围（毫秒）
    public static long curent_time = System.currentTimeMillis();
    /**
     * GregorianCalendar months are zero-based, so month 0 is January. The result is midnight of
     * that day in the device's default time zone.
     */
    public static long min_time = new GregorianCalendar(1950, 0, 1).getTimeInMillis();

    //延时（毫秒）
    public static final long TIME_SAVE_DATA = 500L;
    public static final long TIME_LOAD_REFRESH = 1000L;
    public static final int TIME_DURING_WAITING = 1000;
    public static final long TIME_CLOSE_WAITING = 10000L;

    //ACache 缓存时长（秒）
    public static final int CASH_TIME = 24 * 60 * 60;
    public static final int CASH_TIME_SHORT = 5 * 60;
    /**
     * 30 days is 2,592,000 seconds, well within int range.
     */
    public static final int LOCATION_JOBSEEKER_TIME = 30 * 24 * 60 * 60;
    public static final int LOCATION_RECRUIT_TIME = 30 * 24 * 60 * 60;
    public static final int LOCATION_CITY_TIME = 24 * 60 * 60;
    public static final int INDEX_DATA_SAVE_TIME = 24 * 60 * 60;
    /**
     * 3600 seconds is one hour.
     */
    public static final int RESUME_DATA_TIIME = 60 * 60;
    public static final int COLLEGE_LOOK_TUIJIAN_TIME = 24 * 60 * 60;
    public static final int COLLEGE_LOOK_ME_TIME = 24 * 60 * 60;
    public static final int COLLEGE_DELIVER_ME_TIME = 24 * 60 * 60;

    //ACache key
    public static final String CASH_USER_PHONE = "cashuserphone";
    public static final String CHECKVERDIONTIME = "checkversiontime";
    public static final String CASHNAME_SHOWRECOMEND = "showrecomend";
    public static final String IDENTITY_KEY = "identitykey";
    public static final String INDEX_DATA_KEY = "indexdatakey";
    public static final String RESUME_DATA_KEY = "resumedatakey";
    public static final String QILIU_CASH_SOUNDE = "mediasources";

    //页面传值 key
    public static final String PAGE_INPUT_DATAKEY = "pageinputdata";
    public static final String COLLEGE_HEAD_DATA = "collegeheaddata";
    public static final String COLLEGE_CLASS_ID = "collegeclassid";
    public static final String JUBAO_KEY = "jubaokey";
    public static final String TYPE_SELECT_CITY_FROM = "selectcityfrom";
    public static final String TYPE_INFO = "typeinfo";
    public static final String VIP_PAY_TYPE = "vippaytype";
    public static final String VIP_PRICE = "vipprice";
    public static final String SERVER_SHOW_TYPE = "servershowtype";
    /**
     * These are the values carried under the SERVER_SHOW_TYPE extra. The three codes must stay
     * distinct.
     */
    public static final int SHOW_TYPE_RESUME = 1;
    public static final int SHOW_TYPE_INVITE = 2;
    public static final int SHOW_TYPE_MAILING = 3;
    public static final String PHONE_TAG = "phone";

    //缓存目录
    public static final String DEFAULT_CACHE_DIR_2 = Environment.getExternalStorageDirectory().getPath() + "/yszp/cache";
    public static final String DEFAULT_SOUND_DIR_2 = Environment.getExternalStorageDirectory().getPath() + "/yszp/sound";
}

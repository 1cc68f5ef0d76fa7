/*
 * Holds the server base addresses and the relative endpoint paths the app requests. Most paths
 * carry no host and no leading slash. The exceptions are YSZP_PAYPAY and YSZP_PAYORDER, which
 * already join YSZP_BASE_2 with their path. All values are compile-time constants, so Java copies
 * them into the code that uses them, and changing one means recompiling those users.
 */
package com.valvodex.yszp.enumartion;

public class Api {

    //服务器基址
    public static final String YSZP_HOST = "https://api.jobsite.example/";

    /**
     * A second host, which none of the other constants here refer to.
     */
    public static final String YSZP_BASE = "https://apiv2.jobsite.example/";

    /**
     * Base of the two pay URLs at the end of the class.
     */
    public static final String YSZP_BASE_2 = "https://user.paysite.example/";

    /**
     * Alias of YSZP_BASE_2, so the two always hold the same address.
     */
    public static final String YSZP_BASE_3 = YSZP_BASE_2;



    /**
     * Every base above ends with a slash and these paths start without one, so base + path gives
     * exactly one slash between them.
     */
    public static final String YSZP_GARTENINDEX = "api/gartenindex";

    public static final String YSZP_DELRECORED = "api/delrecord";

    public static final String YSZP_SETPOSITION = "api/setposition";

    //搜索指定职位
    public static final String YSZP_SEARCHPOSITION = "api/searchposition";

       //所有的消息
    public static final String YSZP_MESSAGESLIST = "api/messageslist";

    //单个消息
    public static final String YSZP_MESSAGE = "api/message";

    public static final String YSZP_SELFDATA = "api/selfdata";

    //获得排名列表
    public static final String YSZP_RANKING  = "api/ranking";

   //获取学校
    public static final String YSZP_COLLEGESEARCH = "api/collegesearch";

    //获取职位列表
    public static final String YSZP_POSITIONSEARCH = "api/positionsearch";

    public static final String YSZP_EVALUATE = "api/evaluate";

    //获取所有学校类型
    public static final String YSZP_COLLEGESECTION = "api/collegesection";



    //获取当前院校列表接口。
    public static final String YSZP_SEARCHCOLLEGE  = "api/searchcollege";



    //获取期望
    public static final String YSZP_SEARCHEXPECTS = "api/searchexpects";


    //简历设置接口
    public static final String YSZP_USERRESUMES = "api/userresumes";

    public static final String YSZP_USERGARTEN = "api/usergarten";

    //消息提醒表
    public static final String YSZP_EMPTYMESSAGELIST = "api/emptymessagelist";

    //获取分享图片。
    public static final String YSZPOSITIONSHAREIMG =  "api/positionshareimg";

    public static final String YSZP_SCHOOLSHAREIMG = "api/schoolshareimg";
    //问题反馈
    public static final String YSZP_FEEDBACK = "api/feedback";
    //帖子信息举报
    public static final String YSZP_REPORT = "api/report";

    //获取分享图片。
    public static final String YSZP_VIPSHAREIMG =  "api/vipshareimages";

    //我的简历搜索
    public static final String YSZP_RESUMESSEARCH = "api/resumessearch";

    // 获取所有院系。。
    public static final String YSZP_SCHOOL = "api/school";


    public static final String  YSZP_POSITION = "api/position";

    //服务包.团。。
    public static final  String  YSZP_SERVEGOODS =  "api/servegoods";

    public static final String YSZP_USERSERVER = "api/userserve";

    //上传图片
    public static final String YSZP_UPTIMAGES = "api/uptimages";

    //版本
    public static final String YSZP_VERSION = "api/version";

    //支付状态
    public static final String YSZP_USERPAYSTSTUS = "api/userpaystatus";
    //PostMethod
    public static final String  YSZP_POST = "post";
    //GetMehods
    public static final String  YSZP_GET = "get";

    /**
     * The course paths follow the same api/ form as the endpoints above.
     */
    public static final String  YSZP_COURSESCHEDULE = "api/courseschedule";

    public static final String  YSZP_COURSECOLLECT= "api/coursecollect";

    public static final String  YSZP_MYCOURSE= "api/mycourse";

    /**
     * Has no api/ prefix, unlike the endpoint paths around it.
     */
    public static final String  YSZP_MYVIP = "myvip";


    public static final String  YSZP_SCHOOLSHAREIMGE ="api/schoolshareimages";

    /**
     * Path to a static image rather than to an api/ endpoint. YSZP_LOGO has the same form.
     */
    public static final  String YSZP_WEIBO_SHARE = "images/weibo_share.png";

    public static final String YSZP_SEARCHLIST = "api/searchlist";
    public static final String YSZP_GETSCHOOL = "api/getschool";
    public static final String YSZP_RANSFER = "api/ransfer";
    public static final String  YSZP_POSITIONSHAREIMAGES = "api/positionshareimages";

    /**
     * Ends with "?", so parameters appended straight after it form the query string, and a second
     * "?" would not.
     */
    public static final String YSZP_GETCITYADDRESS  = "api/getcityaddress?";


    public static final  String YSZP_LOGO="images/logo_share.png";

    /**
     * Built by concatenation at compile time, so the value is already a full URL and must not be
     * prefixed with a base again.
     */
    public static final String YSZP_PAYPAY = YSZP_BASE_2 + "pay/pay";
    public static final String YSZP_PAYORDER = YSZP_BASE_2+"pay/order";


}

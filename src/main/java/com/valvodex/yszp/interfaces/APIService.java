/*
 * Describes the app's backend HTTP API as a Retrofit service interface, with one abstract method
 * per endpoint. Retrofit builds each request from the annotations, putting arguments into the
 * Authorization header, the query string, a form-encoded body or multipart parts. Every method
 * returns an unexecuted Call<ResponseBody>, which the caller must execute or enqueue, then parse
 * and close. Calls for a logged-in user take the token as a String on each request. The
 * code-checked calls (smslogin, userpassword, updatephone, weiregister) send the same phone, type
 * and sign fields as sendmobilecode, plus the received code.
 */
package com.valvodex.yszp.interfaces;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface APIService {
    /**
     * Retrofit accepts this as a base URL because it ends in a slash. Endpoint paths written
     * without a leading slash, such as auth/login, are appended after it, giving HOST followed by
     * auth/login. A path that starts with a slash would instead replace any path segment of the
     * base URL.
     */
    String HOST = "https://backend.example/";
    /**
     * HOST_2 also ends in a slash, so it can serve as a Retrofit base URL as well; the same
     * relative endpoint paths then resolve under that host instead.
     */
    String HOST_2 = "https://service.example/";
    /**
     * HOST_3 holds exactly the same string as HOST_2, so a client built from either sends every
     * request to the same place.
     */
    String HOST_3 = "https://service.example/";

    /**
     * APINAME_ values are relative paths that match endpoints declared below. Passing
     * APINAME_INDEX as the url argument of getapi requests the same index path as the index
     * method, but takes its query parameters from a map.
     */
    String APINAME_INDEX = "index";
    /**
     * Matches the path of indexrecommend below; for getapi, a map holding city and page (page as
     * the string "1") reproduces that method's query.
     */
    String APINAME_INDEXRECOMEND = "indexrecommend";
    /**
     * Matches the path of login below, which is a form POST, so it suits postapi rather than
     * getapi. With postapi, username and password become map entries encoded into the request
     * body, not the query string.
     */
    String APINAME_LOGIN = "auth/login";


    /**
     *   通用请求，URL 和参数由调用方传入
     */
    @GET
    Call<ResponseBody> getapi(@Header("Authorization") String Authoriziton, @Url String url, @QueryMap Map<String,String> map);

    @POST
    @FormUrlEncoded
    Call<ResponseBody> postapi(@Header("Authorization") String Authoriziton, @Url String url, @FieldMap Map<String,String> map);


    /**
     *
     * 登录模块
     */
    /**
     *
     * weiappend
     *
     * */
    @POST("auth/weiappend")
    Call<ResponseBody> weiappend(@Header("Authorization") String authorization , @Query("access_token") String access_token, @Query("unionid") String unionid, @Query("weixin_name") String weixin_name, @Query("weixin_image") String weixin_image);

    /**
     *
     * weilong
     * */
    @POST("auth/weilogin")
    @FormUrlEncoded
    Call<ResponseBody> weilong(@Field("access_token") String access_token, @Field("unionid") String unionid);

    /**
     *
     * weiregister
     * */
    @POST("auth/weiregister")
    @FormUrlEncoded
    Call<ResponseBody> weiregister(@Field("phone") String phone, @Field("code") String code, @Field("unionid") String unionid, @Field("sign") String sign, @Field("type") String type, @Field("weixin_name") String weixin_name, @Field("weixin_image") String weixin_image, @Field("youmeng") String youmeng);

    /**
     *
     * weiremove
     * */
    @GET("auth/weiremove")
    Call<ResponseBody> weiremove(@Header("Authorization") String authorization);

    /**
     *公共接口模块
     * */

    /**[√]
     *aliupload
     * */
    @Multipart

    @POST("aliupload")
    Call<ResponseBody> aliupload(@Part List<MultipartBody.Part> partsList);


    /**[√]
     *auth/login
     * */
    @POST("auth/login")
    @FormUrlEncoded
    Call<ResponseBody> login(@Field("username") String username,@Field("password") String password);

    /**[√]
     *logout
     * */
    @GET("auth/logout")
    Call<ResponseBody> logout(@Header("Authorization") String authorization);

    /**[√]
     * 请求检索页
     */
    @GET("search")
    Call<ResponseBody> search(@Query("search") String s, @Query("city") String city, @Query("position") String position,
                              @Query("educ") String educ, @Query("undergo") String undergo,
                              @Query("salary") String salary, @Query("page") int page);

    /**[√]
     * 检索推荐列表
     */
    @GET("searchrecommend")
    Call<ResponseBody> searchrecommend(@Header("Authorization") String authorization,@Query("search") String search, @Query("city") String city,
                                       @Query("position") String position, @Query("educ") String educ,
                                       @Query("undergo") String undergo, @Query("salary") String salary,
                                       @Query("page") int page);

    /**[√]
     * 检索简历数据
     */
    @GET("searchresume")
    Call<ResponseBody> searchresume(@Header("Authorization") String authorization,@Query("search") String s, @Query("city") String city, @Query("position") String position,
                                    @Query("educ") String educ, @Query("undergo") String undergo,
                                    @Query("page") int page);

    /**[√]
     * 检索推荐简历数据
     */
    @GET("searchresumerecommend")
    Call<ResponseBody> searchresumerecommend(@Header("Authorization") String authorization,@Query("search") String s, @Query("city") String city, @Query("position") String position,
                                             @Query("educ") String educ, @Query("undergo") String undergo,
                                             @Query("page") int page);

    /**[√]
     * indexrecommend
     */
    @GET("indexrecommend")
    Call<ResponseBody> indexrecommend(@Header("Authorization") String authorization,@Query("city") String city, @Query("page") int page);

    /**[√]
     * api/index
     */
    @GET("api/index")
    Call<ResponseBody> index(@Header("Authorization") String authorization,@Query("positionid") String s5, @Query("page") String s1, @Query("city") String s2, @Query("position") String s3);

    /**[√]
     * index
     */
    @GET("index")
    Call<ResponseBody> index(@Header("Authorization") String authorization,@Query("city") String city, @Query("page") int page);

    /**
     * api/jobdata
     */
    @GET("api/jobdata")
    Call<ResponseBody> jobdata(@Header("Authorization") String authorization);

    /**[√]
     *学校检索
     * */
    @GET("schoolsearch")
    Call<ResponseBody> schoolsearch(@Query("city") String city, @Query("page") int page);

    /**[√]
     *学校精选
     * */
    @GET("schoolsearchrecommend")
    Call<ResponseBody> schoolsearchrecommend(@Query("city") String city, @Query("page") int page);

    /**[√]
     *学校详情
     * */
    @GET("schoolinfo")
    Call<ResponseBody> schoolinfo(@Header("Authorization") String authorization,@Query("id") String s1, @Query("class") String s2, @Query("page") String s3);

    /**
     * api/myschool
     */
    @GET("api/myschool")
    Call<ResponseBody> myschool(@Header("Authorization") String authorization);

    /**[√]
     *职位简介
     * */
    @GET("positioninfo")
    Call<ResponseBody> positioninfo(@Header("Authorization") String authorization,@Query("id") String id);

    /**[√]
     *职位分享海报
     * */
    @GET("positionposter")
    Call<ResponseBody> positionposter(@Query("id") String id);

    /**[√]
     *学校分享海报
     * */
    @GET("schoolposter")
    Call<ResponseBody> schoolposter(@Query("id") String id);

    /**[√]
     *职位分享微信群内的
     * */
    @GET("positionshareimg")
    Call<ResponseBody> positionshareimg(@Query("id") String id);

    /**[√]
     *学校分享微信群内的
     * */
    @GET("schoolshareimg")
    Call<ResponseBody> schoolshareimg(@Query("id") String id);


    //individualCenter
    /**[√]
     *API_RESUMECOLLECT 取消收藏
     * */
    @GET("resumecollectstatus")
    Call<ResponseBody> resumecollectstatus(@Header("Authorization") String authorization,@Query("id") String id,@Query("status") String status);
    /**[√]
     *API_RECRUITERSRESUMECOLLECT   人才管理页面
     * */
    @GET("recruiters/resumecollect")
    Call<ResponseBody> resumecollect(@Header("Authorization") String authorization,@Query("page") String id);

    /**[√]
     *API_EDITRESUMESTATUS   用人单位员工投递设置
     * */
    @GET("editresumestatus")
    Call<ResponseBody> editresumestatus(@Header("Authorization") String authorization,@Query("resume_status") String id);

    /**[√]
     *API_RECRUITERSSERVELIST   用人单位企业名称是否认证
     * */
    @GET("recruiters/servelist")
    Call<ResponseBody> recruitersServelist(@Header("Authorization") String authorization,@Query("style") String id);

    /**[√]
     *API_SMSLOGIN 登录
     * */
    @POST("auth/smslogin")
    @FormUrlEncoded
    Call<ResponseBody> smslogin(@Header("Authorization") String authorization, @Field("phone") String phone, @Field("type") String type,
                                  @Field("sign") String sign, @Field("code") String code);

    /**[√]
     *API_USERPASSWORD 修改密码
     * */
    @POST("auth/userpassword")
    @FormUrlEncoded
    Call<ResponseBody> userpassword(@Field("phone") String phone, @Field("type") String type, @Field("sign") String sign,
                                          @Field("code") String code, @Field("password") String password, @Field("password_confirmation") String password_confirmation);

    /**[√]
     *API_SENDMOBILECODE 获取验证码
     * */
    @GET("sms/sendmobilecode")
    Call<ResponseBody> sendmobilecode(@Query("phone") String phone, @Query("type") String type, @Query("sign") String sign);

    /**[√]
     *API_UPDATEPHONE 更改联系手机
     * */
    @POST("auth/updatephone")
    @FormUrlEncoded
    Call<ResponseBody> updatephone(@Header("Authorization") String authorization, @Field("phone") String phone, @Field("type") String type,
                                   @Field("sign") String sign, @Field("code") String code);

    /**[√]
     *pay/order 订单
     * */
    @GET("pay/order")
    Call<ResponseBody> payOrde(@Header("Authorization") String authorization, @Query("style") String style, @Query("id") String id);

    /**[√]
     *API_PAY 支付接口
     * */
    @GET("pay/pay")
    Call<ResponseBody> payPay(@Header("Authorization") String authorization, @Query("type") String type, @Query("orderid") String orderid,
                           @Query("app") String app, @Query("email") String email);

    /**[√]
     *API_REFRESH  刷新
     * */
    @GET("jobseekers/refresh")
    Call<ResponseBody> jobseekersRefresh(@Header("Authorization") String authorization, @Query("status") String status);

    /**[√]
     *API_SCHOOLPOSITIONCOMMENT 企业评价
     * */
    @POST("schoolpositioncomment")
    @FormUrlEncoded
    Call<ResponseBody> schoolpositioncomment(@Header("Authorization") String authorization, @Field("id") String id,@Field("performance_rank") String performance_rank,
                                      @Field("feel_rank") String feel_rank,@Field("environment_rank") String environment_rank,@Field("evaluate_text") String evaluate_text);

    /**[√]
     *API_EDITSCHOOLIMAGES  编辑商标和公司旗帜
     * */
    @FormUrlEncoded
    @POST("editschoolimages")
    Call<ResponseBody> editschoolimages(@Header("Authorization") String authorization, @Field("school_logo") String school_logo, @Field("school_banner") String school_banner);

    /**[√]
     *API_POSITIONCOLLECTSTATUS  职位收藏模块
     * */
    @GET("positioncollectstatus")
    Call<ResponseBody> positioncollectstatus(@Header("Authorization") String authorization, @Query("id") String id,@Query("status") String status);

    /**[√]
     *API_POSITIONCOLLECT  职位收藏模块
     * */
    @GET("jobseekers/positioncollect")
    Call<ResponseBody> positioncollect(@Header("Authorization") String authorization, @Query("page") String page);

    /**[√]
     *API_CHECKRESUME  职位投递
     * */
    @GET("jobseekers/checkresume")
    Call<ResponseBody> jobseekersCheckresume(@Header("Authorization") String authorization, @Query("page") int page);

    /**[√]
     *API_POSITIONDELIVER  职位投递
     * */
    @GET("jobseekers/positiondeliver")
    Call<ResponseBody> positiondeliver(@Header("Authorization") String authorization, @Query("status") String status,@Query("page") int page);

    /**[√]
     *API_USER 我的
     * */
    @GET("jobseekers/user")
    Call<ResponseBody> jobSeekersUser(@Header("Authorization") String authorization,@Query("youmeng") String youmeng,
                                      @Query("equipment") String equipment);

    /**
     * jobseekers/user，附带简历参数
     */
    @GET("jobseekers/user")
    Call<ResponseBody> jobSeekersUserByresume(@Header("Authorization") String authorization,@Query("youmeng") String youmeng,
                                              @Query("equipment") String equipment, @Query("resume") String resume);

    /**[√]
     *resetcheckresume
     * */
    @GET("resetcheckresume")
    Call<ResponseBody> resetcheckresume(@Header("Authorization") String authorization);

    /**[√]
     *resetpositioncollect
     * */
    @GET("resetpositioncollect")
    Call<ResponseBody> resetpositioncollect(@Header("Authorization") String authorization);

    /**[√]
     *resetposition
     * */
    @GET("resetposition")
    Call<ResponseBody> resetposition(@Header("Authorization") String authorization);

    /**[√]
     *resetresumecollect
     * */
    @GET("resetresumecollect")
    Call<ResponseBody> resetresumecollect(@Header("Authorization") String authorization);

    /**[√]
     *消息管理[系统]
     * */
    @GET("message/clearsystem")
    Call<ResponseBody> messageClearsystem(@Header("Authorization") String authorization,@Query("type") String type);

    /**[√]
     *消息管理[推荐]
     * */
    @GET("message/resumelistrecommend")
    Call<ResponseBody> messageResumelistrecommend(@Header("Authorization") String authorization,@Query("page") int page);

    /**[√]
     *我的简历首页
     * */
    @GET("api/myresumes")
    Call<ResponseBody> myresumes(@Header("Authorization") String Authorization);

    /**[√]
     *EDITRESUMEINFO 编辑基本信息
     * */
    @POST("editresumeinfo")
    @FormUrlEncoded
    Call<ResponseBody> editresumeinfo(@Header("Authorization") String authorization,@Field("resume_images") String resume_images,@Field("resume_name") String resume_name,
                                      @Field("resume_sex") String resume_sex,@Field("resume_birthday") String resume_birthday,@Field("resume_educ") String resume_educ,
                                      @Field("resume_undergo") String resume_undergo,@Field("resume_address") String resume_address,@Field("resume_phone") String resume_phone,
                                      @Field("resume_synopsis") String resume_synopsis);

    /**[√]
     *API_EDITRESUMEIMAGES 编辑头像
     * */
    @POST("editresumeimages")
    @FormUrlEncoded
    Call<ResponseBody> editresumeimages(@Header("Authorization") String authorization,@Field("resume_images") String resume_images);

    /**[√]
     *API_CHECKRESUME 检查简历是否完整
     * */
    @GET("checkresumestatus")
    Call<ResponseBody> checkresumestatus(@Header("Authorization") String authorization,@Query("id") String id);

    /**
     * Saves the job-expectation part of a résumé as a form POST. The salary range travels as two
     * separate strings, expects_salary_s and expects_salary_e, with no ordering check on this
     * side, so 3000 and 5000 are sent exactly as given. addresumeinfo sends these same four
     * expects_ field names, alongside the basic résumé fields, in a single request.
     */
    @POST("editexpectsinfo")
    @FormUrlEncoded
    Call<ResponseBody> editexpectsinfo(@Header("Authorization") String authorization,@Field("expects_position") String expects_position,@Field("expects_city") String expects_city,
                                       @Field("expects_salary_s") String expects_salary_s,@Field("expects_salary_e") String expects_salary_e);

    /**[√]
     *DELECTEDUCINFO 删除教育经历
     * */
    @GET("delecteducinfo")
    Call<ResponseBody> delecteducinfo(@Header("Authorization") String authorization,@Query("id") String id);

    /**[√]
     *EDITEDUCINFO 编辑教育经历
     * */
    @POST("editeducinfo")
    @FormUrlEncoded
    Call<ResponseBody> editeducinfo(@Header("Authorization") String authorization,@Field("id") String id,@Field("educ_school") String educ_school,
                                    @Field("educ_type") String educ_type,@Field("educ_rank") String educ_rank,@Field("educ_date_s") String educ_date_s,
                                    @Field("educ_date_e") String educ_date_e);

    /**[√]
     *DELECTUNDERGOINFO 删除工作经历
     * */
    @GET("delectundergoinfo")
    Call<ResponseBody> delectundergoinfo(@Header("Authorization") String authorization,@Query("id") String id);

    /**[√]
     *EDITUNDERGOINFO 编辑工作经历
     * */
    @POST("editundergoinfo")
    @FormUrlEncoded
    Call<ResponseBody> editundergoinfo(@Header("Authorization") String authorization,@Field("id") String id,@Field("undergo_name") String undergo_name,
                                       @Field("undergo_position") String undergo_position,@Field("undergo_synopsis") String undergo_synopsis,@Field("undergo_time_s") String undergo_time_s,
                                       @Field("undergo_time_e") String undergo_time_e);

    /**[√]
     *collegeCoursedetails
     * */
    @GET("college/coursedetails")
    Call<ResponseBody> collegeCoursedetails(@Header("Authorization") String authorization, @Query("id") String id);

    /**[√]
     *collegeCoursesectionschedule
     * */
    @GET("college/coursesectionschedule")
    Call<ResponseBody> collegeCoursesectionschedule(@Header("Authorization") String authorization, @Query("section_id") String section_id, @Query("schedule") String schedule);


    /**
     *API_EDITPOSITIONSTATUS 企业职位管理模块-编辑职位模块-对该职位的上下线操作
     *
     */
    @GET("editpositionstatus")
    Call<ResponseBody> editpositionstatus(@Header("Authorization") String Authorization, @Query("position_status") String  status, @Query("id") String id);

    /**
     *API_POSITIONLIST 企业职位管理模块-获取企业所发布的职位列表
     *
     */
    @GET("recruiters/positionlist")
    Call<ResponseBody> recruitersPositionlist(@Header("Authorization") String Authorization, @Query("status") String  status, @Query("page") String page);

    /**
     *API_RESUMEDELIVERDETAILS 企业人才管理-投递简历详情
     *
     */
    @GET("recruiters/resumedeliverdetails")
    Call<ResponseBody> resumedeliverdetails(@Header("Authorization") String Authorization, @Query("id") String id);

    /**
     * recruiters/resumemanage
     */
    @GET("recruiters/resumemanage")
    Call<ResponseBody> resumemanage(@Header("Authorization") String Authorization, @Query("status") String status,
                                    @Query("position_id") String position_id, @Query("page") String page);

    /**
     * resumeinfo
     */
    @GET("resumeinfo")
    Call<ResponseBody> resumeinfo(@Header("Authorization") String Authorization, @Query("id") String id, @Query("position_id") String position_id);

    /**
     *API_RESUMEDELIVERENTER 企业入口- 投递简历-邀约简历-确认邀约信息
     *
     */
    @FormUrlEncoded
    @POST("inviteresume")
    Call<ResponseBody> inviteresume(@Header("Authorization") String Authorization, @Field("resume_users_id") String resume_users_id, @Field("position_id") String position_id,
                                    @Field("invite_date") String invite_date, @Field("invite_time") String invite_time, @Field("invite_name") String invite_name,
                                    @Field("invite_phone") String invite_phone, @Field("invite_address_detailed") String invite_address_detailed);

    /**
     * [√]API_POSITIONDELIVERDETAILS 投递职位-投递详情
     */
    @GET("jobseekers/positiondeliverdetails")
    Call<ResponseBody> positiondeliverdetails(@Header("Authorization") String Authorization, @Query("id") String id);

    /**
     * DELIVERRESUME  一键投递
     */
    @GET("deliverresume")
    Call<ResponseBody> deliverresume(@Header("Authorization") String Authorization, @Query("id") String id);

    /**
     * ELIMINATERESUME  淘汰操作
     */
    @GET("eliminateresume")
    Call<ResponseBody> eliminateresume(@Header("Authorization") String Authorization, @Query("resume_users_id") String resume_users_id,@Query("position_id") String position_id);

    /**
     * 用人单位 recruiters/user
     */
    @GET("recruiters/user")
    Call<ResponseBody> recruitersUser(@Header("Authorization") String Authorization,@Query("youmeng") String youmeng,@Query("equipment") String equipment);

    /**
     * recruiters/positioninfo
     */
    @GET("recruiters/positioninfo")
    Call<ResponseBody> recruitersPositioninfo(@Header("Authorization") String Authorization, @Query("id") String id);

    /**
     * EDITPOSITIONINFO 编辑企业职位
     */
    @POST("editpositioninfo")
    @FormUrlEncoded
    Call<ResponseBody> editpositioninfo(@Header("Authorization") String Authorization, @Field("id") String id, @Field("position_name") String position_name,
                                        @Field("position_type") String position_type, @Field("position_salary_s") String position_salary_s,
                                        @Field("position_salary_e") String position_salary_e, @Field("position_welfare") String position_welfare,
                                        @Field("position_synopsis") String position_synopsis, @Field("position_address") String position_address,
                                        @Field("position_address_detailed") String position_address_detailed, @Field("position_undergo_s") String position_undergo_s,
                                        @Field("position_undergo_e") String position_undergo_e, @Field("position_educ") String position_educ
                                        );

    /**
     * API_FEEDBACK 发送反馈文字及图片
     */
    @GET("feedback")
    Call<ResponseBody> feedback(@Header("Authorization") String Authorization, @Query("feedback_details") String feedback_details,@Query("feedback_images") String feedback_images);

    /**
     * API_REPORT 发送举报文字及图片
     */
    @GET("report")
    Call<ResponseBody> report(@Header("Authorization") String Authorization, @Query("position_id") String position_id,@Query("report_type") String report_type,
                              @Query("report_details") String report_details,@Query("report_images") String report_images);

    /**
     * userinfo
     */
    @GET("auth/userinfo")
    Call<ResponseBody> userinfo(@Header("Authorization") String Authorization);

    /**
     * EDITPRINCIPALINFO 职位详情中修改负责人信息
     */
    @POST("editprincipalinfo")
    @FormUrlEncoded
    Call<ResponseBody> editprincipalinfo(@Header("Authorization") String Authorization, @Field("principal_name") String principal_name, @Field("principal_image") String principal_image
                                        , @Field("principal_synopsis") String principal_synopsis
    );

    /**
     * EDITSCHOOLINFO 修改校园信息
     */
    @POST("editschoolinfo")
    @FormUrlEncoded
    Call<ResponseBody> editschoolinfo(@Header("Authorization") String Authorization, @Field("school_logo") String school_logo, @Field("school_name") String school_name,
                                      @Field("school_foundtime") String school_foundtime, @Field("school_classnum") String school_classnum, @Field("school_address") String school_address,
                                      @Field("school_address_detailed") String school_address_detailed,@Field("school_synopsis") String school_synopsis,
                                      @Field("recruitid_name") String recruitid_name,@Field("recruitid_tel") String recruitid_tel
    );

    /**
     * API_ADDRESUMEINFO 添加新的简历信息
     */
    @POST("addresumeinfo")
    @FormUrlEncoded
    Call<ResponseBody> addresumeinfo(@Header("Authorization") String Authorization, @Field("resume_images") String resume_images, @Field("resume_name") String resume_name,
                                      @Field("resume_sex") String resume_sex, @Field("resume_birthday") String resume_birthday,
                                      @Field("resume_educ") String resume_educ,
                                      @Field("resume_undergo") String resume_undergo, @Field("resume_address") String resume_address,
                                     @Field("resume_phone") String resume_phone,@Field("resume_synopsis") String resume_synopsis,
                                     @Field("expects_position") String expects_position,@Field("expects_city") String expects_city,
                                     @Field("expects_salary_s") String expects_salary_s,@Field("expects_salary_e") String expects_salary_e
    );

    /**
     * API_EDITRESUMESYNOPSIS 简历中的独白
     */
    @POST("editresumesynopsis")
    @FormUrlEncoded
    Call<ResponseBody> editresumesynopsis(@Header("Authorization") String Authorization, @Field("resume_synopsis") String content
    );

    /**
     * 个人中心的安全模块探测是否设置密码
     */
    @GET("user/identity")
    Call<ResponseBody> userIdentity(@Header("Authorization") String Authorization
    );

    /**
     * config/geocoder
     */
    @GET("config/geocoder")
    Call<ResponseBody> configGeocoder(@Query("location") String location
    );

    /**
     * config/getschool
     */
    @GET("config/getschool")
    Call<ResponseBody> configGetschool(@Query("school") String school
    );

    /**
     * config/address
     */
    @GET("config/address")
    Call<ResponseBody> configAddress(@Query("addressversion") String addressversion
    );

    /**
     * config/class
     */
    @GET("config/class")
    Call<ResponseBody> configClass(@Query("classversion") String classversion
    );

    /**
     * config/hotschoolposition
     */
    @GET("config/hotschoolposition")
    Call<ResponseBody> configHotschoolposition(@Query("city") String city
    );

    /**
     * config/version/v2
     */
    @GET("config/version/v2")
    Call<ResponseBody> configVersion(@Query("style") String style,@Query("number") String number
    );

    /**
     * college/courselist
     */
    @GET("college/courselist")
    Call<ResponseBody> collegeCourselist(@Header("Authorization") String Authorization,@Query("class") String clasS,
                                         @Query("page") String page,@Query("style") String style
    );

    /**
     * college/coursesectiondetails
     */
    @GET("college/coursesectiondetails")
    Call<ResponseBody> collegeCoursesectiondetails(@Header("Authorization") String Authorization, @Query("id") String id,@Query("section_id") String section_id,
                                                   @Query("email") String email
    );

    /**
     * college/mycourse
     */
    @GET("college/mycourse")
    Call<ResponseBody> collegeMycourse(@Header("Authorization") String Authorization,@Query("style") String style, @Query("page") int page
    );

    /**
     * college/coursesearch
     */
    @GET("college/coursesearch")
    Call<ResponseBody> collegeCoursesearch(@Header("Authorization") String Authorization,@Query("search") String search, @Query("page") int page
    );

    /**
     * college/coursecollectstatus
     */
    @GET("college/coursecollectstatus")
    Call<ResponseBody> collegeCoursecollectstatus(@Header("Authorization") String Authorization,@Query("id") String id, @Query("status") String status
    );

    /**
     * college/index
     */
    @GET("college/index")
    Call<ResponseBody> collegeIndex(@Header("Authorization") String Authorization
    );

    /**
     * message/jobseekers
     */
    @GET("message/jobseekers")
    Call<ResponseBody> messageJobseekers(@Header("Authorization") String Authorization, @Query("style") String style, @Query("page") String page
    );

    /**
     * message/recruiters
     */
    @GET("message/recruiters")
    Call<ResponseBody> messageRecruiters(@Header("Authorization") String Authorization, @Query("style") String style, @Query("page") String page
    );

}

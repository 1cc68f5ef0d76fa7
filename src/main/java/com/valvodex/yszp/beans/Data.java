/*
 * Carries the fields of a server response as one flat serializable bean, with values for several
 * response kinds side by side, grouped by prefixes such as position_, school_, resume_, expects_,
 * deliver_ and vip_. Nested results reuse the same type: data, systemlist, positionlist,
 * hotposition and hotschool are lists of Data, and school_comment, comment and commentlist are
 * single Data, so a response forms a tree of these objects. Only some fields have setters, and the
 * rest can be assigned only by reflection or deserialization, since no constructor or method here
 * writes them. Serve is the one nested type.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 服务器返回的 data 对象（各接口共用）
 */
public class Data implements Serializable {
    /**
     * Fixed at 1, so Java serialization still reads older serialized Data after fields are added;
     * a stream field with no matching field is skipped, and a field absent from the stream reads
     * back as null or 0. Renaming a field counts as both, so its value is lost on read.
     */
    static final long serialVersionUID = 1L;

    /**
     * Reference fields start null and numeric fields 0 until assigned; school_logo is the only
     * field given an initial value.
     */
    private String access_token;
    private String token_type;
    /**
     * Held as long rather than int, so values beyond 2147483647 fit without overflow.
     */
    private long token_time;
    private String identity;
    /**
     * Both are ints with no setter, so a response that never assigns them reads as 0,
     * indistinguishable from a real version 0.
     */
    private int addressversion;
    private int classversion;
    private int style;
    /**
     * Paired code and name with separate setters; nothing here keeps them matched, so setting one
     * leaves the other as it was.
     */
    private String cityname;
    private String citycode;
    private String status;
    private String url;
    private String des;
    private String number;
    /**
     * Holds one object of its own type rather than a string, so its contents come in as a nested
     * value.
     */
    private ConfigVersionObj version;
    /**
     * Each configuration list stays null, not empty, when never assigned, so callers that iterate
     * one must check for null first.
     */
    private List<ProvinceData> province_config;
    private List<CityData> city_config;
    private List<AreaData> area_config;
    private List<HotCityData> city_hot_config;
    private List<CourseData> course_hot_config;
    private List<EducData> educ_config;
    private List<EducForJobData> position_educ_config;
    private List<JobDescribeData> job_describe_config;
    private List<PositionTypeData> positionttype_config;
    private List<SelfDescribeData> self_describe_config;
    private List<UndergoData> undergo_require_config;
    private List<Undergo4JobSeekerData> undergo_config;
    private List<WelfareData> welfare_config;
    private List<ExpectSalaryData> expects_salary_config;
    private List<ReportData> report_config;
    /**
     * The list of Data makes this type recursive: each element can carry any of these same fields,
     * including its own nested data list.
     */
    private String id;
    private List<Data> data;
    /**
     * Stored apart from data, so nothing here keeps listcount equal to data.size(); for example,
     * it can read 0 while data holds three elements.
     */
    private int listcount;
    private String midtitle;
    private String updownword;
    private int selected;
    /**
     * These counts are ints defaulting to 0, so a count that was never assigned reads the same as
     * a real count of zero.
     */
    private int check_count;
    private int deliver_count;
    private int invite_count;
    private int system_count;
    private int position_count;
    /**
     * Four more self-typed lists; like data, each is null when never assigned.
     */
    private List<Data> systemlist;
    private List<Data> positionlist;
    private List<Data> hotposition;
    private List<Data> hotschool;
    /**
     * Five lists of CourseBean, each returned by reference with no setter.
     */
    private List<CourseBean> banners;
    private List<CourseBean> collegeclass;
    private List<CourseBean> expenses;
    private List<CourseBean> recommend;
    private List<CourseBean> newcourse;
    /**
     * Only phone has a setter among these contact fields; weixin and weixin_name are read-only
     * here.
     */
    private String phone;
    private String weixin;
    private String weixin_name;
    private String time;
    private String datetime;
    /**
     * Position values are all held as text, including salary and undergo bounds, so a numeric
     * range must be parsed by the caller.
     */
    private String position_id;
    private String position_name;
    private String position_type;
    private String position_type_name;
    /**
     * Start and end of a range stored separately as strings; nothing here checks that the start is
     * below the end or that either is numeric.
     */
    private String position_salary_s;
    private String position_salary_e;
    private String position_address;
    private String position_address_name;
    private String position_address_detailed;
    private String position_undergo_s;
    private String position_undergo_e;
    private String position_undergo_name;
    private String position_educ;
    private String position_educ_name;
    private String position_welfare;
    private String position_welfare_name;
    private String position_datatime;
    private String position_synopsis;
    private String position_status;
    private String position_collect_status;
    private String position_deliver_status;
    /**
     * A nested object rather than a string, like deliver_data and invite_data below.
     */
    private InviteData position_invite_data;
    /**
     * School fields are mostly settable, so a school profile can be edited in place on the same
     * object that was read.
     */
    private String school_id;
    private String school_name;
    private String school_logo = ""; // FillinfoAddCollegemes sends it (Kotlin, non-null) before any logo is uploaded
    private String school_logo_is;
    private String school_address;
    private String school_address_name;
    private String school_address_detailed;
    private String school_foundtime;
    private String school_classnum;
    private String school_synopsis;
    /**
     * Two separate lists with their own setters; nothing here keeps their lengths aligned, so
     * index 2 of one need not match index 2 of the other.
     */
    private List<String> school_banner;
    private List<String> school_banner_img;
    private String school_banner_is;
    private String school_position_num;
    /**
     * An int status separate from vip_status below; the two are never synchronised here.
     */
    private int school_vip_status;
    private String school_complete;
    /**
     * A single nested Data, so fields such as rank_avg or comment_time can be read from it.
     */
    private Data school_comment;
    private String principal_image;
    private String principal_name;
    private String principal_synopsis;
    private String recruitid_name;
    private String recruitid_tel;
    /**
     * Most résumé and expects_ fields come as a code plus a _name companion, for example
     * resume_sex and resume_sex_name, each with its own setter and no link between them.
     */
    private String resume_id;
    private String resume_users_id;
    private String resume_name;
    private String resume_images;
    private String resume_images_is;
    private String resume_sex;
    private String resume_sex_name;
    /**
     * resume_age has no setter while resume_birthday does, so changing the birthday leaves the
     * stored age unchanged.
     */
    private String resume_age;
    private String resume_birthday;
    private String resume_educ;
    private String resume_educ_name;
    private String resume_undergo;
    private String resume_undergo_name;
    private String resume_address;
    private String resume_address_name;
    private String resume_phone;
    private String resume_synopsis;
    private String resume_status;
    private String resume_complete;
    private String resume_collect_status;
    private String resume_check_status;
    private String resume_check_phone;
    private String expects_position;
    private String expects_position_name;
    private String expects_city;
    private String expects_city_name;
    private String expects_salary_s;
    private String expects_salary_e;
    private String expects_salary_name;
    /**
     * Element lists for the résumé, settable as whole lists; the setter stores the caller's list
     * itself.
     */
    private List<Undergo> undergolist;
    private List<Educ> educlist;
    private String undergo_id;
    private String educ_id;
    /**
     * deliver_id and deliver_status have setters; the remaining deliver_ fields are read-only
     * here.
     */
    private String deliver_id;
    private String deliver_status;
    private String deliver_status_name;
    private String deliver_datetime;
    private String deliver_time;
    private String deliver_position_name;
    private DeliverData deliver_data;
    private InviteData invite_data;
    private String jobseekers_collect_status;
    private String jobseekers_doing_time;
    private String jobseekers_time;
    private String recruiters_collect_status;
    /**
     * The only message value with a setter; the title, synopsis, time, images and style strings
     * are read-only here.
     */
    private int message_status;
    private String messagetitle;
    private String messagesynopsis;
    private String messagetime;
    private String messageimages;
    private String messagestyle;
    private String messagestyledata;
    /**
     * Three nested Data values; commentlist is a single Data, not a List, so any listed comments
     * sit in its own data field.
     */
    private Data comment;
    private Data commentlist;
    private String comment_time;
    /**
     * rank_avg and the three scores are separate strings with setters; nothing here recomputes
     * rank_avg when performance, feel or environment change.
     */
    private String rank_avg;
    private String performance;
    private String feel;
    private String environment;
    private String performance_rank;
    private String feel_rank;
    private String environment_rank;
    private String evaluate_text;
    /**
     * Order and payment values are all strings with getters only, passed on as received without
     * formatting or checks.
     */
    private String orderid;
    private String ordername;
    private String orderprice;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String packagename;
    private String sign;
    /**
     * Pricing values are strings here, while Serve below keeps its price as a double, so comparing
     * them needs parsing.
     */
    private String auth;
    private String num;
    private String price;
    private String save;
    private String unit_price;
    private String serve_num;
    private Serve serve;
    /**
     * Four int counters defaulting to 0, read by getServe1 through getServe4.
     */
    private int serve1;
    private int serve2;
    private int serve3;
    private int serve4;
    private int vip_status;
    /**
     * A long like token_time, so it holds values past the int range; vip_datatime is kept as
     * separate text.
     */
    private long vip_time;
    private String vip_datatime;

    /**
     * Getters return fields exactly as stored, with no defaulting, so callers see null for
     * unassigned references.
     */
    public String getAccess_token() { return access_token; }
    public String getToken_type() { return token_type; }
    public long getToken_time() { return token_time; }
    public String getIdentity() { return identity; }
    public int getAddressversion() { return addressversion; }
    public int getClassversion() { return classversion; }
    public int getStyle() { return style; }
    public String getCityname() { return cityname; }
    public void setCityname(String cityname) { this.cityname = cityname; }
    public String getCitycode() { return citycode; }
    public void setCitycode(String citycode) { this.citycode = citycode; }
    public String getStatus() { return status; }
    public String getUrl() { return url; }
    public String getDes() { return des; }
    public String getNumber() { return number; }
    public ConfigVersionObj getVersion() { return version; }
    public List<ProvinceData> getProvince_config() { return province_config; }
    public List<CityData> getCity_config() { return city_config; }
    public List<AreaData> getArea_config() { return area_config; }
    public List<HotCityData> getCity_hot_config() { return city_hot_config; }
    public List<CourseData> getCourse_hot_config() { return course_hot_config; }
    public List<EducData> getEduc_config() { return educ_config; }
    public List<EducForJobData> getPosition_educ_config() { return position_educ_config; }
    public List<JobDescribeData> getJob_describe_config() { return job_describe_config; }
    public List<PositionTypeData> getPositionttype_config() { return positionttype_config; }
    public List<SelfDescribeData> getSelf_describe_config() { return self_describe_config; }
    public List<UndergoData> getUndergo_require_config() { return undergo_require_config; }
    public List<Undergo4JobSeekerData> getUndergo_config() { return undergo_config; }
    public List<WelfareData> getWelfare_config() { return welfare_config; }
    public List<ExpectSalaryData> getExpects_salary_config() { return expects_salary_config; }
    public List<ReportData> getReport_config() { return report_config; }
    public String getId() { return id; }
    /**
     * Returns the stored list itself, so adding to or removing from the result changes this Data's
     * contents; setData likewise keeps the caller's list without copying.
     */
    public List<Data> getData() { return data; }
    public void setData(List<Data> data) { this.data = data; }
    public int getListcount() { return listcount; }
    public String getMidtitle() { return midtitle; }
    public void setMidtitle(String midtitle) { this.midtitle = midtitle; }
    public String getUpdownword() { return updownword; }
    public void setUpdownword(String updownword) { this.updownword = updownword; }
    public int getSelected() { return selected; }
    public void setSelected(int selected) { this.selected = selected; }
    public int getCheck_count() { return check_count; }
    public int getDeliver_count() { return deliver_count; }
    public int getInvite_count() { return invite_count; }
    public int getSystem_count() { return system_count; }
    public int getPosition_count() { return position_count; }
    /**
     * position_count is the only one of the five counts with a setter.
     */
    public void setPosition_count(int position_count) { this.position_count = position_count; }
    public List<Data> getSystemlist() { return systemlist; }
    public List<Data> getPositionlist() { return positionlist; }
    public List<Data> getHotposition() { return hotposition; }
    public List<Data> getHotschool() { return hotschool; }
    public List<CourseBean> getBanners() { return banners; }
    public List<CourseBean> getCollegeclass() { return collegeclass; }
    public List<CourseBean> getExpenses() { return expenses; }
    public List<CourseBean> getRecommend() { return recommend; }
    public List<CourseBean> getNewcourse() { return newcourse; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getWeixin() { return weixin; }
    public String getWeixin_name() { return weixin_name; }
    public String getTime() { return time; }
    public String getDatetime() { return datetime; }
    public String getPosition_id() { return position_id; }
    public String getPosition_name() { return position_name; }
    public String getPosition_type() { return position_type; }
    public String getPosition_type_name() { return position_type_name; }
    public String getPosition_salary_s() { return position_salary_s; }
    public String getPosition_salary_e() { return position_salary_e; }
    public String getPosition_address() { return position_address; }
    public String getPosition_address_name() { return position_address_name; }
    public String getPosition_address_detailed() { return position_address_detailed; }
    public String getPosition_undergo_s() { return position_undergo_s; }
    public String getPosition_undergo_e() { return position_undergo_e; }
    public String getPosition_undergo_name() { return position_undergo_name; }
    public String getPosition_educ() { return position_educ; }
    public String getPosition_educ_name() { return position_educ_name; }
    public String getPosition_welfare() { return position_welfare; }
    public String getPosition_welfare_name() { return position_welfare_name; }
    public String getPosition_datatime() { return position_datatime; }
    public String getPosition_synopsis() { return position_synopsis; }
    public String getPosition_status() { return position_status; }
    public String getPosition_collect_status() { return position_collect_status; }
    /**
     * Only the collect and deliver status fields of a position can be changed here; the other
     * position_ fields are read-only.
     */
    public void setPosition_collect_status(String position_collect_status) { this.position_collect_status = position_collect_status; }
    public String getPosition_deliver_status() { return position_deliver_status; }
    public void setPosition_deliver_status(String position_deliver_status) { this.position_deliver_status = position_deliver_status; }
    public InviteData getPosition_invite_data() { return position_invite_data; }
    public String getSchool_id() { return school_id; }
    public void setSchool_id(String school_id) { this.school_id = school_id; }
    public String getSchool_name() { return school_name; }
    public void setSchool_name(String school_name) { this.school_name = school_name; }
    public String getSchool_logo() { return school_logo; }
    /**
     * Accepts null, which replaces the empty-string default, so getSchool_logo can return null
     * after this call.
     */
    public void setSchool_logo(String school_logo) { this.school_logo = school_logo; }
    public String getSchool_logo_is() { return school_logo_is; }
    public void setSchool_logo_is(String school_logo_is) { this.school_logo_is = school_logo_is; }
    public String getSchool_address() { return school_address; }
    public void setSchool_address(String school_address) { this.school_address = school_address; }
    public String getSchool_address_name() { return school_address_name; }
    public void setSchool_address_name(String school_address_name) { this.school_address_name = school_address_name; }
    public String getSchool_address_detailed() { return school_address_detailed; }
    public void setSchool_address_detailed(String school_address_detailed) { this.school_address_detailed = school_address_detailed; }
    public String getSchool_foundtime() { return school_foundtime; }
    public void setSchool_foundtime(String school_foundtime) { this.school_foundtime = school_foundtime; }
    public String getSchool_classnum() { return school_classnum; }
    public void setSchool_classnum(String school_classnum) { this.school_classnum = school_classnum; }
    public String getSchool_synopsis() { return school_synopsis; }
    public void setSchool_synopsis(String school_synopsis) { this.school_synopsis = school_synopsis; }
    public List<String> getSchool_banner() { return school_banner; }
    /**
     * Stores the given list reference; later changes the caller makes to that list show up through
     * getSchool_banner.
     */
    public void setSchool_banner(List<String> school_banner) { this.school_banner = school_banner; }
    public List<String> getSchool_banner_img() { return school_banner_img; }
    public void setSchool_banner_img(List<String> school_banner_img) { this.school_banner_img = school_banner_img; }
    public String getSchool_banner_is() { return school_banner_is; }
    public String getSchool_position_num() { return school_position_num; }
    public int getSchool_vip_status() { return school_vip_status; }
    public String getSchool_complete() { return school_complete; }
    /**
     * school_complete is settable, but school_position_num and school_vip_status above are not.
     */
    public void setSchool_complete(String school_complete) { this.school_complete = school_complete; }
    public Data getSchool_comment() { return school_comment; }
    public String getPrincipal_image() { return principal_image; }
    public void setPrincipal_image(String principal_image) { this.principal_image = principal_image; }
    public String getPrincipal_name() { return principal_name; }
    public void setPrincipal_name(String principal_name) { this.principal_name = principal_name; }
    public String getPrincipal_synopsis() { return principal_synopsis; }
    public void setPrincipal_synopsis(String principal_synopsis) { this.principal_synopsis = principal_synopsis; }
    public String getRecruitid_name() { return recruitid_name; }
    public void setRecruitid_name(String recruitid_name) { this.recruitid_name = recruitid_name; }
    public String getRecruitid_tel() { return recruitid_tel; }
    public void setRecruitid_tel(String recruitid_tel) { this.recruitid_tel = recruitid_tel; }
    public String getResume_id() { return resume_id; }
    public void setResume_id(String resume_id) { this.resume_id = resume_id; }
    public String getResume_users_id() { return resume_users_id; }
    public String getResume_name() { return resume_name; }
    public void setResume_name(String resume_name) { this.resume_name = resume_name; }
    public String getResume_images() { return resume_images; }
    public void setResume_images(String resume_images) { this.resume_images = resume_images; }
    public String getResume_images_is() { return resume_images_is; }
    public void setResume_images_is(String resume_images_is) { this.resume_images_is = resume_images_is; }
    public String getResume_sex() { return resume_sex; }
    /**
     * Sets only the code half; resume_sex_name keeps its old value until setResume_sex_name is
     * also called.
     */
    public void setResume_sex(String resume_sex) { this.resume_sex = resume_sex; }
    public String getResume_sex_name() { return resume_sex_name; }
    public void setResume_sex_name(String resume_sex_name) { this.resume_sex_name = resume_sex_name; }
    public String getResume_age() { return resume_age; }
    public String getResume_birthday() { return resume_birthday; }
    public void setResume_birthday(String resume_birthday) { this.resume_birthday = resume_birthday; }
    public String getResume_educ() { return resume_educ; }
    public void setResume_educ(String resume_educ) { this.resume_educ = resume_educ; }
    public String getResume_educ_name() { return resume_educ_name; }
    public void setResume_educ_name(String resume_educ_name) { this.resume_educ_name = resume_educ_name; }
    public String getResume_undergo() { return resume_undergo; }
    public void setResume_undergo(String resume_undergo) { this.resume_undergo = resume_undergo; }
    public String getResume_undergo_name() { return resume_undergo_name; }
    public void setResume_undergo_name(String resume_undergo_name) { this.resume_undergo_name = resume_undergo_name; }
    public String getResume_address() { return resume_address; }
    public void setResume_address(String resume_address) { this.resume_address = resume_address; }
    public String getResume_address_name() { return resume_address_name; }
    public void setResume_address_name(String resume_address_name) { this.resume_address_name = resume_address_name; }
    public String getResume_phone() { return resume_phone; }
    public void setResume_phone(String resume_phone) { this.resume_phone = resume_phone; }
    public String getResume_synopsis() { return resume_synopsis; }
    public void setResume_synopsis(String resume_synopsis) { this.resume_synopsis = resume_synopsis; }
    public String getResume_status() { return resume_status; }
    public void setResume_status(String resume_status) { this.resume_status = resume_status; }
    public String getResume_complete() { return resume_complete; }
    public void setResume_complete(String resume_complete) { this.resume_complete = resume_complete; }
    public String getResume_collect_status() { return resume_collect_status; }
    public void setResume_collect_status(String resume_collect_status) { this.resume_collect_status = resume_collect_status; }
    public String getResume_check_status() { return resume_check_status; }
    public void setResume_check_status(String resume_check_status) { this.resume_check_status = resume_check_status; }
    /**
     * Read-only, unlike most résumé fields, which all have setters.
     */
    public String getResume_check_phone() { return resume_check_phone; }
    public String getExpects_position() { return expects_position; }
    public void setExpects_position(String expects_position) { this.expects_position = expects_position; }
    public String getExpects_position_name() { return expects_position_name; }
    public void setExpects_position_name(String expects_position_name) { this.expects_position_name = expects_position_name; }
    public String getExpects_city() { return expects_city; }
    public void setExpects_city(String expects_city) { this.expects_city = expects_city; }
    public String getExpects_city_name() { return expects_city_name; }
    public void setExpects_city_name(String expects_city_name) { this.expects_city_name = expects_city_name; }
    public String getExpects_salary_s() { return expects_salary_s; }
    public void setExpects_salary_s(String expects_salary_s) { this.expects_salary_s = expects_salary_s; }
    public String getExpects_salary_e() { return expects_salary_e; }
    public void setExpects_salary_e(String expects_salary_e) { this.expects_salary_e = expects_salary_e; }
    public String getExpects_salary_name() { return expects_salary_name; }
    public void setExpects_salary_name(String expects_salary_name) { this.expects_salary_name = expects_salary_name; }
    public List<Undergo> getUndergolist() { return undergolist; }
    /**
     * Same aliasing as setData: the list is stored, not copied.
     */
    public void setUndergolist(List<Undergo> undergolist) { this.undergolist = undergolist; }
    public List<Educ> getEduclist() { return educlist; }
    public void setEduclist(List<Educ> educlist) { this.educlist = educlist; }
    public String getUndergo_id() { return undergo_id; }
    public String getEduc_id() { return educ_id; }
    public String getDeliver_id() { return deliver_id; }
    public void setDeliver_id(String deliver_id) { this.deliver_id = deliver_id; }
    public String getDeliver_status() { return deliver_status; }
    public void setDeliver_status(String deliver_status) { this.deliver_status = deliver_status; }
    public String getDeliver_status_name() { return deliver_status_name; }
    public String getDeliver_datetime() { return deliver_datetime; }
    public String getDeliver_time() { return deliver_time; }
    public String getDeliver_position_name() { return deliver_position_name; }
    public DeliverData getDeliver_data() { return deliver_data; }
    public InviteData getInvite_data() { return invite_data; }
    public String getJobseekers_collect_status() { return jobseekers_collect_status; }
    public String getJobseekers_doing_time() { return jobseekers_doing_time; }
    public String getJobseekers_time() { return jobseekers_time; }
    public String getRecruiters_collect_status() { return recruiters_collect_status; }
    public int getMessage_status() { return message_status; }
    /**
     * message_status is an int, so an unassigned value reads as 0.
     */
    public void setMessage_status(int message_status) { this.message_status = message_status; }
    public String getMessagetitle() { return messagetitle; }
    public String getMessagesynopsis() { return messagesynopsis; }
    public String getMessagetime() { return messagetime; }
    public String getMessageimages() { return messageimages; }
    public String getMessagestyle() { return messagestyle; }
    public String getMessagestyledata() { return messagestyledata; }
    public Data getComment() { return comment; }
    public Data getCommentlist() { return commentlist; }
    public String getComment_time() { return comment_time; }
    public String getRank_avg() { return rank_avg; }
    /**
     * Overwrites only the stored average; the three scores set below are independent.
     */
    public void setRank_avg(String rank_avg) { this.rank_avg = rank_avg; }
    public String getPerformance() { return performance; }
    public void setPerformance(String performance) { this.performance = performance; }
    public String getFeel() { return feel; }
    public void setFeel(String feel) { this.feel = feel; }
    public String getEnvironment() { return environment; }
    public void setEnvironment(String environment) { this.environment = environment; }
    public String getPerformance_rank() { return performance_rank; }
    public String getFeel_rank() { return feel_rank; }
    public String getEnvironment_rank() { return environment_rank; }
    public String getEvaluate_text() { return evaluate_text; }
    /**
     * Payment getters only; these fields have no setters, so their values are whatever was
     * assigned when the object was filled.
     */
    public String getOrderid() { return orderid; }
    public String getOrdername() { return ordername; }
    public String getOrderprice() { return orderprice; }
    public String getAppid() { return appid; }
    public String getPartnerid() { return partnerid; }
    public String getPrepayid() { return prepayid; }
    public String getNoncestr() { return noncestr; }
    public String getTimestamp() { return timestamp; }
    public String getPackagename() { return packagename; }
    public String getSign() { return sign; }
    public String getAuth() { return auth; }
    public String getNum() { return num; }
    public String getPrice() { return price; }
    public String getSave() { return save; }
    public String getUnit_price() { return unit_price; }
    public String getServe_num() { return serve_num; }
    /**
     * Returns the nested Serve object, which is null when none was assigned.
     */
    public Serve getServe() { return serve; }
    public int getServe1() { return serve1; }
    public int getServe2() { return serve2; }
    public int getServe3() { return serve3; }
    public int getServe4() { return serve4; }
    /**
     * vip_status and vip_time are numbers defaulting to 0, while vip_datatime is text that
     * defaults to null.
     */
    public int getVip_status() { return vip_status; }
    public long getVip_time() { return vip_time; }
    public String getVip_datatime() { return vip_datatime; }

    /**
     * Being static, a Serve holds no reference to an enclosing Data, so it can be created and
     * serialized on its own. It declares no serialVersionUID, so Java serialization derives one
     * from its shape, and adding or removing a member changes it.
     */
    public static class Serve implements Serializable {
        private String id;
        private String title;
        /**
         * A double, so sums of prices use binary floating point; for example 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double price;

        /**
         * Getters only, and no constructor takes arguments, so these three fields can be filled
         * only by reflection or deserialization.
         */
        public String getId() { return id; }
        public String getTitle() { return title; }
        public double getPrice() { return price; }
    }
}

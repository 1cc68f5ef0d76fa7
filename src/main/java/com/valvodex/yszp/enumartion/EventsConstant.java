/*
 * String constants that name app events. Most values are wrapped in hyphens and each is distinct,
 * apart from one noted pair. The class has no behavior, only these compile-time values, which Java
 * inlines into every user, so editing a value means rebuilding all of them. Code should match
 * events through these constants, because several values are spelled differently from their names.
 */
package com.valvodex.yszp.enumartion;

public class EventsConstant {
    /**
     * The college variant has its own value, so the two are never equal even though their names
     * differ only by suffix.
     */
    public static final String OBJ_DATA_JUST_HIDE_POINT = "-justhidepoint-";
    public static final String OBJ_DATA_JUST_HIDE_POINT_COLLEGE = "-justhidcollege-";

    /**
     * The value is spelled differently from the name and cannot be derived from it, so compare
     * against the constant, not a retyped string.
     */
    public static final String OBJ_DATA_OPEN_NEWHAND = "-pennewhand-";
    /**
     * Unlike its neighbours, this value has no trailing hyphen, so it matches only when written
     * exactly as shown.
     */
    public static final String OBJ_DATA_GET_COLLEGE_HOST_DATA="-datagetcollegehostdata";


    /**
     * Four distinct page keys. None of them is equal to another.
     */
    public static final String OBJ_DATA_SHOWPAGE_SEEKER_SYSLIST = "-showpagesyslist-";
    public static final String OBJ_DATA_SHOWPAGE_SEEKER_INVITE = "-showpageseekerinvite-";
    public static final String OBJ_DATA_SHOWPAGE_DELEVERME = "-showpagedeliverme-";
    public static final String OBJ_DATA_SHOWPAGE_SEEKER_LOOKME = "-showpageseekerlookeme-";
    //公用的，关闭刷新。。
    public static final String CLOSE_REFRESH_OR_LOADMORE = "-closerefreshorloadmore-";

    /**
     * The college version has a separate value, so a handler for one does not react to the other.
     */
    public static final String OBJ_DATA_UPDATE_ISHASNEWMESSAGE = "-updateishasnewmessage-";
    public static final String OBJ_DATA_UPDATE_ISHASNEWMESSAGE_COLLEGE = "-updatecollgeishasnewmessage-";

    /**
     * Three college update keys with distinct values.
     */
    public static final String OBJ_DATA_UPDATE_COLLEGE_SEEME = "-updatecollgeseeme-";
    public static final String OBJ_DATA_UPDATE_COLLEGE_DELIVERME = "-updatecollgedeliverme-";
    public static final String OBJ_DATA_UPDATE_COLLEGE_TUIJIAN = "-updatecollgetuijian-";

    /**
     * The value keeps the name's misspelling "postion", so retyping the name correctly would not
     * match.
     */
    public static final String OBJ_DATA_GET_FILTER_POSITION = "-getfilterpostion-";
    public static final String OBJ_DATA_UPDATE_RESUMEIMAGAE = "-resumeimage-";
    /**
     * Each resume key below has its own value, so each part of the resume can be signalled on its
     * own.
     */
    public static final String OBJ_DATA_UPDATE_RESUMEBASE = "-resumebase-";


    //代表改变简历期望
    public static final String OBJ_DATA_UPDATE_RESUMEITENT = "-resumeintent-";


    /**
     * The value ends in "complet" with no final "e".
     */
    public static final String OBJ_DATA_UPDATE_RESUMECOMPLETE = "-resumecomplet-";

    public static final String OBJ_DATA_UPDATE_SAVERESUMELIST="-saveresumelist-";
    //表示改变简历实习经历
    public static final String OBJ_DATA_UPDATE_RESUMEUNDERGO = "-resumeundergo-";
    //表示改变简历教育经历。
    public static final String OBJ_DATA_UPDATE_RESUMEEDUC = "-resumeeduc-";
    //简历介绍。
    public static final String OBJ_DATA_UPDATE_RESUMESELFDES = "-resumeseftdes-";

    /**
     * Job-seeker list keys. Each value differs from the college keys above.
     */
    public static final String OBJ_DATA_UPDATE_JOBSEEKER_SEEME_LISTDATA = "-updatejobseekerseemelistdata-";
    public static final String OBJ_DATA_UPDATE_JOBSEEKER_INVITE_LISTDATA = "-updatejobseekerinvitelistdata-";
    public static final String OBJ_DATA_UPDATE_JOBSEEKER_WHOSEEME = "-jobseekerwhoseeme-";

    /**
     * Equal to OBJ_DATA_, so a check for either one also matches the other.
     */
    public static final String OBJ_DATA_UPDATE_SYSMESS_LISTDATA = "-updatesysmesslistdata-";

    //与 OBJ_DATA_UPDATE_SYSMESS_LISTDATA 同值
    public static final String OBJ_DATA_ = "-updatesysmesslistdata-";

    /**
     * Plain page and session keys, each with a distinct value.
     */
    public static final String OBJ_DATA_CLOSE_PAGE = "-closepage-";

    public static final String OBJ_DATA_LOGIN = "-loginin-";

    public static final String OBJ_DATA_LOGINOUT = "-loginout-";

    /**
     * The get and update user-info keys all have different values. The update values do not follow
     * their names, for example "-resumeuserinfo-" for the job-seeker one.
     */
    public static final String OBJ_DATA_GET_COLLEGEUSERINFO = "-getcollegeuserinfo-";

    public static final String OBJ_DATA_GET_JOBSEEKERUSERINFO = "-getjobseekeruserinfo-";

    public static final String OBJ_DATA_UPDATE_COLLEGEUSERINFO = "-collegeuerinfo-";

    public static final String OBJ_DATA_UPDATE_JOBSEEKERSUSERINFO = "-resumeuserinfo-";

    public static final String  OBJ_DATA_UPDATE_COLLEGE_MESSAGE = "-collegemessage-";

    public static final String OBJ_DATA_NOTICE_SERVERLOGINOUT = "-noticeserverloginlout-";

    /**
     * The only key here without the OBJ_DATA_ prefix apart from CLOSE_REFRESH_OR_LOADMORE and
     * OBJ_BEGIN_DOWNLOAD_APK.
     */
    public static final String UPDATE_COLLEGE_MANAGEDETAIL = "-updatecollegemangedetail-";

    /**
     * Job list and detail keys, all with distinct values.
     */
    public static final String OBJ_DATA_CHANGE_JOBSAVELIST = "-changejobsavelist-";
    public static final String OBJ_DATA_CHANGE_MANAGEJOBLIST= "-changemanagejoblist-";

    public static final String OBJ_DATA_CHANGE_COLLEGE_JOBDETAILS = "-changecollegejobdetails-";
    public static final String OBJ_DATA_DELJOB = "-deljob-";

    /**
     * Three resume list keys that differ only in their last word.
     */
    public static final String OBJ_DATA_UPDATE_RESUMENAGE_LIST_TAOTAI = "-updateresumenagelisttaotai-";

    public static final String OBJ_DATA_UPDATE_RESUMENAGE_LIST_MIANSHI = "-updateresumenagelistmianshi-";

    public static final String OBJ_DATA_UPDATE_RESUMENAGE_LIST_ALL = "-updateresumenagelistall-";

    public static final String OBJ_DATA_UPDATE_INDEXDATA= "-updateindexdata-";
    public static final String OBJ_DATA_UPDATE_CITY  = "-dataupdatecity-";

    public static final String OBJ_BEGIN_DOWNLOAD_APK = "-begindownloadapk-";

    /**
     * The value "-closewaition-" does not follow the name's spelling.
     */
    public static final String OBJ_DATA_UPDATE_CLOSEWAIRING = "-closewaition-";

    public static final String OBJ_DATA_LOCATION_SUCCESS ="-locatinsuccess-";

    public static final String OBJ_DATA_REQUEST_SERVERDATA = "-requestserverdata-";

    /**
     * The value transposes letters ("loadadta"), so only the constant matches reliably.
     */
    public static final String OBJ_DATA_LOADDATA_FIRST_SERVEICE = "-loadadtafirstinservice-";

    //编辑或新增已存在的职位
    public static final String OBJ_DATA_POSTEIDTJOB= "-editjob-";
}

/*
 * A mutable carrier for dozens of independent optional values: Strings, Integer counters, a
 * Boolean, Maps, Lists and other bean types, each reached through a plain getter and setter pair
 * with no validation or logic. Nothing ties one field to another, so a caller may fill any subset
 * and leave the rest. Reference fields left unset read as null, while isscroll starts as false.
 * Fields carry no access modifier, so classes in this package can read or assign them directly
 * without going through the accessors. Collections and beans are stored and returned by reference,
 * so whoever sets a value and whoever reads it share the same object.
 */
package com.valvodex.yszp.beans;

import java.util.List;
import java.util.Map;

/**
 * No equals, hashCode or toString is overridden, so two instances holding the same values compare
 * unequal and print in the default Object form.
 */
public class EventsObj {
    ZpResponseLatest zpResponseLatest;
    String collegeNewMes;
    String jobseekersNewMes;
    public ZpResponseLatest getZpResponseLatest() {
        return zpResponseLatest;
    }

    public void setZpResponseLatest(ZpResponseLatest zpResponseLatest) {
        this.zpResponseLatest = zpResponseLatest;
    }

    public ReqeustData getReqeustData() {
        return reqeustData;
    }

    public void setReqeustData(ReqeustData reqeustData) {
        this.reqeustData = reqeustData;
    }

    /**
     * Declared after its getter and setter, which has no effect, since Java resolves field names
     * across the whole class body; the same holds for selectEmpCode and currentty.
     */
    ReqeustData reqeustData;


    public String getJobseekersNewMes() {
        return jobseekersNewMes;
    }

    public void setJobseekersNewMes(String jobseekersNewMes) {
        this.jobseekersNewMes = jobseekersNewMes;
    }


    public String getCollegeNewMes() {
        return collegeNewMes;
    }

    public void setCollegeNewMes(String collegeNewMes) {
        this.collegeNewMes = collegeNewMes;
    }


    /**
     * These counters are boxed Integer rather than int, so an unset count reads as null; assigning
     * a getter result to an int before the matching setter has run throws NullPointerException on
     * unboxing.
     */
    Integer tuijian_count;
    Integer tuijian_lookmecount;
    Integer tuijian_toudicount;
    Integer tuijian_syscount;
    Integer tuijian_rencai;
    Integer invitcount;
    Integer deliver_count;

    /**
     * Returns the boxed value as stored, which is null before the first setter call.
     */
    public Integer getTuijian_count() {
        return tuijian_count;
    }

    public void setTuijian_count(Integer tuijian_count) {
        this.tuijian_count = tuijian_count;
    }

    public Integer getTuijian_lookmecount() {
        return tuijian_lookmecount;
    }

    public void setTuijian_lookmecount(Integer tuijian_lookmecount) {
        this.tuijian_lookmecount = tuijian_lookmecount;
    }

    public Integer getTuijian_toudicount() {
        return tuijian_toudicount;
    }

    public void setTuijian_toudicount(Integer tuijian_toudicount) {
        this.tuijian_toudicount = tuijian_toudicount;
    }

    public Integer getTuijian_syscount() {
        return tuijian_syscount;
    }

    public void setTuijian_syscount(Integer tuijian_syscount) {
        this.tuijian_syscount = tuijian_syscount;
    }

    public Integer getTuijian_rencai() {
        return tuijian_rencai;
    }

    public void setTuijian_rencai(Integer tuijian_rencai) {
        this.tuijian_rencai = tuijian_rencai;
    }

    public Integer getInvitcount() {
        return invitcount;
    }

    public void setInvitcount(Integer invitcount) {
        this.invitcount = invitcount;
    }

    public Integer getDeliver_count() {
        return deliver_count;
    }

    public void setDeliver_count(Integer deliver_count) {
        this.deliver_count = deliver_count;
    }

    /**
     * The caller's CityData instance is kept as is, so changes made to that object after
     * setIndexselctcity show through the getter.
     */
    CityData indexselctcity;

    public CityData getIndexselctcity() {
        return indexselctcity;
    }

    public void setIndexselctcity(CityData indexselctcity) {
        this.indexselctcity = indexselctcity;
    }

    /**
     * The list reference is kept as passed, not copied, so adding to or clearing it elsewhere
     * changes what getPositionlist returns. Null means never set, which is a different state from
     * an empty list.
     */
    List<Data> positionlist;

    public List<Data> getPositionlist() {
        return positionlist;
    }

    public void setPositionlist(List<Data> positionlist) {
        this.positionlist = positionlist;
    }

    String ojbdata;

    public String getOjbdata() {
        return ojbdata;
    }

    public void setOjbdata(String ojbdata) {
        this.ojbdata = ojbdata;
    }

    String updateResumeComplete;
    String unlogin;
    /**
     * Typed CourseBean even though it sits among String fields; its accessors getSound and
     * setSound appear near the end of the class.
     */
    CourseBean sound;
    /**
     * loginsuccess and unlogin are independent fields, so both can be non-null at once; setting
     * one never clears the other.
     */
    String loginsuccess;
    String leftCityCode;
    String downloadsoundurl;
    String playmusicBackground;
    String closeMusicBottom;
    String downloadvideo;
    public String getDownloadvideo() {
        return downloadvideo;
    }

    public void setDownloadvideo(String downloadvideo) {
        this.downloadvideo = downloadvideo;
    }

    String showHead;

    public String getShowHead() {
        return showHead;
    }

    public void setShowHead(String showHead) {
        this.showHead = showHead;
    }

    String payserverSucces;

    public String getPayserverSucces() {
        return payserverSucces;
    }

    public void setPayserverSucces(String payserverSucces) {
        this.payserverSucces = payserverSucces;
    }

    String closeCountPage;

    public String getCloseCountPage() {
        return closeCountPage;
    }

    public void setCloseCountPage(String closeCountPage) {
        this.closeCountPage = closeCountPage;
    }

    String upImgeSuccess;
    String closefloatActivty;
    String lastPaySuccess;
    String updatevipemp;
    String hasnewmessage;
    String hasnonewmessage;
    String oversaveImg;
    /**
     * The only field with an initializer, so getIsscroll returns false until set, whereas every
     * other object field starts null. setIsscroll(null) is still accepted, and after it, unboxing
     * the result to boolean throws NullPointerException.
     */
    Boolean isscroll = false;
    String clearful;
    String finishMain;
    String changeMainPage;
    String exitResumRequest;
    String changeWorkListHeight;
    /**
     * Because the field name itself begins with get, its accessors are
     * getGetIndexJobPostionDataWithRefresh and setGetIndexJobPostionDataWithRefresh; renaming the
     * field means renaming both.
     */
    String getIndexJobPostionDataWithRefresh;
    String finishLoading;
    String changeJobSave;
    String changeCvSave;
    String download;
    String changeCollegeInfo;
    CvbaseInfo cvbaseInfo;
    String changeEvaluate;
    String changeIndex;
    String resumeComplete;
    String updateMessage;
    String changeSounId;
    String currentPlay;
    /**
     * This field and selecAddress, bindweixin, weixinloginMap and refreshindexData each hold
     * whatever Map instance the setter received, so its mutability and keys are up to the caller;
     * no key is required or checked here.
     */
    Map<String, String> collegerolemap;
    /**
     * Lists of strings held by reference; an empty list and null stay distinct, since nothing here
     * turns one into the other.
     */
    List<String> upJubao;
    List<String> upAdviceBack;
    String changeKechengshoucang;
    Map<String, String> selecAddress;
    String changeDes;
    String fulitag;
    String changeJobDetail;

    public String getDownloadsoundurl() {
        return downloadsoundurl;
    }

    public void setDownloadsoundurl(String downloadsoundurl) {
        this.downloadsoundurl = downloadsoundurl;
    }




    public String getSelectEmpCode() {
        return selectEmpCode;
    }

    public void setSelectEmpCode(String selectEmpCode) {
        this.selectEmpCode = selectEmpCode;
    }

    String selectEmpCode;
    String paysuccess;
    Map<String,String> bindweixin;
    Map<String,String> weixinloginMap;
    LoginBean loginBean;
    String selectEmpName;
    /**
     * Typed List<String>, not Map, so callers pass and receive a list despite the name.
     */
    List<String> upLoadCollegeMap;
    String delCollegeStylepositon;
    String changeroleshow;
    String cvdetailtype;
    String changepositon;
    String showmengban;
    String changeeduc;
    String changeungo;
    String changecv;
    /**
     * Values are Boolean objects, so a missing key and a stored null both make get return null,
     * and unboxing either into boolean throws NullPointerException.
     */
    Map<String,Boolean> isinputSuccess;
    String closeYourself;
    /**
     * Leaves every field at its default: null for references, and false for isscroll, whose
     * initializer runs before this body.
     */
    public EventsObj() {

    }

    /**
     * Stores the given map itself, so later puts or removes by the caller show through
     * getIsinputSuccess. Every other field stays at its default, and null is accepted.
     */
    public EventsObj(Map<String, Boolean> isinputSuccess) {
        this.isinputSuccess = isinputSuccess;
    }

    /**
     * updateResumeComplete is a separate field from resumeComplete; each has its own accessors,
     * and setting one leaves the other unchanged.
     */
    public String getUpdateResumeComplete() {
        return updateResumeComplete;
    }

    public String getUnlogin() {
        return unlogin;
    }

    public void setUnlogin(String unlogin) {
        this.unlogin = unlogin;
    }

    public void setUpdateResumeComplete(String updateResumeComplete) {
        this.updateResumeComplete = updateResumeComplete;
    }

    public String getLoginsuccess() {
        return loginsuccess;
    }

    public void setLoginsuccess(String loginsuccess) {
        this.loginsuccess = loginsuccess;
    }

    public String getLeftCityCode() {
        return leftCityCode;
    }

    public void setLeftCityCode(String leftCityCode) {
        this.leftCityCode = leftCityCode;
    }

    public String getPlaymusicBackground() {
        return playmusicBackground;
    }

    public void setPlaymusicBackground(String playmusicBackground) {
        this.playmusicBackground = playmusicBackground;
    }

    public String getCloseMusicBottom() {
        return closeMusicBottom;
    }

    public void setCloseMusicBottom(String closeMusicBottom) {
        this.closeMusicBottom = closeMusicBottom;
    }

    public String getUpImgeSuccess() {
        return upImgeSuccess;
    }

    public void setUpImgeSuccess(String upImgeSuccess) {
        this.upImgeSuccess = upImgeSuccess;
    }

    public String getClosefloatActivty() {
        return closefloatActivty;
    }

    public void setClosefloatActivty(String closefloatActivty) {
        this.closefloatActivty = closefloatActivty;
    }

    public String getLastPaySuccess() {
        return lastPaySuccess;
    }

    public void setLastPaySuccess(String lastPaySuccess) {
        this.lastPaySuccess = lastPaySuccess;
    }

    public String getUpdatevipemp() {
        return updatevipemp;
    }

    public void setUpdatevipemp(String updatevipemp) {
        this.updatevipemp = updatevipemp;
    }

    /**
     * hasnewmessage and hasnonewmessage are unrelated fields; setting one does not clear the
     * other, so both can be non-null at the same time.
     */
    public String getHasnewmessage() {
        return hasnewmessage;
    }

    public void setHasnewmessage(String hasnewmessage) {
        this.hasnewmessage = hasnewmessage;
    }

    public String getHasnonewmessage() {
        return hasnonewmessage;
    }

    public void setHasnonewmessage(String hasnonewmessage) {
        this.hasnonewmessage = hasnonewmessage;
    }

    public String getOversaveImg() {
        return oversaveImg;
    }

    public void setOversaveImg(String oversaveImg) {
        this.oversaveImg = oversaveImg;
    }

    /**
     * Named with get rather than is because the type is the Boolean wrapper; the result can be
     * null only after setIsscroll(null).
     */
    public Boolean getIsscroll() {
        return isscroll;
    }

    public void setIsscroll(Boolean isscroll) {
        this.isscroll = isscroll;
    }

    public String getClearful() {
        return clearful;
    }

    public void setClearful(String clearful) {
        this.clearful = clearful;
    }

    public String getFinishMain() {
        return finishMain;
    }

    public void setFinishMain(String finishMain) {
        this.finishMain = finishMain;
    }

    public String getChangeMainPage() {
        return changeMainPage;
    }

    public void setChangeMainPage(String changeMainPage) {
        this.changeMainPage = changeMainPage;
    }

    public String getExitResumRequest() {
        return exitResumRequest;
    }

    public void setExitResumRequest(String exitResumRequest) {
        this.exitResumRequest = exitResumRequest;
    }

    public String getChangeWorkListHeight() {
        return changeWorkListHeight;
    }

    public void setChangeWorkListHeight(String changeWorkListHeight) {
        this.changeWorkListHeight = changeWorkListHeight;
    }

    public String getGetIndexJobPostionDataWithRefresh() {
        return getIndexJobPostionDataWithRefresh;
    }

    public void setGetIndexJobPostionDataWithRefresh(String getIndexJobPostionDataWithRefresh) {
        this.getIndexJobPostionDataWithRefresh = getIndexJobPostionDataWithRefresh;
    }

    public String getFinishLoading() {
        return finishLoading;
    }

    public void setFinishLoading(String finishLoading) {
        this.finishLoading = finishLoading;
    }

    public String getChangeJobSave() {
        return changeJobSave;
    }

    public void setChangeJobSave(String changeJobSave) {
        this.changeJobSave = changeJobSave;
    }

    public String getChangeCvSave() {
        return changeCvSave;
    }

    public void setChangeCvSave(String changeCvSave) {
        this.changeCvSave = changeCvSave;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getChangeCollegeInfo() {
        return changeCollegeInfo;
    }

    public void setChangeCollegeInfo(String changeCollegeInfo) {
        this.changeCollegeInfo = changeCollegeInfo;
    }

    public CvbaseInfo getCvbaseInfo() {
        return cvbaseInfo;
    }

    public void setCvbaseInfo(CvbaseInfo cvbaseInfo) {
        this.cvbaseInfo = cvbaseInfo;
    }

    public String getChangeEvaluate() {
        return changeEvaluate;
    }

    public void setChangeEvaluate(String changeEvaluate) {
        this.changeEvaluate = changeEvaluate;
    }

    public String getChangeIndex() {
        return changeIndex;
    }

    public void setChangeIndex(String changeIndex) {
        this.changeIndex = changeIndex;
    }

    public String getResumeComplete() {
        return resumeComplete;
    }

    public void setResumeComplete(String resumeComplete) {
        this.resumeComplete = resumeComplete;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public String getChangeSounId() {
        return changeSounId;
    }

    public void setChangeSounId(String changeSounId) {
        this.changeSounId = changeSounId;
    }

    public String getCurrentPlay() {
        return currentPlay;
    }

    public void setCurrentPlay(String currentPlay) {
        this.currentPlay = currentPlay;
    }

    public Map<String, String> getCollegerolemap() {
        return collegerolemap;
    }

    public void setCollegerolemap(Map<String, String> collegerolemap) {
        this.collegerolemap = collegerolemap;
    }

    public List<String> getUpJubao() {
        return upJubao;
    }

    public void setUpJubao(List<String> upJubao) {
        this.upJubao = upJubao;
    }

    public List<String> getUpAdviceBack() {
        return upAdviceBack;
    }

    public void setUpAdviceBack(List<String> upAdviceBack) {
        this.upAdviceBack = upAdviceBack;
    }

    public String getChangeKechengshoucang() {
        return changeKechengshoucang;
    }

    public void setChangeKechengshoucang(String changeKechengshoucang) {
        this.changeKechengshoucang = changeKechengshoucang;
    }

    public Map<String, String> getSelecAddress() {
        return selecAddress;
    }

    public void setSelecAddress(Map<String, String> selecAddress) {
        this.selecAddress = selecAddress;
    }

    public String getChangeDes() {
        return changeDes;
    }

    public void setChangeDes(String changeDes) {
        this.changeDes = changeDes;
    }

    public String getFulitag() {
        return fulitag;
    }

    public void setFulitag(String fulitag) {
        this.fulitag = fulitag;
    }

    public String getChangeJobDetail() {
        return changeJobDetail;
    }

    public void setChangeJobDetail(String changeJobDetail) {
        this.changeJobDetail = changeJobDetail;
    }


    /**
     * paysuccess is distinct from payserverSucces and lastPaySuccess; each has its own field, and
     * setting one updates neither of the others.
     */
    public String getPaysuccess() {
        return paysuccess;
    }

    public void setPaysuccess(String paysuccess) {
        this.paysuccess = paysuccess;
    }

    public Map<String, String> getBindweixin() {
        return bindweixin;
    }

    public void setBindweixin(Map<String, String> bindweixin) {
        this.bindweixin = bindweixin;
    }

    public Map<String, String> getWeixinloginMap() {
        return weixinloginMap;
    }

    public void setWeixinloginMap(Map<String, String> weixinloginMap) {
        this.weixinloginMap = weixinloginMap;
    }

    public LoginBean getLoginBean() {
        return loginBean;
    }

    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
    }

    public String getSelectEmpName() {
        return selectEmpName;
    }

    public void setSelectEmpName(String selectEmpName) {
        this.selectEmpName = selectEmpName;
    }

    public List<String> getUpLoadCollegeMap() {
        return upLoadCollegeMap;
    }

    public void setUpLoadCollegeMap(List<String> upLoadCollegeMap) {
        this.upLoadCollegeMap = upLoadCollegeMap;
    }

    public String getDelCollegeStylepositon() {
        return delCollegeStylepositon;
    }

    public void setDelCollegeStylepositon(String delCollegeStylepositon) {
        this.delCollegeStylepositon = delCollegeStylepositon;
    }

    public String getChangeroleshow() {
        return changeroleshow;
    }

    public void setChangeroleshow(String changeroleshow) {
        this.changeroleshow = changeroleshow;
    }

    public String getCvdetailtype() {
        return cvdetailtype;
    }

    public void setCvdetailtype(String cvdetailtype) {
        this.cvdetailtype = cvdetailtype;
    }

    public String getChangepositon() {
        return changepositon;
    }

    public void setChangepositon(String changepositon) {
        this.changepositon = changepositon;
    }

    public String getShowmengban() {
        return showmengban;
    }

    public void setShowmengban(String showmengban) {
        this.showmengban = showmengban;
    }

    public String getChangeeduc() {
        return changeeduc;
    }

    public void setChangeeduc(String changeeduc) {
        this.changeeduc = changeeduc;
    }

    public String getChangeungo() {
        return changeungo;
    }

    public void setChangeungo(String changeungo) {
        this.changeungo = changeungo;
    }

    public String getChangecv() {
        return changecv;
    }

    public void setChangecv(String changecv) {
        this.changecv = changecv;
    }

    public Map<String, Boolean> getIsinputSuccess() {
        return isinputSuccess;
    }

    /**
     * Replaces any map the constructor stored; this object then no longer refers to the earlier
     * map.
     */
    public void setIsinputSuccess(Map<String, Boolean> isinputSuccess) {
        this.isinputSuccess = isinputSuccess;
    }

    public String getCloseYourself() {
        return closeYourself;
    }

    public void setCloseYourself(String closeYourself) {
        this.closeYourself = closeYourself;
    }

    public CityData getCurrentty() {
        return currentty;
    }

    public void setCurrentty(CityData currentty) {
        this.currentty = currentty;
    }

    /**
     * Separate from indexselctcity even though both hold CityData; each setter touches only its
     * own field.
     */
    CityData currentty;
    Map<String,String> refreshindexData;

    public Map<String, String> getRefreshindexData() {
        return refreshindexData;
    }

    public void setRefreshindexData(Map<String, String> refreshindexData) {
        this.refreshindexData = refreshindexData;
    }
    public CourseBean getSound() {
        return sound;
    }

    public void setSound(CourseBean sound) {
        this.sound = sound;
    }

    String changeTel;

    public String getChangeTel() {
        return changeTel;
    }

    public void setChangeTel(String changeTel) {
        this.changeTel = changeTel;
    }


    String changeUserinfo;

    public String getChangeUserinfo() {
        return changeUserinfo;
    }

    public void setChangeUserinfo(String changeUserinfo) {
        this.changeUserinfo = changeUserinfo;
    }
}

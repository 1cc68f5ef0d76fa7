/*
 * A serializable record of string fields for one submitted résumé, with plain getters and setters
 * and no validation. Three separate id fields are kept side by side, and CvRecomment extends this
 * class, so any field change here also reaches that subclass.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field makes earlier serialized copies fail to load.
 */
public class CvBean implements Serializable {

    private String cvid;

    private String mailingid;

    private String resumeid;

    private String cv_user_head_url;

    private String cv_name;

    private String gender;

    private String city;

    /**
     * Age, work experience and money are text, so callers must parse and check them before doing
     * arithmetic.
     */
    private String age;

    private String workexp;

    private String eduexp;

    private String money;

    private String descript;

    /**
     * Stored exactly as given, with no date parsing, so its format is up to whoever sets it.
     */
    private String sendtime;


    public String getCvid() {
        return cvid;
    }

    public void setCvid(String cvid) {
        this.cvid = cvid;
    }

    public String getMailingid() {
        return mailingid;
    }

    public void setMailingid(String mailingid) {
        this.mailingid = mailingid;
    }

    public String getResumeid() {
        return resumeid;
    }

    public void setResumeid(String resumeid) {
        this.resumeid = resumeid;
    }

    public String getCv_user_head_url() {
        return cv_user_head_url;
    }

    public void setCv_user_head_url(String cv_user_head_url) {
        this.cv_user_head_url = cv_user_head_url;
    }

    public String getCv_name() {
        return cv_name;
    }

    public void setCv_name(String cv_name) {
        this.cv_name = cv_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getWorkexp() {
        return workexp;
    }

    public void setWorkexp(String workexp) {
        this.workexp = workexp;
    }

    public String getEduexp() {
        return eduexp;
    }

    public void setEduexp(String eduexp) {
        this.eduexp = eduexp;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }
}

/*
 * A serializable holder for one rendered résumé view: title and hint text, user name, gender and
 * logo, two header descriptions, a topic, a descript, two boolean flags and a list of CvbaseInfo
 * rows. Nothing here computes anything; every field is set and read through its accessor.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one and any field change breaks loading of
 * older serialized copies.
 */
public class Cvoutdata implements Serializable {
    private String addTitle;
    private String addHint;
    private String usergender;
    /**
     * Primitive, so it defaults to false and can never be null.
     */
    private boolean ishaveto=false;
    private String username;
    private String head_descript1;
    private String head_descript2;
    private String userlogo;
    private String topic;
    private String descript;
    /**
     * Boxed Boolean starting at false, but setIsshowedit accepts null, after which unboxing
     * getIsshowedit() in an if statement throws NullPointerException.
     */
    private Boolean isshowedit=false;
    /**
     * For the instance to serialize, this list and every element in it must be serializable.
     */
    private List<CvbaseInfo> list_cvinfo;


    public String getAddTitle() {
        return addTitle;
    }

    public void setAddTitle(String addTitle) {
        this.addTitle = addTitle;
    }

    public String getAddHint() {
        return addHint;
    }

    public void setAddHint(String addHint) {
        this.addHint = addHint;
    }

    public String getUsergender()
    {
        return usergender;
    }

    public void setUsergender(String usergender)
    {
        this.usergender = usergender;
    }
    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getHead_descript1() {
        return head_descript1;
    }

    public void setHead_descript1(String head_descript1) {
        this.head_descript1 = head_descript1;
    }

    public String getHead_descript2() {
        return head_descript2;
    }

    public void setHead_descript2(String head_descript2) {
        this.head_descript2 = head_descript2;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public boolean isIshaveto() {
        return ishaveto;
    }

    public void setIshaveto(boolean ishaveto) {
        this.ishaveto = ishaveto;
    }

    public Boolean getIsshowedit() {
        return isshowedit;
    }

    public void setIsshowedit(Boolean isshowedit) {
        this.isshowedit = isshowedit;
    }

    public List<CvbaseInfo> getList_cvinfo() {
        return list_cvinfo;
    }

    public void setList_cvinfo(List<CvbaseInfo> list_cvinfo) {
        this.list_cvinfo = list_cvinfo;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getUserlogo() {
        return userlogo;
    }

    public void setUserlogo(String userlogo) {
        this.userlogo = userlogo;
    }
}

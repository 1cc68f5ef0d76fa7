/*
 * A non-serializable container that groups four lists of CvbaseInfo, each with a boolean flag,
 * plus a username and a descript. The constructor sets the starting flags and empty strings, while
 * the lists stay null until their setters run, so readers must null-check them.
 */
package com.valvodex.yszp.beans;

import java.util.List;

public class CvData {
    /**
     * Initialized to "" before the constructor body runs, so getUsername never returns null unless
     * a caller sets null.
     */
    private String username = "";
    private List<CvbaseInfo> list_intentdata;
    private boolean ishasto_intent;
    private List<CvbaseInfo> list_basedata;
    private boolean ishasto_base;
    private List<CvbaseInfo> list_workexpdata;
    private boolean ishasto_workxp;
    private List<CvbaseInfo> list_eduxpdata;
    private boolean ishasto_eduxp;
    private String descript;

    /**
     * Starts with the intent and base flags true and the workxp and eduxp flags false; code that
     * reads the flags without setting them gets exactly this split.
     */
    public CvData() {
        super();
        this.ishasto_intent = true;
        this.ishasto_base = true;
        this.ishasto_workxp = false;
        this.ishasto_eduxp = false;
        // Empty string rather than null, matching username, so string calls on a fresh instance do
        // not throw.
        this.descript = "";
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public List<CvbaseInfo> getList_intentdata() {
        return list_intentdata;
    }

    public void setList_intentdata(List<CvbaseInfo> list_intentdata) {
        this.list_intentdata = list_intentdata;
    }

    public boolean isIshasto_intent() {
        return ishasto_intent;
    }

    public void setIshasto_intent(boolean ishasto_intent) {
        this.ishasto_intent = ishasto_intent;
    }

    public List<CvbaseInfo> getList_basedata() {
        return list_basedata;
    }

    public void setList_basedata(List<CvbaseInfo> list_basedata) {
        this.list_basedata = list_basedata;
    }

    public boolean isIshasto_base() {
        return ishasto_base;
    }

    public void setIshasto_base(boolean ishasto_base) {
        this.ishasto_base = ishasto_base;
    }

    public List<CvbaseInfo> getList_workexpdata() {
        return list_workexpdata;
    }

    public void setList_workexpdata(List<CvbaseInfo> list_workexpdata) {
        this.list_workexpdata = list_workexpdata;
    }

    public boolean isIshasto_workxp() {
        return ishasto_workxp;
    }

    public void setIshasto_workxp(boolean ishasto_workxp) {
        this.ishasto_workxp = ishasto_workxp;
    }

    public List<CvbaseInfo> getList_eduxpdata() {
        return list_eduxpdata;
    }

    public void setList_eduxpdata(List<CvbaseInfo> list_eduxpdata) {
        this.list_eduxpdata = list_eduxpdata;
    }

    public boolean isIshasto_eduxp() {
        return ishasto_eduxp;
    }

    public void setIshasto_eduxp(boolean ishasto_eduxp) {
        this.ishasto_eduxp = ishasto_eduxp;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }
}

/*
 * Bundles the inputs for one request: a Context, a getorpost string, an API name, a header string,
 * an int base URL type and a parameter map. At construction it also tags the request with a
 * response key built from the API name and the current time.
 */
package com.valvodex.yszp.beans;

import android.content.Context;

import java.io.Serializable;
import java.util.Map;

/**
 * 初始化请求数据
 */
public class ReqeustData implements Serializable {
    static final long serialVersionUID = 1L;
    private Context context;
    private String getorpost;
    private String apiname;
    private int baseurltype;
    private String head;
    private Map<String, String> param;
    private String reponsekey;

    /**
     * Takes head before baseurltype, the reverse of the field order. Every argument is stored as
     * given, a null map included.
     */
    public ReqeustData(Context context, String getorpost, String apiname, String head, int baseurltype, Map<String, String> param) {
        this.context = context;
        this.getorpost = getorpost;
        this.apiname = apiname;
        this.head = head;
        this.baseurltype = baseurltype;
        this.param = param;
        // Appends System.currentTimeMillis() to the API name, so apiname "login" at 12345 ms gives
        // "login12345". Two requests for the same API built within one millisecond get equal keys.
        this.reponsekey=apiname+System.currentTimeMillis();
    }
    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }
    public int getBaseurltype() {
        return baseurltype;
    }

    public void setBaseurltype(int baseurltype) {
        this.baseurltype = baseurltype;
    }
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getGetorpost() {
        return getorpost;
    }

    public void setGetorpost(String getorpost) {
        this.getorpost = getorpost;
    }

    public String getApiname() {
        return apiname;
    }

    public void setApiname(String apiname) {
        this.apiname = apiname;
    }

    public Map<String, String> getParam() {
        return param;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }

    public String getReponsekey() {
        return reponsekey;
    }

    /**
     * Replaces the generated key outright, and nothing regenerates it afterwards.
     */
    public void setReponsekey(String reponsekey) {
        this.reponsekey = reponsekey;
    }
}

/*
 * Bundles an activity, a Context, a getorpost string, an API name, a header, a base URL type and a
 * parameter map for a server call. Its response key is not set by the constructor; it is created
 * on first read and then reused.
 */
package com.valvodex.yszp.beans;

import android.content.Context;

import com.valvodex.yszp.pages.mains.BaseActivity;

import java.io.Serializable;
import java.util.Map;

/**
 * 封装请求服务端的数据
 */
public class ResponseServerData implements Serializable {
    /**
     * Holds the activity and Context by reference for as long as this object lives. No
     * serialVersionUID is declared, so one is derived from the class shape.
     */
    private BaseActivity activity;
    private Context context;
    private String getorpost;
    private String apiname;
    private int baseurltype;
    private String head;
    private Map<String, String> param;
    private String reponsekey;

    /**
     * Same argument order as ReqeustData's constructor with the activity added in front, and head
     * again comes before baseurltype.
     */
    public ResponseServerData(BaseActivity activity, Context context, String getorpost, String apiname, String head, int baseurltype, Map<String, String> param) {
        this.activity=activity;
        this.context = context;
        this.getorpost = getorpost;
        this.apiname = apiname;
        this.head = head;
        this.baseurltype = baseurltype;
        this.param = param;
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

    public BaseActivity getActivity() {
        return activity;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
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

    /**
     * Builds the key from getorpost rather than apiname; for example, getorpost "post" at 12345 ms
     * gives "post12345". The first call fixes the value and later calls return it unchanged, and
     * no setter exists to replace it.
     */
    public String getReponsekey() {
        if (reponsekey == null) {
            reponsekey = getorpost + System.currentTimeMillis();
        }
        return reponsekey;
    }


}

/*
 * Serializable record of one search entry holding six strings and a long time. It is filled either
 * all at once by the seven-argument constructor or field by field through the setters.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

public class SearchWord implements Serializable {
    private String type;
    private String name;
    private String code;
    private String user;
    private String useridentity;
    /**
     * Primitive long, so a SearchWord built with the no-argument constructor reports time 0 rather
     * than null; the code gives no unit for it.
     */
    private long time;
    private String id;
    static final long serialVersionUID = 1L;

    /**
     * Arguments are assigned in declared order, so swapping two string arguments at a call site
     * compiles silently and stores them in the wrong fields.
     */
    public SearchWord(String type, String name, String code, String user, String useridentity, long time, String id) {
        this.type = type;
        this.name = name;
        this.code = code;
        this.user = user;
        this.useridentity = useridentity;
        this.time = time;
        this.id = id;
    }

    /**
     * Leaves every string null and time at 0.
     */
    public SearchWord() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUseridentity() {
        return useridentity;
    }

    public void setUseridentity(String useridentity) {
        this.useridentity = useridentity;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

/*
 * Holds the version information returned by a version check: a number, a force flag, a download
 * url and a description, all strings with getters only.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

/**
 * 版本检查返回的版本信息
 */
public class ConfigVersionObj implements Serializable {
    /**
     * Fixed at 1 so serialized copies keep matching this class.
     */
    static final long serialVersionUID = 1L;
    private String number;
    /**
     * Kept as a string; nothing here parses it or limits its values.
     */
    private String force;
    private String url;
    private String des;

    public String getNumber() {
        return number;
    }

    public String getForce() {
        return force;
    }

    public String getUrl() {
        return url;
    }

    public String getDes() {
        return des;
    }
}

/*
 * Read-only serializable record of six values. No method assigns any field, so values only arrive
 * through deserialization; otherwise every getter returns null.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

public class School implements Serializable {
    static final long serialVersionUID = 1L;
    private String detailsid;
    private String name;
    private String logo_src;
    private String address;
    private String datatime;
    /**
     * Integer rather than int, so an absent value reads as null instead of 0.
     */
    private Integer uservip;

    public String getDetailsid() {
        return detailsid;
    }

    public String getName() {
        return name;
    }

    public String getLogo_src() {
        return logo_src;
    }

    public String getAddress() {
        return address;
    }

    public String getDatatime() {
        return datatime;
    }

    public Integer getUservip() {
        return uservip;
    }
}

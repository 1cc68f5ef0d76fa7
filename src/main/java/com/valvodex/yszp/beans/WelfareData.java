/*
 * Serializable pair of a code and a name, set through the two-argument constructor or the setters;
 * it has the same shape as ProvinceData, with code in place of province.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

public class WelfareData implements Serializable {
    private String code;
    private String name;
    static final long serialVersionUID = 1L;

    public WelfareData(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * Both fields stay null until set.
     */
    public WelfareData() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Holds a province value and a name as a serializable pair of strings, filled either by the
 * two-argument constructor or through the setters.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

public class ProvinceData implements Serializable {
    private String province;
    private String name;
    static final long serialVersionUID = 1L;

    public ProvinceData(String province, String name) {
        this.province = province;
        this.name = name;
    }

    /**
     * Leaves both fields null until the setters fill them.
     */
    public ProvinceData() {
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

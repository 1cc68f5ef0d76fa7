/*
 * Serializable record of a city, holding city, name and province strings, with a full constructor,
 * an empty one, getters and setters.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

public class CityData implements Serializable {
    private String city;
    private String name;
    private String province;
    /**
     * Fixed at 1, so serialized objects stay readable after recompiling, provided the fields are
     * kept compatible.
     */
    static final long serialVersionUID = 1L;

    public CityData(String city, String name, String province) {
        this.city = city;
        this.name = name;
        this.province = province;
    }

    public CityData() {
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}

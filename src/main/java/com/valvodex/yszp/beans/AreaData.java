/*
 * Serializable record of an area, holding area, name and city strings, with a full constructor, an
 * empty constructor, getters and setters.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

public class AreaData implements Serializable {
    private String area;
    private String name;
    private String city;
    /**
     * A fixed serialVersionUID lets Java serialization read stored objects after the class is
     * recompiled, as long as the fields still match.
     */
    static final long serialVersionUID = 1L;

    public AreaData(String area, String name, String city) {
        this.area = area;
        this.name = name;
        this.city = city;
    }

    public AreaData() {
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}

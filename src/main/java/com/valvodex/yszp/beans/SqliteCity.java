/*
 * Serializable holder of an int regionId and a String regionName, set through setters only; an
 * unset regionId is 0, not null.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

public class SqliteCity implements Serializable {
    static final long serialVersionUID = 1L;
    private int regionId;
    private String regionName;

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}

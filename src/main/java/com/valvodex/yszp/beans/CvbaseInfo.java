/*
 * Serializable holder for a single time string, which can only be read through its getter.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

public class CvbaseInfo implements Serializable {
    static final long serialVersionUID = 1L;
    private String timestr;

    public String getTimestr() {
        return timestr;
    }
}

/*
 * Wraps one change string behind a getter and setter.
 */
package com.valvodex.yszp.beans;

public class UndergoChange {
    String change;

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }
}

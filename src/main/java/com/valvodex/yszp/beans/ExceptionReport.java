/*
 * Serializable exception report holding an id, a phone, a message and a time, with full and empty
 * constructors, getters and setters.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

public class ExceptionReport implements Serializable {
    /**
     * A boxed Long, so a report can have no id yet.
     */
    private Long id;
    private String phone;
    private String message;
    /**
     * A primitive long, so a report built with the empty constructor has time 0 rather than null.
     */
    private long time;
    static final long serialVersionUID = 1L;

    public ExceptionReport(Long id, String phone, String message, long time) {
        this.id = id;
        this.phone = phone;
        this.message = message;
        this.time = time;
    }

    public ExceptionReport() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

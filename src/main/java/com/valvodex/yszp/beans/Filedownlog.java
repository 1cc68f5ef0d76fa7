/*
 * Serializable record of one file download: a nullable Long id, a url and a time in a primitive
 * long. It has full and empty constructors, getters and setters.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

public class Filedownlog implements Serializable {
    private Long id;
    private String url;
    /**
     * Defaults to 0 when the empty constructor is used.
     */
    private long time;
    static final long serialVersionUID = 1L;

    public Filedownlog(Long id, String url, long time) {
        this.id = id;
        this.url = url;
        this.time = time;
    }

    public Filedownlog() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

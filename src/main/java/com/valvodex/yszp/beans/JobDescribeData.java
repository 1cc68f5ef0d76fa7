/*
 * Serializable job description record with a nullable Long id, a title and a message, full and
 * empty constructors, getters and setters.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

public class JobDescribeData implements Serializable {
    /**
     * Boxed so that an unset id is null rather than 0.
     */
    private Long id;
    private String title;
    private String message;
    static final long serialVersionUID = 1L;

    public JobDescribeData(Long id, String title, String message) {
        this.id = id;
        this.title = title;
        this.message = message;
    }

    public JobDescribeData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

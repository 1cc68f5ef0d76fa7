/*
 * Serializable course record with a Long id and a name, a full constructor, an empty constructor,
 * getters and setters.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

public class CourseData implements Serializable {
    /**
     * A boxed Long, so the id can stay null until it is set, unlike a primitive long.
     */
    private Long id;
    private String name;
    static final long serialVersionUID = 1L;

    public CourseData(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public CourseData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

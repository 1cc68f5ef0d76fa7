/*
 * Serializable wrapper exposing one CourseBean value through a getter; nothing in it sets data.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

/**
 * 课程接口的返回
 */
public class ZpCouseResponse implements Serializable {
    static final long serialVersionUID = 1L;
    private CourseBean data;

    public CourseBean getData() {
        return data;
    }
}

/*
 * Serializable holder of five strings that exposes only setters; nothing in the class reads the
 * values back.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

/**
 * 音频列表项
 */
public class Sound implements Serializable {
    static final long serialVersionUID = 1L;
    private String id;
    private String title;
    private String play_url;
    private String time;
    /**
     * Stored as a String, not a boolean, so whatever text the setter receives is kept unchanged.
     */
    private String selected;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }
}

/*
 * Serializable free course item with id, title, type and a playing flag. FreeCoundAdapter reads
 * type to choose an icon: "2" for video, "3" for audio, anything else for text.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

/**
 * 免费课程项
 */
public class Freecount implements Serializable {
    static final long serialVersionUID = 1L;
    private String id;
    private String title;
    private String type;
    /**
     * Has a setter but no getter, so it can be written but not read from outside.
     */
    private String isplaying;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIsplaying(String isplaying) {
        this.isplaying = isplaying;
    }
}

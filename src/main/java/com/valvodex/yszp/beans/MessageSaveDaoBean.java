/*
 * Serializable record of a saved message: a nullable Long id, phone, identity, text, images and a
 * time in a primitive long. It has full and empty constructors, getters and setters.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

public class MessageSaveDaoBean implements Serializable {
    /**
     * Boxed so that a record with no id holds null.
     */
    private Long id;
    private String phone;
    private String identity;
    private String text;
    /**
     * A single string; nothing here splits it into several images.
     */
    private String images;
    /**
     * Primitive, so a record made with the empty constructor has 0 here.
     */
    private long timeStame;
    static final long serialVersionUID = 1L;

    /**
     * Arguments are stored in the order given, with no checks and no defaults.
     */
    public MessageSaveDaoBean(Long id, String phone, String identity, String text, String images, long timeStame) {
        this.id = id;
        this.phone = phone;
        this.identity = identity;
        this.text = text;
        this.images = images;
        this.timeStame = timeStame;
    }

    public MessageSaveDaoBean() {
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

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public long getTimeStame() {
        return timeStame;
    }

    public void setTimeStame(long timeStame) {
        this.timeStame = timeStame;
    }
}

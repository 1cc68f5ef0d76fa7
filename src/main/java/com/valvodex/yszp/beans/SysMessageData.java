/*
 * Carries one message as six strings: an id, a title, a synopsis, images, a style and style data.
 * There is no constructor, so instances are created empty and filled through setters. No accessor
 * interprets the style or the style data; both are passed through exactly as stored.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

public class SysMessageData implements Serializable {

    static final long serialVersionUID = 1L;
    String id;
    String messagetitle;
    String messagesynopsis;
    String messageimages;
    String messagestyle;
    String messagestyledata;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessagetitle() {
        return messagetitle;
    }

    public void setMessagetitle(String messagetitle) {
        this.messagetitle = messagetitle;
    }

    public String getMessagesynopsis() {
        return messagesynopsis;
    }

    public void setMessagesynopsis(String messagesynopsis) {
        this.messagesynopsis = messagesynopsis;
    }

    public String getMessageimages() {
        return messageimages;
    }

    public void setMessageimages(String messageimages) {
        this.messageimages = messageimages;
    }

    public String getMessagestyle() {
        return messagestyle;
    }

    public void setMessagestyle(String messagestyle) {
        this.messagestyle = messagestyle;
    }

    public String getMessagestyledata() {
        return messagestyledata;
    }

    public void setMessagestyledata(String messagestyledata) {
        this.messagestyledata = messagestyledata;
    }

    /**
     * Static accessor for the fixed stream id; it returns 1 without needing an instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}

/*
 * Holds the details of an interview invitation: date, time, detailed address, contact name and
 * phone. All are strings with getters only.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

/**
 * 面试邀请信息
 */
public class InviteData implements Serializable {
    static final long serialVersionUID = 1L;
    /**
     * Date and time are separate strings; nothing here parses or checks them.
     */
    private String invite_date;
    private String invite_time;
    private String invite_address_detailed;
    private String invite_name;
    private String invite_phone;

    public String getInvite_date() {
        return invite_date;
    }

    public String getInvite_time() {
        return invite_time;
    }

    public String getInvite_address_detailed() {
        return invite_address_detailed;
    }

    public String getInvite_name() {
        return invite_name;
    }

    public String getInvite_phone() {
        return invite_phone;
    }
}

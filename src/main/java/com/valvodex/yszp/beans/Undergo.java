/*
 * Holds one undergo entry: an id, name, position, synopsis, a start and end time as strings, an
 * owning user string and an is_open flag. It can be built in one constructor call or empty and
 * then filled by setters. The times stay as text, and nothing checks that the end follows the
 * start.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

public class Undergo implements Serializable {
    static final long serialVersionUID = 1L;
    String undergo_id;
    String undergo_name;
    String undergo_position;
    String undergo_synopsis;
    String undergo_time_s;
    String undergo_time_e;
    /**
     * This is the only primitive field, so it defaults to false rather than null, both in an empty
     * instance and when it is missing from a serialized stream.
     */
    boolean is_open;
    String user;

    /**
     * The parameters take user before is_open, which differs from the field declaration order, so
     * callers must follow this signature: id, name, position, synopsis, start, end, user, flag.
     */
    public Undergo(String undergo_id, String undergo_name, String undergo_position, String undergo_synopsis, String undergo_time_s, String undergo_time_e, String user, boolean is_open) {
        this.undergo_id = undergo_id;
        this.undergo_name = undergo_name;
        this.undergo_position = undergo_position;
        this.undergo_synopsis = undergo_synopsis;
        this.undergo_time_s = undergo_time_s;
        this.undergo_time_e = undergo_time_e;
        this.user = user;
        this.is_open = is_open;
    }

    public Undergo() {
    }

    public String getUndergo_id() {
        return undergo_id;
    }

    public void setUndergo_id(String undergo_id) {
        this.undergo_id = undergo_id;
    }

    public String getUndergo_name() {
        return undergo_name;
    }

    public void setUndergo_name(String undergo_name) {
        this.undergo_name = undergo_name;
    }

    public String getUndergo_position() {
        return undergo_position;
    }

    public void setUndergo_position(String undergo_position) {
        this.undergo_position = undergo_position;
    }

    public String getUndergo_synopsis() {
        return undergo_synopsis;
    }

    public void setUndergo_synopsis(String undergo_synopsis) {
        this.undergo_synopsis = undergo_synopsis;
    }

    public String getUndergo_time_s() {
        return undergo_time_s;
    }

    public void setUndergo_time_s(String undergo_time_s) {
        this.undergo_time_s = undergo_time_s;
    }

    public String getUndergo_time_e() {
        return undergo_time_e;
    }

    public void setUndergo_time_e(String undergo_time_e) {
        this.undergo_time_e = undergo_time_e;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Returns the stored flag directly; false when it was never set.
     */
    public boolean getIs_open() {
        return is_open;
    }

    public void setIs_open(boolean is_open) {
        this.is_open = is_open;
    }
}

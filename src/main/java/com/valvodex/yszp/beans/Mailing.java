/*
 * Serializable holder for a single string id, with a one-argument constructor, an empty one, a
 * getter and a setter.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

public class Mailing implements Serializable {
    private String id;
    /**
     * Fixed so stored objects stay readable across recompiles.
     */
    static final long serialVersionUID = 1L;

    public Mailing(String id) {
        this.id = id;
    }

    public Mailing() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

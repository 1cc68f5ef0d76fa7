/*
 * Serializable type with no fields besides its serialVersionUID.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

public class MessageBean implements Serializable {
    static final long serialVersionUID = 1L;
}

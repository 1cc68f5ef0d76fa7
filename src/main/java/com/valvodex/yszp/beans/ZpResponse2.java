/*
 * Serializable response carrying only a msg string, which is readable but never assigned here.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

/**
 * 只取提示信息的返回
 */
public class ZpResponse2 implements Serializable {
    static final long serialVersionUID = 1L;
    private String msg;

    public String getMsg() {
        return msg;
    }
}

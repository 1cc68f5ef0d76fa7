/*
 * Read-only serializable holder of six strings. Every field, including timestamp, is kept as text
 * and returned unchanged by its getter, and nothing in the class assigns them.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

/**
 * 微信支付下单参数
 */
public class WeiXinPay implements Serializable {
    static final long serialVersionUID = 1L;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * A String, so no numeric parsing or range check happens here.
     */
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}

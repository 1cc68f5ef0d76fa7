/*
 * Extends the msg-only response with code, status_code, message and data read through getters,
 * plus two transient extras that callers set.
 */
package com.valvodex.yszp.beans;

/**
 * 服务器返回的统一结构
 */
public class ZpResponseLatest extends ZpResponse2 {
    static final long serialVersionUID = 1L;
    private String code;
    private String status_code;
    /**
     * Separate from the inherited msg field; each getter returns its own value, so the two can
     * differ.
     */
    private String message;
    private Data data;
    /**
     * Transient, so Java serialization skips json and reqeustData; after a round trip both are
     * null until setJson and setReqeustData are called again.
     */
    private transient String json;
    private transient ReqeustData reqeustData;

    public String getCode() {
        return code;
    }

    public String getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public ReqeustData getReqeustData() {
        return reqeustData;
    }

    public void setReqeustData(ReqeustData reqeustData) {
        this.reqeustData = reqeustData;
    }
}

/*
 * Stores login state: user, token, a long time value, a login flag, and an expected city name and
 * code. Values are set through the full constructor or through setters.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

public class LoginBean implements Serializable{
    /**
     * Fixed at 1 so stored instances still deserialize after compatible class changes. It has to
     * change if the serialized form stops being compatible.
     */
    static final long serialVersionUID = 1L;
    private String user;
    private String token;
    private long time;
    private boolean islogin;
    /**
     * These two fields are package-private, unlike the four private fields above.
     */
    String expeCityName;
    String expeCityCode;
    
    public LoginBean(String user, String token, long time, boolean islogin, String expeCityName, String expeCityCode){
        this.user=user;
        this.token=token;
        this.time=time;
        this.islogin=islogin;
        this.expeCityName=expeCityName;
        this.expeCityCode=expeCityCode;
    }
    
    /**
     * Leaves the strings null, time 0 and islogin false until setters run.
     */
    public  LoginBean(){}

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean getIslogin() {
        return islogin;
    }

    public void setIslogin(boolean islogin) {
        this.islogin = islogin;
    }

    public String getExpeCityName()
    {
        return expeCityName;
    }

    public void setExpeCityName( String expeCityName )
    {
        this.expeCityName = expeCityName;
    }

    public String getExpeCityCode()
    {
        return expeCityCode;
    }

    public void setExpeCityCode( String expeCityCode )
    {
        this.expeCityCode = expeCityCode;
    }
    
    
}

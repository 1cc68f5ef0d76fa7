/*
 * Holds one user's expected job and city, each as a code paired with a name. It is built either
 * from all five values at once or empty and then filled through setters.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

public class SubScribJob implements Serializable {
    static final long serialVersionUID = 1L;
    private String userid;
    private String exp_job_code;
    private String exp_job_name;
    private String exp_city_code;
    private String exp_city_name;

    /**
     * The arguments are positional Strings, so swapping a code with its name compiles without
     * error.
     */
    public SubScribJob(String userid, String exp_job_code, String exp_job_name, String exp_city_code, String exp_city_name) {
        this.userid = userid;
        this.exp_job_code = exp_job_code;
        this.exp_job_name = exp_job_name;
        this.exp_city_code = exp_city_code;
        this.exp_city_name = exp_city_name;
    }

    /**
     * Leaves all five fields null until setters are called.
     */
    public SubScribJob() {
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getExp_job_code() {
        return exp_job_code;
    }

    public void setExp_job_code(String exp_job_code) {
        this.exp_job_code = exp_job_code;
    }

    public String getExp_job_name() {
        return exp_job_name;
    }

    public void setExp_job_name(String exp_job_name) {
        this.exp_job_name = exp_job_name;
    }

    public String getExp_city_code() {
        return exp_city_code;
    }

    public void setExp_city_code(String exp_city_code) {
        this.exp_city_code = exp_city_code;
    }

    public String getExp_city_name() {
        return exp_city_name;
    }

    public void setExp_city_name(String exp_city_name) {
        this.exp_city_name = exp_city_name;
    }
}

/*
 * Serializable item for the job list. Title, pay, city, college, date, logo and experience fields
 * each have a getter and a setter. Id, status and uservip have setters only, so other code can set
 * them but cannot read them back through this class.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

/**
 * 职位列表项
 */
public class JobBean implements Serializable {
    static final long serialVersionUID = 1L;
    /**
     * Write-only: setId exists but there is no getter.
     */
    private String id;
    private String title;
    /**
     * Pay is kept as display text, not a number.
     */
    private String money;
    private String city;
    private String college;
    private String date;
    private String logo;
    /**
     * Write-only, like id and uservip.
     */
    private String status;
    private String workexp;
    private String eduexp;
    /**
     * A boxed Integer, so it stays null when not set.
     */
    private Integer uservip;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCollege() {
        return college;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getWorkexp() {
        return workexp;
    }

    public void setWorkexp(String workexp) {
        this.workexp = workexp;
    }

    public String getEduexp() {
        return eduexp;
    }

    public void setEduexp(String eduexp) {
        this.eduexp = eduexp;
    }

    public void setUservip(Integer uservip) {
        this.uservip = uservip;
    }
}

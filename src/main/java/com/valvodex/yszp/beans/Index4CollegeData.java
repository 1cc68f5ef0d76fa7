/*
 * Models a three-level response: an outer object with status and msg strings and a Data member,
 * Data holding one Index, and Index holding per-user fields such as names, school details,
 * recruiter contacts and two Integer vip values. All three types are Serializable, and Data and
 * Index are inner non-static classes, so each instance is tied to an enclosing Index4CollegeData
 * object.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared here or on the inner classes, so Java serialization derives one
 * from each class's members; adding or removing a member makes previously serialized instances
 * fail to load.
 */
public class Index4CollegeData implements Serializable {


   
    String status;

    String msg;

    /**
     * Resolves to the nested Data class below, which shadows any same-named type in the package.
     */
    Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The fully qualified type names the same nested Data as the field, so it behaves exactly like
     * the short form.
     */
    public com.valvodex.yszp.beans.Index4CollegeData.Data getData() {
        return data;
    }

    public void setData(com.valvodex.yszp.beans.Index4CollegeData.Data data) {
        this.data = data;
    }


    //获取高校用户首页数据用
    public class Index implements Serializable {

        /**
         * Because Index is non-static, creating one needs an enclosing instance, as in outer.new
         * Index(), and serializing it also writes that enclosing Index4CollegeData.
         */
        String name;
        String garten;
        String job;
        String status;

        /**
         * user_images and user_images_src are separate fields with separate setters, and setting
         * one never derives or updates the other; the same holds for school_logo and
         * school_logo_src.
         */
        String user_images;
        String school_name;
        String school_logo_src;
        String school_logo;
        String recruit_position;
         String recruit_tel;
         String recruit_name;

        public String getUser_images_src() {
            return user_images_src;
        }

        public void setUser_images_src(String user_images_src) {
            this.user_images_src = user_images_src;
        }

        String user_images_src;

        public String getRecruit_name() {
            return recruit_name;
        }

        public void setRecruit_name(String recruit_name) {
            this.recruit_name = recruit_name;
        }

        public String getRecruit_tel() {
            return recruit_tel;
        }

        public void setRecruit_tel(String recruit_tel) {
            this.recruit_tel = recruit_tel;
        }

        public String getRecruit_position() {
            return recruit_position;
        }

        public void setRecruit_position(String recruit_position) {
            this.recruit_position = recruit_position;
        }



        /**
         * Integer rather than int, so an absent value reads as null and unboxing it throws
         * NullPointerException.
         */
        Integer vip;

        public Integer getVip() {
            return vip;
        }

        public void setVip(Integer vip) {
            this.vip = vip;
        }

        public Integer getVipoverdue() {
            return vipoverdue;
        }

        public void setVipoverdue(Integer vipoverdue) {
            this.vipoverdue = vipoverdue;
        }

        Integer vipoverdue;

        public String getSchool_logo() {
            return school_logo;
        }

        public void setSchool_logo(String school_logo) {
            this.school_logo = school_logo;
        }

        public String getSchool_logo_src() {
            return school_logo_src;
        }

        public void setSchool_logo_src(String school_logo_src) {
            this.school_logo_src = school_logo_src;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getUser_images() {
            return user_images;
        }

        public void setUser_images(String user_images) {
            this.user_images = user_images;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGarten() {
            return garten;
        }

        public void setGarten(String garten) {
            this.garten = garten;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }


    }

    /**
     * Also non-static, so a Data needs an enclosing Index4CollegeData too; indexdata stays null
     * until setIndexdata is called.
     */
    public class Data implements Serializable {


        Index indexdata;

        public Index getIndexdata() {
            return indexdata;
        }

        public void setIndexdata(Index indexdata) {
            this.indexdata = indexdata;
        }
    }






}

/*
 * Holds one user account record in 22 private String fields, covering identity, contact details,
 * garten and school address values, college admin details and two image values. It is built either
 * with a 22-argument positional constructor or empty and then filled through setters. Every read
 * and write goes through the accessor pairs, which store and return values unchanged, and none of
 * them validates its input.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

/**
 * Unlike the résumé beans, the fields are private, so even same-package code must use the
 * accessors.
 */
public class UserBean implements Serializable {

    private String id;
    private String phone;
    private String identity;
    private String garten_id;
    private String resume_id;
    private String user_images;
    private String name;
    private String sex;
    private String birthday;
    private String garten;
    private String job;
    private String email;
    private String created_at;
    private String updated_at;
    private String address;
    private String weiname;
    private String school_address;
    private String school_address_name;
    private String school_address_detailed;
    private String collegeadminName;
    private String collegadminPhone;
    private String user_images_src;
    /**
     * The fixed id keeps serialized instances readable after fields are added later; added fields
     * then come back null.
     */
    static final long serialVersionUID = 1L;

    /**
     * All 22 parameters are Strings taken in field order; misplacing one still compiles and stores
     * it in the wrong field. Any of them may be null.
     */
    public UserBean(String id, String phone, String identity, String garten_id, String resume_id, String user_images, String name, String sex, String birthday, String garten, String job, String email, String created_at, String updated_at, String address, String weiname, String school_address, String school_address_name, String school_address_detailed, String collegeadminName, String collegadminPhone, String user_images_src) {
        this.id = id;
        this.phone = phone;
        this.identity = identity;
        this.garten_id = garten_id;
        this.resume_id = resume_id;
        this.user_images = user_images;
        this.name = name;
        this.sex = sex;
        this.birthday = birthday;
        this.garten = garten;
        this.job = job;
        this.email = email;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.address = address;
        this.weiname = weiname;
        this.school_address = school_address;
        this.school_address_name = school_address_name;
        this.school_address_detailed = school_address_detailed;
        this.collegeadminName = collegeadminName;
        this.collegadminPhone = collegadminPhone;
        this.user_images_src = user_images_src;

    }
    /**
     * Starts with every field null, so code reading a partly filled bean must handle null.
     */
    public UserBean(){

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * Kept separate from garten, and no code here keeps the id and the name consistent.
     */
    public String getGarten_id() {
        return garten_id;
    }

    public void setGarten_id(String garten_id) {
        this.garten_id = garten_id;
    }

    public String getResume_id() {
        return resume_id;
    }

    public void setResume_id(String resume_id) {
        this.resume_id = resume_id;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWeiname() {
        return weiname;
    }

    public void setWeiname(String weiname) {
        this.weiname = weiname;
    }

    public String getSchool_address() {
        return school_address;
    }

    public void setSchool_address(String school_address) {
        this.school_address = school_address;
    }

    public String getSchool_address_name() {
        return school_address_name;
    }

    public void setSchool_address_name(String school_address_name) {
        this.school_address_name = school_address_name;
    }

    public String getSchool_address_detailed() {
        return school_address_detailed;
    }

    public void setSchool_address_detailed(String school_address_detailed) {
        this.school_address_detailed = school_address_detailed;
    }

    public String getCollegeadminName() {
        return collegeadminName;
    }

    public void setCollegeadminName(String collegeadminName) {
        this.collegeadminName = collegeadminName;
    }

    /**
     * The accessor spelling matches the field spelling exactly, so callers use getCollegadminPhone
     * as written.
     */
    public String getCollegadminPhone() {
        return collegadminPhone;
    }

    public void setCollegadminPhone(String collegadminPhone) {
        this.collegadminPhone = collegadminPhone;
    }

    /**
     * Stored apart from user_images, so setting one does not update the other.
     */
    public String getUser_images_src() {
        return user_images_src;
    }

    public void setUser_images_src(String user_images_src) {
        this.user_images_src = user_images_src;
    }
}

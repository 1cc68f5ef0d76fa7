/*
 * Holds a résumé record shaped like the Resumes bean, but with a reference to a Mailing object in
 * place of the datatime and resumesid text fields. It declares no constructor, so instances start
 * with every field null and are populated entirely through setters or by same-package code writing
 * the fields. No accessor checks or transforms its value. Being Serializable, it writes its
 * strings and its Mailing reference together in one object stream.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

/**
 * Because there is only the implicit no-argument constructor, partly filled instances are normal,
 * and callers should expect null from any getter.
 */
public class Resumes2 implements Serializable {
    /**
     * Pinning the stream id keeps old serialized data readable when fields are added later. The
     * static getSerialVersionUID below exposes this value.
     */
    static final long serialVersionUID = 1L;
    String users_id;
    String user_images;
    String position;
    String city;
    String salary_s;
    String salary_e;
    String name;
    String sex;
    String birthday;
    String educ;
    String experience;
    String address;
    String phone;
    String describe;
    String synopsis;
    String salary;
    String updated_at;
    String users_status;
    String resumes_status;
    String created_at;
    String position_code;
    String city_code;
    String educ_code;
    String experience_code;
    String address_code;
    String sex_code;
    String detailsid;
    String id;
    String mailingid;
    String collect;
    /**
     * Java serialization writes this object along with the résumé; a non-null value whose class is
     * not Serializable makes writing throw NotSerializableException.
     */
    Mailing mailing;
    /**
     * Declared last, although its accessors appear first in the class.
     */
    String user_images_src;

    public String getUser_images_src() {
        return user_images_src;
    }

    public void setUser_images_src(String user_images_src) {
        this.user_images_src = user_images_src;
    }

    public String getUsers_id() {
        return users_id;
    }

    public void setUsers_id(String users_id) {
        this.users_id = users_id;
    }

    public String getUser_images() {
        return user_images;
    }

    public void setUser_images(String user_images) {
        this.user_images = user_images;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSalary_s() {
        return salary_s;
    }

    public void setSalary_s(String salary_s) {
        this.salary_s = salary_s;
    }

    public String getSalary_e() {
        return salary_e;
    }

    public void setSalary_e(String salary_e) {
        this.salary_e = salary_e;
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

    public String getEduc() {
        return educ;
    }

    public void setEduc(String educ) {
        this.educ = educ;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getUsers_status() {
        return users_status;
    }

    public void setUsers_status(String users_status) {
        this.users_status = users_status;
    }

    public String getResumes_status() {
        return resumes_status;
    }

    public void setResumes_status(String resumes_status) {
        this.resumes_status = resumes_status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getPosition_code() {
        return position_code;
    }

    public void setPosition_code(String position_code) {
        this.position_code = position_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public String getEduc_code() {
        return educ_code;
    }

    public void setEduc_code(String educ_code) {
        this.educ_code = educ_code;
    }

    public String getExperience_code() {
        return experience_code;
    }

    public void setExperience_code(String experience_code) {
        this.experience_code = experience_code;
    }

    public String getAddress_code() {
        return address_code;
    }

    public void setAddress_code(String address_code) {
        this.address_code = address_code;
    }

    public String getSex_code() {
        return sex_code;
    }

    public void setSex_code(String sex_code) {
        this.sex_code = sex_code;
    }

    public String getDetailsid() {
        return detailsid;
    }

    public void setDetailsid(String detailsid) {
        this.detailsid = detailsid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stored independently of the mailing object, so setting one leaves the other unchanged unless
     * the caller sets both.
     */
    public String getMailingid() {
        return mailingid;
    }

    public void setMailingid(String mailingid) {
        this.mailingid = mailingid;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public Mailing getMailing() {
        return mailing;
    }

    /**
     * Keeps the caller's reference, so later changes made through that same Mailing object show up
     * here too.
     */
    public void setMailing(Mailing mailing) {
        this.mailing = mailing;
    }

    /**
     * Static, so it can be called without an instance; it always returns 1.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}

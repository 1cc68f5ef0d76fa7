/*
 * Holds one record of string values with getters and setters and no logic: identifiers, a position
 * and a city each paired with a code field, two salary entries each with its own code, timestamps
 * and a name. It can be built empty and filled through setters, or filled at once through the
 * thirteen-argument constructor. It supports Java serialization.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

public class Expects implements Serializable {
    /**
     * Fixed at 1, so Java serialization accepts older serialized copies after fields change as
     * long as this value stays the same; fields absent from the stream come back null.
     */
    static final long serialVersionUID = 1L;

    private String id;
    private String users_id;
    private String position;
    private String position_code;
    private String city;
    private String citycode;
    /**
     * Salaries are stored as text, so no numeric range is checked and nothing orders salary_s
     * against salary_e.
     */
    private String salary_s;
    private String salary_s_code;
    private String salary_e;
    private String salary_e_code;
    /**
     * Timestamps are kept as raw strings with no parsing or format check.
     */
    private String created_at;
    private String updated_at;
    private  String name;

    /**
     * Every parameter is a String, so the compiler cannot catch two swapped arguments. Callers
     * must follow this exact order, which differs from the getter order; for example, name comes
     * last, after updated_at.
     */
    public Expects(String id, String users_id, String position, String position_code, String city, String citycode, String salary_s, String salary_s_code, String salary_e, String salary_e_code, String created_at, String updated_at, String name) {
        this.id = id;
        this.users_id = users_id;
        this.position = position;
        this.position_code = position_code;
        this.city = city;
        this.citycode = citycode;
        this.salary_s = salary_s;
        this.salary_s_code = salary_s_code;
        this.salary_e = salary_e;
        this.salary_e_code = salary_e_code;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.name = name;
    }

    /**
     * Leaves all thirteen fields null, to be filled through setters.
     */
    public Expects() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsers_id() {
        return users_id;
    }

    public void setUsers_id(String users_id) {
        this.users_id = users_id;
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

    public String getPosition_code() {
        return position_code;
    }

    public void setPosition_code(String position_code) {
        this.position_code = position_code;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getSalary_s_code() {
        return salary_s_code;
    }

    public void setSalary_s_code(String salary_s_code) {
        this.salary_s_code = salary_s_code;
    }

    public String getSalary_e_code() {
        return salary_e_code;
    }

    public void setSalary_e_code(String salary_e_code) {
        this.salary_e_code = salary_e_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}

/*
 * Describes one position as 33 string fields and one Integer. It is filled either by a 34-argument
 * constructor or by the no-argument constructor followed by setters. Values are kept exactly as
 * given: salary, experience range, education, dates and counts are all strings, and nothing
 * parses, checks or links them. It is the element type of JobDetail.JobDetailInner's datalist and
 * similarity.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

public class Position implements Serializable {
    /**
     * Pinned to 1 so saved instances stay readable after compatible edits. Adding a field keeps
     * compatibility; changing a field's type does not.
     */
    static final long serialVersionUID = 1L;
    /**
     * Arguments must follow this order, which differs from the field order. id comes last here but
     * first among the fields, and uservip is the 33rd argument. Since 33 of the 34 parameters are
     * String, swapping two of them still compiles and silently stores values in the wrong fields.
     */
    public Position(String name, String type, String typename, String salary_s, String salary_e, String welfare, String synopsis, String address, String addresscode, String address_detailed, String undergo_s, String undergo_e, String salary, String undergo, String educ, String educcode, String users_id, String updated_at, String created_at, String status, String educ_name, String detailsid, String datatime, String logo, String schoolname, String schooladdress, String count, String school, String schoolid, String welfarename, String logo_src, String positionstatus, Integer uservip, String id) {
        this.name = name;
        this.type = type;
        this.typename = typename;
        this.salary_s = salary_s;
        this.salary_e = salary_e;
        this.welfare = welfare;
        this.synopsis = synopsis;
        this.address = address;
        this.addresscode = addresscode;
        this.address_detailed = address_detailed;
        this.undergo_s = undergo_s;
        this.undergo_e = undergo_e;
        this.salary = salary;
        this.undergo = undergo;
        this.educ = educ;
        this.educcode = educcode;
        this.users_id = users_id;
        this.updated_at = updated_at;
        this.created_at = created_at;
        this.status = status;
        this.educ_name = educ_name;
        this.detailsid = detailsid;
        this.datatime = datatime;
        this.logo = logo;
        this.schoolname = schoolname;
        this.schooladdress = schooladdress;
        this.count = count;
        this.school = school;
        this.schoolid = schoolid;
        this.welfarename = welfarename;
        this.logo_src = logo_src;
        this.positionstatus = positionstatus;
        this.uservip = uservip;
        this.id = id;
    }

    /**
     * Assigned last in the full constructor and left null by the no-argument one.
     */
    String id;
    String name;
    String type;
    String typename;
    /**
     * salary_s, salary_e and salary are three independent strings, and setting one never updates
     * the others. A range such as salary_s "3000" and salary_e "5000" can only be compared
     * numerically after parsing outside this class.
     */
    String salary_s;
    String salary_e;
    String welfare;
    String synopsis;
    String address;
    String addresscode;
    String address_detailed;
    /**
     * undergo_s and undergo_e follow the same pattern as the salary pair, with undergo as a
     * separate string beside them.
     */
    String undergo_s;
    String undergo_e;
    String salary;
    String undergo;
    /**
     * educ, educcode and educ_name are three separate strings with no mapping kept between them.
     */
    String educ;
    String educcode;
    String users_id;
    /**
     * Both timestamps, and datatime below, are plain strings; no ordering or format is checked.
     */
    String updated_at;
    String created_at;
    String status;
    String educ_name;
    String detailsid;
    String datatime;
    String logo;
    /**
     * schoolname, schooladdress, school and schoolid are four unrelated strings, and nothing keeps
     * them consistent with each other.
     */
    String schoolname;
    String schooladdress;
    /**
     * A count held as text, so any arithmetic on it needs parsing by the caller.
     */
    String count;
    String school;
    String schoolid;
    String welfarename;
    String logo_src;
    /**
     * A String here, while JobDetail.JobDetailInner keeps an Integer positionstatus. Moving a
     * value between the two needs explicit conversion.
     */
    String positionstatus;
    /**
     * The only non-String field. As an Integer it may be null, and unboxing a null to int throws
     * NullPointerException.
     */
    Integer uservip;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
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

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddresscode() {
        return addresscode;
    }

    public void setAddresscode(String addresscode) {
        this.addresscode = addresscode;
    }

    public String getAddress_detailed() {
        return address_detailed;
    }

    public void setAddress_detailed(String address_detailed) {
        this.address_detailed = address_detailed;
    }

    public String getUndergo_s() {
        return undergo_s;
    }

    public void setUndergo_s(String undergo_s) {
        this.undergo_s = undergo_s;
    }

    public String getUndergo_e() {
        return undergo_e;
    }

    public void setUndergo_e(String undergo_e) {
        this.undergo_e = undergo_e;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getUndergo() {
        return undergo;
    }

    public void setUndergo(String undergo) {
        this.undergo = undergo;
    }

    public String getEduc() {
        return educ;
    }

    public void setEduc(String educ) {
        this.educ = educ;
    }

    public String getEduccode() {
        return educcode;
    }

    public void setEduccode(String educcode) {
        this.educcode = educcode;
    }

    public String getUsers_id() {
        return users_id;
    }

    public void setUsers_id(String users_id) {
        this.users_id = users_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEduc_name() {
        return educ_name;
    }

    public void setEduc_name(String educ_name) {
        this.educ_name = educ_name;
    }

    public String getDetailsid() {
        return detailsid;
    }

    public void setDetailsid(String detailsid) {
        this.detailsid = detailsid;
    }

    public String getDatatime() {
        return datatime;
    }

    public void setDatatime(String datatime) {
        this.datatime = datatime;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public String getSchooladdress() {
        return schooladdress;
    }

    public void setSchooladdress(String schooladdress) {
        this.schooladdress = schooladdress;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(String schoolid) {
        this.schoolid = schoolid;
    }

    public String getWelfarename() {
        return welfarename;
    }

    public void setWelfarename(String welfarename) {
        this.welfarename = welfarename;
    }

    public String getLogo_src() {
        return logo_src;
    }

    public void setLogo_src(String logo_src) {
        this.logo_src = logo_src;
    }

    public String getPositionstatus() {
        return positionstatus;
    }

    public void setPositionstatus(String positionstatus) {
        this.positionstatus = positionstatus;
    }

    /**
     * Returns the boxed value, so null passes straight through when uservip was never set.
     */
    public Integer getUservip()
    {
        return uservip;
    }

    public void setUservip( Integer uservip )
    {
        this.uservip = uservip;
    }

    /**
     * Leaves all 34 fields null, so each needed value must be set before use.
     */
    public Position(){}

    public String getId()
    {
        return id;
    }

    /**
     * Writes the field that the full constructor takes as its final argument.
     */
    public void setId( String id )
    {
        this.id = id;
    }
}

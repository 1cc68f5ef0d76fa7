/*
 * A plain data holder for one item: id and type, title and image, teacher and role, type title and
 * image, current and old prices, a paid flag, an email marker, a summary text and an expenses
 * string. It has no logic, and the Count* subclasses reuse it unchanged.
 */
package com.valvodex.yszp.beans;

public class CountBase {
    private String id;
    /**
     * A primitive, so an unset value reads as false rather than null.
     */
    private boolean ispayed;
    private String type;
    private String countImg;
    private String countTitle;
    private String teacher;
    private String teacherRole;
    private String typeTitle;
    private String typeImge;
    /**
     * The prices are primitive floats, so an unset price reads as 0 and cannot be told apart from
     * a real zero.
     */
    private float nowMoney;
    private float oldMoney;
    /**
     * A string rather than a boolean, so callers compare its text value.
     */
    private String isemail;
    private String abscontent;

    /**
     * Kept as a string, unlike the float price fields.
     */
    private String expenses;

    public String getExpenses() {
        return expenses;
    }

    public void setExpenses(String expenses) {
        this.expenses = expenses;
    }

    public String getIsemail() {

        return isemail;
    }

    public void setIsemail(String isemail) {
        this.isemail = isemail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAbscontent() {
        return abscontent;
    }

    public void setAbscontent(String abscontent) {
        this.abscontent = abscontent;
    }

    /**
     * The accessor is named isIspayed because it follows the boolean getter pattern on the field
     * ispayed.
     */
    public boolean isIspayed() {
        return ispayed;
    }

    public void setIspayed(boolean ispayed) {
        this.ispayed = ispayed;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCountImg() {
        return countImg;
    }

    public void setCountImg(String countImg) {
        this.countImg = countImg;
    }

    public String getCountTitle() {
        return countTitle;
    }

    public void setCountTitle(String countTitle) {
        this.countTitle = countTitle;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getTeacherRole() {
        return teacherRole;
    }

    public void setTeacherRole(String teacherRole) {
        this.teacherRole = teacherRole;
    }

    public float getNowMoney() {
        return nowMoney;
    }

    public void setNowMoney(float nowMoney) {
        this.nowMoney = nowMoney;
    }

    public float getOldMoney() {
        return oldMoney;
    }

    public void setOldMoney(float oldMoney) {
        this.oldMoney = oldMoney;
    }

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public String getTypeImge() {

        return typeImge;
    }

    public void setTypeImge(String typeImge) {
        this.typeImge = typeImge;
    }
}

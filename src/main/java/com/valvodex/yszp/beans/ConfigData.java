/*
 * A serializable record of one configuration entry: a code and a name, a salary pair, an undergo
 * pair, a first letter, city and config version strings and a data type, all held as strings. An
 * instance comes either from the full constructor or from the empty one followed by setters.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

public class ConfigData implements Serializable {
    private String code;
    private String name;
    private String datatype;
    private String salary_s;
    private String salary_e;
    private String undergo_s;
    private String undergo_e;
    private String firstLetter;
    private String cityversion;
    private String configversion;
    /**
     * Fixed at 1. Stored serialized instances load only while the class stays compatible under
     * this value.
     */
    static final long serialVersionUID = 1L;


    /**
     * The parameter order differs from the field order. datatype is the last argument although it
     * is the third field, so positional calls must put it at the end.
     */
    public ConfigData(String code, String name, String salary_s,
                      String salary_e, String undergo_s, String undergo_e, String firstLetter, String cityversion, String configversion, String datatype) {
        this.code = code;
        this.name = name;
        this.salary_s = salary_s;
        this.salary_e = salary_e;
        this.undergo_s = undergo_s;
        this.undergo_e = undergo_e;
        this.firstLetter = firstLetter;
        this.cityversion = cityversion;
        this.configversion = configversion;
        this.datatype = datatype;

    }

    /**
     * Leaves every field null, for code that fills the entry through setters.
     */
    public ConfigData() {

    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    /**
     * The salary values are strings, so any numeric comparison needs parsing by the caller.
     */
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

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getCityversion() {
        return cityversion;
    }

    public void setCityversion(String cityversion) {
        this.cityversion = cityversion;
    }

    public String getConfigversion() {
        return configversion;
    }

    public void setConfigversion(String configversion) {
        this.configversion = configversion;
    }
}

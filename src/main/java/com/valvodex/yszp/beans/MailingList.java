/*
 * Holds a delivery record as three nested serializable classes, Sresume, Tresume and JobInnter.
 * Only the innermost one, JobInnter, holds data: one applied-for job with id, name, salary,
 * address, school, logo, time and status. Its fields have getters but no setters or constructors
 * that take them.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

/**
 * 投递记录
 */
public class MailingList implements Serializable {
    static final long serialVersionUID = 1L;

    /**
     * Has no fields; only groups Tresume.
     */
    public static class Sresume implements Serializable {

        /**
         * Also has no fields; only groups JobInnter.
         */
        public static class Tresume implements Serializable {

            /** 投递的职位 */
            public static class JobInnter implements Serializable {
                /**
                 * All eight fields are strings, including the id and status, so comparing them
                 * means comparing strings.
                 */
                private String detailsid;
                private String name;
                private String salary;
                private String address;
                private String school;
                private String logo;
                /**
                 * Kept as the raw string with no date parsing.
                 */
                private String datatime;
                private String status;

                public String getDetailsid() {
                    return detailsid;
                }

                public String getName() {
                    return name;
                }

                public String getSalary() {
                    return salary;
                }

                public String getAddress() {
                    return address;
                }

                public String getSchool() {
                    return school;
                }

                public String getLogo() {
                    return logo;
                }

                public String getDatatime() {
                    return datatime;
                }

                public String getStatus() {
                    return status;
                }
            }
        }
    }
}

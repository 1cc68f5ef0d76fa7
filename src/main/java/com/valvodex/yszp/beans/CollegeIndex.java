/*
 * Holds the data for the college home page in two nested serializable types: HeadClass, a top
 * category with an image and a title, and MainClass, a course. The outer class has no data of its
 * own. Most fields can only be read through getters, because the classes have no setters for them
 * and no constructors that take them. Prices and flags are all kept as strings.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

/**
 * 学院首页数据
 */
public class CollegeIndex implements Serializable {
    /**
     * Applies only to the outer class; each nested class has its own default serialVersionUID.
     */
    static final long serialVersionUID = 1L;

    /** 顶部分类 */
    public static class HeadClass implements Serializable {
        private String image;
        private String title;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }
    }

    /** 课程 */
    public static class MainClass implements Serializable {
        private String id;
        private String title;
        private String images_src;
        private String describe;
        /**
         * Price and preferential_price are strings, so any arithmetic on them needs parsing first.
         */
        private String price;
        private String preferential_price;
        /**
         * Flag kept as a string; its values are not checked here.
         */
        private String isbuy;
        private String isemail;
        private String expenses;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImages_src() {
            return images_src;
        }

        public String getDescribe() {
            return describe;
        }

        public String getPrice() {
            return price;
        }

        public String getPreferential_price() {
            return preferential_price;
        }

        public String getIsbuy() {
            return isbuy;
        }

        public String getIsemail() {
            return isemail;
        }

        public void setIsemail(String isemail) {
            this.isemail = isemail;
        }

        public String getExpenses() {
            return expenses;
        }

        public void setExpenses(String expenses) {
            this.expenses = expenses;
        }
    }
}

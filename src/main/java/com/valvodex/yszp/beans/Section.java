/*
 * Nests serializable read-only holders: Data carries only an id, and its static nested Inner
 * carries an id, title, url_src and time as strings, with no setters on either.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

/**
 * 课程章节
 */
public class Section implements Serializable {
    static final long serialVersionUID = 1L;

    public static class Data implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        /** 章节下的音频 */
        public static class Inner implements Serializable {
            private String id;
            private String title;
            private String url_src;
            private String time;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl_src() {
                return url_src;
            }

            public String getTime() {
                return time;
            }
        }
    }
}

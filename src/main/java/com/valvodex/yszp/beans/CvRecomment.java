/*
 * Adds a single jobintent string to every CvBean field and inherits its serializability.
 */
package com.valvodex.yszp.beans;

//推荐简历
public class CvRecomment extends CvBean{


    private String jobintent;

    public String getJobintent() {
        return jobintent;
    }

    public void setJobintent(String jobintent) {
        this.jobintent = jobintent;
    }
}

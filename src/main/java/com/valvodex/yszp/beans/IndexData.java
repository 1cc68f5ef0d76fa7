/*
 * Carries one record as mutable fields: a resume status held both as an int and as a string, a
 * resume status name, user image and image src strings, name, garten, job, completeness, and a
 * user status with its name. Every field has a plain getter and setter with no checks, conversion
 * or logic. All fields are package-private, so classes in this package can also read and write
 * them directly.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it and stops instances stored under the old shape from being read back.
 */
public class IndexData implements Serializable{
    
    /**
     * Kept apart from the string resumes_status, and nothing here keeps the two in step. An unset
     * value reads as 0.
     */
    int resumesstatus;
    
    String resumes_status;

    public int getResumesstatus()
    {
      return resumesstatus;
    }

    public void setResumesstatus( int resumesstatus )
    {
      this.resumesstatus = resumesstatus;
    }

    public String getUser_images_src()
    {
        return user_images_src;
    }

    public void setUser_images_src( String user_images_src )
    {
        this.user_images_src = user_images_src;
    }

    String user_images_src;
    
    public String getResumes_status_name()
    {
        return resumes_status_name;
    }

    public void setResumes_status_name( String resumes_status_name )
    {
        this.resumes_status_name = resumes_status_name;
    }

    String resumes_status_name;
    
    public String getUser_images()
    {
        return user_images;
    }

    public void setUser_images( String user_images )
    {
        this.user_images = user_images;
    }

    String user_images;
    
    public String getName()
    {
        return name;
    }

    public void setName( String name )
    {
        this.name = name;
    }

    public String getGarten()
    {
        return garten;
    }

    public void setGarten( String garten )
    {
        this.garten = garten;
    }

    public String getJob()
    {
        return job;
    }

    public void setJob( String job )
    {
        this.job = job;
    }

    public String getCompleteness()
    {
        return completeness;
    }

    public void setCompleteness( String completeness )
    {
        this.completeness = completeness;
    }

    public String getUsers_status()
    {
        return users_status;
    }

    public void setUsers_status( String users_status )
    {
        this.users_status = users_status;
    }

    public String getUsers_status_name()
    {
        return users_status_name;
    }

    public void setUsers_status_name( String users_status_name )
    {
        this.users_status_name = users_status_name;
    }

    public String getResumes_status()
    {
        return resumes_status;
    }

    public void setResumes_status( String resumes_status )
    {
        this.resumes_status = resumes_status;
    }

    String name;
    String garten;
    String job;
    String completeness;
    String users_status;
    String users_status_name;
    
    
}

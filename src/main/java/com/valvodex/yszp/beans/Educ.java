/*
 * A serializable record of one education entry, filled either all at once by the eight-argument
 * constructor or field by field after the no-argument one. No values are parsed or checked.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;

public class Educ implements Serializable {

	/**
	 * 教育经历信息类
	 */
	static final long serialVersionUID = 1L;
	String educ_id;
	String educ_school;
	String educ_type;
	String educ_rank;
	String educ_rank_name;
	String educ_date_s;
	String educ_date_e;
	String user;

	/**
	 * Arguments bind in declaration order, rank before rank_name and date_s before date_e; since
	 * all are String, swapped arguments still compile and only show up as wrong data.
	 */
	public Educ(String educ_id, String educ_school, String educ_type,
                String educ_rank, String educ_rank_name, String educ_date_s, String educ_date_e,
                String user) {
		super();
		this.educ_id = educ_id;
		this.educ_school = educ_school;
		this.educ_type = educ_type;
		this.educ_rank = educ_rank;
		this.educ_rank_name = educ_rank_name;
		this.educ_date_s = educ_date_s;
		this.educ_date_e = educ_date_e;
		this.user = user;
	}

	/**
	 * Leaves every field null, so callers must set each value they will read.
	 */
	public Educ() {
		super();
	}

	public String getEduc_id() {
		return educ_id;
	}

	public void setEduc_id(String educ_id) {
		this.educ_id = educ_id;
	}

	public String getEduc_school() {
		return educ_school;
	}

	public void setEduc_school(String educ_school) {
		this.educ_school = educ_school;
	}

	public String getEduc_type() {
		return educ_type;
	}

	public void setEduc_type(String educ_type) {
		this.educ_type = educ_type;
	}

	public String getEduc_rank() {
		return educ_rank;
	}

	public void setEduc_rank(String educ_rank) {
		this.educ_rank = educ_rank;
	}

	public String getEduc_date_s() {
		return educ_date_s;
	}

	public void setEduc_date_s(String educ_date_s) {
		this.educ_date_s = educ_date_s;
	}

	public String getEduc_date_e() {
		return educ_date_e;
	}

	public void setEduc_date_e(String educ_date_e) {
		this.educ_date_e = educ_date_e;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getEduc_rank_name() {
		return educ_rank_name;
	}

	public void setEduc_rank_name(String educ_rank_name) {
		this.educ_rank_name = educ_rank_name;
	}

}

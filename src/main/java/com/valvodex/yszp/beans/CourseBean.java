/*
 * A serializable holder of string fields and getter/setter pairs that one type uses for courses,
 * their sections and list pages, since three fields hold lists of CourseBean itself. Setters store
 * the value as given and getters return it unchanged, with no checks or copies, so a caller that
 * mutates a returned list also changes this bean. Only selected starts with a value; every other
 * field is null until a setter or a mapper fills it.
 */
package com.valvodex.yszp.beans;

import java.io.Serializable;
import java.util.List;

public class CourseBean implements Serializable {
	/**
	 * Fixed at 1 so serialized instances stay readable after edits that keep the fields
	 * compatible; Java serialization reads this field by name even though it is package-private.
	 */
	static final long serialVersionUID = 1L;
	private String id;
	private String course_title;
	private String course_style;
	private String course_img;
	private String isemail;
	private String course_describe;
	/**
	 * Prices, expenses and the buy and collect counts are kept as text, so callers must parse them
	 * and handle null or non-numeric values themselves.
	 */
	private String price;
	private String preferential_price;
	private String expenses;
	private String course_buy_count;
	private String banners_images;
	private String banners_url;
	private String class_id;
	private String class_title;
	private String class_image;
	private String course_id;
	private String course_synopsis;
	private String section_style;
	private String section_title;
	private String course_collect_count;
	/**
	 * Nested lists use this same class, so a tree of beans can go several levels deep; Java
	 * serialization walks the whole tree, so every list instance in it must itself be
	 * serializable.
	 */
	private List<CourseBean> section;

	private String course_images;
	/**
	 * data and listcount are set independently, so nothing ties listcount to data.size().
	 */
	private List<CourseBean> data;
	private String listcount;

	private String section_id;

	private List<CourseBean> sectionlist;

	private String section_url;

	private String section_time;
	private String section_describe;
	/**
	 * Defaults to "0" instead of null, so getSelected on a fresh bean returns "0" while every
	 * other field returns null.
	 */
	private String selected = "0";

	private String name;
	/**
	 * Boxed, so it is null until set; assigning getPosition() to an int throws
	 * NullPointerException in that case.
	 */
	private Integer position;
	private String section_schedule;

	public String getSection_schedule() {
		return section_schedule;
	}

	public void setSection_schedule(String section_schedule) {
		this.section_schedule = section_schedule;
	}

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer position) {
		this.position = position;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSelected() {
		return selected;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	public String getSection_describe() {
		return section_describe;
	}

	public void setSection_describe(String section_describe) {
		this.section_describe = section_describe;
	}

	public String getSection_time() {
		return section_time;
	}

	public void setSection_time(String section_time) {
		this.section_time = section_time;
	}

	public String getSection_url() {
		return section_url;
	}

	public void setSection_url(String section_url) {
		this.section_url = section_url;
	}

	/**
	 * Returns the stored list reference; adding to it changes this bean's contents.
	 */
	public List<CourseBean> getSectionlist() {
		return sectionlist;
	}

	public void setSectionlist(List<CourseBean> sectionlist) {
		this.sectionlist = sectionlist;
	}

	public String getSection_id() {
		return section_id;
	}

	public void setSection_id(String section_id) {
		this.section_id = section_id;
	}

	public String getListcount() {
		return listcount;
	}

	public void setListcount(String listcount) {
		this.listcount = listcount;
	}

	public List<CourseBean> getData() {
		return data;
	}

	public void setData(List<CourseBean> data) {
		this.data = data;
	}

	public String getCourse_images() {
		return course_images;
	}

	public void setCourse_images(String course_images) {
		this.course_images = course_images;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getCourse_synopsis() {
		return course_synopsis;
	}

	public void setCourse_synopsis(String course_synopsis) {
		this.course_synopsis = course_synopsis;
	}

	public String getSection_style() {
		return section_style;
	}

	public void setSection_style(String section_style) {
		this.section_style = section_style;
	}

	public String getSection_title() {
		return section_title;
	}

	public void setSection_title(String section_title) {
		this.section_title = section_title;
	}

	public String getCourse_collect_count() {
		return course_collect_count;
	}

	public void setCourse_collect_count(String course_collect_count) {
		this.course_collect_count = course_collect_count;
	}

	public List<CourseBean> getSection() {
		return section;
	}

	public void setSection(List<CourseBean> section) {
		this.section = section;
	}

	public String getBanners_images() {
		return banners_images;
	}

	public void setBanners_images(String banners_images) {
		this.banners_images = banners_images;
	}

	public String getBanners_url() {
		return banners_url;
	}

	public void setBanners_url(String banners_url) {
		this.banners_url = banners_url;
	}

	public String getClass_id() {
		return class_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public String getClass_title() {
		return class_title;
	}

	public void setClass_title(String class_title) {
		this.class_title = class_title;
	}

	public String getClass_image() {
		return class_image;
	}

	public void setClass_image(String class_image) {
		this.class_image = class_image;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCourse_title() {
		return course_title;
	}

	public void setCourse_title(String course_title) {
		this.course_title = course_title;
	}

	public String getCourse_style() {
		return course_style;
	}

	public void setCourse_style(String course_style) {
		this.course_style = course_style;
	}

	public String getCourse_img() {
		return course_img;
	}

	public void setCourse_img(String course_img) {
		this.course_img = course_img;
	}

	public String getIsemail() {
		return isemail;
	}

	public void setIsemail(String isemail) {
		this.isemail = isemail;
	}

	public String getCourse_describe() {
		return course_describe;
	}

	public void setCourse_describe(String course_describe) {
		this.course_describe = course_describe;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPreferential_price() {
		return preferential_price;
	}

	public void setPreferential_price(String preferential_price) {
		this.preferential_price = preferential_price;
	}

	public String getExpenses() {
		return expenses;
	}

	public void setExpenses(String expenses) {
		this.expenses = expenses;
	}

	public String getCourse_buy_count() {
		return course_buy_count;
	}

	public void setCourse_buy_count(String course_buy_count) {
		this.course_buy_count = course_buy_count;
	}

	/**
	 * Static accessor for the constant, so it always returns 1 and needs no instance.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

}

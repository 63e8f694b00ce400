/*
 * Serializable holder for one travel entry, with identifiers, names, address, coordinate, media
 * links, descriptive text and labels, each exposed through a plain getter and setter. Nothing here
 * validates or converts values; the object carries exactly what callers set.
 */
package com.base.baseapp.model;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, the runtime derives one from the class shape, so any field
 * change makes earlier serialized TravelAll data unreadable.
 */
public class TravelAll implements Serializable {

	/**
	 * Numeric fields use Integer rather than int, so they are null until set. Unboxing an unset
	 * one, such as comparing getIstop() with 1 via ==, throws a NullPointerException.
	 */
	private Integer worldid;
	private String worldname;
	private String worldename;
	private String worldaddress;
	private Integer cityid;
	private Integer categoryid;
	/**
	 * The coordinate is a single String with no enforced format, so any splitting into parts
	 * happens outside this class.
	 */
	private String coordinate;
	private String faceurl;
	private String detailinfo;
	private String videourl;
	private String searchlabel;
	private Integer istop;
	private String inserttime;

	/**
	 * A second group of fields follows. commentcount is held as a String, so sorting or summing
	 * counts needs parsing first; as text, "10" sorts before "9".
	 */
	private String cityName;
	private String categoryName;
	private String brief;
	private String commentcount;

	public Integer getWorldid() {
		return worldid;
	}

	public void setWorldid(Integer worldid) {
		this.worldid = worldid;
	}

	public String getWorldname() {
		return worldname;
	}

	public void setWorldname(String worldname) {
		this.worldname = worldname;
	}

	public String getWorldename() {
		return worldename;
	}

	public void setWorldename(String worldename) {
		this.worldename = worldename;
	}

	public String getWorldaddress() {
		return worldaddress;
	}

	public void setWorldaddress(String worldaddress) {
		this.worldaddress = worldaddress;
	}

	public Integer getCityid() {
		return cityid;
	}

	public void setCityid(Integer cityid) {
		this.cityid = cityid;
	}

	public Integer getCategoryid() {
		return categoryid;
	}

	public void setCategoryid(Integer categoryid) {
		this.categoryid = categoryid;
	}

	public String getCoordinate() {
		return coordinate;
	}

	public void setCoordinate(String coordinate) {
		this.coordinate = coordinate;
	}

	public String getFaceurl() {
		return faceurl;
	}

	public void setFaceurl(String faceurl) {
		this.faceurl = faceurl;
	}

	public String getDetailinfo() {
		return detailinfo;
	}

	public void setDetailinfo(String detailinfo) {
		this.detailinfo = detailinfo;
	}

	public String getVideourl() {
		return videourl;
	}

	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}

	public String getSearchlabel() {
		return searchlabel;
	}

	public void setSearchlabel(String searchlabel) {
		this.searchlabel = searchlabel;
	}

	public Integer getIstop() {
		return istop;
	}

	public void setIstop(Integer istop) {
		this.istop = istop;
	}

	public String getInserttime() {
		return inserttime;
	}

	public void setInserttime(String inserttime) {
		this.inserttime = inserttime;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getCommentcount() {
		return commentcount;
	}

	public void setCommentcount(String commentcount) {
		this.commentcount = commentcount;
	}

}

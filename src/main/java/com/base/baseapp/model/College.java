/*
 * Holds one college record as a mutable bean whose fields are filled and read through plain
 * getters and setters, with no logic linking any two of them. Most numeric facts appear twice:
 * once as an int field and once as a String field ending in Str. The raw feature and photos
 * strings sit next to featureList and photosList in the same way. Whoever fills the object must
 * set each pair separately, because changing one side never updates the other. Because the class
 * is Serializable, a whole record can be passed through Java serialization.
 */
package com.base.baseapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization writes every non-transient field, so the List instances put into featureList and
 * photosList must themselves be serializable, or writing the object fails with
 * NotSerializableException.
 */
public class College implements Serializable{

	/**
	 * The int fields start at 0 when never set, so a 0 here cannot be told apart from a value that
	 * was never filled.
	 */
	private int acadecount;
	/**
	 * String fields start as null rather than empty, so readers must check for null before calling
	 * methods on them.
	 */
	private String address;
	private int doctorcount;
	private int education;
	private String establishtime;
	private String feature;
	private int isdelete;
	private int keysubjects;
	private String link;
	private String logo;
	private int mastercount;
	private String nature;
	/**
	 * natureString and provinceString are independent of nature and province: setProvince(5)
	 * leaves provinceString unchanged, and the caller must set it as well.
	 */
	private String natureString;
	private String photos;
	private int province;
	private String provinceString;
	private int rank;
	private String recruit;
	private String remark;
	private int schoolid;
	private String schoolmotto;
	private String schoolname;
	private String schooltype;
	private String searchlabel;
	private int studentcount;
	private String subjection;
	private String website;
	
	/**
	 * No method here splits the feature or photos strings into these lists, so the caller must
	 * fill both the string and the list form.
	 */
	private List<String> featureList;
	private List<String> photosList;
	/**
	 * Each Str field only mirrors its int field if the caller keeps them in step:
	 * setKeysubjects(12) leaves keysubjectsStr null until setKeysubjectsStr is called.
	 */
	private String keysubjectsStr;
	private String doctorcountStr;
	private String mastercountStr;
	private String acadecountStr;
	private String studentcountStr;
	private String rankStr;
	
	
	public int getAcadecount() {
		return acadecount;
	}
	public void setAcadecount(int acadecount) {
		this.acadecount = acadecount;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public int getDoctorcount() {
		return doctorcount;
	}
	public void setDoctorcount(int doctorcount) {
		this.doctorcount = doctorcount;
	}
	public int getEducation() {
		return education;
	}
	public void setEducation(int education) {
		this.education = education;
	}
	public String getEstablishtime() {
		return establishtime;
	}
	public void setEstablishtime(String establishtime) {
		this.establishtime = establishtime;
	}
	public String getFeature() {
		return feature;
	}
	public void setFeature(String feature) {
		this.feature = feature;
	}
	public int getIsdelete() {
		return isdelete;
	}
	public void setIsdelete(int isdelete) {
		this.isdelete = isdelete;
	}
	public int getKeysubjects() {
		return keysubjects;
	}
	public void setKeysubjects(int keysubjects) {
		this.keysubjects = keysubjects;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public int getMastercount() {
		return mastercount;
	}
	public void setMastercount(int mastercount) {
		this.mastercount = mastercount;
	}
	public String getNature() {
		return nature;
	}
	public void setNature(String nature) {
		this.nature = nature;
	}
	public String getNatureString() {
		return natureString;
	}
	public void setNatureString(String natureString) {
		this.natureString = natureString;
	}
	public String getPhotos() {
		return photos;
	}
	public void setPhotos(String photos) {
		this.photos = photos;
	}
	public int getProvince() {
		return province;
	}
	public void setProvince(int province) {
		this.province = province;
	}
	public String getProvinceString() {
		return provinceString;
	}
	public void setProvinceString(String provinceString) {
		this.provinceString = provinceString;
	}
	public int getRank() {
		return rank;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public String getRecruit() {
		return recruit;
	}
	public void setRecruit(String recruit) {
		this.recruit = recruit;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public int getSchoolid() {
		return schoolid;
	}
	public void setSchoolid(int schoolid) {
		this.schoolid = schoolid;
	}
	public String getSchoolmotto() {
		return schoolmotto;
	}
	public void setSchoolmotto(String schoolmotto) {
		this.schoolmotto = schoolmotto;
	}
	public String getSchoolname() {
		return schoolname;
	}
	public void setSchoolname(String schoolname) {
		this.schoolname = schoolname;
	}
	public String getSchooltype() {
		return schooltype;
	}
	public void setSchooltype(String schooltype) {
		this.schooltype = schooltype;
	}
	public String getSearchlabel() {
		return searchlabel;
	}
	public void setSearchlabel(String searchlabel) {
		this.searchlabel = searchlabel;
	}
	public int getStudentcount() {
		return studentcount;
	}
	public void setStudentcount(int studentcount) {
		this.studentcount = studentcount;
	}
	public String getSubjection() {
		return subjection;
	}
	public void setSubjection(String subjection) {
		this.subjection = subjection;
	}
	public String getWebsite() {
		return website;
	}
	public void setWebsite(String website) {
		this.website = website;
	}
	/**
	 * Returns the stored list itself, so adding to or removing from the result changes this
	 * record.
	 */
	public List<String> getFeatureList() {
		return featureList;
	}
	/**
	 * Keeps the caller's list by reference, so later changes the caller makes to that list show
	 * through getFeatureList.
	 */
	public void setFeatureList(List<String> featureList) {
		this.featureList = featureList;
	}
	public List<String> getPhotosList() {
		return photosList;
	}
	public void setPhotosList(List<String> photosList) {
		this.photosList = photosList;
	}
	public String getKeysubjectsStr() {
		return keysubjectsStr;
	}
	public void setKeysubjectsStr(String keysubjectsStr) {
		this.keysubjectsStr = keysubjectsStr;
	}
	public String getDoctorcountStr() {
		return doctorcountStr;
	}
	public void setDoctorcountStr(String doctorcountStr) {
		this.doctorcountStr = doctorcountStr;
	}
	public String getMastercountStr() {
		return mastercountStr;
	}
	public void setMastercountStr(String mastercountStr) {
		this.mastercountStr = mastercountStr;
	}
	public String getAcadecountStr() {
		return acadecountStr;
	}
	public void setAcadecountStr(String acadecountStr) {
		this.acadecountStr = acadecountStr;
	}
	public String getStudentcountStr() {
		return studentcountStr;
	}
	public void setStudentcountStr(String studentcountStr) {
		this.studentcountStr = studentcountStr;
	}
	public String getRankStr() {
		return rankStr;
	}
	public void setRankStr(String rankStr) {
		this.rankStr = rankStr;
	}
}

/*
 * Holds three strings, pubname, faceurl and userid, set and read through accessors with no checks;
 * each value is returned exactly as stored.
 */
package com.base.baseapp.model;

public class CardBean {

	private String pubname;
	private String faceurl;
	private String userid;

	public void setPubname(String pubname) {
		this.pubname = pubname;
	}

	public String getFaceurl() {
		return faceurl;
	}

	public String getPubname() {
		return pubname;
	}

	public String getUserid() {
		return userid;
	}

	public void setFaceurl(String faceurl) {
		this.faceurl = faceurl;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}

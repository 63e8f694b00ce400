/*
 * Pairs a text with an int resource reference; both are set at construction and can be changed
 * later through setters.
 */
package com.base.baseapp.model;

public class ContactWay {
	private String contactStr;// 图文消息的文字
	
	private int itemSourceId;// 图文消息的图片ID
	
	/**
	 * This is the only constructor, so no instance exists without both values.
	 */
	public ContactWay(int itemSourceId,String contactStr){
		this.itemSourceId = itemSourceId;
		this.contactStr = contactStr;
	}
	
	public String getContactStr() {
		return contactStr;
	}

	public void setContactStr(String contactStr) {
		this.contactStr = contactStr;
	}

	public int getItemSourceId() {
		return itemSourceId;
	}

	public void setItemSourceId(int itemSourceId) {
		this.itemSourceId = itemSourceId;
	}
}

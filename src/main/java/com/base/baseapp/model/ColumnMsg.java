/*
 * Holds one column's data as a mutable bean: its descriptive text, owner details, subscription and
 * audit state, and the list of articles attached to it. Every scalar value, including counts, fees
 * and flags, is kept as a String. Callers that compare or add these numbers must parse them and
 * must handle null or non-numeric text themselves.
 */
package com.base.baseapp.model;

import java.util.List;

/**
 * No constructor is declared, so the default one leaves every field null until a setter fills it.
 */
public class ColumnMsg {
	private List<Article> articles;// 推荐的文章数量和详细信息
	private String categoryId;// 栏目类别ID
	private String colBrief;// 栏目（概述）介绍
	private String colGoal;// 栏目目标
	private String colTitle;// 栏目名称
	private String colUrl;// 栏目宣传片
	private String columnId;// 栏目ID
	private String consumer;// 已订阅人数
	/**
	 * fee and ofee are set independently, and the class never compares them or keeps one below the
	 * other.
	 */
	private String fee;// 栏目收费金额
	private String feeDes;// 栏目按时间花费描述
	private String notice;// 栏目频道宣告
	private String ofee;// 栏目原价
	private String ownerBrief;// 栏目主介绍
	private String ownerName;//  主名字
	private String ownerUrl;//   主头像
	private String subCount;//文章总数
	/**
	 * This flag is held as text, so a check on it must compare strings rather than booleans.
	 */
	private String subed;// 是否订阅
	private String unitNum;// 已公示文章篇数
	private String userId;//栏目发布者ID
	/**
	 * auditStatus and auditcause are set separately, and nothing clears auditcause when
	 * auditStatus changes.
	 */
	private String auditStatus;//栏目状态
	private String auditcause;//栏目拒绝原因

	/**
	 * Returns the stored list rather than a copy, so changes made through the result change this
	 * object; the result is null if setArticles was never called.
	 */
	public List<Article> getArticles() {
		return articles;
	}

	public void setArticles(List<Article> articles) {
		this.articles = articles;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getColBrief() {
		return colBrief;
	}

	public void setColBrief(String colBrief) {
		this.colBrief = colBrief;
	}

	public String getColGoal() {
		return colGoal;
	}

	public void setColGoal(String colGoal) {
		this.colGoal = colGoal;
	}

	public String getColTitle() {
		return colTitle;
	}

	public void setColTitle(String colTitle) {
		this.colTitle = colTitle;
	}

	public String getColUrl() {
		return colUrl;
	}

	public void setColUrl(String colUrl) {
		this.colUrl = colUrl;
	}

	public String getColumnId() {
		return columnId;
	}

	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}

	public String getConsumer() {
		return consumer;
	}

	public void setConsumer(String consumer) {
		this.consumer = consumer;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getFeeDes() {
		return feeDes;
	}

	public void setFeeDes(String feeDes) {
		this.feeDes = feeDes;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getOwnerBrief() {
		return ownerBrief;
	}

	public void setOwnerBrief(String ownerBrief) {
		this.ownerBrief = ownerBrief;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getOwnerUrl() {
		return ownerUrl;
	}

	public void setOwnerUrl(String ownerUrl) {
		this.ownerUrl = ownerUrl;
	}

	public String getSubCount() {
		return subCount;
	}

	public void setSubCount(String subCount) {
		this.subCount = subCount;
	}

	public String getSubed() {
		return subed;
	}

	public void setSubed(String subed) {
		this.subed = subed;
	}

	public String getOfee() {
		return ofee;
	}

	public void setOfee(String ofee) {
		this.ofee = ofee;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	public String getUnitNum() {
		return unitNum;
	}

	public void setUnitNum(String unitNum) {
		this.unitNum = unitNum;
	}

	public String getAuditcause() {
		return auditcause;
	}

	public void setAuditcause(String auditcause) {
		this.auditcause = auditcause;
	}
}

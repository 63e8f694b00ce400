/*
 * Holds one comment for display as a mutable bean that is filled and read only through getters and
 * setters. Ids, star and level are ints that default to 0 when unset, while praiseCount and
 * relationid are Strings that default to null. The two groups therefore need different checks for
 * an empty value.
 */
package com.base.baseapp.model;

public class CommentBean {
	private int commentid;// 评论ID
	/**
	 * The 0–5 range is not enforced: setCommentlevel and setCommentstar accept any int.
	 */
	private int commentlevel;// 评论级别（根据服务器设置）：0-5
	private int commentstar;// 星级：0-5
	private String commenttext;// 评论文字内容
	private String commenttime;// 评论时间
	private String headImg;// 用户头像
	private String host;// 主持人
	/**
	 * isParise is an int flag while praiseCount is text, and changing one does not update the
	 * other, so a caller changing the like state must set both.
	 */
	private int isParise;// 是否已赞
	private String praiseCount;// 赞的人数
	private String relationid;// 关联的记录ID
	private String replyImg;// 回复的图片地址
	/**
	 * Stored as raw text and never parsed here; a caller splitting on the colon must also strip
	 * the brackets, so that [100:200] yields 100 and 200.
	 */
	private String replyImgRatio;// 回复的图片的宽高比[width:height] e.g.[100:200]
	private int relationtype;
	private String userName;// 用户名
	private int userid;// 用户id

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getCommenttime() {
		return commenttime;
	}

	public void setCommenttime(String commenttime) {
		this.commenttime = commenttime;
	}

	public int getRelationtype() {
		return relationtype;
	}

	public void setRelationtype(int relationtype) {
		this.relationtype = relationtype;
	}

	public int getCommentlevel() {
		return commentlevel;
	}

	public void setCommentlevel(int commentlevel) {
		this.commentlevel = commentlevel;
	}

	public int getCommentstar() {
		return commentstar;
	}

	public void setCommentstar(int commentstar) {
		this.commentstar = commentstar;
	}

	public String getCommenttext() {
		return commenttext;
	}

	public void setCommenttext(String commenttext) {
		this.commenttext = commenttext;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public String getRelationid() {
		return relationid;
	}

	public void setRelationid(String relationid) {
		this.relationid = relationid;
	}

	public String getReplyImg() {
		return replyImg;
	}

	public void setReplyImg(String replyImg) {
		this.replyImg = replyImg;
	}

	public String getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(String praiseCount) {
		this.praiseCount = praiseCount;
	}

	public int getIsParise() {
		return isParise;
	}

	public void setIsParise(int isParise) {
		this.isParise = isParise;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public int getCommentid() {
		return commentid;
	}

	public void setCommentid(int commentid) {
		this.commentid = commentid;
	}

	public String getReplyImgRatio() {
		return replyImgRatio;
	}

	public void setReplyImgRatio(String replyImgRatio) {
		this.replyImgRatio = replyImgRatio;
	}
}

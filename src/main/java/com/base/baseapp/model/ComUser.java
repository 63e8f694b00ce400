/*
 * Holds a user profile as a mutable bean of strings plus one untyped list. Counts and yes/no flags
 * are all Strings, so callers parse or compare text and must allow for null in any field that was
 * never set.
 */
package com.base.baseapp.model;

import java.util.List;

public class ComUser {
	private String birthDes;// 出生日期描述 （出生年月/月）
	private String concernCount;// 关注数量
	private String dream;// 用户梦想
	private String fansCount;// 粉丝数量
	private String headUrl;// 头像地址
	private String interest;// 用户兴趣
	/**
	 * isConcern, isschool, isfamily and isDaren hold flags as text, and nothing here restricts
	 * them to particular values.
	 */
	private String isConcern;// 是否关注
	private String nickName;// 用户昵称
	private String isschool;//是否学生认证
	private String isfamily;//是否家长认证
	private String attestname;//是否为认证用户(sock = 1是,sock＝0否)
	/**
	 * A raw List, so the compiler checks no element type; callers must cast each element, and a
	 * wrong cast fails only at run time with ClassCastException.
	 */
	private List userMenu;// 导航菜单相关设置
	private String isDaren;// 是否达人用户

	public String getAttestname() {
		return this.attestname;
	}

	public void setAttestname(String attestname) {
		this.attestname = attestname;
	}

	/**
	 * Returns the stored list itself, so edits made through it change this profile.
	 */
	public List getUserMenu() {
		return userMenu;
	}

	public void setUserMenu(List userMenu) {
		this.userMenu = userMenu;
	}

	public void setIsschool(String isschool) {
		this.isschool = isschool;
	}

	public String getIsschool() {
		return isschool;
	}

	public void setIsfamily(String isfamily) {
		this.isfamily = isfamily;
	}

	public String getIsfamily() {
		return isfamily;
	}

	public String getBirthDes() {
		return birthDes;
	}

	public void setBirthDes(String birthDes) {
		this.birthDes = birthDes;
	}

	public String getConcernCount() {
		return concernCount;
	}

	public void setConcernCount(String concernCount) {
		this.concernCount = concernCount;
	}

	public String getFansCount() {
		return fansCount;
	}

	public void setFansCount(String fansCount) {
		this.fansCount = fansCount;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public void setHeadUrl(String headUrl) {
		this.headUrl = headUrl;
	}

	public String getIsConcern() {
		return isConcern;
	}

	public void setIsConcern(String isConcern) {
		this.isConcern = isConcern;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getDream() {
		return dream;
	}

	public void setDream(String dream) {
		this.dream = dream;
	}

	public String getInterest() {
		return interest;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public String getIsDaren() {
		return isDaren;
	}

	public void setIsDaren(String isDaren) {
		this.isDaren = isDaren;
	}
}

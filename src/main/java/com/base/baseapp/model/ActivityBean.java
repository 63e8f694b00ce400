/*
 * Carries one activity record as a serializable set of fields read and written through accessors
 * that store and return values unchanged. Most numeric fields are Integer and stay null until set.
 * activityId, shareid, isvalid, iffavorites and isConcernOrg are primitives that default to 0, and
 * species starts at 0. No accessor validates, converts or derives anything, so times, money and
 * coordinates remain whatever text was supplied. Several fields are declared next to their
 * accessors further down, which Java allows anywhere in the class body.
 */
package com.base.baseapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable covers every field here; the head image list serializes only if the List instance
 * assigned to it does.
 */
public class ActivityBean implements Serializable {

	 /**
	  * A primitive, so an unset id reads as 0 rather than null.
	  */
	 private int activityId;// 活动编号

	 /**
	  * The apply id is kept as a string while activityId is an int; nothing here links the two.
	  */
	 private String applyId;// 报名编号

	 /**
	  * An Integer, so null distinguishes an unset status from any code value.
	  */
	 private Integer activityStatus;// 活动状态

	 private String activityName;// 活动名字
	
	 private String activitybigPic;// 活动大图

	 private String  activityminPic;//活动小图

	 private String activityPhotos;// 活动相册

	 private Integer auditStatus;// 审核状态

	 private String activityText;// 活动详情

	 /**
	  * Begin, end, publish, deadline and operate times are strings in whatever format was
	  * supplied; nothing here parses or compares them.
	  */
	 private String beginTime;// 起始时间

	 private String endTime;// 结束时间

	 private String publishTime;// 发布时间

	 private String activityleader;// 活动负责人

	 private String leaderPhone;// 负责人电话

	 /**
	  * applyPerson and totalPerson are independent; nothing keeps the applicant count at or below
	  * the total.
	  */
	 private Integer applyPerson;

	 private Integer totalPerson;

	 private String agencyId;

	 private Integer activitytypeId;

	 private Integer isDel;// 是否删除

	 private Integer isessence;// 是否精华

	 /**
	  * Defaults to 0 instead of null, so getSpecies returns 0 for a record where it was never set,
	  * unlike the other Integer fields.
	  */
	 private Integer species = 0;

	 /**
	  * Kept as one unparsed string; this class neither splits nor validates it.
	  */
	 private String activitycoordinate;// 地点坐标

	 private String distance;// 距离

	 private String auditcause;// 审核原因

	 /**
	  * Money is stored as a string, so no rounding or arithmetic happens here; origPrince holds a
	  * second price in the same way.
	  */
	 private String activitymoney;// 活动金额
	 private String shareTitle;//分享标题

	private String slogan;//活动口号

	private String logourl;//活动的logourl

	private String activityAddress;//活动地址

	private String applyendTime;//报名截止时间

	private Integer cityId;//城市ID

	private String cityName;//城市名称

	private String lookdes;
	
	private String fruitContent;

	private Integer commentcount;
	
	private Integer favoritescount;
	
	private Integer praisecount;

	private Integer applycount;
	
	private String origPrince;
	
	private String operateTime;
	
	private int shareid;
	
	private int isvalid;

	public int getActivityId() {
		return activityId;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public String getApplyId() {
		return applyId;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public Integer getActivityStatus() {
		return activityStatus;
	}

	public void setActivityStatus(Integer activityStatus) {
		this.activityStatus = activityStatus;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getActivitybigPic() {
		return activitybigPic;
	}

	public void setActivitybigPic(String activitybigPic) {
		this.activitybigPic = activitybigPic;
	}

	public String getActivityminPic() {
		return activityminPic;
	}

	public void setActivityminPic(String activityminPic) {
		this.activityminPic = activityminPic;
	}

	public String getActivityPhotos() {
		return activityPhotos;
	}

	public void setActivityPhotos(String activityPhotos) {
		this.activityPhotos = activityPhotos;
	}

	public Integer getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(Integer auditStatus) {
		this.auditStatus = auditStatus;
	}

	public String getActivityText() {
		return activityText;
	}

	public void setActivityText(String activityText) {
		this.activityText = activityText;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getActivityleader() {
		return activityleader;
	}

	public void setActivityleader(String activityleader) {
		this.activityleader = activityleader;
	}

	public String getLeaderPhone() {
		return leaderPhone;
	}

	public void setLeaderPhone(String leaderPhone) {
		this.leaderPhone = leaderPhone;
	}

	public Integer getApplyPerson() {
		return applyPerson;
	}

	public void setApplyPerson(Integer applyPerson) {
		this.applyPerson = applyPerson;
	}

	public Integer getTotalPerson() {
		return totalPerson;
	}

	public void setTotalPerson(Integer totalPerson) {
		this.totalPerson = totalPerson;
	}

	public String getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public Integer getActivitytypeId() {
		return activitytypeId;
	}

	public void setActivitytypeId(Integer activitytypeId) {
		this.activitytypeId = activitytypeId;
	}

	public Integer getIsDel() {
		return isDel;
	}

	public void setIsDel(Integer isDel) {
		this.isDel = isDel;
	}

	public Integer getSpecies() {
		return species;
	}

	public void setSpecies(Integer species) {
		this.species = species;
	}

	public String getActivitycoordinate() {
		return activitycoordinate;
	}

	public void setActivitycoordinate(String activitycoordinate) {
		this.activitycoordinate = activitycoordinate;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getAuditcause() {
		return auditcause;
	}

	public void setAuditcause(String auditcause) {
		this.auditcause = auditcause;
	}

	public String getActivitymoney() {
		return activitymoney;
	}

	public void setActivitymoney(String activitymoney) {
		this.activitymoney = activitymoney;
	}

	public String getActivityAddress() {
		return activityAddress;
	}

	public void setActivityAddress(String activityAddress) {
		this.activityAddress = activityAddress;
	}

	public String getApplyendTime() {
		return applyendTime;
	}

	public void setApplyendTime(String applyendTime) {
		this.applyendTime = applyendTime;
	}

	public Integer getIsessence() {
		return isessence;
	}

	public void setIsessence(Integer isessence) {
		this.isessence = isessence;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public Integer getCityId() {
		return cityId;
	}

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}

	public String getLookdes() {
		return lookdes;
	}

	public void setLookdes(String lookdes) {
		this.lookdes = lookdes;
	}

	public Integer getCommentcount() {
		return commentcount;
	}

	public void setCommentcount(Integer commentcount) {
		this.commentcount = commentcount;
	}

	public Integer getFavoritescount() {
		return favoritescount;
	}

	public void setFavoritescount(Integer favoritescount) {
		this.favoritescount = favoritescount;
	}

	public Integer getPraisecount() {
		return praisecount;
	}

	public void setPraisecount(Integer praisecount) {
		this.praisecount = praisecount;
	}

	public Integer getApplycount() {
		return applycount;
	}

	public void setApplycount(Integer applycount) {
		this.applycount = applycount;
	}

	/**
	 * Returns a primitive, so a value that was never set reads as 0.
	 */
	public int getIffavorites() {
		return iffavorites;
	}

	public void setIffavorites(int iffavorites) {
		this.iffavorites = iffavorites;
	}

	public Integer getIfpraise() {
		return ifpraise;
	}

	public void setIfpraise(Integer ifpraise) {
		this.ifpraise = ifpraise;
	}

	public Integer getIfapply() {
		return ifapply;
	}

	public void setIfapply(Integer ifapply) {
		this.ifapply = ifapply;
	}

	/**
	 * Declared after its accessors; as an int it reads 0 until set, and its setter takes an int,
	 * so null cannot be passed.
	 */
	private int iffavorites;
	
	private Integer ifpraise;
	
	private Integer ifapply;

	private String activitytypeName;

	public String getActivitytypeName() {
		return activitytypeName;
	}

	public void setActivitytypeName(String activitytypeName) {
		this.activitytypeName = activitytypeName;
	}
	private String agencyName;
	

	public String getAgencyName() {
		return agencyName;
	}

	public void setAgencyName(String agencyName) {
		this.agencyName = agencyName;
	}

	public String getFruitContent() {
		return fruitContent;
	}

	public void setFruitContent(String fruitContent) {
		this.fruitContent = fruitContent;
	}

	/**
	 * fitAge and fitAgeString are set independently; changing one does not update the other.
	 */
	private Integer fitAge;

	public Integer getFitAge() {
		return fitAge;
	}

	public void setFitAge(Integer fitAge) {
		this.fitAge = fitAge;
	}

	public String getFitAgeString() {
		return fitAgeString;
	}

	public void setFitAgeString(String fitAgeString) {
		this.fitAgeString = fitAgeString;
	}

	private String fitAgeString;

	public String getLogourl() {
		return logourl;
	}

	public void setLogourl(String logourl) {
		this.logourl = logourl;
	}

	public String getSlogan() {
		return slogan;
	}

	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}

	/**
	 * Returns the stored list itself, so a caller that modifies it changes this record too; it is
	 * null until set.
	 */
	public List<String> getApplyHeadImgList() {
		return applyHeadImgList;
	}

	public void setApplyHeadImgList(List<String> applyHeadImgList) {
		this.applyHeadImgList = applyHeadImgList;
	}

	private List<String> applyHeadImgList;

	/**
	 * The backing field is a primitive int, so this getter boxes it and never returns null.
	 */
	public Integer getIsConcernOrg() {
		return isConcernOrg;
	}

	/**
	 * Unboxes its argument into the int field, so passing null throws NullPointerException.
	 */
	public void setIsConcernOrg(Integer isConcernOrg) {
		this.isConcernOrg = isConcernOrg;
	}

	private int isConcernOrg;

	public String getOrigPrince() {
		return origPrince;
	}

	public void setOrigPrince(String origPrince) {
		this.origPrince = origPrince;
	}

	public String getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(String operateTime) {
		this.operateTime = operateTime;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	/**
	 * shareid and isvalid are primitives that read 0 when never set.
	 */
	public int getShareid() {
		return shareid;
	}

	public void setShareid(int shareid) {
		this.shareid = shareid;
	}

	public int getIsvalid() {
		return isvalid;
	}

	public void setIsvalid(int isvalid) {
		this.isvalid = isvalid;
	}
}

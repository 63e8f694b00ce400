/*
 * Carries one mentor record: identity and contact fields, fee settings, meeting details, photos,
 * audit and display flags, and text fields such as teacherAge, applyTime and feeStr. It can be
 * filled field by field through setters after the empty constructor, or in one step through the
 * 28-argument constructor, which copies each argument into the field of the same name. Beyond
 * that, toString is the only method with logic, producing a one-line dump of every field.
 */
package com.base.baseapp.model;

import java.util.List;

public class MentorBean {
    private int teacherid;
    private int userid;
    private String teachername;
    private int bornyear;
    private String idcard;
    private int categoryid;
    private String profession;
    private String skill;
    private int feetype;
    /**
     * fee and feeStr are both Strings and feetype is an int; the three are set independently and
     * nothing here derives one from another.
     */
    private String fee;
    private String experience;
    private String cityname;
    private String meetaddress;
    private String meettime;
    private String phone;
    private String detail;
    /**
     * photos holds one String while photosList holds a list; setting either leaves the other
     * unchanged.
     */
    private String photos;
    private String addtime;
    private String updatetime;
    private int verifystatus;
    private String verifyinfo;
    private int isdelete;
    private int istop;
    private String headImg;
    private List<String> photosList;
    /**
     * teacherAge is a String stored apart from bornyear, so changing bornyear does not update it.
     */
    private String teacherAge;
    private String applyTime;
    private String feeStr;

    /**
     * Leaves every int at 0 and every String and photosList at null until setters are called.
     */
    public MentorBean() {
    }

    /**
     * Parameters follow the field declaration order one for one. Many neighbours share a type,
     * such as profession and skill or fee and experience, so passing two of them in swapped order
     * still compiles and silently stores each value in the wrong field. photosList is kept as the
     * given reference, so later changes to that list show through this bean.
     */
    public MentorBean(int teacherid, int userid, String teachername, int bornyear, String idcard, int categoryid, String profession, String skill, int feetype, String fee, String experience, String cityname, String meetaddress, String meettime, String phone, String detail, String photos, String addtime, String updatetime, int verifystatus, String verifyinfo, int isdelete, int istop, String headImg, List<String> photosList, String teacherAge, String applyTime, String feeStr) {
        this.teacherid = teacherid;
        this.userid = userid;
        this.teachername = teachername;
        this.bornyear = bornyear;
        this.idcard = idcard;
        this.categoryid = categoryid;
        this.profession = profession;
        this.skill = skill;
        this.feetype = feetype;
        this.fee = fee;
        this.experience = experience;
        this.cityname = cityname;
        this.meetaddress = meetaddress;
        this.meettime = meettime;
        this.phone = phone;
        this.detail = detail;
        this.photos = photos;
        this.addtime = addtime;
        this.updatetime = updatetime;
        this.verifystatus = verifystatus;
        this.verifyinfo = verifyinfo;
        this.isdelete = isdelete;
        this.istop = istop;
        this.headImg = headImg;
        this.photosList = photosList;
        this.teacherAge = teacherAge;
        this.applyTime = applyTime;
        this.feeStr = feeStr;
    }

    public int getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(int teacherid) {
        this.teacherid = teacherid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public int getBornyear() {
        return bornyear;
    }

    public void setBornyear(int bornyear) {
        this.bornyear = bornyear;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public int getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(int categoryid) {
        this.categoryid = categoryid;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    public int getFeetype() {
        return feetype;
    }

    public void setFeetype(int feetype) {
        this.feetype = feetype;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getMeetaddress() {
        return meetaddress;
    }

    public void setMeetaddress(String meetaddress) {
        this.meetaddress = meetaddress;
    }

    public String getMeettime() {
        return meettime;
    }

    public void setMeettime(String meettime) {
        this.meettime = meettime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public int getVerifystatus() {
        return verifystatus;
    }

    public void setVerifystatus(int verifystatus) {
        this.verifystatus = verifystatus;
    }

    public String getVerifyinfo() {
        return verifyinfo;
    }

    public void setVerifyinfo(String verifyinfo) {
        this.verifyinfo = verifyinfo;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public int getIstop() {
        return istop;
    }

    public void setIstop(int istop) {
        this.istop = istop;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public List<String> getPhotosList() {
        return photosList;
    }

    public void setPhotosList(List<String> photosList) {
        this.photosList = photosList;
    }

    public String getTeacherAge() {
        return teacherAge;
    }

    public void setTeacherAge(String teacherAge) {
        this.teacherAge = teacherAge;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getFeeStr() {
        return feeStr;
    }

    public void setFeeStr(String feeStr) {
        this.feeStr = feeStr;
    }

    /**
     * Builds the text by plain concatenation in field order: String fields are wrapped in single
     * quotes, ints and photosList are not, and a null String prints as 'null'. For a bean from the
     * empty constructor with only teacherid set to 7, the output begins MentorBean{teacherid=7,
     * userid=0, teachername='null', and photosList prints as photosList=null. All 28 fields
     * appear, idcard and phone among them, so any place that logs this string records those values
     * too.
     */
    @Override
    public String toString() {
        return "MentorBean{" +
                "teacherid=" + teacherid +
                ", userid=" + userid +
                ", teachername='" + teachername + '\'' +
                ", bornyear=" + bornyear +
                ", idcard='" + idcard + '\'' +
                ", categoryid=" + categoryid +
                ", profession='" + profession + '\'' +
                ", skill='" + skill + '\'' +
                ", feetype=" + feetype +
                ", fee='" + fee + '\'' +
                ", experience='" + experience + '\'' +
                ", cityname='" + cityname + '\'' +
                ", meetaddress='" + meetaddress + '\'' +
                ", meettime='" + meettime + '\'' +
                ", phone='" + phone + '\'' +
                ", detail='" + detail + '\'' +
                ", photos='" + photos + '\'' +
                ", addtime='" + addtime + '\'' +
                ", updatetime='" + updatetime + '\'' +
                ", verifystatus=" + verifystatus +
                ", verifyinfo='" + verifyinfo + '\'' +
                ", isdelete=" + isdelete +
                ", istop=" + istop +
                ", headImg='" + headImg + '\'' +
                ", photosList=" + photosList +
                ", teacherAge='" + teacherAge + '\'' +
                ", applyTime='" + applyTime + '\'' +
                ", feeStr='" + feeStr + '\'' +
                '}';
    }
}

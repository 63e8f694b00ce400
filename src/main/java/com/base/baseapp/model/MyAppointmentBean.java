/*
 * Holds four display values for one appointment entry, filled either through the empty constructor
 * and setters or through the four-argument constructor; the field names are a subset of those in
 * MentorBean.
 */
package com.base.baseapp.model;

public class MyAppointmentBean {

    private String teachername;
    private String headImg;
    private String applyTime;
    private String skill;

    public MyAppointmentBean() {
    }

    /**
     * Takes the four values in field order; all are Strings, so swapping two arguments still
     * compiles and stores them in the wrong fields.
     */
    public MyAppointmentBean(String teachername, String headImg, String applyTime, String skill) {
        this.teachername = teachername;
        this.headImg = headImg;
        this.applyTime = applyTime;
        this.skill = skill;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getSkill() {
        return skill;
    }

    public void setSkill(String skill) {
        this.skill = skill;
    }

    /**
     * Quotes each value, so a null field prints as 'null'; an empty bean gives
     * MyAppointmentBean{teachername='null', headImg='null', applyTime='null', skill='null'}.
     */
    @Override
    public String toString() {
        return "MyAppointmentBean{" +
                "teachername='" + teachername + '\'' +
                ", headImg='" + headImg + '\'' +
                ", applyTime='" + applyTime + '\'' +
                ", skill='" + skill + '\'' +
                '}';
    }
}

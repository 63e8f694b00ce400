/*
 * One course or column entry with read-only fields. isjg is a string flag, so
 * "0".equals(getIsjg()) picks out courses without failing when the value is null.
 */
package com.base.baseapp.model.Bean;

public class BeanBookbuy {

    private String courseId;//课程id
    private String colTitle;//课程名称
    private String colUrl;//课程图片
    private String colGoal;//课程目标
    private String ownerUrl;//讲师头像
    private String isjg;//"0" 课程，"1" 专栏

    public String getCourseId() {
        return courseId;
    }

    public String getColTitle() {
        return colTitle;
    }

    public String getColUrl() {
        return colUrl;
    }

    public String getColGoal() {
        return colGoal;
    }

    public String getOwnerUrl() {
        return ownerUrl;
    }

    public String getIsjg() {
        return isjg;
    }
}

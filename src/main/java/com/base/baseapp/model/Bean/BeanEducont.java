/*
 * One course summary with read-only fields; price and lesson count arrive as strings, so parsing
 * or formatting them is left to the caller.
 */
package com.base.baseapp.model.Bean;

public class BeanEducont {

    private String courseId;//课程id
    private String colTitle;//课程名称
    private String colUrl;//课程图片
    private String fee;//价格
    private String unitNum;//课时数

    public String getCourseId() {
        return courseId;
    }

    public String getColTitle() {
        return colTitle;
    }

    public String getColUrl() {
        return colUrl;
    }

    public String getFee() {
        return fee;
    }

    public String getUnitNum() {
        return unitNum;
    }
}

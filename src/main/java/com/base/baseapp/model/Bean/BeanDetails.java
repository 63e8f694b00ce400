/*
 * Course detail: summary fields, the current user's shelf and purchase flags, and the lesson
 * catalogue as nested CourseinfoBean entries. Both classes are Serializable, but serializing the
 * whole object succeeds only if the list instance behind courseinfo is itself serializable. issj
 * is the only field with a setter, so the shelf flag is the one value that can change locally
 * after the object is built.
 */
package com.base.baseapp.model.Bean;

import java.io.Serializable;
import java.util.List;

public class BeanDetails implements Serializable {

    private String courseId;//课程id
    private String colTitle;//课程名称
    private String colUrl;//课程图片
    private String colGoal;//课程目标
    private String colBrief;//课程介绍
    private String fee;//价格
    private String unitNum;//课时数
    private String issj;//"1" 已加入书架
    private String isgm;//"1" 已购买
    /**
     * Stays null if never filled, so check it before iterating or reading its size.
     */
    private List<CourseinfoBean> courseinfo;//课程目录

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

    public String getColBrief() {
        return colBrief;
    }

    public String getFee() {
        return fee;
    }

    public String getUnitNum() {
        return unitNum;
    }

    public String getIssj() {
        return issj;
    }

    /**
     * Takes the same string form as the value read in, e.g. "1" to mark the course as shelved.
     */
    public void setIssj(String issj) {
        this.issj = issj;
    }

    public String getIsgm() {
        return isgm;
    }

    public List<CourseinfoBean> getCourseinfo() {
        return courseinfo;
    }

    /**
     * One lesson of the course catalogue.
     */
    public static class CourseinfoBean implements Serializable {

        private String title;//课时标题
        private String articleUrl;//课时图片
        private String audioUrl;//课时音视频地址

        public String getTitle() {
            return title;
        }

        public String getArticleUrl() {
            return articleUrl;
        }

        public String getAudioUrl() {
            return audioUrl;
        }
    }
}

/*
 * Holds one node of a major hierarchy: text descriptors, numeric ids and flags, plus a list of
 * child MajorBean nodes, so one root object can carry a whole tree. There is no logic beyond field
 * access; each getter returns the stored value and each setter overwrites it with no check. It
 * extends BaseItemData and implements Serializable, so a bean and its children can be written out
 * together provided the list instance itself is serializable.
 */
package com.base.baseapp.model;

import com.base.baseapp.treerecycler.BaseItemData;

import java.io.Serializable;
import java.util.List;

public class MajorBean extends BaseItemData implements Serializable{



    private String degree;
    private String studyyear;
    private String remark;
    private String jobdirection;
    private String jobprospect;
    private String expertalert;
    private String profession;
    private String exterschool;
    private String interschool;
    private String searchlabel;
    private String educationString;
    /**
     * education is an int kept beside educationString; neither setter touches the other, so a
     * caller that changes one must change both to keep them in step.
     */
    private int education;
    private int majorid;
    private String parentname;
    /**
     * countChilds is stored on its own and is not derived from children: calling setChildren with
     * a three-element list leaves countChilds at whatever was last set, or 0 if it was never set.
     */
    private int countChilds;
    private String parentcode;
    private String majorname;
    private String majorcode;
    /**
     * parentid, parentcode and parentname describe the parent apart from any object link; nothing
     * here checks that they match the node whose children list holds this bean.
     */
    private int parentid;
    private int isdelete;
    /**
     * 孩子节点
     */
    private List<MajorBean> children;

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getStudyyear() {
        return studyyear;
    }

    public void setStudyyear(String studyyear) {
        this.studyyear = studyyear;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getJobdirection() {
        return jobdirection;
    }

    public void setJobdirection(String jobdirection) {
        this.jobdirection = jobdirection;
    }

    public String getJobprospect() {
        return jobprospect;
    }

    public void setJobprospect(String jobprospect) {
        this.jobprospect = jobprospect;
    }

    public String getExpertalert() {
        return expertalert;
    }

    public void setExpertalert(String expertalert) {
        this.expertalert = expertalert;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getExterschool() {
        return exterschool;
    }

    public void setExterschool(String exterschool) {
        this.exterschool = exterschool;
    }

    public String getInterschool() {
        return interschool;
    }

    public void setInterschool(String interschool) {
        this.interschool = interschool;
    }



    public String getSearchlabel() {
        return searchlabel;
    }

    public void setSearchlabel(String searchlabel) {
        this.searchlabel = searchlabel;
    }

    public String getEducationString() {
        return educationString;
    }

    public void setEducationString(String educationString) {
        this.educationString = educationString;
    }
    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getMajorid() {
        return majorid;
    }

    public void setMajorid(int majorid) {
        this.majorid = majorid;
    }



    public String getParentname() {
        return parentname;
    }

    public void setParentname(String parentname) {
        this.parentname = parentname;
    }

    public int getCountChilds() {
        return countChilds;
    }

    public void setCountChilds(int countChilds) {
        this.countChilds = countChilds;
    }

    public String getParentcode() {
        return parentcode;
    }

    public void setParentcode(String parentcode) {
        this.parentcode = parentcode;
    }

    public String getMajorname() {
        return majorname;
    }

    public void setMajorname(String majorname) {
        this.majorname = majorname;
    }

    public String getMajorcode() {
        return majorcode;
    }

    public void setMajorcode(String majorcode) {
        this.majorcode = majorcode;
    }

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }



    /**
     * Returns the list itself, not a copy, so adding to it changes this bean's children; it is
     * null until setChildren is called.
     */
    public List<MajorBean> getChildren() {
        return children;
    }

    /**
     * Stores the caller's list reference as is; null is accepted and later reads then return null.
     */
    public void setChildren(List<MajorBean> children) {
        this.children = children;
    }
}

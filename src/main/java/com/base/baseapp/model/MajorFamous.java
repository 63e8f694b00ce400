/*
 * Plain data holder for one entry linked to a major: its own id, name, remark, picture URL and
 * delete flag, plus majorid, majorcode and majorname, the same three field names that MajorBean
 * uses. Getters and setters only read and write the matching field with no checks, so unset ints
 * read as 0 and unset Strings as null. Unlike MajorBean it does not implement Serializable.
 */
package com.base.baseapp.model;

public class MajorFamous {

    private int famousid;
    private String famousname;
    private String famousremark;
    private String headurl;
    /**
     * isdelete is a plain int with no range check, so any int value can be stored here.
     */
    private int isdelete;
    private String majorcode;
    private int majorid;
    private String majorname;

    public int getFamousid() {
        return famousid;
    }

    public void setFamousid(int famousid) {
        this.famousid = famousid;
    }

    public String getFamousname() {
        return famousname;
    }

    public void setFamousname(String famousname) {
        this.famousname = famousname;
    }

    public String getFamousremark() {
        return famousremark;
    }

    public void setFamousremark(String famousremark) {
        this.famousremark = famousremark;
    }

    public String getHeadurl() {
        return headurl;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public int getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(int isdelete) {
        this.isdelete = isdelete;
    }

    public String getMajorcode() {
        return majorcode;
    }

    public void setMajorcode(String majorcode) {
        this.majorcode = majorcode;
    }

    public int getMajorid() {
        return majorid;
    }

    public void setMajorid(int majorid) {
        this.majorid = majorid;
    }

    public String getMajorname() {
        return majorname;
    }

    public void setMajorname(String majorname) {
        this.majorname = majorname;
    }
}

/*
 * Plain mutable holder that pairs major fields (id, code, name) with senior-related text, a head
 * image link and int flags, read and written only through its getters and setters.
 */
package com.base.baseapp.model;

/**
 * Declares no constructor and implements neither Serializable nor Parcelable, so it cannot go into
 * a Bundle as is. A new instance starts with every int at 0 and every String at null.
 */
public class SeniorSay {

    private int edition;
    private String headurl;
    /**
     * A raw int flag; nothing here checks or limits its value.
     */
    private int isdelete;
    private String majorcode;
    private int majorid;
    private String majorname;
    private int seniorid;
    private String senoircomment;
    private String senoirinfo;

    public int getEdition() {
        return edition;
    }

    public void setEdition(int edition) {
        this.edition = edition;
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

    public int getSeniorid() {
        return seniorid;
    }

    public void setSeniorid(int seniorid) {
        this.seniorid = seniorid;
    }

    public String getSenoircomment() {
        return senoircomment;
    }

    public void setSenoircomment(String senoircomment) {
        this.senoircomment = senoircomment;
    }

    public String getSenoirinfo() {
        return senoirinfo;
    }

    public void setSenoirinfo(String senoirinfo) {
        this.senoirinfo = senoirinfo;
    }
}

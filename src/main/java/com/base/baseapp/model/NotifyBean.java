/*
 * Holds one message-center entry: ids for sender and receiver, a delete flag for each side, a read
 * flag, the message text, type and insert time, and a related id and image. There is no
 * constructor with arguments and no toString, equals or hashCode, so the class only stores values
 * through its getters and setters, and two beans with equal fields are still unequal objects.
 */
package com.base.baseapp.model;

public class NotifyBean {

    /**
     * acceptDel and sendDel are separate ints, so changing one side's flag leaves the other side's
     * flag at its own value.
     */
    private int acceptDel;
    private int acceptId;
    private int hasread;
    private String inserttime;
    private int messagecenterId;
    private String messagecontent;
    private String messagetype;
    /**
     * relationId is a String while sendId and acceptId are ints, so it can hold non-numeric text
     * and reads as null, not 0, when unset.
     */
    private String relationId;
    private String relationImg;
    private int sendDel;
    private int sendId;
    private int subType;

    public int getAcceptDel() {
        return acceptDel;
    }

    public void setAcceptDel(int acceptDel) {
        this.acceptDel = acceptDel;
    }

    public int getAcceptId() {
        return acceptId;
    }

    public void setAcceptId(int acceptId) {
        this.acceptId = acceptId;
    }

    public int getHasread() {
        return hasread;
    }

    public void setHasread(int hasread) {
        this.hasread = hasread;
    }

    public String getInserttime() {
        return inserttime;
    }

    public void setInserttime(String inserttime) {
        this.inserttime = inserttime;
    }

    public int getMessagecenterId() {
        return messagecenterId;
    }

    public void setMessagecenterId(int messagecenterId) {
        this.messagecenterId = messagecenterId;
    }

    public String getMessagecontent() {
        return messagecontent;
    }

    public void setMessagecontent(String messagecontent) {
        this.messagecontent = messagecontent;
    }

    public String getMessagetype() {
        return messagetype;
    }

    public void setMessagetype(String messagetype) {
        this.messagetype = messagetype;
    }

    public String getRelationImg() {
        return relationImg;
    }

    public void setRelationImg(String relationImg) {
        this.relationImg = relationImg;
    }

    public int getSendDel() {
        return sendDel;
    }

    public void setSendDel(int sendDel) {
        this.sendDel = sendDel;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public int getSendId() {
        return sendId;
    }

    public void setSendId(int sendId) {
        this.sendId = sendId;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }
}

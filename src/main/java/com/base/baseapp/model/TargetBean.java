/*
 * Models a group of targets that share one type, carrying the type's id, name and insert time plus
 * a list of Target records. Both the outer class and its inner Target are Serializable, and every
 * Target field is kept as an uninterpreted String, times and status included. Because Target is a
 * non-static inner class, each Target is tied to a TargetBean instance, which matters both for
 * creating it and for serializing it.
 */
package com.base.baseapp.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so serialization uses one computed from the class structure.
 * Adding or removing fields changes that value, and instances stored or sent in the old shape then
 * fail to deserialize.
 */
public class TargetBean implements Serializable {

    private String insertTime;

    private String objectivetypeId;
    private String objectivetypeName;

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getObjectivetypeId() {
        return objectivetypeId;
    }

    public void setObjectivetypeId(String objectivetypeId) {
        this.objectivetypeId = objectivetypeId;
    }

    public String getObjectivetypeName() {
        return objectivetypeName;
    }

    public void setObjectivetypeName(String objectivetypeName) {
        this.objectivetypeName = objectivetypeName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this bean; it
     * is null until setList is called.
     */
    public List<Target> getList() {
        return list;
    }

    public void setList(List<Target> list) {
        this.list = list;
    }

    /**
     * Declared after its accessors, which changes nothing in Java; it stays null unless set.
     */
    private List<Target> list;


    /**
     * Being non-static, a Target can only be created from an enclosing instance, as in bean.new
     * Target(), and it keeps a hidden reference to that bean. Serializing a Target therefore also
     * serializes the whole outer TargetBean, including its list.
     */
    public class Target implements Serializable {
        private String remind;

        private String objectiveText;

        private String status;

        private String conclusion;

        /**
         * Spelled objectiveTypeId with a capital T, unlike objectivetypeId on the outer class, so
         * the two are different names for any name-based lookup.
         */
        private String objectiveTypeId;

        private String objectiveId;

        private String rule;

        private String userName;

        private String userId;
        private String pics;

        private String isDel;
        /**
         * Begin, end and warn times are plain strings that nothing here parses or compares, so a
         * begin time later than the end time is accepted.
         */
        private String endTime;
        private String beginTime;

        private String objectivetypeName;

        private String warnTime;

        private String music;

        public String getMusic() {
            return music;
        }

        public void setMusic(String music) {
            this.music = music;
        }

        public String getWarnTime() {
            return warnTime;
        }

        public void setWarnTime(String warnTime) {
            this.warnTime = warnTime;
        }

        public String getObjectivetypeName() {
            return objectivetypeName;
        }

        public void setObjectivetypeName(String objectivetypeName) {
            this.objectivetypeName = objectivetypeName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public String getIsDel() {
            return isDel;
        }

        public void setIsDel(String isDel) {
            this.isDel = isDel;
        }

        public String getObjectiveTypeId() {
            return objectiveTypeId;
        }

        public void setObjectiveTypeId(String objectiveTypeId) {
            this.objectiveTypeId = objectiveTypeId;
        }

        public String getObjectiveId() {
            return objectiveId;
        }

        public void setObjectiveId(String objectiveId) {
            this.objectiveId = objectiveId;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getObjectiveText() {
            return objectiveText;
        }

        public void setObjectiveText(String objectiveText) {
            this.objectiveText = objectiveText;
        }

        public String getConclusion() {
            return conclusion;
        }

        public void setConclusion(String conclusion) {
            this.conclusion = conclusion;
        }

        public String getRemind() {
            return remind;
        }

        public void setRemind(String remind) {
            this.remind = remind;
        }
    }
}

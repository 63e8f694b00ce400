/*
 * Holds one target type record: its id, name, insert time and delete flag, all kept as Strings
 * with no checks. Unlike TargetBean, which repeats the id, name and insert-time fields, it is not
 * Serializable.
 */
package com.base.baseapp.model;

public class TargetType {

    private String isDel;
    private String insertTime;
    private String objectivetypeName;
    private String objectivetypeId;

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public String getObjectivetypeName() {
        return objectivetypeName;
    }

    public void setObjectivetypeName(String objectivetypeName) {
        this.objectivetypeName = objectivetypeName;
    }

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
}

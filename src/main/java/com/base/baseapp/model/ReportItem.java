/*
 * Holds one report entry of five text fields and two int fields, and lets Android pass it between
 * components as a Parcelable. writeToParcel flattens the fields in a fixed order, and CREATOR
 * rebuilds a new instance by reading them back in that same order.
 */
package com.base.baseapp.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportItem implements Parcelable {

    private String checkId;

    private String age;


    private String checkDate;

    private String checkName;

    /**
     * Kept as an int so it travels through writeInt and readInt unchanged; no code here limits it
     * to particular values.
     */
    private int isNew;

    private int isPay;

    private String aprice;

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(String checkDate) {
        this.checkDate = checkDate;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getAprice() {
        return aprice;
    }

    public void setAprice(String aprice) {
        this.aprice = aprice;
    }

    /**
     * Returns 0 because no field is a file descriptor, so no special contents flag is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format: createFromParcel must read the same types in the
     * same sequence. Adding or moving a field therefore means changing both places, or later
     * values are read into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checkId);
        dest.writeString(age);
        dest.writeString(checkDate);
        dest.writeString(checkName);
        dest.writeInt(isNew);
        dest.writeInt(isPay);
        dest.writeString(aprice);
    }

    public static final Creator<ReportItem> CREATOR = new Creator<ReportItem>() {

        @Override
        public ReportItem[] newArray(int size) {
            return new ReportItem[size];
        }

        // Builds a fresh instance through its setters; a null string written by writeString is
        // read back as null.
        @Override
        public ReportItem createFromParcel(Parcel in) {
            ReportItem info = new ReportItem();

            info.setCheckId(in.readString());
            info.setAge(in.readString());
            info.setCheckDate(in.readString());
            info.setCheckName(in.readString());
            info.setIsNew(in.readInt());
            info.setIsPay(in.readInt());
            info.setAprice(in.readString());
            return info;
        }
    };
}

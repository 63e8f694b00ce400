/*
 * Pairs two int values, imgSourceId and textSourceId, which must both be passed to the only
 * constructor since no no-argument constructor exists; the setters can replace either one
 * afterwards.
 */
package com.base.baseapp.model;

public class RecruitView {

    private int imgSourceId;
    private int textSourceId;

    public RecruitView(int imgSourceId, int textSourceId) {
        this.imgSourceId = imgSourceId;
        this.textSourceId = textSourceId;
    }

    public int getImgSourceId() {
        return imgSourceId;
    }

    public void setImgSourceId(int imgSourceId) {
        this.imgSourceId = imgSourceId;
    }

    public int getTextSourceId() {
        return textSourceId;
    }

    public void setTextSourceId(int textSourceId) {
        this.textSourceId = textSourceId;
    }
}

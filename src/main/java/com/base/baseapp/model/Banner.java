/*
 * Pairs an image resource id with a label; nothing here assigns them, so imageId starts at 0.
 */
package com.base.baseapp.model;

public class Banner {

    private int imageId;//图片资源id
    private String flag;//标签文字

    public int getImageId() {
        return imageId;
    }

    public String getFlag() {
        return flag;
    }
}

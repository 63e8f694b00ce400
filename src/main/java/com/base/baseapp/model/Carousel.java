package com.base.baseapp.model;

import java.io.Serializable;

/**
 * One page of the home banner.
 */
public class Carousel implements Serializable {

    private String imgUrl;//图片地址
    private String title;//标题
    private String url;//点击打开的网页

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

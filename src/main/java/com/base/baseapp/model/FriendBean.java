/*
 * A study-tour listing: the tour itself (title, fee, city, address, content, phone), who published
 * it and when, and its photos. All fields are read-only; the fee is a string, and tourid is an int
 * that stays 0 when absent.
 */
package com.base.baseapp.model;

import java.util.List;

public class FriendBean {

    private int tourid;//游学id
    private String tourtitle;//标题
    private String tourfee;//费用
    private String cityName;//城市
    private String publisherName;//发布人名字
    private String publisherHeadImg;//发布人头像
    private String publishtime;//发布时间
    private String address;//地址
    private String content;//内容
    private String phone;//联系电话
    /**
     * Stays null when not filled, so reading its size unchecked throws NullPointerException.
     */
    private List<String> photosList;//图片

    public int getTourid() {
        return tourid;
    }

    public String getTourtitle() {
        return tourtitle;
    }

    public String getTourfee() {
        return tourfee;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public String getPublisherHeadImg() {
        return publisherHeadImg;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public String getPhone() {
        return phone;
    }

    public List<String> getPhotosList() {
        return photosList;
    }
}

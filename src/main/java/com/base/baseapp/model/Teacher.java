/*
 * A mentor's profile: id, name, short intro, avatar, an HTML detail text and an int popularity
 * count that reads 0 when absent.
 */
package com.base.baseapp.model;

public class Teacher {

    private String keyId;//导师id
    private String name;//名字
    private String brief;//简介
    private String headUrl;//头像
    private String detailInfo;//详情 HTML
    private int lookcount;//热度

    public String getKeyId() {
        return keyId;
    }

    public String getName() {
        return name;
    }

    public String getBrief() {
        return brief;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public int getLookcount() {
        return lookcount;
    }
}

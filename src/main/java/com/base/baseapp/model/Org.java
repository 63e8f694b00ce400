/*
 * A list entry for a school or organisation, with logo, slogan, intro, banner image and view
 * count. Its type is a string flag, so "0".equals(getOrgtype()) tests it without failing on null.
 */
package com.base.baseapp.model;

public class Org {

    private String keyid;//机构id
    private String name;//名称
    private String logourl;//logo
    private String slogan;//标语
    private String intro;//简介
    private String bannerpath;//横幅图片
    private String orgtype;//"0" 学校，"1" 机构
    private int lookcount;//浏览数

    public String getKeyid() {
        return keyid;
    }

    public String getName() {
        return name;
    }

    public String getLogourl() {
        return logourl;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getIntro() {
        return intro;
    }

    public String getBannerpath() {
        return bannerpath;
    }

    public String getOrgtype() {
        return orgtype;
    }

    public int getLookcount() {
        return lookcount;
    }
}

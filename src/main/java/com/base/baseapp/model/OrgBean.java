/*
 * Detail of one organisation: profile text, follower count, whether the user follows it, and
 * follower avatars. intro is HTML that must be rendered. fansCount is a separate int, so it need
 * not match the size of fansHeadImgList.
 */
package com.base.baseapp.model;

import java.util.List;

public class OrgBean {

    private String name;//名称
    private String logourl;//logo
    private String slogan;//标语
    private int fansCount;//关注人数
    private int isConcern;//是否关注
    private String intro;//简介 HTML
    private List<String> fansHeadImgList;//关注者头像

    public String getName() {
        return name;
    }

    public String getLogourl() {
        return logourl;
    }

    public String getSlogan() {
        return slogan;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getIsConcern() {
        return isConcern;
    }

    public String getIntro() {
        return intro;
    }

    public List<String> getFansHeadImgList() {
        return fansHeadImgList;
    }
}

/*
 * A ranked user with fan and post counts, follow state, an apply flag and a ranking text. Only
 * isConcern can change after the object is built.
 */
package com.base.baseapp.model;

import java.io.Serializable;

public class Master implements Serializable {

    private int userId;//用户id
    private String userName;//名字
    private String headImg;//头像
    private int fansCount;//粉丝数
    private int shareCount;//帖子数
    private String fansInfo;//粉丝描述
    /**
     * int flag; setIsConcern is its only mutator, so every local change to the follow state goes
     * through it.
     */
    private int isConcern;//是否关注
    /**
     * Only 1 allows applying, so 0 or a missing value both read as no.
     */
    private int canApply;//1 可申请
    private String ranking;//排名描述

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getFansInfo() {
        return fansInfo;
    }

    public int getIsConcern() {
        return isConcern;
    }

    public void setIsConcern(int isConcern) {
        this.isConcern = isConcern;
    }

    public int getCanApply() {
        return canApply;
    }

    public String getRanking() {
        return ranking;
    }
}

/*
 * One entry of an activity feed: who did what to which object, with that object's title and
 * picture and the time.
 */
package com.base.baseapp.model;

public class UserDynamic {

    /**
     * Decides what objectid refers to; for example, 3 means objectid is a post's id. Values
     * outside 1 to 4 have no meaning given here.
     */
    private int operatetype;//1 用户，2 机构，3 帖子，4 活动
    private String objectid;//对象id
    private String dowhat;//动作描述
    private String thetitle;//对象标题
    private String theimg;//对象图片
    private String userhead;//头像
    private String username;//名字
    private String operatetime;//时间

    public int getOperatetype() {
        return operatetype;
    }

    public String getObjectid() {
        return objectid;
    }

    public String getDowhat() {
        return dowhat;
    }

    public String getThetitle() {
        return thetitle;
    }

    public String getTheimg() {
        return theimg;
    }

    public String getUserhead() {
        return userhead;
    }

    public String getUsername() {
        return username;
    }

    public String getOperatetime() {
        return operatetime;
    }
}

/*
 * The user's account and profile: login data (name, password, phone, token), attestation state,
 * avatar, follow and fan counts, and school, grade, birthday and sex. All fields are read-only
 * here. Because the class is Serializable, wherever the object is serialized every field goes with
 * it, password and token included.
 */
package com.base.baseapp.model;

import java.io.Serializable;

public class User implements Serializable {

    private int userId;//用户id
    private String userName;//用户名
    private String password;//密码
    private String phone;//手机号
    private String tokenInfo;//登录令牌
    private String attest;//认证状态
    private String attestName;//认证名称
    private String headImg;//头像
    private int concernCount;//关注数
    private int fanCount;//粉丝数
    private String school;//学校
    private String grade;//年级
    private String birthDay;//生日
    /**
     * int code where only 1 means male, so 0, 2 or a missing value all read as female.
     */
    private int sex;//1 男，其它为女

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getTokenInfo() {
        return tokenInfo;
    }

    public String getAttest() {
        return attest;
    }

    public String getAttestName() {
        return attestName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getConcernCount() {
        return concernCount;
    }

    public int getFanCount() {
        return fanCount;
    }

    public String getSchool() {
        return school;
    }

    public String getGrade() {
        return grade;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public int getSex() {
        return sex;
    }
}

/*
 * Gathers the fields for one payment request in a single Serializable object: who pays, the
 * amount, what is bought, the payment channel and version, and the sign-up name, phone, picture
 * and count. All 17 fields are Strings, including totalFee and signCount, so numbers travel as
 * text and must be parsed by whoever reads them. No constructor is declared, so a new instance
 * starts with every field null, and each setter stores its argument unchanged with no check.
 */
package com.base.baseapp.model;

import java.io.Serializable;

/**
 * 支付参数
 */

public class PayParameter implements Serializable{

    /**
     * 报名记录id
     */
    private String activityApplyId;
    /**
     * 会员id
     */
    private String userId;
    /**
     * 价格
     */
    private String totalFee;
    /**
     * 产品id
     */
    private String productId;
    /**
     * 商品描述
     */
    private String body;
    /**
     * 商品详情
     */
    private String detail;
    /**
     * ip地址
     */
    private String spbillcreateip;
    /**
     * 支付方式
     */
    private String tranOrderType;
    /**
     * 版本
     */
    private String edition;
    /**
     * testWord has no description and is read and written only through getTestWord and
     * setTestWord; like the other fields it starts as null.
     */
    private String testWord;
    /**
     * 业务类型
     */
    private String busiType;

    /**
     * 商品id
     */
    private String goodsId;
    /*报名名字[姓名]*/
    private String signName;
    /*报名电话[电话]*/
    private String signPhone;
    /*报名图片*/
    private String signPic;
    /*报名数量[数量]*/
    private String signCount;
    /**
     * 支付项目标题
     */
    private String payTitle;

    /**
     * Returns the amount exactly as stored, so "12.50" stays "12.50"; no rounding, unit conversion
     * or format check happens here.
     */
    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getActivityApplyId() {
        return activityApplyId;
    }

    public void setActivityApplyId(String activityApplyId) {
        this.activityApplyId = activityApplyId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getSpbillcreateip() {
        return spbillcreateip;
    }

    /**
     * Stores the address text as given; nothing checks that it is a well-formed IP address.
     */
    public void setSpbillcreateip(String spbillcreateip) {
        this.spbillcreateip = spbillcreateip;
    }

    public String getTranOrderType() {
        return tranOrderType;
    }

    public void setTranOrderType(String tranOrderType) {
        this.tranOrderType = tranOrderType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getBusiType() {
        return busiType;
    }

    public void setBusiType(String busiType) {
        this.busiType = busiType;
    }

    public String getEdition() {
        return edition;
    }

    public void setEdition(String edition) {
        this.edition = edition;
    }

    public String getPayTitle() {
        return payTitle;
    }

    public void setPayTitle(String payTitle) {
        this.payTitle = payTitle;
    }

    public String getSignPhone() {
        return signPhone;
    }

    public void setSignPhone(String signPhone) {
        this.signPhone = signPhone;
    }

    public String getSignCount() {
        return signCount;
    }

    /**
     * signCount is text, so a value such as "3" must be parsed before any arithmetic, and an empty
     * or non-numeric value is accepted here as well.
     */
    public void setSignCount(String signCount) {
        this.signCount = signCount;
    }

    public String getSignName() {
        return signName;
    }

    public void setSignName(String signName) {
        this.signName = signName;
    }

    public String getSignPic() {
        return signPic;
    }

    public void setSignPic(String signPic) {
        this.signPic = signPic;
    }

    public String getTestWord() {
        return testWord;
    }

    public void setTestWord(String testWord) {
        this.testWord = testWord;
    }
}

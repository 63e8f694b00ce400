/*
 * Holds one feed item: publisher details, text, images, video link, view, comment, like and reward
 * counts, and per-viewer follow, like and free flags. It extends MultiItemEntity from an external
 * list library and declares five int constants, 0 to 4, which this class itself never reads or
 * assigns. Fields use three kinds of type: boxed Integer for operateType, categoryid and
 * shareType, so these can be null; primitive int counts that start at 0; and byte flags that also
 * start at 0. Every accessor only reads or writes its field.
 */
package com.base.baseapp.model;

import com.github.library.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class RecommendBean extends MultiItemEntity implements Serializable{

    /**
     * The five constants are distinct values from 0 to 4; nothing in this class ties them to
     * shareType or to any other field.
     */
    public final static int TYPE_COM = 0;
    public final static int TYPE_OTHER = 1;
    public final static int TYPE_VIDEO = 2;
    public final static int TYPE_TOP = 3;

    public final static int TYPE_CARD = 4;

    //动态信息id
    private int shareid;
    //操作类型
    private Integer operateType;
    //分类id
    private Integer categoryid;
    //动态类型
    private Integer shareType;
    //动态内容
    private String introduce;

    /**
     * text has no comment of its own and is stored independently of introduce and title.
     */
    private String text;

    //是否关注
    private byte isConcern;
    //是否点赞
    private byte isPraise;
    //发布人名字
    private String pubname;
    //人员的图像
    private String faceurl;
    //人的id
    private String userid;
    //内容图片
    private List<String> imgurl;
    //相关链接照片
    private String relatedimg;
    //视频地址
    private String videourl;
    //动态信息标题
    private String title;
    //浏览数
    private int lookcount;
    //评论数
    private int commentcount;
    //点赞
    private int praisecount;
    //打赏数
    private int rewardcound;
    //是否免费
    private byte isfree;
    //录入时间
    private String uploaddate;
    //用户头像
    private String headImg;
    //用户名
    private String userName;

    /**
     * Returns a boxed Integer that is null until set; assigning it straight to an int unboxes it
     * and throws NullPointerException when it is null.
     */
    public Integer getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(Integer categoryid) {
        this.categoryid = categoryid;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public void setCommentcount(int commentcount) {
        this.commentcount = commentcount;
    }

    public String getFaceurl() {
        return faceurl;
    }

    public void setFaceurl(String faceurl) {
        this.faceurl = faceurl;
    }

    /**
     * headImg and faceurl, and likewise userName and pubname, are separate fields; setting one of
     * a pair leaves the other unchanged.
     */
    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * Returns the stored list itself, not a copy; it is null until setImgurl is called, and
     * because the class is Serializable the list must be a serializable implementation for the
     * bean to serialize.
     */
    public List<String> getImgurl() {
        return imgurl;
    }

    public void setImgurl(List<String> imgurl) {
        this.imgurl = imgurl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * A byte flag with no range check; a new bean reads 0 here, and the same holds for getIsPraise
     * and getIsfree.
     */
    public byte getIsConcern() {
        return isConcern;
    }

    public void setIsConcern(byte isConcern) {
        this.isConcern = isConcern;
    }

    public byte getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(byte isPraise) {
        this.isPraise = isPraise;
    }

    public byte getIsfree() {
        return isfree;
    }

    public void setIsfree(byte isfree) {
        this.isfree = isfree;
    }

    public int getLookcount() {
        return lookcount;
    }

    public void setLookcount(int lookcount) {
        this.lookcount = lookcount;
    }

    public Integer getOperateType() {
        return operateType;
    }

    public void setOperateType(Integer operateType) {
        this.operateType = operateType;
    }

    public int getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(int praisecount) {
        this.praisecount = praisecount;
    }

    public String getRelatedimg() {
        return relatedimg;
    }

    public void setRelatedimg(String relatedimg) {
        this.relatedimg = relatedimg;
    }

    public int getRewardcound() {
        return rewardcound;
    }

    public void setRewardcound(int rewardcound) {
        this.rewardcound = rewardcound;
    }

    public Integer getShareType() {
        return shareType;
    }

    public void setShareType(Integer shareType) {
        this.shareType = shareType;
    }

    public int getShareid() {
        return shareid;
    }

    public void setShareid(int shareid) {
        this.shareid = shareid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUploaddate() {
        return uploaddate;
    }

    public void setUploaddate(String uploaddate) {
        this.uploaddate = uploaddate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getPubname() {
        return pubname;
    }

    public void setPubname(String pubname) {
        this.pubname = pubname;
    }
}

/*
 * A community post together with the current user's relation to it (liked, following) and, for a
 * repost, the original post it points to. It extends MultiItemEntity, so a multi-type list can
 * choose a layout per item from its item type; nothing in this class sets that type. Being
 * Serializable, a whole post can be passed as serialized data, provided its image list instance is
 * serializable too.
 */
package com.base.baseapp.model;

import com.github.library.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * A community post. itemType (from MultiItemEntity) is set by the lists that show it.
 */
public class CommunityBean extends MultiItemEntity implements Serializable {

    private int shareid;//动态id
    /**
     * Boxed Integer, unlike the int counts, so a missing value stays null; unboxing it into an int
     * then throws NullPointerException.
     */
    private Integer operateType;//操作类型，1 为转发
    private Integer shareType;//动态类型
    private int categoryId;//分类id
    private int userid;//发布人id
    private String userName;//发布人名字
    private String headImg;//发布人头像
    private String title;//标题
    private String text;//内容
    /**
     * Image addresses; stays null if never filled, so check before reading its size.
     */
    private List<String> imgurl;//内容图片
    private String videourl;//视频地址
    private String faceurl;//视频封面
    private String uploaddate;//发布时间
    private int lookcount;//浏览数
    private int praisecount;//点赞数
    private int commentcount;//评论数
    /**
     * int flags rather than boolean; a missing value reads as 0.
     */
    private int isPraise;//是否点赞
    private int isConcern;//是否关注
    /**
     * Together with relatedTitle and relatedImg, this describes the original post that a repost
     * points to.
     */
    private String relatedId;//转发原贴id
    private String relatedTitle;//转发原贴标题
    private String relatedImg;//转发原贴图片
    private String commentText;//我的评论内容
    private String operateTime;//操作时间

    public int getShareid() {
        return shareid;
    }

    public Integer getOperateType() {
        return operateType;
    }

    public Integer getShareType() {
        return shareType;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getUserid() {
        return userid;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public List<String> getImgurl() {
        return imgurl;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getFaceurl() {
        return faceurl;
    }

    public String getUploaddate() {
        return uploaddate;
    }

    public int getLookcount() {
        return lookcount;
    }

    public int getPraisecount() {
        return praisecount;
    }

    public int getCommentcount() {
        return commentcount;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getIsConcern() {
        return isConcern;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public String getRelatedTitle() {
        return relatedTitle;
    }

    public String getRelatedImg() {
        return relatedImg;
    }

    public String getCommentText() {
        return commentText;
    }

    public String getOperateTime() {
        return operateTime;
    }
}

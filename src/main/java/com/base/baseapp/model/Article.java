package com.base.baseapp.model;

import java.io.Serializable;

/**
 * An audio article. audioDowned, checked and playerPic are kept by the client, the rest comes from the server.
 */
public class Article implements Serializable {

    private String articleId;//文章id
    private String title;//标题
    private String addTime;//发布时间
    private String audioTime;//音频时长
    private String audioSize;//音频大小
    private String audioUrl;//音频地址
    private String articleUrl;//文章图片
    private String brief;//简介
    private String readDes;//阅读描述
    private String praiseCount;//点赞数
    private String ownerName;//作者名字
    private String ownerUrl;//作者头像
    private String introduce;//详情 HTML
    private String fee;//订阅价格
    private String feeDes;//订阅时长描述
    private String playerPic;//播放页图片
    private String audioDowned;//"1" 已下载，"0" 未下载
    private boolean checked;//列表中是否选中

    public Article() {
    }

    /**
     * Builds an article from a downloaded-audio row; the argument order is the one DownCenterActivity uses.
     */
    public Article(String title, String addTime, String audioTime, String audioSize, String articleId, String audioUrl, String playerPic) {
        this.title = title;
        this.addTime = addTime;
        this.audioTime = audioTime;
        this.audioSize = audioSize;
        this.articleId = articleId;
        this.audioUrl = audioUrl;
        this.playerPic = playerPic;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public String getAudioSize() {
        return audioSize;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getBrief() {
        return brief;
    }

    public String getReadDes() {
        return readDes;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerUrl() {
        return ownerUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getFee() {
        return fee;
    }

    public String getFeeDes() {
        return feeDes;
    }

    public String getPlayerPic() {
        return playerPic;
    }

    public String getAudioDowned() {
        return audioDowned;
    }

    public void setAudioDowned(String audioDowned) {
        this.audioDowned = audioDowned;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

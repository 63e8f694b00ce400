/*
 * Home screen data in one object: banner pages, free audio articles, headlines and hot topics
 * (both as NewsBean) and the unread count. It serializes only if the list instances it holds are
 * serializable.
 */
package com.base.baseapp.model;

import java.io.Serializable;
import java.util.List;

public class HomeBean implements Serializable {

    private List<Carousel> carouselList;//轮播图
    private List<Article> articleList;//免费音频
    private List<NewsBean> newsList;//头条
    private List<NewsBean> topicList;//热门话题
    private int messageCount;//未读消息数

    public List<Carousel> getCarouselList() {
        return carouselList;
    }

    public List<Article> getArticleList() {
        return articleList;
    }

    public List<NewsBean> getNewsList() {
        return newsList;
    }

    public List<NewsBean> getTopicList() {
        return topicList;
    }

    public int getMessageCount() {
        return messageCount;
    }
}

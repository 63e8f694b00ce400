/*
 * A news item: its id, title, picture, publish time, publisher, and the address of a web page
 * holding its body. YMNews extends this class without adding fields, so any change here changes
 * both types.
 */
package com.base.baseapp.model;

import java.io.Serializable;

public class NewsBean implements Serializable {

    private String newspaperId;//新闻id
    private String newspaperTitle;//标题
    private String newspaperPic;//图片
    private String newspaperContext;//内容网页地址
    private String pubdate;//发布时间
    private String publisher;//发布者

    public String getNewspaperId() {
        return newspaperId;
    }

    public String getNewspaperTitle() {
        return newspaperTitle;
    }

    public String getNewspaperPic() {
        return newspaperPic;
    }

    public String getNewspaperContext() {
        return newspaperContext;
    }

    public String getPubdate() {
        return pubdate;
    }

    public String getPublisher() {
        return publisher;
    }
}

/*
 * One message-type row with type id, title, icon and new-message count; the count is an int that
 * reads 0 when absent.
 */
package com.base.baseapp.model;

public class MsgBean {

    private int messageType;//消息类型
    private String title;//标题
    private String imgUrl;//图标
    private int countMsg;//新消息数

    public int getMessageType() {
        return messageType;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getCountMsg() {
        return countMsg;
    }
}

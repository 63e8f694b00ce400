/*
 * A titled document whose content is HTML, so it must be rendered, not shown as text.
 */
package com.base.baseapp.model;

public class EnrolmentStatute {

    private String title;//标题
    private String content;//内容 HTML

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}

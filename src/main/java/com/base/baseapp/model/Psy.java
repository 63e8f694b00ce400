/*
 * One assessment category with name, intro and image. Only selected can change; it starts false,
 * and a list marks its current choice here.
 */
package com.base.baseapp.model;

public class Psy {

    private String lb_id;//测评类别id
    private String name;//名称
    private String intro;//简介
    private String reportUrl;//图片
    private boolean selected;//列表中是否选中

    public String getLb_id() {
        return lb_id;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

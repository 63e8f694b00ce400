/*
 * One course on the bookshelf; the server fields are read-only here, and only the edit-mode
 * selection flag can change.
 */
package com.base.baseapp.model.Bean;

public class BeanBookAll {

    private String subid;//书架记录id
    private String courseId;//课程id
    private String colTitle;//课程名称
    private String colUrl;//课程图片
    /**
     * Public, so a direct write and setCheck() change the same flag; it starts false.
     */
    public boolean isCheck;//编辑时是否选中

    public String getSubid() {
        return subid;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getColTitle() {
        return colTitle;
    }

    public String getColUrl() {
        return colUrl;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}

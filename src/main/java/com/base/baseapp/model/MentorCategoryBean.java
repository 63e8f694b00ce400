/*
 * Pairs a button's text with a list of mentor categories, each one a ToBeMentorCategoryBean.
 */
package com.base.baseapp.model;

import java.util.List;

public class MentorCategoryBean {

    private String buttonChar;//按钮文字
    private List<ToBeMentorCategoryBean> teacherCategoryList;//导师分类

    public String getButtonChar() {
        return buttonChar;
    }

    public List<ToBeMentorCategoryBean> getTeacherCategoryList() {
        return teacherCategoryList;
    }
}

/*
 * One mentor category, with an int id and a name, listed inside MentorCategoryBean.
 */
package com.base.baseapp.model;

public class ToBeMentorCategoryBean {

    private int categoryId;//分类id
    private String categoryName;//分类名称

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}

/*
 * An interest category that the user can pick.
 */
package com.base.baseapp.model;

import java.io.Serializable;

public class InterestClass implements Serializable {

    private String categoryId;//分类id
    private String categoryName;//分类名称
    /**
     * The setter is the only way to change this flag; for example, setIsSelected(1 -
     * getIsSelected()) toggles it between 0 and 1.
     */
    private int isSelected;//1 已选，0 未选

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }
}

/*
 * One category of a left-hand menu: its id and name, both read-only strings.
 */
package com.base.baseapp.model.Bean;

public class BeanLeftmenu {

    private String categoryId;//分类id
    private String categoryName;//分类名称

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}

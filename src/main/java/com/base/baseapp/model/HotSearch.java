/*
 * One hot-search keyword as a single read-only string.
 */
package com.base.baseapp.model;

public class HotSearch {

    private String keyword;//热搜词

    public String getKeyword() {
        return keyword;
    }
}

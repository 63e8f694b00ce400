package com.base.baseapp.model;

import java.util.List;
import java.util.Map;

/**
 * The free-article list: groups of articles under their titles, in the order the server sends them.
 */
public class FreeArticleBean {

    private Map<String, List<Article>> result;//分组标题 -> 文章

    public Map<String, List<Article>> getResult() {
        return result;
    }
}

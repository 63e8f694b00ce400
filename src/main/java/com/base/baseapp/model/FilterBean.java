package com.base.baseapp.model;

import java.util.List;
import java.util.Map;

/**
 * Filter options: each key names a filter, each entry of its list maps an option's label to its value.
 */
public class FilterBean {

    private Map<String, List<Map<String, Integer>>> result;//筛选名称 -> [{选项: 值}]

    public Map<String, List<Map<String, Integer>>> getResult() {
        return result;
    }
}

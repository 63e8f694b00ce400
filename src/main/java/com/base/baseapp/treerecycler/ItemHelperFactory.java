package com.base.baseapp.treerecycler;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds tree rows from data.
 */
public class ItemHelperFactory {

    /**
     * Creates one row of itemClass for each datum, under parent (null for top-level rows).
     * itemClass needs a public no-arg constructor.
     */
    public static List<TreeItem> createTreeItemList(List<? extends BaseItemData> list, Class<? extends TreeItem> itemClass, TreeItem parent) {
        List<TreeItem> items = new ArrayList<>();
        if (list == null) {
            return items;
        }
        for (BaseItemData data : list) {
            TreeItem item;
            try {
                item = itemClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException(itemClass.getName() + " needs a public no-arg constructor", e);
            }
            item.setData(data);
            item.setParentItem(parent);
            items.add(item);
        }
        return items;
    }
}

package com.base.baseapp.treerecycler;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree list: the top-level rows show first, and tapping a row with children shows or hides them
 * (and, when hiding, their own open children) beneath it.
 */
public class TreeTreeRecyclerAdapter extends BaseTreeRecyclerAdapter {

    public void setDatas(List<TreeItem> items) {
        getItemManager().setItems(items);
    }

    @Override
    protected void onItemClick(TreeViewHolder viewHolder, int position) {
        TreeItem item = getItemManager().getItem(position);
        List<TreeItem> children = item.getChildren();
        if (children == null || children.isEmpty()) {
            return;
        }
        if (item.isExpand()) {
            getItemManager().removeItems(shownDescendants(item));
            item.setExpand(false);
        } else {
            getItemManager().addItems(position + 1, children);
            item.setExpand(true);
        }
        notifyItemChanged(position);
    }

    /**
     * The rows shown under an open item: its children and, for each open child, that child's rows.
     */
    private List<TreeItem> shownDescendants(TreeItem item) {
        List<TreeItem> shown = new ArrayList<>();
        List<TreeItem> children = item.getChildren();
        for (TreeItem child : children) {
            shown.add(child);
            if (child.isExpand() && child.getChildren() != null) {
                shown.addAll(shownDescendants(child));
                child.setExpand(false);
            }
        }
        return shown;
    }
}

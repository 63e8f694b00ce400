package com.base.baseapp.treerecycler;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One row of the tree list, wrapping its data. A row with children is a group: tapping it shows or
 * hides them. Rows are created by ItemHelperFactory, so every subclass needs a public no-arg
 * constructor.
 */
public abstract class TreeItem<D> {
    protected D data;
    private TreeItem parentItem;
    private boolean expand;

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public TreeItem getParentItem() {
        return parentItem;
    }

    public void setParentItem(TreeItem parentItem) {
        this.parentItem = parentItem;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * The child rows, or null for a row without children.
     */
    public List<TreeItem> getChildren() {
        return null;
    }

    /**
     * How many of the grid's spanCount columns the row takes; a whole line by default.
     */
    public int getSpanSize(int spanCount) {
        return spanCount;
    }

    /**
     * Builds the row's view. Rows of one class share their views.
     */
    public abstract View onCreateView(ViewGroup parent);

    public abstract void onBindViewHolder(TreeViewHolder viewHolder);
}

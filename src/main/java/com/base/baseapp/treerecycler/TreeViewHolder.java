package com.base.baseapp.treerecycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds the view of one tree row.
 */
public class TreeViewHolder extends RecyclerView.ViewHolder {

    public TreeViewHolder(View itemView) {
        super(itemView);
    }
}

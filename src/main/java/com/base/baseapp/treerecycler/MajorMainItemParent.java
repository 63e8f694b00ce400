/*
 * A discipline row builds its child rows lazily from data.getChildren(): one MajorItem per major,
 * with this row as parent. It then keeps them, so every expand and collapse works on the same
 * objects. Both row kinds build plain TextViews in code. The discipline row spans the full grid
 * line, and each MajorItem asks for a third of it.
 */
package com.base.baseapp.treerecycler;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.baseapp.R;
import com.base.baseapp.model.Major;
import com.base.baseapp.model.MajorBean;
import com.base.baseapp.util.DensityUtil;

import java.util.List;

/**
 * A discipline of the major catalogue: a whole-width row with its name and number of majors.
 * Tapping it shows or hides its majors, three to a line.
 */
public class MajorMainItemParent extends TreeItem<Major> {
    private List<TreeItem> children;

    @Override
    public List<TreeItem> getChildren() {
        // Built once and cached, because the tree adapter removes shown children by identity;
        // fresh rows on each call would never match the ones on screen.
        if (children == null) {
            children = ItemHelperFactory.createTreeItemList(data.getChildren(), MajorItem.class, this);
        }
        return children;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        TextView tv = new TextView(parent.getContext());
        int padding = DensityUtil.dip2px(parent.getContext(), 14);
        tv.setPadding(padding, padding, padding, padding);
        tv.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.slight_black));
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    /**
     * The arrow follows isExpand, which the tree adapter flips before notifyItemChanged rebinds
     * this row; an open discipline with 12 majors reads "▾ name（12）".
     */
    @Override
    public void onBindViewHolder(TreeViewHolder viewHolder) {
        ((TextView) viewHolder.itemView).setText((isExpand() ? "▾ " : "▸ ") + data.getMajorname() + "（" + data.getCountChilds() + "）");
    }

    /**
     * One major inside a discipline: a cell a third of a line wide.
     */
    public static class MajorItem extends TreeItem<MajorBean> {

        @Override
        public int getSpanSize(int spanCount) {
            // Integer division: with 6 columns each cell takes 2 and three fit on a line, while
            // with 4 columns each takes 1 and four fit.
            return spanCount / 3;
        }

        @Override
        public View onCreateView(ViewGroup parent) {
            TextView tv = new TextView(parent.getContext());
            int padding = DensityUtil.dip2px(parent.getContext(), 10);
            tv.setPadding(padding, padding, padding, padding);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.text_gray));
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return tv;
        }

        @Override
        public void onBindViewHolder(TreeViewHolder viewHolder) {
            ((TextView) viewHolder.itemView).setText(data.getMajorname());
        }
    }
}

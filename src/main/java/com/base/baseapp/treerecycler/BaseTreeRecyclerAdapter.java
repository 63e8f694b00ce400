/*
 * Keeps the visible rows in ItemManager's list and lets each row class supply its own view.
 * getItemViewType records the first row seen of each class, onCreateViewHolder asks that sample
 * row to build the view, and onBindViewHolder asks the row at the position to fill it.
 * ItemManager's edits call the adapter's notify methods themselves, so rows should change only
 * through it. Clicks reach the overridable onItemClick first and the listener after.
 */
package com.base.baseapp.treerecycler;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the rows an ItemManager holds. Each row builds and binds its own view; in a grid each row
 * takes the span it asks for.
 */
public abstract class BaseTreeRecyclerAdapter extends RecyclerView.Adapter<TreeViewHolder> {
    private ItemManager itemManager = new ItemManager();
    /**
     * One sample row per row class; a row's view type is its index here.
     */
    private List<TreeItem> viewTypeItems = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public ItemManager getItemManager() {
        return itemManager;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Called when a row is tapped, before the click listener.
     */
    protected void onItemClick(TreeViewHolder viewHolder, int position) {
    }

    @Override
    public int getItemCount() {
        return itemManager.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types are handed out by row class in order of first sighting: a group row at 0 and a
        // child row at 1 get types 0 and 1, and every later row of those classes reuses them.
        TreeItem item = itemManager.getItem(position);
        for (int i = 0; i < viewTypeItems.size(); i++) {
            if (viewTypeItems.get(i).getClass() == item.getClass()) {
                return i;
            }
        }
        // The sample list only grows; the first row of a new class stays that class's sample for
        // as long as the adapter lives.
        viewTypeItems.add(item);
        return viewTypeItems.size() - 1;
    }

    @Override
    public TreeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is an index that getItemViewType has already handed out, since RecyclerView
        // asks for the type before creating a holder for it.
        return new TreeViewHolder(viewTypeItems.get(viewType).onCreateView(parent));
    }

    @Override
    public void onBindViewHolder(final TreeViewHolder holder, int position) {
        itemManager.getItem(position).onBindViewHolder(holder);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, because rows
                // inserted or removed above since binding shift it. NO_POSITION means the holder
                // is on its way out, so the tap is dropped.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                onItemClick(holder, position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder, position);
                }
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a grid layout manager set before the adapter is attached receives this lookup.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The span is asked of the row at the current position on each layout, so
                    // expanding or collapsing rows changes the spans without resetting the lookup.
                    return itemManager.getItem(position).getSpanSize(gridLayoutManager.getSpanCount());
                }
            });
        }
    }

    /**
     * The rows on show, in list order.
     */
    public class ItemManager {
        private List<TreeItem> items = new ArrayList<>();

        public TreeItem getItem(int position) {
            return items.get(position);
        }

        public int getItemPosition(TreeItem item) {
            return items.indexOf(item);
        }

        public void setItems(List<TreeItem> newItems) {
            items.clear();
            items.addAll(newItems);
            // A full refresh, because the old and new lists bear no relation to each other.
            notifyDataSetChanged();
        }

        public void addItems(int position, List<TreeItem> newItems) {
            items.addAll(position, newItems);
            // The new rows go in as one contiguous block, so adding 3 rows at 5 fills positions 5
            // to 7 and shifts the old row 5 to 8.
            notifyItemRangeInserted(position, newItems.size());
        }

        public void removeItems(List<TreeItem> oldItems) {
            for (TreeItem item : oldItems) {
                // Rows are located and removed one at a time, so each notifyItemRemoved gets a
                // position that already reflects the earlier removals. Rows not in the list are
                // skipped. indexOf compares with equals, which is identity for TreeItem and for
                // the rows shown here.
                int position = items.indexOf(item);
                if (position >= 0) {
                    items.remove(position);
                    notifyItemRemoved(position);
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(TreeViewHolder viewHolder, int position);
    }
}

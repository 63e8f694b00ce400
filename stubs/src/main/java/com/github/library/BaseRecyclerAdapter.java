// Stands in for HpWens/BaseRecyclerAdapter's BaseRecyclerAdapter (a local Gradle module, never
// published): a RecyclerView adapter over a data list with one row layout, an optional header view,
// footer view and empty view, and item click / long-click listeners.
package com.github.library;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.github.library.listener.OnRecyclerItemClickListener;
import com.github.library.listener.OnRecyclerItemLongClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows: the header (if set), then the data rows and the footer (if set). While the data list is empty
 * and an empty view is set, the empty view takes the place of the data rows and the footer, and the
 * header stays only if it was asked for with addEmpty(true, view). Item positions given to the
 * listeners, getItem and remove are indexes into the data list.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0x10000111;
    private static final int TYPE_FOOTER = 0x10000222;
    private static final int TYPE_EMPTY = 0x10000333;

    protected Context mContext;
    protected List<T> mData;
    protected int mLayoutResId;

    private View mHeaderView;
    private View mFooterView;
    private View mEmptyView;
    private boolean mHeadAndEmpty;
    private OnRecyclerItemClickListener mClickListener;
    private OnRecyclerItemLongClickListener mLongClickListener;

    public BaseRecyclerAdapter(Context context, List<T> data, int layoutResId) {
        mContext = context;
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public T getItem(int position) {
        return mData.get(position);
    }

    /** The stand-in draws no item load animation, so there is nothing to turn on or off. */
    public void openLoadAnimation(boolean open) {
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        mClickListener = listener;
    }

    public void setOnRecyclerItemLongClickListener(OnRecyclerItemLongClickListener listener) {
        mLongClickListener = listener;
    }

    /** Sets the one header view; null removes it. */
    public void addHeaderView(View header) {
        mHeaderView = header;
        notifyDataSetChanged();
    }

    /** Sets the one footer view; null removes it. */
    public void addFooterView(View footer) {
        mFooterView = footer;
        notifyDataSetChanged();
    }

    /** Sets the view shown while the data list is empty, without the header. */
    public void addEmptyView(View emptyView) {
        addEmpty(false, emptyView);
    }

    /** Sets the view shown while the data list is empty; isHeadAndEmpty keeps the header above it. */
    public void addEmpty(boolean isHeadAndEmpty, View emptyView) {
        mHeadAndEmpty = isHeadAndEmpty;
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    private boolean showsEmpty() {
        return mEmptyView != null && mData.isEmpty();
    }

    private int headerCount() {
        return mHeaderView != null && (!showsEmpty() || mHeadAndEmpty) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        if (showsEmpty()) {
            return headerCount() + 1;
        }
        return headerCount() + mData.size() + (mFooterView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int headers = headerCount();
        if (position < headers) {
            return TYPE_HEADER;
        }
        if (showsEmpty()) {
            return TYPE_EMPTY;
        }
        int index = position - headers;
        return index < mData.size() ? dataViewType(index) : TYPE_FOOTER;
    }

    /** The view type of the data row at index; one row layout means one type. */
    int dataViewType(int index) {
        return 0;
    }

    /** The row layout for a data view type. */
    int layoutResId(int viewType) {
        return mLayoutResId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER || viewType == TYPE_EMPTY) {
            // The header, footer or empty view is put into this frame when bound, so a view that
            // is set again or re-created with the holder always finds one parent.
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(frame);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId(viewType), parent, false);
        final BaseViewHolder holder = new BaseViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition() - headerCount();
                if (mClickListener != null && index >= 0 && index < mData.size()) {
                    mClickListener.onItemClick(v, index);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int index = holder.getAdapterPosition() - headerCount();
                if (mLongClickListener != null && index >= 0 && index < mData.size()) {
                    return mLongClickListener.onItemLongClick(v, index);
                }
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                show((ViewGroup) holder.itemView, mHeaderView);
                break;
            case TYPE_FOOTER:
                show((ViewGroup) holder.itemView, mFooterView);
                break;
            case TYPE_EMPTY:
                show((ViewGroup) holder.itemView, mEmptyView);
                break;
            default:
                convert((BaseViewHolder) holder, mData.get(position - headerCount()));
        }
    }

    private static void show(ViewGroup frame, View content) {
        if (content.getParent() == frame) {
            return;
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        frame.removeAllViews();
        frame.addView(content);
    }

    /** In a grid the header, footer and empty view take a whole row, unless the app set its own span sizes. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            if (grid.getSpanSizeLookup() instanceof GridLayoutManager.DefaultSpanSizeLookup) {
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int type = getItemViewType(position);
                        return type == TYPE_HEADER || type == TYPE_FOOTER || type == TYPE_EMPTY ? grid.getSpanCount() : 1;
                    }
                });
            }
        }
    }
}

// Stands in for HpWens/BaseRecyclerAdapter's BaseMultiItemAdapter (never published): a
// BaseRecyclerAdapter whose rows take their view type from MultiItemEntity.itemType, each type with
// the layout registered for it in addItemLayout().
package com.github.library;

import android.content.Context;
import android.util.SparseIntArray;

import com.github.library.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemAdapter<T extends MultiItemEntity> extends BaseRecyclerAdapter<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemAdapter(Context context, List<T> data) {
        super(context, data, 0);
    }

    /** Registers the layout of every item type with addItemType. */
    protected abstract void addItemLayout();

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    int dataViewType(int index) {
        return mData.get(index).itemType;
    }

    @Override
    int layoutResId(int viewType) {
        // Registered on first use, after the subclass is fully constructed.
        if (layouts.size() == 0) {
            addItemLayout();
        }
        return layouts.get(viewType);
    }
}

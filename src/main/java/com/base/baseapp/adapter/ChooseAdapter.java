/*
 * Renders a filter list made of two single-choice groups, type and age, each with header rows and
 * option rows, and remembers the chosen option of each group. A tap stores the row's adapter
 * position in that group's selection field and forces a full rebind. During the rebind the
 * matching row highlights itself and writes its filter id into the group's id field, which callers
 * read through the getters. So an id only changes once the selected row has been bound again.
 */
package com.base.baseapp.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.base.baseapp.R;
import com.base.baseapp.model.FilterData;
import com.github.library.BaseMultiItemAdapter;
import com.github.library.BaseViewHolder;

import java.util.List;

/**
 * 筛选条件列表：类型与年龄两组，每组单选
 */
public class ChooseAdapter extends BaseMultiItemAdapter<FilterData> {
    private Context context;
    /**
     * Adapter positions of the chosen type and age rows; -1 matches no position, so at first
     * nothing is highlighted.
     */
    private int selectedAll = -1;
    private int selectedAge = -1;
    /**
     * Filter ids of the chosen rows as strings; they stay empty until a selected row has been
     * bound.
     */
    private String filterTypeId = "";
    private String filterAgeId = "";

    public ChooseAdapter(Context context, List<FilterData> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, FilterData itemData) {
        // Types 1 and 3 are option rows of the type and age groups; 0 and 2 are their headers and
        // only show a title.
        switch (holder.getItemViewType()) {
            case 0:
                holder.setText(R.id.tv_choose_name, itemData.getFilterTitle());
                break;

            case 1:
                holder.setText(R.id.tv_item_name, itemData.getFilterText());
                itemView(holder, holder.getAdapterPosition(), itemData);
                break;

            case 2:
                holder.setText(R.id.tv_choose_name, itemData.getFilterTitle());
                break;

            case 3:
                holder.setText(R.id.tv_item_name, itemData.getFilterText());
                itemView2(holder, holder.getAdapterPosition(), itemData);
                break;
        }
    }

    /**
     * Both header types share one layout and both option types share another; the separate type
     * numbers let convert send each option row to its own group's selection logic.
     */
    @Override
    protected void addItemLayout() {
        addItemType(0, R.layout.item_choose_head);
        addItemType(1, R.layout.item_choose_item);
        addItemType(2, R.layout.item_choose_head);
        addItemType(3, R.layout.item_choose_item);
    }

    /**
     * Any row other than the selected one gets its colour, background and tick reset, because a
     * recycled holder still shows the previous row's look.
     */
    private void itemView(final BaseViewHolder holder, final int postion, FilterData itemData) {
        if (postion == selectedAll) {
            filterTypeId = itemData.getFilterId() + "";
            holder.setTextColor(R.id.tv_item_name, ContextCompat.getColor(context, R.color.indicator_color));
            holder.setImageResource(R.id.iv_bg, R.drawable.bg_channel_shape);
            holder.setVisible(R.id.iv_flag_selected, true);
        } else {
            holder.setTextColor(R.id.tv_item_name, ContextCompat.getColor(context, R.color.text_gray));
            holder.setImageResource(R.id.iv_bg, R.drawable.bg_un_choose);
            holder.setVisible(R.id.iv_flag_selected, false);
        }

        // The position is fixed at bind time: tapping the row at position 4 sets selectedAll to 4,
        // and the refresh rebinds it so filterTypeId becomes that row's id while the old row turns
        // grey.
        holder.setOnClickListener(R.id.tv_item_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAll = postion;
                ChooseAdapter.this.notifyDataSetChanged();
            }
        });
    }

    /**
     * Same scheme as itemView for the age group, keyed on selectedAge and filling filterAgeId, so
     * the two groups keep independent selections.
     */
    private void itemView2(final BaseViewHolder holder, final int postion, FilterData itemData) {
        if (postion == selectedAge) {
            filterAgeId = itemData.getFilterId() + "";
            holder.setTextColor(R.id.tv_item_name, ContextCompat.getColor(context, R.color.indicator_color));
            holder.setImageResource(R.id.iv_bg, R.drawable.bg_channel_shape);
            holder.setVisible(R.id.iv_flag_selected, true);
        } else {
            holder.setTextColor(R.id.tv_item_name, ContextCompat.getColor(context, R.color.text_gray));
            holder.setImageResource(R.id.iv_bg, R.drawable.bg_un_choose);
            holder.setVisible(R.id.iv_flag_selected, false);
        }

        holder.setOnClickListener(R.id.tv_item_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedAge = postion;
                ChooseAdapter.this.notifyDataSetChanged();
            }
        });
    }

    public String getFilterTypeId() {
        return filterTypeId;
    }

    public String getFilterAgeId() {
        return filterAgeId;
    }
}

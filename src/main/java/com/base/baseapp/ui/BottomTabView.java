/*
 * setTabItemViews rebuilds the bar from the given tabs, giving each tab and the centre view zero
 * width and weight 1 so they share the width equally. Selection state lives in lastSelected:
 * select puts the previous tab back in its normal look and the new one in its selected look. A
 * tab's click calls select, then reports the tab's index in the list to the listener. The
 * automatic selection of the first tab does not reach the listener.
 */
package com.base.baseapp.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.baseapp.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom navigation bar: tabs of equal width, an optional view in the middle. A tap on a tab
 * selects it (its selected icon and colour) and reports its position; the first tab starts
 * selected.
 */
public class BottomTabView extends LinearLayout {

    private final List<TabItemView> tabItemViews = new ArrayList<>();
    /**
     * The tab currently drawn as selected; null before any tabs are set or when the list is empty.
     */
    private TabItemView lastSelected;
    private OnTabItemSelectListener onTabItemSelectListener;

    public BottomTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * @param centerView view placed between the two halves of the tabs, or null for none
     */
    public void setTabItemViews(List<TabItemView> items, View centerView) {
        // Clearing first lets setTabItemViews be called again; the old tabs and the old centre
        // view are removed along with them.
        removeAllViews();
        tabItemViews.clear();
        tabItemViews.addAll(items);
        // Reset so that select below does not restyle a tab from the earlier set.
        lastSelected = null;
        for (int i = 0; i < tabItemViews.size(); i++) {
            // The centre view goes before the tab at index size / 2. With 4 tabs it sits between
            // tabs 1 and 2. With 5 tabs it also sits before tab 2, leaving three tabs on its
            // right. It takes an equal share of the width.
            if (centerView != null && i == tabItemViews.size() / 2) {
                addView(centerView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            final TabItemView tab = tabItemViews.get(i);
            final int position = i;
            tab.setStatus(false);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the tab already selected changes nothing and does not notify the
                    // listener.
                    if (tab == lastSelected) {
                        return;
                    }
                    select(tab);
                    if (onTabItemSelectListener != null) {
                        onTabItemSelectListener.onTabItemSelect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // An empty list leaves the bar with no tab selected.
        if (!tabItemViews.isEmpty()) {
            select(tabItemViews.get(0));
        }
    }

    private void select(TabItemView tab) {
        if (lastSelected != null) {
            lastSelected.setStatus(false);
        }
        tab.setStatus(true);
        lastSelected = tab;
    }

    public void setOnTabItemSelectListener(OnTabItemSelectListener onTabItemSelectListener) {
        this.onTabItemSelectListener = onTabItemSelectListener;
    }

    public interface OnTabItemSelectListener {
        void onTabItemSelect(int position);
    }

    /**
     * One tab: icon above title, each in its normal or selected look.
     */
    public static class TabItemView extends LinearLayout {

        private final int colorDef;
        private final int colorSelected;
        private final int iconResDef;
        private final int iconResSelected;
        private final ImageView iconView;
        private final TextView titleView;

        /**
         * @param colorDef        title colour resource, normal
         * @param colorSelected   title colour resource, selected
         * @param iconResDef      icon drawable resource, normal
         * @param iconResSelected icon drawable resource, selected
         */
        public TabItemView(Context context, String title, int colorDef, int colorSelected,
                           int iconResDef, int iconResSelected) {
            super(context);
            this.colorDef = colorDef;
            this.colorSelected = colorSelected;
            this.iconResDef = iconResDef;
            this.iconResSelected = iconResSelected;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            // The icon is a fixed 22dp square whatever the drawable's size; the title below it is
            // 11sp with a 2dp gap.
            int iconSize = DensityUtil.dip2px(context, 22);
            iconView = new ImageView(context);
            addView(iconView, new LayoutParams(iconSize, iconSize));
            titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = DensityUtil.dip2px(context, 2);
            addView(titleView, titleParams);
            // Every tab starts in its normal look, and the bar decides which tab is selected.
            setStatus(false);
        }

        /**
         * Package-private, so only BottomTabView changes a tab's look. The colour fields are
         * resource ids, resolved through ContextCompat on each call.
         */
        void setStatus(boolean selected) {
            iconView.setImageResource(selected ? iconResSelected : iconResDef);
            titleView.setTextColor(ContextCompat.getColor(getContext(), selected ? colorSelected : colorDef));
        }
    }
}

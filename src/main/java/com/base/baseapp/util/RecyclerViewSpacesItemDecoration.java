/*
 * Gives every RecyclerView item the same margins, read from a caller-supplied map on each offset
 * query. The map is not copied, so later changes to it apply at the next layout.
 */
package com.base.baseapp.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

/**
 * Space around every item, in px, from the keys top_decoration, bottom_decoration,
 * left_decoration and right_decoration (a missing key gives no space on that side).
 */
public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration {

    public static final String TOP_DECORATION = "top_decoration";
    public static final String BOTTOM_DECORATION = "bottom_decoration";
    public static final String LEFT_DECORATION = "left_decoration";
    public static final String RIGHT_DECORATION = "right_decoration";

    /**
     * Held by reference; a null map makes every offset query throw.
     */
    private final HashMap<String, Integer> mSpaceValueMap;

    public RecyclerViewSpacesItemDecoration(HashMap<String, Integer> mSpaceValueMap) {
        this.mSpaceValueMap = mSpaceValueMap;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each side is looked up on its own. For example, a map holding only bottom_decoration=20
        // gives 20 px below each item and 0 on the other three sides.
        outRect.top = valueOf(TOP_DECORATION);
        outRect.bottom = valueOf(BOTTOM_DECORATION);
        outRect.left = valueOf(LEFT_DECORATION);
        outRect.right = valueOf(RIGHT_DECORATION);
    }

    private int valueOf(String key) {
        Integer value = mSpaceValueMap.get(key);
        return value == null ? 0 : value;
    }
}

/*
 * Replaces smoothScrollToPosition with a LinearSmoothScroller whose speed is tied to screen
 * density, then starts it on this layout manager.
 */
package com.base.baseapp.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * LinearLayoutManager whose smoothScrollToPosition (e.g. back to the top) moves at a slower,
 * fixed speed: MILLISECONDS_PER_INCH for every inch of screen.
 */
public class ScrollSpeedLinearLayoutManager extends LinearLayoutManager {

    private static final float MILLISECONDS_PER_INCH = 100f;

    public ScrollSpeedLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The time per pixel is 100 ms divided by dots per inch. At 480 dpi each pixel
                // takes about 0.21 ms, so 1000 px take about 208 ms, which keeps the speed at 100
                // ms per physical inch on any screen.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}

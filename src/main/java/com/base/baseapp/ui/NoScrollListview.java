/*
 * A ListView that measures every item so its whole content shows inside a ScrollView, rather than
 * scrolling on its own.
 */
package com.base.baseapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * <p/>
 * Description : item在ScrollView中加载完全
 */

public class NoScrollListview extends ListView {
    public NoScrollListview(Context context) {
        super(context);
    }

    public NoScrollListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec of 0x1FFFFFFF, the largest 30-bit size, makes ListView add up all row
        // heights.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

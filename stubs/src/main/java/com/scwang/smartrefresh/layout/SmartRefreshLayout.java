// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which no
// registry serves. It keeps the 1.x name and hands every call on to the served 2.x kernel
// (io.github.scwang90:refresh-layout-kernel), which does the pull-to-refresh and load-more work.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Like 1.x, a layout declared without a header or footer gets the default ones. */
    @Override
    protected void onAttachedToWindow() {
        if (getRefreshHeader() == null) {
            setRefreshHeader(new StateHeader(getContext()));
        }
        if (getRefreshFooter() == null) {
            setRefreshFooter(new StateFooter(getContext()));
        }
        super.onAttachedToWindow();
    }

    /** The 1.x name of the kernel's setOnMultiListener. */
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        setOnMultiListener(listener);
        return this;
    }
}

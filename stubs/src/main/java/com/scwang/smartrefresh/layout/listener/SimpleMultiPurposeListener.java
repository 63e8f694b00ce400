// Stands in for SmartRefreshLayout 1.x's listener.SimpleMultiPurposeListener. It extends the served 2.x
// kernel's SimpleMultiListener and turns the kernel's 2.x-typed callbacks into the 1.x-typed ones the
// app overrides (no-op by default).
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SimpleMultiPurposeListener extends SimpleMultiListener implements OnMultiPurposeListener {

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
    }

    // The kernel passes the layout itself; setOnMultiPurposeListener exists only on the 1.x
    // SmartRefreshLayout, which is a 1.x RefreshLayout.
    @Override
    public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }

    @Override
    public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onLoadMore((RefreshLayout) refreshLayout);
    }

    // A 2.x header (or none) is not a 1.x RefreshHeader; the app's overrides do not use the header.
    @Override
    public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        onHeaderMoving(header instanceof RefreshHeader ? (RefreshHeader) header : null, isDragging, percent, offset, headerHeight, maxDragHeight);
    }
}

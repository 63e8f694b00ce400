package com.base.baseapp.interfaces;

/**
 * Tells the host screen that a list has finished refreshing or loading more, so it can stop its
 * refresh layout.
 */
public interface OnPullToRefreshListener {
    void onRefreshCompleted();

    void onLoadMoreCompleted();
}

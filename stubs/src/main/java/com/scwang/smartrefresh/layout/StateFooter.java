// Stands in for the default load-more footer that SmartRefreshLayout 1.x builds in (the served 2.x
// kernel has none, and without a footer it never loads more): a line of text telling the load state.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * Shows only a line of text, unlike SmartRefreshLayout 1.x, which falls back to the animated
 * BallPulseFooter when no footer is set; while no-more-data is on, state changes and finishes
 * leave the text as it is.
 */
class StateFooter extends SimpleComponent implements RefreshFooter {

    private final TextView mText;
    private boolean mNoMoreData;

    StateFooter(Context context) {
        super(context, null, 0);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setText("上拉加载更多");
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, SmartUtil.dp2px(50));
        addView(mText, params);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                mText.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                mText.setText("释放立即加载");
                break;
            case Loading:
            case LoadReleased:
                mText.setText("正在加载...");
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (!mNoMoreData) {
            mText.setText(success ? "加载完成" : "加载失败");
        }
        return super.onFinish(refreshLayout, success);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        mText.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        return true;
    }
}

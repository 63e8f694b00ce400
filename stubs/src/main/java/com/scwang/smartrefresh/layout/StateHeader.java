// Stands in for the default refresh header that SmartRefreshLayout 1.x builds in (the served 2.x
// kernel has none, and without a header it never refreshes): a line of text telling the refresh state.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * Shows only a line of text, unlike SmartRefreshLayout 1.x, which falls back to the animated
 * BezierRadarHeader when no header is set.
 */
class StateHeader extends SimpleComponent implements RefreshHeader {

    private final TextView mText;

    StateHeader(Context context) {
        super(context, null, 0);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setText("下拉可以刷新");
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, SmartUtil.dp2px(60));
        addView(mText, params);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mText.setText("下拉可以刷新");
                break;
            case ReleaseToRefresh:
                mText.setText("释放立即刷新");
                break;
            case Refreshing:
            case RefreshReleased:
                mText.setText("正在刷新...");
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mText.setText(success ? "刷新完成" : "刷新失败");
        return super.onFinish(refreshLayout, success);
    }
}

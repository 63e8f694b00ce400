/*
 * Switches one frame between the children declared in XML and three state pages that are built
 * only when first needed. onFinishInflate records the inflated children as content. changeState
 * builds a page on the first request for its state, adds it to this frame, then sets the
 * visibility of the content and of every page built so far. Pages are kept and reused. Their click
 * handlers read the retry-listener fields at tap time, so a listener may be set before or after
 * its page exists.
 */
package com.base.baseapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.baseapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Frame that shows either its own children (the content) or one of three state pages: loading,
 * empty and no network. Tapping the empty page calls OnEmptyRetryListener, tapping the no-network
 * page calls OnNetErrorRetryListener. The content shows until changeState is first called.
 */
public class StateFrameLayout extends FrameLayout {

    public static final int STATE_LOADING = 2;
    public static final int STATE_EMPTY = 3;
    public static final int STATE_NET_ERROR = 4;
    /**
     * Any other value passed to changeState hides the content and every page, leaving the frame
     * blank.
     */
    public static final int STATE_CONTENT = 5;

    /**
     * Holds only the children present when inflation finishes. Views added later, state pages
     * included, are never shown or hidden as content.
     */
    private final List<View> contentViews = new ArrayList<>();
    private View loadingView;
    private View emptyView;
    private View netErrorView;
    private OnEmptyRetryListener onEmptyRetryListener;
    private OnNetErrorRetryListener onNetErrorRetryListener;

    public StateFrameLayout(Context context) {
        super(context);
    }

    public StateFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Called only after XML inflation. A StateFrameLayout built in code gets an empty content
        // list, so changeState never hides its own children.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    /**
     * @param state STATE_LOADING (2), STATE_EMPTY (3), STATE_NET_ERROR (4) or STATE_CONTENT (5)
     */
    public void changeState(int state) {
        // Each page is built at most once. Later requests find the field set and only change
        // visibility.
        if (state == STATE_LOADING && loadingView == null) {
            loadingView = newStatePage(true, R.string.state_loading, null);
        } else if (state == STATE_EMPTY && emptyView == null) {
            emptyView = newStatePage(false, R.string.state_no_content, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onEmptyRetryListener != null) {
                        onEmptyRetryListener.onEmptyRetry();
                    }
                }
            });
        } else if (state == STATE_NET_ERROR && netErrorView == null) {
            netErrorView = newStatePage(false, R.string.state_no_net, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onNetErrorRetryListener != null) {
                        onNetErrorRetryListener.onNetErrorRetry();
                    }
                }
            });
        }
        // These visibility updates run after any new page is added, so a page built just now also
        // ends in the right state.
        for (View content : contentViews) {
            content.setVisibility(state == STATE_CONTENT ? VISIBLE : GONE);
        }
        showIf(loadingView, state == STATE_LOADING);
        showIf(emptyView, state == STATE_EMPTY);
        showIf(netErrorView, state == STATE_NET_ERROR);
    }

    /**
     * Pages not yet built are null and skipped.
     */
    private static void showIf(View view, boolean show) {
        if (view != null) {
            view.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * The loading page shows a spinner above its text and takes no taps. The other two pages are
     * whole-frame tap targets.
     */
    private View newStatePage(boolean progress, int textId, OnClickListener onClick) {
        Context context = getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        if (progress) {
            page.addView(new ProgressBar(context));
        }
        TextView text = new TextView(context);
        text.setText(textId);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        page.addView(text);
        if (onClick != null) {
            page.setOnClickListener(onClick);
        }
        // Added last and full-size, so the page is drawn above the content children.
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return page;
    }

    public void setOnEmptyRetryListener(OnEmptyRetryListener onEmptyRetryListener) {
        this.onEmptyRetryListener = onEmptyRetryListener;
    }

    public void setOnNetErrorRetryListener(OnNetErrorRetryListener onNetErrorRetryListener) {
        this.onNetErrorRetryListener = onNetErrorRetryListener;
    }

    public interface OnEmptyRetryListener {
        void onEmptyRetry();
    }

    public interface OnNetErrorRetryListener {
        void onNetErrorRetry();
    }
}

/*
 * Connects the WebView's own touch scrolling to the support library's nested scrolling protocol.
 * onTouchEvent tracks vertical finger movement and offers each move to the parent through
 * dispatchNestedPreScroll. It then lets WebView scroll with a copy of the event shifted by how far
 * the view itself has moved, and reports the consumed and leftover distance through
 * dispatchNestedScroll. Every NestedScrollingChild method delegates to one lazily created
 * NestedScrollingChildHelper.
 */
package com.base.baseapp.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView that takes part in nested scrolling, so a CoordinatorLayout/NestedScrollView parent
 * (collapsing header) scrolls together with the page. Vertical drags are offered to the parent
 * first; what the parent does not use scrolls the page, and what the page cannot use goes back to
 * the parent.
 */
public class NestedScrollWebView extends WebView implements NestedScrollingChild {

    private NestedScrollingChildHelper mChildHelper;
    /**
     * These output arrays are filled by the helper on each dispatch and reused across moves. Index
     * 1 holds the vertical value.
     */
    private final int[] mScrollOffset = new int[2];
    private final int[] mScrollConsumed = new int[2];
    /**
     * The last finger Y in view coordinates, corrected for any shift of the view so that the next
     * delta reflects real finger movement.
     */
    private int mLastY;
    /**
     * The total distance parents have moved this view during the current gesture. It is reset on
     * ACTION_DOWN and applied to each copied event, so WebView sees steady coordinates while the
     * view itself slides.
     */
    private int mNestedOffsetY;

    public NestedScrollWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the copy is shifted and passed to WebView, so the caller's event is left unchanged.
        // The copy is recycled before returning.
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mNestedOffsetY = 0;
        }
        event.offsetLocation(0, mNestedOffsetY);
        int eventY = (int) ev.getY();
        boolean result;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastY = eventY;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                result = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive deltaY means the finger moved up. Example: a last Y of 500 and a
                // current Y of 470 give 30. If the parent pre-consumes 20, 10 remains for the
                // page.
                int deltaY = mLastY - eventY;
                if (dispatchNestedPreScroll(0, deltaY, mScrollConsumed, mScrollOffset)) {
                    deltaY -= mScrollConsumed[1];
                    event.offsetLocation(0, -mScrollOffset[1]);
                    mNestedOffsetY += mScrollOffset[1];
                }
                // If the parent moved the view up by 20 px, mScrollOffset[1] is -20 and a still
                // finger's Y in view coordinates grows by 20. Adjusting mLastY by the offset makes
                // the next delta 0 instead of 20.
                mLastY = eventY - mScrollOffset[1];
                int oldScrollY = getScrollY();
                result = super.onTouchEvent(event);
                // The page's real scroll is measured from getScrollY, so the part of deltaY the
                // WebView could not use, at its top or bottom, goes to the parent as unconsumed
                // distance.
                int scrolledDeltaY = getScrollY() - oldScrollY;
                int unconsumedY = deltaY - scrolledDeltaY;
                if (dispatchNestedScroll(0, scrolledDeltaY, 0, unconsumedY, mScrollOffset)) {
                    event.offsetLocation(0, mScrollOffset[1]);
                    mNestedOffsetY += mScrollOffset[1];
                    mLastY -= mScrollOffset[1];
                }
                break;
            default:
                result = super.onTouchEvent(event);
                // Any other action, including up, cancel and pointer changes, ends the nested
                // scroll after the WebView has handled the event.
                stopNestedScroll();
                break;
        }
        event.recycle();
        return result;
    }

    /**
     * Made on first use: View's constructor may already call setNestedScrollingEnabled, before
     * this class's fields are set.
     */
    private NestedScrollingChildHelper childHelper() {
        if (mChildHelper == null) {
            mChildHelper = new NestedScrollingChildHelper(this);
        }
        return mChildHelper;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper().setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper().isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper().startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper().stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper().hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper().dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper().dispatchNestedPreFling(velocityX, velocityY);
    }
}

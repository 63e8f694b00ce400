/*
 * Flow layout for tag texts. setLabels replaces the children with styled TextViews, onMeasure
 * simulates line wrapping to find the size it needs, and onLayout repeats the same walk to place
 * each child. Both passes use mWordSpace and mLineSpace and skip GONE children in the same way, so
 * any change to the wrapping rule has to be made in both.
 */
package com.base.baseapp.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.baseapp.util.DensityUtil;

import java.util.List;

/**
 * Tags laid out left to right and wrapped onto new lines, each a small outlined TextView.
 */
public class LabelsView extends ViewGroup {

    private static final int LABEL_COLOR = 0xFF999999;

    /**
     * The gap between lines and the gap between tags on a line are both 5 dp, set in init before
     * any measure pass.
     */
    private int mLineSpace;
    private int mWordSpace;

    public LabelsView(Context context) {
        super(context);
        init(context);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mLineSpace = DensityUtil.dip2px(context, 5);
        mWordSpace = DensityUtil.dip2px(context, 5);
    }

    /**
     * Replaces the tags with these texts; the list is copied, so callers may reuse it.
     */
    public void setLabels(List<String> labels) {
        removeAllViews();
        if (labels != null) {
            for (String label : labels) {
                addView(newLabel(label));
            }
        }
    }

    private TextView newLabel(String text) {
        Context context = getContext();
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        label.setTextColor(LABEL_COLOR);
        int padH = DensityUtil.dip2px(context, 6);
        int padV = DensityUtil.dip2px(context, 2);
        label.setPadding(padH, padV, padH, padV);
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(DensityUtil.dip2px(context, 3));
        // Math.max keeps the outline at least 1 px wide in case 0.5 dp converts to 0.
        border.setStroke(Math.max(1, DensityUtil.dip2px(context, 0.5f)), LABEL_COLOR);
        label.setBackground(border);
        label.setSingleLine();
        return label;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An UNSPECIFIED width sets no limit, so every tag fits on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int contentWidth = 0;
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // A new line starts only when the current line already holds a tag, so a tag wider
            // than maxLineWidth is still placed, alone on its own line. Example: with maxLineWidth
            // 100, a word space of 5 and widths 40, 50, 30, the sum 40+5+50=95 fits, then
            // 95+5+30=130 wraps.
            if (lineWidth > 0 && lineWidth + mWordSpace + childWidth > maxLineWidth) {
                contentWidth = Math.max(contentWidth, lineWidth);
                contentHeight += lineHeight + mLineSpace;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? mWordSpace : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last line is never closed inside the loop, so its width and height are added here.
        // With no visible children both stay 0 and only the padding counts.
        contentWidth = Math.max(contentWidth, lineWidth);
        contentHeight += lineHeight;

        // resolveSize caps the content size at an AT_MOST limit, or replaces it with an EXACTLY
        // size.
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wrapping here uses the width actually laid out. Because x already includes the previous
        // word space, x + childWidth > maxRight is the same test as onMeasure's lineWidth +
        // mWordSpace + childWidth > maxLineWidth.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // x > getPaddingLeft() means the line already holds a tag, so the first tag of a line
            // is placed even if it overflows.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mLineSpace;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            x += childWidth + mWordSpace;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}

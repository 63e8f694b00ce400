/*
 * Paints LETTERS as equal-height rows and maps touch Y to a row index. dispatchTouchEvent updates
 * choose and showBg and then invalidates, and onDraw reads those fields to highlight the chosen
 * row and tint the background. The listener and overlay are updated only when the row under the
 * finger changes, not on every move.
 */
package com.base.baseapp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Index bar of the city picker: "定位" (the located city at the top) and A to Z, drawn top to
 * bottom. Touching or sliding over it reports the letter under the finger and shows it in the
 * overlay TextView until the finger is lifted.
 */
public class SideLetterBar extends View {

    public static final String[] LETTERS = {"定位", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The index of the highlighted row, or -1 while the bar is not touched.
     */
    private int choose = -1;
    private boolean showBg = false;
    private TextView overlay;
    private OnLetterChangedListener onLetterChangedListener;

    public SideLetterBar(Context context) {
        super(context);
        init();
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideLetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * TextView that shows the touched letter large; hidden while the bar is not touched.
     */
    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBg) {
            canvas.drawColor(0x22000000);
        }
        int width = getWidth();
        // Rows share the height evenly, so a 540 px tall bar gives 20 px to each of its 27
        // entries.
        float singleHeight = getHeight() / (float) LETTERS.length;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? 0xFF5A9CF8 : Color.GRAY);
            paint.setFakeBoldText(i == choose);
            // drawText takes a baseline y, so subtracting the mean of ascent and descent centres
            // the glyphs on the middle of the row.
            float y = singleHeight * i + singleHeight / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(LETTERS[i], width / 2f, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch Y is scaled to a row index. At y 105 on a 540 px bar, 105 / 540 * 27 = 5.25, which
        // selects row 5 ("E").
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                showBg = true;
                // The range check drops indexes outside 0..LETTERS.length-1, as when the finger is
                // dragged below the bar. Moves within the same row notify nobody.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(LETTERS[index]);
                    }
                    if (overlay != null) {
                        overlay.setVisibility(VISIBLE);
                        overlay.setText(LETTERS[index]);
                    }
                }
                invalidate();
                break;
            // Every other action, including ACTION_UP and ACTION_CANCEL, clears the highlight and
            // hides the overlay.
            default:
                showBg = false;
                choose = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                invalidate();
                break;
        }
        // Returning true claims the whole gesture, so the bar keeps receiving moves after the down
        // event.
        return true;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }
}

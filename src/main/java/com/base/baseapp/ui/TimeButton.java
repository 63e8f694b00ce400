package com.base.baseapp.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * Button for getting a verification code. A tap first runs the screen's own click listener, which
 * sets the length with setLenght (60 s after a code was requested, a short pause after a refused
 * number); then the button is disabled and counts down in seconds, and afterwards shows its own
 * text again and can be tapped.
 */
public class TimeButton extends Button implements View.OnClickListener {

    private static final long DEFAULT_LENGTH = 60 * 1000;

    private long lenght = DEFAULT_LENGTH;
    private CharSequence textBefore;
    private OnClickListener mOnClickListener;
    private CountDownTimer timer;

    public TimeButton(Context context) {
        super(context);
        super.setOnClickListener(this);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(this);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnClickListener(this);
    }

    /**
     * Length of the countdown started by the tap, in ms.
     */
    public void setLenght(long lenght) {
        this.lenght = lenght;
    }

    /**
     * The listener (e.g. the one ButterKnife binds) is run by this button's own click handling.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        if (l instanceof TimeButton) {
            super.setOnClickListener(l);
        } else {
            mOnClickListener = l;
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
        startCountDown();
    }

    private void startCountDown() {
        if (timer != null) {
            timer.cancel();
        }
        if (textBefore == null) {
            textBefore = getText();
        }
        setEnabled(false);
        setText(secondsLeft(lenght) + "秒后重新获取");
        timer = new CountDownTimer(lenght, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(secondsLeft(millisUntilFinished) + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }

    private static long secondsLeft(long millis) {
        return (millis + 999) / 1000;
    }

    private void reset() {
        timer = null;
        setEnabled(true);
        if (textBefore != null) {
            setText(textBefore);
            textBefore = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            reset();
        }
    }
}

/*
 * A vertical, centred LinearLayout that shows one icon, one text and an optional button for the
 * current request state. The with* setters only store values. build() creates the three children
 * once, and setState picks the stored icon, text and button flag for a LoadingState and passes
 * them to show. setState needs build() to have run first, because show writes straight to the
 * child views.
 */
package com.base.baseapp.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.baseapp.constant.LoadingState;

/**
 * Page for a request's states: loading, empty, no network and error, each with its own icon and
 * text. Configure with the with* methods, call build() once, then setState.
 */
public class LoadingView extends LinearLayout {

    private String loadEmptyText;
    /**
     * The icon fields hold drawable resource ids. A value of 0, the default when unset, clears the
     * image instead of loading a resource.
     */
    private int emptyIcon;
    /**
     * Only the empty state reads this flag; every other state hides the button.
     */
    private boolean btnEmptyEnable;
    private int errorIcon;
    private String loadErrorText;
    private String loadNoNetworkText;
    private int noNetIcon;
    private int loadingIcon;
    private String loadingText;

    private ImageView mImage;
    private TextView mText;
    private Button mEmptyBtn;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LoadingView withLoadEmptyText(String text) {
        loadEmptyText = text;
        return this;
    }

    public LoadingView withEmptyIcon(int icon) {
        emptyIcon = icon;
        return this;
    }

    /**
     * Whether the empty page shows its button.
     */
    public LoadingView withBtnEmptyEnnable(boolean enable) {
        btnEmptyEnable = enable;
        return this;
    }

    public LoadingView withErrorIco(int icon) {
        errorIcon = icon;
        return this;
    }

    public LoadingView withLoadErrorText(String text) {
        loadErrorText = text;
        return this;
    }

    public LoadingView withLoadNoNetworkText(String text) {
        loadNoNetworkText = text;
        return this;
    }

    public LoadingView withNoNetIcon(int icon) {
        noNetIcon = icon;
        return this;
    }

    public LoadingView withLoadingIcon(int icon) {
        loadingIcon = icon;
        return this;
    }

    public LoadingView withLoadingText(String text) {
        loadingText = text;
        return this;
    }

    /**
     * Creates the icon, text and button the first time; later calls keep them and only the new
     * settings apply at the next setState.
     */
    public void build() {
        // mImage doubles as the built flag, so a second call does not add another set of children.
        if (mImage != null) {
            return;
        }
        Context context = getContext();
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mImage = new ImageView(context);
        addView(mImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mText = new TextView(context);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mText.setGravity(Gravity.CENTER);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mEmptyBtn = new Button(context);
        mEmptyBtn.setText("重新加载");
        // The button starts hidden, and only show() makes it visible.
        mEmptyBtn.setVisibility(GONE);
        addView(mEmptyBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setState(LoadingState state) {
        switch (state) {
            case STATE_LOADING:
                show(loadingIcon, loadingText, false);
                break;
            case STATE_EMPTY:
                show(emptyIcon, loadEmptyText, btnEmptyEnable);
                break;
            case STATE_NO_NET:
                show(noNetIcon, loadNoNetworkText, false);
                break;
            case STATE_ERROR:
                show(errorIcon, loadErrorText, false);
                break;
            // A state not listed here leaves the current icon, text and button unchanged.
            default:
                break;
        }
    }

    private void show(int icon, String text, boolean button) {
        // Setting a null drawable when the icon is 0 removes the previous state's picture instead
        // of leaving it on screen.
        if (icon != 0) {
            mImage.setImageResource(icon);
        } else {
            mImage.setImageDrawable(null);
        }
        // The drawable is read back so that an animation-list icon, such as a loading spinner,
        // starts playing. A still image is simply shown.
        Drawable drawable = mImage.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
        // If the text setter was never called, the text is null and the view shows an empty line.
        mText.setText(text);
        mEmptyBtn.setVisibility(button ? VISIBLE : GONE);
    }
}

// Stands in for GSYVideoPlayer's video.StandardGSYVideoPlayer (com.shuyu:GSYVideoPlayer, not served):
// the player view with its controls (start button, back button, title, full-screen button) and a cover
// (thumb) view. It draws no video: the surface area stays empty while "playing".
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    /** Holds the (absent) video surface and the cover view. */
    protected ViewGroup mTextureViewContainer;
    protected View mStartButton;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected ImageView mFullscreenButton;
    private FrameLayout mThumbImageViewLayout;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The control layout inflated into the player; it must hold R.id.surface_container (a ViewGroup)
     * and R.id.start. 0 means the stand-in's own controls, built in code.
     */
    public int getLayoutId() {
        return 0;
    }

    private void init(Context context) {
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);

        int layoutId = getLayoutId();
        if (layoutId != 0) {
            // A custom control layout has no place for the back, title and full-screen views: they
            // exist but are not shown.
            View.inflate(context, layoutId, this);
            mTextureViewContainer = (ViewGroup) findViewById(com.base.baseapp.R.id.surface_container);
            mStartButton = findViewById(com.base.baseapp.R.id.start);
        } else {
            mTextureViewContainer = new FrameLayout(context);
            mTextureViewContainer.setBackgroundColor(Color.BLACK);
            addView(mTextureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            ImageView start = new ImageView(context);
            start.setImageResource(android.R.drawable.ic_media_play);
            addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mStartButton = start;
            LinearLayout topBar = new LinearLayout(context);
            topBar.setGravity(Gravity.CENTER_VERTICAL);
            topBar.addView(mBackButton);
            topBar.addView(mTitleTextView);
            addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
            addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        mThumbImageViewLayout = new FrameLayout(context);
        mTextureViewContainer.addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentState == CURRENT_STATE_PLAYING) {
                    onVideoPause();
                } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                    onVideoResume();
                } else {
                    startPlayLogic();
                }
            }
        });
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    backFromWindowFull(getContext());
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            }
        });
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    backFromWindowFull(getContext());
                }
            }
        });
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        // The cover shows until playback starts and again after it stops.
        mThumbImageViewLayout.setVisibility(state == CURRENT_STATE_NORMAL ? VISIBLE : INVISIBLE);
        if (state == CURRENT_STATE_PLAYING) {
            changeUiToPlayingShow();
        } else {
            changeUiToNormal();
        }
    }

    /** Controls while playing: the start button turns into a pause button. */
    protected void changeUiToPlayingShow() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(android.R.drawable.ic_media_pause);
        }
    }

    /** Controls while not playing: the start button is a play button. */
    protected void changeUiToNormal() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(android.R.drawable.ic_media_play);
        }
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        boolean result = super.setUp(url, cacheWithPlay, title);
        mTitleTextView.setText(title);
        return result;
    }

    /** The cover shown while not playing. */
    public void setThumbImageView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The stand-in has no seek / volume / brightness gestures, so there is nothing to switch. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    /** Turning to landscape opens the full-window player; turning back to portrait closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isIfCurrentIsFullscreen() && getFullWindowPlayer() == null) {
                startWindowFullscreen(activity, true, true);
            }
        } else if (getFullWindowPlayer() != null) {
            backFromWindowFull(activity);
        }
    }
}

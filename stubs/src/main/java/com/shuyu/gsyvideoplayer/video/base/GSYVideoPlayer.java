// Stands in for GSYVideoPlayer's video.base.GSYVideoPlayer (com.shuyu:GSYVideoPlayer, not served). No
// video is decoded or drawn: the player keeps the url, title and play state (normal, playing, paused),
// registers itself with GSYVideoManager while it plays, and calls the app's StandardVideoAllCallBack
// where the player would.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    protected static final int CURRENT_STATE_NORMAL = 0;
    protected static final int CURRENT_STATE_PLAYING = 2;
    protected static final int CURRENT_STATE_PAUSE = 5;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected String mPlayTag = "";
    protected int mPlayPosition = -1;
    protected StandardVideoAllCallBack mStandardVideoAllCallBack;

    /** For an inline player: its open full-window player. For a full-window player: where it came from. */
    private GSYVideoPlayer mFullPlayer;
    private GSYVideoPlayer mSourcePlayer;
    private boolean mHidStatusBar;
    private boolean mHidActionBar;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops whatever plays now. */
    public static void releaseAllVideos() {
        GSYVideoPlayer player = GSYVideoManager.instance().getCurrentPlayer();
        if (player != null) {
            player.release();
        }
    }

    /** Shows the new state; the standard player updates its views here. */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
    }

    /** A new url stops this player if it was playing another one. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (mCurrentState != CURRENT_STATE_NORMAL && !TextUtils.equals(url, mUrl)) {
            release();
        }
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        return true;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mStandardVideoAllCallBack = callBack;
    }

    /** Starts playing: any other player stops, this one becomes the manager's current player. */
    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYVideoPlayer other = manager.getCurrentPlayer();
        if (other != null && other != this) {
            other.release();
        }
        makeCurrent();
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mStandardVideoAllCallBack != null) {
            mStandardVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    private void makeCurrent() {
        GSYVideoManager manager = GSYVideoManager.instance();
        manager.setCurrentPlayer(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops playing; the manager then has no current player. */
    public void release() {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.getCurrentPlayer() == this) {
            manager.setCurrentPlayer(null);
            manager.setPlayTag("");
            manager.setPlayPosition(-1);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** The open full-window player of this inline player, or null. */
    public GSYVideoPlayer getFullWindowPlayer() {
        return mFullPlayer;
    }

    /**
     * Opens a full-window player of the same class over the activity's content view; it takes over
     * the url, title, callback and play state. actionBar / statusBar: hide the activity's action bar /
     * status bar while it is open.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        backFromWindowFull(context);
        Activity activity = activityOf(context);
        ViewGroup content = contentView(context);
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context) constructor", e);
        }
        full.setId(FULLSCREEN_ID);
        full.mIfCurrentIsFullscreen = true;
        full.mSourcePlayer = this;
        full.setUp(mUrl, mCache, mTitle);
        full.mPlayTag = mPlayTag;
        full.mPlayPosition = mPlayPosition;
        full.mStandardVideoAllCallBack = mStandardVideoAllCallBack;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            full.mHidStatusBar = true;
        }
        if (actionBar && activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            ((AppCompatActivity) activity).getSupportActionBar().hide();
            full.mHidActionBar = true;
        }
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mFullPlayer = full;
        if (mCurrentState != CURRENT_STATE_NORMAL && GSYVideoManager.instance().getCurrentPlayer() == this) {
            full.makeCurrent();
        }
        full.setStateAndUi(mCurrentState);
        if (mStandardVideoAllCallBack != null) {
            mStandardVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    @Override
    protected void quitWindowFullscreen() {
        Activity activity = activityOf(getContext());
        ((ViewGroup) getParent()).removeView(this);
        if (mHidStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (mHidActionBar) {
            ((AppCompatActivity) activity).getSupportActionBar().show();
        }
        GSYVideoPlayer source = mSourcePlayer;
        source.mFullPlayer = null;
        if (GSYVideoManager.instance().getCurrentPlayer() == this) {
            source.makeCurrent();
        }
        source.setStateAndUi(mCurrentState);
        if (mStandardVideoAllCallBack != null) {
            mStandardVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, source);
        }
    }
}

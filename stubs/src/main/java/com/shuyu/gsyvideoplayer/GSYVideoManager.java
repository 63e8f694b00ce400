// Stands in for GSYVideoPlayer's GSYVideoManager (com.shuyu:GSYVideoPlayer, not served): the one
// shared playback, i.e. which player plays now, with its play tag and position.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {

    private static GSYVideoManager sInstance;

    private GSYVideoPlayer mCurrentPlayer;
    private String mPlayTag = "";
    private int mPlayPosition = -1;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** Pauses the player that plays now, if any. */
    public static void onPause() {
        GSYVideoPlayer player = instance().mCurrentPlayer;
        if (player != null) {
            player.onVideoPause();
        }
    }

    /** Resumes the paused current player, if any. */
    public static void onResume() {
        GSYVideoPlayer player = instance().mCurrentPlayer;
        if (player != null) {
            player.onVideoResume();
        }
    }

    /** The stand-in never caches video, so there is no cache to clear. */
    public static void clearAllDefaultCache(Context context) {
    }

    /** The player that plays now (or is paused), or null. Set by the stand-in player. */
    public GSYVideoPlayer getCurrentPlayer() {
        return mCurrentPlayer;
    }

    public void setCurrentPlayer(GSYVideoPlayer player) {
        mCurrentPlayer = player;
    }

    /** The play tag of the current player; "" when none plays. */
    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag == null ? "" : playTag;
    }

    /** The play position of the current player; -1 when none plays. */
    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    /** The stand-in plays no sound, so there is nothing to mute. */
    public void setNeedMute(boolean needMute) {
    }
}

// Stands in for GSYVideoPlayer's listener.StandardVideoAllCallBack (com.shuyu:GSYVideoPlayer, not
// served): the player's callbacks the app listens to. objects[0] is the title, objects[1] the player.
package com.shuyu.gsyvideoplayer.listener;

public interface StandardVideoAllCallBack {

    /** Playback has started. */
    void onPrepared(String url, Object... objects);

    /** Playback reached the end. The stand-in plays no media, so it never reaches one. */
    void onAutoComplete(String url, Object... objects);

    /** A full-window player was opened. */
    void onEnterFullscreen(String url, Object... objects);

    /** The full-window player was closed. */
    void onQuitFullscreen(String url, Object... objects);
}

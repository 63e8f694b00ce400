// Stands in for GSYVideoPlayer's utils.OrientationUtils (com.shuyu:GSYVideoPlayer, not served): turns
// the activity between portrait and landscape for a player. The stand-in follows no orientation
// sensor; it turns the screen only when asked.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {

    private final Activity mActivity;
    private boolean mIsLand;

    public OrientationUtils(Activity activity, GSYVideoPlayer videoPlayer) {
        mActivity = activity;
    }

    /** Turning with the sensor; the stand-in listens to no sensor, so there is nothing to switch. */
    public void setEnable(boolean enable) {
    }

    /** Turns to landscape, or back to portrait when this already turned it to landscape. */
    public void resolveByClick() {
        mIsLand = !mIsLand;
        mActivity.setRequestedOrientation(mIsLand ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Turns back to portrait if this turned the screen to landscape. */
    public void backToProtVideo() {
        if (mIsLand) {
            mIsLand = false;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /** No sensor listener was registered, so there is none to release. */
    public void releaseListener() {
    }
}

// Stands in for GSYVideoPlayer's video.base.GSYBaseVideoPlayer (com.shuyu:GSYVideoPlayer, not served):
// the player view's full-window part. A full-window player is a second player of the same class laid
// over the activity's content view.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    /** The id of an open full-window player inside the activity's content view. */
    protected static final int FULLSCREEN_ID = View.generateViewId();

    protected boolean mIfCurrentIsFullscreen;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** True for a full-window player. */
    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** Closes the full-window player open in this context's activity; false when none is open. */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup content = contentView(context);
        View full = content == null ? null : content.findViewById(FULLSCREEN_ID);
        if (full instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) full).quitWindowFullscreen();
            return true;
        }
        return false;
    }

    /** Removes this full-window player and hands its state back to the player it came from. */
    protected abstract void quitWindowFullscreen();

    protected static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    protected static ViewGroup contentView(Context context) {
        Activity activity = activityOf(context);
        return activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
    }
}

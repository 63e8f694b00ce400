/*
 * Sets VideoFragment's two view fields from the inflated view when ButterKnife binds it, and sets
 * them back to null in unbind.
 */
package com.base.baseapp.fragment.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and it
    // names the field in the message.
    target.video_title = Utils.findRequiredViewAsType(source, R.id.item_main_video_title, "field 'video_title'", TextView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_item_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.video_title = null;
    target.videoPlayer = null;
  }
}

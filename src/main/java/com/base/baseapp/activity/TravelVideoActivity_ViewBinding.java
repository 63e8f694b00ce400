/*
 * Binds TravelVideoActivity's views without a parent binding. The constructor stores the player,
 * two text views and the top view into the activity's fields. It attaches debouncing listeners to
 * the finish and share views that forward to the activity's onClick(View). unbind nulls the fields
 * and detaches both listeners.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.video.SampleCoverVideo;

public class TravelVideoActivity_ViewBinding implements Unbinder {
  private TravelVideoActivity target;

  private View ivFinishView;
  private View ivShareView;

  @UiThread
  public TravelVideoActivity_ViewBinding(TravelVideoActivity target) {
    // Roots the lookups at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelVideoActivity_ViewBinding(final TravelVideoActivity target, View view) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the class differs; mTopView is fetched as a
    // plain View.
    target.mVideo = Utils.findRequiredViewAsType(view, R.id.scv_video, "field 'mVideo'", SampleCoverVideo.class);
    target.tv_video_title=Utils.findRequiredViewAsType(view, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
    target.tv_intro=Utils.findRequiredViewAsType(view, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.mTopView= Utils.findRequiredView(view, R.id.top_view, "field 'mTopView'");



    View view2 = Utils.findRequiredView(view, R.id.iv_finish, "method 'onClick'");
    ivFinishView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    View view1 = Utils.findRequiredView(view, R.id.iv_share, "method 'onClick'");
    ivShareView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });


  }

  @Override
  @CallSuper
  public void unbind() {
    TravelVideoActivity target = this.target;
    // Calling unbind twice throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.mVideo= null;
    target.tv_video_title=null;
    target.tv_intro=null;
    target.mTopView= null;


    // Removing the listeners drops their references to the activity.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;

    ivShareView.setOnClickListener(null);
    ivShareView = null;


  }
}

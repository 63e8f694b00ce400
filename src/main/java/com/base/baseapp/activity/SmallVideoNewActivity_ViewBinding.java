/*
 * Binds the RecyclerView field and the back view of SmallVideoNewActivity. Unlike the other
 * bindings, it implements Unbinder itself with no base binding, so unbind clears everything here.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class SmallVideoNewActivity_ViewBinding implements Unbinder {
  private SmallVideoNewActivity target;

  private View ivFinishView;

  @UiThread
  public SmallVideoNewActivity_ViewBinding(SmallVideoNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallVideoNewActivity_ViewBinding(final SmallVideoNewActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if rv_small_video is missing or is not a RecyclerView.
    target.rv_small_video = Utils.findRequiredViewAsType(source, R.id.rv_small_video, "field 'rv_small_video'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back calls the no-argument onClick, which finishes the activity.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field is cleared through the local copy, since this.target is already null.
    target.rv_small_video = null;

    // Removing the listener ends its hold on the activity.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
  }
}

/*
 * Sends clicks on the back icon to the activity's parameterless onClick, and binds no fields.
 * unbind detaches that listener and can run only once.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class FollowUpActivity_ViewBinding implements Unbinder {
  private FollowUpActivity target;

  /**
   * The only bound view, kept so unbind can remove its listener.
   */
  private View ivFinishView;

  @UiThread
  public FollowUpActivity_ViewBinding(FollowUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowUpActivity_ViewBinding(final FollowUpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is discarded because the activity's handler takes no parameter.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUpActivity target = this.target;
    // Throws on a repeated unbind, after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
  }
}

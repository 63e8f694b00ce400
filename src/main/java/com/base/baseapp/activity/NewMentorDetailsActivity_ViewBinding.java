/*
 * Wires the back view of NewMentorDetailsActivity to its onClick and undoes that in unbind. The
 * super calls bind and release whatever BaseSecondActivity_ViewBinding handles.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class NewMentorDetailsActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private NewMentorDetailsActivity target;

  private View llFinishView;

  @UiThread
  public NewMentorDetailsActivity_ViewBinding(NewMentorDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMentorDetailsActivity_ViewBinding(final NewMentorDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws at bind time if the layout has no ll_finish, and names the bound method in the
    // message.
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    llFinishView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewMentorDetailsActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener drops its reference to the activity.
    llFinishView.setOnClickListener(null);
    llFinishView = null;

    super.unbind();
  }
}

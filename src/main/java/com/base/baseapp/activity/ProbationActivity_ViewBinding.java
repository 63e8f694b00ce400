/*
 * Binds ProbationActivity's title and list views and routes ll_finish taps through a debouncing
 * listener to its no-argument onClick. unbind throws if called a second time. Otherwise it nulls
 * both fields and detaches the listener before delegating to the superclass.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class ProbationActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private ProbationActivity target;

  private View llFinishView;

  @UiThread
  public ProbationActivity_ViewBinding(ProbationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProbationActivity_ViewBinding(final ProbationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_probation_title, "field 'tv_title'", TextView.class);
    target.probation_lv = Utils.findRequiredViewAsType(source, R.id.probation_list, "field 'probation_lv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    llFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no view, so the clicked view p0 is dropped.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProbationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.probation_lv = null;

    // The listener is removed before the stored view reference is dropped.
    llFinishView.setOnClickListener(null);
    llFinishView = null;

    super.unbind();
  }
}

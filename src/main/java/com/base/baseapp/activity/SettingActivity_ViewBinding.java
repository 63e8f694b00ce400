/*
 * Binds four clickable views of SettingActivity, each to the same onClick(View), which switches on
 * the tapped view's id. unbind removes all four listeners, then runs the base unbind.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class SettingActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private SettingActivity target;

  private View llFinishView;

  private View rlModifyPwdView;

  private View rlFeedbackView;

  private View tvLogoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The one view variable is reused for each lookup. Each reference is kept in a field so unbind
    // can reach it.
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    llFinishView = view;
    // Passing p0 lets onClick tell the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_pwd, "method 'onClick'");
    rlModifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onClick'");
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The logout view goes through the same debounced listener as the others; the activity adds no
    // extra tap guard for it.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every listener set in the constructor is removed here, in the same order.
    llFinishView.setOnClickListener(null);
    llFinishView = null;
    rlModifyPwdView.setOnClickListener(null);
    rlModifyPwdView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;

    // The base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}

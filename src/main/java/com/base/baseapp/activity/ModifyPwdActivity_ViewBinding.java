/*
 * Looks up ModifyPwdActivity's three password inputs and stores them in its fields. It routes
 * clicks on the close and modify views to its onClick, and unbind clears fields and listeners once
 * before unbinding the parent.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class ModifyPwdActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ModifyPwdActivity target;

  private View llFinishView;
  private View cvModifyView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", TextInputEditText.class);
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", TextInputEditText.class);
    target.et_new_ensure_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_ensure_pwd, "field 'et_new_ensure_pwd'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    llFinishView = view;
    // Both click views call the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_modify, "method 'onClick'");
    cvModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pwd = null;
    target.et_new_pwd = null;
    target.et_new_ensure_pwd = null;

    // Detaching the listeners drops the views' references back to the activity.
    llFinishView.setOnClickListener(null);
    llFinishView = null;
    cvModifyView.setOnClickListener(null);
    cvModifyView = null;

    super.unbind();
  }
}

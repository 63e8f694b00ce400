/*
 * Connects the four TextView fields of GraduatedProspectsFragment to views in an inflated layout,
 * and later releases them. The constructor looks up each id in source and casts it to TextView. If
 * a view is missing or has another type, it fails with a message that names the field. unbind
 * clears the target and the four fields, and may run once per binding.
 */
package com.base.baseapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class GraduatedProspectsFragment_ViewBinding implements Unbinder {
  private GraduatedProspectsFragment target;

  @UiThread
  public GraduatedProspectsFragment_ViewBinding(GraduatedProspectsFragment target, View source) {
    this.target = target;

    target.mDomesticTv = Utils.findRequiredViewAsType(source, R.id.tv_domestic_content, "field 'mDomesticTv'", TextView.class);
    target.mAboardTv = Utils.findRequiredViewAsType(source, R.id.tv_aboard_content, "field 'mAboardTv'", TextView.class);
    target.mDirectionTv = Utils.findRequiredViewAsType(source, R.id.tv_employment_direction, "field 'mDirectionTv'", TextView.class);
    target.mChooseTv = Utils.findRequiredViewAsType(source, R.id.tv_employment_choose, "field 'mChooseTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GraduatedProspectsFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding keeps no reference to the fragment
    // afterwards.
    this.target = null;

    target.mDomesticTv = null;
    target.mAboardTv = null;
    target.mDirectionTv = null;
    target.mChooseTv = null;
  }
}

/*
 * Assigns MajorFragment's rv_major from the view with ID rv_major in the given root, failing if
 * that view is absent or is not a RecyclerView. unbind clears the field again.
 */
package com.base.baseapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class MajorFragment_ViewBinding implements Unbinder{
  private MajorFragment target;

  @UiThread
  public MajorFragment_ViewBinding(MajorFragment target, View source) {
    this.target = target;

    target.rv_major = Utils.findRequiredViewAsType(source, R.id.rv_major, "field 'rv_major'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MajorFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_major = null;
  }
}

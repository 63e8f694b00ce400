/*
 * Assigns and clears the three bound view fields of UserPostFragment. The constructor looks each
 * one up by id in the inflated view, and unbind nulls them all again, so a second unbind throws.
 */
package com.base.baseapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.LoadingStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserPostFragment_ViewBinding implements Unbinder {
  private UserPostFragment target;

  @UiThread
  public UserPostFragment_ViewBinding(UserPostFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, and the error names
    // the field.
    target.rv_post = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv_post'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.lsv_state_loading, "field 'mLoadStateView'", LoadingStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPostFragment target = this.target;
    // target is nulled on the first call, so this check is what makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_post = null;
    target.refreshLayout = null;
    target.mLoadStateView = null;
  }
}

/*
 * Fills UserDynamicFragment's list and refresh layout fields from its inflated view, and nulls
 * them again when unbound.
 */
package com.base.baseapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of UserDynamicFragment. Each lookup throws if its id is missing or
 * the view has another type.
 */
public class UserDynamicFragment_ViewBinding implements Unbinder {
  private UserDynamicFragment target;

  @UiThread
  public UserDynamicFragment_ViewBinding(UserDynamicFragment target, View source) {
    this.target = target;

    // The list lives under the id swipe_target. Its lookup runs before the refresh layout's, so a
    // missing list is reported first.
    target.rv_user_dt = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv_user_dt'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDynamicFragment target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_user_dt = null;
    target.refreshLayout = null;
  }
}

/*
 * Fills UserActFragment's refresh layout and list fields from its inflated view, and nulls them
 * again when unbound.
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
 * Binds the views of UserActFragment. Each lookup throws if its id is missing or
 * the view has another type.
 */
public class UserActFragment_ViewBinding implements Unbinder {
  private UserActFragment target;

  @UiThread
  public UserActFragment_ViewBinding(UserActFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // rv_act is looked up by the id swipe_target. If that view is not a RecyclerView, the lookup
    // throws.
    target.rv_act = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv_act'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActFragment target = this.target;
    // target doubles as the state flag. Once it has been nulled, a repeated unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_act = null;
  }
}

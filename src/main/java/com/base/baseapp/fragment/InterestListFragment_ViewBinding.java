/*
 * Binds InterestListFragment's two views: the constructor looks up the refresh layout and the
 * recycler view in the inflated layout, fails if either is missing, and assigns them to the
 * fragment's fields. unbind nulls both fields and drops its target.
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

public class InterestListFragment_ViewBinding implements Unbinder {
  private InterestListFragment target;

  @UiThread
  public InterestListFragment_ViewBinding(InterestListFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_interest = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv_interest'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestListFragment target = this.target;
    // A second unbind finds the target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_interest = null;
  }
}

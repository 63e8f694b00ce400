/*
 * Finds the fragment's refresh layout and RecyclerView in the inflated view by id, assigns them to
 * its fields, and clears them again on unbind.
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

public class MyComListFragment_ViewBinding implements Unbinder {
  private MyComListFragment target;

  @UiThread
  public MyComListFragment_ViewBinding(MyComListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name when the id is missing or has the
    // wrong view type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_com = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv_com'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyComListFragment target = this.target;
    // A second unbind throws, because target is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_com = null;
  }
}

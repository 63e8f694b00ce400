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
 * Binds the views of ActFragment. Each lookup throws if its id is missing or
 * the view has another type.
 */
public class ActFragment_ViewBinding implements Unbinder {
  private ActFragment target;

  @UiThread
  public ActFragment_ViewBinding(ActFragment target, View source) {
    this.target = target;

    target.mActRv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mActRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActRv = null;
    target.refreshLayout = null;
  }
}

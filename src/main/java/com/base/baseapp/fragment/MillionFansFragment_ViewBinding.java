/*
 * Binds MillionFansFragment's five view fields to views found by id under the given root view, and
 * sets them back to null in unbind.
 */
package com.base.baseapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MillionFansFragment_ViewBinding implements Unbinder {
  private MillionFansFragment target;

  @UiThread
  public MillionFansFragment_ViewBinding(MillionFansFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing from the layout or the view
    // has another type, naming the field in the message.
    target.rv_million = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv_million'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.up_fab = Utils.findRequiredViewAsType(source, R.id.up_fab, "field 'up_fab'", FloatingActionButton.class);
    target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MillionFansFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_million = null;
    target.refreshLayout = null;
    target.up_fab = null;
    target.tv_apply = null;
    target.ll_main = null;
  }
}

/*
 * Connects ColumnListFragment's RecyclerView and refresh layout to views looked up by id in the
 * inflated layout. It also sends clicks on act_iv to the fragment's onClick through a debouncing
 * listener that ignores rapid repeat clicks. The act_iv view is kept in actIvView so that unbind
 * can detach its listener. unbind can run only once.
 */
package com.base.baseapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ColumnListFragment_ViewBinding implements Unbinder {
  private ColumnListFragment target;

  private View actIvView;

  @UiThread
  public ColumnListFragment_ViewBinding(final ColumnListFragment target, View source) {
    this.target = target;

    View view;
    target.col_lv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'col_lv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.act_iv, "method 'onClick'");
    actIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.col_lv = null;
    target.refreshLayout = null;

    // Removing the listener drops the view's reference to the fragment through the click callback.
    actIvView.setOnClickListener(null);
    actIvView = null;
  }
}

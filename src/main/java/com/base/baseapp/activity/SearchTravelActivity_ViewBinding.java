/*
 * Binds SearchTravelActivity's annotated fields to views found under a root view, which defaults
 * to the window's decor view. Every lookup is required and typed. The cancel and delete-history
 * views each get a debounced listener that forwards to onClick. unbind clears the fields and both
 * listeners, then lets the superclass release its own bindings; a second call throws.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchTravelActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private SearchTravelActivity target;

  /**
   * Holds the delete-history view so unbind can remove its listener.
   */
  private View view2131231163;

  /**
   * Holds the cancel view so unbind can remove its listener.
   */
  private View view2131231836;

  @UiThread
  public SearchTravelActivity_ViewBinding(SearchTravelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTravelActivity_ViewBinding(final SearchTravelActivity target, View source) {
    // The superclass binds the inherited fields before this class looks up its own views.
    super(target, source);

    this.target = target;

    View view;
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    target.ll_hot_act = Utils.findRequiredViewAsType(source, R.id.ll_hot_act, "field 'll_hot_act'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_search_list = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv_search_list'", RecyclerView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search_main, "field 'll_search'", LinearLayout.class);
    target.rl_history = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rl_history'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131231836 = view;
    // Debouncing drops rapid repeat taps, so cancel does not call finish more than once from a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del_history, "method 'onClick'");
    view2131231163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchTravelActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_history = null;
    target.ll_hot_act = null;
    target.refreshLayout = null;
    target.rv_search_list = null;
    target.ll_search = null;
    target.rl_history = null;
    target.et_search = null;

    view2131231836.setOnClickListener(null);
    view2131231836 = null;
    view2131231163.setOnClickListener(null);
    view2131231163 = null;

    // The superclass is unbound last, after this class's own references are dropped.
    super.unbind();
  }
}

/*
 * Connects SearchMillionActivity's view fields and click handlers to a view tree and later
 * releases them. The constructor looks up each required view by id, casts it to the field's type
 * and stores it in the activity. It attaches debouncing listeners to the cancel and delete-history
 * views that forward to target.onClick, and keeps those two views in fields so unbind can detach
 * them. unbind nulls the target and every bound field, then lets the superclass clear its own
 * bindings; a second call throws.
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

public class SearchMillionActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private SearchMillionActivity target;

  private View view2131231836;

  private View view2131231163;

  @UiThread
  public SearchMillionActivity_ViewBinding(SearchMillionActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMillionActivity_ViewBinding(final SearchMillionActivity target, View source) {
    // The superclass binds its own fields from the same root first.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is missing from the layout or the view has
    // another type.
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    target.ll_hot_act = Utils.findRequiredViewAsType(source, R.id.ll_hot_act, "field 'll_hot_act'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_search_list = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv_search_list'", RecyclerView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search_main, "field 'll_search'", LinearLayout.class);
    target.rl_history = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rl_history'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131231836 = view;
    // The debouncing listener drops rapid repeated clicks before they reach onClick.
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
    SearchMillionActivity target = this.target;
    // Clearing target first means a second unbind hits this check instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_history = null;
    target.ll_hot_act = null;
    target.refreshLayout = null;
    target.rv_search_list = null;
    target.ll_search = null;
    target.rl_history = null;
    target.et_search = null;

    // Detaching the listeners drops the views' references to the activity through the forwarding
    // listeners.
    view2131231836.setOnClickListener(null);
    view2131231836 = null;
    view2131231163.setOnClickListener(null);
    view2131231163 = null;

    super.unbind();
  }
}

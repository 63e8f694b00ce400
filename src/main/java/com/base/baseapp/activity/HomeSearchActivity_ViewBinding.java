/*
 * Uses ButterKnife to attach HomeSearchActivity's views to its fields by resource id, and sends
 * cancel-button clicks to the activity's onClick through a debouncing listener. unbind clears
 * those fields and the listener, and calling it a second time throws IllegalStateException.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeSearchActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private HomeSearchActivity target;

  private View tvCancelView;

  @UiThread
  public HomeSearchActivity_ViewBinding(HomeSearchActivity target) {
    // Binds against the window's decor view, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSearchActivity_ViewBinding(final HomeSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv_recommend'", RecyclerView.class);
    target.ll_search_main = Utils.findRequiredViewAsType(source, R.id.ll_search_main, "field 'll_search_main'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'et_search'", EditText.class);
    View view;
    // The button is kept in a field so unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSearchActivity target = this.target;
    // The target is cleared on the first unbind, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_recommend = null;
    target.ll_search_main = null;
    target.et_search = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    super.unbind();
  }
}

/*
 * Connects SearchActivity to its layout. The constructor finds each view by id in the given root
 * and stores it in the activity's field of matching type. It routes clicks on the cancel and
 * delete-history views to target.onClick. unbind clears the fields and listeners and then lets the
 * superclass unbind its own.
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

public class SearchActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private SearchActivity target;

  /**
   * These hold the two clickable views so that unbind can detach their listeners.
   */
  private View view2131231163;

  private View view2131231836;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Without an explicit root, the activity window's decor view is searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the field, when the id is missing from the layout or
    // the view has another type.
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    target.rv_hot_act = Utils.findRequiredViewAsType(source, R.id.rv_hot_act, "field 'rv_hot_act'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_search_list = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv_search_list'", RecyclerView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search_main, "field 'll_search'", LinearLayout.class);
    target.rl_history = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rl_history'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131231836 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before it calls doClick.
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
    SearchActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_history = null;
    target.rv_hot_act = null;
    target.refreshLayout = null;
    target.rv_search_list = null;
    target.ll_search = null;
    target.rl_history = null;
    target.et_search = null;

    // Removing the listeners and dropping the view references means these views no longer point
    // back to the activity.
    view2131231836.setOnClickListener(null);
    view2131231836 = null;
    view2131231163.setOnClickListener(null);
    view2131231163 = null;

    super.unbind();
  }
}

/*
 * Connects SearchMillionActivity to its views. After the superclass binds its own views, the
 * constructor looks up seven views by id into the activity's fields and routes taps on the cancel
 * text and the delete-history icon to the activity's onClick. unbind reverses this, clearing the
 * fields and listeners before handing over to the superclass.
 */
package com.base.baseapp.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.activity.BaseSecondActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchMillionActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private SearchMillionActivity target;

  private View view2131231836;

  private View view2131231163;

  @UiThread
  public SearchMillionActivity_ViewBinding(SearchMillionActivity target) {
    // With no explicit root, the window's decor view is searched, since it holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMillionActivity_ViewBinding(final SearchMillionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    target.ll_hot_act = Utils.findRequiredViewAsType(source, R.id.ll_hot_act, "field 'll_hot_act'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The result list is found by the id swipe_target, the same id that
    // RecommendFragment_ViewBinding uses for rv_recommend.
    target.rv_search_list = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv_search_list'", RecyclerView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search_main, "field 'll_search'", LinearLayout.class);
    target.rl_history = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rl_history'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131231836 = view;
    // Debouncing listeners drop a tap that arrives right after another, so a quick double tap
    // reaches onClick once.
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
    // Unbinding twice throws instead of clearing an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_history = null;
    target.ll_hot_act = null;
    target.refreshLayout = null;
    target.rv_search_list = null;
    target.ll_search = null;
    target.rl_history = null;
    target.et_search = null;

    // The two views are kept only so that their listeners can be removed here, which drops the
    // listeners' reference to the activity.
    view2131231836.setOnClickListener(null);
    view2131231836 = null;
    view2131231163.setOnClickListener(null);
    view2131231163 = null;

    super.unbind();
  }
}

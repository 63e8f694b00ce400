/*
 * Wires HomeFragment to its inflated layout. The constructor looks up each view by id, stores it
 * in the fragment's field, and sends the clicks of six views to the fragment's single onClick.
 * unbind reverses both steps. The binding owns the fragment reference and the six click views, and
 * unbind must be called at most once.
 */
package com.base.baseapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.LoadingStateView;
import com.base.baseapp.ui.SlideShowView;
import com.base.baseapp.ui.YMAdsView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views and clicks of HomeFragment. Each lookup throws if its id is missing or
 * the view has another type.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  private HomeFragment target;

  /**
   * This view and the other five below are kept only so that unbind can remove their click
   * listeners.
   */
  private View iconMsgView;

  private View iconSearchView;

  private View ivMillionView;

  private View llSearchView;

  private View moreNewsView;

  private View playIconView;

  /**
   * source is the fragment's inflated root view. Every id bound below must exist under it.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.home_vp = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'home_vp'", SlideShowView.class);
    target.ym_discuss = Utils.findRequiredViewAsType(source, R.id.ym_discuss, "field 'ym_discuss'", YMAdsView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.view_topview, "field 'mTopView'");
    // This lookup both fills a field and installs a click handler. So the view is found as a plain
    // View first and then cast, rather than found with findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.icon_msg, "field 'icon_msg' and method 'onClick'");
    target.icon_msg = Utils.castView(view, R.id.icon_msg, "field 'icon_msg'", ImageView.class);
    iconMsgView = view;
    // All six listeners call the same target.onClick, which must tell the views apart by id. The
    // debouncing base class drops a click that arrives before the previously accepted one has
    // finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_search, "field 'icon_search' and method 'onClick'");
    target.icon_search = Utils.castView(view, R.id.icon_search, "field 'icon_search'", ImageView.class);
    iconSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_toolbar'", LinearLayout.class);
    // The scroll view is found under the id swipe_target, not under an id named after the field.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mScrollView'", NestedScrollView.class);
    target.audio_list = Utils.findRequiredViewAsType(source, R.id.audio_list, "field 'audio_list'", RecyclerView.class);
    target.up_fab = Utils.findRequiredViewAsType(source, R.id.up_fab, "field 'up_fab'", FloatingActionButton.class);
    target.home_class_rv = Utils.findRequiredViewAsType(source, R.id.home_class_rv, "field 'home_class_rv'", RecyclerView.class);
    target.icon_have_msg = Utils.findRequiredViewAsType(source, R.id.icon_have_msg, "field 'icon_have_msg'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.lsv_state_loading, "field 'mLoadStateView'", LoadingStateView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.rv_home_act = Utils.findRequiredViewAsType(source, R.id.rv_home_act, "field 'rv_home_act'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'mSearchLayout' and method 'onClick'");
    target.mSearchLayout = Utils.castView(view, R.id.ll_search, "field 'mSearchLayout'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_icon, "field 'mPlay' and method 'onClick'");
    target.mPlay = Utils.castView(view, R.id.play_icon, "field 'mPlay'", ImageView.class);
    playIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_million and more_news have no field in the fragment. Only their clicks are bound, and the
    // views are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_million, "method 'onClick'");
    ivMillionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_news, "method 'onClick'");
    moreNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException, because target was nulled by the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views after its view is gone. Any fragment
    // code that runs later must expect these fields to be null.
    target.home_vp = null;
    target.ym_discuss = null;
    target.mTopView = null;
    target.icon_msg = null;
    target.icon_search = null;
    target.top_toolbar = null;
    target.mScrollView = null;
    target.audio_list = null;
    target.up_fab = null;
    target.home_class_rv = null;
    target.icon_have_msg = null;
    target.refreshLayout = null;
    target.mLoadStateView = null;
    target.rl_main = null;
    target.rv_home_act = null;
    target.mSearchLayout = null;
    target.tvSearch = null;
    target.mPlay = null;

    // The anonymous listeners capture target, so they are removed as well as the views being
    // released. Otherwise the views would keep the fragment reachable.
    iconMsgView.setOnClickListener(null);
    iconMsgView = null;
    iconSearchView.setOnClickListener(null);
    iconSearchView = null;
    ivMillionView.setOnClickListener(null);
    ivMillionView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    moreNewsView.setOnClickListener(null);
    moreNewsView = null;
    playIconView.setOnClickListener(null);
    playIconView = null;
  }
}

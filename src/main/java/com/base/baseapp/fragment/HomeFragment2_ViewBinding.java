/*
 * Binds HomeFragment2's six view fields and its click handling to an inflated layout, and undoes
 * both. The constructor looks up each id in source and fails with a message naming the field or
 * method if a required view is absent or has the wrong type. home2_release, home_get_msg and
 * iv_search2 each get a DebouncingOnClickListener that calls target.onClick. Those three views are
 * kept in fields so that unbind can remove their listeners.
 */
package com.base.baseapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.LoadingStateView;

public class HomeFragment2_ViewBinding implements Unbinder {
  private HomeFragment2 target;

  private View view2131231078;

  private View view2131231081;

  private View view2131231215;

  @UiThread
  public HomeFragment2_ViewBinding(final HomeFragment2 target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.view_topview, "field 'mTopView'");
    target.tl_home2 = Utils.findRequiredViewAsType(source, R.id.tl_home2, "field 'tl_home2'", TabLayout.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", LinearLayout.class);
    target.mLoadStateView = Utils.findRequiredViewAsType(source, R.id.lsv_state_loading, "field 'mLoadStateView'", LoadingStateView.class);
    target.vp_home2 = Utils.findRequiredViewAsType(source, R.id.vp_home2, "field 'vp_home2'", ViewPager.class);
    // home2_release both fills a field and receives clicks, so it is found once and then cast, and
    // the error text names both uses.
    view = Utils.findRequiredView(source, R.id.home2_release, "field 'home2_release' and method 'onClick'");
    target.home2_release = Utils.castView(view, R.id.home2_release, "field 'home2_release'", LinearLayout.class);
    view2131231078 = view;
    // DebouncingOnClickListener filters rapid repeat taps before doClick runs, and
    // HomeFragment2.onClick adds its own per-id check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_get_msg, "method 'onClick'");
    view2131231081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search2, "method 'onClick'");
    view2131231215 = view;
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
    HomeFragment2 target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.tl_home2 = null;
    target.rl_title = null;
    target.mLoadStateView = null;
    target.vp_home2 = null;
    target.home2_release = null;

    // The listeners are removed from the stored views so they no longer call back into the
    // fragment after unbind.
    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    view2131231081.setOnClickListener(null);
    view2131231081 = null;
    view2131231215.setOnClickListener(null);
    view2131231215 = null;
  }
}

/*
 * Wires InterestFragment to its inflated layout by filling its four view fields and sending clicks
 * on the city label and the filter icon to its onClick. unbind clears the fields and detaches both
 * listeners.
 */
package com.base.baseapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

/**
 * Holds the fragment until unbind, which throws if called a second time.
 */
public class InterestFragment_ViewBinding implements Unbinder {
  private InterestFragment target;

  /**
   * This view and ivFilterView are kept only so that unbind can remove their listeners.
   */
  private View tvCityView;

  private View ivFilterView;

  @UiThread
  public InterestFragment_ViewBinding(final InterestFragment target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    // tv_city is both a field and a click target, so it is found as a View and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tl_interest = Utils.findRequiredViewAsType(source, R.id.tl_interest, "field 'tl_interest'", TabLayout.class);
    target.vp_interest = Utils.findRequiredViewAsType(source, R.id.vp_interest, "field 'vp_interest'", ViewPager.class);
    // iv_filter has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_filter, "method 'onClick'");
    ivFilterView = view;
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
    InterestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.tv_city = null;
    target.tl_interest = null;
    target.vp_interest = null;

    tvCityView.setOnClickListener(null);
    tvCityView = null;
    ivFilterView.setOnClickListener(null);
    ivFilterView = null;
  }
}

/*
 * Binds the travel list screen's views and click handlers, then releases them again. The
 * constructor looks up each required view in the given root, casts and assigns it to the
 * activity's fields, and gives each clickable view a debouncing listener that forwards to the
 * activity's onClick. unbind clears those fields and listeners, then lets the base binding release
 * its own.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Extends the base screen binding, so the base class binds the shared views before this class
 * binds its own.
 */
public class TravelActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private TravelActivity target;

  /**
   * References to the five clickable views are kept only so that unbind can remove their
   * listeners.
   */
  private View viewTvType;
  private View viewTvArea;
  private View viewTvDistance;
  private View viewIvFinish;
  private View viewLlSearch;

  @UiThread
  public TravelActivity_ViewBinding(TravelActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelActivity_ViewBinding(final TravelActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups fail with an exception naming the field if the layout lacks the id, so the
    // layout must contain every id bound here.
    target.rv_travel = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv_travel'", RecyclerView.class);
    View viewTypeView;
    viewTypeView = Utils.findRequiredView(source, R.id.tv_type, "field 'tv_type' and method 'onClick'");
    target.tv_type = Utils.castView(viewTypeView, R.id.tv_type, "field 'tv_type'", TextView.class);
    viewTvType = viewTypeView;
    // Every click on the five views ends in the same target.onClick, which switches on the view
    // id; the debouncing listener drops rapid repeat clicks.
    viewTypeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View viewAreaView;
    viewAreaView = Utils.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onClick'");
    target.tv_area = Utils.castView(viewAreaView, R.id.tv_area, "field 'tv_area'", TextView.class);
    viewTvArea = viewAreaView;
    viewAreaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View viewDistanceView;
    viewDistanceView = Utils.findRequiredView(source, R.id.tv_distance, "field 'tv_distance' and method 'onClick'");
    target.tv_distance = Utils.castView(viewDistanceView, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    viewTvDistance = viewDistanceView;
    viewDistanceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    // iv_finish and ll_search have only click handlers and no field, so they are looked up without
    // a cast.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    this.viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    this.viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TravelActivity target = this.target;
    // A second unbind call throws, because target is cleared the first time.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rv_travel = null;
    target.tv_type = null;
    target.tv_area = null;
    target.tv_distance = null;
    target.refreshLayout = null;

    // Removes the listeners so the views no longer point back at the activity.
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewTvDistance.setOnClickListener(null);
    viewTvDistance = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;

    // The base binding is released last, after this class's own fields are cleared.
    super.unbind();
  }
}

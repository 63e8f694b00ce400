package com.base.baseapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of CollegeRecommendFragment. Each lookup throws if its id is missing or
 * the view has another type.
 */
public class CollegeRecommendFragment_ViewBinding implements Unbinder {
  private CollegeRecommendFragment target;

  @UiThread
  public CollegeRecommendFragment_ViewBinding(CollegeRecommendFragment target, View source) {
    this.target = target;

    target.mRecommendRv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecommendRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollegeRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecommendRv = null;
    target.refreshLayout = null;
  }
}

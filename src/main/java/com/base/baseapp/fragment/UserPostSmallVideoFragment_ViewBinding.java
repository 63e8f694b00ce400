/*
 * Finds the fragment's refresh layout and grid by id and assigns them to its fields, then clears
 * those fields on unbind. ButterKnife.bind in the fragment's onCreateView creates this binding.
 */
package com.base.baseapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserPostSmallVideoFragment_ViewBinding implements Unbinder {
  private UserPostSmallVideoFragment target;

  @UiThread
  public UserPostSmallVideoFragment_ViewBinding(UserPostSmallVideoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing from the
    // layout or the view has a different type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv_recommend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPostSmallVideoFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_recommend = null;
  }
}

/*
 * Connects ColumnFragment's tab and pager fields to views looked up by id and type in the inflated
 * layout, and later clears them. unbind works once; after the target is released, a second call
 * throws IllegalStateException.
 */
package com.base.baseapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class ColumnFragment_ViewBinding implements Unbinder {
  private ColumnFragment target;

  @UiThread
  public ColumnFragment_ViewBinding(ColumnFragment target, View source) {
    this.target = target;

    target.tl_com = Utils.findRequiredViewAsType(source, R.id.tl_column, "field 'tl_com'", TabLayout.class);
    target.vp_com = Utils.findRequiredViewAsType(source, R.id.vp_column, "field 'vp_com'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_com = null;
    target.vp_com = null;
  }
}

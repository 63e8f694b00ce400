/*
 * Binds the grid and refresh layout of OrgTeachersFragment. The constructor looks up each view by
 * ID and type in the inflated layout and assigns it to the fragment's field, while unbind sets
 * those fields to null and forgets the fragment.
 */
package com.base.baseapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class OrgTeachersFragment_ViewBinding implements Unbinder {
  private OrgTeachersFragment target;

  @UiThread
  public OrgTeachersFragment_ViewBinding(OrgTeachersFragment target, View source) {
    this.target = target;

    target.teachers_list = Utils.findRequiredViewAsType(source, R.id.frag_org_teachers_list, "field 'teachers_list'", RecyclerView.class);
    target.refresh_swipe = Utils.findRequiredViewAsType(source, R.id.refresh_swipe, "field 'refresh_swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgTeachersFragment target = this.target;
    // Calling unbind twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teachers_list = null;
    target.refresh_swipe = null;
  }
}

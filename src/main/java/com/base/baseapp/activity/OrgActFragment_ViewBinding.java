/*
 * Connects OrgActFragment's two view fields to the views with matching ids in the inflated layout
 * and sets them back to null on unbind.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class OrgActFragment_ViewBinding implements Unbinder {
  private OrgActFragment target;

  @UiThread
  public OrgActFragment_ViewBinding(OrgActFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.act_list = Utils.findRequiredViewAsType(source, R.id.frag_org_activity_list, "field 'act_list'", RecyclerView.class);
    target.refresh_swipe = Utils.findRequiredViewAsType(source, R.id.refresh_swipe, "field 'refresh_swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgActFragment target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_list = null;
    target.refresh_swipe = null;
  }
}

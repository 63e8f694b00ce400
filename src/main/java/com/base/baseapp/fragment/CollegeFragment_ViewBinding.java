/*
 * Looks up four views by id in the fragment's inflated layout and assigns them to
 * CollegeFragment's fields, then sets those fields back to null on unbind; ButterKnife.bind in
 * onCreateView is what creates this binding.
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

public class CollegeFragment_ViewBinding implements Unbinder {
  private CollegeFragment target;

  @UiThread
  public CollegeFragment_ViewBinding(CollegeFragment target, View source) {
    this.target = target;

    target.rv_catalog = Utils.findRequiredViewAsType(source, R.id.rv_catalog, "field 'rv_catalog'", RecyclerView.class);
    // The rv_college field is bound to the layout id swipe_target, not to an id matching the field
    // name.
    target.rv_college = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv_college'", RecyclerView.class);
    target.rv_top_view = Utils.findRequiredView(source, R.id.rv_top_view, "field 'rv_top_view'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollegeFragment target = this.target;
    // unbind works only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_catalog = null;
    target.rv_college = null;
    target.rv_top_view = null;
    target.refreshLayout = null;
  }
}

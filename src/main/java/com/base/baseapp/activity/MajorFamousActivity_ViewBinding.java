/*
 * Binds MajorFamousActivity's refresh layout and list from the activity's view tree, and sends
 * clicks on iv_finish to the activity's no-argument onClick(). It runs the BaseSecondActivity
 * binding first. unbind clears this class's references and listener before calling super.unbind(),
 * and unbinding twice throws IllegalStateException.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MajorFamousActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private MajorFamousActivity target;

  private View ivFinishView;

  @UiThread
  public MajorFamousActivity_ViewBinding(MajorFamousActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MajorFamousActivity_ViewBinding(final MajorFamousActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // swipe_target is the RecyclerView's id. Either view missing makes findRequiredViewAsType
    // throw, with the quoted text naming the field in the error.
    target.mFamousRv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mFamousRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MajorFamousActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mFamousRv = null;

    // The listener is detached before the reference is dropped so the view stops holding a
    // listener that captures the activity.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;

    super.unbind();
  }
}

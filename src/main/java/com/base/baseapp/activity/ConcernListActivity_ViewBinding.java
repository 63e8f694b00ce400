/*
 * Looks up ConcernListActivity's four bound views in a given root and sends clicks on the
 * ll_finish view to the activity's no-argument onClick(). unbind reverses this once and throws if
 * called again. Base-class bindings are made before these and released after them.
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

public class ConcernListActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private ConcernListActivity target;

  private View view2131231280;

  @UiThread
  public ConcernListActivity_ViewBinding(ConcernListActivity target) {
    // The decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConcernListActivity_ViewBinding(final ConcernListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_concern = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv_concern'", RecyclerView.class);
    // mTopView is declared as a plain View, so it is looked up without a type check.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.tv_various_title = Utils.findRequiredViewAsType(source, R.id.tv_various_title, "field 'tv_various_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no argument, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ConcernListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_concern = null;
    target.mTopView = null;
    target.tv_various_title = null;

    // Removing the listener drops the view's reference to the listener, which holds the activity.
    view2131231280.setOnClickListener(null);
    view2131231280 = null;

    super.unbind();
  }
}

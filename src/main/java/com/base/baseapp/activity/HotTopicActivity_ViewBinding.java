/*
 * Binds HotTopicActivity's views and click handlers at creation and releases them again in unbind.
 * The constructor looks up each required view in the source view, fills the activity's
 * refreshLayout and rv_hot_topic fields, and routes clicks on iv_finish and ll_search to the
 * activity's onClick through debouncing listeners. It keeps each clicked view so unbind can detach
 * its listener. unbind can run only once, because a second call throws.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HotTopicActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private HotTopicActivity target;

  private View view2131231172;

  private View view2131231297;

  @UiThread
  public HotTopicActivity_ViewBinding(HotTopicActivity target) {
    // Uses the window's decor view as the source, so every bound id must be found in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotTopicActivity_ViewBinding(final HotTopicActivity target, View source) {
    // The parent binding runs first and binds the views declared by BaseSecondActivity.
    super(target, source);

    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_hot_topic = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv_hot_topic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    view2131231297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HotTopicActivity target = this.target;
    // target is cleared on the first call, so a second call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_hot_topic = null;

    // Removing the listeners drops the anonymous listeners that hold a reference to the activity.
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231297.setOnClickListener(null);
    view2131231297 = null;

    // The parent's bindings are released after this class's own.
    super.unbind();
  }
}

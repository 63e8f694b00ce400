/*
 * Looks up CommentListActivity's views in a given root, assigns them to the activity's fields, and
 * routes clicks on three views to the activity's onClick(View). unbind undoes all of it. The base
 * class binds its own views first, then this class binds the rest. On unbind, this class clears
 * its own bindings before handing over to the base. Every lookup is required, so a layout missing
 * any of these ids makes construction throw rather than leave a null field.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.MultiLinesEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentListActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private CommentListActivity target;

  private View view2131231172;

  private View view2131231299;

  private View ivIsPraiseView;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'scrollView'", NestedScrollView.class);
    target.tv_num_comment = Utils.findRequiredViewAsType(source, R.id.tv_num_comment, "field 'tv_num_comment'", TextView.class);
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.iv_com_pic = Utils.findRequiredViewAsType(source, R.id.iv_com_pic, "field 'iv_com_pic'", ImageView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", MultiLinesEditText.class);
    // The clickable view is kept in a field only so that unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    view2131231172 = view;
    // The debouncing listener filters out rapid repeat taps before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share one onClick(View), which has to tell them apart by the
        // view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selected_pic, "method 'onClick'");
    view2131231299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_is_praise, "method 'onClick'");
    ivIsPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentListActivity target = this.target;
    // A second call finds target already null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.scrollView = null;
    target.tv_num_comment = null;
    target.rv_comment = null;
    target.rlContent = null;
    target.iv_com_pic = null;
    target.et_comment = null;

    // Dropping the listeners removes the views' references to the anonymous listeners, which hold
    // the activity.
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231299.setOnClickListener(null);
    view2131231299 = null;
    ivIsPraiseView.setOnClickListener(null);
    ivIsPraiseView = null;

    super.unbind();
  }
}

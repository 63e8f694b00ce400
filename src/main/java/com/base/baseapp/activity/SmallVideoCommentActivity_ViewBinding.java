/*
 * Binds SmallVideoCommentActivity. Seven views are set straight into the activity's fields. Three
 * clickable views share its onClick(View), which receives the tapped view to tell them apart.
 * unbind nulls the fields and listeners before the base class unbinds its own.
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

/**
 * Binds the views and clicks of SmallVideoCommentActivity. Each lookup throws if its id is missing or
 * the view has another type.
 */
public class SmallVideoCommentActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private SmallVideoCommentActivity target;

  private View ivFinishView;

  private View llSelectedPicView;

  private View ivIsPraiseView;

  @UiThread
  public SmallVideoCommentActivity_ViewBinding(SmallVideoCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallVideoCommentActivity_ViewBinding(final SmallVideoCommentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_num_comment = Utils.findRequiredViewAsType(source, R.id.tv_num_comment, "field 'tv_num_comment'", TextView.class);
    // The scrollView field is bound to the view with id swipe_target, so the layout must give the
    // NestedScrollView that id.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'scrollView'", NestedScrollView.class);
    // refreshLayout must be a SmartRefreshLayout, and et_comment below must be the custom
    // MultiLinesEditText.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", MultiLinesEditText.class);
    target.iv_com_pic = Utils.findRequiredViewAsType(source, R.id.iv_com_pic, "field 'iv_com_pic'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    // Back, picture picking and praise all route to the same onClick, each passing the tapped
    // view.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selected_pic, "method 'onClick'");
    llSelectedPicView = view;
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
    SmallVideoCommentActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared through the local copy taken before this.target was nulled.
    target.tv_num_comment = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.rv_comment = null;
    target.et_comment = null;
    target.iv_com_pic = null;
    target.rlContent = null;

    // Removing the listeners stops the views from referencing the activity.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    llSelectedPicView.setOnClickListener(null);
    llSelectedPicView = null;
    ivIsPraiseView.setOnClickListener(null);
    ivIsPraiseView = null;

    // The base unbind runs after this class has released its own views.
    super.unbind();
  }
}

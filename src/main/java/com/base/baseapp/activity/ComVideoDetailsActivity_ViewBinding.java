/*
 * Fills a ComVideoDetailsActivity's fields from its layout: a refresh layout, a scroll view,
 * header and text views, one comment RecyclerView, an image, a comment input and a
 * SampleCoverVideo player. It also connects six clickable views to the activity's onClick.
 * Clickable views that the activity also keeps as fields are cast from the same lookup. Three of
 * the clickable views are held only in this binding, for later cleanup. unbind nulls the activity
 * fields, detaches the listeners and then calls the parent's unbind. Build it only after the
 * layout exists, and call unbind at most once.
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
import com.base.baseapp.ui.CircularImage;
import com.base.baseapp.ui.MultiLinesEditText;
import com.base.baseapp.video.SampleCoverVideo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ComVideoDetailsActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null to mark the binding as cleared.
   */
  private ComVideoDetailsActivity target;

  /**
   * These fields keep the six clicked views, so unbind can still reach the three that have no
   * field in the activity.
   */
  private View view2131230900;

  private View view2131231185;

  private View view2131231186;

  private View view2131231172;

  private View view2131231218;

  private View view2131231299;

  @UiThread
  public ComVideoDetailsActivity_ViewBinding(ComVideoDetailsActivity target) {
    // Lookups start at the decor view, so they only succeed once setContentView has placed the
    // layout in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComVideoDetailsActivity_ViewBinding(final ComVideoDetailsActivity target, View source) {
    // The parent binding is constructed first and binds its own views from the same root.
    super(target, source);

    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'scrollView'", NestedScrollView.class);
    // One required lookup serves two purposes: the cast view goes into the activity field, and the
    // raw view is kept for the listener.
    view = Utils.findRequiredView(source, R.id.ci_head_com, "field 'ci_head_com' and method 'onClick'");
    target.ci_head_com = Utils.castView(view, R.id.ci_head_com, "field 'ci_head_com'", CircularImage.class);
    view2131230900 = view;
    // The listener forwards through a debouncing wrapper that drops rapid repeat taps. Because all
    // six forward to one onClick, that handler must branch on the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name_com = Utils.findRequiredViewAsType(source, R.id.tv_name_com, "field 'tv_name_com'", TextView.class);
    target.tv_time_com = Utils.findRequiredViewAsType(source, R.id.tv_time_com, "field 'tv_time_com'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_is_concern, "field 'iv_is_concern' and method 'onClick'");
    target.iv_is_concern = Utils.castView(view, R.id.iv_is_concern, "field 'iv_is_concern'", ImageView.class);
    view2131231185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_com_title = Utils.findRequiredViewAsType(source, R.id.tv_com_title, "field 'tv_com_title'", TextView.class);
    target.tv_num_praise = Utils.findRequiredViewAsType(source, R.id.tv_num_praise, "field 'tv_num_praise'", TextView.class);
    target.tv_num_comment = Utils.findRequiredViewAsType(source, R.id.tv_num_comment, "field 'tv_num_comment'", TextView.class);
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_is_praise, "field 'iv_is_praise' and method 'onClick'");
    target.iv_is_praise = Utils.castView(view, R.id.iv_is_praise, "field 'iv_is_praise'", ImageView.class);
    view2131231186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_com_pic = Utils.findRequiredViewAsType(source, R.id.iv_com_pic, "field 'iv_com_pic'", ImageView.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", MultiLinesEditText.class);
    // The video player is bound like any other required view, and a layout without it fails at
    // construction.
    target.scv_video = Utils.findRequiredViewAsType(source, R.id.scv_video, "field 'scv_video'", SampleCoverVideo.class);
    // This view gets no activity field, only the click listener and the reference kept here.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view2131231218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no field in the activity and is wired only for clicks. unbind clears its
    // listener last.
    view = Utils.findRequiredView(source, R.id.ll_selected_pic, "method 'onClick'");
    view2131231299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ComVideoDetailsActivity target = this.target;
    // A repeated unbind throws here, before the listener fields, which are already null, are
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views, including scv_video.
    target.refreshLayout = null;
    target.scrollView = null;
    target.ci_head_com = null;
    target.tv_title = null;
    target.tv_name_com = null;
    target.tv_time_com = null;
    target.iv_is_concern = null;
    target.tv_com_title = null;
    target.tv_num_praise = null;
    target.tv_num_comment = null;
    target.rv_comment = null;
    target.rlContent = null;
    target.iv_is_praise = null;
    target.iv_com_pic = null;
    target.et_comment = null;
    target.scv_video = null;

    // The listeners capture the final target, so each one is detached and its holder field is
    // dropped.
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131231185.setOnClickListener(null);
    view2131231185 = null;
    view2131231186.setOnClickListener(null);
    view2131231186 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131231299.setOnClickListener(null);
    view2131231299 = null;

    // The parent's unbind runs last, after every field of this binding is cleared.
    super.unbind();
  }
}

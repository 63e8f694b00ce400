/*
 * Binds ProbationDetailsActivity's annotated fields to views in its layout, routes clicks on five
 * views to its onClick, and clears all of this in unbind. The constructor looks up each id under
 * the source view and fails if a required view is missing or of the wrong type. It keeps the
 * clickable views so unbind can detach their listeners, and unbind may run only once; a second
 * call throws.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.CircularImage;

public class ProbationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect that the bindings are
   * already cleared.
   */
  private ProbationDetailsActivity target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View playOrPauseView;
  private View submitView;
  private View playRlView;
  private View playImgView;
  private View ivFinishView;

  /**
   * Uses the window's decor view as the search root, so the activity must have set its content
   * view before binding.
   */
  @UiThread
  public ProbationDetailsActivity_ViewBinding(ProbationDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProbationDetailsActivity_ViewBinding(final ProbationDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.article_img = Utils.findRequiredViewAsType(source, R.id.pro_details_img, "field 'article_img'", ImageView.class);
    // The description string names both the field and the method, so a missing view is reported
    // with both.
    view = Utils.findRequiredView(source, R.id.play_or_pause, "field 'play_or_pause' and method 'onClick'");
    target.play_or_pause = Utils.castView(view, R.id.play_or_pause, "field 'play_or_pause'", ImageView.class);
    playOrPauseView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the re-enable posted by
    // the previous click has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.author_img = Utils.findRequiredViewAsType(source, R.id.pro_details_owner_url, "field 'author_img'", CircularImage.class);
    target.article_time = Utils.findRequiredViewAsType(source, R.id.pro_details_time, "field 'article_time'", TextView.class);
    target.article_title = Utils.findRequiredViewAsType(source, R.id.pro_details_title, "field 'article_title'", TextView.class);
    target.author_name = Utils.findRequiredViewAsType(source, R.id.pro_details_owner_name, "field 'author_name'", TextView.class);
    target.audio_name = Utils.findRequiredViewAsType(source, R.id.audio_name, "field 'audio_name'", TextView.class);
    target.audio_time = Utils.findRequiredViewAsType(source, R.id.audio_time, "field 'audio_time'", TextView.class);
    target.audio_size = Utils.findRequiredViewAsType(source, R.id.audio_size, "field 'audio_size'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mBook' and method 'onClick'");
    target.mBook = Utils.castView(view, R.id.submit, "field 'mBook'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.leave_msg = Utils.findRequiredViewAsType(source, R.id.leave_msg_tab, "field 'leave_msg'", TextView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.introduce_wv, "field 'wv'", WebView.class);
    view = Utils.findRequiredView(source, R.id.play_rl, "field 'play_rl' and method 'onClick'");
    target.play_rl = Utils.castView(view, R.id.play_rl, "field 'play_rl'", RelativeLayout.class);
    playRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_img, "field 'play_img' and method 'onClick'");
    target.play_img = Utils.castView(view, R.id.play_img, "field 'play_img'", ImageView.class);
    playImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.comment_lv = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'comment_lv'", RecyclerView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    // iv_finish has no field; it is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProbationDetailsActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.article_img = null;
    target.play_or_pause = null;
    target.author_img = null;
    target.article_time = null;
    target.article_title = null;
    target.author_name = null;
    target.audio_name = null;
    target.audio_time = null;
    target.audio_size = null;
    target.mBook = null;
    target.leave_msg = null;
    target.wv = null;
    target.play_rl = null;
    target.play_img = null;
    target.comment_lv = null;
    target.mTopView = null;

    // Removing each listener stops these views from still reaching the activity through their
    // listeners.
    playOrPauseView.setOnClickListener(null);
    playOrPauseView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    playRlView.setOnClickListener(null);
    playRlView = null;
    playImgView.setOnClickListener(null);
    playImgView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
  }
}

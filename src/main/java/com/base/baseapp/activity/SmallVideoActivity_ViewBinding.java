/*
 * Connects SmallVideoActivity to its layout. The constructor finds each view by id under the given
 * root, stores the views the activity declares as fields, and gives five views click listeners
 * that all call the activity's OnClick. The share and back views have no activity field; they are
 * kept here only so unbind can detach their listeners. unbind reverses all of this once, and a
 * second call throws.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class SmallVideoActivity_ViewBinding implements Unbinder {
  private SmallVideoActivity target;

  private View ciUserHeadView;
  private View ivSmallConcernView;
  private View ivSmallvideoPraiseView;
  private View ivSmallvideoShareView;
  private View smallvideoReturnView;

  /**
   * Uses the window's decor view as the lookup root, so it can only run after the activity's
   * content view has been set.
   */
  @UiThread
  public SmallVideoActivity_ViewBinding(SmallVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallVideoActivity_ViewBinding(final SmallVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ci_user_head, "field 'ci_user_head' and method 'OnClick'");
    target.ci_user_head = Utils.castView(view, R.id.ci_user_head, "field 'ci_user_head'", ImageView.class);
    ciUserHeadView = view;
    // DebouncingOnClickListener ignores clicks on any such listener until the re-enable it posts
    // on the clicked view has run, then passes the view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_small_concern, "field 'iv_small_concern' and method 'OnClick'");
    target.iv_small_concern = Utils.castView(view, R.id.iv_small_concern, "field 'iv_small_concern'", ImageView.class);
    ivSmallConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_smallvideo_praise, "field 'iv_smallvideo_praise' and method 'OnClick'");
    target.iv_smallvideo_praise = Utils.castView(view, R.id.iv_smallvideo_praise, "field 'iv_smallvideo_praise'", ImageView.class);
    ivSmallvideoPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // These five views only get fields and no listener.
    target.tv_smallvideo_commentcount = Utils.findRequiredViewAsType(source, R.id.tv_smallvideo_commentcount, "field 'tv_smallvideo_commentcount'", TextView.class);
    target.tv_smallvideo_praisecount = Utils.findRequiredViewAsType(source, R.id.tv_smallvideo_praisecount, "field 'tv_smallvideo_praisecount'", TextView.class);
    target.tv_small_user_name = Utils.findRequiredViewAsType(source, R.id.tv_small_user_name, "field 'tv_small_user_name'", TextView.class);
    target.tv_small_text = Utils.findRequiredViewAsType(source, R.id.tv_small_text, "field 'tv_small_text'", TextView.class);
    target.vv_smallvideo = Utils.findRequiredViewAsType(source, R.id.vv_smallvideo, "field 'vv_smallvideo'", VideoView.class);
    // The share and back views only get listeners; OnClick tells them apart by id.
    view = Utils.findRequiredView(source, R.id.iv_smallvideo_share, "method 'OnClick'");
    ivSmallvideoShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.smallvideo_return, "method 'OnClick'");
    smallvideoReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind finds null and throws IllegalStateException.
    SmallVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout's views.
    target.ci_user_head = null;
    target.iv_small_concern = null;
    target.iv_smallvideo_praise = null;
    target.tv_smallvideo_commentcount = null;
    target.tv_smallvideo_praisecount = null;
    target.tv_small_user_name = null;
    target.tv_small_text = null;
    target.vv_smallvideo = null;

    // Each listener is removed before its view reference is dropped, so these views no longer call
    // back into the activity.
    ciUserHeadView.setOnClickListener(null);
    ciUserHeadView = null;
    ivSmallConcernView.setOnClickListener(null);
    ivSmallConcernView = null;
    ivSmallvideoPraiseView.setOnClickListener(null);
    ivSmallvideoPraiseView = null;
    ivSmallvideoShareView.setOnClickListener(null);
    ivSmallvideoShareView = null;
    smallvideoReturnView.setOnClickListener(null);
    smallvideoReturnView = null;
  }
}

/*
 * Looks up MillionFansActivity's tab strip, pager and apply button from the layout and stores them
 * in its fields. Clicks on the apply, close, intro and share views are routed to its onClick.
 * unbind undoes all of this once, clearing fields and listeners before unbinding the parent.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class MillionFansActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MillionFansActivity target;

  private View tvApplyView;
  private View ivFinishView;
  private View tvIntroView;
  private View ivShareView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public MillionFansActivity_ViewBinding(MillionFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MillionFansActivity_ViewBinding(final MillionFansActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tl_million = Utils.findRequiredViewAsType(source, R.id.tl_million, "field 'tl_million'", TabLayout.class);
    target.vp_million = Utils.findRequiredViewAsType(source, R.id.vp_million, "field 'vp_million'", ViewPager.class);
    // tv_apply is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tv_apply' and method 'onClick'");
    target.tv_apply = Utils.castView(view, R.id.tv_apply, "field 'tv_apply'", TextView.class);
    tvApplyView = view;
    // The listener passes the clicked view to onClick, whose switch on the view id picks the
    // action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only click sources. They are kept in fields so that unbind can detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_intro, "method 'onClick'");
    tvIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MillionFansActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references from the views back to the activity.
    target.tl_million = null;
    target.vp_million = null;
    target.tv_apply = null;

    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    tvIntroView.setOnClickListener(null);
    tvIntroView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;

    super.unbind();
  }
}

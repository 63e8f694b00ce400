/*
 * Connects ApplyMillionActivity's layout to its fields and click handling. The two-argument
 * constructor looks up each required view by id in a source view and stores it on the activity. It
 * wires five clickable views to the activity's single onClick(View), which tells them apart by id.
 * Each clickable view is also kept in a field here so that unbind can detach its listener. unbind
 * may run only once: a second call finds target already null and throws.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class ApplyMillionActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; unbind sets it to null, which marks the
   * binding as spent.
   */
  private ApplyMillionActivity target;

  private View rlChooseView;

  private View llMillionPersonView;

  private View llMillionOrgView;

  private View tvApplyView;

  private View ivFinishView;

  /**
   * Binds against the window's decor view, so every id is searched in the whole activity
   * hierarchy.
   */
  @UiThread
  public ApplyMillionActivity_ViewBinding(ApplyMillionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyMillionActivity_ViewBinding(final ApplyMillionActivity target, View source) {
    this.target = target;

    View view;
    // The description text goes into the failure message if rl_choose is absent. This view is both
    // a field and a click target, so one lookup feeds castView and the listener.
    view = Utils.findRequiredView(source, R.id.rl_choose, "field 'rl_choose' and method 'onClick'");
    target.rl_choose = Utils.castView(view, R.id.rl_choose, "field 'rl_choose'", RelativeLayout.class);
    rlChooseView = view;
    // Each listener forwards the clicked view to target.onClick, so a new click target also needs
    // its id handled in that switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.iv_person_flag = Utils.findRequiredViewAsType(source, R.id.iv_person_flag, "field 'iv_person_flag'", ImageView.class);
    target.iv_org_flag = Utils.findRequiredViewAsType(source, R.id.iv_org_flag, "field 'iv_org_flag'", ImageView.class);
    target.tv_its_class = Utils.findRequiredViewAsType(source, R.id.tv_its_class, "field 'tv_its_class'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_million_person, "method 'onClick'");
    llMillionPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_million_org, "method 'onClick'");
    llMillionOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onClick'");
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the null check and the field reset happen before any view is touched.
    ApplyMillionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_choose = null;
    target.mTopView = null;
    target.iv_person_flag = null;
    target.iv_org_flag = null;
    target.tv_its_class = null;

    // Listeners are removed before the view references are dropped, so the views no longer reach
    // the activity through the anonymous listeners.
    rlChooseView.setOnClickListener(null);
    rlChooseView = null;
    llMillionPersonView.setOnClickListener(null);
    llMillionPersonView = null;
    llMillionOrgView.setOnClickListener(null);
    llMillionOrgView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
  }
}

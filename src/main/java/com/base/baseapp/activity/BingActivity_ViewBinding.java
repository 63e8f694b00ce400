/*
 * Connects the phone-binding screen's fields to its layout views and sends clicks on three
 * controls to the activity's single onClick(View). All three controls share that handler, which
 * tells them apart by the clicked view's id. The countdown button is both a bound field and a
 * click source, so it is looked up once and then cast. unbind() clears the fields and listeners,
 * and may run only once.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.TimeButton;

public class BingActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind() can clear it; null means the bindings are already cleared.
   */
  private BingActivity target;

  /**
   * These three view references exist only so unbind() can remove their listeners.
   */
  private View timeBtnView;
  private View llFinishView;
  private View bingBtnPostView;

  @UiThread
  public BingActivity_ViewBinding(BingActivity target) {
    // The activity's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BingActivity_ViewBinding(final BingActivity target, View source) {
    this.target = target;

    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.rg = Utils.findRequiredViewAsType(source, R.id.bing_rg, "field 'rg'", RadioGroup.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.bing_et_num, "field 'et_num'", EditText.class);
    target.et_sms = Utils.findRequiredViewAsType(source, R.id.bing_et_msm, "field 'et_sms'", EditText.class);
    View view;
    // One lookup serves both the field and the listener. The cast throws if the view is not a
    // TimeButton.
    view = Utils.findRequiredView(source, R.id.bing_time_btn, "field 'time_btn' and method 'onClick'");
    target.time_btn = Utils.castView(view, R.id.bing_time_btn, "field 'time_btn'", TimeButton.class);
    timeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the activity's switch on its id picks the action.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    llFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bing_btn_post, "method 'onClick'");
    bingBtnPostView = view;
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
    BingActivity target = this.target;
    // Calling unbind() twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.rg = null;
    target.et_num = null;
    target.et_sms = null;
    target.time_btn = null;

    // Each listener is detached before its reference is dropped, so the views stop pointing to the
    // activity.
    timeBtnView.setOnClickListener(null);
    timeBtnView = null;
    llFinishView.setOnClickListener(null);
    llFinishView = null;
    bingBtnPostView.setOnClickListener(null);
    bingBtnPostView = null;
  }
}

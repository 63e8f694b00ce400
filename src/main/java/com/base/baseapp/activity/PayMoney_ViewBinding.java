/*
 * Connects PayMoney's annotated fields and its click handler to the inflated views, and releases
 * them again. The constructor looks up each required view in source, casts it to the field's type
 * and stores it on the target. It gives rl_ye, ll_finish, rl_wx and tv_pay a debouncing listener
 * that forwards the tapped view to PayMoney.onClick. References to those four views are kept so
 * unbind can detach their listeners. unbind nulls every field it set, then lets the superclass
 * release its own bindings.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class PayMoney_ViewBinding extends BaseSecondActivity_ViewBinding {
  private PayMoney target;

  private View rlYeView;
  private View llFinishView;
  private View rlWxView;
  private View tvPayView;

  @UiThread
  public PayMoney_ViewBinding(PayMoney target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayMoney_ViewBinding(final PayMoney target, View source) {
    // The superclass binds the views shared by BaseSecondActivity before the PayMoney-specific
    // ones below.
    super(target, source);

    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.iv_pay_item = Utils.findRequiredViewAsType(source, R.id.iv_pay_item, "field 'iv_pay_item'", ImageView.class);
    target.tv_pay_item = Utils.findRequiredViewAsType(source, R.id.tv_pay_item, "field 'tv_pay_item'", TextView.class);
    target.tv_sign_name = Utils.findRequiredViewAsType(source, R.id.tv_sign_name, "field 'tv_sign_name'", TextView.class);
    target.tv_sign_number = Utils.findRequiredViewAsType(source, R.id.tv_sign_number, "field 'tv_sign_number'", TextView.class);
    target.tv_sign_total = Utils.findRequiredViewAsType(source, R.id.tv_sign_total, "field 'tv_sign_total'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.iv_check_wx = Utils.findRequiredViewAsType(source, R.id.iv_check_wx, "field 'iv_check_wx'", ImageView.class);
    target.iv_check_ye = Utils.findRequiredViewAsType(source, R.id.iv_check_ye, "field 'iv_check_ye'", ImageView.class);
    target.ll_sign_msg = Utils.findRequiredViewAsType(source, R.id.ll_sign_msg, "field 'll_sign_msg'", LinearLayout.class);
    // rl_ye is both a field and a click target, so one lookup serves both, and the error text
    // names both uses.
    view = Utils.findRequiredView(source, R.id.rl_ye, "field 'rl_ye' and method 'onClick'");
    target.rl_ye = Utils.castView(view, R.id.rl_ye, "field 'rl_ye'", RelativeLayout.class);
    rlYeView = view;
    // The listener hands the clicked view to onClick, which switches on its id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'onClick'");
    rlWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayMoney target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of touching freed
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.iv_pay_item = null;
    target.tv_pay_item = null;
    target.tv_sign_name = null;
    target.tv_sign_number = null;
    target.tv_sign_total = null;
    target.tv_total_money = null;
    target.iv_check_wx = null;
    target.iv_check_ye = null;
    target.ll_sign_msg = null;
    target.rl_ye = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // back into the released activity.
    rlYeView.setOnClickListener(null);
    rlYeView = null;
    llFinishView.setOnClickListener(null);
    llFinishView = null;
    rlWxView.setOnClickListener(null);
    rlWxView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;

    super.unbind();
  }
}

/*
 * Connects RegisterActivity's view fields and click handler to its layout and later releases them.
 * The constructor looks up each view by id and assigns it to the target field. For the five
 * clickable views it installs a listener that forwards to target.onClick and keeps the view in a
 * field so unbind can remove the listener. unbind must follow construction and may run only once.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.TimeButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131231399;

  private View view2131231172;

  private View view2131230955;

  private View view2131231822;

  private View view2131231823;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.new_user_et_phone, "field 'et_phone'", EditText.class);
    target.et_check = Utils.findRequiredViewAsType(source, R.id.new_user_et_check, "field 'et_check'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.new_user_et_password, "field 'et_pwd'", EditText.class);
    // The timer button is both a field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.new_user_time_btn, "field 'btn_check' and method 'onClick'");
    target.btn_check = Utils.castView(view, R.id.new_user_time_btn, "field 'btn_check'", TimeButton.class);
    view2131231399 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which hands
    // the view to the shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_register, "method 'onClick'");
    view2131230955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree_agreement, "method 'onClick'");
    view2131231822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree_policy, "method 'onClick'");
    view2131231823 = view;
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
    RegisterActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_check = null;
    target.et_pwd = null;
    target.btn_check = null;
    target.mTopView = null;
    target.cb_agree = null;

    // Removing the listeners stops clicks from reaching the activity after its fields are cleared.
    view2131231399.setOnClickListener(null);
    view2131231399 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131230955.setOnClickListener(null);
    view2131230955 = null;
    view2131231822.setOnClickListener(null);
    view2131231822 = null;
    view2131231823.setOnClickListener(null);
    view2131231823 = null;
  }
}

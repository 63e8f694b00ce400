/*
 * Connects SignInActivity's view fields to views found in a source tree and routes clicks on four
 * views to its onClick, then undoes both in unbind. Each clickable view is kept in its own field
 * so unbind can detach its listener later. DebouncingOnClickListener passes the tapped view
 * through, which lets onClick switch on its id.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  private View cvLoginView;

  private View llEnterRegisterView;

  private View loginFindPasswordView;

  private View ivFinishView;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    // The default source is the decor view, so the activity's content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'et_phone'", EditText.class);
    target.et_psw = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'et_psw'", EditText.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    // cv_login is both a field and a click target, so it is looked up once as a plain View, cast
    // for the field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.cv_login, "field 'cv_login' and method 'onClick'");
    target.cv_login = Utils.castView(view, R.id.cv_login, "field 'cv_login'", CardView.class);
    cvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next three views are only click targets, so only their listener holders are stored and
    // no activity field is set.
    view = Utils.findRequiredView(source, R.id.ll_enter_register, "method 'onClick'");
    llEnterRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_find_password, "method 'onClick'");
    loginFindPasswordView = view;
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
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.et_phone = null;
    target.et_psw = null;
    target.mTopView = null;
    target.cv_login = null;

    // Each listener is removed before its holder is dropped, so these views no longer call into
    // the released activity.
    cvLoginView.setOnClickListener(null);
    cvLoginView = null;
    llEnterRegisterView.setOnClickListener(null);
    llEnterRegisterView = null;
    loginFindPasswordView.setOnClickListener(null);
    loginFindPasswordView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
  }
}

/*
 * Binds the reset screen's four text fields, its timer button, its confirm card and its top view
 * into the activity's fields. It also sends clicks on the timer button, the confirm card and the
 * close icon to the activity's onClick. The binding implements Unbinder directly with no parent
 * binding, so the constructor does all of the wiring itself. unbind nulls every field, detaches
 * the three listeners and may run only once.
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
import com.base.baseapp.ui.TimeButton;

public class FindPswActivity_ViewBinding implements Unbinder {
  private FindPswActivity target;

  /**
   * Kept alongside btn_check so unbind can detach its listener.
   */
  private View findPsdTimeBtnView;

  private View cvSureView;

  /**
   * The close icon has no field, so this reference is the only handle for removing its listener.
   */
  private View ivFinishView;

  @UiThread
  public FindPswActivity_ViewBinding(FindPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPswActivity_ViewBinding(final FindPswActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.find_psd_et_phone, "field 'et_phone'", EditText.class);
    target.et_check = Utils.findRequiredViewAsType(source, R.id.find_psd_et_check, "field 'et_check'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.find_psd_et_password, "field 'et_pwd'", EditText.class);
    target.et_ensure_pwd = Utils.findRequiredViewAsType(source, R.id.find_psd_ensure_password, "field 'et_ensure_pwd'", EditText.class);
    // A single lookup supplies both the btn_check field and the click target, and castView checks
    // that it is a TimeButton.
    view = Utils.findRequiredView(source, R.id.find_psd_time_btn, "field 'btn_check' and method 'onClick'");
    target.btn_check = Utils.castView(view, R.id.find_psd_time_btn, "field 'btn_check'", TimeButton.class);
    findPsdTimeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_sure, "field 'cv_register' and method 'onClick'");
    target.cv_register = Utils.castView(view, R.id.cv_sure, "field 'cv_register'", CardView.class);
    cvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The top view is bound as a plain View, so no type check is done.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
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
    FindPswActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_check = null;
    target.et_pwd = null;
    target.et_ensure_pwd = null;
    target.btn_check = null;
    target.cv_register = null;
    target.mTopView = null;

    findPsdTimeBtnView.setOnClickListener(null);
    findPsdTimeBtnView = null;
    cvSureView.setOnClickListener(null);
    cvSureView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
  }
}

/*
 * Attaches AppointMemberActivity's annotated fields to views found by id. Clicks on four views
 * (member-type row, code button, back icon and appoint button) go to the activity's onClick(View).
 * Two of those views are both fields and click targets, so one lookup is cast for the field and
 * reused for the listener. References to the clickable views are kept so unbind can remove their
 * listeners. unbind clears everything once and throws on a repeat call.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.TimeButton;

public class AppointMemberActivity_ViewBinding implements Unbinder {
  private AppointMemberActivity target;

  private View llMemberTypeView;

  private View tbCodeView;

  private View ivFinishView;

  private View tvAppointView;

  @UiThread
  public AppointMemberActivity_ViewBinding(AppointMemberActivity target) {
    // Uses the decor view, so ids resolve anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointMemberActivity_ViewBinding(final AppointMemberActivity target, View source) {
    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mTypeEt = Utils.findRequiredViewAsType(source, R.id.et_member_type, "field 'mTypeEt'", TextView.class);
    // findRequiredView fails with this description if the id is missing, so a layout lacking any
    // bound id stops binding at that view.
    view = Utils.findRequiredView(source, R.id.ll_member_type, "field 'mTypell' and method 'onClick'");
    target.mTypell = Utils.castView(view, R.id.ll_member_type, "field 'mTypell'", LinearLayout.class);
    llMemberTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEt'", EditText.class);
    target.mEmailEt = Utils.findRequiredViewAsType(source, R.id.et_e_mail, "field 'mEmailEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tb_code, "field 'mCodeTb' and method 'onClick'");
    // castView checks that the found view is a TimeButton before assigning it to the field.
    target.mCodeTb = Utils.castView(view, R.id.tb_code, "field 'mCodeTb'", TimeButton.class);
    tbCodeView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_appoint, "method 'onClick'");
    tvAppointView = view;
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
    // Reading and nulling target first makes a second unbind hit the IllegalStateException.
    AppointMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mTypeEt = null;
    target.mTypell = null;
    target.mNameEt = null;
    target.mEmailEt = null;
    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mCodeTb = null;

    // Detaching each listener removes the view's path back to the activity through the anonymous
    // listener.
    llMemberTypeView.setOnClickListener(null);
    llMemberTypeView = null;
    tbCodeView.setOnClickListener(null);
    tbCodeView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    tvAppointView.setOnClickListener(null);
    tvAppointView = null;
  }
}

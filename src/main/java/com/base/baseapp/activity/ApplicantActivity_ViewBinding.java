/*
 * ButterKnife view binding for ApplicantActivity. The constructor fills the activity's name,
 * phone, count and label fields by id from the given root. It also routes clicks on the finish,
 * next, add and reduce views into the activity's single onClick(View), which branches on the view
 * id. unbind nulls those fields, detaches the four listeners and then hands over to the parent
 * binding's unbind.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class ApplicantActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private ApplicantActivity target;

  private View ivFinishView;

  private View cvNextView;

  private View ivAddView;

  private View ivReduceView;

  @UiThread
  public ApplicantActivity_ViewBinding(ApplicantActivity target) {
    // Binds against the window's decor view, so all ids must be present in the activity's inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplicantActivity_ViewBinding(final ApplicantActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.tv_sign_in = Utils.findRequiredViewAsType(source, R.id.tv_sign_in, "field 'tv_sign_in'", TextView.class);
    // Each clickable view is kept in its own field so unbind can later detach exactly the listener
    // installed here.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    ivFinishView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, which stops one double tap on
    // next from posting the sign-up twice. All four listeners pass the clicked view on, so the
    // activity can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_next, "method 'onClick'");
    cvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_reduce, "method 'onClick'");
    ivReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplicantActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_real_name = null;
    target.et_phone = null;
    target.et_num = null;
    target.tv_sign_in = null;

    // Listeners are removed before the references are dropped, so none of the views keeps the
    // activity alive through its captured target.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    cvNextView.setOnClickListener(null);
    cvNextView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivReduceView.setOnClickListener(null);
    ivReduceView = null;

    super.unbind();
  }
}

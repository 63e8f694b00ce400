/*
 * Binds PsyAssessActivity's views. It looks up the list and the two clickable views under the
 * given root, routes their clicks to the activity's onClick through debouncing listeners, and
 * keeps those views so unbind can detach them. unbind clears the bindings once and throws if it is
 * called again.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class PsyAssessActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private PsyAssessActivity target;

  private View view2131232030;

  private View view2131231280;

  @UiThread
  public PsyAssessActivity_ViewBinding(PsyAssessActivity target) {
    // The window's decor view is used as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PsyAssessActivity_ViewBinding(final PsyAssessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.psy_list = Utils.findRequiredViewAsType(source, R.id.psy_list, "field 'psy_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_report, "method 'onClick'");
    view2131232030 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PsyAssessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.psy_list = null;

    view2131232030.setOnClickListener(null);
    view2131232030 = null;
    view2131231280.setOnClickListener(null);
    view2131231280 = null;

    // This class clears its own bindings before the parent clears its own.
    super.unbind();
  }
}

/*
 * Binds the three views NewMyAppointmentActivity uses onto its fields by id, after the base
 * binding has done the same for BaseSecondActivity, and clears them again in unbind.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewMyAppointmentActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private NewMyAppointmentActivity target;

  @UiThread
  public NewMyAppointmentActivity_ViewBinding(NewMyAppointmentActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMyAppointmentActivity_ViewBinding(NewMyAppointmentActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all three.
    target.myAppointmentRV = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'myAppointmentRV'", RecyclerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.my_appointment_back, "field 'back'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewMyAppointmentActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myAppointmentRV = null;
    target.back = null;
    target.refreshLayout = null;

    // The base bindings are cleared only after this class's own fields.
    super.unbind();
  }
}

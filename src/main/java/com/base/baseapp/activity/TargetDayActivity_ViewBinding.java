/*
 * Binds TargetDayActivity's back and save buttons, select-all row, day list and select-all tick
 * image to its fields with ButterKnife. Click listeners are not set here; the activity sets them
 * itself in initListener.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.base.baseapp.R;

public class TargetDayActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private TargetDayActivity target;

  @UiThread
  public TargetDayActivity_ViewBinding(TargetDayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TargetDayActivity_ViewBinding(TargetDayActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if its id is missing or the view is not of the requested type.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'mBack'", ImageView.class);
    target.mOk = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mOk'", TextView.class);
    target.mAll = Utils.findRequiredViewAsType(source, R.id.target_day_img_over_ll, "field 'mAll'", LinearLayout.class);
    target.target_day_lv = Utils.findRequiredViewAsType(source, R.id.target_day_lv, "field 'target_day_lv'", RecyclerView.class);
    target.img_over = Utils.findRequiredViewAsType(source, R.id.target_day_img_over, "field 'img_over'", ImageView.class);
  }

  @Override
  public void unbind() {
    TargetDayActivity target = this.target;
    // A second unbind throws, since target is cleared on the first. After unbind the five fields
    // are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mOk = null;
    target.mAll = null;
    target.target_day_lv = null;
    target.img_over = null;

    super.unbind();
  }
}

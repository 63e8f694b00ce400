/*
 * Binds the type list by id and attaches a click handler on ll_finish that calls the activity's
 * onClick. unbind undoes both and then unbinds the base binding.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class TargetTypeActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private TargetTypeActivity target;

  /**
   * Holds the ll_finish view so unbind can remove its listener.
   */
  private View view2131231280;

  @UiThread
  public TargetTypeActivity_ViewBinding(TargetTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TargetTypeActivity_ViewBinding(final TargetTypeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.target_type_rv = Utils.findRequiredViewAsType(source, R.id.target_type_rv, "field 'target_type_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    view2131231280 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so rapid taps close
    // the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TargetTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.target_type_rv = null;

    // Detaches the listener so the view no longer refers to the activity.
    view2131231280.setOnClickListener(null);
    view2131231280 = null;

    super.unbind();
  }
}

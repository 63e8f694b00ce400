/*
 * Binds MyActActivity's TabLayout and ViewPager and wires its close button, after the superclass
 * binds the base views. The close button gets a debouncing listener that calls the activity's
 * no-argument onClick. Unbind clears the target first so a second call throws, nulls both fields,
 * detaches the listener and then calls super.unbind.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class MyActActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private MyActActivity target;

  private View ll_finishView;

  @UiThread
  public MyActActivity_ViewBinding(MyActActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyActActivity_ViewBinding(final MyActActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tl_mg_interest = Utils.findRequiredViewAsType(source, R.id.tl_mg_interest, "field 'tl_mg_interest'", TabLayout.class);
    target.vp_mg_interest = Utils.findRequiredViewAsType(source, R.id.vp_mg_interest, "field 'vp_mg_interest'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    // Kept only so unbind can detach the listener; the activity has no field for this view.
    ll_finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick takes no view, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyActActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind hits the IllegalStateException above.
    this.target = null;

    target.tl_mg_interest = null;
    target.vp_mg_interest = null;

    ll_finishView.setOnClickListener(null);
    ll_finishView = null;

    super.unbind();
  }
}

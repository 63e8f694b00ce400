/*
 * Binds the radio group, top view and both radio buttons of CollegeChooseActivity into its fields
 * and sends clicks on the close and search views to its onClick(View). Those two views are only
 * listened to, not stored in fields. unbind clears the four fields and then removes both
 * listeners, and calling it twice throws.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class CollegeChooseActivity_ViewBinding implements Unbinder {
  private CollegeChooseActivity target;

  /**
   * The close and search views are held here only so unbind can detach their listeners.
   */
  private View view2131231172;

  private View view2131231297;

  @UiThread
  public CollegeChooseActivity_ViewBinding(CollegeChooseActivity target) {
    // Lookups start from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollegeChooseActivity_ViewBinding(final CollegeChooseActivity target, View source) {
    this.target = target;

    View view;
    target.rp_college = Utils.findRequiredViewAsType(source, R.id.rp_college, "field 'rp_college'", RadioGroup.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.rb_one = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rb_one'", RadioButton.class);
    target.rb_two = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rb_two'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded so onClick can branch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    view2131231297 = view;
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
    CollegeChooseActivity target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind fails at the check
    // above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rp_college = null;
    target.mTopView = null;
    target.rb_one = null;
    target.rb_two = null;

    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231297.setOnClickListener(null);
    view2131231297 = null;
  }
}

/*
 * Connects TargetActivity to its layout with ButterKnife. It looks up the recycler view and hooks
 * the new and back buttons to the activity's onClick. Both go through DebouncingOnClickListener,
 * so rapid repeated taps are dropped after the first.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class TargetActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private TargetActivity target;

  private View view2131231955;

  private View view2131231172;

  @UiThread
  public TargetActivity_ViewBinding(TargetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TargetActivity_ViewBinding(final TargetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired lookups fail if an id is missing from the layout, and the error names the
    // field or method that needed it.
    target.target_list = Utils.findRequiredViewAsType(source, R.id.target_list, "field 'target_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_new, "method 'onClick'");
    view2131231955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TargetActivity target = this.target;
    // unbind may run only once; a second call throws because target is already cleared. Listeners
    // are removed and references set to null so the views no longer point back at the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.target_list = null;

    view2131231955.setOnClickListener(null);
    view2131231955 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;

    super.unbind();
  }
}

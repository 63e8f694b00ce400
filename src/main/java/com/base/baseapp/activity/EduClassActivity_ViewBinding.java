/*
 * Butter Knife binding for the category screen. The constructor finds the category and course
 * lists, the empty/retry layout and the refresh layout under the given root, assigns them to the
 * activity, and wires a debounced click on the finish view to onClick. unbind clears those fields
 * and the listener, then hands over to the parent binding, and throws if it is called a second
 * time.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EduClassActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private EduClassActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view2131231280;

  @UiThread
  public EduClassActivity_ViewBinding(EduClassActivity target) {
    // Without an explicit root, lookups start from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduClassActivity_ViewBinding(final EduClassActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rcy_left_class = Utils.findRequiredViewAsType(source, R.id.rcy_left_class, "field 'rcy_left_class'", RecyclerView.class);
    target.rcy_right_class = Utils.findRequiredViewAsType(source, R.id.rcy_right_class, "field 'rcy_right_class'", RecyclerView.class);
    target.id_sfl_empty_retry = Utils.findRequiredViewAsType(source, R.id.id_sfl_empty_retry, "field 'id_sfl_empty_retry'", LinearLayout.class);
    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    EduClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_left_class = null;
    target.rcy_right_class = null;
    target.id_sfl_empty_retry = null;
    target.refreshLayout = null;

    view2131231280.setOnClickListener(null);
    view2131231280 = null;

    super.unbind();
  }
}

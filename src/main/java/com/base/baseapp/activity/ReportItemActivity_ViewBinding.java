/*
 * Binds the report list's RecyclerView into ReportItemActivity and routes clicks on the close view
 * to its onClick, on top of the parent binding. unbind clears the field, removes the listener and
 * then calls the parent's unbind. A second call throws IllegalStateException, because target is
 * already null by then.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class ReportItemActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private ReportItemActivity target;

  /**
   * Close view, held only so that unbind can remove its listener.
   */
  private View view2131231280;

  @UiThread
  public ReportItemActivity_ViewBinding(ReportItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportItemActivity_ViewBinding(final ReportItemActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rv_report_item = Utils.findRequiredViewAsType(source, R.id.rv_report_item, "field 'rv_report_item'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    view2131231280 = view;
    // The debouncing listener turns rapid repeated taps into a single call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReportItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_report_item = null;

    view2131231280.setOnClickListener(null);
    view2131231280 = null;

    super.unbind();
  }
}

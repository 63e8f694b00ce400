/*
 * Connects ChooseDialogFragment's annotated fields and click handler to views in its layout, and
 * can undo that link. The constructor looks up rv_choose and iv_ok in the source view and routes
 * iv_ok clicks to target.onClick through a debouncing listener. unbind clears those fields and
 * removes the listener.
 */
package com.base.baseapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class ChooseDialogFragment_ViewBinding implements Unbinder {
  private ChooseDialogFragment target;

  /**
   * Kept so unbind can remove the click listener set in the constructor.
   */
  private View view2131231199;

  @UiThread public ChooseDialogFragment_ViewBinding(final ChooseDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.rv_choose = Utils.findRequiredViewAsType(source, R.id.rv_choose, "field 'rv_choose'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_ok, "field 'iv_ok' and method 'onClick'");
    target.iv_ok = Utils.castView(view, R.id.iv_ok, "field 'iv_ok'", ImageView.class);
    view2131231199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override @CallSuper public void unbind() {
    ChooseDialogFragment target = this.target;
    // A second unbind fails, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_choose = null;
    target.iv_ok = null;

    view2131231199.setOnClickListener(null);
    view2131231199 = null;
  }
}

/*
 * Binds MsgActivity's message RecyclerView and its close button after the superclass binds the
 * base views. The close button gets a debouncing listener that calls onClick(View); unbind clears
 * the target first so a second call throws, then nulls the field, detaches the listener and
 * finally calls super.unbind.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class MsgActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private MsgActivity target;

  private View ll_finishView;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(final MsgActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rv_msg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rv_msg'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    // Kept only so unbind can detach the listener; the activity has no field for this view.
    ll_finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before anything else so a repeated unbind hits the IllegalStateException above.
    this.target = null;

    target.rv_msg = null;

    ll_finishView.setOnClickListener(null);
    ll_finishView = null;

    super.unbind();
  }
}

/*
 * Binds ActMapActivity's address field and routes taps on ll_finish and tv_map_open to its
 * onClick, after the superclass binds the base views. Neither click view is a field of the
 * activity, so both are kept here for unbind. unbind clears the field, detaches the two listeners
 * and then calls the superclass; a second unbind throws.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class ActMapActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private ActMapActivity target;

  private View llFinishView;

  private View tvMapOpenView;

  @UiThread
  public ActMapActivity_ViewBinding(ActMapActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActMapActivity_ViewBinding(final ActMapActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_map_address = Utils.findRequiredViewAsType(source, R.id.tv_map_address, "field 'tv_map_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    llFinishView = view;
    // The debouncing listener passes the tapped view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map_open, "method 'onClick'");
    tvMapOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActMapActivity target = this.target;
    // target doubles as the bound flag: clearing it first makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_map_address = null;

    llFinishView.setOnClickListener(null);
    llFinishView = null;
    tvMapOpenView.setOnClickListener(null);
    tvMapOpenView = null;

    super.unbind();
  }
}

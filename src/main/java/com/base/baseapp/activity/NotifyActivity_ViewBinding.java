/*
 * Binds NotifyActivity's RecyclerView and back control after the base binding has set the
 * inherited views, and clears them again in unbind. The one-argument constructor uses the window's
 * decor view as the search root. Clicks on ll_finish reach the activity's onClick through a
 * debouncing listener.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class NotifyActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private NotifyActivity target;

  private View llFinish;

  @UiThread
  public NotifyActivity_ViewBinding(NotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyActivity_ViewBinding(final NotifyActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_notify = Utils.findRequiredViewAsType(source, R.id.rv_notify, "field 'rv_notify'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    llFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    NotifyActivity target = this.target;
    // A repeated unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_notify = null;

    // Dropping the listener releases its hold on the activity before super.unbind clears the
    // inherited bindings.
    llFinish.setOnClickListener(null);
    llFinish = null;

    super.unbind();
  }
}

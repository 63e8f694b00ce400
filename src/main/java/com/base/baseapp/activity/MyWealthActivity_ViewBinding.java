/*
 * Connects MyWealthActivity's annotated fields and click method to views in its layout, and
 * releases them on unbind. The constructor looks up tv_money, rv_bill and ll_finish under the
 * source view, failing if a view is absent or of the wrong type. It keeps the ll_finish view so
 * that unbind can remove its listener.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class MyWealthActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private MyWealthActivity target;

  private View view2131231280;

  @UiThread
  public MyWealthActivity_ViewBinding(MyWealthActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWealthActivity_ViewBinding(final MyWealthActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    View view;
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.rv_bill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rv_bill'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    view2131231280 = view;
    // The debouncing listener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MyWealthActivity target = this.target;
    // Unbinding works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.rv_bill = null;

    // Clearing the listener means the view no longer keeps a reference to the activity.
    view2131231280.setOnClickListener(null);
    view2131231280 = null;

    super.unbind();
  }
}

/*
 * Connects CityActivity's three view fields and its ll_finish click handler to views under a
 * source view, and releases them in unbind. Clicks go through a debouncing listener to
 * target.onClick. unbind clears the fields and the listener before calling the parent's unbind,
 * and a second call throws IllegalStateException because target is already null.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class CityActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private CityActivity target;

  private View view2131231280;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(final CityActivity target, View source) {
    // The parent binding runs first, so base-class views are bound before this activity's.
    super(target, source);

    this.target = target;

    target.tv_locate = Utils.findRequiredViewAsType(source, R.id.tv_locate, "field 'tv_locate'", TextView.class);
    target.tv_choose_city = Utils.findRequiredViewAsType(source, R.id.tv_choose_city, "field 'tv_choose_city'", TextView.class);
    target.rv_city = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rv_city'", RecyclerView.class);
    view2131231280 = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    view2131231280.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_locate = null;
    target.tv_choose_city = null;
    target.rv_city = null;

    view2131231280.setOnClickListener(null);
    view2131231280 = null;

    super.unbind();
  }
}

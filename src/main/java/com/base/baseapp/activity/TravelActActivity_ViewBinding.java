/*
 * Binds TravelActActivity's refresh layout, list and title views, and routes taps on the back
 * button through a DebouncingOnClickListener to the activity's no-argument onClick. unbind clears
 * those fields and the listener, then lets the parent binding release its own views.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TravelActActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private TravelActActivity target;

  private View ivFinishView;

  @UiThread
  public TravelActActivity_ViewBinding(TravelActActivity target) {
    // The decor view is the lookup root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelActActivity_ViewBinding(final TravelActActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so a mismatched layout fails at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_act = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv_act'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TravelActActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_act = null;
    target.title = null;

    // The listener is removed first so the back button stops calling into the activity once the
    // binding is released.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;

    super.unbind();
  }
}

/*
 * Connects the bill details screen's fields to its layout views and the close control to its click
 * handler, then clears them again. The constructor first lets the base class bind its own views,
 * then looks up seven required text views and routes clicks on the close control to the activity.
 * unbind() reverses this and may run only once; a second call throws. The base class is unbound
 * last, after this class has cleared its own references.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class BillDetailsActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  /**
   * Held so that unbind() knows which activity to clear; it is set to null once bindings are
   * cleared.
   */
  private BillDetailsActivity target;

  /**
   * Kept only so unbind() can detach the click listener it set.
   */
  private View llFinishView;

  @UiThread
  public BillDetailsActivity_ViewBinding(BillDetailsActivity target) {
    // With no source view given, the whole window is searched, so every id below must exist
    // somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailsActivity_ViewBinding(final BillDetailsActivity target, View source) {
    // The base class binds its views first, so the base fields are set before this class's lookups
    // run.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so a layout change
    // fails at bind time rather than later.
    target.billDetail_Money = Utils.findRequiredViewAsType(source, R.id.bill_detail_money, "field 'billDetail_Money'", TextView.class);
    target.billDetail_Producet = Utils.findRequiredViewAsType(source, R.id.bill_detail_productName, "field 'billDetail_Producet'", TextView.class);
    target.billDetail_TranTime = Utils.findRequiredViewAsType(source, R.id.bill_detail_trantime, "field 'billDetail_TranTime'", TextView.class);
    target.billDetail_TranType = Utils.findRequiredViewAsType(source, R.id.bill_detail_tranType, "field 'billDetail_TranType'", TextView.class);
    target.billDetail_TranNumber = Utils.findRequiredViewAsType(source, R.id.bill_detail_tranNumber, "field 'billDetail_TranNumber'", TextView.class);
    target.billDetail_Title = Utils.findRequiredViewAsType(source, R.id.tv_bill_title, "field 'billDetail_Title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    llFinishView = view;
    // The debounced listener ignores rapid repeat taps before calling the activity's no-argument
    // onClick().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BillDetailsActivity target = this.target;
    // A null target means unbind() already ran, so a second call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billDetail_Money = null;
    target.billDetail_Producet = null;
    target.billDetail_TranTime = null;
    target.billDetail_TranType = null;
    target.billDetail_TranNumber = null;
    target.billDetail_Title = null;
    target.tv_type = null;

    // The listener is removed before the reference is dropped, so the view no longer points back
    // to the activity.
    llFinishView.setOnClickListener(null);
    llFinishView = null;

    // The base class is unbound last, after the fields this class owns.
    super.unbind();
  }
}

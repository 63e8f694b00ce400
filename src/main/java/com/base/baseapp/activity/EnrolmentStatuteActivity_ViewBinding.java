/*
 * Fills the activity's logo, name, rank, year, title and web-content fields from a root view, and
 * sends clicks on the choose row and the finish control to the activity's onClick. The
 * one-argument constructor uses the window's decor view as that root. The two-argument constructor
 * runs the parent binding first, then looks up each view, and a missing or wrongly typed view
 * fails at once. unbind undoes both the field and listener bindings before handing over to the
 * parent, and it may run only once.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.CircularImage;

public class EnrolmentStatuteActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; setting it to null is what marks the binding
   * as already released.
   */
  private EnrolmentStatuteActivity target;

  /**
   * Held only so unbind can detach this view's click listener.
   */
  private View rlChooseView;

  private View llFinishView;

  @UiThread
  public EnrolmentStatuteActivity_ViewBinding(EnrolmentStatuteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnrolmentStatuteActivity_ViewBinding(final EnrolmentStatuteActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup names the field in its message, so a failed lookup reports which binding broke.
    target.mLogoView = Utils.findRequiredViewAsType(source, R.id.civ_logo, "field 'mLogoView'", CircularImage.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mRankTv = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mRankTv'", TextView.class);
    target.mYearTv = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mYearTv'", TextView.class);
    target.mEnrolmentTv = Utils.findRequiredViewAsType(source, R.id.tv_recruit_title, "field 'mEnrolmentTv'", TextView.class);
    target.mContentWv = Utils.findRequiredViewAsType(source, R.id.wv_recruit_content, "field 'mContentWv'", WebView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose, "method 'onClick'");
    rlChooseView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    llFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnrolmentStatuteActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogoView = null;
    target.mNameTv = null;
    target.mRankTv = null;
    target.mYearTv = null;
    target.mEnrolmentTv = null;
    target.mContentWv = null;

    rlChooseView.setOnClickListener(null);
    rlChooseView = null;
    llFinishView.setOnClickListener(null);
    llFinishView = null;

    // The parent's bindings are cleared last, after this subclass has released its own views.
    super.unbind();
  }
}

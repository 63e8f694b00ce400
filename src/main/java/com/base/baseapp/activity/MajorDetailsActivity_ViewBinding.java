/*
 * Finds the major-details screen's views under a root view, stores them in the activity's fields,
 * and sends clicks on the finish, master, famous and share views to the activity's single
 * onClick(View) handler, which tells them apart by view id. The constructor lets the
 * BaseSecondActivity binding bind its own views first, then binds this screen's. unbind works in
 * reverse: it clears this screen's fields and listeners before calling super.unbind(). A binding
 * can be unbound once; a second call throws IllegalStateException because target is already null.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class MajorDetailsActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  /**
   * Held until unbind and null afterwards; that null is how a repeated unbind is detected.
   */
  private MajorDetailsActivity target;

  /**
   * Each clickable view is kept here only so unbind can detach its listener, since the activity
   * holds no field for it.
   */
  private View ivFinishView;
  private View cvMasterView;
  private View cvFamousView;
  private View ivShareView;

  @UiThread
  public MajorDetailsActivity_ViewBinding(MajorDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MajorDetailsActivity_ViewBinding(final MajorDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Utils.findRequiredView throws if the id is missing, and the quoted text names the field in
    // that error message.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mMajorTab = Utils.findRequiredViewAsType(source, R.id.major_tab, "field 'mMajorTab'", TabLayout.class);
    target.mMajorVp = Utils.findRequiredViewAsType(source, R.id.major_vp, "field 'mMajorVp'", ViewPager.class);
    target.mMajorName = Utils.findRequiredViewAsType(source, R.id.tv_major_name, "field 'mMajorName'", TextView.class);
    target.mMajorCode = Utils.findRequiredViewAsType(source, R.id.tv_major_code, "field 'mMajorCode'", TextView.class);
    target.mMajorRank = Utils.findRequiredViewAsType(source, R.id.tv_major_rank, "field 'mMajorRank'", TextView.class);
    target.mMajorMaster = Utils.findRequiredViewAsType(source, R.id.tv_major_master, "field 'mMajorMaster'", TextView.class);
    target.mMajorYear = Utils.findRequiredViewAsType(source, R.id.tv_major_year, "field 'mMajorYear'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    ivFinishView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has run the
    // re-enable it posts after each click, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_master, "method 'onClick'");
    cvMasterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_famous, "method 'onClick'");
    cvFamousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MajorDetailsActivity target = this.target;
    // Guards against unbinding twice: the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mMajorTab = null;
    target.mMajorVp = null;
    target.mMajorName = null;
    target.mMajorCode = null;
    target.mMajorRank = null;
    target.mMajorMaster = null;
    target.mMajorYear = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture the activity.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    cvMasterView.setOnClickListener(null);
    cvMasterView = null;
    cvFamousView.setOnClickListener(null);
    cvFamousView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;

    // Base-class bindings are cleared last, the reverse of the constructor, where super ran first.
    super.unbind();
  }
}

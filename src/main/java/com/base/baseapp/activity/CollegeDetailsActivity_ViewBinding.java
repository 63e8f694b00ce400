/*
 * Connects CollegeDetailsActivity's views and click handlers to its fields, and clears them again.
 * The constructor looks up each required view under a root view and assigns it to an activity
 * field. It also attaches debounced click listeners to the finish and share icons, and both
 * listeners call the activity's onClick(View). The two icon views are kept in fields so unbind()
 * can remove their listeners. unbind() may run only once, after the constructor, and it ends with
 * the base unbind so base fields are cleared too.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.LabelsView;

public class CollegeDetailsActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private CollegeDetailsActivity target;

  private View view2131231172;

  private View view2131231218;

  @UiThread
  public CollegeDetailsActivity_ViewBinding(CollegeDetailsActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollegeDetailsActivity_ViewBinding(final CollegeDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is not found; the quoted text names the field in that
    // error.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mCollegeTab = Utils.findRequiredViewAsType(source, R.id.college_tab, "field 'mCollegeTab'", TabLayout.class);
    target.mCollegeVp = Utils.findRequiredViewAsType(source, R.id.college_vp, "field 'mCollegeVp'", ViewPager.class);
    target.iv_college = Utils.findRequiredViewAsType(source, R.id.iv_college, "field 'iv_college'", ImageView.class);
    target.tv_college = Utils.findRequiredViewAsType(source, R.id.tv_college, "field 'tv_college'", TextView.class);
    target.rv_label = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rv_label'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    view2131231172 = view;
    // Both icons share one activity handler, which tells them apart by the view passed in; the
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view2131231218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollegeDetailsActivity target = this.target;
    // A second unbind() call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mCollegeTab = null;
    target.mCollegeVp = null;
    target.iv_college = null;
    target.tv_college = null;
    target.rv_label = null;

    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231218.setOnClickListener(null);
    view2131231218 = null;

    super.unbind();
  }
}

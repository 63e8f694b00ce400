/*
 * Connects OrgDetailsActivity's view fields and its ll_finish click handler to the views with
 * matching ids, and undoes both on unbind. The one-argument constructor looks them up under the
 * window's decor view, while the two-argument one accepts any root view.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class OrgDetailsActivity_ViewBinding implements Unbinder {
  private OrgDetailsActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View llFinishView;

  @UiThread
  public OrgDetailsActivity_ViewBinding(OrgDetailsActivity target) {
    // The decor view is the window's top-level view, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrgDetailsActivity_ViewBinding(final OrgDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tv_wv_title = Utils.findRequiredViewAsType(source, R.id.tv_wv_title, "field 'tv_wv_title'", TextView.class);
    target.org_tab = Utils.findRequiredViewAsType(source, R.id.org_tab, "field 'org_tab'", TabLayout.class);
    target.org_vp = Utils.findRequiredViewAsType(source, R.id.org_vp, "field 'org_vp'", ViewPager.class);
    target.img_org = Utils.findRequiredViewAsType(source, R.id.img_org, "field 'img_org'", ImageView.class);
    target.img_org_logo = Utils.findRequiredViewAsType(source, R.id.img_org_logo, "field 'img_org_logo'", ImageView.class);
    target.org_name = Utils.findRequiredViewAsType(source, R.id.org_name, "field 'org_name'", TextView.class);
    target.org_intro = Utils.findRequiredViewAsType(source, R.id.org_intro, "field 'org_intro'", TextView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    // The lookup text names the handler instead of a field, for the error thrown if ll_finish is
    // missing.
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    llFinishView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before passing one on to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgDetailsActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_wv_title = null;
    target.org_tab = null;
    target.org_vp = null;
    target.img_org = null;
    target.img_org_logo = null;
    target.org_name = null;
    target.org_intro = null;
    target.mTopView = null;

    // Removing the listener stops the view from holding the anonymous class that refers to target.
    llFinishView.setOnClickListener(null);
    llFinishView = null;
  }
}

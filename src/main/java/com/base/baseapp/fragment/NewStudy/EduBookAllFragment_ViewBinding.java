/*
 * Connects EduBookAllFragment's annotated fields and click methods to the views in its inflated
 * layout, using ButterKnife. The constructor looks up each view by id, stores it in the fragment
 * field, and attaches click listeners that call the matching fragment method. unbind reverses all
 * of this. tv_esc gets a listener but no fragment field, so its view is kept only here.
 */
package com.base.baseapp.fragment.NewStudy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class EduBookAllFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this; a null value means the bindings were already released.
   */
  private EduBookAllFragment target;

  /**
   * Views with click listeners are kept separately, so unbind can still remove their listeners
   * after it nulls the fragment fields.
   */
  private View tvAllView;

  private View tvDeleteView;

  private View tvEditView;

  private View tvEscView;

  @UiThread
  public EduBookAllFragment_ViewBinding(final EduBookAllFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener.
    View view;
    target.rcy_bookall = Utils.findRequiredViewAsType(source, R.id.rcy_bookall, "field 'rcy_bookall'", RecyclerView.class);
    target.rr_check_all = Utils.findRequiredViewAsType(source, R.id.rr_check_all, "field 'rr_check_all'", RelativeLayout.class);
    target.rr_check_edit = Utils.findRequiredViewAsType(source, R.id.rr_check_edit, "field 'rr_check_edit'", RelativeLayout.class);
    // The description string names both the field and the method, so a failed lookup shows which
    // binding needs this id.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'tv_all'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    tvAllView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, then forwards the click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_all();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'tv_delete'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'tv_edit'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_edit();
      }
    });
    target.view_bool = Utils.findRequiredView(source, R.id.view_bool, "field 'view_bool'");
    target.id_sfl_empty_retry = Utils.findRequiredViewAsType(source, R.id.id_sfl_empty_retry, "field 'id_sfl_empty_retry'", LinearLayout.class);
    // This view is bound only for its click; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_esc, "method 'tv_esc'");
    tvEscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_esc();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EduBookAllFragment target = this.target;
    // A second call to unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_bookall = null;
    target.rr_check_all = null;
    target.rr_check_edit = null;
    target.tv_all = null;
    target.tv_delete = null;
    target.tv_edit = null;
    target.view_bool = null;
    target.id_sfl_empty_retry = null;

    // Removing the listeners stops these views from holding a reference to the fragment through
    // the anonymous listener.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvEscView.setOnClickListener(null);
    tvEscView = null;
  }
}

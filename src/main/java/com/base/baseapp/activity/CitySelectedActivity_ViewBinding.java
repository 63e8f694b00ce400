/*
 * Binds the views of a CitySelectedActivity layout into the activity's fields and wires the
 * search-cancel view to the activity's no-argument onClick, then undoes all of it in unbind. Every
 * lookup is required and fails if its id is absent, so the layout must already be set when the
 * constructor runs on the UI thread. After the one allowed unbind, the target is released and the
 * cancel listener is removed.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.SideLetterBar;

public class CitySelectedActivity_ViewBinding implements Unbinder {
  private CitySelectedActivity target;

  /**
   * Holds the cancel view so unbind can detach its click listener after the target's fields are
   * cleared.
   */
  private View view2131231989;

  @UiThread
  public CitySelectedActivity_ViewBinding(CitySelectedActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectedActivity_ViewBinding(final CitySelectedActivity target, View source) {
    this.target = target;

    View view;
    target.lv_city = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'lv_city'", ListView.class);
    target.mResultListView = Utils.findRequiredViewAsType(source, R.id.lv_search_result, "field 'mResultListView'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.clearBtn = Utils.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'clearBtn'", ImageView.class);
    target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'mLetterBar'", SideLetterBar.class);
    target.overlay = Utils.findRequiredViewAsType(source, R.id.tv_letter_overlay, "field 'overlay'", TextView.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "method 'onClick'");
    view2131231989 = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectedActivity target = this.target;
    // A second unbind throws because the target reference was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_city = null;
    target.mResultListView = null;
    target.emptyView = null;
    target.clearBtn = null;
    target.mLetterBar = null;
    target.overlay = null;
    target.mTopView = null;
    target.et_search = null;

    view2131231989.setOnClickListener(null);
    view2131231989 = null;
  }
}

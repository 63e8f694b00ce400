/*
 * Assigns EduBookbuyFragment's two bound fields from its inflated layout by id and nulls them
 * again in unbind. No click listeners are bound, so unbind only clears fields.
 */
package com.base.baseapp.fragment.NewStudy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class EduBookbuyFragment_ViewBinding implements Unbinder {
  private EduBookbuyFragment target;

  @UiThread
  public EduBookbuyFragment_ViewBinding(EduBookbuyFragment target, View source) {
    this.target = target;

    target.rcy_directory = Utils.findRequiredViewAsType(source, R.id.rcy_directory, "field 'rcy_directory'", RecyclerView.class);
    target.id_sfl_empty_retry = Utils.findRequiredViewAsType(source, R.id.id_sfl_empty_retry, "field 'id_sfl_empty_retry'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduBookbuyFragment target = this.target;
    // A second call to unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_directory = null;
    target.id_sfl_empty_retry = null;
  }
}

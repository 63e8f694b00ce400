/*
 * Assigns EduDirectoryFragment's single list field from its layout by id and clears it again in
 * unbind; no listeners are bound.
 */
package com.base.baseapp.fragment.NewStudy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class EduDirectoryFragment_ViewBinding implements Unbinder {
  private EduDirectoryFragment target;

  @UiThread
  public EduDirectoryFragment_ViewBinding(EduDirectoryFragment target, View source) {
    this.target = target;

    target.rcy_directory = Utils.findRequiredViewAsType(source, R.id.rcy_directory, "field 'rcy_directory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and then nulling it makes a repeated unbind throw instead of clearing the
    // field twice.
    EduDirectoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcy_directory = null;
  }
}

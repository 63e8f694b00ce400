/*
 * Binds OrgContactFragment's view. The constructor finds the NestedScrollWebView by id and assigns
 * it to the fragment's field, throwing if it is missing or of the wrong type. unbind nulls the
 * field, and a second call throws.
 */
package com.base.baseapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.NestedScrollWebView;

public class OrgContactFragment_ViewBinding implements Unbinder {
  private OrgContactFragment target;

  @UiThread
  public OrgContactFragment_ViewBinding(OrgContactFragment target, View source) {
    this.target = target;

    target.contact_wv = Utils.findRequiredViewAsType(source, R.id.contact_wv, "field 'contact_wv'", NestedScrollWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contact_wv = null;
  }
}

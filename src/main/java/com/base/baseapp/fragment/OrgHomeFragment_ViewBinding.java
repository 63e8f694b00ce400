/*
 * Binds OrgHomeFragment's WebView. The constructor looks it up by id and assigns it to the
 * fragment's field, throwing if it is missing or of the wrong type. unbind nulls the field, and a
 * second call throws.
 */
package com.base.baseapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class OrgHomeFragment_ViewBinding implements Unbinder {
  private OrgHomeFragment target;

  @UiThread
  public OrgHomeFragment_ViewBinding(OrgHomeFragment target, View source) {
    this.target = target;

    target.famous_school_intro_wv = Utils.findRequiredViewAsType(source, R.id.famous_school_intro_wv, "field 'famous_school_intro_wv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.famous_school_intro_wv = null;
  }
}

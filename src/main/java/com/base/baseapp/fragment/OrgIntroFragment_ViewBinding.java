package com.base.baseapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baseapp.R;

/**
 * Binds the views of OrgIntroFragment. Each lookup throws if its id is missing or
 * the view has another type.
 */
public class OrgIntroFragment_ViewBinding implements Unbinder {
  private OrgIntroFragment target;

  @UiThread
  public OrgIntroFragment_ViewBinding(OrgIntroFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrgIntroFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}

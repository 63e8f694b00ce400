/*
 * Looks up the WebView wv_major_intro and the TextView tv_expert_content in the given root and
 * assigns them to MajorIntroFragment's fields. Each lookup fails if its view is absent or of
 * another type.
 */
package com.base.baseapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class MajorIntroFragment_ViewBinding implements Unbinder{
  private MajorIntroFragment target;

  @UiThread
  public MajorIntroFragment_ViewBinding(MajorIntroFragment target, View source) {
    this.target = target;

    target.mMajorIntroWv = Utils.findRequiredViewAsType(source, R.id.wv_major_intro, "field 'mMajorIntroWv'", WebView.class);
    target.mExpertWv = Utils.findRequiredViewAsType(source, R.id.tv_expert_content, "field 'mExpertWv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MajorIntroFragment target = this.target;
    // Unbinding clears both fields and the target, so a repeated call throws instead of acting on
    // a fragment it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMajorIntroWv = null;
    target.mExpertWv = null;
  }
}

/*
 * Binds EduIntroductionFragment's single TextView and clears it again in unbind.
 */
package com.base.baseapp.fragment.NewStudy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class EduIntroductionFragment_ViewBinding implements Unbinder {
  private EduIntroductionFragment target;

  @UiThread
  public EduIntroductionFragment_ViewBinding(EduIntroductionFragment target, View source) {
    this.target = target;

    target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduIntroductionFragment target = this.target;
    // A second unbind throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_introduction = null;
  }
}

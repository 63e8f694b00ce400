/*
 * Binds MemberIntroActivity's progress bar, title text and WebView from the given root, and sends
 * clicks on ll_finish to the activity's onClick(). The base-class binding runs first. unbind
 * clears this class's references and listener before calling super.unbind(), and unbinding twice
 * throws IllegalStateException.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class MemberIntroActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private MemberIntroActivity target;

  /**
   * Kept only so unbind can remove the click listener from ll_finish.
   */
  private View llFinishView;

  @UiThread
  public MemberIntroActivity_ViewBinding(MemberIntroActivity target) {
    // The decor view is the search root, so all four ids must be in the inflated act_base_wv
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberIntroActivity_ViewBinding(final MemberIntroActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or has another type, and the quoted text names the
    // field in the error.
    target.wv_pg = Utils.findRequiredViewAsType(source, R.id.wv_pg, "field 'wv_pg'", ProgressBar.class);
    target.tv_wv_title = Utils.findRequiredViewAsType(source, R.id.tv_wv_title, "field 'tv_wv_title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    llFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    MemberIntroActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_pg = null;
    target.tv_wv_title = null;
    target.webView = null;

    // The listener is removed before the reference is dropped so the view no longer captures the
    // activity.
    llFinishView.setOnClickListener(null);
    llFinishView = null;

    super.unbind();
  }
}

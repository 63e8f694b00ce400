/*
 * Binds the feedback EditText and sends clicks on it, on the finish control and on the submit view
 * to the activity's onClick. All of this sits on top of the base-screen bindings that super sets
 * up first. unbind clears the field and all three listeners, then releases the parent bindings,
 * and a second call throws.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class FeedbackActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private FeedbackActivity target;

  /**
   * Holds the same view that is stored in et_feedback, kept here so its listener can be removed in
   * unbind.
   */
  private View etFeedbackView;

  private View llFinishView;

  private View tvModifyView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view really is an EditText.
    view = Utils.findRequiredView(source, R.id.et_feedback, "field 'et_feedback' and method 'onClick'");
    target.et_feedback = Utils.castView(view, R.id.et_feedback, "field 'et_feedback'", EditText.class);
    etFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    llFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify, "method 'onClick'");
    tvModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Guards against a second unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_feedback = null;

    etFeedbackView.setOnClickListener(null);
    etFeedbackView = null;
    llFinishView.setOnClickListener(null);
    llFinishView = null;
    tvModifyView.setOnClickListener(null);
    tvModifyView = null;

    // The parent bindings are released after this class's own.
    super.unbind();
  }
}

/*
 * Binds MentorDetailsActivity's name, intro, avatar and detail WebView from the given root, and
 * sends clicks on iv_finish and iv_share to the activity's onClick(View), which switches on the
 * view id. The BaseSecondActivity binding runs first. unbind clears the fields and both listeners
 * before calling super.unbind(), and a second unbind throws IllegalStateException.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.CircularImage;

public class MentorDetailsActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private MentorDetailsActivity target;

  /**
   * The two clickable views are kept only so unbind can detach their listeners; the activity has
   * no fields for them.
   */
  private View ivFinishView;
  private View ivShareView;

  @UiThread
  public MentorDetailsActivity_ViewBinding(MentorDetailsActivity target) {
    // The decor view is the search root, so every id must be in act_mentor_details.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MentorDetailsActivity_ViewBinding(final MentorDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMentorName = Utils.findRequiredViewAsType(source, R.id.tv_mentor_name, "field 'mMentorName'", TextView.class);
    target.mMentorIntro = Utils.findRequiredViewAsType(source, R.id.tv_mentor_intro, "field 'mMentorIntro'", TextView.class);
    // ci_mentor_head must be a CircularImage, or findRequiredViewAsType throws with the quoted
    // field name in the error.
    target.mMentorHead = Utils.findRequiredViewAsType(source, R.id.ci_mentor_head, "field 'mMentorHead'", CircularImage.class);
    target.mMentorWv = Utils.findRequiredViewAsType(source, R.id.wv_mentor_details, "field 'mMentorWv'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the activity's switch can tell finish from share by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MentorDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMentorName = null;
    target.mMentorIntro = null;
    target.mMentorHead = null;
    target.mMentorWv = null;

    // Each listener is removed before its reference is dropped, so neither view keeps a listener
    // that captures the activity.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;

    super.unbind();
  }
}

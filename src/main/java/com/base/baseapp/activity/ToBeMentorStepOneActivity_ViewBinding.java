/*
 * Binds the six form and header views of ToBeMentorStepOneActivity by id and clears them on
 * unbind. It implements Unbinder directly rather than extending a base binding, so no superclass
 * fields are bound or cleared here.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class ToBeMentorStepOneActivity_ViewBinding implements Unbinder {
  private ToBeMentorStepOneActivity target;

  @UiThread
  public ToBeMentorStepOneActivity_ViewBinding(ToBeMentorStepOneActivity target) {
    // The decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToBeMentorStepOneActivity_ViewBinding(ToBeMentorStepOneActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or has another view type, and names the field in
    // the message.
    target.stepOneBack = Utils.findRequiredViewAsType(source, R.id.to_be_mentor_one_back, "field 'stepOneBack'", ImageView.class);
    target.stepOneNext = Utils.findRequiredViewAsType(source, R.id.to_be_mentor_one_next, "field 'stepOneNext'", TextView.class);
    target.toBeMentorChooseBorn = Utils.findRequiredViewAsType(source, R.id.to_be_mentor_choose_born, "field 'toBeMentorChooseBorn'", LinearLayout.class);
    target.toBeMentorBorn = Utils.findRequiredViewAsType(source, R.id.to_be_mentor_born, "field 'toBeMentorBorn'", TextView.class);
    target.mentorName = Utils.findRequiredViewAsType(source, R.id.to_be_mentor_name, "field 'mentorName'", EditText.class);
    target.mentorIdCard = Utils.findRequiredViewAsType(source, R.id.to_be_mentor_id_card, "field 'mentorIdCard'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToBeMentorStepOneActivity target = this.target;
    // Guards against a second unbind, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference held by the activity.
    target.stepOneBack = null;
    target.stepOneNext = null;
    target.toBeMentorChooseBorn = null;
    target.toBeMentorBorn = null;
    target.mentorName = null;
    target.mentorIdCard = null;
  }
}

/*
 * Connects the step-two activity's view fields to their views and releases them again. The
 * one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any given root view. Each lookup throws, naming the field, if the id is missing or has
 * the wrong class. unbind clears every field and throws if it is called a second time.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class ToBeMentorStepTwoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. Null marks bindings that are already cleared.
   */
  private ToBeMentorStepTwoActivity target;

  @UiThread
  public ToBeMentorStepTwoActivity_ViewBinding(ToBeMentorStepTwoActivity target) {
    // Using the decor view requires the activity's content view to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToBeMentorStepTwoActivity_ViewBinding(ToBeMentorStepTwoActivity target, View source) {
    this.target = target;

    target.stepTwoBack = Utils.findRequiredViewAsType(source, R.id.to_be_mentor_two_back, "field 'stepTwoBack'", ImageView.class);
    target.stepTwoNext = Utils.findRequiredViewAsType(source, R.id.to_be_mentor_two_next, "field 'stepTwoNext'", TextView.class);
    target.toBeMentorCategoryLayout = Utils.findRequiredViewAsType(source, R.id.to_be_mentor_choose_category_layout, "field 'toBeMentorCategoryLayout'", LinearLayout.class);
    // bgView and line are declared as plain View, so findRequiredView is used here with no class
    // check.
    target.bgView = Utils.findRequiredView(source, R.id.to_be_mentor_step_two_bg, "field 'bgView'");
    target.line = Utils.findRequiredView(source, R.id.to_be_mentor_step_two_line, "field 'line'");
    target.mentorCategory = Utils.findRequiredViewAsType(source, R.id.to_be_mentor_category, "field 'mentorCategory'", TextView.class);
    target.rgFeeType = Utils.findRequiredViewAsType(source, R.id.to_be_mentor_price_rg, "field 'rgFeeType'", RadioGroup.class);
    target.toBeMentorFee = Utils.findRequiredViewAsType(source, R.id.to_be_mentor_price, "field 'toBeMentorFee'", EditText.class);
    target.toBeMentorProfession = Utils.findRequiredViewAsType(source, R.id.to_be_mentor_profession, "field 'toBeMentorProfession'", EditText.class);
    target.toBeMentorSkill = Utils.findRequiredViewAsType(source, R.id.to_be_mentor_skill, "field 'toBeMentorSkill'", EditText.class);
    target.toBeMentorExperience = Utils.findRequiredViewAsType(source, R.id.to_be_mentor_experience, "field 'toBeMentorExperience'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToBeMentorStepTwoActivity target = this.target;
    // Calling unbind twice fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding cannot be reused after release.
    this.target = null;

    // Nulling each view field lets the views be collected even if the activity object outlives its
    // window.
    target.stepTwoBack = null;
    target.stepTwoNext = null;
    target.toBeMentorCategoryLayout = null;
    target.bgView = null;
    target.line = null;
    target.mentorCategory = null;
    target.rgFeeType = null;
    target.toBeMentorFee = null;
    target.toBeMentorProfession = null;
    target.toBeMentorSkill = null;
    target.toBeMentorExperience = null;
  }
}

/*
 * Connects the step-three activity's view fields to their views and later releases them. The
 * one-argument constructor searches the activity's window decor view. The two-argument constructor
 * takes any root view, looks up each id and casts the view to the field's type. unbind clears
 * every field once, and a second call throws.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class ToBeMentorStepThreeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the bindings are already released.
   */
  private ToBeMentorStepThreeActivity target;

  @UiThread
  public ToBeMentorStepThreeActivity_ViewBinding(ToBeMentorStepThreeActivity target) {
    // The search root is the whole window's decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToBeMentorStepThreeActivity_ViewBinding(ToBeMentorStepThreeActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is missing from
    // source or the view is of another class.
    target.toBeMentorThreeSubmitBack = Utils.findRequiredViewAsType(source, R.id.to_be_mentor_submit_back, "field 'toBeMentorThreeSubmitBack'", ImageView.class);
    target.toBeMentorSubmit = Utils.findRequiredViewAsType(source, R.id.to_be_mentor_submit, "field 'toBeMentorSubmit'", TextView.class);
    target.rv_album = Utils.findRequiredViewAsType(source, R.id.to_be_mentor_album, "field 'rv_album'", RecyclerView.class);
    target.toBeMentorChooseCity = Utils.findRequiredViewAsType(source, R.id.to_be_mentor_city_layout, "field 'toBeMentorChooseCity'", RelativeLayout.class);
    target.toBeMentorCity = Utils.findRequiredViewAsType(source, R.id.to_be_mentor_city, "field 'toBeMentorCity'", TextView.class);
    target.toBeMentorAddress = Utils.findRequiredViewAsType(source, R.id.to_be_mentor_appointment_address, "field 'toBeMentorAddress'", EditText.class);
    target.toBeMentorAppointmentTime = Utils.findRequiredViewAsType(source, R.id.to_be_mentor_appointment_time, "field 'toBeMentorAppointmentTime'", EditText.class);
    target.toBeMentorPhone = Utils.findRequiredViewAsType(source, R.id.to_be_mentor_phone, "field 'toBeMentorPhone'", EditText.class);
    target.toBeMentorIntroduce = Utils.findRequiredViewAsType(source, R.id.to_be_mentor_introduce, "field 'toBeMentorIntroduce'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToBeMentorStepThreeActivity target = this.target;
    // A second unbind fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding cannot be used again.
    this.target = null;

    // Dropping the view references lets the views be collected even if the activity object stays
    // reachable.
    target.toBeMentorThreeSubmitBack = null;
    target.toBeMentorSubmit = null;
    target.rv_album = null;
    target.toBeMentorChooseCity = null;
    target.toBeMentorCity = null;
    target.toBeMentorAddress = null;
    target.toBeMentorAppointmentTime = null;
    target.toBeMentorPhone = null;
    target.toBeMentorIntroduce = null;
  }
}

/*
 * Looks up the header back button, the save label and the sound list by id and stores them in the
 * activity's fields, then clears them again on unbind. The base binding is set up first and torn
 * down last.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.base.baseapp.R;

public class TargetSoundActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private TargetSoundActivity target;

  @UiThread
  public TargetSoundActivity_ViewBinding(TargetSoundActivity target) {
    // Uses the window's decor view as the root that is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TargetSoundActivity_ViewBinding(TargetSoundActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or has a different view type.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'mBack'", ImageView.class);
    target.target_sound_lv = Utils.findRequiredViewAsType(source, R.id.target_sound_lv, "field 'target_sound_lv'", RecyclerView.class);
    target.mOk = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'mOk'", TextView.class);
  }

  @Override
  public void unbind() {
    TargetSoundActivity target = this.target;
    // A second unbind fails here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.target_sound_lv = null;
    target.mOk = null;

    super.unbind();
  }
}

/*
 * Binds the tour form's seven fields and routes taps on four views to
 * NewMFWithFriendActivity.onClick, after the superclass binds the base screen. tv_tour_city and
 * tv_tour_pic are both fields and click targets, found once and then cast; ll_finish and
 * tv_tour_publish are click targets only. Each clickable view is kept in a private field so unbind
 * can detach its listener. unbind runs in reverse order: it clears the target, nulls the
 * activity's fields, removes the listeners and then lets the superclass unbind.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class NewMFWithFriendActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private NewMFWithFriendActivity target;

  /**
   * Held only so unbind can remove the listener, since ll_finish has no activity field.
   */
  private View llFinishView;

  private View tvTourCityView;

  private View tvTourPublishView;

  private View tvTourPicView;

  @UiThread
  public NewMFWithFriendActivity_ViewBinding(NewMFWithFriendActivity target) {
    // Searches the window's decor view, which holds the form only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMFWithFriendActivity_ViewBinding(final NewMFWithFriendActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_tour_title = Utils.findRequiredViewAsType(source, R.id.et_tour_title, "field 'et_tour_title'", EditText.class);
    target.et_tour_fee = Utils.findRequiredViewAsType(source, R.id.et_tour_fee, "field 'et_tour_fee'", EditText.class);
    // One lookup serves both the field and the click, so the listener is attached to the very view
    // the activity holds.
    view = Utils.findRequiredView(source, R.id.tv_tour_city, "field 'tv_tour_city' and method 'onClick'");
    target.tv_tour_city = Utils.castView(view, R.id.tv_tour_city, "field 'tv_tour_city'", TextView.class);
    tvTourCityView = view;
    // A second tap before the listener re-enables is dropped. This is the only repeat guard for
    // the city and photo pickers, since the activity checks ButtonUtils only for publish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_tour_address = Utils.findRequiredViewAsType(source, R.id.et_tour_address, "field 'et_tour_address'", EditText.class);
    target.et_tour_phone = Utils.findRequiredViewAsType(source, R.id.et_tour_phone, "field 'et_tour_phone'", EditText.class);
    target.et_tour_content = Utils.findRequiredViewAsType(source, R.id.et_tour_content, "field 'et_tour_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_tour_pic, "field 'tv_tour_pic' and method 'onClick'");
    target.tv_tour_pic = Utils.castView(view, R.id.tv_tour_pic, "field 'tv_tour_pic'", TextView.class);
    tvTourPicView = view;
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
    // The publish tap is debounced here, and the activity adds its own ButtonUtils check on top.
    view = Utils.findRequiredView(source, R.id.tv_tour_publish, "method 'onClick'");
    tvTourPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewMFWithFriendActivity target = this.target;
    // Throws on a second call, since the target reference is what marks the binding as live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_tour_title = null;
    target.et_tour_fee = null;
    target.tv_tour_city = null;
    target.et_tour_address = null;
    target.et_tour_phone = null;
    target.et_tour_content = null;
    target.tv_tour_pic = null;

    // Each listener holds the final target, so detaching it lets the activity be released; the
    // view reference is dropped afterwards.
    llFinishView.setOnClickListener(null);
    llFinishView = null;
    tvTourCityView.setOnClickListener(null);
    tvTourCityView = null;
    tvTourPublishView.setOnClickListener(null);
    tvTourPublishView = null;
    tvTourPicView.setOnClickListener(null);
    tvTourPicView = null;

    super.unbind();
  }
}

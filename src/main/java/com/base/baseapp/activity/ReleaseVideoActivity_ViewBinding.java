/*
 * Wires the video-release screen's views and click handlers into a ReleaseVideoActivity, and
 * removes them again. The constructor lets the parent binding run first. It then looks up ten
 * required views and stores them in the activity's fields. Last, it hooks four clickable views to
 * the activity's handler methods through debouncing listeners. Each clickable view is also kept in
 * a field of this class, so that unbind can detach its listener, clear the activity's fields and
 * then hand over to the parent's unbind.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

//视频发布
public class ReleaseVideoActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  /**
   * Activity being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private ReleaseVideoActivity target;

  /**
   * Views that carry click listeners. They are held only so that unbind can remove those listeners
   * and drop the references; all four are assigned in the constructor.
   */
  private View view2131231172;

  private View view2131231304;

  private View view2131231305;

  private View view2131230831;

  /**
   * Binds against the activity's window decor view, so every id looked up below must exist
   * somewhere in the activity's current layout.
   */
  @UiThread
  public ReleaseVideoActivity_ViewBinding(ReleaseVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseVideoActivity_ViewBinding(final ReleaseVideoActivity target, View source) {
    // The base class binding is done before this class fills its own fields below.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.et_release_video_text = Utils.findRequiredViewAsType(source, R.id.et_release_video_text, "field 'et_release_video_text'", EditText.class);
    target.tv_video_release = Utils.findRequiredViewAsType(source, R.id.tv_video_release, "field 'tv_video_release'", TextView.class);
    target.ns_content = Utils.findRequiredViewAsType(source, R.id.ns_content, "field 'ns_content'", NestedScrollView.class);
    target.video_face = Utils.findRequiredViewAsType(source, R.id.release_video_face, "field 'video_face'", ImageView.class);
    target.video_cover = Utils.findRequiredViewAsType(source, R.id.release_video_cover, "field 'video_cover'", ImageView.class);
    target.ll_Long_video = Utils.findRequiredViewAsType(source, R.id.ll_Long_video, "field 'll_Long_video'", LinearLayout.class);
    target.ll_Small_video = Utils.findRequiredViewAsType(source, R.id.ll_Small_video, "field 'll_Small_video'", LinearLayout.class);
    target.video_face_1 = Utils.findRequiredViewAsType(source, R.id.release_video_face_1, "field 'video_face_1'", ImageView.class);
    target.video_cover_1 = Utils.findRequiredViewAsType(source, R.id.release_video_cover_1, "field 'video_cover_1'", ImageView.class);
    target.ll_check_Cover = Utils.findRequiredViewAsType(source, R.id.ll_check_Cover, "field 'll_check_Cover'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'iv_finish'");
    view2131231172 = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // fast double tap reaches iv_finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_finish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_Cover, "method 'll_set_Cover'");
    view2131231304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // ll_set_Cover takes no argument, so the clicked view is not passed on here, unlike
        // iv_finish and OnClick.
        target.ll_set_Cover();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_Cover_1, "method 'll_set_Cover_1'");
    view2131231305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_set_Cover_1();
      }
    });
    // The release button is routed to the activity method named OnClick, which receives the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.bt_video_release, "method 'OnClick'");
    view2131230831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleaseVideoActivity target = this.target;
    // Because target was cleared on the first call, a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds these views after unbinding.
    target.et_release_video_text = null;
    target.tv_video_release = null;
    target.ns_content = null;
    target.video_face = null;
    target.video_cover = null;
    target.ll_Long_video = null;
    target.ll_Small_video = null;
    target.video_face_1 = null;
    target.video_cover_1 = null;
    target.ll_check_Cover = null;

    // Each listener is removed before its view reference is dropped. This relies on the
    // constructor having assigned all four view fields.
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231304.setOnClickListener(null);
    view2131231304 = null;
    view2131231305.setOnClickListener(null);
    view2131231305 = null;
    view2131230831.setOnClickListener(null);
    view2131230831 = null;

    // The parent's unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}

/*
 * Connects EduDetailsTryActivity to its layout. Each field is looked up by id in the source view
 * and cast to its declared type. The add, buy and back views get DebouncingOnClickListeners that
 * call the matching handlers. unbind reverses this, clearing fields and listeners before the
 * parent binding clears its own.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.video.SampleCoverVideo;

public class EduDetailsTryActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private EduDetailsTryActivity target;

  /**
   * Clickable views are kept so that unbind can detach their listeners.
   */
  private View viewBackIcon;

  private View viewAddBook;

  private View viewBuy;

  @UiThread
  public EduDetailsTryActivity_ViewBinding(EduDetailsTryActivity target) {
    // Binds against the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduDetailsTryActivity_ViewBinding(final EduDetailsTryActivity target, View source) {
    // The parent binding runs first and binds the base activity's views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description text names the field in the
    // error.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.tv_wv_title = Utils.findRequiredViewAsType(source, R.id.tv_wv_title, "field 'tv_wv_title'", TextView.class);
    target.image_Cover = Utils.findRequiredViewAsType(source, R.id.image_Cover, "field 'image_Cover'", ImageView.class);
    target.tv_details_title = Utils.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tv_details_title'", TextView.class);
    target.tv_cont_sum = Utils.findRequiredViewAsType(source, R.id.tv_cont_sum, "field 'tv_cont_sum'", TextView.class);
    target.tv_cont_fee = Utils.findRequiredViewAsType(source, R.id.tv_cont_fee, "field 'tv_cont_fee'", TextView.class);
    target.rcy_directory = Utils.findRequiredViewAsType(source, R.id.rcy_directory, "field 'rcy_directory'", RecyclerView.class);
    target.video_item_player = Utils.findRequiredViewAsType(source, R.id.video_item_player, "field 'video_item_player'", SampleCoverVideo.class);
    // This view is both a field and a click target, so it is found once and then cast. The
    // description names both.
    view = Utils.findRequiredView(source, R.id.tv_edu_addBook, "field 'tv_edu_addBook' and method 'tv_edu_addBook'");
    target.tv_edu_addBook = Utils.castView(view, R.id.tv_edu_addBook, "field 'tv_edu_addBook'", TextView.class);
    viewAddBook = view;
    // DebouncingOnClickListener drops clicks that follow a previous one too soon. The activity
    // then applies its own isFastDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_edu_addBook();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edu_buy, "field 'tv_edu_buy' and method 'tv_edu_buy'");
    target.tv_edu_buy = Utils.castView(view, R.id.tv_edu_buy, "field 'tv_edu_buy'", TextView.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_edu_buy();
      }
    });
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
    // The back icon is only a click target and has no field.
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'back_icon'");
    viewBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back_icon();
      }
    });
  }

  @Override
  public void unbind() {
    EduDetailsTryActivity target = this.target;
    // A second unbind fails fast instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.tv_wv_title = null;
    target.image_Cover = null;
    target.tv_details_title = null;
    target.tv_cont_sum = null;
    target.tv_cont_fee = null;
    target.rcy_directory = null;
    target.video_item_player = null;
    target.tv_edu_addBook = null;
    target.tv_edu_buy = null;
    target.card_view = null;

    // The listeners are removed so these views no longer reference the activity.
    viewAddBook.setOnClickListener(null);
    viewAddBook = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;

    // The parent unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}

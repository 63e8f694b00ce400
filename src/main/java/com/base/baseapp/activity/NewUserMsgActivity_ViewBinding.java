/*
 * Connects NewUserMsgActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's matching field, and attaches debounced click listeners that forward
 * to the activity's onClick; unbind reverses all of this. The view2131231161-style fields hold the
 * clickable views only so that unbind can detach their listeners. Calling unbind twice throws,
 * because target is cleared on the first call.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.CircularImage;

public class NewUserMsgActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private NewUserMsgActivity target;

  private View view2131231161;

  private View view2131231172;

  private View view2131231218;

  private View view2131231273;

  private View view2131231279;

  /**
   * Uses the window's decor view as the root, so every id is searched for in the whole activity
   * layout.
   */
  @UiThread
  public NewUserMsgActivity_ViewBinding(NewUserMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewUserMsgActivity_ViewBinding(final NewUserMsgActivity target, View source) {
    // The parent binding runs first and binds the views it owns before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.ci_user_head = Utils.findRequiredViewAsType(source, R.id.ci_user_head, "field 'ci_user_head'", CircularImage.class);
    target.tv_mine_concern_num = Utils.findRequiredViewAsType(source, R.id.tv_mine_concern_num, "field 'tv_mine_concern_num'", TextView.class);
    target.tv_mine_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_mine_fans_num, "field 'tv_mine_fans_num'", TextView.class);
    target.tv_its = Utils.findRequiredViewAsType(source, R.id.tv_its, "field 'tv_its'", TextView.class);
    target.tv_dream = Utils.findRequiredViewAsType(source, R.id.tv_dream, "field 'tv_dream'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // iv_concern is both a bound field and a click target. It is looked up once, cast to ImageView
    // for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_concern, "field 'iv_concern' and method 'onClick'");
    target.iv_concern = Utils.castView(view, R.id.iv_concern, "field 'iv_concern'", ImageView.class);
    view2131231161 = view;
    // DebouncingOnClickListener filters out repeat taps that arrive in quick succession before
    // calling doClick, which hands the view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tl_user = Utils.findRequiredViewAsType(source, R.id.tl_user, "field 'tl_user'", TabLayout.class);
    target.vp_user = Utils.findRequiredViewAsType(source, R.id.vp_user, "field 'vp_user'", ViewPager.class);
    target.tv_attestname = Utils.findRequiredViewAsType(source, R.id.tv_attestname, "field 'tv_attestname'", TextView.class);
    // Views used only for clicks are not stored in the activity. The required lookup throws if the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view2131231218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_concern, "method 'onClick'");
    view2131231273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onClick'");
    view2131231279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewUserMsgActivity target = this.target;
    // A second unbind fails here instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.ci_user_head = null;
    target.tv_mine_concern_num = null;
    target.tv_mine_fans_num = null;
    target.tv_its = null;
    target.tv_dream = null;
    target.tv_title = null;
    target.iv_concern = null;
    target.tl_user = null;
    target.vp_user = null;
    target.tv_attestname = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that reference the activity.
    view2131231161.setOnClickListener(null);
    view2131231161 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
    view2131231273.setOnClickListener(null);
    view2131231273 = null;
    view2131231279.setOnClickListener(null);
    view2131231279 = null;

    // The parent's bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}

/*
 * Connects UserMsgActivity's annotated fields to the views in its layout and sends clicks on five
 * views to its onClick. The constructor looks up each view by id, stores it in the activity, and
 * keeps the clickable views in its own fields. unbind clears the activity's fields and removes the
 * click listeners, then hands over to the base binding for its part.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.CircularImage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserMsgActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  /**
   * Set while bound; unbind sets it to null to mark the binding as cleared.
   */
  private UserMsgActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View ivConcernView;
  private View ivFinishView;
  private View ivShareView;
  private View llConcernView;
  private View llFansView;

  @UiThread
  public UserMsgActivity_ViewBinding(UserMsgActivity target) {
    // Without a given root, the whole window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMsgActivity_ViewBinding(final UserMsgActivity target, View source) {
    // The base binding runs first, so the fields the base activity declares are bound before this
    // class's own.
    super(target, source);

    this.target = target;

    View view;
    // A required view missing from the layout makes the lookup throw, with the field name in the
    // message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'scrollView'", NestedScrollView.class);
    target.ci_user_head = Utils.findRequiredViewAsType(source, R.id.ci_user_head, "field 'ci_user_head'", CircularImage.class);
    target.tv_mine_concern_num = Utils.findRequiredViewAsType(source, R.id.tv_mine_concern_num, "field 'tv_mine_concern_num'", TextView.class);
    target.tv_mine_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_mine_fans_num, "field 'tv_mine_fans_num'", TextView.class);
    target.tv_its = Utils.findRequiredViewAsType(source, R.id.tv_its, "field 'tv_its'", TextView.class);
    target.tv_dream = Utils.findRequiredViewAsType(source, R.id.tv_dream, "field 'tv_dream'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // iv_concern is both a bound field and a click target, so the view is looked up once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_concern, "field 'iv_concern' and method 'onClick'");
    target.iv_concern = Utils.castView(view, R.id.iv_concern, "field 'iv_concern'", ImageView.class);
    ivConcernView = view;
    // The debouncing listener drops clicks that come too fast after one another, so one tap can't
    // send two follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_user_dt = Utils.findRequiredViewAsType(source, R.id.rv_user_dt, "field 'rv_user_dt'", RecyclerView.class);
    target.tv_attestname = Utils.findRequiredViewAsType(source, R.id.tv_attestname, "field 'tv_attestname'", TextView.class);
    // These views are only click targets, so the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.ll_concern, "method 'onClick'");
    llConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onClick'");
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserMsgActivity target = this.target;
    // A second unbind throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.scrollView = null;
    target.ci_user_head = null;
    target.tv_mine_concern_num = null;
    target.tv_mine_fans_num = null;
    target.tv_its = null;
    target.tv_dream = null;
    target.tv_title = null;
    target.iv_concern = null;
    target.rv_user_dt = null;
    target.tv_attestname = null;

    // Removing the listeners drops their reference to the activity, which the views would
    // otherwise keep.
    ivConcernView.setOnClickListener(null);
    ivConcernView = null;
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    llConcernView.setOnClickListener(null);
    llConcernView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;

    // The base binding clears its own fields last.
    super.unbind();
  }
}

/*
 * Wires ActDetailsActivity's layout to its fields and routes taps on eleven views to its single
 * onClick, after the superclass binding has bound the base screen's views. The constructor looks
 * up each id under the given root, casts it and stores it in the activity. For each clickable view
 * it also keeps the view in a private field, so unbind can later detach its listener. unbind
 * undoes this: it nulls every activity field, clears each stored listener and then hands over to
 * the superclass, and it may run only once per binding.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.CircularImage;

/**
 * Binds the views and clicks of ActDetailsActivity. Each lookup throws if its id is missing or
 * the view has another type.
 */
public class ActDetailsActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind is detected.
   */
  private ActDetailsActivity target;

  /**
   * Clickable views are held here, apart from the activity's fields, because several of them (the
   * ll_ and rl_ layouts) have no field in the activity, and unbind needs every one of them to
   * remove its listener.
   */
  private View ivFinishView;

  private View ivShareView;

  private View tvSignNowView;

  private View llCollectView;

  private View llCommentView;

  private View llTransferView;

  private View llCallView;

  private View llEnterOrgView;

  private View llEnterMapView;

  private View rlEnterSignView;

  private View ivConcernView;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has set its
   * content view; otherwise every required lookup fails.
   */
  @UiThread
  public ActDetailsActivity_ViewBinding(ActDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActDetailsActivity_ViewBinding(final ActDetailsActivity target, View source) {
    // The superclass binds its own views first from the same root; this class then adds the detail
    // screen's views.
    super(target, source);

    this.target = target;

    View view;
    // Because these lookups happen all at once here, a layout change that drops or retypes one of
    // these views fails at bind time rather than surfacing as a null field later.
    target.sv_signer = Utils.findRequiredViewAsType(source, R.id.sv_signer, "field 'sv_signer'", RecyclerView.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.nv_act_main = Utils.findRequiredViewAsType(source, R.id.nv_act_main, "field 'nv_act_main'", NestedScrollView.class);
    target.ci_org_head = Utils.findRequiredViewAsType(source, R.id.ci_org_head, "field 'ci_org_head'", CircularImage.class);
    // A view that is both a field and a click target is found once with findRequiredView and then
    // cast, so the same View instance is stored in the activity and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_concern, "field 'iv_concern' and method 'onClick'");
    target.iv_concern = Utils.castView(view, R.id.iv_concern, "field 'iv_concern'", ImageView.class);
    ivConcernView = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself on the
    // next main-thread message, so a rapid double tap reaches onClick once. Every handler passes
    // the tapped view, so onClick tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'iv_finish' and method 'onClick'");
    target.iv_finish = Utils.castView(view, R.id.iv_finish, "field 'iv_finish'", ImageView.class);
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_collect is only a field. Taps on the collect area reach onClick through the listener on
    // ll_collect further down.
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.iv_act_details = Utils.findRequiredViewAsType(source, R.id.iv_act_details, "field 'iv_act_details'", ImageView.class);
    target.tv_act_name = Utils.findRequiredViewAsType(source, R.id.tv_act_name, "field 'tv_act_name'", TextView.class);
    target.tv_act_end = Utils.findRequiredViewAsType(source, R.id.tv_act_end, "field 'tv_act_end'", TextView.class);
    target.tv_act_begin_time = Utils.findRequiredViewAsType(source, R.id.tv_act_begin_time, "field 'tv_act_begin_time'", TextView.class);
    target.tv_act_end_time = Utils.findRequiredViewAsType(source, R.id.tv_act_end_time, "field 'tv_act_end_time'", TextView.class);
    target.tv_act_joiner = Utils.findRequiredViewAsType(source, R.id.tv_act_joiner, "field 'tv_act_joiner'", TextView.class);
    target.tv_act_age = Utils.findRequiredViewAsType(source, R.id.tv_act_age, "field 'tv_act_age'", TextView.class);
    target.tv_act_addr = Utils.findRequiredViewAsType(source, R.id.tv_act_addr, "field 'tv_act_addr'", TextView.class);
    target.tv_act_phone = Utils.findRequiredViewAsType(source, R.id.tv_act_phone, "field 'tv_act_phone'", TextView.class);
    target.tv_signer = Utils.findRequiredViewAsType(source, R.id.tv_signer, "field 'tv_signer'", TextView.class);
    target.sv_recommend_act = Utils.findRequiredViewAsType(source, R.id.sv_recommend_act, "field 'sv_recommend_act'", RecyclerView.class);
    target.wv_act = Utils.findRequiredViewAsType(source, R.id.wv_act, "field 'wv_act'", WebView.class);
    target.tv_org_name = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tv_org_name'", TextView.class);
    target.tv_org_intro = Utils.findRequiredViewAsType(source, R.id.tv_org_intro, "field 'tv_org_intro'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_sale_price = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'tv_sale_price'", TextView.class);
    // tv_sign_now is both a field and a click target, like iv_concern, iv_finish and iv_share.
    view = Utils.findRequiredView(source, R.id.tv_sign_now, "field 'tv_sign_now' and method 'onClick'");
    target.tv_sign_now = Utils.castView(view, R.id.tv_sign_now, "field 'tv_sign_now'", TextView.class);
    tvSignNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    // The remaining seven layouts have no activity field. They are looked up only to attach the
    // listener, and the "method 'onClick'" text is what appears in the exception if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onClick'");
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onClick'");
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_transfer, "method 'onClick'");
    llTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'onClick'");
    llCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enter_org, "method 'onClick'");
    llEnterOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enter_map, "method 'onClick'");
    llEnterMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each of the eleven listeners calls the same target.onClick with the tapped view, so the
    // activity can tell these areas apart only by view id.
    view = Utils.findRequiredView(source, R.id.rl_enter_sign, "method 'onClick'");
    rlEnterSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The order matters. The target is read and cleared first, so a repeated call throws instead of
   * touching nulled fields. Then the activity fields are nulled and the listeners detached, and
   * the superclass unbinds last, the reverse of the constructor, where it bound first.
   */
  @Override
  public void unbind() {
    ActDetailsActivity target = this.target;
    // A second unbind on the same binding ends here with "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree. Activity code that
    // reads these fields after unbind gets null.
    target.sv_signer = null;
    target.ll_top = null;
    target.nv_act_main = null;
    target.ci_org_head = null;
    target.iv_concern = null;
    target.iv_finish = null;
    target.iv_share = null;
    target.iv_collect = null;
    target.iv_act_details = null;
    target.tv_act_name = null;
    target.tv_act_end = null;
    target.tv_act_begin_time = null;
    target.tv_act_end_time = null;
    target.tv_act_joiner = null;
    target.tv_act_age = null;
    target.tv_act_addr = null;
    target.tv_act_phone = null;
    target.tv_signer = null;
    target.sv_recommend_act = null;
    target.wv_act = null;
    target.tv_org_name = null;
    target.tv_org_intro = null;
    target.tv_price = null;
    target.tv_sale_price = null;
    target.tv_sign_now = null;
    target.tv_comment_num = null;

    // Each anonymous listener captures the final target, so removing it breaks the
    // view-to-listener-to-activity chain; the stored view is then dropped too.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvSignNowView.setOnClickListener(null);
    tvSignNowView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llTransferView.setOnClickListener(null);
    llTransferView = null;
    llCallView.setOnClickListener(null);
    llCallView = null;
    llEnterOrgView.setOnClickListener(null);
    llEnterOrgView = null;
    llEnterMapView.setOnClickListener(null);
    llEnterMapView = null;
    rlEnterSignView.setOnClickListener(null);
    rlEnterSignView = null;
    ivConcernView.setOnClickListener(null);
    ivConcernView = null;

    // Runs after this class's teardown, so the base class's views are released last.
    super.unbind();
  }
}

/*
 * Looks up the views of a ColumnDetailsActivity layout, stores them in the activity's fields, and
 * sends taps on five of them to the activity's onClick. The constructor searches the given root
 * for each required view and casts it to the field's type. For each clickable view it also keeps
 * the view here, so that unbind can detach the listener later. unbind clears the activity's
 * fields, removes those listeners, and then lets BaseSecondActivity_ViewBinding release what it
 * bound. The binding must be built after the layout is inflated, and it can be unbound only once.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class ColumnDetailsActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that is how a repeated
   * unbind call is detected.
   */
  private ColumnDetailsActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners after the
   * activity's fields have been cleared.
   */
  private View view2131231470;

  private View view2131231664;

  private View view2131231634;

  private View view2131231452;

  private View view2131230798;

  @UiThread
  public ColumnDetailsActivity_ViewBinding(ColumnDetailsActivity target) {
    // Searches from the window's decor view, so setContentView must already have run; otherwise
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColumnDetailsActivity_ViewBinding(final ColumnDetailsActivity target, View source) {
    // The base binding runs first, so the fields it owns are set before any lookup in this class.
    super(target, source);

    this.target = target;

    View view;
    // The quoted description is what the library puts in its error when the view is missing or has
    // another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.col_title, "field 'mTitle'", TextView.class);
    target.mGoal = Utils.findRequiredViewAsType(source, R.id.col_goal, "field 'mGoal'", TextView.class);
    target.mBrief = Utils.findRequiredViewAsType(source, R.id.col_des_text, "field 'mBrief'", TextView.class);
    target.mConsumer = Utils.findRequiredViewAsType(source, R.id.col_people_text, "field 'mConsumer'", TextView.class);
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.col_book_notice, "field 'mNotice'", TextView.class);
    // The untyped lookup is used here because the same view is needed twice: once for the cast
    // field and once for attaching the listener.
    view = Utils.findRequiredView(source, R.id.probation, "field 'mProbation' and method 'onClick'");
    target.mProbation = Utils.castView(view, R.id.probation, "field 'mProbation'", TextView.class);
    view2131231470 = view;
    // All five listeners call the same onClick, so that method must tell the views apart by the
    // view it receives. The debouncing wrapper drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'mBook' and method 'onClick'");
    target.mBook = Utils.castView(view, R.id.submit, "field 'mBook'", TextView.class);
    view2131231664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mColUrl = Utils.findRequiredViewAsType(source, R.id.col_details_img, "field 'mColUrl'", ImageView.class);
    target.newest_lv = Utils.findRequiredViewAsType(source, R.id.newest_list, "field 'newest_lv'", RecyclerView.class);
    target.bottom_view = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottom_view'", LinearLayout.class);
    target.top_view = Utils.findRequiredViewAsType(source, R.id.rl_top_view, "field 'top_view'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.share_icon, "field 'share_icon' and method 'onClick'");
    target.share_icon = Utils.castView(view, R.id.share_icon, "field 'share_icon'", ImageView.class);
    view2131231634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_icon, "field 'play_img' and method 'onClick'");
    target.play_img = Utils.castView(view, R.id.play_icon, "field 'play_img'", ImageView.class);
    view2131231452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon follows the same pattern: field, kept view and listener.
    view = Utils.findRequiredView(source, R.id.back_icon, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.back_icon, "field 'mBack'", ImageView.class);
    view2131230798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.col_details_scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ColumnDetailsActivity target = this.target;
    // A second unbind fails here, before any view field that is already null can be dereferenced
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mGoal = null;
    target.mBrief = null;
    target.mConsumer = null;
    target.mNotice = null;
    target.mProbation = null;
    target.mBook = null;
    target.mColUrl = null;
    target.newest_lv = null;
    target.bottom_view = null;
    target.top_view = null;
    target.share_icon = null;
    target.play_img = null;
    target.mBack = null;
    target.scrollView = null;

    // The anonymous listeners hold the final target, so removing them cuts the views' path back to
    // the activity.
    view2131231470.setOnClickListener(null);
    view2131231470 = null;
    view2131231664.setOnClickListener(null);
    view2131231664 = null;
    view2131231634.setOnClickListener(null);
    view2131231634 = null;
    view2131231452.setOnClickListener(null);
    view2131231452 = null;
    view2131230798.setOnClickListener(null);
    view2131230798 = null;

    // The base bindings are released last, after all of this class's fields.
    super.unbind();
  }
}

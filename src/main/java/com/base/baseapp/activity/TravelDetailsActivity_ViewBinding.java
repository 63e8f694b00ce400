/*
 * Binds the views of TravelDetailsActivity's layout on top of what BaseSecondActivity_ViewBinding
 * binds. The constructor looks up six required views by id and stores them in the activity's
 * fields. It then attaches debouncing click listeners to five more views, all forwarding to the
 * activity's single onClick(View). Those click views are kept in fields so unbind can detach their
 * listeners. unbind clears everything in this class first and calls the parent's unbind last, and
 * it can succeed only once.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class TravelDetailsActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private TravelDetailsActivity target;

  private View ivFinishView;
  private View ivShareView;
  private View llActView;
  private View llVideoView;
  private View llComView;


  @UiThread
  public TravelDetailsActivity_ViewBinding(TravelDetailsActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TravelDetailsActivity_ViewBinding(final TravelDetailsActivity target, View view) {
    // The parent binds its own views first, before this class touches the target.
    super(target, view);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text names the field in that error.
    target.tv_world_name= Utils.findRequiredViewAsType(view, R.id.tv_world_name, "field 'tv_world_name'", TextView.class);
    target.tv_world_e_name=Utils.findRequiredViewAsType(view, R.id.tv_world_e_name, "field 'tv_world_e_name'", TextView.class);
    target.tv_world_intro=Utils.findRequiredViewAsType(view, R.id.tv_world_intro, "field 'tv_world_intro'", TextView.class);
    target.tv_comment=Utils.findRequiredViewAsType(view, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.iv_world=Utils.findRequiredViewAsType(view, R.id.iv_world, "field 'iv_world'", ImageView.class);
    target.wv_intro=Utils.findRequiredViewAsType(view, R.id.wv_intro, "field 'wv_intro'", WebView.class);


    // All five listeners call the same onClick, which has to tell the sources apart by view id.
    View view6 = Utils.findRequiredView(view, R.id.ll_video, "method 'onClick'");
    llVideoView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    View view5 = Utils.findRequiredView(view, R.id.ll_act, "method 'onClick'");
    llActView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    View view3 = Utils.findRequiredView(view, R.id.ll_com, "method 'onClick'");
    llComView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    View view2 = Utils.findRequiredView(view, R.id.iv_finish, "method 'onClick'");
    ivFinishView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    View view1 = Utils.findRequiredView(view, R.id.iv_share, "method 'onClick'");
    ivShareView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });


  }

  @Override
  public void unbind() {
    TravelDetailsActivity target = this.target;
    // A second unbind call fails here instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.tv_world_name= null;
    target.tv_world_e_name=null;
    target.tv_world_intro=null;
    target.tv_comment=null;
    target.iv_world=null;
    target.wv_intro=null;


    // Detaching the listeners removes the views' references to the anonymous listeners, which hold
    // the activity.
    llVideoView.setOnClickListener(null);
    llVideoView = null;

    llActView.setOnClickListener(null);
    llActView = null;

    llComView.setOnClickListener(null);
    llComView = null;

    ivFinishView.setOnClickListener(null);
    ivFinishView = null;

    ivShareView.setOnClickListener(null);
    ivShareView = null;

    // Parent bindings are released last, the reverse of the constructor order.
    super.unbind();
  }
}

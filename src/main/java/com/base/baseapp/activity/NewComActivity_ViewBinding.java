/*
 * Binds NewComActivity's views and clicks: the constructor looks up each required view under the
 * given root and stores it in the activity's fields. It then routes rl_choose, ll_finish and
 * tv_com_public clicks to target.onClick. unbind() reverses this, clearing the fields and
 * detaching the click listeners, and may run only once.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class NewComActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private NewComActivity target;

  private View rlChooseView;

  private View llFinishView;

  private View tvComPublicView;

  @UiThread
  public NewComActivity_ViewBinding(NewComActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewComActivity_ViewBinding(final NewComActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception if the view is absent or of another type, naming the
    // field in the message.
    target.tv_its_class = Utils.findRequiredViewAsType(source, R.id.tv_its_class, "field 'tv_its_class'", TextView.class);
    target.et_com_title = Utils.findRequiredViewAsType(source, R.id.et_com_title, "field 'et_com_title'", EditText.class);
    target.et_com_text = Utils.findRequiredViewAsType(source, R.id.et_com_text, "field 'et_com_text'", EditText.class);
    target.rv_pic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
    target.ns_content = Utils.findRequiredViewAsType(source, R.id.ns_content, "field 'ns_content'", NestedScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_choose, "method 'onClick'");
    rlChooseView = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // does not open two popups.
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
    view = Utils.findRequiredView(source, R.id.tv_com_public, "method 'onClick'");
    tvComPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewComActivity target = this.target;
    // A second call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_its_class = null;
    target.et_com_title = null;
    target.et_com_text = null;
    target.rv_pic = null;
    target.ns_content = null;

    rlChooseView.setOnClickListener(null);
    rlChooseView = null;
    llFinishView.setOnClickListener(null);
    llFinishView = null;
    tvComPublicView.setOnClickListener(null);
    tvComPublicView = null;

    // The superclass bindings are cleared last, after this class's own.
    super.unbind();
  }
}

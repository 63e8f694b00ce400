/*
 * Connects EditorFootActivity's view fields to the views found under a root view, and routes
 * clicks on four views to its onClick method; unbind undoes both. Each click listener is a
 * DebouncingOnClickListener, which ignores a click arriving right after another. The clicked views
 * are kept in fields so unbind can remove their listeners.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class EditorFootActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  /**
   * Set to null by unbind, which makes a second unbind fail.
   */
  private EditorFootActivity target;

  private View view2131231901;

  private View view2131231523;

  private View view2131231280;

  private View view2131231284;

  @UiThread
  public EditorFootActivity_ViewBinding(EditorFootActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorFootActivity_ViewBinding(final EditorFootActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup requires the view to exist with the given type; the string names the field in
    // the error raised when it is missing.
    target.et_foot_text = Utils.findRequiredViewAsType(source, R.id.et_foot_text, "field 'et_foot_text'", EditText.class);
    target.rv_pic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tv_yes'", TextView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    // tv_foot_public is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_foot_public, "field 'tv_foot_public' and method 'onClick'");
    target.tv_foot_public = Utils.castView(view, R.id.tv_foot_public, "field 'tv_foot_public'", TextView.class);
    view2131231901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_choose, "method 'onClick'");
    view2131231523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_is_sync, "method 'onClick'");
    view2131231284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clears the activity's fields and detaches the listeners before the parent's unbind, so no
    // binding still points at the activity.
    EditorFootActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_foot_text = null;
    target.rv_pic = null;
    target.tv_time = null;
    target.tv_yes = null;
    target.tv_no = null;
    target.tv_foot_public = null;

    view2131231901.setOnClickListener(null);
    view2131231901 = null;
    view2131231523.setOnClickListener(null);
    view2131231523 = null;
    view2131231280.setOnClickListener(null);
    view2131231280 = null;
    view2131231284.setOnClickListener(null);
    view2131231284 = null;

    super.unbind();
  }
}

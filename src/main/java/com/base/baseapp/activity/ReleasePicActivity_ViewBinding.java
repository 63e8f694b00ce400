/*
 * Binds the release-picture screen's views to fields of a ReleasePicActivity and sends clicks on
 * two of them to its onClick, on top of the bindings the parent class makes. The constructor looks
 * up each required view, casts it and stores it on the target. It also keeps the two clickable
 * views so unbind can detach their listeners. unbind clears all of this, then defers to the
 * parent, and may run only once per binding.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class ReleasePicActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private ReleasePicActivity target;

  private View view2131230830;

  private View view2131231280;

  @UiThread
  public ReleasePicActivity_ViewBinding(ReleasePicActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleasePicActivity_ViewBinding(final ReleasePicActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_release_text = Utils.findRequiredViewAsType(source, R.id.et_release_text, "field 'et_release_text'", EditText.class);
    target.rv_pic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
    // findRequiredView fails if the view is absent, and the description string appears in that
    // error.
    view = Utils.findRequiredView(source, R.id.bt_pic_release, "field 'bt_pic_release' and method 'onClick'");
    target.bt_pic_release = Utils.castView(view, R.id.bt_pic_release, "field 'bt_pic_release'", Button.class);
    view2131230830 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ns_content = Utils.findRequiredViewAsType(source, R.id.ns_content, "field 'ns_content'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
    view2131231280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReleasePicActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_release_text = null;
    target.rv_pic = null;
    target.bt_pic_release = null;
    target.ns_content = null;

    view2131230830.setOnClickListener(null);
    view2131230830 = null;
    view2131231280.setOnClickListener(null);
    view2131231280 = null;

    // The parent's cleanup runs last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}

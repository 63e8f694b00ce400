/*
 * Wires TransferActivity's views. The constructor looks up the picture, title and comment views
 * and hooks the back and publish buttons to the activity's onClick. unbind undoes all of this
 * before handing over to the parent binding. Both click routes go through
 * DebouncingOnClickListener, which drops a click that arrives too soon after another.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class TransferActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private TransferActivity target;

  private View llFinishView;
  private View tvComPublicView;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.img_transfer_com = Utils.findRequiredViewAsType(source, R.id.img_transfer_com, "field 'img_transfer_com'", ImageView.class);
    target.tv_transfer = Utils.findRequiredViewAsType(source, R.id.tv_transfer_text, "field 'tv_transfer'", TextView.class);
    target.et_view = Utils.findRequiredViewAsType(source, R.id.et_view, "field 'et_view'", EditText.class);
    // The clicked view is kept in a field so unbind can later remove its listener.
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
    TransferActivity target = this.target;
    // A second unbind fails fast instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_transfer_com = null;
    target.tv_transfer = null;
    target.et_view = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity.
    llFinishView.setOnClickListener(null);
    llFinishView = null;
    tvComPublicView.setOnClickListener(null);
    tvComPublicView = null;

    super.unbind();
  }
}

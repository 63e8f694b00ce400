/*
 * Binds InfoEditorActivity's views and click handlers at creation and releases them again in
 * unbind. The constructor fills the activity's top view, head image, four edit texts and bind
 * label from the source view. It routes clicks on the head image, the save button, the finish
 * button and the account row to the activity's onClick through debouncing listeners. Each clicked
 * view is kept in its own field so unbind can detach its listener and drop the reference. A second
 * unbind throws because target has already been cleared.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.CircularImage;

public class InfoEditorActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private InfoEditorActivity target;

  private View view2131230899;

  private View view2131231987;

  private View view2131231172;

  private View view2131231530;

  @UiThread
  public InfoEditorActivity_ViewBinding(InfoEditorActivity target) {
    // The one-argument form searches the window's decor view, which covers the activity's whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoEditorActivity_ViewBinding(final InfoEditorActivity target, View source) {
    // The parent binding binds BaseSecondActivity's views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // mTopView is kept as a plain View, so no type check is made for it.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    // ci_head is both a field and a click target, so it is looked up once as a View and then
    // type-checked as a CircularImage with castView.
    view = Utils.findRequiredView(source, R.id.ci_head, "field 'ci_head' and method 'onClick'");
    target.ci_head = Utils.castView(view, R.id.ci_head, "field 'ci_head'", CircularImage.class);
    view2131230899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_nc = Utils.findRequiredViewAsType(source, R.id.et_nc, "field 'et_nc'", EditText.class);
    target.et_dream = Utils.findRequiredViewAsType(source, R.id.et_dream, "field 'et_dream'", EditText.class);
    target.et_sign = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'et_sign'", EditText.class);
    target.et_interest = Utils.findRequiredViewAsType(source, R.id.et_interest, "field 'et_interest'", EditText.class);
    target.tv_bind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tv_bind'", TextView.class);
    // tv_save, iv_finish and rl_mg_account only take a click listener and are not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view2131231987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mg_account, "method 'onClick'");
    view2131231530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoEditorActivity target = this.target;
    // target is set to null on the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.ci_head = null;
    target.et_nc = null;
    target.et_dream = null;
    target.et_sign = null;
    target.et_interest = null;
    target.tv_bind = null;

    // Removing each listener drops the anonymous listener that holds a reference to the activity
    // before the view reference itself is cleared.
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
    view2131231987.setOnClickListener(null);
    view2131231987 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231530.setOnClickListener(null);
    view2131231530 = null;

    // The parent's bindings are released last.
    super.unbind();
  }
}

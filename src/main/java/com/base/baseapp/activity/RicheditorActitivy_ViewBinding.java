/*
 * Binds the rich-text editor screen. The editor, its bottom menu and a count label are stored in
 * RicheditorActitivy's fields, and the close and send views are wired to iv_finish and tv_send.
 * Unlike the other bindings, this one implements Unbinder directly, so there is no parent binding
 * to run before or after its own work.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

import me.jingbin.richeditor.bottomlayout.LuBottomMenu;
import me.jingbin.richeditor.editrichview.SimpleRichEditor;

public class RicheditorActitivy_ViewBinding implements Unbinder {
  private RicheditorActitivy target;

  /**
   * Close and send views, kept so that unbind can detach their listeners.
   */
  private View view2131231172;

  private View view2131231992;

  @UiThread
  public RicheditorActitivy_ViewBinding(RicheditorActitivy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RicheditorActitivy_ViewBinding(final RicheditorActitivy target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if its id is missing or the view has the wrong class.
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.rich_edit, "field 'richEditor'", SimpleRichEditor.class);
    target.luBottomMenu = Utils.findRequiredViewAsType(source, R.id.lu_bottom_menu, "field 'luBottomMenu'", LuBottomMenu.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'iv_finish'");
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_finish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'tv_send'");
    view2131231992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // tv_send receives no view argument, while iv_finish gets the clicked view.
        target.tv_send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RicheditorActitivy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.richEditor = null;
    target.luBottomMenu = null;
    target.tv_number = null;

    // Listeners are removed before the view fields are nulled. Nothing follows, because there is
    // no parent unbind to call.
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231992.setOnClickListener(null);
    view2131231992 = null;
  }
}

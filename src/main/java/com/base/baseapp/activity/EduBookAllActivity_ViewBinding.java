/*
 * Butter Knife binding for the book-list screen. The constructor looks up the views by id under
 * the given root, stores them in the activity's fields, and attaches a debounced click listener on
 * the back icon that calls back_icon. unbind nulls those fields, removes the listener, and then
 * lets the parent binding clear its own.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class EduBookAllActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private EduBookAllActivity target;

  /**
   * Kept so that unbind can detach the listener from the same view it was set on.
   */
  private View view2131230798;

  @UiThread
  public EduBookAllActivity_ViewBinding(EduBookAllActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EduBookAllActivity_ViewBinding(final EduBookAllActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mBtns = Utils.findRequiredViewAsType(source, R.id.book_tab, "field 'mBtns'", RadioGroup.class);
    target.colBtn = Utils.findRequiredViewAsType(source, R.id.frag_col, "field 'colBtn'", RadioButton.class);
    target.bookBtn = Utils.findRequiredViewAsType(source, R.id.frag_booked, "field 'bookBtn'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'back_icon'");
    view2131230798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back_icon();
      }
    });
  }

  @Override
  public void unbind() {
    EduBookAllActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mBtns = null;
    target.colBtn = null;
    target.bookBtn = null;

    view2131230798.setOnClickListener(null);
    view2131230798 = null;

    super.unbind();
  }
}

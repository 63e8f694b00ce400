/*
 * Finds the interest input under a root view, assigns it to EditorInterestActivity's et_input, and
 * sends clicks on the confirm and back views to onClick through debouncing listeners. unbind
 * clears the field and detaches both listeners, then calls the parent's unbind.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class EditorInterestActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private EditorInterestActivity target;

  private View view2131231169;

  private View view2131231280;

  @UiThread
  public EditorInterestActivity_ViewBinding(EditorInterestActivity target) {
    // Binds against the activity's decor view, which covers its whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorInterestActivity_ViewBinding(final EditorInterestActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The layout id et_input_its is bound to the field et_input; the lookup fails if the view is
    // missing or is not an EditText.
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input_its, "field 'et_input'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_ensure, "method 'onClick'");
    view2131231169 = view;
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
  }

  @Override
  public void unbind() {
    EditorInterestActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input = null;

    view2131231169.setOnClickListener(null);
    view2131231169 = null;
    view2131231280.setOnClickListener(null);
    view2131231280 = null;

    super.unbind();
  }
}

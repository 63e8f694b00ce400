/*
 * Binds the education activity's header view and tab controls from its layout into the activity's
 * fields, and routes clicks on the back icon and the search icon to its onClick method. The
 * constructor runs on the UI thread after the layout is set. unbind reverses each assignment and
 * listener so the bound views stop referencing the activity.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class EducationActivity_ViewBinding implements Unbinder {
    private EducationActivity target;
    private View view2131230798;
    private View view2131231617;

    @UiThread
    public EducationActivity_ViewBinding(EducationActivity target) {
        // With no source view given, lookups search the window's decor view, which covers the
        // whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EducationActivity_ViewBinding(EducationActivity target, View source) {
        this.target = target;

        target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
        target.mBtns = Utils.findRequiredViewAsType(source, R.id.book_tab, "field 'mBtns'", RadioGroup.class);
        target.colBtn = Utils.findRequiredViewAsType(source, R.id.frag_col, "field 'colBtn'", RadioButton.class);
        target.bookBtn = Utils.findRequiredViewAsType(source, R.id.frag_booked, "field 'bookBtn'", RadioButton.class);
        // Each required lookup fails at bind time if its id is missing from the layout, so
        // dropping one of these ids breaks binding at once instead of at click time.
        view2131230798 = Utils.findRequiredView(source, R.id.back_icon, "method 'onClick'");
        view2131230798.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131231617 = Utils.findRequiredView(source, R.id.search_img, "method 'onClick'");
        view2131231617.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EducationActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopView = null;
        target.mBtns = null;
        target.colBtn = null;
        target.bookBtn = null;

        // Removing the listeners drops the anonymous classes that hold the activity.
        view2131230798.setOnClickListener(null);
        view2131230798 = null;
        view2131231617.setOnClickListener(null);
        view2131231617 = null;
    }
}

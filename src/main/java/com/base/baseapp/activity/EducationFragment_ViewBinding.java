/*
 * Binds the education fragment's header view and tab controls from its root view into the
 * fragment's fields, and routes search icon clicks to its onClick method. unbind clears all of
 * them again. There is no single-argument constructor, so the fragment must pass its inflated
 * root.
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

public class EducationFragment_ViewBinding implements Unbinder {
    private EducationFragment target;
    private View view2131231617;

    @UiThread
    public EducationFragment_ViewBinding(final EducationFragment target, View source) {
        this.target = target;

        // Lookups run against source, so these ids must exist in the inflated fragment layout, and
        // a missing one fails here.
        target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
        target.mBtns = Utils.findRequiredViewAsType(source, R.id.book_tab, "field 'mBtns'", RadioGroup.class);
        target.colBtn = Utils.findRequiredViewAsType(source, R.id.frag_col, "field 'colBtn'", RadioButton.class);
        target.bookBtn = Utils.findRequiredViewAsType(source, R.id.frag_booked, "field 'bookBtn'", RadioButton.class);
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
        EducationFragment target = this.target;
        // A repeated unbind throws because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopView = null;
        target.mBtns = null;
        target.colBtn = null;
        target.bookBtn = null;

        view2131231617.setOnClickListener(null);
        view2131231617 = null;
    }
}

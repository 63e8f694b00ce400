/*
 * Connects MajorActivity to its layout: it looks up four fields by id, and routes the finish and
 * search views' clicks to onClick through a debouncing listener. With no superclass binding there
 * is nothing to chain to; unbind nulls the fields and detaches both listeners.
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

public class MajorActivity_ViewBinding implements Unbinder {
    private MajorActivity target;

    private View view2131231172;
    private View view2131231297;

    @UiThread
    public MajorActivity_ViewBinding(MajorActivity target) {
        // With no source view given, the window's decor view is used as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MajorActivity_ViewBinding(final MajorActivity target, View source) {
        this.target = target;

        target.rp_major = Utils.findRequiredViewAsType(source, R.id.rp_major, "field 'rp_major'", RadioGroup.class);
        // mTopView only needs to be a View, so it is looked up without a type check.
        target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
        target.rb_one = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rb_one'", RadioButton.class);
        target.rb_two = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rb_two'", RadioButton.class);
        view2131231172 = Utils.findRequiredView(source, R.id.iv_finish,
                "method 'onClick'");
        // Both listeners pass the clicked view to the same onClick, which switches on its id.
        view2131231172.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131231297 = Utils.findRequiredView(source, R.id.ll_search,
                "method 'onClick'");
        view2131231297.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Marked CallSuper so that any subclass overriding unbind must still run this clearing.
     */
    @Override
    @CallSuper
    public void unbind() {
        MajorActivity target = this.target;
        // Calling unbind twice throws, because target has already been set to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rp_major = null;
        target.mTopView = null;
        target.rb_one = null;
        target.rb_two = null;

        view2131231172.setOnClickListener(null);
        view2131231172 = null;
        view2131231297.setOnClickListener(null);
        view2131231297 = null;
    }
}

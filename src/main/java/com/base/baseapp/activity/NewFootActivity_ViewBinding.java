/*
 * Connects NewFootActivity to its layout: the constructor finds six views by id, assigns them to
 * the activity's fields and forwards clicks from four views to its onClick. unbind reverses both
 * steps. The lookups use the required-view helpers, which fail when a view is absent instead of
 * leaving a field null.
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

public class NewFootActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
    /**
     * Cleared by unbind; null marks the binding as already released.
     */
    private NewFootActivity target;

    /**
     * Click-target views kept only so unbind can remove their listeners.
     */
    private View view7f0b008c;
    private View view7f0b01a0;
    private View view7f0b01a4;
    private View view7f0b02e9;

    @UiThread
    public NewFootActivity_ViewBinding(NewFootActivity target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewFootActivity_ViewBinding(final NewFootActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.et_foot_text = Utils.findRequiredViewAsType(source, R.id.et_foot_text, "field 'et_foot_text'", EditText.class);
        target.rv_pic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rv_pic'", RecyclerView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_yes = Utils.findRequiredViewAsType(source, R.id.tv_yes, "field 'tv_yes'", TextView.class);
        target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
        // tv_foot_public is both a field and a click target, so it is fetched once as a View, then
        // cast for the field.
        view = Utils.findRequiredView(source, R.id.tv_foot_public, "field 'tv_foot_public' and method 'onClick'");
        target.tv_foot_public = Utils.castView(view, R.id.tv_foot_public, "field 'tv_foot_public'", TextView.class);
        view7f0b02e9 = view;
        // Each listener forwards to the same onClick, which switches on the view id; the
        // debouncing listener also drops a click that follows another too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_choose, "method 'onClick'");
        view7f0b01a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_finish, "method 'onClick'");
        view7f0b008c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_is_sync, "method 'onClick'");
        view7f0b01a4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewFootActivity target = this.target;
        if (target == null) {
            // A second unbind is rejected.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.et_foot_text = null;
        target.rv_pic = null;
        target.tv_time = null;
        target.tv_yes = null;
        target.tv_no = null;
        target.tv_foot_public = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the activity.
        view7f0b02e9.setOnClickListener(null);
        view7f0b02e9 = null;
        view7f0b01a0.setOnClickListener(null);
        view7f0b01a0 = null;
        view7f0b008c.setOnClickListener(null);
        view7f0b008c = null;
        view7f0b01a4.setOnClickListener(null);
        view7f0b01a4 = null;

        super.unbind();
    }
}

/*
 * Connects FootActivity's annotated fields and its onClick handler to views found by id under a
 * root view, and releases them again in unbind. Four clickable views forward taps to the single
 * onClick, and each is kept in a field so its listener can be removed later.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class FootActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
    private FootActivity target;

    /**
     * Each clickable view is held here only so unbind can clear its listener.
     */
    private View view2131231139;
    private View view2131231172;
    private View view2131231977;
    private View view2131231541;

    @UiThread
    public FootActivity_ViewBinding(FootActivity target) {
        // The window's decor view is the root in which every id below is looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FootActivity_ViewBinding(final FootActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A required lookup throws at bind time if the id is missing from the layout, rather than
        // leaving a null field to fail later.
        view = Utils.findRequiredView(source, R.id.iv_add_foot, "field 'iv_add_foot' and method 'onClick'");
        target.iv_add_foot = Utils.castView(view, R.id.iv_add_foot, "field 'iv_add_foot'", ImageView.class);
        view2131231139 = view;
        // All four click listeners call the same target.onClick, which tells the views apart by
        // id; the debouncing listener drops rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rv_foot = Utils.findRequiredViewAsType(source, R.id.rv_foot, "field 'rv_foot'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_no_foot, "field 'rl_no_foot' and method 'onClick'");
        target.rl_no_foot = Utils.castView(view, R.id.rl_no_foot, "field 'rl_no_foot'", RelativeLayout.class);
        view2131231541 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", LinearLayout.class);
        // iv_finish and tv_public get no field, only a click listener, because the activity
        // declares no field for them.
        view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
        view2131231172 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_public, "method 'onClick'");
        view2131231977 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FootActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_add_foot = null;
        target.rv_foot = null;
        target.rl_no_foot = null;
        target.main_content = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // call into the released activity.
        view2131231139.setOnClickListener(null);
        view2131231139 = null;
        view2131231541.setOnClickListener(null);
        view2131231541 = null;
        view2131231172.setOnClickListener(null);
        view2131231172 = null;
        view2131231977.setOnClickListener(null);
        view2131231977 = null;

        super.unbind();
    }
}

/*
 * Connects FootDetailsActivity's three views and its onClick handler to views found by id under a
 * root view, and releases them in unbind. Three clickable views each forward taps to the one
 * onClick and are kept in fields so their listeners can be cleared.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class FootDetailsActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
    private FootDetailsActivity target;

    private View view2131231172;
    private View view2131231880;
    private View view2131231218;

    @UiThread
    public FootDetailsActivity_ViewBinding(FootDetailsActivity target) {
        // The decor view of the activity's window is the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FootDetailsActivity_ViewBinding(final FootDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tv_foot_time = Utils.findRequiredViewAsType(source, R.id.tv_foot_time, "field 'tv_foot_time'", TextView.class);
        target.tv_foot_text = Utils.findRequiredViewAsType(source, R.id.tv_foot_text, "field 'tv_foot_text'", TextView.class);
        // The layout id rv_foot_pio is bound to the field rv_foot_pic.
        target.rv_foot_pic = Utils.findRequiredViewAsType(source, R.id.rv_foot_pio, "field 'rv_foot_pic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
        view2131231172 = view;
        // Each listener is a debouncing one that passes the tapped view to target.onClick, which
        // branches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_editor, "method 'onClick'");
        view2131231880 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        view2131231218 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FootDetailsActivity target = this.target;
        // A second call throws because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_foot_time = null;
        target.tv_foot_text = null;
        target.rv_foot_pic = null;

        // Listeners are detached before the references are dropped, so taps can no longer reach
        // the released activity.
        view2131231172.setOnClickListener(null);
        view2131231172 = null;
        view2131231880.setOnClickListener(null);
        view2131231880 = null;
        view2131231218.setOnClickListener(null);
        view2131231218 = null;

        super.unbind();
    }
}

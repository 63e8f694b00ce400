/*
 * Connects OrgIntroActivity's annotated fields and its click handler to the layout. The
 * constructor looks up eight views and casts them into the activity's fields. It then finds four
 * clickable views and routes each click to target.onClick through a DebouncingOnClickListener.
 * iv_is_concern is looked up once and serves as both a field and a click source. unbind reverses
 * all of this: it nulls the fields, detaches the listeners, and then lets the parent binding
 * release its own views.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.CircularImage;

public class OrgIntroActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
    /**
     * Set in the constructor and cleared in unbind; null marks the binding as released.
     */
    private OrgIntroActivity target;

    /**
     * These four fields keep the clickable views so that unbind can remove their listeners.
     */
    private View view2131231525;
    private View view2131231172;
    private View view2131231218;
    private View view2131231185;

    @UiThread
    public OrgIntroActivity_ViewBinding(OrgIntroActivity target) {
        // Without an explicit root, views are searched from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrgIntroActivity_ViewBinding(final OrgIntroActivity target, View source) {
        // The parent binding runs first and binds the fields declared by BaseSecondActivity.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
        // another type, with the quoted description in the message.
        target.ci_org_head = Utils.findRequiredViewAsType(source, R.id.ci_org_head, "field 'ci_org_head'", CircularImage.class);
        target.tv_org_name = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tv_org_name'", TextView.class);
        target.tv_slogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tv_slogan'", TextView.class);
        target.tv_org_concern = Utils.findRequiredViewAsType(source, R.id.tv_org_concern, "field 'tv_org_concern'", TextView.class);
        target.rv_concern_head = Utils.findRequiredViewAsType(source, R.id.rv_concern_head, "field 'rv_concern_head'", RecyclerView.class);
        target.tl_org = Utils.findRequiredViewAsType(source, R.id.tl_org, "field 'tl_org'", TabLayout.class);
        target.vp_org = Utils.findRequiredViewAsType(source, R.id.vp_org, "field 'vp_org'", ViewPager.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_is_concern, "field 'iv_is_concern' and method 'onClick'");
        target.iv_is_concern = Utils.castView(view, R.id.iv_is_concern, "field 'iv_is_concern'", ImageView.class);
        view2131231185 = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
        // double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_finish, iv_share and rl_concern are only click sources, so no activity field is
        // assigned for them.
        view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
        view2131231172 = view;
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
        view = Utils.findRequiredView(source, R.id.rl_concern, "method 'onClick'");
        view2131231525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrgIntroActivity target = this.target;
        // A second call to unbind fails here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ci_org_head = null;
        target.tv_org_name = null;
        target.tv_slogan = null;
        target.tv_org_concern = null;
        target.rv_concern_head = null;
        target.tl_org = null;
        target.vp_org = null;
        target.tv_title = null;
        target.iv_is_concern = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listeners.
        view2131231185.setOnClickListener(null);
        view2131231185 = null;
        view2131231172.setOnClickListener(null);
        view2131231172 = null;
        view2131231218.setOnClickListener(null);
        view2131231218 = null;
        view2131231525.setOnClickListener(null);
        view2131231525 = null;

        // The parent's unbind runs last, after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }
}

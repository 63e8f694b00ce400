/*
 * Butter Knife view binding for AssessReportActivity. The super constructor binds the base
 * screen's fields first, then this class assigns rv_report and iv_view_growth and routes clicks on
 * iv_view_growth and iv_finish to the activity's onClick. unbind clears its own fields and
 * listeners before handing off to the base unbind, and throws if it is called a second time.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class AssessReportActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
    private AssessReportActivity target;
    /**
     * The clicked views are held here so unbind can detach their listeners.
     */
    private View viewGrowth;
    private View viewFinish;

    @UiThread
    public AssessReportActivity_ViewBinding(AssessReportActivity target) {
        // Without an explicit root, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssessReportActivity_ViewBinding(final AssessReportActivity target, View source) {
        super(target, source);

        this.target = target;

        target.rv_report = Utils.findRequiredViewAsType(source, R.id.rv_report, "field 'rv_report'", RecyclerView.class);
        View view;
        // The same view serves both as the bound field and as a click source, so it is looked up
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.iv_view_growth, "field 'iv_view_growth' and method 'onClick'");
        target.iv_view_growth = Utils.castView(view, R.id.iv_view_growth, "field 'iv_view_growth'", ImageView.class);
        viewGrowth = view;
        // Butter Knife's debouncing listener ignores a second click that arrives within the same
        // frame, so a double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // iv_finish has no field in the activity; it is looked up only to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
        viewFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AssessReportActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_report = null;
        target.iv_view_growth = null;

        viewGrowth.setOnClickListener(null);
        viewGrowth = null;
        viewFinish.setOnClickListener(null);
        viewFinish = null;

        // The base unbind runs last and clears mTopView, mLoadingView and ll_main.
        super.unbind();
    }
}

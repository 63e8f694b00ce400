/*
 * Butter Knife view binding for AttestationActivity, built directly on Unbinder with no parent
 * binding. The constructor assigns seven fields, from mTopView through tv_reapply, and attaches
 * debounced click listeners to iv_finish and cv_apply, which forward to the activity's onClick.
 * unbind nulls those fields, detaches both listeners and refuses to run a second time.
 * BaseActivity.onDestroy triggers unbind through the Unbinder returned by ButterKnife.bind.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class AttestationActivity_ViewBinding implements Unbinder {
    private AttestationActivity target;
    /**
     * The two click sources have no fields in the activity, so they are kept here only so unbind
     * can remove their listeners.
     */
    private View viewFinish;
    private View viewApply;

    @UiThread
    public AttestationActivity_ViewBinding(AttestationActivity target) {
        // Without an explicit root, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AttestationActivity_ViewBinding(final AttestationActivity target, View source) {
        this.target = target;

        View view;
        // mTopView is declared as a plain View, so it is looked up without a type cast.
        target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_number = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'et_number'", EditText.class);
        target.ll_apply_yes = Utils.findRequiredViewAsType(source, R.id.ll_apply_yes, "field 'll_apply_yes'", LinearLayout.class);
        target.tv_apply_Name = Utils.findRequiredViewAsType(source, R.id.tv_apply_Name, "field 'tv_apply_Name'", TextView.class);
        target.tv_apply_email = Utils.findRequiredViewAsType(source, R.id.tv_apply_email, "field 'tv_apply_email'", TextView.class);
        target.tv_reapply = Utils.findRequiredViewAsType(source, R.id.tv_reapply, "field 'tv_reapply'", TextView.class);
        // Bound for its click only; the description string names just the method, and it appears
        // in the error if the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
        viewFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // cv_apply is the submit trigger; the activity routes it to checkAndApply.
        view = Utils.findRequiredView(source, R.id.cv_apply, "method 'onClick'");
        viewApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AttestationActivity target = this.target;
        // A null target means the bindings were already cleared, so a second call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopView = null;
        target.et_name = null;
        target.et_number = null;
        target.ll_apply_yes = null;
        target.tv_apply_Name = null;
        target.tv_apply_email = null;
        target.tv_reapply = null;

        // Listeners are detached so the views no longer hold a reference to the destroyed
        // activity.
        viewFinish.setOnClickListener(null);
        viewFinish = null;
        viewApply.setOnClickListener(null);
        viewApply = null;
    }
}

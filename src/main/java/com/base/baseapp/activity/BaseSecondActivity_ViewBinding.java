/*
 * Butter Knife view binding for BaseSecondActivity's three shared fields: mTopView, mLoadingView
 * and ll_main. Subclass bindings such as AssessReportActivity_ViewBinding extend it, call this
 * constructor first, and call unbind last. unbind only nulls the fields and throws if they were
 * already cleared.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.LoadingStateView;

public class BaseSecondActivity_ViewBinding implements Unbinder {
    private BaseSecondActivity target;

    @UiThread
    public BaseSecondActivity_ViewBinding(BaseSecondActivity target) {
        // Without an explicit root, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseSecondActivity_ViewBinding(BaseSecondActivity target, View source) {
        this.target = target;

        target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.lsv_state_loading, "field 'mLoadingView'", LoadingStateView.class);
        // A missing ll_main or lsv_state_loading in a subclass layout makes these lookups fail, so
        // every subclass layout must contain both.
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseSecondActivity target = this.target;
        // A second unbind finds a null target and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopView = null;
        target.mLoadingView = null;
        target.ll_main = null;
    }
}

/*
 * Connects CollegeIntroFragment's annotated fields and its click method to views in an inflated
 * layout. The constructor finds six required views by id, casts each one to its field type, and
 * wires the more_scene view to onClick through a debouncing listener. unbind clears the target,
 * its fields and that listener, and a second call throws.
 */
package com.base.baseapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.CustomWebView;

public class CollegeIntroFragment_ViewBinding implements Unbinder {
    private CollegeIntroFragment target;

    /**
     * Keeps the clickable view so that unbind can remove its listener later.
     */
    private View view2131231373;

    @UiThread
    public CollegeIntroFragment_ViewBinding(final CollegeIntroFragment target, View source) {
        this.target = target;

        View view;
        // Fails if the id is missing or the view has another type, and the text names the field in
        // that error.
        target.mSceneRv = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'mSceneRv'", RecyclerView.class);
        target.mIntroRv = Utils.findRequiredViewAsType(source, R.id.rv_college_basic_intro, "field 'mIntroRv'", RecyclerView.class);
        target.mContactRv = Utils.findRequiredViewAsType(source, R.id.rv_contact, "field 'mContactRv'", RecyclerView.class);
        target.mRecruitRv = Utils.findRequiredViewAsType(source, R.id.rv_recruit, "field 'mRecruitRv'", RecyclerView.class);
        target.mPlanWv = Utils.findRequiredViewAsType(source, R.id.wv_college_plan, "field 'mPlanWv'", CustomWebView.class);
        target.mCollegeIntroWv = Utils.findRequiredViewAsType(source, R.id.wv_college_intro, "field 'mCollegeIntroWv'", WebView.class);
        view = Utils.findRequiredView(source, R.id.more_scene, "method 'onClick'");
        view2131231373 = view;
        // Drops rapid repeated clicks, so a double tap does not open the gallery twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CollegeIntroFragment target = this.target;
        // target is set to null before the fields are cleared, so a second unbind call is detected
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSceneRv = null;
        target.mIntroRv = null;
        target.mContactRv = null;
        target.mRecruitRv = null;
        target.mPlanWv = null;
        target.mCollegeIntroWv = null;

        view2131231373.setOnClickListener(null);
        view2131231373 = null;
    }
}

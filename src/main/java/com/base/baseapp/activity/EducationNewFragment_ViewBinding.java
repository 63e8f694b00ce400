/*
 * Binds the recommendation fragment's header view, recommendation list and empty placeholder into
 * its fields. It also wires the class, reading and book tiles to the fragment's handler methods of
 * the same names. Each click goes through a debouncing listener before reaching the fragment.
 * unbind nulls the fields and removes all three listeners.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class EducationNewFragment_ViewBinding implements Unbinder {
    private EducationNewFragment target;
    private View view2131231286;
    private View view2131231287;
    private View view2131231285;

    /**
     * source must be the inflated fragment root; every id looked up here is required, and a
     * missing one fails binding.
     */
    @UiThread
    public EducationNewFragment_ViewBinding(final EducationNewFragment target, View source) {
        this.target = target;

        target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
        target.rcy_recommend = Utils.findRequiredViewAsType(source, R.id.rcy_recommend, "field 'rcy_recommend'", RecyclerView.class);
        // The empty placeholder is looked up as a LinearLayout, so the layout must declare it as
        // that type or the typed lookup fails.
        target.id_sfl_empty_retry = Utils.findRequiredViewAsType(source, R.id.id_sfl_empty_retry, "field 'id_sfl_empty_retry'", LinearLayout.class);
        view2131231286 = Utils.findRequiredView(source, R.id.ll_learn_class, "method 'll_learn_class'");
        view2131231286.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_learn_class();
            }
        });
        view2131231287 = Utils.findRequiredView(source, R.id.ll_learn_reading, "method 'll_learn_reading'");
        view2131231287.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_learn_reading();
            }
        });
        view2131231285 = Utils.findRequiredView(source, R.id.ll_learn_book, "method 'll_learn_book'");
        view2131231285.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_learn_book();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EducationNewFragment target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopView = null;
        target.rcy_recommend = null;
        target.id_sfl_empty_retry = null;

        // Detaching the listeners releases the anonymous classes that hold the fragment.
        view2131231286.setOnClickListener(null);
        view2131231286 = null;
        view2131231287.setOnClickListener(null);
        view2131231287 = null;
        view2131231285.setOnClickListener(null);
        view2131231285 = null;
    }
}

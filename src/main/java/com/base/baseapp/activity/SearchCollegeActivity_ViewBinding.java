/*
 * Connects a SearchCollegeActivity to its views. The constructor looks up each required id under a
 * root view, stores the views in the activity's fields and routes clicks on the clear and cancel
 * views to its onClick. unbind reverses this, and it can run only once per binding.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.StateFrameLayout;

public class SearchCollegeActivity_ViewBinding implements Unbinder {
    private SearchCollegeActivity target;

    @UiThread
    public SearchCollegeActivity_ViewBinding(SearchCollegeActivity target) {
        // With no root view given, the window's decor view is used, so every id must be findable
        // in the activity's whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchCollegeActivity_ViewBinding(final SearchCollegeActivity target, View source) {
        this.target = target;

        // A missing or wrongly typed view makes this lookup fail, and the quoted text names the
        // field in the error.
        target.stateFrameLayout = Utils.findRequiredViewAsType(source, R.id.state_frame, "field 'stateFrameLayout'", StateFrameLayout.class);
        target.mResultRv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mResultRv'", RecyclerView.class);
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'clearBtn' and method 'onClick'");
        target.clearBtn = Utils.castView(view, R.id.iv_search_clear, "field 'clearBtn'", ImageView.class);
        // Kept here so unbind can detach the listener after the activity's fields are nulled.
        clearBtnView = view;
        // Debouncing drops a second click that arrives right after the first, so the clear or
        // cancel action does not run twice from a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
        View view2 = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchCollegeActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.stateFrameLayout = null;
        target.mResultRv = null;
        target.mSearchEt = null;
        target.clearBtn = null;
        target.mTopView = null;

        clearBtnView.setOnClickListener(null);
        clearBtnView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }

    private View clearBtnView;
    private View cancelView;
}

/*
 * ButterKnife binding for the fragment: ButterKnife.bind in onCreateView builds it, and it fills
 * refreshLayout and rv_interest from the inflated view. unbind sets both back to null.
 */
package com.base.baseapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MgInterestListFragment_ViewBinding implements Unbinder {

    private MgInterestListFragment target;

    @UiThread
    public MgInterestListFragment_ViewBinding(MgInterestListFragment target, View source) {
        this.target = target;
        // Throws if the id is missing or the view has another type, naming the field in the
        // message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv_interest = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv_interest'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MgInterestListFragment target = this.target;
        // A second unbind throws; target is cleared first so the binding no longer refers to the
        // fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rv_interest = null;
    }
}

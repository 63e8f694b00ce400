/*
 * Connects SearchComActivity's annotated fields to their views under the given root and routes
 * taps on the cancel and clear-history views to its onClick. The one-argument constructor uses the
 * activity's decor view as the root; unbind reverses the work, nulling the fields, detaching the
 * two listeners and then delegating to the base binding. Each lookup is required, so a missing
 * view fails binding instead of leaving a null field.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchComActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
    private SearchComActivity target;

    /**
     * Kept so unbind can detach the click listeners set on these two views.
     */
    private View view2131231836;
    private View view2131231163;

    @UiThread
    public SearchComActivity_ViewBinding(SearchComActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchComActivity_ViewBinding(final SearchComActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
        target.ll_hot_act = Utils.findRequiredViewAsType(source, R.id.ll_hot_act, "field 'll_hot_act'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv_search_list = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv_search_list'", RecyclerView.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search_main, "field 'll_search'", LinearLayout.class);
        target.rl_history = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rl_history'", RelativeLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'et_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view2131231836 = view;
        // The debouncing listener passes the clicked view through, so onClick can switch on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_del_history, "method 'onClick'");
        view2131231163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SearchComActivity target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_history = null;
        target.ll_hot_act = null;
        target.refreshLayout = null;
        target.rv_search_list = null;
        target.ll_search = null;
        target.rl_history = null;
        target.et_search = null;

        view2131231836.setOnClickListener(null);
        view2131231836 = null;
        view2131231163.setOnClickListener(null);
        view2131231163 = null;

        super.unbind();
    }
}

/*
 * Links RecommendNewsActivity's annotated fields to views found by id under a root view and sends
 * clicks on the finish button to its onClick; unbind undoes all of this. The one-argument
 * constructor searches the activity window's decor view. Any missing id, or a view of the wrong
 * type, throws while binding. unbind may be called only once: a second call throws
 * IllegalStateException.
 */
package com.base.baseapp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.MultiLinesEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendNewsActivity_ViewBinding implements Unbinder {
    private RecommendNewsActivity target;

    /**
     * Keeps the finish button so that unbind can remove its click listener.
     */
    private View view2131231172;

    @UiThread
    public RecommendNewsActivity_ViewBinding(RecommendNewsActivity target) {
        // The decor view is the root, so every bound id must be somewhere in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecommendNewsActivity_ViewBinding(final RecommendNewsActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent, naming the field in the message. The AsType
        // variants also check the view's class.
        target.mTopView = Utils.findRequiredView(source, R.id.view_topview, "field 'mTopView'");
        target.wv_act = Utils.findRequiredViewAsType(source, R.id.ww_news, "field 'wv_act'", WebView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
        target.tv_num_comment = Utils.findRequiredViewAsType(source, R.id.tv_num_comment, "field 'tv_num_comment'", TextView.class);
        target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", MultiLinesEditText.class);
        target.iv_com_pic = Utils.findRequiredViewAsType(source, R.id.iv_com_pic, "field 'iv_com_pic'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'scrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
        view2131231172 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so several quick taps close the
        // activity only once.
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
        RecommendNewsActivity target = this.target;
        // A null target marks the bindings as already cleared; clearing it here before anything
        // else makes any later call fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the activity's references to its views once binding
        // ends.
        target.mTopView = null;
        target.wv_act = null;
        target.tv_title = null;
        target.rv_comment = null;
        target.tv_num_comment = null;
        target.et_comment = null;
        target.iv_com_pic = null;
        target.refreshLayout = null;
        target.scrollView = null;

        // Removing the listener stops the button from holding the activity after unbind.
        view2131231172.setOnClickListener(null);
        view2131231172 = null;
    }
}

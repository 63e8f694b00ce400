/*
 * Connects MineFragment's annotated fields and its OnClick handler to the views of an inflated
 * layout. The constructor looks each id up in source, writes the views into the fragment's fields,
 * and gives each clickable view a DebouncingOnClickListener that passes the tapped view to
 * target.OnClick, which switches on its id. Each clickable view is also held in a field here so
 * that unbind can detach its listener. unbind may run only once: it clears the fragment's view
 * fields, removes every listener and drops the target.
 */
package com.base.baseapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.base.baseapp.ui.CircularImage;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * The clickable views, kept only so unbind can clear their listeners and references.
     */
    private View view2131230902;

    private View view2131231193;

    private View view2131231825;

    private View view2131231273;

    private View view2131231279;

    private View view2131231531;

    private View view2131231532;

    private View view2131231533;

    private View view2131231539;

    private View view2131231538;

    private View view2131231535;

    private View view2131231306;

    private View view2131231537;

    private View view2131231534;

    private View view2131231536;

    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
        // Clickable fields are found and cast in two steps so the same view can be stored here and
        // given a listener; castView throws if the view is not a CircularImage.
        view = Utils.findRequiredView(source, R.id.ci_mine_head, "field 'ci_mine_head' and method 'OnClick'");
        target.ci_mine_head = Utils.castView(view, R.id.ci_mine_head, "field 'ci_mine_head'", CircularImage.class);
        view2131230902 = view;
        // The listener captures target, and the debouncing base class ignores further clicks until
        // the current one has been handled on the main thread, on top of the per-id check in
        // OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Fields without a click handler are found and cast in one call.
        target.tv_mine_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tv_mine_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_modify_info, "field 'iv_modify_info' and method 'OnClick'");
        target.iv_modify_info = Utils.castView(view, R.id.iv_modify_info, "field 'iv_modify_info'", ImageView.class);
        view2131231193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.tv_mine_concern_num = Utils.findRequiredViewAsType(source, R.id.tv_mine_concern_num, "field 'tv_mine_concern_num'", TextView.class);
        target.tv_mine_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_mine_fans_num, "field 'tv_mine_fans_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tv_apply' and method 'OnClick'");
        target.tv_apply = Utils.castView(view, R.id.tv_apply, "field 'tv_apply'", TextView.class);
        view2131231825 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Views from here on get a click listener but no field in the fragment.
        view = Utils.findRequiredView(source, R.id.ll_concern, "method 'OnClick'");
        view2131231273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fans, "method 'OnClick'");
        view2131231279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_act, "method 'OnClick'");
        view2131231531 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_com, "method 'OnClick'");
        view2131231532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_down, "method 'OnClick'");
        view2131231533 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_wallet, "method 'OnClick'");
        view2131231539 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_share, "method 'OnClick'");
        view2131231538 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_guide, "method 'OnClick'");
        view2131231535 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setting, "method 'OnClick'");
        view2131231306 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_report, "method 'OnClick'");
        view2131231537 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_foot, "method 'OnClick'");
        view2131231534 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The last of the click targets; its id must also appear in the fragment's OnClick switch
        // or the tap falls to the default case.
        view = Utils.findRequiredView(source, R.id.rl_mine_psyassess, "method 'OnClick'");
        view2131231536 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fragment's view fields so it holds no views after unbinding.
        target.mTopView = null;
        target.ci_mine_head = null;
        target.tv_mine_name = null;
        target.iv_modify_info = null;
        target.tv_mine_concern_num = null;
        target.tv_mine_fans_num = null;
        target.tv_apply = null;

        // Removing each listener also drops the reference to the fragment that the anonymous
        // listener captured.
        view2131230902.setOnClickListener(null);
        view2131230902 = null;
        view2131231193.setOnClickListener(null);
        view2131231193 = null;
        view2131231825.setOnClickListener(null);
        view2131231825 = null;
        view2131231273.setOnClickListener(null);
        view2131231273 = null;
        view2131231279.setOnClickListener(null);
        view2131231279 = null;
        view2131231531.setOnClickListener(null);
        view2131231531 = null;
        view2131231532.setOnClickListener(null);
        view2131231532 = null;
        view2131231533.setOnClickListener(null);
        view2131231533 = null;
        view2131231539.setOnClickListener(null);
        view2131231539 = null;
        view2131231538.setOnClickListener(null);
        view2131231538 = null;
        view2131231535.setOnClickListener(null);
        view2131231535 = null;
        view2131231306.setOnClickListener(null);
        view2131231306 = null;
        view2131231537.setOnClickListener(null);
        view2131231537 = null;
        view2131231534.setOnClickListener(null);
        view2131231534 = null;
        view2131231536.setOnClickListener(null);
        view2131231536 = null;
    }
}

/*
 * Binds TargetResultActivity's four text views and its picture grid, and routes clicks on
 * iv_finish to the activity's onClick. The one-argument constructor uses the window's decor view
 * as the search root. unbind clears the fields, detaches the click listener and then lets the
 * superclass release its own views. It may run only once.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class TargetResultActivity_ViewBinding extends BaseSecondActivity_ViewBinding
{
    private TargetResultActivity target;
    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View                 finishView;

    @UiThread
    public TargetResultActivity_ViewBinding(TargetResultActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TargetResultActivity_ViewBinding(final TargetResultActivity target,
            View source)
    {
        // The superclass binds its views first, and this class then adds the result-screen fields.
        super(target, source);

        this.target = target;

        target.tv_type = Utils.findRequiredViewAsType(source,
                R.id.target_result_tv_type,
                "field 'tv_type'",
                TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source,
                R.id.target_result_tv_time,
                "field 'tv_time'",
                TextView.class);
        target.tv_target = Utils.findRequiredViewAsType(source,
                R.id.target_result_tv_target,
                "field 'tv_target'",
                TextView.class);
        target.tv_result = Utils.findRequiredViewAsType(source,
                R.id.target_result_tv_result,
                "field 'tv_result'",
                TextView.class);
        target.target_result_gv = Utils.findRequiredViewAsType(source,
                R.id.target_result_gv,
                "field 'target_result_gv'",
                RecyclerView.class);
        // This view is looked up but not stored in any field; it is only given a listener.
        View view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
        finishView = view;
        // Butter Knife's DebouncingOnClickListener ignores a click that arrives before the
        // previous click has been handled.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // The target is captured as a final parameter. Clicks therefore still reach this
                // activity even after this.target has been cleared, until unbind removes the
                // listener.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind()
    {
        // Copying the reference lets the field be cleared before the views are released.
        TargetResultActivity target = this.target;
        if (target == null)
        {
            // Thrown when unbind is called a second time.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_type = null;
        target.tv_time = null;
        target.tv_target = null;
        target.tv_result = null;
        target.target_result_gv = null;

        // The listener holds the activity, so it is detached before the view reference is dropped.
        finishView.setOnClickListener(null);
        finishView = null;

        super.unbind();
    }
}

/*
 * Binds TargetSaveActivity's input box, picture grid and add icon, and sends clicks on four views
 * to the activity's single onClick(View). The views img_add and et_input are both fields and click
 * targets, so each is looked up once, cast for its field, and given a listener. The views
 * iv_finish and tv_save are only click targets. unbind may run only once; it clears the fields,
 * removes all four listeners and then calls the superclass.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class TargetSaveActivity_ViewBinding extends BaseSecondActivity_ViewBinding
{
    private TargetSaveActivity target;
    /**
     * These four click views are kept only so that unbind can remove their listeners.
     */
    private View               imgAddView;
    private View               etInputView;
    private View               finishView;
    private View               saveView;

    @UiThread
    public TargetSaveActivity_ViewBinding(TargetSaveActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TargetSaveActivity_ViewBinding(final TargetSaveActivity target,
            View source)
    {
        // The superclass binds its views first, then this class adds its own fields and click
        // handlers.
        super(target, source);

        this.target = target;

        // One lookup serves both the field and the click handler, and the quoted text names both
        // in the error if the id is missing.
        View view = Utils.findRequiredView(source, R.id.target_save_img_add, "field 'img_add' and method 'onClick'");

        target.img_add = Utils.castView(view, R.id.target_save_img_add, "field 'img_add'", ImageView.class);
        imgAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // All four listeners pass the clicked view to the same onClick, which branches on
                // the view's id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.target_save_et_instructions, "field 'et_input' and method 'onClick'");
        target.et_input = Utils.castView(view, R.id.target_save_et_instructions, "field 'et_input'", EditText.class);
        etInputView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        // The grid is a field only and gets no click listener here.
        target.gv = Utils.findRequiredViewAsType(source, R.id.target_save_gv, "field 'gv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
        finishView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        // Copying the reference lets the field be cleared before the views are released.
        TargetSaveActivity target = this.target;
        if (target == null)
        {
            // Thrown when unbind is called a second time.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.img_add = null;
        target.et_input = null;
        target.gv = null;

        // Each listener holds the activity, so it is removed before the view reference is dropped.
        imgAddView.setOnClickListener(null);
        imgAddView = null;
        etInputView.setOnClickListener(null);
        etInputView = null;
        finishView.setOnClickListener(null);
        finishView = null;
        saveView.setOnClickListener(null);
        saveView = null;

        super.unbind();
    }
}

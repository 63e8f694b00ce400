/*
 * Connects each view that TargetInfoActivity reads to its matching field, and clears those fields
 * again when the binding is released. The one-argument constructor searches the window's decor
 * view and passes it to the two-argument constructor. That constructor lets the superclass bind
 * its own views first, then looks up each id and casts it to the field's type. unbind may run only
 * once per binding; it clears this class's fields before the superclass clears its own.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.base.baseapp.R;

public class TargetInfoActivity_ViewBinding extends BaseSecondActivity_ViewBinding
{
    private TargetInfoActivity target;

    @UiThread
    public TargetInfoActivity_ViewBinding(TargetInfoActivity target)
    {
        // The decor view is the root of the whole window, so every id in the activity's content
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TargetInfoActivity_ViewBinding(TargetInfoActivity target, View source)
    {
        // The superclass binds the views shared by every BaseSecondActivity before this class sets
        // its own fields.
        super(target, source);

        // Kept so that unbind reaches the same activity and can tell when it has already run.
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted text names the field in that error.
        target.btn_del = Utils.findRequiredViewAsType(source, R.id.target_info_btn_del, "field 'btn_del'", Button.class);
        target.btn_ok = Utils.findRequiredViewAsType(source, R.id.target_info_btn_do, "field 'btn_ok'", Button.class);
        target.et_input = Utils.findRequiredViewAsType(source, R.id.target_info_et_instructions, "field 'et_input'", EditText.class);
        target.tv_clock = Utils.findRequiredViewAsType(source, R.id.target_info_tv_clock_time, "field 'tv_clock'", TextView.class);
        target.tv_day = Utils.findRequiredViewAsType(source, R.id.target_info_tv_clock_day, "field 'tv_day'", TextView.class);
        target.tv_start = Utils.findRequiredViewAsType(source, R.id.target_info_tv_start_time, "field 'tv_start'", TextView.class);
        target.tv_end = Utils.findRequiredViewAsType(source, R.id.target_info_tv_end_time, "field 'tv_end'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.target_info_tv_type, "field 'tv_type'", TextView.class);
        target.tv_sound = Utils.findRequiredViewAsType(source, R.id.target_info_tv_clock_sound, "field 'tv_sound'", TextView.class);
        target.rl_type = Utils.findRequiredViewAsType(source, R.id.target_info_rl_type, "field 'rl_type'", RelativeLayout.class);
        target.rl_start = Utils.findRequiredViewAsType(source, R.id.target_info_rl_start, "field 'rl_start'", RelativeLayout.class);
        target.rl_end = Utils.findRequiredViewAsType(source, R.id.target_info_rl_end, "field 'rl_end'", RelativeLayout.class);
        target.rl_clock = Utils.findRequiredViewAsType(source, R.id.target_info_rl_clock_time, "field 'rl_clock'", RelativeLayout.class);
        target.rl_day = Utils.findRequiredViewAsType(source, R.id.target_info_rl_clock_day, "field 'rl_day'", RelativeLayout.class);
        target.rl_sound = Utils.findRequiredViewAsType(source, R.id.target_info_rl_sound, "field 'rl_sound'", RelativeLayout.class);
        target.cb_ishint = Utils.findRequiredViewAsType(source, R.id.cb_ishint, "field 'cb_ishint'", CheckBox.class);

        // The view with id fl_remind must be a LinearLayout, because that is the class it is cast
        // to.
        target.fl_remind = Utils.findRequiredViewAsType(source, R.id.fl_remind, "field 'fl_remind'", LinearLayout.class);
        target.iv_finish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'iv_finish'", ImageView.class);
        target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    }

    @Override
    public void unbind()
    {
        // A local copy lets the field be cleared first while the fields can still be reached
        // through the copy.
        TargetInfoActivity target = this.target;
        if (target == null)
        {
            // A second unbind on the same binding ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the fields means any later call fails the null check
        // above.
        this.target = null;

        target.btn_del = null;
        target.btn_ok = null;
        target.et_input = null;
        target.tv_clock = null;
        target.tv_day = null;
        target.tv_start = null;
        target.tv_end = null;
        target.tv_type = null;
        target.tv_sound = null;
        target.rl_type = null;
        target.rl_start = null;
        target.rl_end = null;
        target.rl_clock = null;
        target.rl_day = null;
        target.rl_sound = null;
        target.cb_ishint = null;
        target.fl_remind = null;
        target.iv_finish = null;
        target.tv_save = null;

        // The superclass fields are released only after this class's fields are cleared, in the
        // reverse order of binding.
        super.unbind();
    }
}

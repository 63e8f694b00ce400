/*
 * Assigns DownCenterActivity's view fields from views found by id under a root view, after the
 * parent binding has handled its own fields. The one-argument constructor uses the activity
 * window's decor view as that root. unbind nulls those fields and the stored target, then lets the
 * parent clear its part.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.base.baseapp.R;

public class DownCenterActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private DownCenterActivity target;

  @UiThread
  public DownCenterActivity_ViewBinding(DownCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownCenterActivity_ViewBinding(DownCenterActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is absent or the view has a different type; the quoted field
    // name goes into that error.
    target.down_lv = Utils.findRequiredViewAsType(source, R.id.down_lv, "field 'down_lv'", ListView.class);
    target.mManage = Utils.findRequiredViewAsType(source, R.id.manage_txt, "field 'mManage'", TextView.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'mTotal'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete_msg, "field 'mDelete'", TextView.class);
    target.bottom_view = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottom_view'", RelativeLayout.class);
    target.mSelectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'mSelectAll'", ImageView.class);
    target.mSelectLayout = Utils.findRequiredViewAsType(source, R.id.select_all_ll, "field 'mSelectLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DownCenterActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.down_lv = null;
    target.mManage = null;
    target.mTotal = null;
    target.mDelete = null;
    target.bottom_view = null;
    target.mSelectAll = null;
    target.mSelectLayout = null;

    super.unbind();
  }
}

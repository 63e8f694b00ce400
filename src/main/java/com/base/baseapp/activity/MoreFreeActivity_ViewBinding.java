/*
 * Binds the views of a MoreFreeActivity layout into the activity's fields, wires their clicks, and
 * undoes both on unbind. The constructor lets the superclass bind the shared base views first,
 * then looks up each required view by id and casts it to its field type. Four views (download
 * button, download flag row, play image, back icon) get a debouncing listener that forwards to the
 * single target.onClick(View), so the activity tells them apart by view id. Those four views are
 * kept in fields only so unbind can detach their listeners later.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreFreeActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MoreFreeActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity field holds the typed
   * reference.
   */
  private View download_btnView;

  private View download_flag_llView;

  private View play_imgView;

  private View back_iconView;

  @UiThread
  public MoreFreeActivity_ViewBinding(MoreFreeActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content before this runs, or findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreFreeActivity_ViewBinding(final MoreFreeActivity target, View source) {
    // The superclass binds the base-activity fields before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The list field is bound to R.id.swipe_target, so the layout must give the RecyclerView that
    // id rather than one matching the field name.
    target.more_free_lv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'more_free_lv'", RecyclerView.class);
    target.bottom_view = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottom_view'", RelativeLayout.class);
    target.mDownloadMsg = Utils.findRequiredViewAsType(source, R.id.download_msg, "field 'mDownloadMsg'", TextView.class);
    // The raw view is fetched once and reused: castView gives the typed field, and the same view
    // receives the listener below.
    view = Utils.findRequiredView(source, R.id.download_btn, "field 'mDownloadBtn' and method 'onClick'");
    target.mDownloadBtn = Utils.castView(view, R.id.download_btn, "field 'mDownloadBtn'", TextView.class);
    download_btnView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_flag_ll, "field 'mDownll' and method 'onClick'");
    target.mDownll = Utils.castView(view, R.id.download_flag_ll, "field 'mDownll'", LinearLayout.class);
    download_flag_llView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDownTxt = Utils.findRequiredViewAsType(source, R.id.download_txt, "field 'mDownTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_img, "field 'play_img' and method 'onClick'");
    target.play_img = Utils.castView(view, R.id.play_img, "field 'play_img'", ImageView.class);
    play_imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDownloadImg = Utils.findRequiredViewAsType(source, R.id.download_flag, "field 'mDownloadImg'", ImageView.class);
    // The back icon has no activity field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onClick'");
    back_iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MoreFreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that an unbind interrupted by an exception still counts as
    // done.
    this.target = null;

    target.refreshLayout = null;
    target.more_free_lv = null;
    target.bottom_view = null;
    target.mDownloadMsg = null;
    target.mDownloadBtn = null;
    target.mDownll = null;
    target.mDownTxt = null;
    target.play_img = null;
    target.mDownloadImg = null;

    // Listeners are removed so the views no longer reference the activity through the anonymous
    // classes.
    download_btnView.setOnClickListener(null);
    download_btnView = null;
    download_flag_llView.setOnClickListener(null);
    download_flag_llView = null;
    play_imgView.setOnClickListener(null);
    play_imgView = null;
    back_iconView.setOnClickListener(null);
    back_iconView = null;

    // The superclass releases its base fields last, after this class's own bindings are gone.
    super.unbind();
  }
}

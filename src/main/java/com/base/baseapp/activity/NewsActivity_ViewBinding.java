/*
 * Connects NewsActivity to its layout. The constructor finds the tab bar and pager by id and
 * stores them in the activity, then attaches debounced click listeners to the back and search
 * views that forward to onClick. unbind clears the fields and listeners, and it throws if called a
 * second time.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;

public class NewsActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
  private NewsActivity target;

  private View view2131231172;

  private View view2131231297;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    // Searches the whole window, through its decor view, for the required ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tl_news = Utils.findRequiredViewAsType(source, R.id.tl_news, "field 'tl_news'", TabLayout.class);
    target.vp_news = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vp_news'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    view2131231297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_news = null;
    target.vp_news = null;

    // Listeners are detached before the view references are dropped, so the views stop referencing
    // the activity. The parent's bindings are released last.
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231297.setOnClickListener(null);
    view2131231297 = null;

    super.unbind();
  }
}

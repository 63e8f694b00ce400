/*
 * Binds MFWithSchoolActivity's RecyclerView, city text and refresh layout by id. It routes clicks
 * on iv_finish, tv_friend_public and ll_choose_city to the target's onClick, which switches on the
 * view's id. The three clickable views are kept only so that unbind can remove their listeners.
 * unbind clears the target's fields and listeners, then releases the parent binding, and throws if
 * called a second time.
 */
package com.base.baseapp.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.baseapp.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MFWithSchoolActivity_ViewBinding extends BaseSecondActivity_ViewBinding {
	private MFWithSchoolActivity target;

	private View view2131231172;
	private View view2131231908;
	private View view2131231269;

	@UiThread
	public MFWithSchoolActivity_ViewBinding(MFWithSchoolActivity target) {
		// The decor view is the root, so ids are looked up across the whole window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MFWithSchoolActivity_ViewBinding(final MFWithSchoolActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		// Throws, with this field name in its message, if the layout has no such view or the view
		// has another type.
		target.mFriendInfoRv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mFriendInfoRv'", RecyclerView.class);
		target.mCityTv = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mCityTv'", TextView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
		view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClick'");
		view2131231172 = view;
		// Debounced: further clicks on debounced views are dropped until the main thread has
		// handled this one.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_friend_public, "method 'onClick'");
		view2131231908 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_choose_city, "method 'onClick'");
		view2131231269 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		MFWithSchoolActivity target = this.target;
		// target is null only after an earlier unbind, so this guard blocks a double release.
		if(target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mFriendInfoRv = null;
		target.mCityTv = null;
		target.refreshLayout = null;

		view2131231172.setOnClickListener(null);
		view2131231172 = null;
		view2131231908.setOnClickListener(null);
		view2131231908 = null;
		view2131231269.setOnClickListener(null);
		view2131231269 = null;

		super.unbind();
	}
}

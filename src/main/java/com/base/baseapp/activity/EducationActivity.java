/*
 * Hosts two tabs in one container and switches between a column list and a subscribed list with a
 * RadioGroup. Each fragment is created on first use under a fixed tag and reused after that.
 * changeFragment hides whichever tagged fragment is not wanted and shows the chosen one, so
 * switching never tears a fragment down.
 */
package com.base.baseapp.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.baseapp.R;
import com.base.baseapp.fragment.BookFragment;
import com.base.baseapp.fragment.ColumnListFragment;
import com.base.baseapp.util.SystemStatesBarUtils;

public class EducationActivity extends BaseActivity {
	private static final String Booked = "Booked";
	private static final String Special_Column = "Special_Column";
	@BindView(R.id.top_view)
	View mTopView;
	@BindView(R.id.book_tab)
	RadioGroup mBtns;
	@BindView(R.id.frag_col)
	RadioButton colBtn;
	@BindView(R.id.frag_booked)
	RadioButton bookBtn;

	private Context mContext;
	private ColumnListFragment specialColumnFragment;
	private BookFragment bookedFragment;

	@Override
	public int getLayoutId() {
		return R.layout.act_education;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		mContext = this;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//判断安卓系统版本如果是4.4以上，就启动状态栏设置
			SystemStatesBarUtils.setTopViewHeightColor(mContext, mTopView, R.color.text_gray); //设置高度与颜色， 此处给了默认值，可更改
		}
		// 初始化 处理第一次加载页面
		colBtn.setChecked(true);
		// The first tab is added directly here, not through the check-change callback.
		// addFragment's tag lookup keeps a restored fragment from being added twice.
		if (specialColumnFragment == null) {
			specialColumnFragment = addFragment(ColumnListFragment.class, Special_Column);
		}
	}

	@Override
	public void initListener() {
		mBtns.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {//切换监听事件
				int key = checkedId;
				if (key == R.id.frag_col) {//专栏学习
					if (specialColumnFragment == null) {
						specialColumnFragment = addFragment(ColumnListFragment.class, Special_Column);
					}
					changeFragment(specialColumnFragment);
				} else if (key == R.id.frag_booked) {//已订阅专栏
					// A newly added fragment is already visible, so changeFragment only has to
					// hide the other one. Example: the first switch to this tab adds BookFragment,
					// then hides the column list.
					if (bookedFragment == null) {
						bookedFragment = addFragment(BookFragment.class, Booked);
					}

					changeFragment(bookedFragment);
				}
			}
		});
	}

	/**
	 * frag_col is also routed here, but only back_icon has an effect.
	 */
	@OnClick({R.id.back_icon, R.id.frag_col})
	void onClick(View view) {
		int i = view.getId();
		if (i == R.id.back_icon) {
			finish();
		}
	}


	/**
	 * Returns the fragment already registered under tag if there is one. Otherwise it instantiates
	 * fragmentClass and commits it into frag_book. The cast to T is unchecked, so callers must
	 * assign the result to a matching type.
	 */
	private <T> T addFragment(Class<? extends Fragment> fragmentClass, String tag) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		Fragment fragment = fm.findFragmentByTag(tag);
		if (fragment == null) {
			fragment = Fragment.instantiate(this, fragmentClass.getName());
			transaction.add(R.id.frag_book, fragment, tag);
			transaction.commit();
		}

		return (T) fragment;
	}

	/**
	 * Sets the user visible hint alongside each hide and show. A null fragment only hides the
	 * others.
	 */
	private void changeFragment(Fragment fragment) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		Fragment specialColumn = fm.findFragmentByTag(Special_Column);
		if (specialColumn != null && specialColumn != fragment) {
			transaction.hide(specialColumn);
			specialColumn.setUserVisibleHint(false);
		}
		Fragment booked = fm.findFragmentByTag(Booked);
		if (booked != null && booked != fragment) {
			transaction.hide(booked);
			booked.setUserVisibleHint(false);
		}

		if (fragment != null && fragment.isHidden()) {
			transaction.show(fragment);
			fragment.setUserVisibleHint(true);
		}

		transaction.commit();
	}

}

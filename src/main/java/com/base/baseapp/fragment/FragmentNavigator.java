package com.base.baseapp.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Shows one of the adapter's fragments at a time in a container. Each fragment is created on its
 * first showing and tagged with adapter.getTag(position); the others are hidden, not removed, so
 * a tab keeps its state when the user comes back to it.
 */
public class FragmentNavigator {
    private FragmentManager mFragmentManager;
    private FragmentNavigatorAdapter mAdapter;
    @IdRes
    private int mContainerViewId;
    private int mCurrentPosition = -1;
    private int mDefaultPosition;

    public FragmentNavigator(FragmentManager fragmentManager, FragmentNavigatorAdapter adapter, @IdRes int containerViewId) {
        this.mFragmentManager = fragmentManager;
        this.mAdapter = adapter;
        this.mContainerViewId = containerViewId;
    }

    public void setDefaultPosition(int defaultPosition) {
        mDefaultPosition = defaultPosition;
        if (mCurrentPosition == -1) {
            mCurrentPosition = defaultPosition;
        }
    }

    /**
     * After a recreation the FragmentManager has brought back the fragments with their hidden
     * state, so the one still shown is the position that was current.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            Fragment fragment = mFragmentManager.findFragmentByTag(mAdapter.getTag(i));
            if (fragment != null && !fragment.isHidden()) {
                mCurrentPosition = i;
                return;
            }
        }
    }

    public int getCurrentPosition() {
        return mCurrentPosition == -1 ? mDefaultPosition : mCurrentPosition;
    }

    public void showFragment(int position) {
        showFragment(position, false);
    }

    /**
     * allowingStateLoss commits even after the host saved its state (the change is then lost if
     * the host is recreated).
     */
    public void showFragment(int position, boolean allowingStateLoss) {
        mCurrentPosition = position;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (i == position) {
                continue;
            }
            Fragment other = mFragmentManager.findFragmentByTag(mAdapter.getTag(i));
            if (other != null && !other.isHidden()) {
                transaction.hide(other);
            }
        }
        String tag = mAdapter.getTag(position);
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            transaction.add(mContainerViewId, mAdapter.onCreateFragment(position), tag);
        } else if (fragment.isHidden()) {
            transaction.show(fragment);
        }
        if (allowingStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }
}

/*
 * Base for fragments built from a layout id: onAttach keeps the context, and onCreateView inflates
 * getLayoutId(), binds annotated fields with ButterKnife, then calls initView and then initData,
 * so subclasses can use bound views in both.
 */
package com.base.baseapp.fragment.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 描述：普通的fragment基类
 */

public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected View mView;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Searches mView, so it works only after onCreateView has run.
     */
    protected <VT extends View> VT bindView(@IdRes int id) {
        return mView.findViewById(id);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, mView);
        initView(mView, savedInstanceState);
        initData(savedInstanceState);
        return mView;
    }

}

package com.base.baseapp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a banner, one per element that setData hands in. Each page is inflated from
 * getLayoutResID() and filled by convert(), where setImage and setText act on the page being built.
 */
public abstract class BannerBaseAdapter<T> extends PagerAdapter {
    private Context mContext;
    private List<T> mDatas = new ArrayList<>();
    private View mCurrentView;

    public BannerBaseAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<T> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    protected abstract int getLayoutResID();

    protected abstract void convert(View view, T element);

    protected void setImage(int viewId, int resId) {
        ((ImageView) mCurrentView.findViewById(viewId)).setImageResource(resId);
    }

    protected void setText(int viewId, String text) {
        ((TextView) mCurrentView.findViewById(viewId)).setText(text);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        mCurrentView = LayoutInflater.from(mContext).inflate(getLayoutResID(), container, false);
        convert(mCurrentView, mDatas.get(position));
        container.addView(mCurrentView);
        return mCurrentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

/*
 * A LinearLayout that shows an icon and a text line for a loading or no-network state, and turns a
 * tap in the no-network state into a retry. Callers set icons and the listener with the with...
 * methods, then call build() to inflate the children. Only after that may they call setState or
 * setEmptyView, which would otherwise hit null child views. setState records mState, and the click
 * handler reads it so that only no-network taps switch back to loading and call onRetry. Icons
 * load through Glide at sizes given in dp and converted to px.
 */
package com.base.baseapp.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.baseapp.R;
import com.base.baseapp.constant.LoadingState;
import com.base.baseapp.util.DensityUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zhihu.matisse.GlideApp;

/**
 * 用于加载网络页面
 * 1、网络错误
 * 2、加载中
 * 3、加载数据为空
 */
public class LoadingStateView extends LinearLayout {

    /**
     * Kept from the constructor for inflation, Glide loads and string lookups.
     */
    private Context mContext;
    /**
     * Null until the first setState, so taps before then do nothing; setEmptyView never changes
     * it.
     */
    private LoadingState mState;
    private LinearLayout mLinearLoad;
    private ImageView mImageLoad;
    private TextView mTxtLoad;
    /**
     * Called in onClick without a null check, so it must be set before a no-network tap can
     * happen.
     */
    private OnRetryListener mOnRetryListener;
    /**
     * Resource ids stay 0 until set; mEmptyIcon is set only through setEmptyView.
     */
    private int mLoadingIcon;
    private int mEmptyIcon;
    private int mNoNetworkIcon;


    public LoadingStateView(Context context) {
        super(context);
        mContext = context;
    }

    public LoadingStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public LoadingStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21 on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadingStateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    /**
     * init view
     */
    public void build() {
        // attachToRoot is true, so the layout's views become children of this view; each call
        // inflates and adds another copy, so call it once.
        LayoutInflater.from(mContext).inflate(R.layout.view_load_state, this, true);
        mLinearLoad = (LinearLayout) findViewById(R.id.ll_loading);
        mImageLoad = (ImageView) findViewById(R.id.iv_load_state);
        mTxtLoad = (TextView) findViewById(R.id.tv_loading);
        mLinearLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to loading before calling onRetry means further taps are ignored until
                // the state is set back to no-network.
                if (mState == LoadingState.STATE_NO_NET) {
                    setState(LoadingState.STATE_LOADING);
                    mOnRetryListener.onRetry();
                }
            }
        });
    }


    /**
     * 添加监听
     */
    public LoadingStateView withOnRetryListener(OnRetryListener retryListener) {
        mOnRetryListener = retryListener;
        return this;
    }

    /**
     * 自定义无网络图标
     *
     * @param ico 无网络图标资源id
     * @return LoadingStateView对象
     */
    public LoadingStateView withNoNetIcon(int ico) {
        mNoNetworkIcon = ico;
        return this;
    }

    /**
     * 自定义加载中图标
     *
     * @param icon 加载图标id
     * @return LoadingStateView对象
     */
    public LoadingStateView withLoadingIcon(int icon) {
        mLoadingIcon = icon;
        return this;
    }

    /**
     * 为空图标和文字
     *
     * @param emptyIcon 空状态图标id
     * @param emptyMsg  空状态文字
     */
    public void setEmptyView(int emptyIcon, String emptyMsg) {
        mEmptyIcon = emptyIcon;
        // Drawn in the same 250x180 dp box as the no-network icon, but without the NONE disk-cache
        // setting the other two use.
        GlideApp.with(mContext).load(mEmptyIcon)
                .override(DensityUtil.dip2px(mContext, 250), DensityUtil.dip2px(mContext, 180))
                .into(mImageLoad);

        mTxtLoad.setVisibility(VISIBLE);
        mTxtLoad.setText(emptyMsg);
    }

    /**
     * init different state
     *
     * @param state LoadingState
     */
    public void setState(LoadingState state) {
        // Only STATE_LOADING and STATE_NO_NET are handled; any other value leaves the image, the
        // text and mState unchanged.
        if (state == LoadingState.STATE_LOADING) {
            mState = LoadingState.STATE_LOADING;
            // The loading icon gets a square 85x85 dp box and skips the disk cache.
            GlideApp.with(mContext).load(mLoadingIcon)
                    .override(DensityUtil.dip2px(mContext, 85), DensityUtil.dip2px(mContext, 85))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(mImageLoad);
            mTxtLoad.setVisibility(VISIBLE);
            mTxtLoad.setText(mContext.getString(R.string.state_loading));
        } else if (state == LoadingState.STATE_NO_NET) {
            mState = LoadingState.STATE_NO_NET;
            GlideApp.with(mContext).load(mNoNetworkIcon)
                    .override(DensityUtil.dip2px(mContext, 250), DensityUtil.dip2px(mContext, 180))
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(mImageLoad);
            mTxtLoad.setVisibility(VISIBLE);
            mTxtLoad.setText(mContext.getString(R.string.state_no_net));
        }
    }

    /**
     * retry listener
     */
    public interface OnRetryListener {
        /**
         * retry listener
         */
        void onRetry();
    }
}

/*
 * Abstract base for screens that load data over the network and show a loading or no-network
 * state. onCreate sets the layout, binds views, registers with AppManager, styles the status bar,
 * and hides both ll_main and the loading view. It then configures the loading view with a retry
 * listener and calls init, initListener and requestNetData. requestNetData picks getDataInNet or
 * dealViewNoNet depending on connectivity. Subclasses override getDataInNet, call super to show
 * the loading state, and reveal ll_main themselves once data arrives; retry reruns the same check.
 */
package com.base.baseapp.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.baseapp.R;
import com.base.baseapp.app.AppManager;
import com.base.baseapp.constant.LoadingState;
import com.base.baseapp.ui.LoadingStateView;
import com.base.baseapp.util.NetWorkUtil;
import com.base.baseapp.util.SystemStatesBarUtils;

/**
 * 透明状态栏等方法提前统一封装。ButterKnife 绑定。
 */

public abstract class BaseSecondActivity extends NewBaseActivity {
    //加载和失败布局控件
    @BindView(R.id.lsv_state_loading) LoadingStateView mLoadingView;
    /**
     * The content container stays hidden until a subclass makes it visible.
     */
    @BindView(R.id.ll_main) LinearLayout ll_main;
    @BindView(R.id.top_view)
    View mTopView;
    protected Unbinder unBinder;
    /**
     * Set right after super.onCreate, before init, so subclass hooks and their network calls can
     * use it.
     */
    public Context mContext;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(getLayoutId());
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        // Binding comes after setContentView and before the status bar code, because mTopView must
        // already be bound for the status bar setup.
        unBinder=ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        //支持沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //顶部view的高度
            SystemStatesBarUtils.setTopViewHeightColor(this,mTopView,R.color.text_gray);
        }
        //5.0以上状态栏颜色设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, both status bar blocks run. The translucent flag set just above
            // is cleared again and replaced with a layout-fullscreen, system-drawn status bar
            // whose color is transparent, and the top view is resized a second time. On API 19 and
            // 20 only the translucent flag applies.
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置全透明
            window.setStatusBarColor(Color.TRANSPARENT);
            //顶部view的高度
            SystemStatesBarUtils.setTopViewHeightColor(this,mTopView,R.color.text_gray);
        }
        // super.onCreate runs after layout and binding and before any state or data work.
        super.onCreate(savedInstanceState);
        mContext=this;
        // Both views start hidden, so nothing shows until requestNetData picks a state.
        ll_main.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        //设置加载状态图标和重试监听
        mLoadingView.withLoadingIcon(R.drawable.loading)
                .withNoNetIcon(R.drawable.img_no_net)
                .withOnRetryListener(new LoadingStateView.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // Retry repeats the connectivity check rather than calling getDataInNet
                        // directly.
                        requestNetData();
                    }
                })
                .build();
        // init runs before the first request, so adapters and the list are ready when a result
        // arrives.
        init();
        initListener();
        requestNetData();
    }

    //------------------------------------初始化布局和顶部栏区------------------------------------------------------
    /**
     * 具体调用子类的Activities中的setContentView()
     */

    public abstract int getLayoutId();


    // --------------------------------------初始化data---------------------------------------------------------
    /**
     * 初始化加载数据
     */
    public abstract void init();


    //--------------------------------------- 监听--------------------------------------------------------------

    /**
     * 初始化监听
     */
    public abstract void initListener();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unBinder != null) {
            unBinder.unbind();
        }
        AppManager.getAppManager().remove(this);
    }

    //请求数据
    private void requestNetData(){
        // With a network, the overridable getDataInNet runs; otherwise dealViewNoNet shows the
        // offline state.
        if (NetWorkUtil.isNetworkAvailable(this)){
            getDataInNet();
        } else {
            dealViewNoNet();
        }
    }

    //1.请求网络数据
    public void getDataInNet(){
        // The default only shows the loading state; a subclass that overrides without calling
        // super skips it.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setState(LoadingState.STATE_LOADING);
    }
    //2.网络不好时处理
    public void dealViewNoNet(){
        // Shows the no-network state, which carries the retry listener configured in onCreate.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setState(LoadingState.STATE_NO_NET);
    }

}

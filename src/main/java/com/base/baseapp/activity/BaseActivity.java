/*
 * Abstract base for screens without a loading state. onCreate sets the subclass layout, hides the
 * soft keyboard and the action bar, binds views, registers the activity with AppManager, and
 * requests a translucent status bar on API 20 and above. It then runs super.onCreate, followed by
 * the subclass hooks init and initListener in that order. onDestroy unbinds the views and removes
 * the activity from AppManager.
 */
package com.base.baseapp.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.baseapp.app.AppManager;

/**
 * 透明状态栏等方法提前统一封装。ButterKnife 绑定。
 */

public abstract class BaseActivity extends NewBaseActivity {
    /**
     * Holds the binding returned by ButterKnife.bind; onDestroy uses it to clear the bound fields.
     */
    protected Unbinder unBinder;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout has to be set before ButterKnife.bind, because binding looks up views in the
        // content view.
        setContentView(getLayoutId());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//隐藏键盘
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        // @BindView fields are usable only after this call, so subclasses must not touch them
        // before init.
        unBinder=ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        //支持沉浸式状态栏
        if (Build.VERSION.SDK_INT > 19 ) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // super.onCreate runs after layout and binding but before the hooks, so init receives the
        // same savedInstanceState.
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        initListener();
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
    public abstract void init(Bundle savedInstanceState);


    //--------------------------------------- 监听--------------------------------------------------------------

    /**
     * 初始化监听
     */
    public abstract void initListener();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before binding ever ran.
        if (unBinder != null) {
            unBinder.unbind();
        }
        AppManager.getAppManager().remove(this);
    }

}

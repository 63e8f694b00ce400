package com.base.baseapp.activity;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Root of the app's screens. BaseActivity and BaseSecondActivity add the layout id, init and the
 * network and loading-state flow; FollowUpActivity uses it directly. Being an RxAppCompatActivity
 * lets NetHelper tie each request to the screen's lifecycle.
 */
public abstract class NewBaseActivity extends RxAppCompatActivity {
}

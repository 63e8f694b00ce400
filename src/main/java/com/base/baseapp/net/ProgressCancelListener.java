/*
 * Cancellation hook for progress displays; NetSubscriber implements it with an empty
 * onCancelProgress.
 */
package com.base.baseapp.net;

public interface ProgressCancelListener {
    void onCancelProgress();
}

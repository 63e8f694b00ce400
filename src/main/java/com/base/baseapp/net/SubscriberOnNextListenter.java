/*
 * Receives the raw ResponseBody that NetSubscriber passes on from onNext.
 */
package com.base.baseapp.net;

import okhttp3.ResponseBody;

public interface SubscriberOnNextListenter<T> {
    void next(ResponseBody t);
}

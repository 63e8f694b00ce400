package com.base.baseapp.request;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Base observer handed to every request. Subclasses give onNext and onError; subscribing and
 * completing do nothing unless overridden.
 */
public abstract class BaseSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}

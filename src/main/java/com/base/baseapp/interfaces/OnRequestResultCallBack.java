package com.base.baseapp.interfaces;

import java.util.List;

/**
 * Typed result callback of ModelSubscriber. It must stay an interface: ModelSubscriber reads T
 * from the implementing class's generic interfaces.
 */
public interface OnRequestResultCallBack<T> {
    void analysisObjectData(T t);

    void analysisArrayData(List<T> list);

    /**
     * Called with the server message when result is null or empty, and with "" when parsing or the
     * callback itself fails.
     */
    void dealEmptyData(String message);
}

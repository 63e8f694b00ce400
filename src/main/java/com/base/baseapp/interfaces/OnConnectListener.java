package com.base.baseapp.interfaces;

/**
 * Network state callbacks fired by NetConnectReceiver.
 */
public interface OnConnectListener {
    void connectFail();

    void connectWifiSuccess();

    void connectMobileSuccess();
}

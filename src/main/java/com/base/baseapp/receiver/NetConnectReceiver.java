/*
 * Turns each connectivity broadcast into exactly one callback on the listener given at
 * construction. The check is rerun on every broadcast with no memory of the last result, so the
 * listener may hear the same outcome several times in a row.
 */
package com.base.baseapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.base.baseapp.interfaces.OnConnectListener;

/**
 * Registered for connectivity and wifi state changes; tells the listener which network is up,
 * or that none is.
 */
public class NetConnectReceiver extends BroadcastReceiver {
    private OnConnectListener listener;

    public NetConnectReceiver(OnConnectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the absence of any active network are both treated
        // like a disconnected network and end in connectFail below.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            listener.connectFail();
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            listener.connectWifiSuccess();
        } else {
            listener.connectMobileSuccess();
        }
    }
}

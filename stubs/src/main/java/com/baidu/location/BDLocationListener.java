// Stands in for Baidu Location SDK's BDLocationListener (not served).
package com.baidu.location;

public interface BDLocationListener {

    /** A fix, or null when there is none. */
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}

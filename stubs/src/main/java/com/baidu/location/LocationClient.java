// Stands in for Baidu Location SDK's LocationClient (com.baidu.lbsyun:BaiduMapSDK_Location, not
// served): the location device. Each start() delivers one fix, on the main thread, to the registered
// listeners. The fix is taken from the Java system properties baseapp.location.lat and
// baseapp.location.lng (degrees) with baseapp.location.city and baseapp.location.district; when lat
// or lng is not set there is no fix and the listeners get null.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        mStarted = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                BDLocation location = settingFix();
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        mStarted = false;
    }

    private static BDLocation settingFix() {
        String lat = System.getProperty("baseapp.location.lat");
        String lng = System.getProperty("baseapp.location.lng");
        if (lat == null || lng == null) {
            return null;
        }
        return new BDLocation(Double.parseDouble(lat), Double.parseDouble(lng),
                System.getProperty("baseapp.location.city"), System.getProperty("baseapp.location.district"));
    }
}

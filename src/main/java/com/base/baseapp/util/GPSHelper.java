/*
 * Reports whether the GPS location provider is on; network-based location is not taken into
 * account.
 */
package com.base.baseapp.util;

import android.content.Context;
import android.location.LocationManager;

public class GPSHelper {

    /**
     * 判断GPS是否开启
     *
     * @param context
     * @return true 表示开启
     */
    public static boolean isOpenGPS(final Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在户外进行定位，定位较准确）
        boolean gps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Any other provider being enabled still gives false.
        if (gps) {
            return true;
        }
        return false;
    }
}

// Stands in for Baidu Location SDK's BDLocation (com.baidu.lbsyun:BaiduMapSDK_Location, not served): a
// location fix.
package com.baidu.location;

public class BDLocation {

    private final double mLatitude;
    private final double mLongitude;
    private final String mCity;
    private final String mDistrict;

    /**
     * Package-private here, whereas the SDK's BDLocation has a public no-argument constructor.
     */
    BDLocation(double latitude, double longitude, String city, String district) {
        mLatitude = latitude;
        mLongitude = longitude;
        mCity = city;
        mDistrict = district;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }
}

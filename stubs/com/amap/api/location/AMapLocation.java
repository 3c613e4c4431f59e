// Stand-in for AMap location's com.amap.api.location.AMapLocation (not served by any registry): an Android Location
// with an error code (0 = a fix) and error text. Android's fixes carry no address or indoor floor, so country and
// floor are empty.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "";

    public AMapLocation(Location fix) {
        super(fix);
    }

    public AMapLocation(String provider, int errorCode, String errorInfo) {
        super(provider);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCountry() {
        return "";
    }

    public String getFloor() {
        return "";
    }
}

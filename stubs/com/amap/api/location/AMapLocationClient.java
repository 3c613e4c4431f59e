// Stand-in for AMap location's com.amap.api.location.AMapLocationClient (not served by any registry), handing on to
// Android's LocationManager: fixes from the GPS and network providers (and, with the cache on, the last known one)
// are delivered (updates on the main looper) as AMapLocation with error code 0. No enabled provider or no location permission
// is delivered as an AMapLocation with a nonzero error code.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final int ERROR_NO_PROVIDER = 13;
    private static final int ERROR_NO_PERMISSION = 12;

    private final LocationManager locationManager;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final LocationListener systemListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(new AMapLocation(location));
            if (option.isOnceLocationLatest()) {
                stopLocation();
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * Fixes come only from Android's GPS and network providers, unlike the AMap SDK, which locates
     * through its own positioning service. Here an error result, or the cached last fix, reaches
     * the listener within this call.
     */
    public void startLocation() {
        List<String> providers = new ArrayList<>();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) providers.add(provider);
        }
        if (providers.isEmpty()) {
            deliver(new AMapLocation("", ERROR_NO_PROVIDER, "no location provider is enabled"));
            return;
        }
        try {
            if (option.isLocationCacheEnable()) {
                Location last = null;
                for (String provider : providers) {
                    Location known = locationManager.getLastKnownLocation(provider);
                    if (known != null && (last == null || known.getTime() > last.getTime())) last = known;
                }
                if (last != null) {
                    deliver(new AMapLocation(last));
                    if (option.isOnceLocationLatest()) return;
                }
            }
            for (String provider : providers) {
                locationManager.requestLocationUpdates(provider, option.getInterval(), 0, systemListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            deliver(new AMapLocation("", ERROR_NO_PERMISSION, "no location permission: " + e.getMessage()));
        }
    }

    public void stopLocation() {
        locationManager.removeUpdates(systemListener);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(AMapLocation location) {
        if (listener != null) listener.onLocationChanged(location);
    }
}

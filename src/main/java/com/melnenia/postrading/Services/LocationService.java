/*
 * Runs an AMap location client inside a started Android service and keeps the latest successful
 * fix in static fields, which other code reads through LongitudeGet and LatitudeGet. Each start
 * command rebuilds the client through InitLocation. InitLocation sets high-accuracy mode, turns
 * off the cache, uses a three-minute interval and attaches the listener. The listener overwrites
 * the coordinates only when a callback reports error code 0, and onDestroy stops and releases the
 * client.
 */
package com.melnenia.postrading.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.MelleMex.Utils.Utils;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationService extends Service {
    private static final String TAG = "LocationService";

    /**
     * Static, so the coordinates are shared by every reader; they stay 0.0 until the first
     * successful fix, and onDestroy does not reset them.
     */
    private static double Longitude = 0.0;//经度
    private static double Latitude = 0.0;//纬度
    private AMapLocationClient mLocationClient;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it only works as a started service.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command runs InitLocation again, which releases the previous client and
        // creates a new one; only the latest one is kept for onDestroy to stop.
        InitLocation();
        return super.onStartCommand(intent, flags, startId);
    }


    public void InitLocation() {

        // Stops and releases any earlier client first, so that a repeated start never leaves two
        // clients running and calling the listener.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        try {
            mLocationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            // If construction fails, mLocationClient stays null, no updates arrive and the last
            // coordinates remain as they are; onDestroy then skips the release.
            return;
        }
        mLocationClient.setLocationListener(mAMapLocationListener);//监听位置变换
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度模式
        clientOption.setOnceLocationLatest(true);
        clientOption.setLocationCacheEnable(false);//取消系统缓存机制
        // 1000 * 60 * 3 = 180000 ms, so the client requests a fix every three minutes.
        clientOption.setInterval(1000 * 60 * 3);//定位周期
        mLocationClient.setLocationOption(clientOption);//设置相关配置
        mLocationClient.stopLocation();
        mLocationClient.startLocation();//开始定位

    }

    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {

            if (amapLocation == null) {
                Utils.LogDD(TAG, "amapLocation==null");
            } else if (amapLocation.getErrorCode() == 0) {
                Longitude = amapLocation.getLongitude();//经度
                Latitude = amapLocation.getLatitude();//纬度
                Utils.LogDD(TAG, "经度==" + amapLocation.getLongitude());
                Utils.LogDD(TAG, "纬度==" + amapLocation.getLatitude());
                Utils.LogDD(TAG, "国家==" + amapLocation.getCountry());
                Utils.LogDD(TAG, "楼层==" + amapLocation.getFloor());
            } else {
                Utils.LogDD(TAG, "ErrorCode==" + amapLocation.getErrorCode() + ",ErrorInfo=" + amapLocation.getErrorInfo());
            }

        }
    };


    /**
     * Returns the longitude of the last successful fix, or 0.0 if none has arrived yet;
     * LatitudeGet behaves the same way.
     */
    public static double LongitudeGet() {
        return Longitude;
    }

    public static double LatitudeGet() {
        return Latitude;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null!=mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }
}

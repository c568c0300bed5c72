/*
 * Opens the DIOpenSDK page for a trip from a start point to a given destination, filling a
 * parameter map with from/to coordinates, addresses, names and a biz type. The start point comes
 * from values cached in AppConfig when both cached coordinates are present. Otherwise navigate
 * starts a one-shot AMap location request, and its NavigationLocationListener calls
 * navigateWithLocation with the fix. navigateWithLocation writes the new coordinates and city into
 * AppConfig through the setters matching the getters navigate reads, then opens the same page and
 * destroys the location client. Permission problems and SDK failures reach the user as short
 * toasts, not as exceptions.
 */
package com.lantadex.huiyi.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.sdu.didi.openapi.DIOpenSDK;
import com.lantadex.huiyi.common.AppConfig;
import com.lantadex.huiyi.common.app.HuiyiApplication;

import java.util.HashMap;

public class NavigationHelper {

    public static void navigate(final Context context, String endLatitude, String endLongitude,
                                String endAddress, String endZhName, String bizType) {
        final AppConfig cache = AppConfig.getInstance();
        // The getExtraUrlD and getExtraUrlE values act as the cached start latitude and longitude;
        // if either is empty, a fresh location fix is requested.
        final String fromLatitude = cache.getExtraUrlD();
        final String fromLongitude = cache.getExtraUrlE();
        // Returns with a toast when neither fine nor coarse location permission is granted; this
        // check runs even when cached coordinates would make a location request unnecessary.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager
                .PERMISSION_GRANTED) {
            Toast.makeText(HuiyiApplication.getInstance(), "定位权限被拒绝", Toast.LENGTH_SHORT).show();
            return;
        }
        final String fromZhName = cache.getExtraUrlB();
        final String fromAddress = cache.getExtraUrlA();

        // The same map is either filled below or handed to the listener and filled once the
        // location arrives.
        final HashMap<String, String> navigationParams = new HashMap<>();
        if (TextUtils.isEmpty(fromLatitude) || TextUtils.isEmpty(fromLongitude)) {
            AMapLocationClient mLocationClient = new AMapLocationClient(context);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            //设置定位监听
            mLocationClient.setLocationListener(
                    NavigationLocationListener.create(cache, fromLatitude, fromLongitude,
                    navigationParams, endLatitude, endLongitude, endAddress,
                            endZhName, bizType, context, mLocationClient));
            // Single-shot, high-accuracy request; navigateWithLocation stops and destroys this
            // client after its callback, whatever the outcome.
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode
                    .Hight_Accuracy);
            locationOption.setOnceLocation(true);
            locationOption.setOnceLocationLatest(true);
            mLocationClient.setLocationOption(locationOption);
            mLocationClient.startLocation();
        } else {
            // With cached coordinates, the start name and address also come from AppConfig through
            // getExtraUrlB and getExtraUrlA, and no location request is made.
            navigationParams.put("fromlat", fromLatitude);
            navigationParams.put("fromlng", fromLongitude);
            navigationParams.put("fromaddr", fromAddress);
            navigationParams.put("fromname", fromZhName);
            navigationParams.put("tolat", endLatitude);
            navigationParams.put("tolng", endLongitude);
            navigationParams.put("toaddr", endAddress);
            navigationParams.put("toname", endZhName);
            navigationParams.put("biz", bizType);
            // Any exception from DIOpenSDK.showDDPage becomes a permission toast instead of crashing the
            // caller.
            try {
                DIOpenSDK.showDDPage(context, navigationParams);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(HuiyiApplication.getInstance(), "请允许手机号码或存储权限", Toast
                        .LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Called from NavigationLocationListener with the AMap result. A fix counts as usable only
     * when its location type is non-zero and its error code is 0. Any other result, including
     * null, shows the location-denied toast and opens no page.
     */
    static void navigateWithLocation(AppConfig cache, String fromLatitude, String fromLongitude, HashMap navigationParams, String endLatitude, String endLongitude, String endAddress, String endZhName, String bizType, Context context, AMapLocationClient mLocationClient, AMapLocation amapLocation) {
        String fromZhName;
        String fromAddress;
        if (null != amapLocation) {
            if (amapLocation.getLocationType() != 0 && 0 == amapLocation.getErrorCode()) {
                final String endLatitude1 = endLatitude;
                final String endLongitude1 = endLongitude;

                // The fresh latitude, longitude and city are stored in AppConfig before the SDK
                // call, so the cache is updated even if opening the page then fails.
                String latitude = String.valueOf(amapLocation.getLatitude());
                cache.setExtraUrlD(latitude);
                String longitude = String.valueOf(amapLocation.getLongitude());
                cache.setExtraUrlE(longitude);
                String city = amapLocation.getCity();
                cache.setExtraUrlC(city);
                fromZhName = amapLocation.getPoiName();
                fromAddress = amapLocation.getAddress();

                navigationParams.put("fromlat", latitude);
                navigationParams.put("fromlng", longitude);
                navigationParams.put("fromaddr", fromAddress);
                navigationParams.put("fromname", fromZhName);
                // The destination values are passed through unchanged from the navigate call.
                navigationParams.put("tolat", endLatitude1);
                navigationParams.put("tolng", endLongitude1);
                navigationParams.put("toaddr", endAddress);
                navigationParams.put("toname", endZhName);
                navigationParams.put("biz", bizType);
                try {
                    DIOpenSDK.showDDPage(context, navigationParams);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(HuiyiApplication.getInstance(), "请允许手机号码或存储权限", Toast
                            .LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(HuiyiApplication.getInstance(), "定位权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(HuiyiApplication.getInstance(), "定位权限被拒绝", Toast.LENGTH_SHORT).show();
        }
        //销毁定位客户端
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        // This toast appears whenever phone-state or external-storage permission is missing,
        // whether or not the page was opened above.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(HuiyiApplication.getInstance(), "请允许手机号码或存储权限", Toast
                    .LENGTH_SHORT).show();
        }
    }
}

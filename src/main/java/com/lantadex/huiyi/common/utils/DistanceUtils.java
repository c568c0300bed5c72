package com.lantadex.huiyi.common.utils;

import android.text.TextUtils;

import com.lantadex.huiyi.location.entity.UnionsBean;

import java.util.List;
import java.util.Locale;

/**
 * Distances between two places given by latitude and longitude.
 */
public class DistanceUtils {

    private static final double EARTH_RADIUS_KM = 6378.137;

    private DistanceUtils() {
    }

    /**
     * The great-circle distance in km with one decimal, e.g. "3.2"; "" when a coordinate is
     * missing or not a number.
     */
    public static String calculateDistance(String lat, String lng, String lat2, String lng2) {
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat2)
                || TextUtils.isEmpty(lng2)) {
            return "";
        }
        try {
            double radLat1 = Math.toRadians(Double.parseDouble(lat));
            double radLat2 = Math.toRadians(Double.parseDouble(lat2));
            double dLat = radLat1 - radLat2;
            double dLng = Math.toRadians(Double.parseDouble(lng)) - Math.toRadians(Double.parseDouble(lng2));
            double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(dLng / 2), 2)));
            return String.format(Locale.US, "%.1f", s * EARTH_RADIUS_KM);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * The position of the area for the city (its name, or the start of its city name, e.g.
     * "南昌" for "南昌市"), or -1 when none has it.
     */
    public static int indexOfCity(String city, List<UnionsBean> unions) {
        for (int i = 0; i < unions.size(); i++) {
            UnionsBean union = unions.get(i);
            if (TextUtils.equals(city, union.getName())
                    || (union.getCity() != null && union.getCity().startsWith(city))) {
                return i;
            }
        }
        return -1;
    }
}

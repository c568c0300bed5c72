package hc.mhis.paic.com.essclibrary.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * Finds the map apps on the phone that can show an address.
 */
public class MapAppFinder {

    public static final String BAIDU_MAP = "com.baidu.BaiduMap";
    public static final String AMAP = "com.autonavi.minimap";
    public static final String TENCENT_MAP = "com.tencent.map";

    private static final String[] MAP_APPS = {BAIDU_MAP, AMAP, TENCENT_MAP};

    private MapAppFinder() {
    }

    /** The package names of the installed map apps, in the order Baidu, Amap, Tencent. */
    public static ArrayList<String> getInstalledMapApps(Context context) {
        ArrayList<String> installed = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        for (String packageName : MAP_APPS) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                installed.add(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return installed;
    }
}

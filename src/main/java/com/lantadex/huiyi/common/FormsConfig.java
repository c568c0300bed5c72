/*
 * Keeps a fixed set of string settings in FormsConfigStore, each under one of the key constants
 * below. Every getter returns "" for a key that was never set, so an unset value and one set to ""
 * look the same. The constructor seeds the SPM_DATE entry once. getInstance hands out the instance
 * held by HuiyiApplication, so callers share one object instead of building their own.
 */
package com.lantadex.huiyi.common;

import android.content.Context;
import android.text.TextUtils;

import com.lantadex.huiyi.common.app.HuiyiApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FormsConfig {

    /**
     * These are the key names in the store. DURATION and SPM have no getter or setter in this
     * class, and numeric values such as memoryMB are kept as strings.
     */
    public static final String UUID = "uuid";
    public static final String UA = "ua";
    public static final String SPM_DATE = "spmDate";
    public static final String DURATION = "duration";
    public static final String SPM = "spm";
    public static final String H5_VERSION = "h5Version";
    public static final String UNION_ID = "unionId";
    public static final String UID = "uid";
    public static final String RESOLUTION = "resolution";
    public static final String INIT_TIME = "initTime";
    public static final String OS_VERSION = "osVersion";
    public static final String OS_NAME = "osName";
    public static final String DEVICE_SDK = "deviceSDK";
    public static final String DEVICE_MODEL = "deviceModel";
    public static final String DEVICE_VENDOR = "deviceVendor";
    public static final String MAC = "mac";
    public static final String APP_SPACE_MB = "appSpaceMB";
    public static final String DATA_SPACE_MB = "dataSpaceMB";
    public static final String CACHE_SPACE_MB = "cacheSpaceMB";
    public static final String MEMORY_MB = "memoryMB";
    public static final String CPU = "cpu";
    public static final String NETWORK = "network";
    public static final String NATIVE_VERSION = "nativeVersion";


    /**
     * The class keeps no copies of its own: every getter calls store.getString and every setter
     * calls store.put.
     */
    private FormsConfigStore store;

    public FormsConfig(Context context) {
        store = new FormsConfigStore(context);
        // Runs only when no date is stored (null or empty), so a date written later by setSpmDate
        // survives restarts. The default stored is the day before today in yyyy-MM-dd form.
        // Calendar.add rolls across months and years, so on the first of a month it gives the last
        // day of the previous month.
        if (TextUtils.isEmpty(getSpmDate())) {
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            c.add(Calendar.DATE, -1);
            Date mTomorrow = c.getTime();
            // A new SimpleDateFormat is created for this call, so no formatter is shared between
            // threads.
            String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(mTomorrow);
            setSpmDate(tomorrow);
        }
    }

    /**
     * Requires the HuiyiApplication instance to exist. A FormsConfig built with new uses the same
     * store but is a separate object.
     */
    public static FormsConfig getInstance() {
        return HuiyiApplication.getInstance().getFormsConfig();
    }


    public String getUuid() {
        // The default "" for an unset key applies to every getter below.
        return store.getString(UUID, "");
    }

    /**
     * Each setter writes through to the store immediately, as every setter below does.
     */
    public void setUuid(String uuid) {
        store.put(UUID, uuid);
    }

    public String getUa() {
        return store.getString(UA, "");
    }

    public void setUa(String ua) {
        store.put(UA, ua);
    }

    public String getSpmDate() {
        return store.getString(SPM_DATE, "");
    }

    public void setSpmDate(String spmDate) {
        store.put(SPM_DATE, spmDate);
    }

    public String getUnionId() {
        return store.getString(UNION_ID, "");
    }

    public void setUnionId(String unionId) {
        store.put(UNION_ID, unionId);
    }

    public String getH5Version() {
        return store.getString(H5_VERSION, "");
    }

    public void setH5Version(String h5Version) {
        store.put(H5_VERSION, h5Version);
    }

    public String getUid() {
        return store.getString(UID, "");
    }

    public void setUid(String uid) {
        store.put(UID, uid);
    }

    public String getResolution() {
        return store.getString(RESOLUTION, "");
    }

    public void setResolution(String resolution) {
        store.put(RESOLUTION, resolution);
    }

    public String getInitTime() {
        return store.getString(INIT_TIME, "");
    }

    public void setInitTime(String initTime) {
        store.put(INIT_TIME, initTime);
    }

    public String getOsVersion() {
        return store.getString(OS_VERSION, "");
    }

    public void setOsVersion(String osVersion) {
        store.put(OS_VERSION, osVersion);
    }

    public String getOsName() {
        return store.getString(OS_NAME, "");
    }

    public void setOsName(String osName) {
        store.put(OS_NAME, osName);
    }

    public String getDeviceSdk() {
        return store.getString(DEVICE_SDK, "");
    }

    public void setDeviceSdk(String deviceSdk) {
        store.put(DEVICE_SDK, deviceSdk);
    }

    public String getDeviceVendor() {
        return store.getString(DEVICE_VENDOR, "");
    }

    public void setDeviceVendor(String vendor) {
        store.put(DEVICE_VENDOR, vendor);
    }

    public String getDeviceModel() {
        return store.getString(DEVICE_MODEL, "");
    }

    public void setDeviceModel(String deviceModel) {
        store.put(DEVICE_MODEL, deviceModel);
    }

    public String getMac() {
        return store.getString(MAC, "");
    }

    public void setMac(String mac) {
        store.put(MAC, mac);
    }

    public String getAppSpaceMB() {
        return store.getString(APP_SPACE_MB, "");
    }

    public void setAppSpaceMB(String appSpaceMb) {
        store.put(APP_SPACE_MB, appSpaceMb);
    }

    public String getCacheSpaceMB() {
        return store.getString(CACHE_SPACE_MB, "");
    }

    public void setCacheSpaceMB(String cacheSpaceMb) {
        store.put(CACHE_SPACE_MB, cacheSpaceMb);
    }

    public String getDataSpaceMB() {
        return store.getString(DATA_SPACE_MB, "");
    }

    public void setDataSpaceMB(String dataSpaceMb) {
        store.put(DATA_SPACE_MB, dataSpaceMb);
    }

    public String getMemoryMB() {
        return store.getString(MEMORY_MB, "");
    }

    public void setMemoryMB(String memoryMb) {
        store.put(MEMORY_MB, memoryMb);
    }

    public String getCpu() {
        return store.getString(CPU, "");
    }

    public void setCpu(String cpu) {
        store.put(CPU, cpu);
    }

    public String getNetwork() {
        return store.getString(NETWORK, "");
    }

    public void setNetwork(String network) {
        store.put(NETWORK, network);
    }

    public String getNativeVersion() {
        return store.getString(NATIVE_VERSION, "");
    }

    public void setNativeVersion(String nativeVersion) {
        store.put(NATIVE_VERSION, nativeVersion);
    }


}

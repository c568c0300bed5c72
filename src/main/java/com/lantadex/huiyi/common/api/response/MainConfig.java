/*
 * Top-level configuration response mapped with Gson: page, mine, message-type, version and feature
 * sections, plus a raw JsonObject under android. Most members are plain accessor pairs. Some
 * accessors differ: getHospital and getMy read fields that have no setters, getDeviceBean and
 * setDeviceBean wrap the device field, and getNativeJson extracts one keyed entry from android as
 * JSON text. Gson fills fields by reflection, so setter-less fields still receive data. Every
 * field is a reference type and stays null when its key is absent.
 */
package com.lantadex.huiyi.common.api.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.lantadex.huiyi.common.api.entity.ActivityBean;
import com.lantadex.huiyi.common.api.entity.DeviceBean;
import com.lantadex.huiyi.common.api.entity.HomeBean;
import com.lantadex.huiyi.common.api.entity.HospitalBean;
import com.lantadex.huiyi.common.api.entity.Mine;
import com.lantadex.huiyi.common.api.entity.MyBean;
import com.lantadex.huiyi.common.api.entity.NewsBean;
import com.lantadex.huiyi.common.api.entity.OtherBean;
import com.lantadex.huiyi.common.api.entity.PagesBean;
import com.lantadex.huiyi.common.api.entity.SearchBean;
import com.lantadex.huiyi.message.entity.MessageType;
import com.lantadex.huiyi.mine.entity.MineTest;

import java.util.List;

public class MainConfig {

    private PagesBean pages;
    private Mine mine;
    private List<MessageType> msgTypes;

    /**
     * Returns the hospitalHome field, so under Gson's default naming the JSON key that fills it is
     * hospitalHome, not hospital.
     */
    public HospitalBean getHospital() {
        return hospitalHome;
    }

    /**
     * No setter exists for my; it can still be populated by Gson's reflection, otherwise it stays
     * null.
     */
    public MyBean getMy() {
        return my;
    }

    public List<MineTest> getNewMine2() {
        return newMine2;
    }

    public void setNewMine2(List<MineTest> newMine2) {
        this.newMine2 = newMine2;
    }

    private MyBean my;
    private List<MineTest> newMine2;
    public String getAndroidMinimumForceVersion() {
        return androidMinimumForceVersion;
    }

    public void setAndroidMinimumForceVersion(String androidMinimumForceVersion) {
        this.androidMinimumForceVersion = androidMinimumForceVersion;
    }

    private String androidMinimumForceVersion;
    private String updateMessage;

    /**
     * Looks up the fixed key "1.2.0" in the android object and returns that element serialized as
     * JSON text; for example android {"1.2.0":{"tab":1}} yields {"tab":1}. It returns null when
     * android is absent or lacks the key, so callers must null-check.
     */
    public String getNativeJson() {
        if (android!=null&&android.has("1.2.0")){
            // An explicit JSON null under the key is a JsonNull element, whose toString gives the
            // text null rather than a Java null.
            return android.get("1.2.0").toString();
        }
        return null;
    }

    public OtherBean getOther() {
        return other;
    }

    public void setOther(OtherBean other) {
        this.other = other;
    }

    private OtherBean other;
    /**
     * Untyped, so any keyed entries are kept without a matching class; only getNativeJson reads
     * it.
     */
    private JsonObject android;

    private HomeBean home;
    private NewsBean news;
    private SearchBean search;
    private DeviceBean device;
    private ActivityBean activity;
    private HospitalBean hospitalHome;
    private String cardDetectAPPCode;

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public HomeBean getHome() {
        return home;
    }

    public void setHome(HomeBean home) {
        this.home = home;
    }

    public NewsBean getNews() {
        return news;
    }

    public void setNews(NewsBean news) {
        this.news = news;
    }

    public SearchBean getSearch() {
        return search;
    }

    public void setSearch(SearchBean search) {
        this.search = search;
    }

    /**
     * Version strings are stored as received; this class neither parses nor compares them.
     */
    private String version;
    private String h5Version;
    private String h5MinimumVersion;
    private String iosMinimumVersion;
    private String androidMinimumVersion;


    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getH5Version() {
        return h5Version;
    }

    public void setH5Version(String h5Version) {
        this.h5Version = h5Version;
    }

    public String getH5MinimumVersion() {
        return h5MinimumVersion;
    }

    public void setH5MinimumVersion(String h5MinimumVersion) {
        this.h5MinimumVersion = h5MinimumVersion;
    }

    public String getIosMinimumVersion() {
        return iosMinimumVersion;
    }

    public void setIosMinimumVersion(String iosMinimumVersion) {
        this.iosMinimumVersion = iosMinimumVersion;
    }

    public String getAndroidMinimumVersion() {
        return androidMinimumVersion;
    }

    public void setAndroidMinimumVersion(String androidMinimumVersion) {
        this.androidMinimumVersion = androidMinimumVersion;
    }

    public PagesBean getPages() {
        return pages;
    }

    public void setPages(PagesBean pages) {
        this.pages = pages;
    }

    public Mine getMine() {
        return mine;
    }

    public void setMine(Mine mine) {
        this.mine = mine;
    }

    public List<MessageType> getMsgTypes() {
        return msgTypes;
    }

    public void setMsgTypes(List<MessageType> msgTypes) {
        this.msgTypes = msgTypes;
    }
    /**
     * Maps the capitalized JSON key DynamicConfig onto this lowercase field; without the
     * annotation Gson would look for dynamicConfig.
     */
    @SerializedName("DynamicConfig")
    private DynamicConfig dynamicConfig;

    /**
     * The accessor names differ from the field name device; Gson maps by field, so the JSON key
     * stays device.
     */
    public DeviceBean getDeviceBean() {
        return device;
    }

    public void setDeviceBean(DeviceBean device) {
        this.device = device;
    }

    public DynamicConfig getDynamicConfig() {
        return dynamicConfig;
    }

    public void setDynamicConfig(DynamicConfig dynamicConfig) {
        this.dynamicConfig = dynamicConfig;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public String getCardDetectAPPCode() {
        return cardDetectAPPCode;
    }

    public void setCardDetectAPPCode(String cardDetectAPPCode) {
        this.cardDetectAPPCode = cardDetectAPPCode;
    }
}

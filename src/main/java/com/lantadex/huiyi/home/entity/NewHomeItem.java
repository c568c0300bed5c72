/*
 * Mutable bean for one organisation row in a multi-type list, reported as item type 3 with no
 * header. It holds identity, tags, location, group, follow, online and registration fields. getId
 * builds a stable id from the name and follow state the first time it is needed and caches it.
 * isOnline turns the int online code into a boolean.
 */
package com.lantadex.huiyi.home.entity;

import android.text.TextUtils;

import com.crazysunj.multitypeadapter.entity.MultiHeaderEntity;

import java.util.List;
import java.util.UUID;

public class NewHomeItem implements MultiHeaderEntity { //条目详情数据

    private int corpId;//机构id
    private String name;//机构名称
    private String corpTags;//标签
    private String area;//区
    private String corpLogo;//机构logo

    private List<String> funcTagList;//function台标签
    private String lng;
    private String lat; //经纬度
    private String address;

    public boolean isHasGroup() {
        return hasGroup;
    }

    public void setHasGroup(boolean hasGroup) {
        this.hasGroup = hasGroup;
    }

    private boolean hasGroup; //是否有集团

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    private int groupId; //集团id

    private boolean isStar; //已关注

    public boolean isStar() {
        return isStar;
    }

    /**
     * Unlike the isStar accessor above, this boolean getter uses the get prefix.
     */
    public boolean getHasLeaf() {
        return hasLeaf;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setHasLeaf(boolean hasLeaf) {
        this.hasLeaf = hasLeaf;
    }

    /**
     * Written only through setHasLeaf and read only through getHasLeaf.
     */
    private boolean hasLeaf;

    private String distance;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    private int online;

    /**
     * Only the value 1 counts as online; for example 0 or 2 both return false.
     */
    public boolean isOnline() {
        return online == 1;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    /**
     * Stays 0 until getId first computes it, and is then reused.
     */
    private long homeHospitalId; //条目的自定义id

    @Override
    public int getItemType() {
        return 3;
    }


    @Override
    public long getId() {
        // Computed only while the id is still 0 and the name is non-empty. For example, with
        // isStar true and name "A", the bytes of "trueA" go into a name-based UUID, and that
        // UUID's int hashCode is widened to long. After that the cached value is kept, so changing
        // isStar or name later does not change the id. An empty name keeps returning 0 and the
        // computation is retried on the next call. getBytes uses the platform default charset.
        if (homeHospitalId == 0 && !TextUtils.isEmpty(name)) {
            homeHospitalId = UUID.nameUUIDFromBytes(String.valueOf(isStar).concat(name).getBytes()).hashCode();
        }

        return homeHospitalId;
    }


    @Override
    public long getHeaderId() {
        return -1;
    }


    /**
     * These fields have no accessors in this class; toString is the only code here that reads
     * them.
     */
    private int alipayVersion;
    private int type;
    private int needPassword;
    private int scheduleRule;
    private int parentCorpId;

    private List registerList;

    private int appointMode;
    private String registerAMBegin;
    private String registerAMEnd;
    private String registerPMBegin;
    private int appointDays;
    private String registerPMEnd;

    public int getCorpId() {
        return corpId;
    }

    public void setCorpId(int corpId) {
        this.corpId = corpId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCorpTags() {
        return corpTags;
    }

    public void setCorpTags(String corpTags) {
        this.corpTags = corpTags;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCorpLogo() {
        return corpLogo;
    }

    public void setCorpLogo(String corpLogo) {
        this.corpLogo = corpLogo;
    }

    public List<String> getFuncTagList() {
        return funcTagList;
    }

    public void setFuncTagList(List<String> funcTagList) {
        this.funcTagList = funcTagList;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    @Override
    public String toString() {
        // The output is labelled "HomeItem" and leaves out address, hasGroup, groupId, isStar and
        // hasLeaf.
        return "HomeItem{" +
                "corpId=" + corpId +
                ", name='" + name + '\'' +
                ", corpTags='" + corpTags + '\'' +
                ", area='" + area + '\'' +
                ", corpLogo='" + corpLogo + '\'' +
                ", funcTagList=" + funcTagList +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", online=" + online +
                ", distance='" + distance + '\'' +
                ", alipayVersion=" + alipayVersion +
                ", type=" + type +
                ", needPassword=" + needPassword +
                ", scheduleRule=" + scheduleRule +
                ", parentCorpId=" + parentCorpId +
                ", registerList=" + registerList +
                ", appointMode=" + appointMode +
                ", registerAMBegin='" + registerAMBegin + '\'' +
                ", registerAMEnd='" + registerAMEnd + '\'' +
                ", registerPMBegin='" + registerPMBegin + '\'' +
                ", appointDays=" + appointDays +
                ", registerPMEnd='" + registerPMEnd + '\'' +
                '}';
    }
}

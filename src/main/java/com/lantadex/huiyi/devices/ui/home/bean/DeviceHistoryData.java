package com.lantadex.huiyi.devices.ui.home.bean;

/**
 * One row of the history screen: a device group, its title and icon, and the latest measurement
 * the server has for it (empty until loaded).
 */
public class DeviceHistoryData {
    private final int groupId;
    private final String title;
    private final int iconResId;
    private String content;

    public DeviceHistoryData(int groupId, String title, int iconResId) {
        this.groupId = groupId;
        this.title = title;
        this.iconResId = iconResId;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

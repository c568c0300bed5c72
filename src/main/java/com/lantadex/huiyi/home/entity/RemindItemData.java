/*
 * A single remind entry built on the adapter library's default header entity. It reports item type
 * 0 and uses pointId as its id. Fields other than contentWithColor have only getters in this
 * class.
 */
package com.lantadex.huiyi.home.entity;

import com.crazysunj.multitypeadapter.entity.DefaultMultiHeaderEntity;

public class RemindItemData extends DefaultMultiHeaderEntity { //条目详情数据

    private int patientId;
    private int corpId;
    private int remindType;
    private long pointId;
    private String thirdPointId;
    private String remindTypeName;
    private String title;
    private String date;
    private String content;
    /**
     * Can hold styled text alongside the plain content string; it stays null until
     * setContentWithColor is called.
     */
    private CharSequence contentWithColor;

    public CharSequence getContentWithColor() {
        return contentWithColor;
    }

    public void setContentWithColor(CharSequence contentWithColor) {
        this.contentWithColor = contentWithColor;
    }

    private int status;
    public String getContent() {
        return content;
    }
    public String getDate() {
        return date;
    }

    public String getRemindTypeName() {
        return remindTypeName;
    }

    public String getThirdPointId() {
        return thirdPointId;
    }

    public String getTitle() {
        return title;
    }

    public int getCorpId() {
        return corpId;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * The id comes from pointId, so two entries with the same pointId, including two that both
     * have the default 0, share an id.
     */
    @Override
    public long getId() {
        return pointId;
    }
    public int getPatientId() {
        return patientId;
    }


    public long getPointId() {
        return pointId;
    }


    public int getRemindType() {
        return remindType;
    }

    public int getStatus() {
        return status;
    }

}

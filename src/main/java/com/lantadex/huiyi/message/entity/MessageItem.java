/*
 * Holds an alternative title and body plus a list of string maps, and turns those maps into
 * SheetBean rows on first request. getSheetData builds the list lazily from newInfo and keeps it,
 * so later reads return the same list.
 */
package com.lantadex.huiyi.message.entity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MessageItem {
    private String newTitle;
    private String newBody;
    private List<Map<String,String>> newInfo;
    private List<SheetBean> sheetData;

    public String getNewTitle() {
        return newTitle;
    }

    public void setNewTitle(String newTitle) {
        this.newTitle = newTitle;
    }

    public String getNewBody() {
        return newBody;
    }

    public void setNewBody(String newBody) {
        this.newBody = newBody;
    }

    public List<Map<String, String>> getNewInfo() {
        return newInfo;
    }

    public void setNewInfo(List<Map<String, String>> newInfo) {
        this.newInfo = newInfo;
    }

    /**
     * Builds only when newInfo is set and no list exists yet, so a later setNewInfo does not
     * rebuild it. Each map yields one bean. With several keys, the last key the iterator visits
     * wins: {a=1, b=2} can end as b=2. An empty map gives a bean with nothing set.
     */
    public List<SheetBean> getSheetData() {
        if(newInfo != null) {
            if(sheetData == null) {
                sheetData = new ArrayList<>();
                for(Map<String,String> map : newInfo) {
                    SheetBean bean = new SheetBean();
                    Set<String> strings = map.keySet();
                    Iterator<String> iterator = strings.iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        bean.setTitle(key);
                        bean.setValue(map.get(key));
                    }
                    sheetData.add(bean);
                }
            }
        }
        return sheetData;
    }

    public void setSheetData(List<SheetBean> sheetData) {
        this.sheetData = sheetData;
    }
}

package com.lantadex.huiyi.news.entity;

import com.crazysunj.multitypeadapter.entity.DefaultMultiHeaderEntity;

import java.util.List;

/**
 * One page of articles of a category (e.g. tips or the pregnancy school).
 */
public class NewsClassifyData {

    private List<RecordsData> records;

    public List<RecordsData> getRecords() {
        return records;
    }

    /**
     * One article. It is also a row (item type 2, the school rows) of the mother-and-baby home
     * page; summary there holds the school name and the hospital, separated by "###".
     */
    public static class RecordsData extends DefaultMultiHeaderEntity {
        private long id;
        private String title;
        private String titleImg;
        private String summary;
        private String content;
        private String createDate;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleImg() {
            return titleImg;
        }

        public String getSummary() {
            return summary;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        @Override
        public int getItemType() {
            return 2;
        }
    }
}

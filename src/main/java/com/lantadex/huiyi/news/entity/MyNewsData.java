/*
 * Holds one article of the news lists, with getters only. getItemType returns the raw type field,
 * so a multi-type list adapter that reads MultiItemEntity picks the row layout straight from it.
 * Values the adapter has no layout for are passed on unchanged. The nested PublisherBean and
 * DoctBean carry who published the article and the doctor linked to it. Callers read them through
 * getPublisher and getDoct.
 */
package com.lantadex.huiyi.news.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One article of the news lists. type is its kind and list item type: 1 text, 2 images, 3 video,
 * 4 audio. publisher is who published it; doct is the doctor behind a doctor publisher.
 */
public class MyNewsData implements MultiItemEntity {

    /**
     * The id is a long, while classifyId is an int.
     */
    private long id;
    private int type;
    private int classifyId;
    private String title;
    private String tagName;
    private String titleImg;
    private String previewContent;
    /**
     * Picture addresses for articles with several images; the field stays null when it is never
     * assigned.
     */
    private List<String> pictures;
    private String coverUrl;
    private String multimediaUrl;
    private int resourcesTime;
    /**
     * Both times are kept as unparsed strings, so any formatting or ordering is left to the
     * caller.
     */
    private String publishTime;
    private String modifyDate;
    private int readCount;
    private int commentCount;
    /**
     * Either nested object is null when nothing assigned it, so callers must check before reading
     * publisher or doctor fields.
     */
    private PublisherBean publisher;
    private DoctBean doct;

    /**
     * Returning type itself means the item kind and the row layout cannot differ. For example,
     * type 3 selects the video layout.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public String getTitle() {
        return title;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public String getPreviewContent() {
        return previewContent;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getMultimediaUrl() {
        return multimediaUrl;
    }

    public int getResourcesTime() {
        return resourcesTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getModifyDate() {
        return modifyDate;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public PublisherBean getPublisher() {
        return publisher;
    }

    public DoctBean getDoct() {
        return doct;
    }

    /**
     * The publisher of an article: publisherType 1 is a hospital, otherwise a doctor or another
     * publisher.
     */
    public static class PublisherBean {
        /**
         * Ids are strings here, while DoctBean uses an int corpId.
         */
        private String publisherId;
        private int publisherType;
        private String publisherName;
        private String publisherLogo;
        private String publisherTag;

        public String getPublisherId() {
            return publisherId;
        }

        public int getPublisherType() {
            return publisherType;
        }

        public String getPublisherName() {
            return publisherName;
        }

        public String getPublisherLogo() {
            return publisherLogo;
        }

        public String getPublisherTag() {
            return publisherTag;
        }
    }

    /**
     * The doctor behind a publisher, for opening the doctor's page.
     */
    public static class DoctBean {
        /**
         * corpId, deptCode and doctCode together are the values needed to open the doctor's page.
         */
        private int corpId;
        private String corpName;
        private String deptCode;
        private String doctCode;
        private String doctName;

        public int getCorpId() {
            return corpId;
        }

        public String getCorpName() {
            return corpName;
        }

        public String getDeptCode() {
            return deptCode;
        }

        public String getDoctCode() {
            return doctCode;
        }

        public String getDoctName() {
            return doctName;
        }
    }
}

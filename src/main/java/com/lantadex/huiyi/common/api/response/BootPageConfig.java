/*
 * Response data for a boot page entry: an id, an integer type, a redirect address string and a
 * nested bean of image address strings. The outer class and its nested ImageSizeUrlBean only store
 * and return values through plain getters and setters, with no checks. Every field stays at its
 * Java default (0 or null) until set, so callers must handle a null imageSizeUrl or null image
 * strings.
 */
package com.lantadex.huiyi.common.api.response;

/**
 * <B>说明：</B>广告页面接口响应数据
 */
public class BootPageConfig {

    private int adId;
    /**
     * Stored as a raw int; no values are checked or mapped to meanings here.
     */
    private int type;
    private String redirecUrl;
    /**
     * Null until set; the nested bean carries one string per size key.
     */
    private ImageSizeUrlBean imageSizeUrl;

    public int getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRedirecUrl() {
        return redirecUrl;
    }

    public void setRedirecUrl(String redirecUrl) {
        this.redirecUrl = redirecUrl;
    }

    public ImageSizeUrlBean getImageSizeUrl() {
        return imageSizeUrl;
    }

    public void setImageSizeUrl(ImageSizeUrlBean imageSizeUrl) {
        this.imageSizeUrl = imageSizeUrl;
    }

    /**
     * Static nested, so it can be created without an outer instance; it holds eight independent
     * string fields, any of which may be null, and selects none of them itself.
     */
    public static class ImageSizeUrlBean {
        public String getY320x480() {
            return y320x480;
        }

        public void setY320x480(String y320x480) {
            this.y320x480 = y320x480;
        }

        public String getY480x800() {
            return y480x800;
        }

        public void setY480x800(String y480x800) {
            this.y480x800 = y480x800;
        }

        public String getY640x960() {
            return y640x960;
        }

        public void setY640x960(String y640x960) {
            this.y640x960 = y640x960;
        }

        public String getY640x1136() {
            return y640x1136;
        }

        public void setY640x1136(String y640x1136) {
            this.y640x1136 = y640x1136;
        }

        public String getY720x1280() {
            return y720x1280;
        }

        public void setY720x1280(String y720x1280) {
            this.y720x1280 = y720x1280;
        }

        public String getY750x1334() {
            return y750x1334;
        }

        public void setY750x1334(String y750x1334) {
            this.y750x1334 = y750x1334;
        }

        public String getY1080x1920() {
            return y1080x1920;
        }

        public void setY1080x1920(String y1080x1920) {
            this.y1080x1920 = y1080x1920;
        }

        public String getY1242x2208() {
            return y1242x2208;
        }

        public void setY1242x2208(String y1242x2208) {
            this.y1242x2208 = y1242x2208;
        }

        /**
         * Declared after the accessors; this ordering has no effect on behaviour.
         */
        private String y320x480;
        private String y480x800;
        private String y640x960;
        private String y640x1136;
        private String y720x1280;
        private String y750x1334;
        private String y1080x1920;
        private String y1242x2208;
    }
}

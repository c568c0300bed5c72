package com.obtaria.framework.data.network.response;

/**
 * Payload of the image search: the video that belongs to the recognised picture.
 */
public class ImgSerach {

    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }
}

package com.lantadex.huiyi.common.api.entity;

/**
 * Gives the text, the image URL and two link targets, one native and one web.
 */
public interface ImageTextEntity {
    String getText();

    String getNativeHref();

    String getHref();

    String getImageUrl();
}

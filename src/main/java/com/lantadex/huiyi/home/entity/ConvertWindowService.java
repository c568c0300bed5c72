/*
 * Section row for a BaseQuickAdapter list. It is either a header row built from a flag and header
 * text, or a content row wrapping a HomeBottomService. Both forms carry a value string. The
 * colored content text is set separately after construction and stays null until then.
 */
package com.lantadex.huiyi.home.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class ConvertWindowService extends SectionEntity<HomeBottomService> {
    private String value;
    private CharSequence contentWithColor;

    public ConvertWindowService(boolean isHeader, String header,String value) {
        super(isHeader, header);
        this.value = value;
    }

    public ConvertWindowService(HomeBottomService homeBottomService,String value) {
        super(homeBottomService);
        this.value = value;
    }

    public void setContentWithColor(CharSequence contentWithColor) {
        this.contentWithColor = contentWithColor;
    }

    public CharSequence getContentWithColor() {
        return contentWithColor;
    }
}

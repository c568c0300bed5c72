package com.lantadex.huiyi.devices.utils;

import com.lantadex.huiyi.devices.entity.SelectBean;

import java.util.List;

/**
 * The tags a result screen submits with its report.
 */
public class TagUtils {

    /** The texts of the picked tags, in list order, joined by commas; "" when none is picked. */
    public static String getSelectedTagString(List<SelectBean> tags) {
        StringBuilder joined = new StringBuilder();
        if (tags != null) {
            for (SelectBean tag : tags) {
                if (tag.isSelected()) {
                    if (joined.length() > 0) {
                        joined.append(',');
                    }
                    joined.append(tag.getS());
                }
            }
        }
        return joined.toString();
    }
}

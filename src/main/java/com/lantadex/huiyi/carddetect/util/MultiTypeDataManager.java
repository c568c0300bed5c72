/*
 * Builds a JPEG file name from the current local time at one-second resolution.
 */
package com.lantadex.huiyi.carddetect.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MultiTypeDataManager {


    public static String generateFileName() {

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        StringBuffer buffer = new StringBuffer();
        // Gives "IMG_" plus year-month-day-hour-minute-second plus ".jpg"; two calls within the
        // same second return the same name.
        buffer.append("IMG_").append(sf.format(new Date())).append(".jpg");
        return buffer.toString();
    }

}

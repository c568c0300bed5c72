/*
 * Detects rapid repeated taps using one static window of the last five call times, shared by all
 * callers.
 */
package com.lantadex.huiyi.common.utils;

import android.os.SystemClock;

import com.obtaria.framework.utils.BaseClickUtils;

public class ClickUtils extends BaseClickUtils {
    static final int MAX_CLICKS = 5;

    static final long INTERVAL_MS = 2000;

    private static long[] clickTimes = new long[MAX_CLICKS];

    /**
     * Shifts the window left and records now as the newest entry. It returns true when the oldest
     * of the last five calls is within 2000 ms, as with calls at 0, 300, 600, 900 and 1200 ms, and
     * then clears the window so counting starts over.
     */
    public static boolean isRapidClick() {
        boolean result = false;
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length -1);
        clickTimes[clickTimes.length -1] = SystemClock.uptimeMillis();
        if(clickTimes[0] >= (SystemClock.uptimeMillis() - INTERVAL_MS)){
            result = true;
            clickTimes = new long[MAX_CLICKS];
        }
        return result;
    }
}

package com.obtaria.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.TypedValue;

import com.lantadex.huiyi.R;

/**
 * Guards against taps that come too soon after the last one, plays the page transitions named by
 * an animation type, and converts sizes to pixels.
 */
public class BaseClickUtils {

    private static final int DEFAULT_INTERVAL_MS = 500;

    private static long lastClickTime;

    /** True when this tap comes within 500 ms of the last accepted one. */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(DEFAULT_INTERVAL_MS);
    }

    /**
     * True when this tap comes within the interval of the last accepted one; otherwise the tap is
     * accepted and starts a new interval.
     */
    public static synchronized boolean isFastDoubleClick(int intervalMs) {
        long now = SystemClock.uptimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Plays the transition of the animation type: "right-in" slides the page in from the right
     * and, when the activity is finishing, out to the right; "bottom-in" does the same from the
     * bottom. Other types leave the system transition.
     */
    public static void applyTransition(String animationType, Activity activity) {
        boolean finishing = activity.isFinishing();
        if ("right-in".equals(animationType)) {
            if (finishing) {
                activity.overridePendingTransition(R.anim.activity_stay, R.anim.activity_right_out);
            } else {
                activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_stay);
            }
        } else if ("bottom-in".equals(animationType)) {
            if (finishing) {
                activity.overridePendingTransition(R.anim.activity_stay, R.anim.activity_bottom_out);
            } else {
                activity.overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_stay);
            }
        }
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }

    /** The pixel size of a dimension resource. */
    public static int getDimensionPx(Context context, int dimenRes) {
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}

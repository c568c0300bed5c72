package com.lantadex.huiyi.zxing.in;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanner when it has been left open without a result for five minutes, so the camera
 * does not run on.
 */
final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finisher = new Runnable() {
        @Override
        public void run() {
            activity.finish();
        }
    };

    InactivityTimer(Activity activity) {
        this.activity = activity;
    }

    /**
     * (Re)starts the count.
     */
    void start() {
        cancel();
        handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
    }

    void cancel() {
        handler.removeCallbacks(finisher);
    }

    void shutdown() {
        cancel();
    }
}

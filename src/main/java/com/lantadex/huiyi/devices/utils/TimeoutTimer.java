/*
 * One-shot 5-second watchdog built on a Handler message: start schedules it, stop cancels it, and
 * if it fires the callback's onTimeout runs.
 */
package com.lantadex.huiyi.devices.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class TimeoutTimer {

    TimeoutCallback callback;
    final int timeoutWhat = 10;

    public interface TimeoutCallback {
        void onTimeout();
    }

    public TimeoutTimer(TimeoutCallback callback) {
        this.callback = callback;
    }

    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs the TimeoutTimer; that thread must have one, and onTimeout runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case timeoutWhat:
                    Log.e("yxj", "出问题");
                    if (callback != null) {
                        callback.onTimeout();
                    }
                    break;
            }
        }
    };

    public void start() {
        handler.removeMessages(timeoutWhat);
        // Removing first makes start a restart: calling it every 3 seconds keeps pushing the
        // deadline back and onTimeout never fires.
        handler.sendEmptyMessageDelayed(timeoutWhat, 5000);
    }

    public void stop() {
        handler.removeMessages(timeoutWhat);
    }
}

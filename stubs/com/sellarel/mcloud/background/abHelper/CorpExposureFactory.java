// Stand-in for the measurement device SDK's worker base (the SDK is not to be had): the worker of
// a device type. The real workers speak each device's protocol; this one answers a command with
// the readings the device side (MMeasureService's stand-in methods) was given.
package com.sellarel.mcloud.background.abHelper;

import android.os.Handler;

import com.sellarel.mcloud.background.MMeasureService;

public abstract class CorpExposureFactory {
    protected final Handler handler;

    protected CorpExposureFactory(Handler handler) {
        this.handler = handler;
    }

    /** A command from the app (MSG_STOP with its code): code 2 starts a measurement. */
    public void command(int measureType, int code) {
        if (code == 2) {
            MMeasureService.sendReadings(measureType);
        }
    }
}

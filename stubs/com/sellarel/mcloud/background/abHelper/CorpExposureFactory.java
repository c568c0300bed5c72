// Stand-in for the measurement device SDK's worker base (the SDK is not to be had): the worker of
// a device type. The real workers speak each device's protocol; this one answers a command with
// the readings the device side (MMeasureService's stand-in methods) was given.
package com.sellarel.mcloud.background.abHelper;

import android.os.Handler;

import com.sellarel.mcloud.background.MMeasureService;

public abstract class CorpExposureFactory {
    protected final Handler handler;
    /** The channel of a wireless device, or null for one on the headset jack. */
    private final ClickListenerFactory link;

    protected CorpExposureFactory(Handler handler) {
        this(handler, null);
    }

    protected CorpExposureFactory(Handler handler, ClickListenerFactory link) {
        this.handler = handler;
        this.link = link;
    }

    /**
     * A command from the app (MSG_STOP with its code): code 2 starts a measurement. A wireless
     * device hears it only while its channel is connected.
     */
    public void command(int measureType, int code) {
        if (link != null && link.connectedDevice() == null) {
            return;
        }
        if (code == 2) {
            MMeasureService.sendReadings(measureType);
        }
    }
}

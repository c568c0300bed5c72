// Stand-in for the measurement device SDK's BLE channel (the SDK and its devices are not to be
// had): finds and connects the devices that MMeasureService's device side has within reach.
package com.sellarel.mcloud.background.b;

import android.os.Handler;

import com.sellarel.mcloud.background.abHelper.RadioChannel;

public class BleChannel extends RadioChannel {
    public BleChannel(Handler handler) {
        super(handler);
    }
}

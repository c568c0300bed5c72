// Stand-in for the measurement device SDK's Bluetooth 2 channel (the SDK and its devices are not
// to be had): finds and connects the devices that MMeasureService's device side has within reach.
package com.sellarel.mcloud.background.bt;

import android.os.Handler;

import com.sellarel.mcloud.background.abHelper.RadioChannel;

public class Bluetooth2Helper extends RadioChannel {
    public Bluetooth2Helper(Handler handler) {
        super(handler);
    }
}

// Stand-in for the measurement device SDK's oxygen ring worker (the SDK and its devices are not to
// be had): registers the device type with BFactory and answers the app's commands with the
// readings MMeasureService's device side was given.
package com.sellarel.mcloud.background.oxygenring;

import android.os.Handler;

import com.sellarel.mcloud.background.DeviceRecord;
import com.sellarel.mcloud.background.DeviceType;
import com.sellarel.mcloud.background.abHelper.BFactory;
import com.sellarel.mcloud.background.abHelper.ClickListenerFactory;
import com.sellarel.mcloud.background.abHelper.CorpExposureFactory;

public class ORWorker extends CorpExposureFactory {
    public ORWorker(Handler handler, ClickListenerFactory link) {
        super(handler, link);
    }

    public static void loadclass() {
        BFactory.registerMeasureDevice(new DeviceRecord(DeviceType.OXYGEN_RING, 200, new int[] {200},
                BFactory.ChannelType.BLE, ORWorker.class));
    }
}

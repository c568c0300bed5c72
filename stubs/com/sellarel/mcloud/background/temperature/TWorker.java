// Stand-in for the measurement device SDK's oral thermometer worker (the SDK and its devices are not to
// be had): registers the device type with BFactory and answers the app's commands with the
// readings MMeasureService's device side was given.
package com.sellarel.mcloud.background.temperature;

import android.os.Handler;

import com.sellarel.mcloud.background.DeviceRecord;
import com.sellarel.mcloud.background.DeviceType;
import com.sellarel.mcloud.background.abHelper.BFactory;
import com.sellarel.mcloud.background.abHelper.ClickListenerFactory;
import com.sellarel.mcloud.background.abHelper.CorpExposureFactory;

public class TWorker extends CorpExposureFactory {
    public TWorker(Handler handler, ClickListenerFactory link) {
        super(handler, link);
    }

    public static void loadclass() {
        BFactory.registerMeasureDevice(new DeviceRecord(DeviceType.TEMPERATURE, 8, new int[] {8},
                BFactory.ChannelType.BLE, TWorker.class));
    }
}

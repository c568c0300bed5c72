// Stand-in for the measurement device SDK's blood pressure meter worker (the SDK and its devices are not to
// be had): registers the device type with BFactory and answers the app's commands with the
// readings MMeasureService's device side was given.
package com.sellarel.mcloud.background.bloodpressure;

import android.os.Handler;

import com.sellarel.mcloud.background.DeviceRecord;
import com.sellarel.mcloud.background.DeviceType;
import com.sellarel.mcloud.background.abHelper.BFactory;
import com.sellarel.mcloud.background.abHelper.ClickListenerFactory;
import com.sellarel.mcloud.background.abHelper.CorpExposureFactory;

public class BPWorker extends CorpExposureFactory {
    public BPWorker(Handler handler, ClickListenerFactory link) {
        super(handler, link);
    }

    public static void loadclass() {
        BFactory.registerMeasureDevice(new DeviceRecord(DeviceType.BLOOD_PRESSURE, 1, new int[] {1},
                BFactory.ChannelType.BT_2, BPWorker.class));
    }
}

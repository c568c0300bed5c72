// Stand-in for the measurement device SDK's second-model pulse oximeter worker (the SDK and its devices are not to
// be had): registers the device type with BFactory and answers the app's commands with the
// readings MMeasureService's device side was given.
package com.sellarel.mcloud.background.bloodoxygentwo;

import android.os.Handler;

import com.sellarel.mcloud.background.DeviceRecord;
import com.sellarel.mcloud.background.DeviceType;
import com.sellarel.mcloud.background.abHelper.BFactory;
import com.sellarel.mcloud.background.abHelper.ClickListenerFactory;
import com.sellarel.mcloud.background.abHelper.CorpExposureFactory;

public class BOTWOWorker extends CorpExposureFactory {
    public BOTWOWorker(Handler handler, ClickListenerFactory link) {
        super(handler, link);
    }

    public static void loadclass() {
        BFactory.registerMeasureDevice(new DeviceRecord(DeviceType.BLOOD_OXYGEN_TWO, 21, new int[] {21},
                BFactory.ChannelType.BLE, BOTWOWorker.class));
    }
}

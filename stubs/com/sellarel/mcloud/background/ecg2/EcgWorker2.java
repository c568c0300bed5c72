// Stand-in for the measurement device SDK's second-model ECG meter worker (the SDK and its devices are not to
// be had): registers the device type with BFactory and answers the app's commands with the
// readings MMeasureService's device side was given.
package com.sellarel.mcloud.background.ecg2;

import android.os.Handler;

import com.sellarel.mcloud.background.DeviceRecord;
import com.sellarel.mcloud.background.DeviceType;
import com.sellarel.mcloud.background.abHelper.BFactory;
import com.sellarel.mcloud.background.abHelper.ClickListenerFactory;
import com.sellarel.mcloud.background.abHelper.CorpExposureFactory;

public class EcgWorker2 extends CorpExposureFactory {
    public EcgWorker2(Handler handler, ClickListenerFactory link) {
        super(handler, link);
    }

    public static void loadclass() {
        BFactory.registerMeasureDevice(new DeviceRecord(DeviceType.ECG2, 206, new int[] {206},
                BFactory.ChannelType.BLE, EcgWorker2.class));
    }
}

// Stand-in for the measurement device SDK's blood glucose meter (on the headset jack) worker (the SDK
// and its devices are not to be had): registers the device type with BFactory and answers the app's
// commands with the readings MMeasureService's device side was given.
package com.sellarel.mcloud.background.bloodsugar;

import android.content.Context;
import android.os.Handler;

import com.sellarel.mcloud.background.DeviceRecord;
import com.sellarel.mcloud.background.DeviceType;
import com.sellarel.mcloud.background.abHelper.BFactory;
import com.sellarel.mcloud.background.abHelper.CorpExposureFactory;

public class BloodSugarCommunicater extends CorpExposureFactory {
    public BloodSugarCommunicater(Context context, Handler handler) {
        super(handler);
    }

    public static void loadclass() {
        BFactory.registerMeasureDevice(new DeviceRecord(DeviceType.BLOOD_SUGAR, 4, new int[] {4},
                BFactory.ChannelType.AUDIO, BloodSugarCommunicater.class));
    }
}

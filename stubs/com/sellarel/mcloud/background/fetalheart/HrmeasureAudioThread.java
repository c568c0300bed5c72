// Stand-in for the measurement device SDK's fetal-heart probe (on the headset jack) worker (the SDK and its devices are not to
// be had): registers the device type with BFactory and answers the app's commands with the
// readings MMeasureService's device side was given: the probe streams while it plays (command 2) and
// while it records (command 6).
package com.sellarel.mcloud.background.fetalheart;

import android.content.Context;
import android.os.Handler;

import com.sellarel.mcloud.background.DeviceRecord;
import com.sellarel.mcloud.background.DeviceType;
import com.sellarel.mcloud.background.abHelper.BFactory;
import com.sellarel.mcloud.background.abHelper.CorpExposureFactory;

public class HrmeasureAudioThread extends CorpExposureFactory {
    public HrmeasureAudioThread(Context context, Handler handler) {
        super(handler);
    }

    @Override
    public void command(int measureType, int code) {
        super.command(measureType, code == 6 ? 2 : code);
    }

    public static void loadclass() {
        BFactory.registerMeasureDevice(new DeviceRecord(DeviceType.FETAL_HEART, 5, new int[] {5},
                BFactory.ChannelType.AUDIO, HrmeasureAudioThread.class));
    }
}

// Stand-in for the measurement device SDK's DeviceRecord (the SDK is not to be had): what BFactory
// keeps of a registered device type.
package com.sellarel.mcloud.background;

import com.sellarel.mcloud.background.abHelper.BFactory;
import com.sellarel.mcloud.background.abHelper.CorpExposureFactory;
import com.sellarel.mcloud.background.abHelper.Discovery;

public class DeviceRecord {
    public DeviceType deviceType;
    public int deviceNum;
    public int[] childIds;
    public BFactory.ChannelType channelType;
    public Class<?> workerClass;
    public CorpExposureFactory worker;
    public Discovery discovery;
    public boolean autoOpen;

    public DeviceRecord(DeviceType deviceType, int deviceNum, int[] childIds,
            BFactory.ChannelType channelType, Class<?> workerClass) {
        this.deviceType = deviceType;
        this.deviceNum = deviceNum;
        this.childIds = childIds;
        this.channelType = channelType;
        this.workerClass = workerClass;
        this.autoOpen = true;
    }
}

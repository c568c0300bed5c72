// Stand-in for the measurement device SDK's Discovery (the SDK is not to be had): a channel that
// finds devices of a type and reports them to the service's handler.
package com.sellarel.mcloud.background.abHelper;

import android.content.Context;

import com.sellarel.mcloud.background.DeviceType;

public interface Discovery {
    int init(Context ctx);

    boolean isProbable(String name);

    int research(DeviceType type, String address);

    int search(DeviceType type, String address);

    int cancel();

    int uninit(Context ctx);
}

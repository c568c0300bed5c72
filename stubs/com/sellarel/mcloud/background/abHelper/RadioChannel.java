// Part of the stand-in for the measurement device SDK (not to be had): what its two radio
// channels (Bluetooth 2 and BLE) share. A search with ":" scans and reports the devices within
// reach whose names BFactory counts as that type; a search with a name connects to it.
package com.sellarel.mcloud.background.abHelper;

import android.content.Context;
import android.os.Handler;

import com.sellarel.mcloud.background.DeviceType;
import com.sellarel.mcloud.background.MMeasureService;

import java.util.HashMap;

public abstract class RadioChannel implements Discovery, ClickListenerFactory {
    private final Handler handler;
    private int deviceNum;
    private String connected;

    protected RadioChannel(Handler handler) {
        this.handler = handler;
        MMeasureService.register(this);
    }

    @Override
    public int init(Context ctx) {
        return 0;
    }

    @Override
    public boolean isProbable(String name) {
        return name != null && MMeasureService.isInReach(name);
    }

    @Override
    public int research(DeviceType type, String address) {
        cancel();
        return search(type, address);
    }

    @Override
    public int search(DeviceType type, String address) {
        deviceNum = BFactory.getDeviceNum(type);
        if (":".equals(address)) {
            MMeasureService.postEvent(handler, deviceNum, 1002, null);
            boolean found = false;
            for (String name : MMeasureService.devicesInReach()) {
                if (BFactory.getChildType(type, name) != -1) {
                    found = true;
                    HashMap<String, Object> device = new HashMap<>();
                    device.put("detail", name);
                    device.put("rssi", -60);
                    MMeasureService.postEvent(handler, deviceNum, 1003, device);
                }
            }
            if (!found) {
                MMeasureService.postEvent(handler, deviceNum, 1006, null);
            }
        } else {
            MMeasureService.postEvent(handler, deviceNum, 1011, null);
            if (isProbable(address)) {
                connected = address;
                HashMap<String, Object> state = new HashMap<>();
                state.put("status", 0);
                state.put("detail", address);
                MMeasureService.postEvent(handler, deviceNum, 1012, state);
            } else {
                MMeasureService.postEvent(handler, deviceNum, 1013, null);
            }
        }
        return 0;
    }

    /** The app leaves the measurement: the link is closed quietly. */
    @Override
    public int cancel() {
        connected = null;
        return 0;
    }

    @Override
    public int uninit(Context ctx) {
        return cancel();
    }

    @Override
    public String connectedDevice() {
        return connected;
    }

    /** The connected device went off: the link reports the disconnection. */
    public void lost() {
        connected = null;
        MMeasureService.postEvent(handler, deviceNum, 1007, null);
    }
}

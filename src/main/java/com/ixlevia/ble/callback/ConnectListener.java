/*
 * Connection event hooks with empty defaults, so subclasses override only what they need.
 */
package com.ixlevia.ble.callback;

import com.ixlevia.ble.device.BleDeviceInfo;

public abstract class ConnectListener {
    public void onConnectSuccess() {
    }

    public void onDisconnect() {
    }

    public void onConnectFaild() {
    }

    public void onConnectSuccess(BleDeviceInfo device) {
    }
}

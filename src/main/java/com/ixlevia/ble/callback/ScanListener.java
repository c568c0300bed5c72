/*
 * Scan lifecycle hooks with empty defaults: start, a found device, stop and timeout.
 */
package com.ixlevia.ble.callback;

import com.ixlevia.ble.device.BleDeviceInfo;

public class ScanListener {
    public void onStart() {
    }

    public void onDeviceFound(BleDeviceInfo device) {
    }

    public void onStop() {
    }

    public void onTimeout() {
    }
}

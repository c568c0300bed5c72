/*
 * Holds one scan result: the BluetoothDevice, its signal strength and the raw advertisement bytes.
 * These are filled by the three-argument constructor or by setters after the no-argument one.
 */
package com.ixlevia.ble.device;

import android.bluetooth.BluetoothDevice;

public class BleDeviceInfo {
    private BluetoothDevice device;
    /**
     * Stored and returned as the same array reference, with no copy made.
     */
    private byte[] scanRecord;
    /**
     * Left at 0 when the no-argument constructor is used and setRssi is never called.
     */
    private int rssi;

    public BleDeviceInfo() {
    }

    public BleDeviceInfo(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return this.device;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
    }

    public int getRssi() {
        return this.rssi;
    }

    public byte[] getScanRecord() {
        return this.scanRecord;
    }
}

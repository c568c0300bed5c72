/*
 * Defines the operations that BleOperatorManager forwards to: scanning, connecting by MAC address,
 * reading and writing characteristics, subscribing to notifications or indications, and cleanup.
 * Services and characteristics are identified by plain strings.
 */
package com.ixlevia.ble.operator;

import com.ixlevia.ble.callback.ConnectListener;
import com.ixlevia.ble.callback.DataCallback;
import com.ixlevia.ble.callback.NotifyCallback;
import com.ixlevia.ble.callback.CharacteristicCallback;
import com.ixlevia.ble.callback.ScanListener;
import com.ixlevia.ble.callback.WriteCallback;

public interface BleOperator {
    void cancelConnect(String mac);

    void cancelNotify(String mac, String service, String characteristic);

    void configure(int action, String param);

    /**
     * reconnectCount arrives unchanged from BleOperatorManager.connect.
     */
    void connect(String mac, int reconnectCount);

    void disconnect(String mac);

    void disconnectAll();

    void enableIndicate(String mac, String service, String characteristic, CharacteristicCallback characteristicCallback);

    void enableNotify(String mac, String service, String characteristic, NotifyCallback notifyCallback);

    boolean hasDevice(String mac);

    /**
     * Unlike most device methods here, this takes no MAC address.
     */
    boolean isConnected();

    boolean isScanning();

    void readCharacteristic(String mac, String service, String characteristic, DataCallback dataCallback);

    void refreshCache(String mac);

    void release();

    void removeDevice(String mac);

    void removeNotify(String mac, String service, String characteristic);

    void setConnectListener(ConnectListener connectListener);

    /**
     * names is varargs, so callers may pass none. BleOperatorManager's shorter overload supplies
     * 10000 as the timeout.
     */
    void startScan(ScanListener scanListener, int timeout, String... names);

    void stopScan();

    void writeCharacteristic(String mac, String service, String characteristic, byte[] data, WriteCallback writeCallback);
}

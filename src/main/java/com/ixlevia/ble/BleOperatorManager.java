/*
 * Gives the app one shared entry point to Bluetooth LE operations. init stores a Context, and the
 * first getInstance call builds the singleton together with a DefaultBleOperator made from that
 * Context. Every other public method passes its arguments unchanged to that operator through
 * getOperator. Order matters: if init has not run, the private constructor throws. The operator is
 * created only once, so calling init again later does not change it.
 */
package com.ixlevia.ble;

import android.annotation.SuppressLint;
import android.content.Context;

import com.ixlevia.ble.callback.CharacteristicCallback;
import com.ixlevia.ble.callback.ConnectListener;
import com.ixlevia.ble.callback.DataCallback;
import com.ixlevia.ble.callback.NotifyCallback;
import com.ixlevia.ble.callback.ScanListener;
import com.ixlevia.ble.callback.WriteCallback;
import com.ixlevia.ble.operator.BleOperator;
import com.ixlevia.ble.operator.DefaultBleOperator;

@SuppressLint({"StaticFieldLeak"})
public class BleOperatorManager {
    // Static so the private constructor can read it. Only init sets it.
    private static Context context;
    // volatile so that, under double-checked locking, other threads see a fully constructed
    // instance.
    private static volatile BleOperatorManager instance = null;
    private BleOperator operator = null;

    // Lazily creates the singleton. The second null check inside the lock stops two racing threads
    // from both constructing one. If the constructor throws because init was not called, instance
    // stays null, so a later call made after init can still succeed.
    public static BleOperatorManager getInstance() {
        if (instance == null) {
            synchronized (BleOperatorManager.class) {
                if (instance == null) {
                    instance = new BleOperatorManager();
                }
            }
        }
        return instance;
    }

    // Fails fast with IllegalStateException when no Context was stored, so no instance is created
    // without an operator.
    private BleOperatorManager() {
        if (context == null) {
            throw new IllegalStateException("You should initialize BleOperatorManager before using,You can initialize in your Application class");
        }
        this.operator = new DefaultBleOperator(context);
    }

    /** Has to be called before the first getInstance(). */
    public static void init(Context ctx) {
        // Only replaces the stored Context. An existing instance keeps the operator it built from
        // the earlier one.
        context = ctx;
    }

    // Shared guard for every forwarding method: it returns the operator or throws
    // IllegalArgumentException when none is set.
    private BleOperator getOperator() {
        if (this.operator != null) {
            return this.operator;
        }
        throw new IllegalArgumentException("you must have one operator");
    }

    public void configure(int action, String param) {
        getOperator().configure(action, param);
    }

    public void startScan(ScanListener callback, int timeout, String... names) {
        getOperator().startScan(callback, timeout, names);
    }

    // Convenience overload that passes 10000 as the timeout, together with the same name filters.
    public void startScan(ScanListener callback, String... names) {
        startScan(callback, 10000, names);
    }

    public void stopScan() {
        getOperator().stopScan();
    }

    public boolean isScanning() {
        return getOperator().isScanning();
    }

    public void disconnect(String mac) {
        getOperator().disconnect(mac);
    }

    public void disconnectAll() {
        getOperator().disconnectAll();
    }

    public void removeDevice(String mac) {
        getOperator().removeDevice(mac);
    }

    public void cancelConnect(String mac) {
        getOperator().cancelConnect(mac);
    }

    public boolean hasDevice(String mac) {
        return getOperator().hasDevice(mac);
    }

    // reconnectCount is forwarded as-is. The operator decides how it is used.
    public void connect(String mac, int reconnectCount) {
        getOperator().connect(mac, reconnectCount);
    }

    public void refreshCache(String mac) {
        getOperator().refreshCache(mac);
    }

    public void readCharacteristic(String mac, String service, String characteristic, DataCallback callback) {
        getOperator().readCharacteristic(mac, service, characteristic, callback);
    }

    public void enableNotify(String mac, String service, String characteristic, NotifyCallback callback) {
        getOperator().enableNotify(mac, service, characteristic, callback);
    }

    public void removeNotify(String mac, String service, String characteristic) {
        getOperator().removeNotify(mac, service, characteristic);
    }

    public void enableIndicate(String mac, String service, String characteristic, CharacteristicCallback callback) {
        getOperator().enableIndicate(mac, service, characteristic, callback);
    }

    public void cancelNotify(String mac, String service, String characteristic) {
        getOperator().cancelNotify(mac, service, characteristic);
    }

    public void writeCharacteristic(String mac, String service, String characteristic, byte[] data, WriteCallback callback) {
        getOperator().writeCharacteristic(mac, service, characteristic, data, callback);
    }

    public void release() {
        getOperator().release();
    }

    public void setConnectListener(ConnectListener callback) {
        getOperator().setConnectListener(callback);
    }

    public boolean isConnected() {
        return getOperator().isConnected();
    }
}

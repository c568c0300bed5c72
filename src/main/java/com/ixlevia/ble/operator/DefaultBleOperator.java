/*
 * Drives scanning, connection and characteristic I/O for any number of devices, each keyed by its
 * MAC address. connect opens a GATT whose events all arrive in gattCallback, and a device counts
 * as connected only after service discovery succeeds. Characteristic calls look services up on the
 * stored GATT, so they find nothing until discovery has run. Reads, writes and subscriptions park
 * their callback in a map under the MAC followed by the characteristic UUID, and gattCallback
 * takes it back out when the platform answers. startScan sets scanCallback and scanListener
 * together, and stopScan clears them together.
 */
package com.ixlevia.ble.operator;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixlevia.ble.callback.CharacteristicCallback;
import com.ixlevia.ble.callback.ConnectListener;
import com.ixlevia.ble.callback.DataCallback;
import com.ixlevia.ble.callback.NotifyCallback;
import com.ixlevia.ble.callback.ScanListener;
import com.ixlevia.ble.callback.WriteCallback;
import com.ixlevia.ble.device.BleDeviceInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * BleOperator over the phone's Bluetooth LE: scans by device name, keeps one GATT connection per
 * MAC, retries a failed connection reconnectCount times, and hands every callback to the main
 * thread.
 */
@SuppressLint("MissingPermission")
public class DefaultBleOperator implements BleOperator {
    /**
     * The descriptor that subscribe writes the enable or disable value into; a characteristic
     * without it is still subscribed locally, and no descriptor write is made.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Context context;
    /**
     * Every listener call is posted through this handler, so listeners run on the main thread
     * whatever thread the scan or GATT event came in on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds a GATT from connect until the device is finally dropped, so it also holds devices that
     * are still connecting or retrying.
     */
    private final Map<String, BluetoothGatt> gatts = new ConcurrentHashMap<>();
    /**
     * Retries still allowed for each MAC; a missing entry means no retry, which is how disconnect
     * and removeDevice stop reconnection.
     */
    private final Map<String, Integer> retriesLeft = new ConcurrentHashMap<>();
    /**
     * MACs whose services were discovered; onConnectionStateChange uses membership to tell a
     * dropped link from a failed attempt.
     */
    private final Set<String> connected = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /**
     * Subscription listeners, each a NotifyCallback or a CharacteristicCallback, keyed by the MAC
     * string directly followed by the UUID string with no separator.
     */
    private final Map<String, Object> listeners = new HashMap<>();
    /**
     * One pending callback per MAC and characteristic; a second read of the same characteristic
     * before the first answers replaces the first callback.
     */
    private final Map<String, DataCallback> reads = new HashMap<>();
    private final Map<String, WriteCallback> writes = new HashMap<>();
    private ConnectListener connectListener;
    private ScanCallback scanCallback;
    private ScanListener scanListener;
    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            // Captured before stopScan, because stopScan clears scanListener; a timeout therefore
            // reports onStop first and then onTimeout.
            ScanListener listener = scanListener;
            stopScan();
            if (listener != null) listener.onTimeout();
        }
    };

    public DefaultBleOperator(Context context) {
        this.context = context.getApplicationContext();
    }

    private BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public void startScan(ScanListener listener, int timeout, String... names) {
        // Ends any running scan first, so its listener gets onStop before the new listener gets
        // onStart.
        stopScan();
        BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
        scanListener = listener;
        // A new set for each scan, so each address is reported at most once per scan even though
        // the scanner repeats results.
        Set<String> found = new HashSet<>();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice device = result.getDevice();
                // The name test runs before found.add, so a device first seen without a matching
                // name is not recorded and can still be reported once a matching name arrives.
                if (!matches(device.getName(), names) || !found.add(device.getAddress())) return;
                BleDeviceInfo info = new BleDeviceInfo(device, result.getRssi(),
                        result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
                mainHandler.post(() -> listener.onDeviceFound(info));
            }
        };
        listener.onStart();
        // No scan filter is passed to the platform; all filtering happens in matches.
        scanner.startScan(null, new android.bluetooth.le.ScanSettings.Builder().build(), scanCallback);
        // postDelayed takes milliseconds, so timeout is in ms; once it elapses, scanTimeout stops
        // the scan.
        mainHandler.postDelayed(scanTimeout, timeout);
    }

    /**
     * Passes when no names are given (any device, even one with no name) or when the name starts
     * with one of them; names {"BP"} accepts "BP-200" but not "XBP" or a nameless device.
     */
    private static boolean matches(String name, String[] names) {
        if (names == null || names.length == 0) return true;
        for (String prefix : names) {
            if (name != null && name.startsWith(prefix)) return true;
        }
        return false;
    }

    @Override
    public void stopScan() {
        // Cancels a pending timeout so that it cannot stop a later scan.
        mainHandler.removeCallbacks(scanTimeout);
        // Only a running scan is stopped and reported, so calling this when no scan is running
        // does nothing.
        if (scanCallback != null) {
            adapter().getBluetoothLeScanner().stopScan(scanCallback);
            scanCallback = null;
            ScanListener listener = scanListener;
            scanListener = null;
            listener.onStop();
        }
    }

    @Override
    public boolean isScanning() {
        return scanCallback != null;
    }

    @Override
    public void connect(String mac, int reconnectCount) {
        // connect(mac, 2) allows one attempt plus two retries; each retry calls connect with one
        // less, and the third failure ends in onConnectFaild.
        retriesLeft.put(mac, reconnectCount);
        BluetoothDevice device = adapter().getRemoteDevice(mac);
        // autoConnect false makes a direct connection attempt; the new GATT replaces any map entry
        // for mac.
        gatts.put(mac, device.connectGatt(context, false, gattCallback));
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String mac = gatt.getDevice().getAddress();
            // A successful link only starts service discovery; success is reported from
            // onServicesDiscovered.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // The GATT is closed on every disconnect; a retry opens a new one through connect.
                gatt.close();
                Integer left = retriesLeft.get(mac);
                // A device that had reached connected is reported as a disconnect and is not
                // retried; only attempts that never got there use the retry budget.
                if (connected.remove(mac)) {
                    gatts.remove(mac);
                    // connectListener is read when the posted task runs, so whichever listener is
                    // set at that moment is called.
                    mainHandler.post(() -> { if (connectListener != null) connectListener.onDisconnect(); });
                } else if (left != null && left > 0) {
                    connect(mac, left - 1);
                } else {
                    gatts.remove(mac);
                    // left is null after disconnect, so a manual disconnect during an attempt ends
                    // here rather than retrying.
                    mainHandler.post(() -> { if (connectListener != null) connectListener.onConnectFaild(); });
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A failed discovery disconnects; that comes back through onConnectionStateChange as a
            // failed attempt and may be retried.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                gatt.disconnect();
                return;
            }
            // refreshCache runs discovery again, so a successful rediscovery reports
            // onConnectSuccess again.
            connected.add(gatt.getDevice().getAddress());
            mainHandler.post(() -> { if (connectListener != null) connectListener.onConnectSuccess(); });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Both overloads end in the three-argument one; this one passes the value the
            // characteristic currently holds.
            onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            String uuid = characteristic.getUuid().toString();
            // The listener is looked up before posting; if none is registered, the posted task
            // calls nothing.
            Object listener = listeners.get(gatt.getDevice().getAddress() + uuid);
            mainHandler.post(() -> {
                if (listener instanceof NotifyCallback) ((NotifyCallback) listener).onNotify(uuid, value);
                if (listener instanceof CharacteristicCallback) ((CharacteristicCallback) listener).onCharacteristicChanged(uuid, value);
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            onCharacteristicRead(gatt, characteristic, characteristic.getValue(), status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            // remove makes each pending read answer exactly once; a read with no pending callback
            // is ignored.
            DataCallback callback = reads.remove(gatt.getDevice().getAddress() + characteristic.getUuid());
            if (callback != null) mainHandler.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS) callback.onSuccess(value); else callback.onFail();
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Writes work the same way: any status other than GATT_SUCCESS becomes onFail.
            WriteCallback callback = writes.remove(gatt.getDevice().getAddress() + characteristic.getUuid());
            if (callback != null) mainHandler.post(() -> {
                if (status == BluetoothGatt.GATT_SUCCESS) callback.onSuccess(); else callback.onFail();
            });
        }
    };

    /**
     * Null when the MAC has no GATT, or when the service or characteristic is not among those
     * discovered; UUID.fromString throws IllegalArgumentException on a malformed string.
     */
    private BluetoothGattCharacteristic characteristic(String mac, String service, String characteristic) {
        BluetoothGatt gatt = gatts.get(mac);
        BluetoothGattService found = gatt == null ? null : gatt.getService(UUID.fromString(service));
        return found == null ? null : found.getCharacteristic(UUID.fromString(characteristic));
    }

    /** Turns notifications or indications of a characteristic on, or off when listener is null. */
    private boolean subscribe(String mac, String service, String characteristic, Object listener, byte[] mode) {
        BluetoothGattCharacteristic c = characteristic(mac, service, characteristic);
        // On false the listener map is left as it was.
        if (c == null || !gatts.get(mac).setCharacteristicNotification(c, listener != null)) return false;
        String key = mac + c.getUuid();
        // A null listener removes the entry; mode is then unused, and the disable value is written
        // instead.
        if (listener != null) listeners.put(key, listener); else listeners.remove(key);
        BluetoothGattDescriptor descriptor = c.getDescriptor(CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(listener != null ? mode : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            gatts.get(mac).writeDescriptor(descriptor);
        }
        // Returns once the descriptor write has been issued, without waiting for its GATT outcome.
        return true;
    }

    @Override
    public void enableNotify(String mac, String service, String characteristic, NotifyCallback callback) {
        // onSuccess or onFail comes synchronously from this call; afterwards each changed value
        // reaches onNotify through the listener map.
        if (subscribe(mac, service, characteristic, callback, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) callback.onSuccess();
        else callback.onFail();
    }

    @Override
    public void enableIndicate(String mac, String service, String characteristic, CharacteristicCallback callback) {
        // Indicated values come back through gattCallback to the callback's
        // onCharacteristicChanged hook.
        if (subscribe(mac, service, characteristic, callback, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE)) callback.onSuccess();
        else callback.onFail();
    }

    @Override
    public void removeNotify(String mac, String service, String characteristic) {
        // Drops whatever listener is stored for the characteristic; no result is reported.
        subscribe(mac, service, characteristic, null, null);
    }

    @Override
    public void cancelNotify(String mac, String service, String characteristic) {
        // Has the same effect as removeNotify.
        removeNotify(mac, service, characteristic);
    }

    @Override
    public void readCharacteristic(String mac, String service, String characteristic, DataCallback callback) {
        BluetoothGattCharacteristic c = characteristic(mac, service, characteristic);
        // A characteristic that cannot be found fails at once, synchronously.
        if (c == null) {
            callback.onFail();
            return;
        }
        // Registered before the GATT call so that an answer arriving on the GATT thread finds it;
        // if the platform refuses the request, the callback is taken back and failed at once.
        reads.put(mac + c.getUuid(), callback);
        if (!gatts.get(mac).readCharacteristic(c)) reads.remove(mac + c.getUuid()).onFail();
    }

    @Override
    public void writeCharacteristic(String mac, String service, String characteristic, byte[] data, WriteCallback callback) {
        BluetoothGattCharacteristic c = characteristic(mac, service, characteristic);
        if (c == null) {
            callback.onFail();
            return;
        }
        writes.put(mac + c.getUuid(), callback);
        // The data is set on the characteristic object before the write, which sends whatever
        // value it holds.
        c.setValue(data);
        if (!gatts.get(mac).writeCharacteristic(c)) writes.remove(mac + c.getUuid()).onFail();
    }

    @Override
    public void disconnect(String mac) {
        // Clearing the budget stops retries; the GATT stays in gatts until the disconnect callback
        // removes it.
        retriesLeft.remove(mac);
        BluetoothGatt gatt = gatts.get(mac);
        if (gatt != null) gatt.disconnect();
    }

    @Override
    public void disconnectAll() {
        // Iterates a snapshot of the MACs taken when the call starts.
        for (String mac : new HashSet<>(gatts.keySet())) disconnect(mac);
    }

    @Override
    public void cancelConnect(String mac) {
        removeDevice(mac);
    }

    @Override
    public void removeDevice(String mac) {
        // Unlike disconnect, forgets the device in every map at once and closes the GATT without
        // waiting for the state callback.
        retriesLeft.remove(mac);
        connected.remove(mac);
        BluetoothGatt gatt = gatts.remove(mac);
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    @Override
    public boolean hasDevice(String mac) {
        // True from connect until final removal, including while an attempt or retry is pending.
        return gatts.containsKey(mac);
    }

    @Override
    public boolean isConnected() {
        // True while any device has discovered services.
        return !connected.isEmpty();
    }

    @Override
    public void refreshCache(String mac) {
        BluetoothGatt gatt = gatts.get(mac);
        if (gatt != null) gatt.discoverServices();
    }

    @Override
    public void configure(int action, String param) {
    }

    @Override
    public void release() {
        stopScan();
        for (String mac : new HashSet<>(gatts.keySet())) removeDevice(mac);
    }

    @Override
    public void setConnectListener(ConnectListener listener) {
        connectListener = listener;
    }
}

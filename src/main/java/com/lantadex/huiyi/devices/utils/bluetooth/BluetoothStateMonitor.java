package com.lantadex.huiyi.devices.utils.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;

import com.lantadex.huiyi.devices.utils.BluetoothStateBroadcastReceiver;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the device screens when Bluetooth is switched on or off: while a screen is registered,
 * the adapter's state changes reach it as RefreshFlagEvent on the EventBus (through
 * BluetoothStateBroadcastReceiver).
 */
public class BluetoothStateMonitor {
    private static BluetoothStateMonitor instance;
    private final Map<Context, BluetoothStateBroadcastReceiver> receivers = new HashMap<>();

    public static synchronized BluetoothStateMonitor getInstance() {
        if (instance == null) {
            instance = new BluetoothStateMonitor();
        }
        return instance;
    }

    public void register(Context context) {
        if (!receivers.containsKey(context)) {
            BluetoothStateBroadcastReceiver receiver = new BluetoothStateBroadcastReceiver();
            context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            receivers.put(context, receiver);
        }
    }

    public void unregister(Context context) {
        BluetoothStateBroadcastReceiver receiver = receivers.remove(context);
        if (receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }
}

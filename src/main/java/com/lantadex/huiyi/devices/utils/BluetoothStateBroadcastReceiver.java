/*
 * Listens for Bluetooth broadcasts and, when the adapter state changes, posts a RefreshFlagEvent
 * on the default EventBus so subscribers react without a reference to this receiver. Only the on
 * and off states lead to an event; intermediate states such as turning on or turning off fall
 * through the inner switch.
 */
package com.lantadex.huiyi.devices.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lantadex.huiyi.common.EventModels;

import org.greenrobot.eventbus.EventBus;

public class BluetoothStateBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action =  intent.getAction();
        BluetoothDevice remoteDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        switch (action) {
            //蓝牙设备状态改变
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // A missing state extra defaults to 0, which matches neither case below, so no
                // event is posted.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_ON:
                        Log.e("yxj", "yxj bluetooth is on");
                        // Turning on posts the flag as false; turning off, below, posts it as
                        // true.
                        EventBus.getDefault().post(new EventModels.RefreshFlagEvent(false));
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        Log.e("yxj", "yxj bluetooth is off");
                        EventBus.getDefault().post(new EventModels.RefreshFlagEvent(true));
                        break;
                }
                break;
            //蓝牙设备链接状态改变
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:

                break;
            case BluetoothDevice.ACTION_ACL_CONNECTED:

                break;
        }
    }
}

/*
 * Turns Bluetooth system broadcasts into short toast messages. Device discovery, link connected,
 * disconnect requested and disconnected each map to one message, and the adapter turning off or on
 * maps to two more. Other actions show nothing, and no state is kept beyond the context stored by
 * the constructor.
 */
package com.lantadex.huiyi.devices.receiver;

import com.obtaria.framework.utils.ToastUtils;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


public class BLEReceiver extends BroadcastReceiver {
    Context context;

    public BLEReceiver(Context context) {

        this.context = context;
    }

    /**
     * The toasts use the context passed to this call, not the one stored by the constructor.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        switch (action) {
            case BluetoothDevice.ACTION_FOUND:
                ToastUtils.show(context, "设备已发现");
                break;
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                ToastUtils.show(context, "已连接");
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED:
                ToastUtils.show(context, "正在断开蓝牙连接");
                break;
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                ToastUtils.show(context, "蓝牙连接已断开");
                break;
            default:
                break;
        }

        // Only adapter state-change broadcasts carry this extra. Any other action falls back to
        // ERROR, which matches neither check below, so an ACL_CONNECTED broadcast gives one toast,
        // not two.
        int state = BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)
                ? intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                : BluetoothAdapter.ERROR;
        if (state == BluetoothAdapter.STATE_OFF)
            ToastUtils.show(context, "蓝牙已关闭");
        else if (state == BluetoothAdapter.STATE_ON)
            ToastUtils.show(context, "蓝牙打开");


    }

}

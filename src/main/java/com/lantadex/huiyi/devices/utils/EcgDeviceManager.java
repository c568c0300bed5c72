/*
 * Drives one ECG card over BLE through EcgCardManager: init starts a scan, each found device
 * triggers a disconnect of the previous one and a fresh connect, and the connect step registers
 * status and data listeners on the card's manager. Touch mode, filtered ECG samples, heart rate
 * and interference level are forwarded to the single EcgDataListener, while battery, serial,
 * firmware version and body-fat values are only logged. analyzeResult sends a sample list to the
 * vendor algorithm and returns the result through the same listener. The ecgData list is a buffer
 * the caller fills and clears; the card callbacks here do not write to it.
 */
package com.lantadex.huiyi.devices.utils;

import android.text.TextUtils;
import android.util.Log;

import com.ixlevia.logger.Logger2;
import com.torvolio.ecgcard.algorithm.bean.AlgorithmResult;
import com.torvolio.ecgcard.algorithm.bean.RealECGData;
import com.torvolio.ecgcard.algorithm.callback.AlgorithmResultListener;
import com.torvolio.ecgcard.connector.EcgCardManager;
import com.torvolio.ecgcard.connector.callback.DataListener;
import com.ixlevia.ble.device.BleDeviceInfo;
import com.ixlevia.ble.callback.ConnectListener;
import com.ixlevia.ble.callback.ScanListener;

import java.util.ArrayList;
import java.util.List;

public class EcgDeviceManager {
    private static final String TAG = EcgDeviceManager.class.getSimpleName();

    /**
     * Single receiver for forwarded card events; while it is null, events are only logged or
     * dropped, since every forwarding call checks it.
     */
    private EcgDataListener ecgDataListener;

    /**
     * Empty until the first device is found; disconnect uses the empty value to tell that no card
     * has been connected yet.
     */
    private String deviceAddress = "";
    private EcgCardManager ecgCardManager;

    // 心电数据
    private List<Float> ecgData = new ArrayList<>();

    public void setEcgDataListener(EcgDataListener listener) {
        this.ecgDataListener = listener;
    }

    /**
     * Returns the internal list itself, so later addEcgData and clearEcgData calls are visible
     * through it.
     */
    public List<Float> getEcgData() {
        return ecgData;
    }
    /**
     * Appends, so repeated batches accumulate until clearEcgData.
     */
    public void addEcgData(List<Float> data) {
        ecgData.addAll(data);
    }

    /**
     * Entry point; a connection is attempted only once the scan reports a device.
     */
    public void init() {
        scanDevice();
    }

    // 扫描设备
    private void scanDevice() {
        EcgCardManager.scanDevice(new ScanListener() {
            @Override
            public void onStart() {
                android.util.Log.e(TAG, "onScanStart...");
            }

            @Override
            public void onDeviceFound(BleDeviceInfo bleDeviceInfo) {
                android.util.Log.w(TAG, "onDeviceFound: " + bleDeviceInfo.getDevice().getAddress());
                // Disconnects any earlier device, then overwrites the address and starts a new connect for this device.
                EcgDeviceManager.this.disconnect();
                deviceAddress = bleDeviceInfo.getDevice().getAddress();
                connectDevice();
            }

            @Override
            public void onStop() {
                android.util.Log.e(TAG, "onScanStopped...");
            }

            @Override
            public void onTimeout() {
                android.util.Log.e(TAG, "onScanCanceled...");
            }
        });
    }

    // 连接设备
    private void connectDevice() {
        // 获取设备的唯一实例
        ecgCardManager = EcgCardManager.getInstance(deviceAddress);

        // 监听数据、设备状态
        setupListeners();

        // 连接设备
        ecgCardManager.connectEcgCard(new ConnectListener() {
            @Override
            public void onConnectSuccess() {
                // Results of this connect attempt are only logged.
                Logger2.error("连接成功");
            }

            @Override
            public void onConnectFaild() {
                Logger2.error("连接失败");
            }

            @Override
            public void onDisconnect() {
                Logger2.error("连接断开");
            }
        });
    }

    // 监听数据、设备状态
    private void setupListeners() {
        // 设备状态监听
        ecgCardManager.setConnectListener(new ConnectListener() {

            @Override
            public void onConnectSuccess() {
                super.onConnectSuccess();
                android.util.Log.e(TAG, "yxj onConnectSuccess");
            }

            @Override
            public void onConnectSuccess(BleDeviceInfo deviceInfo) {
                super.onConnectSuccess(deviceInfo);
                android.util.Log.e(TAG, "yxj onConnectSuccess");
            }

            @Override
            public void onConnectFaild() {
                super.onConnectFaild();
                android.util.Log.e(TAG, "yxj onConnectFaild");
            }

            @Override
            public void onDisconnect() {
                super.onDisconnect();
                android.util.Log.e(TAG, "yxj onDisconnect");
            }
        });

        // 数据监听
        ecgCardManager.setDataListener(new DataListener() {
            // 接触触摸模式
            @Override
            public void receiveTouchMode(int status) {
                super.receiveTouchMode(status);
                // Status 0 is logged as released and 1 as touching; any other value is logged as
                // the raw number.
                android.util.Log.e(TAG, "yxj 接触触摸模式 = " + (status == 0 ? "松开": (status == 1 ? "接触" : status)));
                if(ecgDataListener != null) {
                    ecgDataListener.onTouchModeChanged(status);
                }
            }

            @Override
            public void receiveEcgFilterData(RealECGData realECGData, int arg1) {
                super.receiveEcgFilterData(realECGData, arg1);
                if(ecgDataListener != null) {
                    // Only the samples of the filtered packet reach the listener; the second
                    // argument is ignored.
                    ecgDataListener.onEcgData(realECGData.ecgData);
                }
            }

            //心率
            @Override
            public void receiverHeartRate(int heartRate) {
                super.receiverHeartRate(heartRate);
                android.util.Log.e(TAG, "yxj 当前心跳:" + heartRate);
                if(ecgDataListener != null) {
                    ecgDataListener.onHeartRate(heartRate);
                }
            }

            //心电的数据
            @Override
            public void receiveEcgSourceData(List<Float> list) {
                // Raw source samples are not forwarded; only the filtered stream reaches the
                // listener.
                super.receiveEcgSourceData(list);
            }

            //传回信号干扰等级；
            @Override
            public void signalInterference(int status) {
                super.signalInterference(status);
                if(ecgDataListener != null) {
                    ecgDataListener.onSignalInterference(status);
                }
            }

            //传回体脂电阻数据。
            @Override
            public void receiveBFR(Integer BFR) {
                super.receiveBFR(BFR);
                android.util.Log.e(TAG, "体脂电阻:" + BFR);
            }

            //传回设备电量；
            @Override
            public void receiveBattery(Integer battery) {
                super.receiveBattery(battery);
                android.util.Log.w(TAG, "电量:" + battery);
            }

            //设备序列号；
            @Override
            public void receiveSerial(String serial) {
                super.receiveSerial(serial);
                android.util.Log.w(TAG, "序列号:" + serial);
            }

            //设备固件版本；
            @Override
            public void receiveHardVersion(String version) {
                super.receiveHardVersion(version);
                android.util.Log.w(TAG, "固件版本:" + version);
            }
        });
    }

    public void analyzeResult(List<Float> ecgData, int userAge, int userSex,
                              int testTime, int averageHeartRate) {
        // Precondition: a device must have been found, because ecgCardManager is assigned only in
        // connectDevice. Besides the caller's values, fixed constants are passed for the remaining
        // algorithm parameters, and the result arrives asynchronously through onAlgorithmResult.
        ecgCardManager.getAnalysisResult(ecgData, userAge, userSex, 170.0,
                55.0, testTime, 125, averageHeartRate,
                0, 0, new AlgorithmResultListener() {
                @Override
                public void receiveAlgorithmResult(AlgorithmResult result) {
                    super.receiveAlgorithmResult(result);
                    if(ecgDataListener != null) {
                        ecgDataListener.onAlgorithmResult(result);
                    }
                }
            });
    }

    public void disconnect() {
        // deviceAddress is set just before connectDevice assigns ecgCardManager, so a non-empty
        // address means the manager exists; on the first discovery the address is still empty and
        // this does nothing.
        if(!TextUtils.isEmpty(deviceAddress)) {
            ecgCardManager.disConnect(deviceAddress);
        }
    }

    /**
     * Empties the buffer in place, so a list obtained earlier from getEcgData becomes empty too.
     */
    public void clearEcgData() {
        ecgData.clear();
    }

    /**
     * Receives forwarded card events; onEcgData gets each filtered batch, which the receiver can
     * pass to addEcgData to build the buffer later given to analyzeResult.
     */
    public interface EcgDataListener {
        void onEcgData(List<Float> data);
        void onHeartRate(int rate);
        void onSignalInterference(int status);
        void onAlgorithmResult(AlgorithmResult result);
        void onTouchModeChanged(int status);

    }
}

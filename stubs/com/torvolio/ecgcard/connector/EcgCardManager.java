/*
 * Stand-in for the ECG card's connector SDK, whose card and protocol can't be had. It finds and
 * connects the card over Bluetooth LE through the project's com.ixlevia.ble, and reads the card's
 * notifications in a plain protocol of its own: the first byte is the kind, then
 * 0x01 touch mode (0 released, 1 touching), 0x02 ECG samples (16-bit little-endian microvolts,
 * 250 a second), 0x03 heart rate, 0x04 signal interference level (0 good to 2 very poor),
 * 0x05 battery. Samples pass through the card's AlgorithmManager as the real SDK does.
 */
package com.torvolio.ecgcard.connector;

import android.content.Context;

import com.ixlevia.ble.BleOperatorManager;
import com.ixlevia.ble.callback.ConnectListener;
import com.ixlevia.ble.callback.NotifyCallback;
import com.ixlevia.ble.callback.ScanListener;
import com.ixlevia.ble.device.BleDeviceInfo;
import com.torvolio.ecgcard.algorithm.AlgorithmManager;
import com.torvolio.ecgcard.algorithm.callback.AlgorithmResultListener;
import com.torvolio.ecgcard.connector.callback.DataListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EcgCardManager {
    /** The name the card advertises, followed by its serial. */
    public static final String CARD_NAME = "ECG-CARD";
    public static final String SERVICE = "0000fff0-0000-1000-8000-00805f9b34fb";
    public static final String NOTIFY = "0000fff1-0000-1000-8000-00805f9b34fb";

    private static final Map<String, EcgCardManager> cards = new HashMap<>();
    private final String mac;
    private final AlgorithmManager algorithm = new AlgorithmManager();
    private ConnectListener connectListener;
    private DataListener dataListener;
    private int packets;

    private EcgCardManager(String mac) {
        this.mac = mac;
    }

    public static void init(Context context) {
        BleOperatorManager.init(context);
    }

    public static void scanDevice(ScanListener listener) {
        BleOperatorManager.getInstance().startScan(listener, CARD_NAME);
    }

    public static synchronized EcgCardManager getInstance(String mac) {
        if (!cards.containsKey(mac)) cards.put(mac, new EcgCardManager(mac));
        return cards.get(mac);
    }

    public void setConnectListener(ConnectListener listener) {
        connectListener = listener;
    }

    public void setDataListener(DataListener listener) {
        dataListener = listener;
    }

    /** Connects, retrying twice, and subscribes to the card's data before reporting success. */
    public void connectEcgCard(ConnectListener listener) {
        BleOperatorManager ble = BleOperatorManager.getInstance();
        ble.setConnectListener(new ConnectListener() {
            @Override
            public void onConnectSuccess() {
                ble.enableNotify(mac, SERVICE, NOTIFY, new NotifyCallback() {
                    @Override
                    public void onNotify(String uuid, byte[] data) {
                        receive(data);
                    }
                });
                listener.onConnectSuccess();
                if (connectListener != null) connectListener.onConnectSuccess();
            }

            @Override
            public void onConnectFaild() {
                listener.onConnectFaild();
                if (connectListener != null) connectListener.onConnectFaild();
            }

            @Override
            public void onDisconnect() {
                listener.onDisconnect();
                if (connectListener != null) connectListener.onDisconnect();
            }
        });
        ble.connect(mac, 2);
    }

    private void receive(byte[] data) {
        if (dataListener == null || data.length < 2) return;
        int value = data[1] & 0xff;
        switch (data[0]) {
            case 0x01:
                dataListener.receiveTouchMode(value);
                break;
            case 0x02:
                List<Float> samples = new ArrayList<>();
                for (int i = 1; i + 1 < data.length; i += 2) {
                    samples.add((short) ((data[i] & 0xff) | (data[i + 1] << 8)) / 1000f);
                }
                dataListener.receiveEcgSourceData(samples);
                dataListener.receiveEcgFilterData(
                        algorithm.processEcgData(samples, System.currentTimeMillis(), packets++), 0);
                break;
            case 0x03:
                dataListener.receiverHeartRate(value);
                break;
            case 0x04:
                dataListener.signalInterference(value);
                break;
            case 0x05:
                dataListener.receiveBattery(value);
                break;
        }
    }

    /** Analyses the whole record on a worker thread; the arguments go on in order. */
    public void getAnalysisResult(List<Float> ecgData, int age, int sex, double upperLimit,
                                  double midLimit, int testTime, int leadRatio, int heartRate,
                                  int detectionType, int decay, AlgorithmResultListener listener) {
        algorithm.fullanalyse(new ArrayList<>(ecgData), 0, ecgData.size(), age, upperLimit,
                midLimit, heartRate, testTime, detectionType, leadRatio, decay, listener);
    }

    public void disConnect(String mac) {
        BleOperatorManager.getInstance().disconnect(mac);
    }
}

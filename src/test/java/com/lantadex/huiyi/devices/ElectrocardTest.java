/*
 * Drives the ECG card from the choose screen to the uploaded report through Robolectric's
 * Bluetooth shadows. openMeasure makes the card advertise, walks choose, guide and measure, and
 * waits for the first GATT connection. It then gives that connection a service with one notify
 * characteristic, through which send feeds raw packets as notifications. The main test connects,
 * creates the live view's surface and feeds signal packets until the countdown ends. It then
 * drives 180 seconds itself and checks the heart rate that is shown and uploaded. The second test
 * fails three connections and expects each to be closed and no fourth attempt made.
 */
package com.lantadex.huiyi.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.ixlevia.ble.BleOperatorManager;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.broswer.ui.BroswerActivity;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.devices.ui.electrocard.ElectrocardChooseActivity;
import com.lantadex.huiyi.devices.ui.electrocard.ElectrocardGuideActivity;
import com.lantadex.huiyi.devices.ui.electrocard.ElectrocardMeasureActivity;
import com.lantadex.huiyi.devices.view.ElectrocardMeasureBottom;
import com.torvolio.ecgcard.connector.EcgCardManager;
import com.torvolio.view.EcgRealTimeView;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/** The ECG card (route electrocardio): choose, guide, find and connect the card over BLE, measure, report. */
public class ElectrocardTest extends DeviceScreens {
    /**
     * The card's address; both the remote device and its scan result are built from it.
     */
    private static final String MAC = "00:11:22:33:44:55";

    /**
     * Set by cardAdvertises and openMeasure in that order; send uses gatt and data, so it can only
     * run after openMeasure.
     */
    private BluetoothDevice card;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic data;

    @Before
    public void newProcess() {
        // Clears the BLE manager singleton and the card registry, so each test starts with no card
        // known or connected.
        ReflectionHelpers.setStaticField(BleOperatorManager.class, "instance", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(EcgCardManager.class, "cards")).clear();
    }

    /** The card is switched on: it advertises its name. */
    private void cardAdvertises() {
        shadowOf(HuiyiApplication.getInstance()).grantPermissions(
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        card = adapter.getRemoteDevice(MAC);
        // The advertised name is the card manager's CARD_NAME followed by a suffix; the scan
        // result carries an RSSI of -50.
        shadowOf(card).setName(EcgCardManager.CARD_NAME + "-01");
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(card, null, -50, 0));
    }

    /** Up to the measuring screen, which scans and connects the card. */
    private ElectrocardMeasureActivity openMeasure() throws Exception {
        openHub();
        cardAdvertises();
        ElectrocardChooseActivity choose = route("electrocardio", ElectrocardChooseActivity.class);
        click(choose, R.id.btn_2);
        click(choose, R.id.tv_start);
        ElectrocardGuideActivity guide = startNext(choose, ElectrocardGuideActivity.class);
        click(guide, R.id.btn_start_measure);
        ElectrocardMeasureActivity measure = startNext(guide, ElectrocardMeasureActivity.class);
        // The measure screen scans and connects by itself; the first GATT appears once it has
        // found the card.
        await(() -> !shadowOf(card).getBluetoothGatts().isEmpty());
        gatt = shadowOf(card).getBluetoothGatts().get(0);
        // The service and notify characteristic use the UUIDs the card manager declares, so its
        // service discovery finds them.
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(EcgCardManager.SERVICE),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        data = new BluetoothGattCharacteristic(UUID.fromString(EcgCardManager.NOTIFY),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // The standard client characteristic configuration descriptor is added so notifications on
        // data can be switched on.
        data.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(data);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(data);
        return measure;
    }

    /**
     * Ints are narrowed to bytes so values above 127 can be written plainly, e.g. 0xff becomes -1;
     * the array reaches the app as a change notification on data.
     */
    private void send(int... bytes) {
        byte[] value = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) value[i] = (byte) bytes[i];
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, data, value);
    }

    /** One second of ECG at 250 samples a second, an R wave of 1.2 mV every 0.8 s (75 a minute). */
    private void sendSecond(int second) {
        // Each second is 5 packets of 50 samples, 250 in all; a packet is 0x02 followed by 50
        // two-byte samples, 101 bytes.
        for (int packet = 0; packet < 5; packet++) {
            int[] bytes = new int[101];
            bytes[0] = 0x02;
            for (int i = 0; i < 50; i++) {
                int n = second * 250 + packet * 50 + i;
                // n counts samples over the whole measurement. n % 200 == 100 marks a 1200 µV peak
                // with 300 µV on either side, so peaks fall 200 samples, or 0.8 s, apart. Second 0
                // covers n 0 to 249 with a peak at 100, and second 1 has its peak at 300.
                int microvolts = n % 200 == 100 ? 1200 : n % 200 == 99 || n % 200 == 101 ? 300 : 0;
                bytes[1 + 2 * i] = microvolts & 0xff;
                // Low byte first: 1200 is written as 176 then 4 (4 × 256 + 176).
                bytes[2 + 2 * i] = microvolts >> 8;
            }
            send(bytes);
        }
        // Each second ends with the same 0x04 packet the countdown waits on, and a 0x03 packet
        // carrying 75.
        send(0x04, 0);
        send(0x03, 75);
    }

    @Test
    public void measuresThreeMinutesAnalysesAndUploadsTheReport() throws Exception {
        ElectrocardMeasureActivity screen = openMeasure();
        // The connection only succeeds when the test reports it through the callback.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // the live view's surface is made, as the window makes it on a phone
        EcgRealTimeView wave = screen.findViewById(R.id.ecg_view);
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf(wave).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceCreated(surface);
        }
        // Two seconds of main-looper time run what the connection and surface posted before the
        // first packet arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // both hands on the electrodes, a clean signal: the countdown, then the measurement
        send(0x01, 1);
        send(0x04, 0);
        send(0x04, 0);
        ElectrocardMeasureBottom bottom = screen.findViewById(R.id.bottom);
        // the card reports the signal all along; after the countdown the measurement starts
        await(() -> {
            // Each poll sends another signal packet, so the card keeps reporting until the bottom
            // view has made its countdownTimer.
            send(0x04, 0);
            return ReflectionHelpers.getField(bottom, "countDownTimer") != null;
        });
        // the three minutes' seconds come from the test rather than the bottom's own timer
        ((Timer) ReflectionHelpers.getField(bottom, "countDownTimer")).cancel();
        // Message 1 is sent once for each fed second in place of the timer's tick; message 2 after
        // the loop comes before the dialog the test waits for.
        Handler seconds = ReflectionHelpers.getField(bottom, "tickHandler");
        Map<String, Integer> results = ReflectionHelpers.getField(screen, "measureResults");
        for (int second = 0; second < 180; second++) {
            sendSecond(second);
            seconds.sendEmptyMessage(1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // At second 30 the loop pauses until the average heart rate is in the results, so
            // analysis has run on the first 31 seconds before the rest is fed.
            if (second == 30) {
                await(() -> results.containsKey("平均心率"));
            }
        }
        // the live view draws the wave as it comes
        assertTrue(wave.isRunning());
        // Fewer pending points than the 45000 samples fed (180 × 250) shows the view took points
        // while running instead of holding them all.
        assertTrue(((List<?>) ReflectionHelpers.getField(wave, "pendingPoints")).size() < 180 * 250);
        // One peak every 0.8 s gives 60 / 0.8 = 75 beats a minute.
        assertEquals("75", ((TextView) screen.findViewById(R.id.tv_avrage_heart_rate)).getText().toString());
        assertEquals("正常", ((TextView) screen.findViewById(R.id.tv_heart_rate_speed)).getText().toString());
        seconds.sendEmptyMessage(2);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Confirming the dialog opens the browser screen; by then the report and the upload are on
        // the server.
        startNext(screen, BroswerActivity.class);

        JsonArray values = server.data.getAsJsonArray("deviceReports").get(0).getAsJsonObject().getAsJsonArray("dataList");
        assertEquals("75", values.get(0).getAsJsonObject().get("value").getAsString());
        // Index 0 of dataList holds the average rate and index 8 its judgement.
        assertEquals("正常", values.get(8).getAsJsonObject().get("value").getAsString());
        assertNotNull(server.data.getAsJsonArray("deviceUploads").get(0));
    }

    /** The card can't be connected: the connection is tried three times, then given up. */
    @Test
    public void aCardThatCantBeConnectedIsTriedThreeTimes() throws Exception {
        openMeasure();
        for (int attempt = 1; attempt <= 3; attempt++) {
            // Before each failure, the count shows exactly one new attempt has been made.
            assertEquals(attempt, shadowOf(card).getBluetoothGatts().size());
            BluetoothGatt tried = shadowOf(card).getBluetoothGatts().get(attempt - 1);
            shadowOf(tried).getGattCallback().onConnectionStateChange(tried, BluetoothGatt.GATT_FAILURE,
                    BluetoothProfile.STATE_DISCONNECTED);
            // Each failed GATT is closed before the next attempt.
            assertTrue(shadowOf(tried).isClosed());
        }
        // A second of main-looper time lets any delayed retry run; the count staying at 3 proves
        // there is no fourth attempt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, shadowOf(card).getBluetoothGatts().size());
        assertFalse(BleOperatorManager.getInstance().isConnected());
    }
}

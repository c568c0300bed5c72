/*
 * Runs the fetal heart screens on the headset jack, using readings queued on the measurement
 * service and a media player shadow that knows a six-second recording. The main test waits for the
 * first rate, then presses record for fifteen seconds while the next readings are queued. It then
 * checks the finished screen's average and length, the uploaded file name, and the report's values
 * and file address. The second test pulls the probe out mid-measure by turning the wired headset
 * off and broadcasting a headset plug with state 0. It expects a disconnect dialog that offers to
 * measure again.
 */
package com.lantadex.huiyi.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.devices.ui.fetalheart.FetalHeartMeasureActivity;
import com.lantadex.huiyi.devices.ui.fetalheart.FetalHeartMeasureFinishedActivity;
import com.lantadex.huiyi.devices.ui.fetalheart.FetalHeartResultActivity;
import com.lantadex.huiyi.devices.view.FetalHeartWave;
import com.sellarel.mcloud.background.MMeasureService;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The fetal heart probe on the headset jack (route fetalHeart): measure, record, listen, upload. */
public class FetalHeartTest extends DeviceScreens {

    @Test
    public void measuresRecordsAndUploads() throws Exception {
        openHub();
        ((AudioManager) HuiyiApplication.getInstance().getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
        // a recording of 6 s: one heart rate for each 2 s of it
        File recording = File.createTempFile("fetal", ".wav");
        recording.deleteOnExit();
        // The file holds 2048 zero bytes; the player takes the length from the media info, 6000
        // ms, not from the bytes.
        Files.write(recording.toPath(), new byte[2048]);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.getPath()), new ShadowMediaPlayer.MediaInfo(6000, 0));
        // Queued before the screen opens; "138" is the rate shown once measuring starts.
        MMeasureService.queueReading(5, 2, 0, "138");
        FetalHeartMeasureActivity screen = device("fetalHeart", FetalHeartMeasureActivity.class);
        click(screen, R.id.btn_start_measure);
        // the wave's surface is made, as the window does on a phone
        FetalHeartWave wave = screen.findViewById(R.id.measure_result);
        // The surface callback is called by hand; dataHandler is only set after it.
        wave.surfaceCreated(wave.getHolder());
        await(() -> wave.dataHandler != null);
        await(() -> "138".equals(((TextView) screen.findViewById(R.id.tv_fetalheart)).getText().toString()));

        // recording may start after 3 s and end after 15 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Queued in the order recording receives them: a wave array, the rates 140, 142 and 150,
        // then the recording's path. The average is (140 + 142 + 150) / 3 = 144, and the earlier
        // 138 is not counted.
        MMeasureService.queueReading(5, 4, 0, "[10,40,80,40,10]");
        MMeasureService.queueReading(5, 2, 0, "140");
        MMeasureService.queueReading(5, 2, 0, "142");
        MMeasureService.queueReading(5, 2, 0, "150");
        MMeasureService.queueReading(5, 6, 0, recording.getPath());
        click(screen, R.id.btn_record);
        // Fifteen seconds of main-looper time pass between the two record taps; the second tap
        // stops recording.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        click(screen, R.id.btn_record);

        FetalHeartMeasureFinishedActivity finished = startNext(screen, FetalHeartMeasureFinishedActivity.class);
        assertEquals("平均胎心率：144bpm", ((TextView) finished.findViewById(R.id.tv_avrage_heart_rate)).getText().toString());
        // 00:06 comes from the 6000 ms in the media info.
        assertEquals("00:06", ((TextView) finished.findViewById(R.id.tv_time_total)).getText().toString());
        click(finished, R.id.finish);
        startNext(finished, FetalHeartResultActivity.class);

        JsonObject upload = server.data.getAsJsonArray("deviceUploads").get(0).getAsJsonObject();
        assertEquals(recording.getName(), upload.get("name").getAsString());
        JsonObject report = server.data.getAsJsonArray("deviceReports").get(0).getAsJsonObject();
        JsonArray values = report.getAsJsonArray("dataList");
        assertEquals("[140,142,150]", values.get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("144", values.get(0).getAsJsonObject().get("average").getAsString());
        // The second value is the uploaded file's address, which ends in the recording's name.
        assertEquals("https://oss.medapp.example/device/" + recording.getName(),
                values.get(1).getAsJsonObject().get("value").getAsString());
    }

    /** The probe is pulled from the jack while measuring: the screen says so and offers to measure again. */
    @Test
    public void probeUnplugged() throws Exception {
        openHub();
        AudioManager audio = (AudioManager) HuiyiApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        audio.setWiredHeadsetOn(true);
        FetalHeartMeasureActivity screen = device("fetalHeart", FetalHeartMeasureActivity.class);
        click(screen, R.id.btn_start_measure);
        audio.setWiredHeadsetOn(false);
        // Both the audio manager's flag and a headset-plug broadcast with state 0 are set, so the
        // screen sees the probe gone whichever one it checks.
        HuiyiApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设备断开,请检查设备是否开启") != null);
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重新测量"));
    }
}

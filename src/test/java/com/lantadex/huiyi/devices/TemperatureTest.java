/*
 * Covers the oral thermometer, fed by queued readings on MMeasureService, and the ear thermometer,
 * which depends on the wired-headset flag and the headset-plug broadcast. The oral test goes from
 * reading to result to a judged report. The ear tests step the main looper three seconds past the
 * placement hint. One ear test reads a value; the other unplugs during the hint and checks that
 * start stays hidden and dead.
 */
package com.lantadex.huiyi.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.devices.ui.EarTempActivity;
import com.lantadex.huiyi.devices.ui.temp.MouthTempActivity;
import com.lantadex.huiyi.devices.ui.temp.TempResultActivity;
import com.sellarel.mcloud.background.MMeasureService;

import java.time.Duration;

import org.junit.Test;

/** The thermometers: oral (route oralTemper, Bluetooth) and ear (on the headset jack). */
public class TemperatureTest extends DeviceScreens {

    @Test
    public void oralMeasuresJudgesAndSubmits() throws Exception {
        openHub();
        MMeasureService.switchOn("mCloud-T");
        // the count of the last reading reaches 0: the measurement is over
        MMeasureService.queueReading(8, 2, 0, "37.1℃;0;0;90");
        // The last field of this second reading is 0, so it ends the measurement and 37.6, not
        // 37.1, is the value shown.
        MMeasureService.queueReading(8, 2, 0, "37.6℃;0;0;0");
        MouthTempActivity screen = device("oralTemper", MouthTempActivity.class);
        // No start tap comes first: the result screen opens on its own once the final reading
        // arrives.
        TempResultActivity result = startNext(screen, TempResultActivity.class);
        assertEquals("37.6", ((TextView) screen.findViewById(R.id.tv_tempreture)).getText().toString());
        assertEquals("口温", ((TextView) result.findViewById(R.id.tv_measuretype)).getText().toString());
        click(result, R.id.tv_finish);
        await(() -> server.data.getAsJsonArray("deviceReports").size() == 1);
        JsonObject report = server.data.getAsJsonArray("deviceReports").get(0).getAsJsonObject();
        // 37.3 up to 39 is "发热"
        assertEquals("发热", report.get("status").getAsString());
    }

    @Test
    public void earMeasuresOnTheHeadsetJack() throws Exception {
        openHub();
        AudioManager audio = (AudioManager) HuiyiApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        audio.setWiredHeadsetOn(true); // the thermometer is plugged in
        // No switchOn call comes before this reading, unlike the oral test.
        MMeasureService.queueReading(3, 2, 0, "36.5");
        EarTempActivity screen = start(EarTempActivity.class);
        // The patient name is awaited so the screen has loaded before the clock is stepped past
        // the hint.
        await(() -> "张三".equals(((TextView) screen.findViewById(R.id.tv_patient_name)).getText().toString()));
        // the placement hint shows for 3 s, then the start button
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(screen, R.id.tv_start);
        TempResultActivity result = startNext(screen, TempResultActivity.class);
        assertEquals("耳温", ((TextView) result.findViewById(R.id.tv_measuretype)).getText().toString());
        // The result shows the queued value as it was queued.
        assertEquals("36.5", ((TextView) result.findViewById(R.id.tv_measurenum)).getText().toString());
    }

    @Test
    public void earUnpluggedDuringThePlacementHintLeavesStartOff() throws Exception {
        openHub();
        AudioManager audio = (AudioManager) HuiyiApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        audio.setWiredHeadsetOn(true);
        EarTempActivity screen = start(EarTempActivity.class);
        TextView hint = screen.findViewById(R.id.tv_connect_before);
        // Waiting for the hint text makes the unplug land during the three-second hint, not before
        // it starts.
        await(() -> hint.getText().toString().startsWith("请将耳温计头部放入耳朵"));
        audio.setWiredHeadsetOn(false);
        // The unplug is signalled twice: the wired-headset flag goes off, and ACTION_HEADSET_PLUG
        // carries state 0, the Android value for unplugged.
        HuiyiApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        // The clock runs past the three seconds after which a plugged-in jack shows the start
        // button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, screen.findViewById(R.id.layout_connected).getVisibility());
        // Without a click listener a tap on start cannot begin a measurement.
        assertFalse(screen.findViewById(R.id.tv_start).hasOnClickListeners());
    }
}

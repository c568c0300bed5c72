/*
 * Drives the oximeter screen with readings queued on MMeasureService before the screen opens, and
 * waits for the connect toast before tapping start. One test follows a reading from the live
 * values and the wave to the result screen and the report in the server's deviceReports. The other
 * switches the device off after start and checks for the disconnect dialog.
 */
package com.lantadex.huiyi.devices;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.ui.oximeter.OximeterActivity;
import com.lantadex.huiyi.devices.ui.oximeter.OximeterResultActivity;
import com.lantadex.huiyi.devices.view.OxygenWaveViewUtil;
import com.sellarel.mcloud.background.MMeasureService;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** The pulse oximeter (route bloodOxygen): measure, the result with its judgement, submit. */
public class OximeterTest extends DeviceScreens {

    @Test
    public void measuresJudgesAndSubmits() throws Exception {
        openHub();
        MMeasureService.switchOn("mCloud-O");
        // Both readings are queued before the screen opens: the five comma-separated values of the
        // first feed the wave, and the semicolon pair of the second shows as oxygen 93 and heart
        // rate 76.
        MMeasureService.queueReading(2, 6, 0, "20,45,80,60,30");
        MMeasureService.queueReading(2, 2, 0, "93;76");
        OximeterActivity screen = device("bloodOxygen", OximeterActivity.class);
        await(() -> "设备连接成功".equals(toast()));
        click(screen, R.id.btn_start_measure);
        // The heart rate is awaited as the sign that the second reading has arrived, so the oxygen
        // value from the same pair can be asserted at once.
        await(() -> "76".equals(((TextView) screen.findViewById(R.id.tv_heartrate)).getText().toString()));
        assertEquals("93", ((TextView) screen.findViewById(R.id.tv_oximeter)).getText().toString());
        // Five points, one for each value in the first queued reading.
        assertEquals(5, ((OxygenWaveViewUtil) ((android.view.ViewGroup) screen.findViewById(R.id.layout_wave)).getChildAt(0)).getPointCount());

        click(screen, R.id.tv_finish);
        OximeterResultActivity result = startNext(screen, OximeterResultActivity.class);
        // The tag chosen here is what the report carries in tags.
        tapText(result, "运动后");
        click(result, R.id.finish);
        // Submission does not finish within the tap, so the test waits for exactly one report
        // before reading it.
        await(() -> server.data.getAsJsonArray("deviceReports").size() == 1);
        JsonObject report = server.data.getAsJsonArray("deviceReports").get(0).getAsJsonObject();
        // 91 to 94 is judged "氧失饱和"
        assertEquals("氧失饱和", report.get("status").getAsString());
        assertEquals("运动后", report.get("tags").getAsString());
        // The identity number is not in any queued reading, so the report must take it from
        // somewhere other than the device.
        assertEquals("110101199001011234", report.get("idNo").getAsString());
        assertEquals("93", report.getAsJsonArray("dataList").get(0).getAsJsonObject().get("value").getAsString());
    }

    /** The oximeter goes off while measuring: the screen goes back to the guide and says so. */
    @Test
    public void deviceLostMidMeasure() throws Exception {
        openHub();
        MMeasureService.switchOn("mCloud-O");
        OximeterActivity screen = device("bloodOxygen", OximeterActivity.class);
        await(() -> "设备连接成功".equals(toast()));
        click(screen, R.id.btn_start_measure);
        // the display draws a frame as the clock reaches it: the button's connecting dots, which
        // repeat for hours, don't play ahead of the clock
        ShadowChoreographer.setPaused(true);
        MMeasureService.switchOff("mCloud-O");
        // The latest dialog must be showing and hold the disconnect text, since an earlier dialog
        // could also be the latest.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设备断开,请检查设备是否开启") != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fragment_container).getVisibility());
    }
}

/*
 * Measures on the blood pressure screen with two readings queued on the measurement service, then
 * submits the result and reads the report the server stored. The first queued reading, "128",
 * shows in the measuring screen's tonometer field. The second, "150;95;72", opens the result
 * screen with 150 as systolic. Tapping finish posts one device report, whose status and code are
 * checked.
 */
package com.lantadex.huiyi.devices;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.ui.tonometer.TonoMeterActivity;
import com.lantadex.huiyi.devices.ui.tonometer.TonoResultActivity;
import com.sellarel.mcloud.background.MMeasureService;

import org.junit.Test;

/** The blood pressure meter (route bloodPressure): measure, the result with its grade, submit. */
public class BloodPressureTest extends DeviceScreens {

    @Test
    public void measuresGradesAndSubmits() throws Exception {
        openHub();
        MMeasureService.switchOn("mCloud-P");
        MMeasureService.queueReading(13, 5, 0, "128");
        // Both readings are queued before the screen opens and before the start click, and they
        // are used in queue order.
        MMeasureService.queueReading(13, 2, 0, "150;95;72");
        TonoMeterActivity screen = device("bloodPressure", TonoMeterActivity.class);
        click(screen, R.id.btn_start_measure);
        TonoResultActivity result = startNext(screen, TonoResultActivity.class);
        assertEquals("128", ((TextView) screen.findViewById(R.id.tv_tonometer)).getText().toString());
        assertEquals("150", ((TextView) result.findViewById(R.id.tv_systolicpressure)).getText().toString());
        click(result, R.id.tv_finish);
        // Waits until exactly one report exists before reading index 0.
        await(() -> server.data.getAsJsonArray("deviceReports").size() == 1);
        JsonObject report = server.data.getAsJsonArray("deviceReports").get(0).getAsJsonObject();
        // 140 to 159 or 90 to 99 is graded "轻度"
        assertEquals("轻度", report.get("status").getAsString());
        assertEquals("A006 XYA 01", report.get("icpcode").getAsString());
    }
}

/*
 * Each test goes through measure, which switches the analyser on, queues an empty reading and then
 * one of eleven comma-separated levels, taps start and returns the result screen. The tests check
 * the overall verdict, each item's shown value and colour, and the eleven items in the submitted
 * report. The qualifier gives the screen a height of 2000dp.
 */
package com.lantadex.huiyi.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.ui.urinalysis.UrinalysisActivity;
import com.lantadex.huiyi.devices.ui.urinalysis.UrinalysisResultActivity;
import com.sellarel.mcloud.background.MMeasureService;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The urine analyser (route urinalysis): the 11 items read from the strip, judged, submitted. */
@Config(qualifiers = "h2000dp")
public class UrinalysisTest extends DeviceScreens {

    /**
     * The levels string is the second queued reading; the result screen it opens is returned
     * without submitting.
     */
    private UrinalysisResultActivity measure(String levels) throws Exception {
        openHub();
        MMeasureService.switchOn("EMP-Ui");
        MMeasureService.queueReading(7, 4, 60, "");
        MMeasureService.queueReading(7, 2, 0, levels);
        UrinalysisActivity screen = device("urinalysis", UrinalysisActivity.class);
        await(() -> "设备连接成功".equals(toast()));
        click(screen, R.id.btn_start_measure);
        return startNext(screen, UrinalysisResultActivity.class);
    }

    @Test
    public void measuresJudgesAndSubmits() throws Exception {
        // white cells "+-": one abnormal item makes the whole test abnormal
        UrinalysisResultActivity result = measure("1,0,0,0,3,0,2,0,0,0,0");
        assertEquals("异常", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        // Level 3 of item 4 shows as pH 6.5 and level 2 of item 6 as specific gravity 1.010,
        // matching the ranges in the next test's comment.
        assertNotNull(findText(result.getWindow().getDecorView(), "6.5"));
        assertNotNull(findText(result.getWindow().getDecorView(), "1.010"));
        click(result, R.id.finish);
        await(() -> server.data.getAsJsonArray("deviceReports").size() == 1);
        JsonObject report = server.data.getAsJsonArray("deviceReports").get(0).getAsJsonObject();
        // The report gives the overall verdict as "2", the same number as the abnormal white-cell
        // item's childStatus.
        assertEquals("2", report.get("status").getAsString());
        JsonArray items = report.getAsJsonArray("dataList");
        // All eleven items are submitted in the order of the levels string, white cells first.
        assertEquals(11, items.size());
        assertEquals("白细胞", items.get(0).getAsJsonObject().get("childName").getAsString());
        assertEquals("+-", items.get(0).getAsJsonObject().get("value").getAsString());
        assertEquals(2, items.get(0).getAsJsonObject().get("childStatus").getAsInt());
        // pH 6.5 is within range, so item 4 has childStatus 1.
        assertEquals(1, items.get(4).getAsJsonObject().get("childStatus").getAsInt());
    }

    /**
     * StatusClassifier's ranges: pH is normal up to level 6 (8.0), specific gravity from level 1 to
     * 5 (1.005 to 1.025); pH 8.5 alone makes the test abnormal.
     */
    @Test
    public void elevenItemClassification() throws Exception {
        // Item 4 at level 7 is pH 8.5, above the normal top of 8.0; item 6 at level 5 is 1.025,
        // the top normal gravity.
        UrinalysisResultActivity result = measure("0,0,0,0,7,0,5,0,0,0,0");
        assertEquals("异常", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        int red = result.getResources().getColor(R.color.color_f2383c);
        int grey = result.getResources().getColor(R.color.gray_999999);
        // Out-of-range values are drawn in red and in-range ones in grey.
        assertEquals(red, ((TextView) findText(result.getWindow().getDecorView(), "8.5")).getCurrentTextColor());
        assertEquals(grey, ((TextView) findText(result.getWindow().getDecorView(), "1.025")).getCurrentTextColor());
    }
}

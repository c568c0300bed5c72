/*
 * Measures glucose through the headset jack. measureAt logs in, opens the hub, plugs in the
 * headset, queues one reading with a status value and opens the meter screen at a meal time. With
 * status 0x50 and "6.5mmol/L", the result screen shows 6.5 and the meal time. A medication tag is
 * then picked, and the report is checked for status, slice, tags and item name. With status 0x90
 * and no value, a strip dialog shows and the screen stays open.
 */
package com.lantadex.huiyi.devices;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.devices.ui.glucosemeter.GlucoseMeterActivity;
import com.lantadex.huiyi.devices.ui.glucosemeter.GlucoseMeterResultActivity;
import com.sellarel.mcloud.background.MMeasureService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The glucose meter on the headset jack (route bloodSugar): measure, the judgement by meal time, submit. */
public class GlucoseMeterTest extends DeviceScreens {

    private GlucoseMeterActivity measureAt(String mealTime, int status, String reading) throws Exception {
        openHub();
        ((AudioManager) HuiyiApplication.getInstance().getSystemService(Context.AUDIO_SERVICE)).setWiredHeadsetOn(true);
        // The status is the third argument; the two tests differ only in it, the meal time and the
        // reading text.
        MMeasureService.queueReading(4, 2, status, reading);
        GlucoseMeterActivity screen = device("bloodSugar", GlucoseMeterActivity.class);
        tapText(screen, mealTime);
        return screen;
    }

    @Test
    public void measuresJudgesAndSubmits() throws Exception {
        GlucoseMeterActivity screen = measureAt("早餐前", 0x50, "6.5mmol/L");
        GlucoseMeterResultActivity result = startNext(screen, GlucoseMeterResultActivity.class);
        // The unit is dropped: "6.5mmol/L" shows as 6.5.
        assertEquals("6.5", ((TextView) result.findViewById(R.id.tv_measurenum)).getText().toString());
        assertEquals("早餐前", ((TextView) result.findViewById(R.id.tv_measuretype)).getText().toString());
        tapText(result, "服药后");
        click(result, R.id.finish);
        await(() -> server.data.getAsJsonArray("deviceReports").size() == 1);
        JsonObject report = server.data.getAsJsonArray("deviceReports").get(0).getAsJsonObject();
        // before a meal, above 6.1 is judged high for one without diabetes
        assertEquals("偏高", report.get("status").getAsString());
        // The slice joins the meal time and the diabetes description with a comma; no diabetes
        // choice is made in this test, yet the slice carries "非糖尿病".
        assertEquals("早餐前,非糖尿病", report.get("slice").getAsString());
        assertEquals("服药后", report.get("tags").getAsString());
        assertEquals("血糖", report.getAsJsonArray("dataList").get(0).getAsJsonObject().get("childName").getAsString());
    }

    /** The meter says the strip was taken out: a reminder, and the screen stays on the guide. */
    @Test
    public void stripRemoved() throws Exception {
        GlucoseMeterActivity screen = measureAt("早餐后", 0x90, "");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        await(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "试纸未放入或被取出") != null);
        // The screen not finishing proves the dialog left it open.
        assertEquals(false, screen.isFinishing());
    }
}

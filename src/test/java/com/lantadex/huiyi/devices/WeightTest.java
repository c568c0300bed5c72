package com.lantadex.huiyi.devices;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lantadex.huiyi.R;
import com.lantadex.huiyi.devices.ui.weight.WeightActivity;
import com.lantadex.huiyi.devices.ui.weight.WeightResultActivity;
import com.sellarel.mcloud.background.MMeasureService;

import org.junit.Test;

/** The weight and body-fat scale (route weightFat): height from the server, measure, the figures, submit. */
public class WeightTest extends DeviceScreens {

    @Test
    public void measuresJudgesAndSubmits() throws Exception {
        openHub();
        MMeasureService.switchOn("mCloud-W");
        // weight, body fat, muscle, water, BMI (none: the app works it out), metabolism, bone, visceral fat
        MMeasureService.queueReading(9, 2, 0, "65.0:22.5:48.1:55.2:0.0:1500:2.456:8");
        WeightActivity screen = device("weightFat", WeightActivity.class);
        // the patient's height kept on the server, 172.6 cm
        await(() -> "173cm".equals(((TextView) screen.findViewById(R.id.tv_select_height)).getText().toString()));
        click(screen, R.id.tv_start);
        WeightResultActivity result = startNext(screen, WeightResultActivity.class);
        assertEquals("65.0", ((TextView) result.findViewById(R.id.tv_weight)).getText().toString());
        assertEquals("21.7", ((TextView) result.findViewById(R.id.tv_bmi)).getText().toString());
        // the weights at BMI 18.5, 25 and 28 for 173 cm
        assertEquals("55.4", ((TextView) result.findViewById(R.id.tv_level1)).getText().toString());
        assertEquals("83.8", ((TextView) result.findViewById(R.id.tv_level3)).getText().toString());
        click(result, R.id.tv_finish);
        await(() -> server.data.getAsJsonArray("deviceReports").size() == 1);
        JsonObject report = server.data.getAsJsonArray("deviceReports").get(0).getAsJsonObject();
        assertEquals("正常", report.get("status").getAsString());
        JsonArray values = report.getAsJsonArray("dataList");
        // the figures and the height they were worked out for
        assertEquals(9, values.size());
        assertEquals("173", values.get(8).getAsJsonObject().get("value").getAsString());
        assertEquals("骨量", values.get(6).getAsJsonObject().get("childName").getAsString());
        assertEquals("2.5", values.get(6).getAsJsonObject().get("value").getAsString());
    }
}

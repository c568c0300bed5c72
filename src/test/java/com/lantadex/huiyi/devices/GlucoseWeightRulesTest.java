/*
 * Starts the glucose and weight result screens straight from an intent carrying a name, an id
 * number and the test's extras, taps finish, and returns the status of the report that appears.
 * submitted counts reports before the tap and waits for exactly one more, so calls in one test run
 * in order against the shared report list. glucose sends the value, the meal slice and the
 * diabetes description. weight sends a height and an eight-value result array whose first entry is
 * the weight.
 */
package com.lantadex.huiyi.devices;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.lantadex.huiyi.R;
import com.lantadex.huiyi.common.app.HuiyiApplication;
import com.lantadex.huiyi.devices.ui.glucosemeter.GlucoseMeterResultActivity;
import com.lantadex.huiyi.devices.ui.weight.WeightResultActivity;

import org.junit.Test;

/** The judgement the glucose and weight results submit, by meal time, diabetes and height. */
public class GlucoseWeightRulesTest extends DeviceScreens {

    private String submitted(Class<? extends Activity> type, int finish, Intent extras) throws Exception {
        Intent intent = new Intent(HuiyiApplication.getInstance(), type)
                .putExtra("name", "张三").putExtra("idNo", "110101199001011234").putExtras(extras);
        Activity screen = start(type, intent);
        // Taking the count before the click gives the new report's index, so reports from earlier
        // calls in the same test are not read by mistake.
        int before = server.data.getAsJsonArray("deviceReports").size();
        click(screen, finish);
        await(() -> server.data.getAsJsonArray("deviceReports").size() == before + 1);
        return server.data.getAsJsonArray("deviceReports").get(before).getAsJsonObject().get("status").getAsString();
    }

    private String glucose(String result, String slice, String diabetes) throws Exception {
        return submitted(GlucoseMeterResultActivity.class, R.id.finish, new Intent()
                .putExtra("result", result).putExtra("slice", slice).putExtra("diabeticDesc", diabetes));
    }

    private String weight(String kg, String height) throws Exception {
        return submitted(WeightResultActivity.class, R.id.tv_finish, new Intent().putExtra("height", height)
                .putExtra("result", new String[] {kg, "20.0", "45.0", "55.0", "0.0", "1400", "2.4", "6"}));
    }

    @Test
    public void glucoseAndWeightRanges() throws Exception {
        logIn(PHONE, PASSWORD);
        // 6.5 is high before a meal and normal after one; with diabetes the limits are 7.0 and 10.0
        assertEquals("正常", glucose("6.5", "午餐后", "非糖尿病"));
        // 8.5 before breakfast with diabetes is above the 7.0 limit.
        assertEquals("偏高", glucose("8.5", "早餐前", "糖尿病"));
        assertEquals("低血糖", glucose("2.8", "早餐前", "非糖尿病"));
        assertEquals("极低", glucose("2.7", "随机", "糖尿病"));
        assertEquals("极高", glucose("33.3", "随机", "非糖尿病"));
        // at 160 cm the BMI limits 18.5, 25 and 28 fall at 47.4, 64.0 and 71.7 kg
        assertEquals("偏轻", weight("47.0", "160"));
        assertEquals("正常", weight("64.0", "160"));
        assertEquals("偏重", weight("70.0", "160"));
        assertEquals("过重", weight("72.0", "160"));
    }
}
